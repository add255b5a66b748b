// View binding for layout discounts_home.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.R;

/**
 * Binds the discounts_home layout, whose root is a CoordinatorLayout holding a floating add
 * button, a ViewPager2, a TabLayout and an included toolbar. Either inflate path ends in bind.
 * bind finds each child in turn, turns the toolbar container into its own binding, and returns the
 * finished instance. If any id is absent, bind throws a NullPointerException naming that id.
 */
public final class DiscountsHomeBinding implements ViewBinding {
  /**
   * The root type is CoordinatorLayout, so getRoot returns that type and bind casts the root view
   * to it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabAddDiscount;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final databinding.ToolbarBinding toolbarContainer;

  private DiscountsHomeBinding(@NonNull CoordinatorLayout rootView, @NonNull FloatingActionButton fabAddDiscount, @NonNull ViewPager2 pager, @NonNull TabLayout tabLayout, @NonNull databinding.ToolbarBinding toolbarContainer) {
    this.rootView = rootView;
    this.fabAddDiscount = fabAddDiscount;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountsHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountsHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so the inflater returns the new root rather
    // than the parent.
    View root = inflater.inflate(R.layout.discounts_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountsHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go fab, pager, tabs, then toolbar; a failure at any step breaks out with id set to
    // that step's id.
    missingId: {
      id = R.id.fabAddDiscount;
      FloatingActionButton fabAddDiscount = ViewBindings.findChildViewById(rootView, id);
      if (fabAddDiscount == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      View toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }
      // The toolbar container is wrapped in its nested binding only after it has been found, so
      // bind is never called on null.
      databinding.ToolbarBinding binding_toolbarContainer = databinding.ToolbarBinding.bind(toolbarContainer);
      // Casting fails with a ClassCastException if the bound root is not a CoordinatorLayout.
      return new DiscountsHomeBinding((CoordinatorLayout) rootView, fabAddDiscount, pager, tabLayout, binding_toolbarContainer);
    }
    // Resolves id to its resource name so that the exception reports which required child is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
