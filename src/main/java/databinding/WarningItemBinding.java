// View binding for layout warning_item.xml, written by hand in the form the view binding generator gives.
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
import com.ixretec.ixretec.R;

/**
 * Binds one item of a warning list: the root and an inner itemLayout, both LinearLayouts, plus
 * three TextViews. bind fills every field or throws, so a returned binding has no null views.
 */
public final class WarningItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * itemLayout is a child found by id and is not the root; getRoot returns the view given to bind,
   * which may differ from this one.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView typeText;

  private WarningItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView locationText, @NonNull TextView statusText, @NonNull TextView typeText) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.locationText = locationText;
    this.statusText = statusText;
    this.typeText = typeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With a list as parent, this gives the item root layout params from that parent while the
    // false keeps the item root as the return value; attaching with a null parent throws.
    View root = inflater.inflate(R.layout.warning_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Four lookups in declaration order, each setting id before its search, so a break leaves id
    // on the first view missing. Without statusText, itemLayout and locationText are found, then
    // the break fires and statusText is reported.
    missingId: {
      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.typeText;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }
      // All four views were found; the root cast to LinearLayout throws ClassCastException for any
      // other root type.
      return new WarningItemBinding((LinearLayout) rootView, itemLayout, locationText, statusText, typeText);
    }
    // The message uses the full resource name of the id held in id when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
