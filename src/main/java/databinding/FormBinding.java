// View binding for layout form.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Holds typed references to the form layout's child views, looked up once in bind; the constructor
 * is private, so bind, directly or through inflate, is the only way to get an instance.
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four public fields holds the object returned by passing a found child view to that
   * field type's own bind method, not the child view itself.
   */
  @NonNull
  public final com.ixretec.ixretec.databinding.AdvancedSettingsView advancedSettings;

  @NonNull
  public final com.ixretec.ixretec.databinding.SummaryLineView summaryLine;

  @NonNull
  public final TitleSectionLayoutBinding messageFields;

  @NonNull
  public final SupplyFieldsLayoutBinding supplyFields;

  private FormBinding(@NonNull LinearLayout rootView, @NonNull com.ixretec.ixretec.databinding.AdvancedSettingsView advancedSettings, @NonNull com.ixretec.ixretec.databinding.SummaryLineView summaryLine, @NonNull TitleSectionLayoutBinding messageFields, @NonNull SupplyFieldsLayoutBinding supplyFields) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.summaryLine = summaryLine;
    this.messageFields = messageFields;
    this.supplyFields = supplyFields;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attach false lets the inflater give the root layout params from
    // parent while still returning the root itself, so bind receives the form's own view.
    View root = inflater.inflate(R.layout.form, parent, false);
    // A true attachToParent with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup means a break leaves id naming the first missing view, and
    // views after it are never searched.
    missingId: {
      id = R.id.advancedSettings;
      View advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }
      // An exception thrown inside a nested bind passes out of this method unchanged, since
      // nothing here catches it.
      com.ixretec.ixretec.databinding.AdvancedSettingsView binding_advancedSettings = com.ixretec.ixretec.databinding.AdvancedSettingsView.bind(advancedSettings);

      id = R.id.summaryLine;
      View summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }
      com.ixretec.ixretec.databinding.SummaryLineView binding_summaryLine = com.ixretec.ixretec.databinding.SummaryLineView.bind(summaryLine);

      id = R.id.messageFields;
      View messageFields = ViewBindings.findChildViewById(rootView, id);
      if (messageFields == null) {
        break missingId;
      }
      TitleSectionLayoutBinding binding_messageFields = TitleSectionLayoutBinding.bind(messageFields);

      id = R.id.supplyFields;
      View supplyFields = ViewBindings.findChildViewById(rootView, id);
      if (supplyFields == null) {
        break missingId;
      }
      SupplyFieldsLayoutBinding binding_supplyFields = SupplyFieldsLayoutBinding.bind(supplyFields);
      return new FormBinding((LinearLayout) rootView, binding_advancedSettings, binding_summaryLine, binding_messageFields, binding_supplyFields);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names, for
    // example, the summaryLine id when that view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
