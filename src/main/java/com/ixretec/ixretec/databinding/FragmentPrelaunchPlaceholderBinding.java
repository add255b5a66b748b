// View binding for layout fragment_prelaunch_placeholder.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the views of fragment_prelaunch_placeholder; fields are public and final, so callers read
 * them directly and cannot swap them after bind.
 */
public final class FragmentPrelaunchPlaceholderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included app bar; its inner views are checked by AppBarBinding.bind, not by
   * this class.
   */
  @NonNull
  public final databinding.AppBarBinding appBar;

  /**
   * Typed as MaterialButton, so a plain Button under R.id.backButton would fail the cast in bind.
   */
  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView title;

  private FragmentPrelaunchPlaceholderBinding(@NonNull LinearLayout rootView, @NonNull databinding.AppBarBinding appBar, @NonNull MaterialButton backButton, @NonNull ImageView image, @NonNull TextView message, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.image = image;
    this.message = message;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrelaunchPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from any
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrelaunchPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and attachment, if asked for, happens only after
    // inflation; the view is then bound in both cases.
    View root = inflater.inflate(R.layout.fragment_prelaunch_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrelaunchPlaceholderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups run in field order, each guarded by a break; if appBar, backButton and image
    // are found but message is not, id holds R.id.message at the break and title is never
    // searched.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar binding is built before the remaining lookups, so a fault inside the included
      // layout is reported before any missing view further on.
      databinding.AppBarBinding binding_appBar = databinding.AppBarBinding.bind(appBar);

      id = R.id.backButton;
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast runs only after every lookup succeeded, so a missing view is always reported
      // before a wrong root type.
      return new FragmentPrelaunchPlaceholderBinding((LinearLayout) rootView, binding_appBar, backButton, image, message, title);
    }
    // getResourceName gives the id's name, so the exception names the view rather than printing a
    // bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
