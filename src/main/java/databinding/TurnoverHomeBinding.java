// View binding for layout turnover_home.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;
import me.relex.circleindicator.CircleIndicator2;

/**
 * Binds the turnover home screen: seventeen child fields, two of them nested bindings
 * (emptyOpenReportsCard and toolbarLayout) built from included layouts, the rest plain views. Only
 * bind creates an instance, and only when every one of them exists.
 */
public final class TurnoverHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView authorizedUsers;

  @NonNull
  public final TextView authorizedUsersBadge;

  @NonNull
  public final TextView companyAddress;

  @NonNull
  public final ImageView companyLogo;

  @NonNull
  public final TextView companyName;

  /**
   * createReportButton and newReportButton are separate MaterialButton views under different ids;
   * bind requires both.
   */
  @NonNull
  public final MaterialButton createReportButton;

  /**
   * A nested binding built by EmptyOpenReportsCardBinding.bind from the included view, not the
   * included view itself.
   */
  @NonNull
  public final EmptyOpenReportsCardBinding emptyOpenReportsCard;

  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final MaterialButton newReportButton;

  @NonNull
  public final LinearLayout openCardsGroup;

  /**
   * A CircleIndicator2 from the me.relex circleindicator library, found like any other child view.
   */
  @NonNull
  public final CircleIndicator2 openCardsIndicator;

  @NonNull
  public final RecyclerView openCardsList;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A ToolbarBinding built from the include with id toolbarLayout, so its toolbar views are
   * reached through this field, e.g. toolbarLayout.toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final LinearLayout turnoverHistoryGroup;

  @NonNull
  public final RecyclerView turnoverHistoryList;

  private TurnoverHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView authorizedUsers, @NonNull TextView authorizedUsersBadge, @NonNull TextView companyAddress, @NonNull ImageView companyLogo, @NonNull TextView companyName, @NonNull MaterialButton createReportButton, @NonNull EmptyOpenReportsCardBinding emptyOpenReportsCard, @NonNull ComposeView emptyStateView, @NonNull MaterialButton newReportButton, @NonNull LinearLayout openCardsGroup, @NonNull CircleIndicator2 openCardsIndicator, @NonNull RecyclerView openCardsList, @NonNull ImageView profileImage, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbarLayout, @NonNull LinearLayout turnoverHistoryGroup, @NonNull RecyclerView turnoverHistoryList) {
    this.rootView = rootView;
    this.authorizedUsers = authorizedUsers;
    this.authorizedUsersBadge = authorizedUsersBadge;
    this.companyAddress = companyAddress;
    this.companyLogo = companyLogo;
    this.companyName = companyName;
    this.createReportButton = createReportButton;
    this.emptyOpenReportsCard = emptyOpenReportsCard;
    this.emptyStateView = emptyStateView;
    this.newReportButton = newReportButton;
    this.openCardsGroup = openCardsGroup;
    this.openCardsIndicator = openCardsIndicator;
    this.openCardsList = openCardsList;
    this.profileImage = profileImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
    this.turnoverHistoryGroup = turnoverHistoryGroup;
    this.turnoverHistoryList = turnoverHistoryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at inflation time; attaching is left to the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.turnover_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Seventeen lookups run in field order and stop at the first miss, leaving id on that view. If
    // profileImage is the first absent view, the twelve before it have been found, both includes
    // up to that point are already bound, and swipeRefreshLayout, toolbarLayout and the two
    // history views are never searched.
    missingId: {
      id = R.id.authorizedUsers;
      // The found view is cast to TextView on assignment, so a view of another class under this id
      // throws ClassCastException instead of taking the missing-id path.
      TextView authorizedUsers = ViewBindings.findChildViewById(rootView, id);
      if (authorizedUsers == null) {
        break missingId;
      }

      id = R.id.authorizedUsersBadge;
      TextView authorizedUsersBadge = ViewBindings.findChildViewById(rootView, id);
      if (authorizedUsersBadge == null) {
        break missingId;
      }

      id = R.id.companyAddress;
      TextView companyAddress = ViewBindings.findChildViewById(rootView, id);
      if (companyAddress == null) {
        break missingId;
      }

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

      id = R.id.createReportButton;
      MaterialButton createReportButton = ViewBindings.findChildViewById(rootView, id);
      if (createReportButton == null) {
        break missingId;
      }

      id = R.id.emptyOpenReportsCard;
      // Kept as plain View because only the nested binding needs it.
      View emptyOpenReportsCard = ViewBindings.findChildViewById(rootView, id);
      if (emptyOpenReportsCard == null) {
        break missingId;
      }
      // Any exception from EmptyOpenReportsCardBinding.bind leaves this method at once, before
      // emptyStateView and the later views are searched.
      EmptyOpenReportsCardBinding binding_emptyOpenReportsCard = EmptyOpenReportsCardBinding.bind(emptyOpenReportsCard);

      id = R.id.emptyStateView;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.newReportButton;
      MaterialButton newReportButton = ViewBindings.findChildViewById(rootView, id);
      if (newReportButton == null) {
        break missingId;
      }

      id = R.id.openCardsGroup;
      LinearLayout openCardsGroup = ViewBindings.findChildViewById(rootView, id);
      if (openCardsGroup == null) {
        break missingId;
      }

      id = R.id.openCardsIndicator;
      // Assigning to CircleIndicator2 casts the result, so another view class with this id throws
      // ClassCastException.
      CircleIndicator2 openCardsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (openCardsIndicator == null) {
        break missingId;
      }

      id = R.id.openCardsList;
      RecyclerView openCardsList = ViewBindings.findChildViewById(rootView, id);
      if (openCardsList == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // The include's root is searched here under rootView, and the next line binds the toolbar's
      // own views within it.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // ToolbarBinding.bind looks up appBar, appBarLayout, statusBarFrame, toolbar and toolbarForm
      // under this view and casts it to LinearLayout. A missing inner view throws a
      // NullPointerException naming that inner id, e.g. toolbarForm, not toolbarLayout, and the
      // two history lookups below never run.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.turnoverHistoryGroup;
      LinearLayout turnoverHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (turnoverHistoryGroup == null) {
        break missingId;
      }

      id = R.id.turnoverHistoryList;
      // The last lookup; when it succeeds the block finishes without a break and the return below
      // runs.
      RecyclerView turnoverHistoryList = ViewBindings.findChildViewById(rootView, id);
      if (turnoverHistoryList == null) {
        break missingId;
      }
      // Arguments follow the constructor's order exactly, with the two nested bindings in the
      // emptyOpenReportsCard and toolbarLayout slots; the root must be a LinearLayout or the cast
      // throws.
      return new TurnoverHomeBinding((LinearLayout) rootView, authorizedUsers, authorizedUsersBadge, companyAddress, companyLogo, companyName, createReportButton, binding_emptyOpenReportsCard, emptyStateView, newReportButton, openCardsGroup, openCardsIndicator, openCardsList, profileImage, swipeRefreshLayout, binding_toolbarLayout, turnoverHistoryGroup, turnoverHistoryList);
    }
    // Only the seventeen direct lookups report through this message; failures inside either nested
    // bind surface as those methods' own exceptions.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
