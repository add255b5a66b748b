// View binding for layout issue_write_step_category.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.ExpandableTextView;

/**
 * Binds issue_write_step_category, keeping eight required children, among them a TextInputLayout,
 * a MaterialCardView and the app's ExpandableTextView, under a LinearLayout root.
 */
public final class IssueWriteStepCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryNote;

  /**
   * The TextInputLayout itself, not its edit field; the field inside is reached with getEditText.
   */
  @NonNull
  public final TextInputLayout categorySelect;

  /**
   * Typed only as View, so no widget-specific methods are available on it without a cast.
   */
  @NonNull
  public final View categoryTouch;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final MaterialCardView companyCard;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  /**
   * An ExpandableTextView from com.ixretec.ixretec.view; bind requires the view under this id to
   * be of that class.
   */
  @NonNull
  public final ExpandableTextView reportIssueNote;

  /**
   * Takes the eight views in the order bind finds them; categoryNote, companyAddress and
   * companyName share the type TextView, so swapping them in a call still compiles.
   */
  private IssueWriteStepCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryNote, @NonNull TextInputLayout categorySelect, @NonNull View categoryTouch, @NonNull TextView companyAddress, @NonNull MaterialCardView companyCard, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull ExpandableTextView reportIssueNote) {
    this.rootView = rootView;
    this.categoryNote = categoryNote;
    this.categorySelect = categorySelect;
    this.categoryTouch = categoryTouch;
    this.companyAddress = companyAddress;
    this.companyCard = companyCard;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.reportIssueNote = reportIssueNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueWriteStepCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Needs a non-null parent when attachToParent is true, because the root is then added with
   * addView.
   */
  @NonNull
  public static IssueWriteStepCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's own root; parent only shapes its layout
    // params.
    View root = inflater.inflate(R.layout.issue_write_step_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the eight ids in declaration order; each lookup must return non-null before the next
   * runs, and the first failure ends the method with an exception.
   */
  @NonNull
  public static IssueWriteStepCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.categoryNote;
      TextView categoryNote = ViewBindings.findChildViewById(rootView, id);
      if (categoryNote == null) {
        break missingId;
      }

      id = R.id.categorySelect;
      TextInputLayout categorySelect = ViewBindings.findChildViewById(rootView, id);
      if (categorySelect == null) {
        break missingId;
      }

      id = R.id.categoryTouch;
      // Any view class fits here, since the local is typed only as View.
      View categoryTouch = ViewBindings.findChildViewById(rootView, id);
      if (categoryTouch == null) {
        break missingId;
      }

      id = R.id.companyAddress;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      id = R.id.companyCard;
      MaterialCardView companyCard = ViewBindings.findChildViewById(rootView, id);
      if (companyCard == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.reportIssueNote;
      // The only type looked up here from this app's own package; the generic lookup casts the
      // found view to ExpandableTextView.
      ExpandableTextView reportIssueNote = ViewBindings.findChildViewById(rootView, id);
      if (reportIssueNote == null) {
        break missingId;
      }
      // All eight views were found; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new IssueWriteStepCategoryBinding((LinearLayout) rootView, categoryNote, categorySelect, categoryTouch, companyAddress, companyCard, companyLogo, companyName, reportIssueNote);
    }
    // Example: if companyLogo is missing, the five ids before it were found, id is
    // R.id.companyLogo here, companyName and reportIssueNote are never looked up, and the message
    // ends with a name such as package:id/companyLogo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
