// View binding for layout booking_slot_item.xml, written by hand in the form the view binding generator gives.
package databinding;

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
import com.ixretec.ixretec.R;

/**
 * Gives typed access to one booking_slot_item view: three text labels and a slotState image, each
 * required.
 */
public final class BookingSlotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView reason;

  @NonNull
  public final ImageView slotState;

  /**
   * Called only by bind once all four views are found, so no field is null.
   */
  private BookingSlotItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountLabel, @NonNull TextView name, @NonNull TextView reason, @NonNull ImageView slotState) {
    this.rootView = rootView;
    this.amountLabel = amountLabel;
    this.name = name;
    this.reason = reason;
    this.slotState = slotState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingSlotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingSlotItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is not attached by the inflater, so bind always gets the layout's own
    // root.
    View root = inflater.inflate(R.layout.booking_slot_item, parent, false);
    // Requires a non-null parent when true; addView throws NullPointerException on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingSlotItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Four lookups in field order; the first null leaves the block with id set to that view's id.
    missingId: {
      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.reason;
      TextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.slotState;
      ImageView slotState = ViewBindings.findChildViewById(rootView, id);
      if (slotState == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BookingSlotItemBinding((LinearLayout) rootView, amountLabel, name, reason, slotState);
    }
    // Example: if reason is missing, amountLabel and name were found, id holds R.id.reason, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
