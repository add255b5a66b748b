// View binding for layout activity_company_fragment.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.profile.views.AboutCard;
import com.ixretec.ixretec.ui.profile.views.AdditionalInfoCard;
import com.ixretec.ixretec.ui.profile.views.ContactCard;
import com.ixretec.ixretec.ui.profile.views.ContactListCard;
import com.ixretec.ixretec.ui.profile.views.OpeningHoursCard;

/**
 * Binding for the company profile screen: fourteen views under a LinearLayout root, from the
 * profile, contact and info cards to the toolbar images, the map card and the swipe-refresh
 * container.
 */
public final class ActivityCompanyFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Named aboutCard but typed OpeningHoursCard, matching the view bound from R.id.aboutCard; the
   * AboutCard view is held in profileCard instead.
   */
  @NonNull
  public final OpeningHoursCard aboutCard;

  @NonNull
  public final AdditionalInfoCard additionalInfoCard;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final MaterialToolbar companyToolbar;

  @NonNull
  public final ImageView companyToolbarHeader;

  @NonNull
  public final ImageView companyToolbarTypeImage;

  @NonNull
  public final ContactCard contactCard;

  @NonNull
  public final FloatingActionButton contactFab;

  @NonNull
  public final ContactListCard contactListCard;

  /**
   * A plain MaterialCardView; whatever it contains is not bound here and has to be looked up from
   * this card.
   */
  @NonNull
  public final MaterialCardView mapCard;

  @NonNull
  public final AboutCard profileCard;

  @NonNull
  public final LinearLayout profileContent;

  /**
   * Typed as View, so any widget with this id satisfies bind.
   */
  @NonNull
  public final View scrimTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; bind passes the views in declaration order, and since several parameters share a
   * type, a reordered argument would compile and bind the wrong view.
   */
  private ActivityCompanyFragmentBinding(@NonNull LinearLayout rootView, @NonNull OpeningHoursCard aboutCard, @NonNull AdditionalInfoCard additionalInfoCard, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar companyToolbar, @NonNull ImageView companyToolbarHeader, @NonNull ImageView companyToolbarTypeImage, @NonNull ContactCard contactCard, @NonNull FloatingActionButton contactFab, @NonNull ContactListCard contactListCard, @NonNull MaterialCardView mapCard, @NonNull AboutCard profileCard, @NonNull LinearLayout profileContent, @NonNull View scrimTop, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.aboutCard = aboutCard;
    this.additionalInfoCard = additionalInfoCard;
    this.collapsingToolbar = collapsingToolbar;
    this.companyToolbar = companyToolbar;
    this.companyToolbarHeader = companyToolbarHeader;
    this.companyToolbarTypeImage = companyToolbarTypeImage;
    this.contactCard = contactCard;
    this.contactFab = contactFab;
    this.contactListCard = contactListCard;
    this.mapCard = mapCard;
    this.profileCard = profileCard;
    this.profileContent = profileContent;
    this.scrimTop = scrimTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompanyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_company_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompanyFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fourteen lookups in alphabetical id order. id is set before each one, so a break reports the
    // first absent view and the views after it are not searched.
    missingId: {
      id = R.id.aboutCard;
      // The assignment casts the found view to OpeningHoursCard, so a different class under
      // R.id.aboutCard throws ClassCastException instead of reaching the null check.
      OpeningHoursCard aboutCard = ViewBindings.findChildViewById(rootView, id);
      if (aboutCard == null) {
        break missingId;
      }

      id = R.id.additionalInfoCard;
      AdditionalInfoCard additionalInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (additionalInfoCard == null) {
        break missingId;
      }

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.companyToolbar;
      MaterialToolbar companyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbar == null) {
        break missingId;
      }

      id = R.id.companyToolbarHeader;
      ImageView companyToolbarHeader = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbarHeader == null) {
        break missingId;
      }

      id = R.id.companyToolbarTypeImage;
      ImageView companyToolbarTypeImage = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbarTypeImage == null) {
        break missingId;
      }

      id = R.id.contactCard;
      ContactCard contactCard = ViewBindings.findChildViewById(rootView, id);
      if (contactCard == null) {
        break missingId;
      }

      id = R.id.contactFab;
      FloatingActionButton contactFab = ViewBindings.findChildViewById(rootView, id);
      if (contactFab == null) {
        break missingId;
      }

      id = R.id.contactListCard;
      ContactListCard contactListCard = ViewBindings.findChildViewById(rootView, id);
      if (contactListCard == null) {
        break missingId;
      }

      id = R.id.mapCard;
      // MaterialCardView comes from the Material Components library; a layout that places a
      // different card class under mapCard would fail this cast.
      MaterialCardView mapCard = ViewBindings.findChildViewById(rootView, id);
      if (mapCard == null) {
        break missingId;
      }

      id = R.id.profileCard;
      // The same id-to-type pairing holds here: R.id.profileCard must be an AboutCard.
      AboutCard profileCard = ViewBindings.findChildViewById(rootView, id);
      if (profileCard == null) {
        break missingId;
      }

      id = R.id.profileContent;
      LinearLayout profileContent = ViewBindings.findChildViewById(rootView, id);
      if (profileContent == null) {
        break missingId;
      }

      id = R.id.scrimTop;
      View scrimTop = ViewBindings.findChildViewById(rootView, id);
      if (scrimTop == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // Runs only after all fourteen views were found; a root that is not a LinearLayout fails on
      // this cast.
      return new ActivityCompanyFragmentBinding((LinearLayout) rootView, aboutCard, additionalInfoCard, collapsingToolbar, companyToolbar, companyToolbarHeader, companyToolbarTypeImage, contactCard, contactFab, contactListCard, mapCard, profileCard, profileContent, scrimTop, swipeRefreshLayout);
    }
    // For example, a layout lacking mapCard gives a message ending in id/mapCard.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
