// View binding for layout list_item_bookable_category.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.checkbox.MaterialCheckBox;
import com.ixretec.ixretec.R;

/**
 * Binds a bookable-category list item, holding an arrow image, a checkbox, an image and a title
 * under a LinearLayout root.
 */
public final class ListItemBookableCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Receives the four views already checked by bind, together with the root.
   */
  private ListItemBookableCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow, @NonNull MaterialCheckBox checkBox, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.checkBox = checkBox;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBookableCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBookableCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that the category row's own root comes back, with layout params taken
    // from the parent.
    View root = inflater.inflate(R.layout.list_item_bookable_category, parent, false);
    if (attachToParent) {
      // Attaching requires a non-null parent, or NullPointerException is thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBookableCategoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order arrow, checkBox, image, title. When a view is absent, the loop
    // breaks with id set to that view's ID, so the exception names the first gap in this order.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // This must be a MaterialCheckBox. A different checkbox class under this ID fails the
      // implicit cast on assignment.
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // All four views were found. The root is cast to LinearLayout, which throws
      // ClassCastException for any other root type.
      return new ListItemBookableCategoryBinding((LinearLayout) rootView, arrow, checkBox, image, title);
    }
    // Resolves the failing numeric ID to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
