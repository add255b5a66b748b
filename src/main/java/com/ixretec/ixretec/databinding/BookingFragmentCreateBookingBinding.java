// View binding for layout booking_fragment_create_booking.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.form.v2.MultiStepFormLayoutV2;

/**
 * Binds booking_fragment_create_booking. It exposes a content LinearLayout, the
 * MultiStepFormLayoutV2 form, and the appBar include as a nested databinding.AppBarBinding.
 */
public final class BookingFragmentCreateBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built in bind from the view found under R.id.appBar.
   */
  @NonNull
  public final databinding.AppBarBinding appBar;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final MultiStepFormLayoutV2 turnoverForm;

  /**
   * The app bar arrives as a finished binding, so the nested bind must run before construction.
   */
  private BookingFragmentCreateBookingBinding(@NonNull LinearLayout rootView, @NonNull databinding.AppBarBinding appBar, @NonNull LinearLayout content, @NonNull MultiStepFormLayoutV2 turnoverForm) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.turnoverForm = turnoverForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingFragmentCreateBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingFragmentCreateBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching keeps root as the layout's own root for bind; the parent only supplies
    // LayoutParams.
    View root = inflater.inflate(R.layout.booking_fragment_create_booking, parent, false);
    // attachToParent true needs a non-null parent; otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingFragmentCreateBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The three lookups run in order, and the first absent view breaks out with id set to its id.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs right after the presence check, before content and turnoverForm are looked up.
      databinding.AppBarBinding binding_appBar = databinding.AppBarBinding.bind(appBar);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.turnoverForm;
      MultiStepFormLayoutV2 turnoverForm = ViewBindings.findChildViewById(rootView, id);
      if (turnoverForm == null) {
        break missingId;
      }
      // root and content are both LinearLayout but are different views: content is found by id,
      // while root is the view that was passed in.
      return new BookingFragmentCreateBookingBinding((LinearLayout) rootView, binding_appBar, content, turnoverForm);
    }
    // Example: if turnoverForm is absent, appBar and content have passed, and the message names
    // R.id.turnoverForm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
