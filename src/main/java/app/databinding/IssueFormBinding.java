// View binding for layout issue_form.xml, written by hand in the form the view binding generator gives.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Holds typed references to every view of the issue_form layout that the fragment code reads; each
 * field is set once in the private constructor, so a binding always reflects the view tree it was
 * built from.
 */
public final class IssueFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the included advanced settings view, built by its own bind call from the
   * view found under this id rather than kept as a plain View.
   */
  @NonNull
  public final com.ixretec.ixretec.databinding.AdvancedSettingsView advancedSettings;

  @NonNull
  public final LinearLayout companyRow;

  @NonNull
  public final TextView companyText;

  @NonNull
  public final TextInputLayout editTextMessagContent;

  /**
   * Binding for the included location and time layout, through which its date, time and place
   * input layouts are reached.
   */
  @NonNull
  public final LocationAndTimeBinding locationAndTime;

  @NonNull
  public final Spinner spinnerAlertType;

  @NonNull
  public final com.ixretec.ixretec.databinding.SummaryLineView summaryLine;

  private IssueFormBinding(@NonNull LinearLayout rootView, @NonNull com.ixretec.ixretec.databinding.AdvancedSettingsView advancedSettings, @NonNull LinearLayout companyRow, @NonNull TextView companyText, @NonNull TextInputLayout editTextMessagContent, @NonNull LocationAndTimeBinding locationAndTime, @NonNull Spinner spinnerAlertType, @NonNull com.ixretec.ixretec.databinding.SummaryLineView summaryLine) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.companyRow = companyRow;
    this.companyText = companyText;
    this.editTextMessagContent = editTextMessagContent;
    this.locationAndTime = locationAndTime;
    this.spinnerAlertType = spinnerAlertType;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // lines below, so bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.issue_form, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Every lookup runs inside this labeled block; the first view not found breaks out with id
    // still holding that view's id, which the lines after the block turn into the exception
    // message. For example, if companyText is absent, id equals R.id.companyText at the break and
    // the later views are never searched.
    missingId: {
      id = R.id.advancedSettings;
      View advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }
      // The included view is wrapped in its own binding as soon as it is found, before the next id
      // is looked up.
      com.ixretec.ixretec.databinding.AdvancedSettingsView binding_advancedSettings = com.ixretec.ixretec.databinding.AdvancedSettingsView.bind(advancedSettings);

      id = R.id.companyRow;
      LinearLayout companyRow = ViewBindings.findChildViewById(rootView, id);
      if (companyRow == null) {
        break missingId;
      }

      id = R.id.companyText;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.editTextMessagContent;
      TextInputLayout editTextMessagContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagContent == null) {
        break missingId;
      }

      id = R.id.locationAndTime;
      View locationAndTime = ViewBindings.findChildViewById(rootView, id);
      if (locationAndTime == null) {
        break missingId;
      }
      LocationAndTimeBinding binding_locationAndTime = LocationAndTimeBinding.bind(locationAndTime);

      id = R.id.spinnerAlertType;
      Spinner spinnerAlertType = ViewBindings.findChildViewById(rootView, id);
      if (spinnerAlertType == null) {
        break missingId;
      }

      id = R.id.summaryLine;
      View summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }
      com.ixretec.ixretec.databinding.SummaryLineView binding_summaryLine = com.ixretec.ixretec.databinding.SummaryLineView.bind(summaryLine);
      // Reached only when all seven lookups succeeded; the cast needs the layout root to be a
      // LinearLayout.
      return new IssueFormBinding((LinearLayout) rootView, binding_advancedSettings, companyRow, companyText, editTextMessagContent, binding_locationAndTime, spinnerAlertType, binding_summaryLine);
    }
    // getResourceName returns the full package, type and entry name of the id, so the message
    // names exactly which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
