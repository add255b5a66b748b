// View binding for layout turnover_report.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the turnover report screen: fifteen required child views covering header texts, the
 * answers list, the report table and the revision row. Each field is non-null because bind throws
 * before building an instance if any view is absent.
 */
public final class TurnoverReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A LinearLayout group found by id; bind only requires that it exists.
   */
  @NonNull
  public final LinearLayout canEditGroup;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView createdAt;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final RecyclerView fieldAnswers;

  @NonNull
  public final TextView filledInBy;

  /**
   * An ordinary TextView as far as bind is concerned; no text attributes are set here.
   */
  @NonNull
  public final TextView marqueeText;

  @NonNull
  public final TextView periodMedium;

  @NonNull
  public final TextView periodShort;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final LinearLayout reportTable;

  /**
   * Typed as plain View, so any widget with this id satisfies bind without a narrower cast.
   */
  @NonNull
  public final View revisionLink;

  @NonNull
  public final TextView revisionName;

  /**
   * revisionRow, revisionName and revisionLink are three separate lookups; bind requires all
   * three.
   */
  @NonNull
  public final LinearLayout revisionRow;

  @NonNull
  public final TextView schemeName;

  private TurnoverReportBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout canEditGroup, @NonNull TextView companyName, @NonNull TextView createdAt, @NonNull TextView deadline, @NonNull RecyclerView fieldAnswers, @NonNull TextView filledInBy, @NonNull TextView marqueeText, @NonNull TextView periodMedium, @NonNull TextView periodShort, @NonNull ImageView profileImage, @NonNull LinearLayout reportTable, @NonNull View revisionLink, @NonNull TextView revisionName, @NonNull LinearLayout revisionRow, @NonNull TextView schemeName) {
    this.rootView = rootView;
    this.canEditGroup = canEditGroup;
    this.companyName = companyName;
    this.createdAt = createdAt;
    this.deadline = deadline;
    this.fieldAnswers = fieldAnswers;
    this.filledInBy = filledInBy;
    this.marqueeText = marqueeText;
    this.periodMedium = periodMedium;
    this.periodShort = periodShort;
    this.profileImage = profileImage;
    this.reportTable = reportTable;
    this.revisionLink = revisionLink;
    this.revisionName = revisionName;
    this.revisionRow = revisionRow;
    this.schemeName = schemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; the addView below attaches it,
    // and only when attachToParent is true.
    View root = inflater.inflate(R.layout.turnover_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverReportBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fifteen lookups in field order, each able to end the block early. If deadline is missing,
    // canEditGroup, companyName and createdAt have been found, id holds R.id.deadline, and the
    // eleven lookups after it are skipped.
    missingId: {
      id = R.id.canEditGroup;
      // The generic result is cast to LinearLayout on assignment, so a view of another class under
      // this id throws ClassCastException instead of being reported missing.
      LinearLayout canEditGroup = ViewBindings.findChildViewById(rootView, id);
      if (canEditGroup == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.createdAt;
      TextView createdAt = ViewBindings.findChildViewById(rootView, id);
      if (createdAt == null) {
        break missingId;
      }

      id = R.id.deadline;
      TextView deadline = ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.fieldAnswers;
      // A RecyclerView is required here; bind only finds it and sets up nothing on it.
      RecyclerView fieldAnswers = ViewBindings.findChildViewById(rootView, id);
      if (fieldAnswers == null) {
        break missingId;
      }

      id = R.id.filledInBy;
      TextView filledInBy = ViewBindings.findChildViewById(rootView, id);
      if (filledInBy == null) {
        break missingId;
      }

      id = R.id.marqueeText;
      TextView marqueeText = ViewBindings.findChildViewById(rootView, id);
      if (marqueeText == null) {
        break missingId;
      }

      id = R.id.periodMedium;
      TextView periodMedium = ViewBindings.findChildViewById(rootView, id);
      if (periodMedium == null) {
        break missingId;
      }

      id = R.id.periodShort;
      TextView periodShort = ViewBindings.findChildViewById(rootView, id);
      if (periodShort == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.reportTable;
      LinearLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.revisionLink;
      // Declared as View, so no class check beyond View is made for this id.
      View revisionLink = ViewBindings.findChildViewById(rootView, id);
      if (revisionLink == null) {
        break missingId;
      }

      id = R.id.revisionName;
      TextView revisionName = ViewBindings.findChildViewById(rootView, id);
      if (revisionName == null) {
        break missingId;
      }

      id = R.id.revisionRow;
      LinearLayout revisionRow = ViewBindings.findChildViewById(rootView, id);
      if (revisionRow == null) {
        break missingId;
      }

      id = R.id.schemeName;
      // The last lookup; success lets the block fall through to the return without a break.
      TextView schemeName = ViewBindings.findChildViewById(rootView, id);
      if (schemeName == null) {
        break missingId;
      }
      // The arguments match the constructor's order; the root must be a LinearLayout or the cast
      // throws.
      return new TurnoverReportBinding((LinearLayout) rootView, canEditGroup, companyName, createdAt, deadline, fieldAnswers, filledInBy, marqueeText, periodMedium, periodShort, profileImage, reportTable, revisionLink, revisionName, revisionRow, schemeName);
    }
    // getResourceName gives the failing view's full name, in the form package:id/entry, so a
    // missing schemeName yields a message ending in id/schemeName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
