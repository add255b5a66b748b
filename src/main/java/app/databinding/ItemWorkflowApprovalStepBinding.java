// View binding for layout item_workflow_approval_step.xml, written by hand in the form the view binding generator gives.
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Gives typed access to the three views of one workflow approval step row; the root and all three
 * fields are fixed at construction and are non-null for any binding that bind returns.
 */
public final class ItemWorkflowApprovalStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView detailsText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView statusIcon;

  private ItemWorkflowApprovalStepBinding(@NonNull LinearLayout rootView, @NonNull TextView detailsText, @NonNull TextView nameText, @NonNull ImageView statusIcon) {
    this.rootView = rootView;
    this.detailsText = detailsText;
    this.nameText = nameText;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkflowApprovalStepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWorkflowApprovalStepBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached here even when the caller asks for it, so bind sees the row's own
    // LinearLayout; attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_workflow_approval_step, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkflowApprovalStepBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id before searching, so breaking out of this block leaves the id of
    // the first missing view; with detailsText present and nameText absent, the message names
    // nameText and statusIcon is never looked up.
    missingId: {
      id = R.id.detailsText;
      TextView detailsText = ViewBindings.findChildViewById(rootView, id);
      if (detailsText == null) {
        break missingId;
      }

      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }
      // Only reached when all three views were found; the root must be a LinearLayout for the cast
      // to hold.
      return new ItemWorkflowApprovalStepBinding((LinearLayout) rootView, detailsText, nameText, statusIcon);
    }
    // The numeric id is turned into its resource name so the exception tells which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
