// View binding for layout turnover_write_step_confirm.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the confirmation step of a turnover write flow, with company, period, filing and scheme
 * text, a confirm checkbox, a RecyclerView of fields and two LinearLayout containers. bind checks
 * all twelve views in declaration order before building the object, so a returned binding never
 * has a null field.
 */
public final class TurnoverWriteStepConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView companyInfo;

  @NonNull
  public final TextView companyName;

  /**
   * bind only finds this CheckBox; it sets no checked state or listener, so any reaction to it has
   * to be wired up by whoever holds the binding.
   */
  @NonNull
  public final CheckBox confirmCheckbox;

  /**
   * bind assigns no adapter or layout manager to this RecyclerView; it shows nothing until a
   * caller sets them.
   */
  @NonNull
  public final RecyclerView fields;

  @NonNull
  public final LinearLayout fieldsContainer;

  @NonNull
  public final TextView filingDate;

  @NonNull
  public final TextView filingDeadline;

  @NonNull
  public final TextView periodShort;

  @NonNull
  public final TextView reportPolicy;

  @NonNull
  public final LinearLayout reportTable;

  @NonNull
  public final TextView schemeName;

  /**
   * All thirteen views arrive already checked by bind; the constructor itself accepts whatever it
   * is given.
   */
  private TurnoverWriteStepConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView account, @NonNull TextView companyInfo, @NonNull TextView companyName, @NonNull CheckBox confirmCheckbox, @NonNull RecyclerView fields, @NonNull LinearLayout fieldsContainer, @NonNull TextView filingDate, @NonNull TextView filingDeadline, @NonNull TextView periodShort, @NonNull TextView reportPolicy, @NonNull LinearLayout reportTable, @NonNull TextView schemeName) {
    this.rootView = rootView;
    this.account = account;
    this.companyInfo = companyInfo;
    this.companyName = companyName;
    this.confirmCheckbox = confirmCheckbox;
    this.fields = fields;
    this.fieldsContainer = fieldsContainer;
    this.filingDate = filingDate;
    this.filingDeadline = filingDeadline;
    this.periodShort = periodShort;
    this.reportPolicy = reportPolicy;
    this.reportTable = reportTable;
    this.schemeName = schemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverWriteStepConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching, so the root's layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverWriteStepConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching happens through addView below, and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.turnover_write_step_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverWriteStepConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in the order the fields are declared, and id is reassigned before each one. If
    // both filingDate and schemeName were absent, the break happens at filingDate and only that
    // name reaches the message.
    missingId: {
      id = R.id.account;
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.companyInfo;
      TextView companyInfo = ViewBindings.findChildViewById(rootView, id);
      if (companyInfo == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.confirmCheckbox;
      CheckBox confirmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckbox == null) {
        break missingId;
      }

      // The result is cast to RecyclerView on assignment, so a view of another class with this id
      // throws ClassCastException rather than counting as missing.
      id = R.id.fields;
      RecyclerView fields = ViewBindings.findChildViewById(rootView, id);
      if (fields == null) {
        break missingId;
      }

      id = R.id.fieldsContainer;
      LinearLayout fieldsContainer = ViewBindings.findChildViewById(rootView, id);
      if (fieldsContainer == null) {
        break missingId;
      }

      id = R.id.filingDate;
      TextView filingDate = ViewBindings.findChildViewById(rootView, id);
      if (filingDate == null) {
        break missingId;
      }

      id = R.id.filingDeadline;
      TextView filingDeadline = ViewBindings.findChildViewById(rootView, id);
      if (filingDeadline == null) {
        break missingId;
      }

      id = R.id.periodShort;
      TextView periodShort = ViewBindings.findChildViewById(rootView, id);
      if (periodShort == null) {
        break missingId;
      }

      id = R.id.reportPolicy;
      TextView reportPolicy = ViewBindings.findChildViewById(rootView, id);
      if (reportPolicy == null) {
        break missingId;
      }

      id = R.id.reportTable;
      LinearLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.schemeName;
      TextView schemeName = ViewBindings.findChildViewById(rootView, id);
      if (schemeName == null) {
        break missingId;
      }
      // Reached only when all twelve lookups returned a view; the root cast fails for any root
      // that is not a LinearLayout.
      return new TurnoverWriteStepConfirmBinding((LinearLayout) rootView, account, companyInfo, companyName, confirmCheckbox, fields, fieldsContainer, filingDate, filingDeadline, periodShort, reportPolicy, reportTable, schemeName);
    }
    // The message uses the full resource name of the id left in id by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
