// View binding for layout alarm_fragment_recipients.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds alarm_fragment_recipients. It exposes two lists, a progress bar, a search field, and the
 * toolbar include as a nested databinding.ToolbarBinding.
 */
public final class AlarmFragmentRecipientsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * mergedList and searchResultsList are both RecyclerView and are told apart only by their ids.
   */
  @NonNull
  public final RecyclerView mergedList;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView searchResultsList;

  /**
   * This is the androidx.appcompat SearchView, not android.widget.SearchView; a layout using the
   * framework class under this id throws ClassCastException when it is assigned.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final databinding.ToolbarBinding toolbarLayout;

  /**
   * Both RecyclerView parameters are positional, so exchanging them in either this list or bind's
   * call would compile and swap the two lists.
   */
  private AlarmFragmentRecipientsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mergedList, @NonNull ProgressBar progressBar, @NonNull RecyclerView searchResultsList, @NonNull SearchView searchView, @NonNull databinding.ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.mergedList = mergedList;
    this.progressBar = progressBar;
    this.searchResultsList = searchResultsList;
    this.searchView = searchView;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlarmFragmentRecipientsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlarmFragmentRecipientsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate with false so root is the layout's own root for bind; the parent only lends
    // LayoutParams.
    View root = inflater.inflate(R.layout.alarm_fragment_recipients, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlarmFragmentRecipientsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Five lookups in a fixed order; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.mergedList;
      RecyclerView mergedList = ViewBindings.findChildViewById(rootView, id);
      if (mergedList == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchResultsList;
      RecyclerView searchResultsList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultsList == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The nested bind runs last, after every sibling lookup has already passed.
      databinding.ToolbarBinding binding_toolbarLayout = databinding.ToolbarBinding.bind(toolbarLayout);
      return new AlarmFragmentRecipientsBinding((LinearLayout) rootView, mergedList, progressBar, searchResultsList, searchView, binding_toolbarLayout);
    }
    // Example: if searchView is absent, the three lookups before it have passed and the message
    // names R.id.searchView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
