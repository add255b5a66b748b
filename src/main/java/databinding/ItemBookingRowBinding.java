// View binding for layout item_booking_row.xml, written by hand in the form the view binding generator gives.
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
 * Holds typed references to the eight child views of the booking row layout, plus its root. They
 * are looked up once in bind so that callers never repeat findViewById. The constructor is
 * private, so bind is the only way to create an instance, and every field is therefore non-null
 * once one exists.
 */
public final class ItemBookingRowBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by getRoot. bind casts it to LinearLayout, so a layout
   * whose root is any other type fails with ClassCastException before any field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView approvalState;

  @NonNull
  public final TextView bookableName;

  @NonNull
  public final TextView bookingNumber;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView ongoing;

  /**
   * Stores the views exactly as bind found them. No null checks are needed here because bind
   * returns early with an exception if any lookup comes back null.
   */
  private ItemBookingRowBinding(@NonNull LinearLayout rootView, @NonNull TextView approvalState, @NonNull TextView bookableName, @NonNull TextView bookingNumber, @NonNull ImageView categoryIcon, @NonNull TextView categoryName, @NonNull ImageView coverImage, @NonNull TextView date, @NonNull TextView ongoing) {
    this.rootView = rootView;
    this.approvalState = approvalState;
    this.bookableName = bookableName;
    this.bookingNumber = bookingNumber;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.coverImage = coverImage;
    this.date = date;
    this.ongoing = ongoing;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBookingRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container. The view is not
    // attached anywhere; the caller must add getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBookingRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root itself, which bind needs,
    // rather than the parent. The parent is still passed so that the root's layout params are
    // generated for that container type.
    View root = inflater.inflate(R.layout.item_booking_row, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true. A null parent with true therefore throws
      // NullPointerException here, so callers asking to attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBookingRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the ID into id before searching. A null result breaks out of this labeled
    // block, skipping the return, so the code after the block reports the first missing view in
    // this order. For example, if both approvalState and date were absent, only approvalState's ID
    // would be named.
    missingId: {
      id = R.id.approvalState;
      TextView approvalState = ViewBindings.findChildViewById(rootView, id);
      if (approvalState == null) {
        break missingId;
      }

      id = R.id.bookableName;
      TextView bookableName = ViewBindings.findChildViewById(rootView, id);
      if (bookableName == null) {
        break missingId;
      }

      id = R.id.bookingNumber;
      TextView bookingNumber = ViewBindings.findChildViewById(rootView, id);
      if (bookingNumber == null) {
        break missingId;
      }

      id = R.id.categoryIcon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.ongoing;
      TextView ongoing = ViewBindings.findChildViewById(rootView, id);
      if (ongoing == null) {
        break missingId;
      }
      // Reached only when all eight lookups found a view.
      return new ItemBookingRowBinding((LinearLayout) rootView, approvalState, bookableName, bookingNumber, categoryIcon, categoryName, coverImage, date, ongoing);
    }
    // Converts the numeric ID still held in id into its resource name, so the exception message
    // names the layout entry that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
