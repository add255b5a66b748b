// View binding for layout turnover_answer.xml, written by hand in the form the view binding generator gives.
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
 * Typed references to the icon, question, value and vat views of one answer layout; only bind
 * creates an instance, and only when all four exist.
 */
public final class TurnoverAnswerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView vat;

  private TurnoverAnswerBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView question, @NonNull TextView value, @NonNull TextView vat) {
    this.rootView = rootView;
    this.icon = icon;
    this.question = question;
    this.value = value;
    this.vat = vat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverAnswerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params during inflation; the root is added to it
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.turnover_answer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverAnswerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go icon, question, value, vat and end at the first null. If only vat is absent, the
    // first three succeed, id is left as R.id.vat, and the exception names that view.
    missingId: {
      id = R.id.icon;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of being reported missing.
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.value;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      id = R.id.vat;
      TextView vat = ViewBindings.findChildViewById(rootView, id);
      if (vat == null) {
        break missingId;
      }
      // All four children exist at this point; the root must be a LinearLayout or the cast throws.
      return new TurnoverAnswerBinding((LinearLayout) rootView, icon, question, value, vat);
    }
    // Only the first missing id is reported; views later in the order are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
