// View binding for layout event_form.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Holds the views of the event form as final fields. The constructor is private, so every instance
 * comes from bind, and bind builds one only after each required view has been found, so no field
 * is ever null.
 */
public final class EventFormBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
   * as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named in full because this type lives in another package; the object comes from that type's
   * own bind, called on the view found under the advancedSettings id.
   */
  @NonNull
  public final com.ixretec.ixretec.databinding.AdvancedSettingsView advancedSettings;

  /**
   * A nested binding for an included section: bind builds it from the child view with this id
   * instead of storing the raw view.
   */
  @NonNull
  public final DateTimeSectionLayoutBinding dateTimeSectionLayout;

  @NonNull
  public final TextInputLayout editTextVideoUrl;

  @NonNull
  public final LocationSectionLayoutBinding locationSectionLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final com.ixretec.ixretec.databinding.SummaryLineView summaryLine;

  @NonNull
  public final TitleSectionLayoutBinding titleSectionLayout;

  /**
   * Stores each argument as given and checks nothing, because bind has already rejected every null
   * before calling it.
   */
  private EventFormBinding(@NonNull LinearLayout rootView, @NonNull com.ixretec.ixretec.databinding.AdvancedSettingsView advancedSettings, @NonNull DateTimeSectionLayoutBinding dateTimeSectionLayout, @NonNull TextInputLayout editTextVideoUrl, @NonNull LocationSectionLayoutBinding locationSectionLayout, @NonNull NestedScrollView scrollView, @NonNull com.ixretec.ixretec.databinding.SummaryLineView summaryLine, @NonNull TitleSectionLayoutBinding titleSectionLayout) {
    this.rootView = rootView;
    this.advancedSettings = advancedSettings;
    this.dateTimeSectionLayout = dateTimeSectionLayout;
    this.editTextVideoUrl = editTextVideoUrl;
    this.locationSectionLayout = locationSectionLayout;
    this.scrollView = scrollView;
    this.summaryLine = summaryLine;
    this.titleSectionLayout = titleSectionLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached; the caller has to add it to a view tree.
   */
  @NonNull
  public static EventFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed with attachToRoot false so the inflater can build layout params that fit
   * that parent, and the explicit addView below does the attaching. Parent must be non-null
   * whenever attachToParent is true, or addView throws a NullPointerException.
   */
  @NonNull
  public static EventFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is missing.
   * rootView must be a LinearLayout, because the final step casts it.
   */
  @NonNull
  public static EventFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still holds the id of the view
      // that was not found.
      id = R.id.advancedSettings;
      View advancedSettings = ViewBindings.findChildViewById(rootView, id);
      if (advancedSettings == null) {
        break missingId;
      }
      // An exception thrown while binding this section leaves bind at once, before any later id is
      // looked up.
      com.ixretec.ixretec.databinding.AdvancedSettingsView binding_advancedSettings = com.ixretec.ixretec.databinding.AdvancedSettingsView.bind(advancedSettings);

      id = R.id.dateTimeSectionLayout;
      View dateTimeSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeSectionLayout == null) {
        break missingId;
      }
      DateTimeSectionLayoutBinding binding_dateTimeSectionLayout = DateTimeSectionLayoutBinding.bind(dateTimeSectionLayout);

      id = R.id.editTextVideoUrl;
      // findChildViewById is generic, so this assignment casts the found view to TextInputLayout;
      // a view of another type under this id throws ClassCastException here rather than breaking
      // out.
      TextInputLayout editTextVideoUrl = ViewBindings.findChildViewById(rootView, id);
      if (editTextVideoUrl == null) {
        break missingId;
      }

      id = R.id.locationSectionLayout;
      View locationSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationSectionLayout == null) {
        break missingId;
      }
      LocationSectionLayoutBinding binding_locationSectionLayout = LocationSectionLayoutBinding.bind(locationSectionLayout);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.summaryLine;
      View summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }
      com.ixretec.ixretec.databinding.SummaryLineView binding_summaryLine = com.ixretec.ixretec.databinding.SummaryLineView.bind(summaryLine);

      id = R.id.titleSectionLayout;
      View titleSectionLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleSectionLayout == null) {
        break missingId;
      }
      TitleSectionLayoutBinding binding_titleSectionLayout = TitleSectionLayoutBinding.bind(titleSectionLayout);
      // Reached only when all seven lookups returned views.
      return new EventFormBinding((LinearLayout) rootView, binding_advancedSettings, binding_dateTimeSectionLayout, editTextVideoUrl, binding_locationSectionLayout, scrollView, binding_summaryLine, binding_titleSectionLayout);
    }
    // Turns the numeric id into its resource name for the message. For example, if both scrollView
    // and summaryLine are missing, the break happens at scrollView, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
