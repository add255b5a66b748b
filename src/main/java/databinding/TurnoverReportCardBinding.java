// View binding for layout turnover_report_card.xml, written by hand in the form the view binding generator gives.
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
 * Holds typed references to the views of the turnover_report_card layout. The constructor is
 * private, so instances come only from bind, whether called directly or through either inflate,
 * and each field is set once there and never reassigned.
 */
public final class TurnoverReportCardBinding implements ViewBinding {
  /**
   * The view that bind was given, cast to LinearLayout; getRoot returns this same object, so it is
   * the view a caller adds to a container or hands back as an item view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView deadlineExpired;

  @NonNull
  public final LinearLayout fieldCards;

  @NonNull
  public final TextView period;

  @NonNull
  public final TextView periodOngoing;

  @NonNull
  public final TextView quarter;

  @NonNull
  public final View top;

  /**
   * Receives the views in the order bind finds them and does no checks of its own, so the non-null
   * promise on every field rests on bind.
   */
  private TurnoverReportCardBinding(@NonNull LinearLayout rootView, @NonNull TextView contactName, @NonNull TextView deadlineExpired, @NonNull LinearLayout fieldCards, @NonNull TextView period, @NonNull TextView periodOngoing, @NonNull TextView quarter, @NonNull View top) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.deadlineExpired = deadlineExpired;
    this.fieldCards = fieldCards;
    this.period = period;
    this.periodOngoing = periodOngoing;
    this.quarter = quarter;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so LayoutInflater has no parent to build layout params from and the
    // root's layout_ attributes in the XML are ignored; use the three-argument form when the
    // parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverReportCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent set to false even when the caller asks to attach, so the
    // returned view is the layout's own root and not the parent. The parent is still passed so the
    // root gets layout params that fit it. When attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.turnover_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverReportCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching, so when a lookup returns null and breaks
    // out of this labeled block, id still holds that view's id. Only the first missing view in
    // this order is reported: if period and quarter are both absent, the message names period.
    missingId: {
      id = R.id.contactName;
      TextView contactName = ViewBindings.findChildViewById(rootView, id);
      if (contactName == null) {
        break missingId;
      }

      id = R.id.deadlineExpired;
      TextView deadlineExpired = ViewBindings.findChildViewById(rootView, id);
      if (deadlineExpired == null) {
        break missingId;
      }

      id = R.id.fieldCards;
      LinearLayout fieldCards = ViewBindings.findChildViewById(rootView, id);
      if (fieldCards == null) {
        break missingId;
      }

      id = R.id.period;
      TextView period = ViewBindings.findChildViewById(rootView, id);
      if (period == null) {
        break missingId;
      }

      id = R.id.periodOngoing;
      TextView periodOngoing = ViewBindings.findChildViewById(rootView, id);
      if (periodOngoing == null) {
        break missingId;
      }

      id = R.id.quarter;
      TextView quarter = ViewBindings.findChildViewById(rootView, id);
      if (quarter == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a LinearLayout, for example when
      // bind is given the root of another layout.
      return new TurnoverReportCardBinding((LinearLayout) rootView, contactName, deadlineExpired, fieldCards, period, periodOngoing, quarter, top);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, so the message
    // names the view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
