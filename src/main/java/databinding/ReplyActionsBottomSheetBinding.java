// View binding for layout reply_actions_bottom_sheet.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the reply_actions_bottom_sheet root to three required MaterialButtons. Instances come only
 * from bind via the private constructor, so none of the button fields can be null.
 */
public final class ReplyActionsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton blockButton;

  @NonNull
  public final MaterialButton deleteButton;

  @NonNull
  public final MaterialButton reportButton;

  private ReplyActionsBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton blockButton, @NonNull MaterialButton deleteButton, @NonNull MaterialButton reportButton) {
    this.rootView = rootView;
    this.blockButton = blockButton;
    this.deleteButton = deleteButton;
    this.reportButton = reportButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root given to bind, as a LinearLayout.
    return rootView;
  }

  @NonNull
  public static ReplyActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so root layout params from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching is the separate addView
    // step.
    View root = inflater.inflate(R.layout.reply_actions_bottom_sheet, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent ends in NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyActionsBottomSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The buttons are found in the order block, delete, report. If deleteButton is missing, id
    // stays at R.id.deleteButton and reportButton is never looked up.
    missingId: {
      id = R.id.blockButton;
      MaterialButton blockButton = ViewBindings.findChildViewById(rootView, id);
      if (blockButton == null) {
        break missingId;
      }

      id = R.id.deleteButton;
      MaterialButton deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.reportButton;
      MaterialButton reportButton = ViewBindings.findChildViewById(rootView, id);
      if (reportButton == null) {
        break missingId;
      }
      // A root that is not a LinearLayout throws ClassCastException here, after the buttons are
      // found.
      return new ReplyActionsBottomSheetBinding((LinearLayout) rootView, blockButton, deleteButton, reportButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
