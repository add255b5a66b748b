// View binding for layout turnover_answer_row.xml, written by hand in the form the view binding generator gives.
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
 * References to the six views of one answer row; expiredText and filledInGroup sit alongside the
 * amount, icon and label, and all six are required by bind.
 */
public final class TurnoverAnswerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView expiredText;

  @NonNull
  public final LinearLayout filledInGroup;

  @NonNull
  public final TextView rowAmount;

  @NonNull
  public final ImageView rowIcon;

  @NonNull
  public final TextView rowLabel;

  /**
   * Declared as plain View, so any widget with this id is accepted without a narrower cast.
   */
  @NonNull
  public final View top;

  private TurnoverAnswerRowBinding(@NonNull LinearLayout rootView, @NonNull TextView expiredText, @NonNull LinearLayout filledInGroup, @NonNull TextView rowAmount, @NonNull ImageView rowIcon, @NonNull TextView rowLabel, @NonNull View top) {
    this.rootView = rootView;
    this.expiredText = expiredText;
    this.filledInGroup = filledInGroup;
    this.rowAmount = rowAmount;
    this.rowIcon = rowIcon;
    this.rowLabel = rowLabel;
    this.top = top;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverAnswerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverAnswerRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params but never attaches here; the explicit addView below
    // does that when asked.
    View root = inflater.inflate(R.layout.turnover_answer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverAnswerRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Six lookups in a fixed order, each stopping the block on a miss. With a layout lacking
    // rowIcon, expiredText, filledInGroup and rowAmount are found, id becomes R.id.rowIcon, and
    // rowLabel and top are skipped.
    missingId: {
      id = R.id.expiredText;
      TextView expiredText = ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = R.id.filledInGroup;
      // Assigning to LinearLayout casts the found view, so a view of another class with this id
      // throws ClassCastException rather than hitting the missing-id path.
      LinearLayout filledInGroup = ViewBindings.findChildViewById(rootView, id);
      if (filledInGroup == null) {
        break missingId;
      }

      id = R.id.rowAmount;
      TextView rowAmount = ViewBindings.findChildViewById(rootView, id);
      if (rowAmount == null) {
        break missingId;
      }

      id = R.id.rowIcon;
      ImageView rowIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowIcon == null) {
        break missingId;
      }

      id = R.id.rowLabel;
      TextView rowLabel = ViewBindings.findChildViewById(rootView, id);
      if (rowLabel == null) {
        break missingId;
      }

      id = R.id.top;
      View top = ViewBindings.findChildViewById(rootView, id);
      if (top == null) {
        break missingId;
      }
      // Runs only after all six lookups succeed; a root that is not a LinearLayout throws here.
      return new TurnoverAnswerRowBinding((LinearLayout) rootView, expiredText, filledInGroup, rowAmount, rowIcon, rowLabel, top);
    }
    // id still holds the value set just before the failing lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
