// View binding for layout booking_home.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.R;

/**
 * Holds direct references to the three required views of the booking_home layout. Instances come
 * only from the static inflate and bind factories, since the constructor is private.
 */
public final class BookingHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final databinding.AppBarBinding appBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private BookingHomeBinding(@NonNull LinearLayout rootView, @NonNull databinding.AppBarBinding appBar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BookingHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BookingHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for the root from the
    // parent's type. Attaching happens afterwards through addView, so the caller must give a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.booking_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BookingHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the latest lookup, so breaking out of this block leaves it naming
    // the first view that was not found. Lookups run in the order appBar, tabLayout, viewPager and
    // stop at the first miss.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The app bar view is wrapped in its own binding as soon as it is found, before tabLayout is
      // looked up.
      databinding.AppBarBinding binding_appBar = databinding.AppBarBinding.bind(appBar);

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // The root cast throws ClassCastException if the view is not a LinearLayout, and that is
      // checked only after all three children have been found.
      return new BookingHomeBinding((LinearLayout) rootView, binding_appBar, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tabLayout is absent, appBar is found first, id is left at R.id.tabLayout,
    // and the message ends with that id's full resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
