// View binding for layout date_time_section_layout.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Binds the date_time_section_layout, which has a LinearLayout root, two LinearLayout groups, a
 * SwitchMaterial and five TextInputLayout fields. The views come either from inflate, which always
 * defers attachment before calling bind, or from bind applied to a root inflated elsewhere. bind
 * fills the eight references in declaration order and stops at the first id it does not find,
 * throwing a NullPointerException with that id's resource name. The binding only exposes the views
 * and keeps no other state.
 */
public final class DateTimeSectionLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the incoming root to LinearLayout, so that layout must use
   * this type for its root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout multipleDaysEventGroup;

  @NonNull
  public final LinearLayout singleDayEventGroup;

  /**
   * Typed as SwitchMaterial, so callers get the Material switch directly without casting.
   */
  @NonNull
  public final SwitchMaterial singleDayToggle;

  /**
   * This and the other four TextInputLayout fields hold the input wrappers themselves, not their
   * inner edit texts.
   */
  @NonNull
  public final TextInputLayout textViewDate;

  @NonNull
  public final TextInputLayout textViewEndDate;

  @NonNull
  public final TextInputLayout textViewStartDate;

  @NonNull
  public final TextInputLayout textViewStartTime;

  @NonNull
  public final TextInputLayout textViewTimeTill;

  /**
   * Private; bind calls it only after all eight lookups have returned non-null.
   */
  private DateTimeSectionLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout multipleDaysEventGroup, @NonNull LinearLayout singleDayEventGroup, @NonNull SwitchMaterial singleDayToggle, @NonNull TextInputLayout textViewDate, @NonNull TextInputLayout textViewEndDate, @NonNull TextInputLayout textViewStartDate, @NonNull TextInputLayout textViewStartTime, @NonNull TextInputLayout textViewTimeTill) {
    this.rootView = rootView;
    this.multipleDaysEventGroup = multipleDaysEventGroup;
    this.singleDayEventGroup = singleDayEventGroup;
    this.singleDayToggle = singleDayToggle;
    this.textViewDate = textViewDate;
    this.textViewEndDate = textViewEndDate;
    this.textViewStartDate = textViewStartDate;
    this.textViewStartTime = textViewStartTime;
    this.textViewTimeTill = textViewTimeTill;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateTimeSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root is inflated without container layout
    // params and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DateTimeSectionLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that the layout's root, not the parent, reaches bind. If
    // attachToParent is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.date_time_section_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DateTimeSectionLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Before each lookup, the id is stored so that a break leaves it pointing at the missing view.
    // For example, if textViewStartDate is absent, the first five lookups succeed, id is
    // R.id.textViewStartDate, and textViewStartTime and textViewTimeTill are never looked up.
    missingId: {
      id = R.id.multipleDaysEventGroup;
      LinearLayout multipleDaysEventGroup = ViewBindings.findChildViewById(rootView, id);
      if (multipleDaysEventGroup == null) {
        break missingId;
      }

      id = R.id.singleDayEventGroup;
      LinearLayout singleDayEventGroup = ViewBindings.findChildViewById(rootView, id);
      if (singleDayEventGroup == null) {
        break missingId;
      }

      id = R.id.singleDayToggle;
      SwitchMaterial singleDayToggle = ViewBindings.findChildViewById(rootView, id);
      if (singleDayToggle == null) {
        break missingId;
      }

      id = R.id.textViewDate;
      TextInputLayout textViewDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewDate == null) {
        break missingId;
      }

      id = R.id.textViewEndDate;
      TextInputLayout textViewEndDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewEndDate == null) {
        break missingId;
      }

      id = R.id.textViewStartDate;
      TextInputLayout textViewStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartDate == null) {
        break missingId;
      }

      id = R.id.textViewStartTime;
      TextInputLayout textViewStartTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewStartTime == null) {
        break missingId;
      }

      id = R.id.textViewTimeTill;
      TextInputLayout textViewTimeTill = ViewBindings.findChildViewById(rootView, id);
      if (textViewTimeTill == null) {
        break missingId;
      }
      // Runs only when every lookup has succeeded. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new DateTimeSectionLayoutBinding((LinearLayout) rootView, multipleDaysEventGroup, singleDayEventGroup, singleDayToggle, textViewDate, textViewEndDate, textViewStartDate, textViewStartTime, textViewTimeTill);
    }
    // The id left by the failed step is turned into its package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
