// View binding for layout fragment_issue.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Holds typed references to the views of one inflated issue screen; bind checks every required
 * child before the private constructor runs, so no public field is left null.
 */
public final class FragmentIssueBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; bind only succeeds when that view is a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NestedScrollView messageScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Included sub-layouts are kept as their own bindings, so callers reach their inner views
   * through replyBoxWrapper, replyListWrapper and toolbar.
   */
  @NonNull
  public final LayoutReplyBoxBinding replyBoxWrapper;

  @NonNull
  public final ReplyListBinding replyListWrapper;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final ToolbarBinding toolbar;

  private FragmentIssueBinding(@NonNull LinearLayout rootView, @NonNull NestedScrollView messageScrollView, @NonNull RecyclerView recyclerView, @NonNull LayoutReplyBoxBinding replyBoxWrapper, @NonNull ReplyListBinding replyListWrapper, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.messageScrollView = messageScrollView;
    this.recyclerView = recyclerView;
    this.replyBoxWrapper = replyBoxWrapper;
    this.replyListWrapper = replyListWrapper;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from a container, and the caller must add it to
   * a hierarchy itself.
   */
  @NonNull
  public static FragmentIssueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build fitting layout params; attaching is done by hand
    // below, so the returned view is this layout's root and not the parent.
    View root = inflater.inflate(R.layout.fragment_issue, parent, false);
    // True with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIssueBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first absent view in
    // this order.
    missingId: {
      id = R.id.messageScrollView;
      NestedScrollView messageScrollView = ViewBindings.findChildViewById(rootView, id);
      if (messageScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.replyBoxWrapper;
      View replyBoxWrapper = ViewBindings.findChildViewById(rootView, id);
      if (replyBoxWrapper == null) {
        break missingId;
      }
      // Only the binding returned for the included view is kept, not the raw view.
      LayoutReplyBoxBinding binding_replyBoxWrapper = LayoutReplyBoxBinding.bind(replyBoxWrapper);

      id = R.id.replyListWrapper;
      View replyListWrapper = ViewBindings.findChildViewById(rootView, id);
      if (replyListWrapper == null) {
        break missingId;
      }
      ReplyListBinding binding_replyListWrapper = ReplyListBinding.bind(replyListWrapper);

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);
      // Even with every child found, this throws ClassCastException when the root given to bind is
      // not a LinearLayout.
      return new FragmentIssueBinding((LinearLayout) rootView, messageScrollView, recyclerView, binding_replyBoxWrapper, binding_replyListWrapper, swipeRefreshLayout, binding_toolbar);
    }
    // Reached only by a break; a missing toolbar, for example, yields "Missing required view with
    // ID: <package>:id/toolbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
