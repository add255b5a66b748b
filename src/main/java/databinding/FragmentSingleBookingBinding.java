// View binding for layout fragment_single_booking.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the single booking screen: booking details, labels, approve and reject buttons, notices,
 * an included top bar and an included bookable details block, all required under a LinearLayout
 * root. Every field is final and set once in the private constructor, which only bind calls.
 */
public final class FragmentSingleBookingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountNameTextView;

  /**
   * Typed as plain View: any view with this id satisfies bind, and callers get only the View API
   * without a cast.
   */
  @NonNull
  public final View approvalButtons;

  /**
   * approveActionMaterialButton and rejectActionMaterialButton must both be MaterialButtons; a
   * view with either id that is not one fails the typed lookup with ClassCastException.
   */
  @NonNull
  public final MaterialButton approveActionMaterialButton;

  /**
   * An included block held as its own binding; its inner views are reached through this object,
   * not from the root.
   */
  @NonNull
  public final BookableDetailsBinding bookableDetails;

  /**
   * Looked up in this layout directly, not through the bookableDetails binding.
   */
  @NonNull
  public final TextView bookableDetailsPrice;

  @NonNull
  public final TextView bookingDateLabel;

  @NonNull
  public final TextView bookingDay;

  @NonNull
  public final TextView bookingDayLabel;

  @NonNull
  public final TextView bookingDuration;

  @NonNull
  public final TextView bookingEndDateLabel;

  @NonNull
  public final TextView bookingEndDayLabel;

  @NonNull
  public final TextView bookingId;

  @NonNull
  public final TextView headerTitleLabel;

  @NonNull
  public final TextView noteLabel;

  /**
   * noticeNote and noticePolicy are plain Views like approvalButtons, while noteLabel and
   * policyLabel are separate TextView fields.
   */
  @NonNull
  public final View noticeNote;

  @NonNull
  public final View noticePolicy;

  @NonNull
  public final TextView policyLabel;

  /**
   * priceRow and statusRow are TextViews despite the row names; bind requires the views with those
   * ids to be TextViews.
   */
  @NonNull
  public final TextView priceRow;

  @NonNull
  public final MaterialButton rejectActionMaterialButton;

  @NonNull
  public final LinearLayout reportTable;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusRow;

  /**
   * A child found by id here, not the root, since the root is a LinearLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * The top bar include, kept as its binding.
   */
  @NonNull
  public final TopBarBinding topBar;

  /**
   * Most parameters are TextViews, so passing two in swapped order still compiles; bind must keep
   * arguments in this exact order.
   */
  private FragmentSingleBookingBinding(@NonNull LinearLayout rootView, @NonNull TextView accountNameTextView, @NonNull View approvalButtons, @NonNull MaterialButton approveActionMaterialButton, @NonNull BookableDetailsBinding bookableDetails, @NonNull TextView bookableDetailsPrice, @NonNull TextView bookingDateLabel, @NonNull TextView bookingDay, @NonNull TextView bookingDayLabel, @NonNull TextView bookingDuration, @NonNull TextView bookingEndDateLabel, @NonNull TextView bookingEndDayLabel, @NonNull TextView bookingId, @NonNull TextView headerTitleLabel, @NonNull TextView noteLabel, @NonNull View noticeNote, @NonNull View noticePolicy, @NonNull TextView policyLabel, @NonNull TextView priceRow, @NonNull MaterialButton rejectActionMaterialButton, @NonNull LinearLayout reportTable, @NonNull TextView status, @NonNull TextView statusRow, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TopBarBinding topBar) {
    this.rootView = rootView;
    this.accountNameTextView = accountNameTextView;
    this.approvalButtons = approvalButtons;
    this.approveActionMaterialButton = approveActionMaterialButton;
    this.bookableDetails = bookableDetails;
    this.bookableDetailsPrice = bookableDetailsPrice;
    this.bookingDateLabel = bookingDateLabel;
    this.bookingDay = bookingDay;
    this.bookingDayLabel = bookingDayLabel;
    this.bookingDuration = bookingDuration;
    this.bookingEndDateLabel = bookingEndDateLabel;
    this.bookingEndDayLabel = bookingEndDayLabel;
    this.bookingId = bookingId;
    this.headerTitleLabel = headerTitleLabel;
    this.noteLabel = noteLabel;
    this.noticeNote = noticeNote;
    this.noticePolicy = noticePolicy;
    this.policyLabel = policyLabel;
    this.priceRow = priceRow;
    this.rejectActionMaterialButton = rejectActionMaterialButton;
    this.reportTable = reportTable;
    this.status = status;
    this.statusRow = statusRow;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.topBar = topBar;
  }

  /**
   * Returns the root passed to bind, already cast to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSingleBookingBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no container layout params, not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSingleBookingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so bind gets the layout's own root; a given parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_single_booking, parent, false);
    // Passing true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, including one inflated elsewhere; it fails with NullPointerException for a
   * missing child or ClassCastException for a child or root of the wrong type.
   */
  @NonNull
  public static FragmentSingleBookingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The 24 checks run in alphabetical order of field name, and the first null ends the search,
    // so with several views absent only the alphabetically first is named. For example, with
    // bookingDay and status both missing, the break happens at bookingDay and status is never
    // looked up.
    missingId: {
      id = R.id.accountNameTextView;
      TextView accountNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (accountNameTextView == null) {
        break missingId;
      }

      id = R.id.approvalButtons;
      // A View-typed lookup accepts any view with this id, so this check only fails when the id is
      // absent.
      View approvalButtons = ViewBindings.findChildViewById(rootView, id);
      if (approvalButtons == null) {
        break missingId;
      }

      id = R.id.approveActionMaterialButton;
      MaterialButton approveActionMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (approveActionMaterialButton == null) {
        break missingId;
      }

      id = R.id.bookableDetails;
      View bookableDetails = ViewBindings.findChildViewById(rootView, id);
      if (bookableDetails == null) {
        break missingId;
      }
      // The included block is bound as soon as its root is found; later failures drop this binding
      // with the rest.
      BookableDetailsBinding binding_bookableDetails = BookableDetailsBinding.bind(bookableDetails);

      id = R.id.bookableDetailsPrice;
      TextView bookableDetailsPrice = ViewBindings.findChildViewById(rootView, id);
      if (bookableDetailsPrice == null) {
        break missingId;
      }

      id = R.id.bookingDateLabel;
      TextView bookingDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateLabel == null) {
        break missingId;
      }

      id = R.id.bookingDay;
      TextView bookingDay = ViewBindings.findChildViewById(rootView, id);
      if (bookingDay == null) {
        break missingId;
      }

      id = R.id.bookingDayLabel;
      TextView bookingDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingDayLabel == null) {
        break missingId;
      }

      id = R.id.bookingDuration;
      TextView bookingDuration = ViewBindings.findChildViewById(rootView, id);
      if (bookingDuration == null) {
        break missingId;
      }

      id = R.id.bookingEndDateLabel;
      TextView bookingEndDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingEndDateLabel == null) {
        break missingId;
      }

      id = R.id.bookingEndDayLabel;
      TextView bookingEndDayLabel = ViewBindings.findChildViewById(rootView, id);
      if (bookingEndDayLabel == null) {
        break missingId;
      }

      id = R.id.bookingId;
      TextView bookingId = ViewBindings.findChildViewById(rootView, id);
      if (bookingId == null) {
        break missingId;
      }

      id = R.id.headerTitleLabel;
      TextView headerTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerTitleLabel == null) {
        break missingId;
      }

      id = R.id.noteLabel;
      TextView noteLabel = ViewBindings.findChildViewById(rootView, id);
      if (noteLabel == null) {
        break missingId;
      }

      id = R.id.noticeNote;
      View noticeNote = ViewBindings.findChildViewById(rootView, id);
      if (noticeNote == null) {
        break missingId;
      }

      id = R.id.noticePolicy;
      View noticePolicy = ViewBindings.findChildViewById(rootView, id);
      if (noticePolicy == null) {
        break missingId;
      }

      id = R.id.policyLabel;
      TextView policyLabel = ViewBindings.findChildViewById(rootView, id);
      if (policyLabel == null) {
        break missingId;
      }

      id = R.id.priceRow;
      TextView priceRow = ViewBindings.findChildViewById(rootView, id);
      if (priceRow == null) {
        break missingId;
      }

      id = R.id.rejectActionMaterialButton;
      MaterialButton rejectActionMaterialButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectActionMaterialButton == null) {
        break missingId;
      }

      id = R.id.reportTable;
      // The only LinearLayout field besides the root; a view with this id that is not a
      // LinearLayout throws ClassCastException at this assignment.
      LinearLayout reportTable = ViewBindings.findChildViewById(rootView, id);
      if (reportTable == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusRow;
      TextView statusRow = ViewBindings.findChildViewById(rootView, id);
      if (statusRow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Last check; reaching it means the 23 earlier views were all found.
      id = R.id.topBar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }
      // Only the binding built on the top bar root is passed on, not the raw view.
      TopBarBinding binding_topBar = TopBarBinding.bind(topBar);
      // Arguments follow the constructor order; the root cast here throws ClassCastException if
      // the root is not a LinearLayout.
      return new FragmentSingleBookingBinding((LinearLayout) rootView, accountNameTextView, approvalButtons, approveActionMaterialButton, binding_bookableDetails, bookableDetailsPrice, bookingDateLabel, bookingDay, bookingDayLabel, bookingDuration, bookingEndDateLabel, bookingEndDayLabel, bookingId, headerTitleLabel, noteLabel, noticeNote, noticePolicy, policyLabel, priceRow, rejectActionMaterialButton, reportTable, status, statusRow, swipeRefreshLayout, binding_topBar);
    }
    // With only noteLabel absent, id is R.id.noteLabel and the message reads "Missing required
    // view with ID: <package>:id/noteLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
