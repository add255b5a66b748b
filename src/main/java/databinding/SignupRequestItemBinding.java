// View binding for layout signup_request_item.xml, written by hand in the form the view binding generator gives.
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
 * Binds the signup_request_item layout: date and request text, a company image, and
 * grantDenyAccess, which is held only as a plain View.
 */
public final class SignupRequestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  /**
   * Typed as View, so the lookup accepts whatever widget carries this ID, and callers get only
   * View methods without casting.
   */
  @NonNull
  public final View grantDenyAccess;

  @NonNull
  public final ImageView imageViewCompany;

  @NonNull
  public final TextView request;

  /**
   * Private, so instances come only from bind, where each argument has already been checked
   * against null.
   */
  private SignupRequestItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date, @NonNull View grantDenyAccess, @NonNull ImageView imageViewCompany, @NonNull TextView request) {
    this.rootView = rootView;
    this.date = date;
    this.grantDenyAccess = grantDenyAccess;
    this.imageViewCompany = imageViewCompany;
    this.request = request;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignupRequestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the caller supplies the container
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignupRequestItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater so that it returns the layout root itself, which bind
    // can search and cast.
    View root = inflater.inflate(R.layout.signup_request_item, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true; a null parent here throws NullPointerException before
      // any lookup.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignupRequestItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The four lookups run in the order date, grantDenyAccess, imageViewCompany, request; each
      // overwrites id first, so a break leaves id naming the view not found.
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // grantDenyAccess is found by ID alone; because its type is View, any widget in the layout
      // with this ID passes.
      id = R.id.grantDenyAccess;
      View grantDenyAccess = ViewBindings.findChildViewById(rootView, id);
      if (grantDenyAccess == null) {
        break missingId;
      }

      id = R.id.imageViewCompany;
      ImageView imageViewCompany = ViewBindings.findChildViewById(rootView, id);
      if (imageViewCompany == null) {
        break missingId;
      }

      id = R.id.request;
      TextView request = ViewBindings.findChildViewById(rootView, id);
      if (request == null) {
        break missingId;
      }
      // Reached only when all four lookups returned views; the root cast throws ClassCastException
      // if the layout root is not a LinearLayout.
      return new SignupRequestItemBinding((LinearLayout) rootView, date, grantDenyAccess, imageViewCompany, request);
    }
    // If date and grantDenyAccess exist but imageViewCompany does not, the search stops there and
    // the message names imageViewCompany even if request is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
