// View binding for layout request_forms_service_description.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Holds the root and both child views of the request_forms_service_description layout once they
 * have been found, so callers read the fields instead of searching the view tree again.
 */
public final class RequestFormsServiceDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView noteTextView;

  @NonNull
  public final TextView serviceNameView;

  /**
   * The constructor is private, so bind is the only way to build an instance, and that is what
   * keeps every field non-null.
   */
  private RequestFormsServiceDescriptionBinding(@NonNull LinearLayout rootView, @NonNull TextView noteTextView, @NonNull TextView serviceNameView) {
    this.rootView = rootView;
    this.noteTextView = noteTextView;
    this.serviceNameView = serviceNameView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestFormsServiceDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, so the caller
    // must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestFormsServiceDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with true it would return the parent
    // instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.request_forms_service_description, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, and a null parent then throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestFormsServiceDescriptionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id always holds the last ID tried, so after a break it still names the view that was
      // absent.
      id = R.id.noteTextView;
      TextView noteTextView = ViewBindings.findChildViewById(rootView, id);
      if (noteTextView == null) {
        break missingId;
      }

      id = R.id.serviceNameView;
      TextView serviceNameView = ViewBindings.findChildViewById(rootView, id);
      if (serviceNameView == null) {
        break missingId;
      }
      // The cast runs only after both lookups succeed, and it throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new RequestFormsServiceDescriptionBinding((LinearLayout) rootView, noteTextView, serviceNameView);
    }
    // getResourceName turns the numeric ID into a name of the form package:id/serviceNameView; if
    // noteTextView is found but serviceNameView is not, the message names serviceNameView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
