// View binding for layout activity_account_fragment.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.ui.profile.views.ContactCard;
import com.ixretec.ixretec.ui.profile.views.ContactListCard;

/**
 * Typed handles to the twelve views of the account screen: three ContactListCard lists, a
 * ContactCard overview, a collapsing toolbar with its header images, a chat button, a scrim view
 * and a swipe-refresh container. bind either finds them all or throws.
 */
public final class ActivityAccountFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three ContactListCard fields share one type, so only their ids (cardCommunities,
   * cardCommunityManagerOf, cardUserOf) tell them apart; bind checks presence and type, not which
   * card sits under which id.
   */
  @NonNull
  public final ContactListCard cardCommunities;

  @NonNull
  public final ContactListCard cardCommunityManagerOf;

  @NonNull
  public final ContactListCard cardUserOf;

  @NonNull
  public final MaterialToolbar companyToolbar;

  @NonNull
  public final ImageView companyToolbarHeader;

  @NonNull
  public final ImageView companyToolbarTypeImage;

  @NonNull
  public final ContactCard contactOverview;

  @NonNull
  public final CollapsingToolbarLayout ctlLayout;

  @NonNull
  public final FloatingActionButton fabChat;

  @NonNull
  public final LinearLayout mainContent;

  /**
   * Typed as plain View, so any widget carrying the id scrimTop satisfies bind.
   */
  @NonNull
  public final View scrimTop;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; the argument order must match the call in bind, because several parameters share a
   * type and a swapped pair would still compile.
   */
  private ActivityAccountFragmentBinding(@NonNull LinearLayout rootView, @NonNull ContactListCard cardCommunities, @NonNull ContactListCard cardCommunityManagerOf, @NonNull ContactListCard cardUserOf, @NonNull MaterialToolbar companyToolbar, @NonNull ImageView companyToolbarHeader, @NonNull ImageView companyToolbarTypeImage, @NonNull ContactCard contactOverview, @NonNull CollapsingToolbarLayout ctlLayout, @NonNull FloatingActionButton fabChat, @NonNull LinearLayout mainContent, @NonNull View scrimTop, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.cardCommunities = cardCommunities;
    this.cardCommunityManagerOf = cardCommunityManagerOf;
    this.cardUserOf = cardUserOf;
    this.companyToolbar = companyToolbar;
    this.companyToolbarHeader = companyToolbarHeader;
    this.companyToolbarTypeImage = companyToolbarTypeImage;
    this.contactOverview = contactOverview;
    this.ctlLayout = ctlLayout;
    this.fabChat = fabChat;
    this.mainContent = mainContent;
    this.scrimTop = scrimTop;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without attaching; the caller adds the returned root where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Twelve lookups, each preceded by setting id, run in field order. The first null breaks out
    // with id naming that view, so later views are never looked up and the exception reports only
    // one missing id.
    missingId: {
      id = R.id.cardCommunities;
      ContactListCard cardCommunities = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunities == null) {
        break missingId;
      }

      id = R.id.cardCommunityManagerOf;
      ContactListCard cardCommunityManagerOf = ViewBindings.findChildViewById(rootView, id);
      if (cardCommunityManagerOf == null) {
        break missingId;
      }

      id = R.id.cardUserOf;
      ContactListCard cardUserOf = ViewBindings.findChildViewById(rootView, id);
      if (cardUserOf == null) {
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

      id = R.id.contactOverview;
      // ContactCard and ContactListCard are the app's own view classes. The lookup casts to the
      // declared type, so a view of another class under this id throws ClassCastException here
      // rather than the missing-id error.
      ContactCard contactOverview = ViewBindings.findChildViewById(rootView, id);
      if (contactOverview == null) {
        break missingId;
      }

      id = R.id.ctlLayout;
      CollapsingToolbarLayout ctlLayout = ViewBindings.findChildViewById(rootView, id);
      if (ctlLayout == null) {
        break missingId;
      }

      id = R.id.fabChat;
      FloatingActionButton fabChat = ViewBindings.findChildViewById(rootView, id);
      if (fabChat == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.scrimTop;
      // Any view class is accepted here, so this check only fails when no view with id scrimTop
      // exists under the root.
      View scrimTop = ViewBindings.findChildViewById(rootView, id);
      if (scrimTop == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // Reached only when all twelve lookups returned a view; the root cast comes last, so a root
      // that is not a LinearLayout fails here.
      return new ActivityAccountFragmentBinding((LinearLayout) rootView, cardCommunities, cardCommunityManagerOf, cardUserOf, companyToolbar, companyToolbarHeader, companyToolbarTypeImage, contactOverview, ctlLayout, fabChat, mainContent, scrimTop, swipeRefreshLayout);
    }
    // getResourceName turns the int id back into a full resource name, for example one ending in
    // id/fabChat, which the message then carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
