// View binding for layout fragment_turnover_up_next.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds fragment_turnover_up_next by holding its four required children, three views and one
 * nested toolbar binding, under a LinearLayout root.
 */
public final class FragmentTurnoverUpNextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ComposeView, whose content is supplied through setContent rather than by child views in the
   * layout XML.
   */
  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final RecyclerView openCardsRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Holds the binding that databinding.ToolbarBinding.bind built for the toolbarLayout view, not
   * the view itself.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbarLayout;

  private FragmentTurnoverUpNextBinding(@NonNull LinearLayout rootView, @NonNull ComposeView emptyStateView, @NonNull RecyclerView openCardsRecycler, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull databinding.ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.openCardsRecycler = openCardsRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTurnoverUpNextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since addView is called on it directly.
   */
  @NonNull
  public static FragmentTurnoverUpNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root, which bind
    // needs; parent only supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_turnover_up_next, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks emptyStateView, openCardsRecycler, swipeRefreshLayout and toolbarLayout in that order
   * and stops at the first one that is absent.
   */
  @NonNull
  public static FragmentTurnoverUpNextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.emptyStateView;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.openCardsRecycler;
      RecyclerView openCardsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (openCardsRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      // Found as a plain View first, because the field holds a binding wrapper that is built from
      // it on the next line.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      databinding.ToolbarBinding binding_toolbarLayout = databinding.ToolbarBinding.bind(toolbarLayout);
      // The cast assumes the root is a LinearLayout; a root of another class throws
      // ClassCastException instead of the missing-id error.
      return new FragmentTurnoverUpNextBinding((LinearLayout) rootView, emptyStateView, openCardsRecycler, swipeRefreshLayout, binding_toolbarLayout);
    }
    // id still holds the failing lookup, so for a missing openCardsRecycler the message reads
    // "Missing required view with ID: " followed by a resource name ending in
    // id/openCardsRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
