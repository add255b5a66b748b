// View binding for layout mfa_fragment_enroll_success.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the mfa_fragment_enroll_success layout: the root LinearLayout, a nested binding for the
 * included appBar, two TextView columns, two buttons, a ProgressBar and a LinearLayout group. bind
 * finds each view in field order and fails on the first one missing. The appBar view is wrapped in
 * its own binding right after it is found, so that binding's checks run before the remaining IDs
 * here are looked up.
 */
public final class MfaFragmentEnrollSuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field holds the nested binding object and not a view; the included views are reached
   * through its fields.
   */
  @NonNull
  public final databinding.AppBarBinding appBar;

  @NonNull
  public final TextView codesColumnLeft;

  @NonNull
  public final TextView codesColumnRight;

  @NonNull
  public final MaterialButton copyCodesButton;

  @NonNull
  public final MaterialButton doneButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * recoveryCodesGroup is a LinearLayout container that is stored the same way as the single
   * views.
   */
  @NonNull
  public final LinearLayout recoveryCodesGroup;

  /**
   * Only bind calls this, passing the already-built nested binding in place of the appBar view.
   */
  private MfaFragmentEnrollSuccessBinding(@NonNull LinearLayout rootView, @NonNull databinding.AppBarBinding appBar, @NonNull TextView codesColumnLeft, @NonNull TextView codesColumnRight, @NonNull MaterialButton copyCodesButton, @NonNull MaterialButton doneButton, @NonNull ProgressBar progressBar, @NonNull LinearLayout recoveryCodesGroup) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.codesColumnLeft = codesColumnLeft;
    this.codesColumnRight = codesColumnRight;
    this.copyCodesButton = copyCodesButton;
    this.doneButton = doneButton;
    this.progressBar = progressBar;
    this.recoveryCodesGroup = recoveryCodesGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaFragmentEnrollSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root that has no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaFragmentEnrollSuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that attaching can be chosen separately below; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.mfa_fragment_enroll_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaFragmentEnrollSuccessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBar;
      // Looked up as a plain View, because the included layout is handed to its own binding on the
      // next line.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // If a view is missing inside the included layout, the exception comes from
      // AppBarBinding.bind, and the IDs below are never checked.
      databinding.AppBarBinding binding_appBar = databinding.AppBarBinding.bind(appBar);

      id = R.id.codesColumnLeft;
      TextView codesColumnLeft = ViewBindings.findChildViewById(rootView, id);
      if (codesColumnLeft == null) {
        break missingId;
      }

      id = R.id.codesColumnRight;
      TextView codesColumnRight = ViewBindings.findChildViewById(rootView, id);
      if (codesColumnRight == null) {
        break missingId;
      }

      id = R.id.copyCodesButton;
      MaterialButton copyCodesButton = ViewBindings.findChildViewById(rootView, id);
      if (copyCodesButton == null) {
        break missingId;
      }

      id = R.id.doneButton;
      MaterialButton doneButton = ViewBindings.findChildViewById(rootView, id);
      if (doneButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recoveryCodesGroup;
      LinearLayout recoveryCodesGroup = ViewBindings.findChildViewById(rootView, id);
      if (recoveryCodesGroup == null) {
        break missingId;
      }
      // Reached only when the appBar and all six remaining lookups succeeded; the cast requires a
      // LinearLayout root.
      return new MfaFragmentEnrollSuccessBinding((LinearLayout) rootView, binding_appBar, codesColumnLeft, codesColumnRight, copyCodesButton, doneButton, progressBar, recoveryCodesGroup);
    }
    // The exception names the first ID in this method's order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
