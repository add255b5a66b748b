// View binding for layout dialog_quick_reply.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Holds the LinearLayout root of dialog_quick_reply and the four child views that layout must
 * contain. The constructor is private, so instances come only from inflate or bind, and bind has
 * already checked that every field is non-null.
 */
public final class DialogQuickReplyBinding implements ViewBinding {
  /**
   * Kept private and handed out through getRoot, which returns it typed as LinearLayout rather
   * than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextInputLayout inputQuickReply;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * Stores the views exactly as bind found them. No further checks happen here, because bind has
   * already rejected any missing view.
   */
  private DialogQuickReplyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelButton, @NonNull TextInputLayout inputQuickReply, @NonNull ProgressBar progressBar, @NonNull MaterialButton submitButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.inputQuickReply = inputQuickReply;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root has no layout params from a container until some caller
   * adds it to one.
   */
  @NonNull
  public static DialogQuickReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root gets layout params matching that container,
   * while attaching is left to the explicit addView. Calling this with attachToParent true and a
   * null parent throws NullPointerException from parent.addView.
   */
  @NonNull
  public static DialogQuickReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_quick_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up cancelButton, inputQuickReply, progressBar and submitButton in that order; only the
   * first one missing is reported. A root that is not a LinearLayout fails the cast with
   * ClassCastException.
   */
  @NonNull
  public static DialogQuickReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is assigned before each lookup, so after break missingId it still names the view that
      // was not found.
      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.inputQuickReply;
      TextInputLayout inputQuickReply = ViewBindings.findChildViewById(rootView, id);
      if (inputQuickReply == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }
      return new DialogQuickReplyBinding((LinearLayout) rootView, cancelButton, inputQuickReply, progressBar, submitButton);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
