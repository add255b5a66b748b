// View binding for layout event_card.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the LinearLayout root of event_card to four required MaterialButtons and three TextViews.
 * The private constructor means instances come only from inflate or bind, with every view already
 * found.
 */
public final class EventCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each of the four button fields has its own id, so the layout must contain all four for bind to
   * return.
   */
  @NonNull
  public final MaterialButton buttonAddGuests;

  @NonNull
  public final MaterialButton buttonOverflow;

  @NonNull
  public final MaterialButton buttonSignUp;

  @NonNull
  public final MaterialButton buttonViewMyRegistrations;

  /**
   * The three TextView fields are required too. Any of them missing makes bind throw before an
   * instance is created.
   */
  @NonNull
  public final TextView eventInfoTextView;

  @NonNull
  public final TextView eventStatusTextView;

  @NonNull
  public final TextView signedUpTextView;

  /**
   * Copies the references in the order bind checked them; no null checks repeat here.
   */
  private EventCardBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton buttonAddGuests, @NonNull MaterialButton buttonOverflow, @NonNull MaterialButton buttonSignUp, @NonNull MaterialButton buttonViewMyRegistrations, @NonNull TextView eventInfoTextView, @NonNull TextView eventStatusTextView, @NonNull TextView signedUpTextView) {
    this.rootView = rootView;
    this.buttonAddGuests = buttonAddGuests;
    this.buttonOverflow = buttonOverflow;
    this.buttonSignUp = buttonSignUp;
    this.buttonViewMyRegistrations = buttonViewMyRegistrations;
    this.eventInfoTextView = eventInfoTextView;
    this.eventStatusTextView = eventStatusTextView;
    this.signedUpTextView = signedUpTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root carries no container layout params until it is added
   * somewhere.
   */
  @NonNull
  public static EventCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater for layout params while attach stays false, then the root is
   * added only when attachToParent is true. Passing true with a null parent throws
   * NullPointerException from addView.
   */
  @NonNull
  public static EventCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.event_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs seven lookups in the order buttonAddGuests, buttonOverflow, buttonSignUp,
   * buttonViewMyRegistrations, eventInfoTextView, eventStatusTextView, signedUpTextView. The first
   * one not found is the one reported. Each result is assigned to a typed local, so a view of
   * another class fails with ClassCastException, and the root must be a LinearLayout.
   */
  @NonNull
  public static EventCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id is set before each lookup so the failure path after the block can name exactly which
      // view was absent.
      id = R.id.buttonAddGuests;
      MaterialButton buttonAddGuests = ViewBindings.findChildViewById(rootView, id);
      if (buttonAddGuests == null) {
        break missingId;
      }

      id = R.id.buttonOverflow;
      MaterialButton buttonOverflow = ViewBindings.findChildViewById(rootView, id);
      if (buttonOverflow == null) {
        break missingId;
      }

      id = R.id.buttonSignUp;
      MaterialButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.buttonViewMyRegistrations;
      MaterialButton buttonViewMyRegistrations = ViewBindings.findChildViewById(rootView, id);
      if (buttonViewMyRegistrations == null) {
        break missingId;
      }

      id = R.id.eventInfoTextView;
      TextView eventInfoTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventInfoTextView == null) {
        break missingId;
      }

      id = R.id.eventStatusTextView;
      TextView eventStatusTextView = ViewBindings.findChildViewById(rootView, id);
      if (eventStatusTextView == null) {
        break missingId;
      }

      id = R.id.signedUpTextView;
      TextView signedUpTextView = ViewBindings.findChildViewById(rootView, id);
      if (signedUpTextView == null) {
        break missingId;
      }
      return new EventCardBinding((LinearLayout) rootView, buttonAddGuests, buttonOverflow, buttonSignUp, buttonViewMyRegistrations, eventInfoTextView, eventStatusTextView, signedUpTextView);
    }
    // Only reached by a break. The remembered id becomes its resource name in the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
