// View binding for layout location_and_time.xml, written by hand in the form the view binding generator gives.
package app.databinding;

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
 * Gives typed access to the date, time and place input layouts of the location and time section;
 * it is used on its own or nested inside other bindings that include this layout.
 */
public final class LocationAndTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names follow the view ids in the layout, so renaming an id changes the field name as
   * well.
   */
  @NonNull
  public final TextInputLayout dateLayout;

  @NonNull
  public final TextInputLayout editTextMessagWhere;

  @NonNull
  public final TextInputLayout timeLayout;

  private LocationAndTimeBinding(@NonNull LinearLayout rootView, @NonNull TextInputLayout dateLayout, @NonNull TextInputLayout editTextMessagWhere, @NonNull TextInputLayout timeLayout) {
    this.rootView = rootView;
    this.dateLayout = dateLayout;
    this.editTextMessagWhere = editTextMessagWhere;
    this.timeLayout = timeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationAndTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationAndTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params while bind still gets the
    // section's own root; the manual addView below runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.location_and_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationAndTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go in a fixed order and stop at the first miss, leaving that view's id in id; if
    // dateLayout is missing the message names it even when the other two are missing too.
    missingId: {
      id = R.id.dateLayout;
      TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
      if (dateLayout == null) {
        break missingId;
      }

      id = R.id.editTextMessagWhere;
      TextInputLayout editTextMessagWhere = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagWhere == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      TextInputLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }
      // All three input layouts were found; the cast requires the section root to be a
      // LinearLayout.
      return new LocationAndTimeBinding((LinearLayout) rootView, dateLayout, editTextMessagWhere, timeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Turns the id left by the break into its resource name for the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
