// View binding for layout booking_create_step_questions.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Wraps a booking_create_step_questions layout: four text views, a slotsFeedback view of plain
 * View type and a RecyclerView, all looked up once in bind.
 */
public final class BookingCreateStepQuestionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView calculatedText;

  @NonNull
  public final TextView pricingInfo;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView slotDate;

  /**
   * Plain View type, so any kind of view may carry this id.
   */
  @NonNull
  public final View slotsFeedback;

  /**
   * Only the RecyclerView itself is held; its rows come from whatever adapter a caller sets, not
   * from this class.
   */
  @NonNull
  public final RecyclerView turnoverQuestionRecycler;

  /**
   * Private, so a binding with any null field cannot be built from outside; only bind creates
   * instances.
   */
  private BookingCreateStepQuestionsBinding(@NonNull LinearLayout rootView, @NonNull TextView calculatedText, @NonNull TextView pricingInfo, @NonNull TextView rateText, @NonNull TextView slotDate, @NonNull View slotsFeedback, @NonNull RecyclerView turnoverQuestionRecycler) {
    this.rootView = rootView;
    this.calculatedText = calculatedText;
    this.pricingInfo = pricingInfo;
    this.rateText = rateText;
    this.slotDate = slotDate;
    this.slotsFeedback = slotsFeedback;
    this.turnoverQuestionRecycler = turnoverQuestionRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCreateStepQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCreateStepQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here so the returned root is the layout's own view; the parent, when given,
    // only shapes its layout params.
    View root = inflater.inflate(R.layout.booking_create_step_questions, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCreateStepQuestionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order; when one returns null the block is left at once and the id set
    // just before it is the one reported.
    missingId: {
      id = R.id.calculatedText;
      TextView calculatedText = ViewBindings.findChildViewById(rootView, id);
      if (calculatedText == null) {
        break missingId;
      }

      id = R.id.pricingInfo;
      TextView pricingInfo = ViewBindings.findChildViewById(rootView, id);
      if (pricingInfo == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.slotDate;
      TextView slotDate = ViewBindings.findChildViewById(rootView, id);
      if (slotDate == null) {
        break missingId;
      }

      id = R.id.slotsFeedback;
      View slotsFeedback = ViewBindings.findChildViewById(rootView, id);
      if (slotsFeedback == null) {
        break missingId;
      }

      id = R.id.turnoverQuestionRecycler;
      // The generic lookup takes RecyclerView from the assignment, so a view of another type under
      // this id throws ClassCastException here instead of giving null.
      RecyclerView turnoverQuestionRecycler = ViewBindings.findChildViewById(rootView, id);
      if (turnoverQuestionRecycler == null) {
        break missingId;
      }
      // The root cast requires the layout's root element to be a LinearLayout.
      return new BookingCreateStepQuestionsBinding((LinearLayout) rootView, calculatedText, pricingInfo, rateText, slotDate, slotsFeedback, turnoverQuestionRecycler);
    }
    // Converts the failed int id to its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
