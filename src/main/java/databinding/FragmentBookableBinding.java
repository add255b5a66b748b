// View binding for layout fragment_bookable.xml, written by hand in the form the view binding generator gives.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binding for the fragment_bookable layout holding twenty required references: three nested
 * binding objects plus plain widgets such as TextViews, LinearLayout groups, an ImageView, a
 * RecyclerView and a SwipeRefreshLayout, all set once by the private constructor.
 */
public final class FragmentBookableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the object AppBarBinding.bind built from the child view with id appBar, not that view
   * itself; attachments and bookableBottomSheet below work the same way.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final LinearLayout approvalGroup;

  @NonNull
  public final RecyclerView attachmentRecycler;

  @NonNull
  public final AttachmentsBinding attachments;

  @NonNull
  public final BookableBottomSheetBinding bookableBottomSheet;

  /**
   * Looked up in bind by R.id.bookable_wrapper, the only id in this class not spelled the same as
   * its field.
   */
  @NonNull
  public final LinearLayout bookableWrapper;

  @NonNull
  public final LinearLayout capacityGroup;

  @NonNull
  public final TextView capacityText;

  @NonNull
  public final ImageView categoryIcon;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout filesGroup;

  @NonNull
  public final LinearLayout locationGroup;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView pricing;

  @NonNull
  public final TextView pricingHeader;

  @NonNull
  public final TextView pricingInfo;

  /**
   * Typed as plain View because bind asks for nothing more specific, so any widget under this id
   * is accepted.
   */
  @NonNull
  public final View pricingSeperator;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  /**
   * Parameters match the constructor call at the end of bind position for position; the three
   * nested bindings arrive as built objects, the rest as the raw views found.
   */
  private FragmentBookableBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull LinearLayout approvalGroup, @NonNull RecyclerView attachmentRecycler, @NonNull AttachmentsBinding attachments, @NonNull BookableBottomSheetBinding bookableBottomSheet, @NonNull LinearLayout bookableWrapper, @NonNull LinearLayout capacityGroup, @NonNull TextView capacityText, @NonNull ImageView categoryIcon, @NonNull TextView categoryName, @NonNull TextView description, @NonNull LinearLayout filesGroup, @NonNull LinearLayout locationGroup, @NonNull TextView locationText, @NonNull TextView pricing, @NonNull TextView pricingHeader, @NonNull TextView pricingInfo, @NonNull View pricingSeperator, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.approvalGroup = approvalGroup;
    this.attachmentRecycler = attachmentRecycler;
    this.attachments = attachments;
    this.bookableBottomSheet = bookableBottomSheet;
    this.bookableWrapper = bookableWrapper;
    this.capacityGroup = capacityGroup;
    this.capacityText = capacityText;
    this.categoryIcon = categoryIcon;
    this.categoryName = categoryName;
    this.description = description;
    this.filesGroup = filesGroup;
    this.locationGroup = locationGroup;
    this.locationText = locationText;
    this.pricing = pricing;
    this.pricingHeader = pricingHeader;
    this.pricingInfo = pricingInfo;
    this.pricingSeperator = pricingSeperator;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  /**
   * Returns the LinearLayout that bind was given, the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBookableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater hands back the layout's root, which bind needs, while
    // parent still supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_bookable, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookableBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow a fixed order and stop at the first null, so with both description and title
    // absent only description is named in the error.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Any exception from AppBarBinding.bind leaves this method at once, before any later id here
      // is checked.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.approvalGroup;
      LinearLayout approvalGroup = ViewBindings.findChildViewById(rootView, id);
      if (approvalGroup == null) {
        break missingId;
      }

      id = R.id.attachmentRecycler;
      RecyclerView attachmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attachmentRecycler == null) {
        break missingId;
      }

      // The attachments view is found separately from attachmentRecycler above, and both must be
      // present.
      id = R.id.attachments;
      View attachments = ViewBindings.findChildViewById(rootView, id);
      if (attachments == null) {
        break missingId;
      }
      AttachmentsBinding binding_attachments = AttachmentsBinding.bind(attachments);

      id = R.id.bookableBottomSheet;
      View bookableBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bookableBottomSheet == null) {
        break missingId;
      }
      BookableBottomSheetBinding binding_bookableBottomSheet = BookableBottomSheetBinding.bind(bookableBottomSheet);

      id = R.id.bookable_wrapper;
      LinearLayout bookableWrapper = ViewBindings.findChildViewById(rootView, id);
      if (bookableWrapper == null) {
        break missingId;
      }

      id = R.id.capacityGroup;
      LinearLayout capacityGroup = ViewBindings.findChildViewById(rootView, id);
      if (capacityGroup == null) {
        break missingId;
      }

      id = R.id.capacityText;
      TextView capacityText = ViewBindings.findChildViewById(rootView, id);
      if (capacityText == null) {
        break missingId;
      }

      // Like every typed lookup, a view of a different class under this id throws
      // ClassCastException here instead of giving null.
      id = R.id.categoryIcon;
      ImageView categoryIcon = ViewBindings.findChildViewById(rootView, id);
      if (categoryIcon == null) {
        break missingId;
      }

      id = R.id.categoryName;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.filesGroup;
      LinearLayout filesGroup = ViewBindings.findChildViewById(rootView, id);
      if (filesGroup == null) {
        break missingId;
      }

      id = R.id.locationGroup;
      LinearLayout locationGroup = ViewBindings.findChildViewById(rootView, id);
      if (locationGroup == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.pricing;
      TextView pricing = ViewBindings.findChildViewById(rootView, id);
      if (pricing == null) {
        break missingId;
      }

      id = R.id.pricingHeader;
      TextView pricingHeader = ViewBindings.findChildViewById(rootView, id);
      if (pricingHeader == null) {
        break missingId;
      }

      id = R.id.pricingInfo;
      TextView pricingInfo = ViewBindings.findChildViewById(rootView, id);
      if (pricingInfo == null) {
        break missingId;
      }

      id = R.id.pricingSeperator;
      // Asking only for View means no cast beyond View, so no ClassCastException can come from
      // this lookup.
      View pricingSeperator = ViewBindings.findChildViewById(rootView, id);
      if (pricingSeperator == null) {
        break missingId;
      }

      // findChildViewById searches only rootView's children and their subtrees, so rootView itself
      // can never satisfy this or any other id.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // only after all twenty lookups have succeeded.
      return new FragmentBookableBinding((LinearLayout) rootView, binding_appBar, approvalGroup, attachmentRecycler, binding_attachments, binding_bookableBottomSheet, bookableWrapper, capacityGroup, capacityText, categoryIcon, categoryName, description, filesGroup, locationGroup, locationText, pricing, pricingHeader, pricingInfo, pricingSeperator, swipeRefreshLayout, title);
    }
    // Reached only through a break, so id is the first missing one; getResourceName turns it into
    // its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
