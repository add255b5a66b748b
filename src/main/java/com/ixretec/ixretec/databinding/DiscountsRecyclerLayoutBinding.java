// View binding for layout discounts_recycler_layout.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the discounts_recycler_layout, which holds a ComposeView for an empty state, a
 * RecyclerView, a SearchView and a SwipeRefreshLayout under a LinearLayout root. Inflating
 * produces the views and then calls bind. bind resolves the four children in a fixed order and
 * returns a binding only when all of them exist; otherwise it throws with the name of the first
 * missing id.
 */
public final class DiscountsRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The empty-state view is a ComposeView, so its content is set from Compose code rather than
   * from child views in this layout.
   */
  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  private DiscountsRecyclerLayoutBinding(@NonNull LinearLayout rootView, @NonNull ComposeView emptyStateView, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountsRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; no parent means no layout params are taken from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountsRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only when attachToParent is true, and parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.discounts_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountsRecyclerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // For example, if the ComposeView and the RecyclerView are found but the SearchView is not,
    // the third check breaks out with id equal to R.id.searchView.
    missingId: {
      id = R.id.emptyStateView;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }
      // All four lookups have succeeded at this point, so every field of the new binding is
      // non-null.
      return new DiscountsRecyclerLayoutBinding((LinearLayout) rootView, emptyStateView, recyclerView, searchView, swipeRefresh);
    }
    // Reached only after a break, and turns the failing id into its resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
