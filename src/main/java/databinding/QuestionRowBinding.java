// View binding for layout question_row.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the question_row layout: its LinearLayout root plus eighteen required child views. Most
 * are TextViews, with three LinearLayouts and one RecyclerView among them. Only bind builds an
 * instance, through the private constructor.
 */
public final class QuestionRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView account;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextView companyInfo;

  @NonNull
  public final TextView companyName;

  /**
   * Typed as LinearLayout. Bind accepts whatever view carries this id, and the assignment throws
   * ClassCastException if that view is not a LinearLayout.
   */
  @NonNull
  public final LinearLayout confirmCheckbox;

  @NonNull
  public final TextView fieldLabel;

  @NonNull
  public final TextView fieldName;

  @NonNull
  public final TextView fieldValue;

  /**
   * The only RecyclerView in this binding. This class exposes it but sets no adapter or layout
   * manager on it.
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
  public final TextView label;

  @NonNull
  public final TextView periodShort;

  @NonNull
  public final TextView question;

  @NonNull
  public final TextView reportPolicy;

  @NonNull
  public final LinearLayout reportTable;

  @NonNull
  public final TextView schemeName;

  /**
   * Argument order must match the call at the end of bind. Most parameters share the type
   * TextView, so a swapped pair would still compile.
   */
  private QuestionRowBinding(@NonNull LinearLayout rootView, @NonNull TextView account, @NonNull TextView answer, @NonNull TextView companyInfo, @NonNull TextView companyName, @NonNull LinearLayout confirmCheckbox, @NonNull TextView fieldLabel, @NonNull TextView fieldName, @NonNull TextView fieldValue, @NonNull RecyclerView fields, @NonNull LinearLayout fieldsContainer, @NonNull TextView filingDate, @NonNull TextView filingDeadline, @NonNull TextView label, @NonNull TextView periodShort, @NonNull TextView question, @NonNull TextView reportPolicy, @NonNull LinearLayout reportTable, @NonNull TextView schemeName) {
    this.rootView = rootView;
    this.account = account;
    this.answer = answer;
    this.companyInfo = companyInfo;
    this.companyName = companyName;
    this.confirmCheckbox = confirmCheckbox;
    this.fieldLabel = fieldLabel;
    this.fieldName = fieldName;
    this.fieldValue = fieldValue;
    this.fields = fields;
    this.fieldsContainer = fieldsContainer;
    this.filingDate = filingDate;
    this.filingDeadline = filingDeadline;
    this.label = label;
    this.periodShort = periodShort;
    this.question = question;
    this.reportPolicy = reportPolicy;
    this.reportTable = reportTable;
    this.schemeName = schemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind was given, narrowed to LinearLayout.
    return rootView;
  }

  @NonNull
  public static QuestionRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a real parent with attachToParent false lets the parent supply layout params while
    // leaving attachment to the addView call below.
    View root = inflater.inflate(R.layout.question_row, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eighteen lookups run in a fixed order, and id is updated before each one, so the first
    // missing view is the one reported. Views later in the list are never searched once a break
    // happens.
    missingId: {
      id = R.id.account;
      // findChildViewById searches the subtrees of the root's children, and its generic result is
      // cast to TextView on assignment.
      TextView account = ViewBindings.findChildViewById(rootView, id);
      if (account == null) {
        break missingId;
      }

      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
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
      LinearLayout confirmCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckbox == null) {
        break missingId;
      }

      id = R.id.fieldLabel;
      TextView fieldLabel = ViewBindings.findChildViewById(rootView, id);
      if (fieldLabel == null) {
        break missingId;
      }

      id = R.id.fieldName;
      TextView fieldName = ViewBindings.findChildViewById(rootView, id);
      if (fieldName == null) {
        break missingId;
      }

      id = R.id.fieldValue;
      TextView fieldValue = ViewBindings.findChildViewById(rootView, id);
      if (fieldValue == null) {
        break missingId;
      }

      id = R.id.fields;
      // A view with this id that is not a RecyclerView fails the implicit cast with
      // ClassCastException rather than taking the null branch.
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

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.periodShort;
      TextView periodShort = ViewBindings.findChildViewById(rootView, id);
      if (periodShort == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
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
      // Worked case: with every other view present and schemeName absent, all seventeen earlier
      // lookups succeed. Id is left at R.id.schemeName, and the exception names that resource.
      if (schemeName == null) {
        break missingId;
      }
      // The root cast happens only after all eighteen children are found.
      return new QuestionRowBinding((LinearLayout) rootView, account, answer, companyInfo, companyName, confirmCheckbox, fieldLabel, fieldName, fieldValue, fields, fieldsContainer, filingDate, filingDeadline, label, periodShort, question, reportPolicy, reportTable, schemeName);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries that name, so the failure shows which required view was
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
