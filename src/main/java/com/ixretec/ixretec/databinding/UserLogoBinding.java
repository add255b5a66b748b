// View binding for layout user_logo.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixretec.ixretec.R;

public final class UserLogoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView profileImage;


  /**
   * Stores the root and the single bound child; nothing else from user_logo is bound.
   */
  private UserLogoBinding(@NonNull LinearLayout rootView, @NonNull ImageView profileImage) {
    this.rootView = rootView;
    this.profileImage = profileImage;

  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLogoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLogoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_logo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLogoBinding bind(@NonNull View rootView) {
    // Checks rootView explicitly even though it is marked @NonNull, so a null passed from Java
    // fails here with the message rootView rather than at a later call.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Plain findViewById also tests the root itself, unlike the ViewBindings helper the other
    // bindings use, so a root that carried this id would be the view returned.
    ImageView profileImage = rootView.findViewById(R.id.profileImage);
    if (profileImage == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.profileImage)));
    }
    // The root must be a LinearLayout; a view from another layout fails this cast with
    // ClassCastException.
    return new UserLogoBinding((LinearLayout) rootView, profileImage);
  }
}
