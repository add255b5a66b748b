// View binding for layout turnover_write_step_fields.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the fields step of a turnover write flow, with company details and logo, deadline, period
 * and scheme text, and a RecyclerView. bind finds each view under the given root, and inflate
 * builds the layout and then hands its root to bind, so both paths apply the same checks.
 */
public final class TurnoverWriteStepFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyAddress;

  /**
   * bind loads no image into this ImageView; it only holds the reference found at the companyLogo
   * id.
   */
  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  @NonNull
  public final TextView deadline;

  @NonNull
  public final TextView periodName;

  /**
   * Like every RecyclerView, this one needs an adapter and a layout manager from the caller, since
   * bind sets neither.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView schemeName;

  /**
   * Private, so the only way to get a binding is bind, which has already checked each of the seven
   * views for null.
   */
  private TurnoverWriteStepFieldsBinding(@NonNull LinearLayout rootView, @NonNull TextView companyAddress, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull TextView deadline, @NonNull TextView periodName, @NonNull RecyclerView recyclerView, @NonNull TextView schemeName) {
    this.rootView = rootView;
    this.companyAddress = companyAddress;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.deadline = deadline;
    this.periodName = periodName;
    this.recyclerView = recyclerView;
    this.schemeName = schemeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverWriteStepFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the returned root has no parent and its
    // layout_ attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverWriteStepFieldsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; when attachToParent is true the
    // code adds it to parent itself, and a null parent then throws.
    View root = inflater.inflate(R.layout.turnover_write_step_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverWriteStepFieldsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A lookup that returns null breaks out of this block with id still set to that view's id. The
    // code after the block builds the message from it, so the exception names the first missing
    // view in this order.
    missingId: {
      id = R.id.companyAddress;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

      // The lookup is generic, and the assignment casts the result to ImageView, so another view
      // type at this id throws ClassCastException.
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

      id = R.id.deadline;
      TextView deadline = ViewBindings.findChildViewById(rootView, id);
      if (deadline == null) {
        break missingId;
      }

      id = R.id.periodName;
      TextView periodName = ViewBindings.findChildViewById(rootView, id);
      if (periodName == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.schemeName;
      TextView schemeName = ViewBindings.findChildViewById(rootView, id);
      if (schemeName == null) {
        break missingId;
      }
      // All seven views were found; the root is cast to LinearLayout, which fails for a root of
      // any other type.
      return new TurnoverWriteStepFieldsBinding((LinearLayout) rootView, companyAddress, companyLogo, companyName, deadline, periodName, recyclerView, schemeName);
    }
    // getResourceName gives the full package:id/entry name for the id that failed, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
