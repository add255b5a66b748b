// View binding for layout fragment_wrong_brand.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds fragment_wrong_brand: a nested app bar binding, a MaterialButton and a TextView under a
 * LinearLayout root.
 */
public final class FragmentWrongBrandBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding object produced by databinding.AppBarBinding.bind on the appBar view, so the app
   * bar's own children are reached through it.
   */
  @NonNull
  public final databinding.AppBarBinding appBar;

  @NonNull
  public final MaterialButton logoutButton;

  @NonNull
  public final TextView message;

  private FragmentWrongBrandBinding(@NonNull LinearLayout rootView, @NonNull databinding.AppBarBinding appBar, @NonNull MaterialButton logoutButton, @NonNull TextView message) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.logoutButton = logoutButton;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWrongBrandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is left to the addView call below so the inflater returns the new root rather than
   * parent; parent must therefore be non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentWrongBrandBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_wrong_brand, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails at the first absent id among appBar, logoutButton and message, checked in that order.
   */
  @NonNull
  public static FragmentWrongBrandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Built before logoutButton and message are looked up, so AppBarBinding.bind runs even when
      // one of those later views is missing.
      databinding.AppBarBinding binding_appBar = databinding.AppBarBinding.bind(appBar);

      id = R.id.logoutButton;
      MaterialButton logoutButton = ViewBindings.findChildViewById(rootView, id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }
      // Only reached when all three lookups returned non-null; the root must be a LinearLayout for
      // the cast to succeed.
      return new FragmentWrongBrandBinding((LinearLayout) rootView, binding_appBar, logoutButton, message);
    }
    // Example: with no message view, id is still R.id.message and the thrown text ends in a
    // resource name of the form package:id/message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
