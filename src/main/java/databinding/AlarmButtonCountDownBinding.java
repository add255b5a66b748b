// View binding for layout alarm_button_count_down.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.ixretec.ixretec.R;

/**
 * Binds alarm_button_count_down, whose views are inflated straight into a caller's container. The
 * binding's root is that container rather than a view of its own.
 */
public final class AlarmButtonCountDownBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View cancelHint;

  @NonNull
  public final MaterialButton countdownButton;

  @NonNull
  public final SwitchMaterial testSwitch;

  private AlarmButtonCountDownBinding(@NonNull View rootView, @NonNull View cancelHint, @NonNull MaterialButton countdownButton, @NonNull SwitchMaterial testSwitch) {
    this.rootView = rootView;
    this.cancelHint = cancelHint;
    this.countdownButton = countdownButton;
    this.testSwitch = testSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate because the layout must go into a parent. inflater.inflate with a
   * parent attaches the content to it, and bind then runs against parent itself.
   */
  @NonNull
  public static AlarmButtonCountDownBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" before anything is inflated, because the annotation
    // alone does not stop a null argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.alarm_button_count_down, parent);
    return bind(parent);
  }

  @NonNull
  public static AlarmButtonCountDownBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups scan all of the root's children, not only those this layout added. A view with
    // the same id already earlier in the container can be bound instead. The first absent id among
    // cancelHint, countdownButton and testSwitch is named in the exception.
    missingId: {
      id = R.id.cancelHint;
      View cancelHint = ViewBindings.findChildViewById(rootView, id);
      if (cancelHint == null) {
        break missingId;
      }

      id = R.id.countdownButton;
      MaterialButton countdownButton = ViewBindings.findChildViewById(rootView, id);
      if (countdownButton == null) {
        break missingId;
      }

      id = R.id.testSwitch;
      SwitchMaterial testSwitch = ViewBindings.findChildViewById(rootView, id);
      if (testSwitch == null) {
        break missingId;
      }
      // The root stays a plain View, so no cast of the root can fail here.
      return new AlarmButtonCountDownBinding((View) rootView, cancelHint, countdownButton, testSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
