// View binding for layout turnover_timeline_row.xml, written by hand in the form the view binding generator gives.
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
 * Binds one row of the turnover timeline. bind checks seven child ids in a fixed order and either
 * returns a binding with every field filled or throws naming the first id it could not find.
 */
public final class TurnoverTimelineRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final LinearLayout fieldCards;

  /**
   * lineBottom, lineTop and top are typed as View, so any widget with these ids satisfies bind;
   * only the TextView and LinearLayout fields also need the matching type.
   */
  @NonNull
  public final View lineBottom;

  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final View top;

  /**
   * The order of parameters here must match the order of arguments in bind's final call, since
   * several of them share the type View or TextView and a swap would still compile.
   */
  private TurnoverTimelineRowBinding(@NonNull LinearLayout rootView, @NonNull TextView contactName, @NonNull LinearLayout fieldCards, @NonNull View lineBottom, @NonNull View lineTop, @NonNull TextView period, @NonNull TextView subTitle, @NonNull View top) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.fieldCards = fieldCards;
    this.lineBottom = lineBottom;
    this.lineTop = lineTop;
    this.period = period;
    this.subTitle = subTitle;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverTimelineRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the XML's layout_ attributes on the root are dropped, so a row added to a
    // list later may not get the size the layout sets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverTimelineRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Rows are often inflated inside a list parent; passing that parent here gives the root
    // matching layout params while false keeps the root, not the parent, as the return value.
    View root = inflater.inflate(R.layout.turnover_timeline_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverTimelineRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The first null lookup jumps past the return to the throw below. If the layout had lost
    // lineTop, the three lookups before it succeed, id equals R.id.lineTop at the break, and the
    // message names lineTop.
    missingId: {
      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.fieldCards;
      LinearLayout fieldCards = ViewBindings.findChildViewById(rootView, id);
      if (fieldCards == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The cast of rootView to LinearLayout is unchecked by bind, so a root of another type
      // throws ClassCastException rather than the NullPointerException below.
      return new TurnoverTimelineRowBinding((LinearLayout) rootView, contactName, fieldCards, lineBottom, lineTop, period, subTitle, top);
    }
    // The thrown NullPointerException carries the resource name of the missing view, not a field
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
