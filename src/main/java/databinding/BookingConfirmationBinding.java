// View binding for layout booking_confirmation.xml, written by hand in the form the view binding generator gives.
package databinding;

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
 * Gives typed access to the views of a booking_confirmation layout: two buttons, a title and a
 * thankYouApproval view, all required and looked up once in bind.
 */
public final class BookingConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton closeButton;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * Declared as plain View, so a view of any type with this id satisfies the lookup, and callers
   * need a cast to use subtype methods.
   */
  @NonNull
  public final View thankYouApproval;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind, after each of the four lookups returned non-null.
   */
  private BookingConfirmationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton closeButton, @NonNull MaterialButton confirmButton, @NonNull View thankYouApproval, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.thankYouApproval = thankYouApproval;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater; with true, inflate would return the parent, so
    // false keeps root as the layout's own root view for bind.
    View root = inflater.inflate(R.layout.booking_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order and the block is left at the first null, so a missing closeButton
    // is reported even if later ids are missing too.
    missingId: {
      id = R.id.closeButton;
      MaterialButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.thankYouApproval;
      View thankYouApproval = ViewBindings.findChildViewById(rootView, id);
      if (thankYouApproval == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast assumes the layout's root element is a LinearLayout.
      return new BookingConfirmationBinding((LinearLayout) rootView, closeButton, confirmButton, thankYouApproval, title);
    }
    // Example: if confirmButton is absent, id still holds R.id.confirmButton here and the
    // exception message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
