// View binding for layout issue_write_step_details.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.IssueWriteSummaryLine;

/**
 * Binds the issue_write_step_details layout, a LinearLayout root with a custom category selector,
 * two TextInputLayouts, a MaterialButtonToggleGroup, a LinearLayout map frame and two plain views.
 * Callers inflate it through either overload, which ends in bind, or call bind on an existing
 * root. bind resolves the seven ids in declaration order and either returns a binding with all of
 * them set or throws, naming the first one absent.
 */
public final class IssueWriteStepDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IssueWriteSummaryLine categorySelector;

  /**
   * Typed as TextInputLayout, the container rather than the inner text field, so callers reach the
   * field through this layout.
   */
  @NonNull
  public final TextInputLayout editTextMessageWhere;

  @NonNull
  public final TextInputLayout issueContentLayout;

  @NonNull
  public final MaterialButtonToggleGroup locationModeToggle;

  @NonNull
  public final LinearLayout mapFrame;

  /**
   * Declared as plain View, so the lookup accepts whatever view class sits at this id and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View noticePrivacy;

  /**
   * Also a plain View; code that needs TextView behaviour here must cast it itself.
   */
  @NonNull
  public final View tvChangeMapPin;

  /**
   * Only bind constructs instances, and it passes each view after its null check.
   */
  private IssueWriteStepDetailsBinding(@NonNull LinearLayout rootView, @NonNull IssueWriteSummaryLine categorySelector, @NonNull TextInputLayout editTextMessageWhere, @NonNull TextInputLayout issueContentLayout, @NonNull MaterialButtonToggleGroup locationModeToggle, @NonNull LinearLayout mapFrame, @NonNull View noticePrivacy, @NonNull View tvChangeMapPin) {
    this.rootView = rootView;
    this.categorySelector = categorySelector;
    this.editTextMessageWhere = editTextMessageWhere;
    this.issueContentLayout = issueContentLayout;
    this.locationModeToggle = locationModeToggle;
    this.mapFrame = mapFrame;
    this.noticePrivacy = noticePrivacy;
    this.tvChangeMapPin = tvChangeMapPin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueWriteStepDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueWriteStepDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, which bind must search;
    // parent contributes layout params only and is required to be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.issue_write_step_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueWriteStepDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so when a null result breaks out of the block, id holds
    // that view's id for the message below.
    missingId: {
      // categorySelector is checked first; if it is missing, the message names it and the other
      // six ids are never searched for.
      id = R.id.categorySelector;
      IssueWriteSummaryLine categorySelector = ViewBindings.findChildViewById(rootView, id);
      if (categorySelector == null) {
        break missingId;
      }

      id = R.id.editTextMessageWhere;
      TextInputLayout editTextMessageWhere = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessageWhere == null) {
        break missingId;
      }

      id = R.id.issueContentLayout;
      TextInputLayout issueContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueContentLayout == null) {
        break missingId;
      }

      id = R.id.locationModeToggle;
      MaterialButtonToggleGroup locationModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (locationModeToggle == null) {
        break missingId;
      }

      // The map frame is a LinearLayout child of the LinearLayout root; the lookup matches it by
      // id, not by its position in the tree.
      id = R.id.mapFrame;
      LinearLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      id = R.id.noticePrivacy;
      View noticePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (noticePrivacy == null) {
        break missingId;
      }

      id = R.id.tvChangeMapPin;
      View tvChangeMapPin = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeMapPin == null) {
        break missingId;
      }
      // The root cast requires a LinearLayout root; any other type throws ClassCastException here.
      return new IssueWriteStepDetailsBinding((LinearLayout) rootView, categorySelector, editTextMessageWhere, issueContentLayout, locationModeToggle, mapFrame, noticePrivacy, tvChangeMapPin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
