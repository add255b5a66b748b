// View binding for layout issue_write_step_contact.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.IssueWriteSummaryLine;

/**
 * Holds typed references to the root LinearLayout and four views with IDs in the
 * issue_write_step_contact layout, so callers reach them without their own findViewById calls. The
 * constructor is private, so every instance comes from bind, either directly or through one of the
 * inflate methods.
 */
public final class IssueWriteStepContactBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's IssueWriteSummaryLine view, so the view carrying this ID in the layout must
   * be of that type for bind to hand it back.
   */
  @NonNull
  public final IssueWriteSummaryLine categoryAddress;

  @NonNull
  public final TextInputLayout firstNameLayout;

  @NonNull
  public final TextInputLayout lastNameLayout;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Only bind calls this, and only after all four lookups have found a view, so none of the stored
   * references is null.
   */
  private IssueWriteStepContactBinding(@NonNull LinearLayout rootView, @NonNull IssueWriteSummaryLine categoryAddress, @NonNull TextInputLayout firstNameLayout, @NonNull TextInputLayout lastNameLayout, @NonNull TextInputLayout phoneLayout) {
    this.rootView = rootView;
    this.categoryAddress = categoryAddress;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.phoneLayout = phoneLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the returned root is detached and was inflated without any parent's
   * layout params.
   */
  @NonNull
  public static IssueWriteStepContactBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueWriteStepContactBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so the inflater only uses the parent to build layout
    // params. Attaching is done by addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.issue_write_step_contact, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueWriteStepContactBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup, so when a check breaks out it still holds the ID that
      // was not found, for the error message after the block.
      id = R.id.categoryAddress;
      IssueWriteSummaryLine categoryAddress = ViewBindings.findChildViewById(rootView, id);
      if (categoryAddress == null) {
        break missingId;
      }

      id = R.id.firstNameLayout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = R.id.lastNameLayout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new IssueWriteStepContactBinding((LinearLayout) rootView, categoryAddress, firstNameLayout, lastNameLayout, phoneLayout);
    }
    // Turns the numeric ID left in id into its resource name, so the exception names the missing
    // view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
