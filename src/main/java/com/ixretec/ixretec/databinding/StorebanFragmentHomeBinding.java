// View binding for layout storeban_fragment_home.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import com.ixretec.ixretec.R;

/**
 * Holds the home screen views found under five ids, one of them wrapped in a nested toolbar
 * binding; bind does all the searching once and the private constructor only stores the results.
 */
public final class StorebanFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup filterChips;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Created by databinding.ToolbarBinding.bind on the view under R.id.toolbarLayout, so callers
   * reach the toolbar's inner views through this field.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbarLayout;

  private StorebanFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup filterChips, @NonNull RecyclerView recyclerView, @NonNull SearchView searchView, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull databinding.ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.filterChips = filterChips;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorebanFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root is built without layout parameters from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorebanFragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater; parent must be non-null when it
    // is true, because addView is called on it.
    View root = inflater.inflate(R.layout.storeban_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorebanFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Because id is updated before every lookup, breaking out leaves the failing id in place; for
    // example, if both searchView and swipeRefresh are absent, the search stops at searchView and
    // only that name appears in the message.
    missingId: {
      id = R.id.filterChips;
      // The found view is cast to ChipGroup on assignment, so a view of another class under this
      // id throws ClassCastException instead of breaking out.
      ChipGroup filterChips = ViewBindings.findChildViewById(rootView, id);
      if (filterChips == null) {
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

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      databinding.ToolbarBinding binding_toolbarLayout = databinding.ToolbarBinding.bind(toolbarLayout);
      // The root is cast to LinearLayout here, after every required view and the nested toolbar
      // bind have succeeded.
      return new StorebanFragmentHomeBinding((LinearLayout) rootView, filterChips, recyclerView, searchView, swipeRefresh, binding_toolbarLayout);
    }
    // getResourceName turns the numeric id into its full resource name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
