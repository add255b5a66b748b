// View binding for layout dialog_targeting_dropdown.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;
import com.ixretec.ixretec.R;

/**
 * Binds the LinearLayout root of dialog_targeting_dropdown to nine required children, including
 * the custom MessageWriteSummaryLine view. Construction is private, so every instance comes from
 * inflate or bind with all views already checked.
 */
public final class DialogTargetingDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton clearButton;

  /**
   * Stored as a MaterialButtonToggleGroup, so the view under this id in the layout must be that
   * class or a subclass, or bind throws ClassCastException on assignment.
   */
  @NonNull
  public final MaterialButtonToggleGroup modeToggleGroup;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a separate LinearLayout found by its own id, not the root view, even though both have
   * the same type.
   */
  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Declared as the androidx.appcompat SearchView, so a framework android.widget.SearchView under
   * this id would fail the assignment in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final MaterialButton selectButton;

  @NonNull
  public final TextView summaryDetails;

  @NonNull
  public final TextView summaryHeadline;

  /**
   * Typed as the app's own MessageWriteSummaryLine class, so the layout must use that class under
   * this id.
   */
  @NonNull
  public final MessageWriteSummaryLine summaryLine;

  /**
   * Copies the references that bind has already verified as non-null; it does no work of its own.
   */
  private DialogTargetingDropdownBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton clearButton, @NonNull MaterialButtonToggleGroup modeToggleGroup, @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchContainer, @NonNull SearchView searchView, @NonNull MaterialButton selectButton, @NonNull TextView summaryDetails, @NonNull TextView summaryHeadline, @NonNull MessageWriteSummaryLine summaryLine) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.modeToggleGroup = modeToggleGroup;
    this.recyclerView = recyclerView;
    this.searchContainer = searchContainer;
    this.searchView = searchView;
    this.selectButton = selectButton;
    this.summaryDetails = summaryDetails;
    this.summaryHeadline = summaryHeadline;
    this.summaryLine = summaryLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root gets no container layout params until some caller attaches
   * it.
   */
  @NonNull
  public static DialogTargetingDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater for layout params while attach stays false, and addView
   * runs only when attachToParent is true. If attachToParent is true and parent is null, addView
   * throws NullPointerException.
   */
  @NonNull
  public static DialogTargetingDropdownBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_targeting_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs nine lookups in the order clearButton, modeToggleGroup, recyclerView, searchContainer,
   * searchView, selectButton, summaryDetails, summaryHeadline, summaryLine. The first null breaks
   * out of the block, and that is the one the exception reports. The root itself must be a
   * LinearLayout.
   */
  @NonNull
  public static DialogTargetingDropdownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is updated before every lookup so that the failure path after the block can name the
      // missing view.
      id = R.id.clearButton;
      MaterialButton clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.modeToggleGroup;
      MaterialButtonToggleGroup modeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeToggleGroup == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectButton;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      id = R.id.summaryDetails;
      TextView summaryDetails = ViewBindings.findChildViewById(rootView, id);
      if (summaryDetails == null) {
        break missingId;
      }

      id = R.id.summaryHeadline;
      TextView summaryHeadline = ViewBindings.findChildViewById(rootView, id);
      if (summaryHeadline == null) {
        break missingId;
      }

      id = R.id.summaryLine;
      MessageWriteSummaryLine summaryLine = ViewBindings.findChildViewById(rootView, id);
      if (summaryLine == null) {
        break missingId;
      }
      return new DialogTargetingDropdownBinding((LinearLayout) rootView, clearButton, modeToggleGroup, recyclerView, searchContainer, searchView, selectButton, summaryDetails, summaryHeadline, summaryLine);
    }
    // Reached only after a break. The resource name of the last id tried becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
