// View binding for layout outgoing_message.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Holds the eight identified views of the outgoing_message layout plus its LinearLayout root. bind
 * resolves every one of them, or throws, before an instance exists.
 */
public final class OutgoingMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView date;

  /**
   * Declared as a plain View, so the lookup accepts an element of any class under this id.
   */
  @NonNull
  public final View errorSending;

  @NonNull
  public final TextView message;

  @NonNull
  public final ProgressBar progressSending;

  @NonNull
  public final TextView time;

  /**
   * Private, so construction always goes through the null checks in bind.
   */
  private OutgoingMessageBinding(@NonNull LinearLayout rootView, @NonNull TextView accountName, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull TextView date, @NonNull View errorSending, @NonNull TextView message, @NonNull ProgressBar progressSending, @NonNull TextView time) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.date = date;
    this.errorSending = errorSending;
    this.message = message;
    this.progressSending = progressSending;
    this.time = time;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OutgoingMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the result is detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OutgoingMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the message root itself, which bind needs. The
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.outgoing_message, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so it must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OutgoingMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is updated before each search, so on a break it identifies the first missing view in the
    // order accountName through time.
    missingId: {
      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.companyLogo;
      ImageView companyLogo = ViewBindings.findChildViewById(rootView, id);
      if (companyLogo == null) {
        break missingId;
      }

      id = R.id.companyName;
      TextView companyName = ViewBindings.findChildViewById(rootView, id);
      if (companyName == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.errorSending;
      // Typed as View, this lookup cannot fail on class. Only absence of the id breaks out.
      View errorSending = ViewBindings.findChildViewById(rootView, id);
      if (errorSending == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progressSending;
      // A view with this id that is not a ProgressBar throws ClassCastException at this
      // assignment.
      ProgressBar progressSending = ViewBindings.findChildViewById(rootView, id);
      if (progressSending == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }
      // Runs only after all eight lookups returned non-null views. The cast requires a
      // LinearLayout root.
      return new OutgoingMessageBinding((LinearLayout) rootView, accountName, companyLogo, companyName, date, errorSending, message, progressSending, time);
    }
    // Turns the failing id into its resource name so the exception message can report which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
