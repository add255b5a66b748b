// View binding for layout filter_dialog.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.adapter.ProfileListItem;
import com.tokenautocomplete.TokenCompleteTextView;

/**
 * Gives typed access to the 27 views of the filter dialog layout. Every field is final and
 * non-null, because bind breaks out at the first lookup that returns null and only a complete set
 * reaches the constructor.
 */
public final class FilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The item type is erased at runtime, so bind checks only that the view is a
   * TokenCompleteTextView; nothing here checks that its items are ProfileListItem.
   */
  @NonNull
  public final TokenCompleteTextView<ProfileListItem> assignedToInput;

  /**
   * One of six SwitchMaterial fields. Each is bound by its own id, and nothing in this class links
   * their checked states.
   */
  @NonNull
  public final SwitchMaterial assignedToMe;

  @NonNull
  public final TextInputEditText categoryInput;

  @NonNull
  public final TextInputLayout categoryInputLayout;

  /**
   * First of ten MaterialCheckBox fields. They are independent views, and this class does not
   * group them or make any of them exclusive.
   */
  @NonNull
  public final MaterialCheckBox checkboxCho12Months;

  @NonNull
  public final MaterialCheckBox checkboxCho2Years;

  @NonNull
  public final MaterialCheckBox checkboxCho3Months;

  @NonNull
  public final MaterialCheckBox checkboxCho6Months;

  @NonNull
  public final MaterialCheckBox checkboxCollective;

  @NonNull
  public final MaterialCheckBox checkboxCollectiveLong;

  @NonNull
  public final MaterialCheckBox checkboxIho;

  @NonNull
  public final MaterialCheckBox checkboxIho3Months;

  @NonNull
  public final MaterialCheckBox checkboxIndividual;

  @NonNull
  public final MaterialCheckBox checkboxWarning;

  /**
   * clearButton and resetButton are both MaterialButton, and no click handling is attached here;
   * what each one does is set by the caller.
   */
  @NonNull
  public final MaterialButton clearButton;

  /**
   * No adapter is set on this spinner here, so it shows no entries until the caller supplies one.
   */
  @NonNull
  public final Spinner createdAtSpinner;

  /**
   * Typed as plain View, so bind accepts any widget under this id. Callers must cast it to reach
   * methods of a particular widget type.
   */
  @NonNull
  public final View filterBanType;

  @NonNull
  public final View filterHorecaBanType;

  /**
   * Only the layout is bound, not an inner edit text. The text is reached through
   * TextInputLayout.getEditText, which returns null if the layout has no edit text.
   */
  @NonNull
  public final TextInputLayout issueNumberInputLayout;

  @NonNull
  public final Spinner lastActivitySpinner;

  /**
   * Same erasure rule as assignedToInput: the ProfileListItem type argument is not checked when
   * bind assigns it.
   */
  @NonNull
  public final TokenCompleteTextView<ProfileListItem> reportedByInput;

  @NonNull
  public final SwitchMaterial reportedByMe;

  @NonNull
  public final MaterialButton resetButton;

  /**
   * The four status switches are separate views with no state shared between them here, so any mix
   * of them can be on at once.
   */
  @NonNull
  public final SwitchMaterial statusClosed;

  @NonNull
  public final SwitchMaterial statusInProgress;

  @NonNull
  public final SwitchMaterial statusOpen;

  @NonNull
  public final SwitchMaterial statusResolved;

  /**
   * The views arrive in the same order as the call at the end of bind. Many parameters share a
   * type (ten check boxes, six switches), so swapping two of the same type still compiles but
   * binds each field to the wrong view.
   */
  private FilterDialogBinding(@NonNull LinearLayout rootView, @NonNull TokenCompleteTextView<ProfileListItem> assignedToInput, @NonNull SwitchMaterial assignedToMe, @NonNull TextInputEditText categoryInput, @NonNull TextInputLayout categoryInputLayout, @NonNull MaterialCheckBox checkboxCho12Months, @NonNull MaterialCheckBox checkboxCho2Years, @NonNull MaterialCheckBox checkboxCho3Months, @NonNull MaterialCheckBox checkboxCho6Months, @NonNull MaterialCheckBox checkboxCollective, @NonNull MaterialCheckBox checkboxCollectiveLong, @NonNull MaterialCheckBox checkboxIho, @NonNull MaterialCheckBox checkboxIho3Months, @NonNull MaterialCheckBox checkboxIndividual, @NonNull MaterialCheckBox checkboxWarning, @NonNull MaterialButton clearButton, @NonNull Spinner createdAtSpinner, @NonNull View filterBanType, @NonNull View filterHorecaBanType, @NonNull TextInputLayout issueNumberInputLayout, @NonNull Spinner lastActivitySpinner, @NonNull TokenCompleteTextView<ProfileListItem> reportedByInput, @NonNull SwitchMaterial reportedByMe, @NonNull MaterialButton resetButton, @NonNull SwitchMaterial statusClosed, @NonNull SwitchMaterial statusInProgress, @NonNull SwitchMaterial statusOpen, @NonNull SwitchMaterial statusResolved) {
    this.rootView = rootView;
    this.assignedToInput = assignedToInput;
    this.assignedToMe = assignedToMe;
    this.categoryInput = categoryInput;
    this.categoryInputLayout = categoryInputLayout;
    this.checkboxCho12Months = checkboxCho12Months;
    this.checkboxCho2Years = checkboxCho2Years;
    this.checkboxCho3Months = checkboxCho3Months;
    this.checkboxCho6Months = checkboxCho6Months;
    this.checkboxCollective = checkboxCollective;
    this.checkboxCollectiveLong = checkboxCollectiveLong;
    this.checkboxIho = checkboxIho;
    this.checkboxIho3Months = checkboxIho3Months;
    this.checkboxIndividual = checkboxIndividual;
    this.checkboxWarning = checkboxWarning;
    this.clearButton = clearButton;
    this.createdAtSpinner = createdAtSpinner;
    this.filterBanType = filterBanType;
    this.filterHorecaBanType = filterHorecaBanType;
    this.issueNumberInputLayout = issueNumberInputLayout;
    this.lastActivitySpinner = lastActivitySpinner;
    this.reportedByInput = reportedByInput;
    this.reportedByMe = reportedByMe;
    this.resetButton = resetButton;
    this.statusClosed = statusClosed;
    this.statusInProgress = statusInProgress;
    this.statusOpen = statusOpen;
    this.statusResolved = statusResolved;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the dialog root has no container layout params and is left
   * unattached.
   */
  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Passing it with attachToRoot false lets
   * the inflater size the root for that parent without adding it twice.
   */
  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.filter_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs 27 lookups in a fixed order, with the id set before each one. The first null ends the
   * block, and its id is named in the exception; later ids are never checked.
   */
  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.assignedToInput;
      // The generic lookup casts to TokenCompleteTextView at this assignment. A view of another
      // type here throws ClassCastException instead of reaching the missing-view path.
      TokenCompleteTextView<ProfileListItem> assignedToInput = ViewBindings.findChildViewById(rootView, id);
      if (assignedToInput == null) {
        break missingId;
      }

      id = R.id.assignedToMe;
      SwitchMaterial assignedToMe = ViewBindings.findChildViewById(rootView, id);
      if (assignedToMe == null) {
        break missingId;
      }

      id = R.id.categoryInput;
      // categoryInput and categoryInputLayout are each looked up from rootView on their own.
      // Nothing here checks that one is nested inside the other.
      TextInputEditText categoryInput = ViewBindings.findChildViewById(rootView, id);
      if (categoryInput == null) {
        break missingId;
      }

      id = R.id.categoryInputLayout;
      TextInputLayout categoryInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryInputLayout == null) {
        break missingId;
      }

      id = R.id.checkboxCho12Months;
      // The check box lookups run in declaration order, so if checkboxCho12Months and
      // checkboxWarning are both missing, only checkboxCho12Months is reported.
      MaterialCheckBox checkboxCho12Months = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCho12Months == null) {
        break missingId;
      }

      id = R.id.checkboxCho2Years;
      MaterialCheckBox checkboxCho2Years = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCho2Years == null) {
        break missingId;
      }

      id = R.id.checkboxCho3Months;
      MaterialCheckBox checkboxCho3Months = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCho3Months == null) {
        break missingId;
      }

      id = R.id.checkboxCho6Months;
      MaterialCheckBox checkboxCho6Months = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCho6Months == null) {
        break missingId;
      }

      id = R.id.checkboxCollective;
      MaterialCheckBox checkboxCollective = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCollective == null) {
        break missingId;
      }

      id = R.id.checkboxCollectiveLong;
      MaterialCheckBox checkboxCollectiveLong = ViewBindings.findChildViewById(rootView, id);
      if (checkboxCollectiveLong == null) {
        break missingId;
      }

      id = R.id.checkboxIho;
      MaterialCheckBox checkboxIho = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIho == null) {
        break missingId;
      }

      id = R.id.checkboxIho3Months;
      MaterialCheckBox checkboxIho3Months = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIho3Months == null) {
        break missingId;
      }

      id = R.id.checkboxIndividual;
      MaterialCheckBox checkboxIndividual = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIndividual == null) {
        break missingId;
      }

      id = R.id.checkboxWarning;
      MaterialCheckBox checkboxWarning = ViewBindings.findChildViewById(rootView, id);
      if (checkboxWarning == null) {
        break missingId;
      }

      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.createdAtSpinner;
      // The assignment casts to Spinner, so a view of another type under this id throws
      // ClassCastException.
      Spinner createdAtSpinner = ViewBindings.findChildViewById(rootView, id);
      if (createdAtSpinner == null) {
        break missingId;
      }

      id = R.id.filterBanType;
      // Only presence is checked for this view, since the target type is View and the cast cannot
      // fail.
      View filterBanType = ViewBindings.findChildViewById(rootView, id);
      if (filterBanType == null) {
        break missingId;
      }

      id = R.id.filterHorecaBanType;
      View filterHorecaBanType = ViewBindings.findChildViewById(rootView, id);
      if (filterHorecaBanType == null) {
        break missingId;
      }

      id = R.id.issueNumberInputLayout;
      // Binds the layout itself. A missing inner field would not be caught by this lookup.
      TextInputLayout issueNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (issueNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.lastActivitySpinner;
      Spinner lastActivitySpinner = ViewBindings.findChildViewById(rootView, id);
      if (lastActivitySpinner == null) {
        break missingId;
      }

      id = R.id.reportedByInput;
      // Same unchecked item type as assignedToInput. Only the view's class is checked by the cast.
      TokenCompleteTextView<ProfileListItem> reportedByInput = ViewBindings.findChildViewById(rootView, id);
      if (reportedByInput == null) {
        break missingId;
      }

      id = R.id.reportedByMe;
      SwitchMaterial reportedByMe = ViewBindings.findChildViewById(rootView, id);
      if (reportedByMe == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.statusClosed;
      SwitchMaterial statusClosed = ViewBindings.findChildViewById(rootView, id);
      if (statusClosed == null) {
        break missingId;
      }

      id = R.id.statusInProgress;
      SwitchMaterial statusInProgress = ViewBindings.findChildViewById(rootView, id);
      if (statusInProgress == null) {
        break missingId;
      }

      id = R.id.statusOpen;
      SwitchMaterial statusOpen = ViewBindings.findChildViewById(rootView, id);
      if (statusOpen == null) {
        break missingId;
      }

      id = R.id.statusResolved;
      // The last of the 27 checks. Getting past it means every id was found.
      SwitchMaterial statusResolved = ViewBindings.findChildViewById(rootView, id);
      if (statusResolved == null) {
        break missingId;
      }
      // The arguments must stay in the constructor's parameter order. The cast throws
      // ClassCastException if rootView is not a LinearLayout.
      return new FilterDialogBinding((LinearLayout) rootView, assignedToInput, assignedToMe, categoryInput, categoryInputLayout, checkboxCho12Months, checkboxCho2Years, checkboxCho3Months, checkboxCho6Months, checkboxCollective, checkboxCollectiveLong, checkboxIho, checkboxIho3Months, checkboxIndividual, checkboxWarning, clearButton, createdAtSpinner, filterBanType, filterHorecaBanType, issueNumberInputLayout, lastActivitySpinner, reportedByInput, reportedByMe, resetButton, statusClosed, statusInProgress, statusOpen, statusResolved);
    }
    // getResourceName gives the package:type/entry name of the first missing id. It is joined to
    // the message with concat, and the result is thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
