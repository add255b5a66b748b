// View binding for layout requests_fragment_home.xml, written by hand in the form the view binding generator gives.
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
 * Binds the requests home layout: an included app bar, a ViewPager2 and a TabLayout. bind checks
 * the three ids in order and builds the app bar's nested binding in between. The object exists
 * only when all three are present.
 */
public final class RequestsFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding of the included app bar, not the app bar's root view.
   */
  @NonNull
  public final databinding.AppBarBinding appBar;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabs;

  private RequestsFragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull databinding.AppBarBinding appBar, @NonNull ViewPager2 pager, @NonNull TabLayout tabs) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestsFragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies LayoutParams. With attachToParent true, a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.requests_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestsFragmentHomeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBar;
      // Plain View, because an include's root type is fixed by the included layout. It is passed
      // to databinding.AppBarBinding.bind right after.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Unlike the other nested bindings in this document, this one is built before pager and tabs
      // are searched. Anything its bind does therefore happens even when pager or tabs are
      // missing.
      databinding.AppBarBinding binding_appBar = databinding.AppBarBinding.bind(appBar);

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }
      // Cast to LinearLayout only after every lookup passes. A root of another class fails with
      // ClassCastException.
      return new RequestsFragmentHomeBinding((LinearLayout) rootView, binding_appBar, pager, tabs);
    }
    // id keeps the first id not found, for example R.id.pager when appBar exists but pager does
    // not. That id names the view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
