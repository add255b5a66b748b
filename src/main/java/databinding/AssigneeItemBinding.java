// View binding for layout assignee_item.xml, written by hand in the form the view binding generator gives.
package databinding;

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
 * Holds the logo image and the name, email and phone text views of one assignee_item layout. Every
 * field is non-null once bind returns.
 */
public final class AssigneeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewReporterLogo;

  @NonNull
  public final TextView textViewReporterEmail;

  @NonNull
  public final TextView textViewReporterName;

  @NonNull
  public final TextView textViewReporterPhone;

  private AssigneeItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageViewReporterLogo, @NonNull TextView textViewReporterEmail, @NonNull TextView textViewReporterName, @NonNull TextView textViewReporterPhone) {
    this.rootView = rootView;
    this.imageViewReporterLogo = imageViewReporterLogo;
    this.textViewReporterEmail = textViewReporterEmail;
    this.textViewReporterName = textViewReporterName;
    this.textViewReporterPhone = textViewReporterPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AssigneeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root when asked.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AssigneeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.assignee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated assignee_item root. The root must be a LinearLayout, because the
   * return casts it after all lookups.
   */
  @NonNull
  public static AssigneeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A miss breaks out with id set, so when several views are absent the exception names the
    // first one in the order logo, email, name, phone.
    missingId: {
      id = R.id.imageViewReporterLogo;
      // The result is cast to ImageView, so a view with this id of another type throws
      // ClassCastException instead of the missing-id exception.
      ImageView imageViewReporterLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReporterLogo == null) {
        break missingId;
      }

      id = R.id.textViewReporterEmail;
      TextView textViewReporterEmail = ViewBindings.findChildViewById(rootView, id);
      if (textViewReporterEmail == null) {
        break missingId;
      }

      id = R.id.textViewReporterName;
      TextView textViewReporterName = ViewBindings.findChildViewById(rootView, id);
      if (textViewReporterName == null) {
        break missingId;
      }

      id = R.id.textViewReporterPhone;
      TextView textViewReporterPhone = ViewBindings.findChildViewById(rootView, id);
      if (textViewReporterPhone == null) {
        break missingId;
      }
      return new AssigneeItemBinding((LinearLayout) rootView, imageViewReporterLogo, textViewReporterEmail, textViewReporterName, textViewReporterPhone);
    }
    // For example, a row layout without the phone view throws "Missing required view with ID: "
    // followed by the resource name of R.id.textViewReporterPhone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
