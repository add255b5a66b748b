// View binding for layout activity_service_fragment.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;

/**
 * Binding for the service screen: a collapsing toolbar with two MaterialToolbar views, a cover
 * image in its container, a service image, and a RecyclerView inside a swipe-refresh container.
 */
public final class ActivityServiceFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * companyCollapseToolbar and companyToolbar share the MaterialToolbar type, so only their ids
   * keep them apart.
   */
  @NonNull
  public final MaterialToolbar companyCollapseToolbar;

  @NonNull
  public final MaterialToolbar companyToolbar;

  @NonNull
  public final LinearLayout coverContainer;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView serviceImage;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; the argument order must match bind's call, because the two toolbars and the two
   * images could be swapped without a compile error.
   */
  private ActivityServiceFragmentBinding(@NonNull LinearLayout rootView, @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull MaterialToolbar companyCollapseToolbar, @NonNull MaterialToolbar companyToolbar, @NonNull LinearLayout coverContainer, @NonNull ImageView coverImage, @NonNull RecyclerView recyclerView, @NonNull ImageView serviceImage, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.collapsingToolbar = collapsingToolbar;
    this.companyCollapseToolbar = companyCollapseToolbar;
    this.companyToolbar = companyToolbar;
    this.coverContainer = coverContainer;
    this.coverImage = coverImage;
    this.recyclerView = recyclerView;
    this.serviceImage = serviceImage;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityServiceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityServiceFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_service_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityServiceFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups in field order, with id set before each one, so a break leaves id naming the
    // first missing view.
    missingId: {
      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.companyCollapseToolbar;
      MaterialToolbar companyCollapseToolbar = ViewBindings.findChildViewById(rootView, id);
      if (companyCollapseToolbar == null) {
        break missingId;
      }

      id = R.id.companyToolbar;
      MaterialToolbar companyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbar == null) {
        break missingId;
      }

      id = R.id.coverContainer;
      LinearLayout coverContainer = ViewBindings.findChildViewById(rootView, id);
      if (coverContainer == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The binding only finds the RecyclerView; it sets no adapter or layout manager, so those
      // must come from the caller.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.serviceImage;
      ImageView serviceImage = ViewBindings.findChildViewById(rootView, id);
      if (serviceImage == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // Reached only when all eight views exist; a root that is not a LinearLayout fails on this
      // cast.
      return new ActivityServiceFragmentBinding((LinearLayout) rootView, collapsingToolbar, companyCollapseToolbar, companyToolbar, coverContainer, coverImage, recyclerView, serviceImage, swipeRefreshLayout);
    }
    // For example, a layout without coverImage gives a message ending in id/coverImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
