// View binding for layout bookable_bottom_sheet.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Holds the book button and three nested bindings, one per included slot layout. Every field is
 * non-null once bind returns.
 */
public final class BookableBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton bookButton;

  @NonNull
  public final Slot0Binding slot0;

  @NonNull
  public final Slot1Binding slot1;

  @NonNull
  public final Slot2Binding slot2;

  private BookableBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton bookButton, @NonNull Slot0Binding slot0, @NonNull Slot1Binding slot1, @NonNull Slot2Binding slot2) {
    this.rootView = rootView;
    this.bookButton = bookButton;
    this.slot0 = slot0;
    this.slot1 = slot1;
    this.slot2 = slot2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookableBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root itself when asked.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static BookableBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bookable_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookableBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A miss breaks out with id set, so the exception names the first absent view in the order
    // bookButton, slot0, slot1, slot2.
    missingId: {
      id = R.id.bookButton;
      MaterialButton bookButton = ViewBindings.findChildViewById(rootView, id);
      if (bookButton == null) {
        break missingId;
      }

      id = R.id.slot0;
      View slot0 = ViewBindings.findChildViewById(rootView, id);
      if (slot0 == null) {
        break missingId;
      }
      // Each slot view found here goes to its own binding class's bind. Anything that call throws
      // is not caught, so it propagates before the later slots are looked up.
      Slot0Binding binding_slot0 = Slot0Binding.bind(slot0);

      id = R.id.slot1;
      View slot1 = ViewBindings.findChildViewById(rootView, id);
      if (slot1 == null) {
        break missingId;
      }
      Slot1Binding binding_slot1 = Slot1Binding.bind(slot1);

      id = R.id.slot2;
      View slot2 = ViewBindings.findChildViewById(rootView, id);
      if (slot2 == null) {
        break missingId;
      }
      Slot2Binding binding_slot2 = Slot2Binding.bind(slot2);
      // The root must be a LinearLayout, or this cast throws ClassCastException after the button
      // and all three slots have been bound.
      return new BookableBottomSheetBinding((LinearLayout) rootView, bookButton, binding_slot0, binding_slot1, binding_slot2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
