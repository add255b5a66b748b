// View binding for layout check_availability.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Wraps the check_availability layout. It exposes two Material buttons and two text input layouts
 * as final fields, which bind fills once.
 */
public final class CheckAvailabilityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  /**
   * This is the TextInputLayout wrapper rather than the text field, so the entered text has to be
   * read through its getEditText().
   */
  @NonNull
  public final TextInputLayout dateInput;

  @NonNull
  public final MaterialButton nowButton;

  @NonNull
  public final TextInputLayout timeInput;

  private CheckAvailabilityBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton confirmButton, @NonNull TextInputLayout dateInput, @NonNull MaterialButton nowButton, @NonNull TextInputLayout timeInput) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.dateInput = dateInput;
    this.nowButton = nowButton;
    this.timeInput = timeInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckAvailabilityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the addView branch is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckAvailabilityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, layout parameters come from it, but nothing is attached here; the
    // returned view is always the inflated layout root.
    View root = inflater.inflate(R.layout.check_availability, parent, false);
    // If attachToParent is true and parent is null, this call throws NullPointerException, so a
    // caller that asks to attach must pass a container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckAvailabilityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // IDs are checked in the order confirmButton, dateInput, nowButton, timeInput. The first one
    // not found ends the search and is the view named in the exception.
    missingId: {
      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dateInput;
      TextInputLayout dateInput = ViewBindings.findChildViewById(rootView, id);
      if (dateInput == null) {
        break missingId;
      }

      id = R.id.nowButton;
      MaterialButton nowButton = ViewBindings.findChildViewById(rootView, id);
      if (nowButton == null) {
        break missingId;
      }

      id = R.id.timeInput;
      TextInputLayout timeInput = ViewBindings.findChildViewById(rootView, id);
      if (timeInput == null) {
        break missingId;
      }
      // Runs only when all four lookups returned views; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new CheckAvailabilityBinding((LinearLayout) rootView, confirmButton, dateInput, nowButton, timeInput);
    }
    // Converts the ID saved in id into its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
