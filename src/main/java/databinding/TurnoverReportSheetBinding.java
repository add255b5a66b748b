// View binding for layout turnover_report_sheet.xml, written by hand in the form the view binding generator gives.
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
 * Wraps the turnover_report_sheet layout. bind finds five views under the root, every one
 * required, and the result exposes them as final fields next to the LinearLayout root.
 */
public final class TurnoverReportSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final LinearLayout deltas;

  /**
   * Declared as a plain View, so bind accepts any view type at this id; the same holds for line1
   * and line2.
   */
  @NonNull
  public final View dismiss;

  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  private TurnoverReportSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView deadlineText, @NonNull LinearLayout deltas, @NonNull View dismiss, @NonNull View line1, @NonNull View line2) {
    this.rootView = rootView;
    this.deadlineText = deadlineText;
    this.deltas = deltas;
    this.dismiss = dismiss;
    this.line1 = line1;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverReportSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML are not applied; the view is
    // also left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverReportSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately by addView,
    // which throws on a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.turnover_report_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverReportSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.deadlineText;
      // The generic lookup is cast to TextView on assignment, so a view of another type with this
      // id throws ClassCastException here instead of reaching the missing-id path.
      TextView deadlineText = ViewBindings.findChildViewById(rootView, id);
      if (deadlineText == null) {
        break missingId;
      }

      id = R.id.deltas;
      LinearLayout deltas = ViewBindings.findChildViewById(rootView, id);
      if (deltas == null) {
        break missingId;
      }

      id = R.id.dismiss;
      View dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }
      // Reached only when all five lookups found a view; the root must be a LinearLayout or the
      // cast fails.
      return new TurnoverReportSheetBinding((LinearLayout) rootView, deadlineText, deltas, dismiss, line1, line2);
    }
    // id still holds the id of the lookup that returned null, and getResourceName gives its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
