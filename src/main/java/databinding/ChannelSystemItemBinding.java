// View binding for layout channel_system_item.xml, written by hand in the form the view binding generator gives.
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
 * Holds typed references to the four views of one channel_system_item layout, so callers do not
 * repeat view lookups. The constructor is private, so bind is the only way to get an instance, and
 * no field is ever reassigned.
 */
public final class ChannelSystemItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View activeLine;

  @NonNull
  public final ImageView channelImage;

  @NonNull
  public final TextView channelName;

  @NonNull
  public final TextView counterBadge;

  /**
   * Only bind calls this, and only after all four lookups have succeeded, so every public field is
   * non-null.
   */
  private ChannelSystemItemBinding(@NonNull LinearLayout rootView, @NonNull View activeLine, @NonNull ImageView channelImage, @NonNull TextView channelName, @NonNull TextView counterBadge) {
    this.rootView = rootView;
    this.activeLine = activeLine;
    this.channelImage = channelImage;
    this.channelName = channelName;
    this.counterBadge = counterBadge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the exact view bind received, typed as LinearLayout because bind has already cast
    // it.
    return rootView;
  }

  @NonNull
  public static ChannelSystemItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root parameters are not resolved against any
    // container; the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelSystemItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build matching layout parameters, while false keeps
    // attaching under this method's control; if attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.channel_system_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelSystemItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before each search, so a break leaves it holding the first missing ID in the order
    // activeLine, channelImage, channelName, counterBadge.
    missingId: {
      id = R.id.activeLine;
      View activeLine = ViewBindings.findChildViewById(rootView, id);
      if (activeLine == null) {
        break missingId;
      }

      id = R.id.channelImage;
      ImageView channelImage = ViewBindings.findChildViewById(rootView, id);
      if (channelImage == null) {
        break missingId;
      }

      id = R.id.channelName;
      TextView channelName = ViewBindings.findChildViewById(rootView, id);
      if (channelName == null) {
        break missingId;
      }

      id = R.id.counterBadge;
      TextView counterBadge = ViewBindings.findChildViewById(rootView, id);
      if (counterBadge == null) {
        break missingId;
      }
      // The cast runs only after all four views are found, and throws ClassCastException if the
      // root is not a LinearLayout.
      return new ChannelSystemItemBinding((LinearLayout) rootView, activeLine, channelImage, channelName, counterBadge);
    }
    // Turns the numeric ID into its package-qualified resource name, so a missing counterBadge is
    // reported by name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
