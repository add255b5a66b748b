// View binding for layout booking_create_step_confirm.xml, written by hand in the form the view binding generator gives.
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
 * Exposes the views of a booking_create_step_confirm layout: eleven plain views plus one nested
 * binding for the layout included under the priceField id.
 */
public final class BookingCreateStepConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountName;

  @NonNull
  public final TextView bookableName;

  @NonNull
  public final TextView bookingDate;

  @NonNull
  public final TextView bookingDuration;

  /**
   * Typed as plain View, unlike its text companion noticeNoteText; noticePolicy below is declared
   * the same way.
   */
  @NonNull
  public final View noticeNote;

  @NonNull
  public final TextView noticeNoteText;

  @NonNull
  public final View noticePolicy;

  @NonNull
  public final TextView noticePolicyText;

  /**
   * A PriceFieldBinding rather than a View, so callers reach the included layout's own views
   * through it instead of looking them up again.
   */
  @NonNull
  public final PriceFieldBinding priceField;

  @NonNull
  public final LinearLayout pricingInfoGroup;

  @NonNull
  public final TextView pricingInfoText;

  @NonNull
  public final LinearLayout reportTable;

  /**
   * Argument order must match the call at the end of bind; for priceField the wrapped binding is
   * passed, not the raw view found for that id.
   */
  private BookingCreateStepConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView accountName, @NonNull TextView bookableName, @NonNull TextView bookingDate, @NonNull TextView bookingDuration, @NonNull View noticeNote, @NonNull TextView noticeNoteText, @NonNull View noticePolicy, @NonNull TextView noticePolicyText, @NonNull PriceFieldBinding priceField, @NonNull LinearLayout pricingInfoGroup, @NonNull TextView pricingInfoText, @NonNull LinearLayout reportTable) {
    this.rootView = rootView;
    this.accountName = accountName;
    this.bookableName = bookableName;
    this.bookingDate = bookingDate;
    this.bookingDuration = bookingDuration;
    this.noticeNote = noticeNote;
    this.noticeNoteText = noticeNoteText;
    this.noticePolicy = noticePolicy;
    this.noticePolicyText = noticePolicyText;
    this.priceField = priceField;
    this.pricingInfoGroup = pricingInfoGroup;
    this.pricingInfoText = pricingInfoText;
    this.reportTable = reportTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingCreateStepConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingCreateStepConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the real attach happens below so that bind
    // receives the layout's root and not the parent.
    View root = inflater.inflate(R.layout.booking_create_step_confirm, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingCreateStepConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The block is left at the first lookup returning null, so later ids are never searched; of
    // twelve lookups, id then names exactly the one that failed.
    missingId: {
      id = R.id.accountName;
      TextView accountName = ViewBindings.findChildViewById(rootView, id);
      if (accountName == null) {
        break missingId;
      }

      id = R.id.bookableName;
      TextView bookableName = ViewBindings.findChildViewById(rootView, id);
      if (bookableName == null) {
        break missingId;
      }

      id = R.id.bookingDate;
      TextView bookingDate = ViewBindings.findChildViewById(rootView, id);
      if (bookingDate == null) {
        break missingId;
      }

      id = R.id.bookingDuration;
      TextView bookingDuration = ViewBindings.findChildViewById(rootView, id);
      if (bookingDuration == null) {
        break missingId;
      }

      id = R.id.noticeNote;
      View noticeNote = ViewBindings.findChildViewById(rootView, id);
      if (noticeNote == null) {
        break missingId;
      }

      id = R.id.noticeNoteText;
      TextView noticeNoteText = ViewBindings.findChildViewById(rootView, id);
      if (noticeNoteText == null) {
        break missingId;
      }

      id = R.id.noticePolicy;
      View noticePolicy = ViewBindings.findChildViewById(rootView, id);
      if (noticePolicy == null) {
        break missingId;
      }

      id = R.id.noticePolicyText;
      TextView noticePolicyText = ViewBindings.findChildViewById(rootView, id);
      if (noticePolicyText == null) {
        break missingId;
      }

      id = R.id.priceField;
      // Found like any other view, as a plain View, since it is bound through its own class below
      // rather than used directly.
      View priceField = ViewBindings.findChildViewById(rootView, id);
      if (priceField == null) {
        break missingId;
      }
      // Runs only once the view exists and before pricingInfoGroup is looked up, so the nested
      // binding is built in the middle of the sequence.
      PriceFieldBinding binding_priceField = PriceFieldBinding.bind(priceField);

      id = R.id.pricingInfoGroup;
      LinearLayout pricingInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (pricingInfoGroup == null) {
        break missingId;
      }

      id = R.id.pricingInfoText;
      TextView pricingInfoText = ViewBindings.findChildViewById(rootView, id);
      if (pricingInfoText == null) {
        break missingId;
      }

      id = R.id.reportTable;
      LinearLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }
      // Every local is non-null here because each was checked right after its lookup;
      // binding_priceField goes into the priceField slot.
      return new BookingCreateStepConfirmBinding((LinearLayout) rootView, accountName, bookableName, bookingDate, bookingDuration, noticeNote, noticeNoteText, noticePolicy, noticePolicyText, binding_priceField, pricingInfoGroup, pricingInfoText, reportTable);
    }
    // Example: if noticePolicyText is missing, the eight earlier lookups have passed, id holds
    // R.id.noticePolicyText, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
