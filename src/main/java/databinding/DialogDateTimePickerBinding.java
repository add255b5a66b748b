// View binding for layout dialog_date_time_picker.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Binds the dialog_date_time_picker layout: two plain views under the ids cancel and confirm, and
 * two TextInputLayout fields under date and time, all inside a LinearLayout root. inflate creates
 * the views and passes the root to bind. bind resolves the four ids in order and either builds the
 * binding or throws a NullPointerException naming the first id it could not find.
 */
public final class DialogDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Plain View type, so any widget with this id satisfies the lookup; confirm is declared the same
   * way.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final View confirm;

  @NonNull
  public final TextInputLayout date;

  @NonNull
  public final TextInputLayout time;

  /**
   * Private; bind is the only caller and passes only views it found.
   */
  private DialogDateTimePickerBinding(@NonNull LinearLayout rootView, @NonNull View cancel, @NonNull View confirm, @NonNull TextInputLayout date, @NonNull TextInputLayout time) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.date = date;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDateTimePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred so that the layout's own root reaches bind; addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_date_time_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDateTimePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id first. For example, if confirm is missing, cancel is found, id
    // stays R.id.confirm, and date and time are never looked up.
    missingId: {
      id = R.id.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      View confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.date;
      TextInputLayout date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.time;
      TextInputLayout time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // Reached only when all four lookups succeed. The cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new DialogDateTimePickerBinding((LinearLayout) rootView, cancel, confirm, date, time);
    }
    // The id from the failed step becomes a readable package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
