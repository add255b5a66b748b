// View binding for layout activity_quicklist_fragment.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;
import com.ixretec.ixretec.R;

/**
 * Binding for the quicklist screen: a collapsing toolbar header with an image, a summary line and
 * a description, plus a TabLayout and a ViewPager2 for the tab pages.
 */
public final class ActivityQuicklistFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout activityQuicklistFragmentCollapsingToolbar;

  /**
   * Holds the app's MessageWriteSummaryLine view, looked up under
   * R.id.activityQuicklistFragmentHeader.
   */
  @NonNull
  public final MessageWriteSummaryLine activityQuicklistFragmentHeader;

  /**
   * The container and the header inside it are bound separately, so code can change the
   * container's visibility or layout without reaching through the header.
   */
  @NonNull
  public final LinearLayout activityQuicklistFragmentHeaderContainer;

  @NonNull
  public final ImageView activityQuicklistFragmentImage;

  /**
   * The TabLayout and the ViewPager2 are only found here; connecting tabs to pages is left to the
   * code that uses the binding.
   */
  @NonNull
  public final TabLayout activityQuicklistFragmentTabs;

  @NonNull
  public final ViewPager2 activityQuicklistFragmentTabsPager;

  @NonNull
  public final MaterialToolbar companyToolbar;

  @NonNull
  public final TextView quicklistDescription;

  /**
   * Private; bind is the only caller and passes the views in field order after checking each one
   * for null.
   */
  private ActivityQuicklistFragmentBinding(@NonNull LinearLayout rootView, @NonNull CollapsingToolbarLayout activityQuicklistFragmentCollapsingToolbar, @NonNull MessageWriteSummaryLine activityQuicklistFragmentHeader, @NonNull LinearLayout activityQuicklistFragmentHeaderContainer, @NonNull ImageView activityQuicklistFragmentImage, @NonNull TabLayout activityQuicklistFragmentTabs, @NonNull ViewPager2 activityQuicklistFragmentTabsPager, @NonNull MaterialToolbar companyToolbar, @NonNull TextView quicklistDescription) {
    this.rootView = rootView;
    this.activityQuicklistFragmentCollapsingToolbar = activityQuicklistFragmentCollapsingToolbar;
    this.activityQuicklistFragmentHeader = activityQuicklistFragmentHeader;
    this.activityQuicklistFragmentHeaderContainer = activityQuicklistFragmentHeaderContainer;
    this.activityQuicklistFragmentImage = activityQuicklistFragmentImage;
    this.activityQuicklistFragmentTabs = activityQuicklistFragmentTabs;
    this.activityQuicklistFragmentTabsPager = activityQuicklistFragmentTabsPager;
    this.companyToolbar = companyToolbar;
    this.quicklistDescription = quicklistDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuicklistFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; layout parameters are set when the root is
    // added elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuicklistFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_quicklist_fragment, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuicklistFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups, each one setting id first. The first null leaves the block, so id names that
    // view and the remaining ones are never searched.
    missingId: {
      id = R.id.activityQuicklistFragmentCollapsingToolbar;
      CollapsingToolbarLayout activityQuicklistFragmentCollapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (activityQuicklistFragmentCollapsingToolbar == null) {
        break missingId;
      }

      id = R.id.activityQuicklistFragmentHeader;
      // The lookup casts to MessageWriteSummaryLine, so another view class under this id throws
      // ClassCastException rather than the missing-id error.
      MessageWriteSummaryLine activityQuicklistFragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityQuicklistFragmentHeader == null) {
        break missingId;
      }

      id = R.id.activityQuicklistFragmentHeaderContainer;
      LinearLayout activityQuicklistFragmentHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityQuicklistFragmentHeaderContainer == null) {
        break missingId;
      }

      id = R.id.activityQuicklistFragmentImage;
      ImageView activityQuicklistFragmentImage = ViewBindings.findChildViewById(rootView, id);
      if (activityQuicklistFragmentImage == null) {
        break missingId;
      }

      id = R.id.activityQuicklistFragmentTabs;
      TabLayout activityQuicklistFragmentTabs = ViewBindings.findChildViewById(rootView, id);
      if (activityQuicklistFragmentTabs == null) {
        break missingId;
      }

      id = R.id.activityQuicklistFragmentTabsPager;
      // ViewPager2 is found like any other child; the binding does not touch its adapter or its
      // current page.
      ViewPager2 activityQuicklistFragmentTabsPager = ViewBindings.findChildViewById(rootView, id);
      if (activityQuicklistFragmentTabsPager == null) {
        break missingId;
      }

      id = R.id.companyToolbar;
      MaterialToolbar companyToolbar = ViewBindings.findChildViewById(rootView, id);
      if (companyToolbar == null) {
        break missingId;
      }

      id = R.id.quicklistDescription;
      TextView quicklistDescription = ViewBindings.findChildViewById(rootView, id);
      if (quicklistDescription == null) {
        break missingId;
      }
      // Reached only after all eight lookups succeed; a root that is not a LinearLayout fails on
      // this cast.
      return new ActivityQuicklistFragmentBinding((LinearLayout) rootView, activityQuicklistFragmentCollapsingToolbar, activityQuicklistFragmentHeader, activityQuicklistFragmentHeaderContainer, activityQuicklistFragmentImage, activityQuicklistFragmentTabs, activityQuicklistFragmentTabsPager, companyToolbar, quicklistDescription);
    }
    // For example, a layout without quicklistDescription gives a message ending in
    // id/quicklistDescription.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
