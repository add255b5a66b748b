// View binding for layout item_bookable.xml, written by hand in the form the view binding generator gives.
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
 * Binds the item_bookable layout, a LinearLayout root holding text and image views for one
 * bookable entry plus three included slot layouts. The inflate overloads inflate the layout and
 * end in bind. bind finds the six plain views first, then each slot view, wrapping each slot in
 * its own binding as it is found, and returns only when all nine children resolve; otherwise it
 * throws, naming the first missing id.
 */
public final class ItemBookableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bookableInfo;

  @NonNull
  public final TextView bookablePricing;

  @NonNull
  public final TextView category;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  /**
   * Nested binding for the included slot1 layout; its inner views are reached through this object,
   * not through fields here.
   */
  @NonNull
  public final Slot1Binding slot1;

  @NonNull
  public final Slot2Binding slot2;

  @NonNull
  public final Slot3Binding slot3;

  /**
   * Private and reached only through bind, which supplies checked views and the three slot
   * bindings.
   */
  private ItemBookableBinding(@NonNull LinearLayout rootView, @NonNull TextView bookableInfo, @NonNull TextView bookablePricing, @NonNull TextView category, @NonNull ImageView coverImage, @NonNull ImageView icon, @NonNull TextView name, @NonNull Slot1Binding slot1, @NonNull Slot2Binding slot2, @NonNull Slot3Binding slot3) {
    this.rootView = rootView;
    this.bookableInfo = bookableInfo;
    this.bookablePricing = bookablePricing;
    this.category = category;
    this.coverImage = coverImage;
    this.icon = icon;
    this.name = name;
    this.slot1 = slot1;
    this.slot2 = slot2;
    this.slot3 = slot3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookableBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives no parent and no attach, so the item starts detached without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root and not parent, since bind
    // searches the root. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_bookable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null lookup breaks out of this block, skipping every later lookup and the return; the code
    // after the block then reports the id that failed.
    missingId: {
      id = R.id.bookableInfo;
      TextView bookableInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookableInfo == null) {
        break missingId;
      }

      id = R.id.bookablePricing;
      TextView bookablePricing = ViewBindings.findChildViewById(rootView, id);
      if (bookablePricing == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Slot includes are found as plain Views, and each is bound to its own binding before the
      // next slot is searched for.
      id = R.id.slot1;
      View slot1 = ViewBindings.findChildViewById(rootView, id);
      if (slot1 == null) {
        break missingId;
      }
      // If slot1 is present but Slot1Binding.bind throws, that exception propagates from here, and
      // slot2 and slot3 are never looked up.
      Slot1Binding binding_slot1 = Slot1Binding.bind(slot1);

      id = R.id.slot2;
      View slot2 = ViewBindings.findChildViewById(rootView, id);
      if (slot2 == null) {
        break missingId;
      }
      Slot2Binding binding_slot2 = Slot2Binding.bind(slot2);

      id = R.id.slot3;
      View slot3 = ViewBindings.findChildViewById(rootView, id);
      if (slot3 == null) {
        break missingId;
      }
      // Reached only after slot2 has been bound, so the three slot bindings are always built in
      // the order 1, 2, 3.
      Slot3Binding binding_slot3 = Slot3Binding.bind(slot3);
      return new ItemBookableBinding((LinearLayout) rootView, bookableInfo, bookablePricing, category, coverImage, icon, name, binding_slot1, binding_slot2, binding_slot3);
    }
    // For example, if name is missing, id equals R.id.name, so its resource name is what the
    // message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
