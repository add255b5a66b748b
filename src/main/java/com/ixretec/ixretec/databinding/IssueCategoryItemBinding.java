// View binding for layout issue_category_item.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixretec.ixretec.R;

/**
 * Binds one issue_category_item layout: an ImageView, a MaterialCheckBox and a TextView under a
 * LinearLayout root.
 */
public final class IssueCategoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * This binding sets no listener or checked state on the checkbox, leaving both to the caller.
   */
  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final TextView name;

  private IssueCategoryItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull MaterialCheckBox checkBox, @NonNull TextView name) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkBox = checkBox;
    this.name = name;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root's layout attributes are not turned into layout params from a
   * container; the three-argument form accepts a parent for that.
   */
  @NonNull
  public static IssueCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because the root is then added to it with
   * addView.
   */
  @NonNull
  public static IssueCategoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.issue_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up arrow, checkBox and name in that order and builds the binding only when all three
   * exist.
   */
  @NonNull
  public static IssueCategoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // Assigned from findChildViewById's generic result, so a view with this id that is not a
      // MaterialCheckBox throws ClassCastException here.
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }
      // Reached once name is found; the root must be a LinearLayout for the cast.
      return new IssueCategoryItemBinding((LinearLayout) rootView, arrow, checkBox, name);
    }
    // If checkBox is missing, id is R.id.checkBox at this point and the message ends with its
    // resource name, such as package:id/checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
