// View binding for layout about_card.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Holds the four views of the about card layout, found once by bind so callers reach them through
 * fields instead of repeated findViewById calls.
 */
public final class AboutCardBinding implements ViewBinding {
  /**
   * Here the root is the View passed to bind. When inflate is used, that is the parent that
   * received the layout's views, not a new view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ImageViewProfile;

  @NonNull
  public final TextView aboutText;

  @NonNull
  public final TextView addressLine;

  @NonNull
  public final TextView missionText;

  private AboutCardBinding(@NonNull View rootView, @NonNull ImageView ImageViewProfile, @NonNull TextView aboutText, @NonNull TextView addressLine, @NonNull TextView missionText) {
    this.rootView = rootView;
    this.ImageViewProfile = ImageViewProfile;
    this.aboutText = aboutText;
    this.addressLine = addressLine;
    this.missionText = missionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutCardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Checked explicitly because the layout is inflated straight into the parent, and the parent
    // then serves as the binding's root, so there is nothing to bind without it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.about_card, parent);
    return bind(parent);
  }

  @NonNull
  public static AboutCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores the id before its lookup, so when a lookup returns null and the block is
    // left, id still names that first missing view and the later views are never searched.
    missingId: {
      id = R.id.ImageViewProfile;
      // The generic lookup casts its result to the declared type, so a view of another class under
      // this id throws ClassCastException here instead of reaching the null check.
      ImageView ImageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (ImageViewProfile == null) {
        break missingId;
      }

      id = R.id.aboutText;
      TextView aboutText = ViewBindings.findChildViewById(rootView, id);
      if (aboutText == null) {
        break missingId;
      }

      id = R.id.addressLine;
      TextView addressLine = ViewBindings.findChildViewById(rootView, id);
      if (addressLine == null) {
        break missingId;
      }

      id = R.id.missionText;
      TextView missionText = ViewBindings.findChildViewById(rootView, id);
      if (missionText == null) {
        break missingId;
      }
      return new AboutCardBinding((View) rootView, ImageViewProfile, aboutText, addressLine, missionText);
    }
    // getResourceName turns the int id back into its full resource name, so a layout without
    // aboutText gives a message ending in id/aboutText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
