// View binding for layout discount_submission.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;

/**
 * Binds the LinearLayout root of discount_submission to its required children, three of which are
 * included layouts wrapped in their own bindings. These are LayoutReplyBoxBinding,
 * ReplyListBinding and ToolbarBinding. The constructor is private, so bind must succeed for every
 * view before an instance exists.
 */
public final class DiscountSubmissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView created;

  @NonNull
  public final TextView createdBy;

  @NonNull
  public final TextView description;

  /**
   * Stored as a plain View, so the lookup accepts any view class under this id.
   */
  @NonNull
  public final View e;

  @NonNull
  public final TextView expires;

  /**
   * Holds the binding of the included layout, not the raw view, because bind passes that view
   * through LayoutReplyBoxBinding.bind.
   */
  @NonNull
  public final LayoutReplyBoxBinding replyBoxWrapper;

  /**
   * Like replyBoxWrapper, this is the binding of an included layout, built by
   * ReplyListBinding.bind from the view under this id.
   */
  @NonNull
  public final ReplyListBinding replyListWrapper;

  /**
   * A LinearLayout child found by its own id, separate from the root.
   */
  @NonNull
  public final LinearLayout rowCreatedBy;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView status;

  /**
   * Only located here. Refresh listeners and state are left to whoever uses the binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView terms;

  @NonNull
  public final LinearLayout termsRow;

  @NonNull
  public final TextView title;

  /**
   * Two separate ids: toolbar is an included layout stored as its ToolbarBinding, while
   * toolbarContainer is the MaterialToolbar view itself.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final MaterialToolbar toolbarContainer;

  /**
   * Receives the three included bindings already built in bind, together with the plain views, and
   * stores all of them unchanged.
   */
  private DiscountSubmissionBinding(@NonNull LinearLayout rootView, @NonNull TextView created, @NonNull TextView createdBy, @NonNull TextView description, @NonNull View e, @NonNull TextView expires, @NonNull LayoutReplyBoxBinding replyBoxWrapper, @NonNull ReplyListBinding replyListWrapper, @NonNull LinearLayout rowCreatedBy, @NonNull NestedScrollView scrollView, @NonNull TextView status, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull TextView terms, @NonNull LinearLayout termsRow, @NonNull TextView title, @NonNull ToolbarBinding toolbar, @NonNull MaterialToolbar toolbarContainer) {
    this.rootView = rootView;
    this.created = created;
    this.createdBy = createdBy;
    this.description = description;
    this.e = e;
    this.expires = expires;
    this.replyBoxWrapper = replyBoxWrapper;
    this.replyListWrapper = replyListWrapper;
    this.rowCreatedBy = rowCreatedBy;
    this.scrollView = scrollView;
    this.status = status;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.terms = terms;
    this.termsRow = termsRow;
    this.title = title;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no container layout params are applied yet.
   */
  @NonNull
  public static DiscountSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent with attach false lets the inflater pick layout params for that parent, and
   * addView runs only when attachToParent is true. With a null parent and true, parent.addView
   * throws NullPointerException.
   */
  @NonNull
  public static DiscountSubmissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discount_submission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks sixteen ids in field order, from created through toolbarContainer. Each included layout
   * is bound as soon as its view is found, so a missing view or a failure inside an included
   * binding stops the method before later views are checked. The root must be a LinearLayout.
   */
  @NonNull
  public static DiscountSubmissionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // id changes before every lookup so that, after a break, it identifies the view that was not
      // found.
      id = R.id.created;
      TextView created = ViewBindings.findChildViewById(rootView, id);
      if (created == null) {
        break missingId;
      }

      id = R.id.createdBy;
      TextView createdBy = ViewBindings.findChildViewById(rootView, id);
      if (createdBy == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.e;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.expires;
      TextView expires = ViewBindings.findChildViewById(rootView, id);
      if (expires == null) {
        break missingId;
      }

      id = R.id.replyBoxWrapper;
      View replyBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (replyBoxWrapper == null) {
        break missingId;
      }
      // Binding happens immediately after the null check, so the nested binding never receives a
      // null view.
      LayoutReplyBoxBinding binding_replyBoxWrapper = LayoutReplyBoxBinding.bind(replyBoxWrapper);

      id = R.id.replyListWrapper;
      View replyListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (replyListWrapper == null) {
        break missingId;
      }
      ReplyListBinding binding_replyListWrapper = ReplyListBinding.bind(replyListWrapper);

      id = R.id.rowCreatedBy;
      LinearLayout rowCreatedBy = ViewBindings.findChildViewById(rootView, id);
      if (rowCreatedBy == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.termsRow;
      LinearLayout termsRow = ViewBindings.findChildViewById(rootView, id);
      if (termsRow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view is bound here, while toolbarContainer is looked up separately afterwards;
      // both must exist for bind to return.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.toolbarContainer;
      MaterialToolbar toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      return new DiscountSubmissionBinding((LinearLayout) rootView, created, createdBy, description, e, expires, binding_replyBoxWrapper, binding_replyListWrapper, rowCreatedBy, scrollView, status, swipeRefreshLayout, terms, termsRow, title, binding_toolbar, toolbarContainer);
    }
    // Only the break path reaches this point. The resource name of the failing id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
