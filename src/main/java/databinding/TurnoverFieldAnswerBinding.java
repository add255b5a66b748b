// View binding for layout turnover_field_answer.xml, written by hand in the form the view binding generator gives.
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
 * References to the three views of one field answer: the turnover text, its icon and the
 * comparedToLastQuarter text. Every field is non-null because bind throws before building an
 * instance otherwise.
 */
public final class TurnoverFieldAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView comparedToLastQuarter;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView turnover;

  private TurnoverFieldAnswerBinding(@NonNull LinearLayout rootView, @NonNull TextView comparedToLastQuarter, @NonNull ImageView icon, @NonNull TextView turnover) {
    this.rootView = rootView;
    this.comparedToLastQuarter = comparedToLastQuarter;
    this.icon = icon;
    this.turnover = turnover;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverFieldAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverFieldAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the parent, when given, only supplies
    // layout params until addView runs on request.
    View root = inflater.inflate(R.layout.turnover_field_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverFieldAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order is comparedToLastQuarter, icon, turnover. If icon is the first absent view, id is
    // R.id.icon when the block breaks, and turnover is never looked up.
    missingId: {
      id = R.id.comparedToLastQuarter;
      TextView comparedToLastQuarter = ViewBindings.findChildViewById(rootView, id);
      if (comparedToLastQuarter == null) {
        break missingId;
      }

      id = R.id.icon;
      // The result is cast to ImageView on assignment, so a different view class under this id
      // throws ClassCastException.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.turnover;
      TextView turnover = ViewBindings.findChildViewById(rootView, id);
      if (turnover == null) {
        break missingId;
      }
      // Reached only with all three views found; the cast requires a LinearLayout root.
      return new TurnoverFieldAnswerBinding((LinearLayout) rootView, comparedToLastQuarter, icon, turnover);
    }
    // The failing id is resolved to its package:id/entry name only on this error path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
