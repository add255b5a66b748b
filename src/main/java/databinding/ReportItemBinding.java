// View binding for layout report_item.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds report_item: a LinearLayout root and fifteen required children. These are six
 * MaterialButtons, seven TextViews and two plain Views.
 */
public final class ReportItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonContact;

  @NonNull
  public final MaterialButton buttonReport;

  @NonNull
  public final MaterialButton contactBtn;

  /**
   * Declared as plain View, so bind accepts any view class with this id, and callers get only View
   * methods without a cast.
   */
  @NonNull
  public final View deadlineExpired;

  @NonNull
  public final TextView deadlineText;

  @NonNull
  public final TextView periodName;

  /**
   * Uses the same plain View typing as deadlineExpired.
   */
  @NonNull
  public final View periodOngoing;

  @NonNull
  public final MaterialButton reportLinedBtn;

  @NonNull
  public final MaterialButton reportPrimaryBtn;

  @NonNull
  public final TextView schemeName;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusOngoing;

  @NonNull
  public final TextView statusOpen;

  @NonNull
  public final TextView timeLeft;

  /**
   * Takes sixteen parameters, many of the same type. The call at the end of bind must pass them in
   * this exact order, since swapping two TextViews or two buttons still compiles.
   */
  private ReportItemBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAction, @NonNull MaterialButton buttonContact, @NonNull MaterialButton buttonReport, @NonNull MaterialButton contactBtn, @NonNull View deadlineExpired, @NonNull TextView deadlineText, @NonNull TextView periodName, @NonNull View periodOngoing, @NonNull MaterialButton reportLinedBtn, @NonNull MaterialButton reportPrimaryBtn, @NonNull TextView schemeName, @NonNull TextView status, @NonNull TextView statusOngoing, @NonNull TextView statusOpen, @NonNull TextView timeLeft) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonContact = buttonContact;
    this.buttonReport = buttonReport;
    this.contactBtn = contactBtn;
    this.deadlineExpired = deadlineExpired;
    this.deadlineText = deadlineText;
    this.periodName = periodName;
    this.periodOngoing = periodOngoing;
    this.reportLinedBtn = reportLinedBtn;
    this.reportPrimaryBtn = reportPrimaryBtn;
    this.schemeName = schemeName;
    this.status = status;
    this.statusOngoing = statusOngoing;
    this.statusOpen = statusOpen;
    this.timeLeft = timeLeft;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind received, as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent, so the root's layout params from XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; a given parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.report_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fifteen lookups run in declaration order, each assigning id first. A break always leaves id
    // on the first child that was not found and skips the rest.
    missingId: {
      id = R.id.buttonAction;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.buttonContact;
      MaterialButton buttonContact = ViewBindings.findChildViewById(rootView, id);
      if (buttonContact == null) {
        break missingId;
      }

      id = R.id.buttonReport;
      MaterialButton buttonReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonReport == null) {
        break missingId;
      }

      id = R.id.contactBtn;
      MaterialButton contactBtn = ViewBindings.findChildViewById(rootView, id);
      if (contactBtn == null) {
        break missingId;
      }

      id = R.id.deadlineExpired;
      // Assigned to View, so no class check narrows it; only a missing id takes the null branch.
      View deadlineExpired = ViewBindings.findChildViewById(rootView, id);
      if (deadlineExpired == null) {
        break missingId;
      }

      id = R.id.deadlineText;
      // For typed locals like this TextView, a view with the id but another class throws
      // ClassCastException on assignment instead of reaching the null check.
      TextView deadlineText = ViewBindings.findChildViewById(rootView, id);
      if (deadlineText == null) {
        break missingId;
      }

      id = R.id.periodName;
      TextView periodName = ViewBindings.findChildViewById(rootView, id);
      if (periodName == null) {
        break missingId;
      }

      id = R.id.periodOngoing;
      View periodOngoing = ViewBindings.findChildViewById(rootView, id);
      if (periodOngoing == null) {
        break missingId;
      }

      id = R.id.reportLinedBtn;
      MaterialButton reportLinedBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportLinedBtn == null) {
        break missingId;
      }

      id = R.id.reportPrimaryBtn;
      MaterialButton reportPrimaryBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportPrimaryBtn == null) {
        break missingId;
      }

      id = R.id.schemeName;
      TextView schemeName = ViewBindings.findChildViewById(rootView, id);
      if (schemeName == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusOngoing;
      TextView statusOngoing = ViewBindings.findChildViewById(rootView, id);
      if (statusOngoing == null) {
        break missingId;
      }

      id = R.id.statusOpen;
      TextView statusOpen = ViewBindings.findChildViewById(rootView, id);
      if (statusOpen == null) {
        break missingId;
      }

      id = R.id.timeLeft;
      // Example: if every view but timeLeft is present, fourteen lookups succeed, id ends at
      // R.id.timeLeft, and the exception names that resource.
      TextView timeLeft = ViewBindings.findChildViewById(rootView, id);
      if (timeLeft == null) {
        break missingId;
      }
      // The root is cast to LinearLayout only after all fifteen children are found, so a missing
      // child is reported before a wrong root type.
      return new ReportItemBinding((LinearLayout) rootView, buttonAction, buttonContact, buttonReport, contactBtn, deadlineExpired, deadlineText, periodName, periodOngoing, reportLinedBtn, reportPrimaryBtn, schemeName, status, statusOngoing, statusOpen, timeLeft);
    }
    // getResourceName maps id to its full resource name. It throws Resources.NotFoundException if
    // the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
