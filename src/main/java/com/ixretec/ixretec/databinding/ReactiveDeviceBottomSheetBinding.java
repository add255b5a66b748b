// View binding for layout reactive_device_bottom_sheet.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the three views of reactive_device_bottom_sheet to typed fields. Callers get an instance
 * only from inflate or bind. bind runs every lookup before the constructor, so either all fields
 * are filled or nothing is built and an exception is thrown. getRoot then hands back the
 * LinearLayout at the top of the layout.
 */
public final class ReactiveDeviceBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView iconRegistrationStateSalto;

  @NonNull
  public final ProgressBar progressBarRegistrationSalto;

  @NonNull
  public final TextView textRegistrationState;

  private ReactiveDeviceBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconRegistrationStateSalto, @NonNull ProgressBar progressBarRegistrationSalto, @NonNull TextView textRegistrationState) {
    this.rootView = rootView;
    this.iconRegistrationStateSalto = iconRegistrationStateSalto;
    this.progressBarRegistrationSalto = progressBarRegistrationSalto;
    this.textRegistrationState = textRegistrationState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactiveDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater has nothing to build the root's layout_ attributes into
    // LayoutParams with. The caller must attach the view with its own params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactiveDeviceBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent is still
    // used to build LayoutParams, and attaching is done by hand below. A true attachToParent with
    // a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.reactive_device_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactiveDeviceBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is written before each search, so after a break it still holds the first id that was
      // not found. The code after the block reads it to build its message.
      id = R.id.iconRegistrationStateSalto;
      ImageView iconRegistrationStateSalto = ViewBindings.findChildViewById(rootView, id);
      if (iconRegistrationStateSalto == null) {
        break missingId;
      }

      id = R.id.progressBarRegistrationSalto;
      ProgressBar progressBarRegistrationSalto = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRegistrationSalto == null) {
        break missingId;
      }

      id = R.id.textRegistrationState;
      TextView textRegistrationState = ViewBindings.findChildViewById(rootView, id);
      if (textRegistrationState == null) {
        break missingId;
      }
      // Cast only after all three lookups succeed. A root that is not a LinearLayout fails here
      // with ClassCastException, not with the missing-view message.
      return new ReactiveDeviceBottomSheetBinding((LinearLayout) rootView, iconRegistrationStateSalto, progressBarRegistrationSalto, textRegistrationState);
    }
    // getResourceName gives the id as package:type/entry. The message therefore ends with, for
    // example, ":id/progressBarRegistrationSalto" when the progress bar is the first view not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
