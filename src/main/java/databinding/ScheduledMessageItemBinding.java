// View binding for layout scheduled_message_item.xml, written by hand in the form the view binding generator gives.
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
 * Binds the scheduled_message_item layout, which has a LinearLayout root and three text views for
 * count, date and title that callers fill after inflate or bind.
 */
public final class ScheduledMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and is set once in the constructor; none can be null, because bind
   * throws before construction if any lookup fails.
   */
  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  private ScheduledMessageItemBinding(@NonNull LinearLayout rootView, @NonNull TextView countText, @NonNull TextView dateText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.countText = countText;
    this.dateText = dateText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledMessageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root; attaching is then done by hand
    // below, so bind always receives the LinearLayout.
    View root = inflater.inflate(R.layout.scheduled_message_item, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledMessageItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups run in the order countText, dateText, titleText and stop at the first miss, so
      // only that one view is reported even when later ones are also absent.
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // The root is cast only now; a root of another type throws ClassCastException instead of the
      // missing-view error.
      return new ScheduledMessageItemBinding((LinearLayout) rootView, countText, dateText, titleText);
    }
    // This is reached only through a break: with countText and dateText found but titleText
    // absent, id still equals R.id.titleText and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
