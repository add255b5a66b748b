// View binding for layout dialog_select_slots.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the LinearLayout root of dialog_select_slots to its nine required children: four buttons,
 * two progress bars, a RecyclerView and two labels. Instances exist only through inflate or bind,
 * since the constructor is private.
 */
public final class DialogSelectSlotsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four MaterialButton fields is looked up separately, so a layout that lacks any one
   * of them fails in bind rather than later.
   */
  @NonNull
  public final MaterialButton dateButton;

  /**
   * loadingOverlay and progress are two distinct ProgressBar views with their own ids. Both must
   * be present for bind to succeed.
   */
  @NonNull
  public final ProgressBar loadingOverlay;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final MaterialButton previousButton;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton resetButton;

  @NonNull
  public final TextView selectionLabel;

  @NonNull
  public final TextView slotsLabel;

  /**
   * Assigns the views in the same order bind finds them; bind has already done every null check.
   */
  private DialogSelectSlotsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton dateButton, @NonNull ProgressBar loadingOverlay, @NonNull MaterialButton nextButton, @NonNull MaterialButton previousButton, @NonNull ProgressBar progress, @NonNull RecyclerView recyclerView, @NonNull MaterialButton resetButton, @NonNull TextView selectionLabel, @NonNull TextView slotsLabel) {
    this.rootView = rootView;
    this.dateButton = dateButton;
    this.loadingOverlay = loadingOverlay;
    this.nextButton = nextButton;
    this.previousButton = previousButton;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.resetButton = resetButton;
    this.selectionLabel = selectionLabel;
    this.slotsLabel = slotsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout params from a container are not applied at this point.
   */
  @NonNull
  public static DialogSelectSlotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent but with attach false, so the layout params fit the parent; the root
   * is added only when attachToParent is true. Passing true with a null parent makes
   * parent.addView throw NullPointerException.
   */
  @NonNull
  public static DialogSelectSlotsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_slots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine ids in field order, from dateButton through slotsLabel, and stops at the first
   * absent one. Each result is assigned to a typed local, so a view of the wrong class fails with
   * ClassCastException. A root that is not a LinearLayout fails the final cast.
   */
  @NonNull
  public static DialogSelectSlotsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Setting id before the lookup means that a break leaves id holding the id of the view that
      // could not be found.
      id = R.id.dateButton;
      MaterialButton dateButton = ViewBindings.findChildViewById(rootView, id);
      if (dateButton == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ProgressBar loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.previousButton;
      MaterialButton previousButton = ViewBindings.findChildViewById(rootView, id);
      if (previousButton == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The RecyclerView is only located here. Adapters and layout managers are not set by this
      // binding.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetButton;
      MaterialButton resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.selectionLabel;
      TextView selectionLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectionLabel == null) {
        break missingId;
      }

      id = R.id.slotsLabel;
      TextView slotsLabel = ViewBindings.findChildViewById(rootView, id);
      if (slotsLabel == null) {
        break missingId;
      }
      return new DialogSelectSlotsBinding((LinearLayout) rootView, dateButton, loadingOverlay, nextButton, previousButton, progress, recyclerView, resetButton, selectionLabel, slotsLabel);
    }
    // Converts the remembered id into its full resource name for the exception text. This line is
    // reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
