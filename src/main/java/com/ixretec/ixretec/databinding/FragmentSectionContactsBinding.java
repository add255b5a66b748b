// View binding for layout fragment_section_contacts.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.R;

/**
 * Binds fragment_section_contacts; the seven references, root included, are resolved together in
 * bind, so callers either get all of them or an exception.
 */
public final class FragmentSectionContactsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Included app bar, bound through its own binding class; its nested views are checked there, not
   * here.
   */
  @NonNull
  public final databinding.AppBarBinding appBar;

  /**
   * A LinearLayout inside the root, distinct from rootView, which holds the top of the layout.
   */
  @NonNull
  public final LinearLayout content;

  /**
   * A second list view, separate from viewPager; this class only holds the reference and sets up
   * neither.
   */
  @NonNull
  public final RecyclerView favorites;

  /**
   * Typed as FrameLayout, a container; this binding only holds the view and puts nothing into it.
   */
  @NonNull
  public final FrameLayout searchFragment;

  @NonNull
  public final TabLayout tabs;

  /**
   * The pager is only found and stored here; linking it with tabs is left to the code using this
   * binding.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentSectionContactsBinding(@NonNull LinearLayout rootView, @NonNull databinding.AppBarBinding appBar, @NonNull LinearLayout content, @NonNull RecyclerView favorites, @NonNull FrameLayout searchFragment, @NonNull TabLayout tabs, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.content = content;
    this.favorites = favorites;
    this.searchFragment = searchFragment;
    this.tabs = tabs;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSectionContactsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSectionContactsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout params; attaching with attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_section_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSectionContactsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order and stop at the first null; for example, if appBar, content and
    // favorites are found but searchFragment is not, the break leaves id at R.id.searchFragment
    // and tabs and viewPager are skipped.
    missingId: {
      id = R.id.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // AppBarBinding.bind runs right away, so a fault in the included layout throws before
      // content is looked up.
      databinding.AppBarBinding binding_appBar = databinding.AppBarBinding.bind(appBar);

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.favorites;
      RecyclerView favorites = ViewBindings.findChildViewById(rootView, id);
      if (favorites == null) {
        break missingId;
      }

      id = R.id.searchFragment;
      FrameLayout searchFragment = ViewBindings.findChildViewById(rootView, id);
      if (searchFragment == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Reached only when all six lookups succeeded; the root cast is the last check.
      return new FragmentSectionContactsBinding((LinearLayout) rootView, binding_appBar, content, favorites, searchFragment, tabs, viewPager);
    }
    // Shared failure path: whichever lookup broke out, id still holds its id, which
    // getResourceName turns into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
