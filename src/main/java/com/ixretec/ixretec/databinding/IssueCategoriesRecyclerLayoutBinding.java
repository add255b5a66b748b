// View binding for layout issue_categories_recycler_layout.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds issue_categories_recycler_layout, keeping a TextView and a RecyclerView under a
 * LinearLayout root.
 */
public final class IssueCategoriesRecyclerLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryBack;

  /**
   * This binding sets no adapter or layout manager on the RecyclerView, so both come from the code
   * that uses it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private IssueCategoriesRecyclerLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryBack, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.categoryBack = categoryBack;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueCategoriesRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Callers that attach the view must pass a non-null parent, since addView is invoked on it.
   */
  @NonNull
  public static IssueCategoriesRecyclerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false here, parent only informs layout params, and the returned view is the layout root
    // handed to bind.
    View root = inflater.inflate(R.layout.issue_categories_recycler_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves categoryBack before recyclerView; the first null result ends the search and leads to
   * the exception.
   */
  @NonNull
  public static IssueCategoriesRecyclerLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.categoryBack;
      TextView categoryBack = ViewBindings.findChildViewById(rootView, id);
      if (categoryBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      // Runs only when both views were found, and requires a LinearLayout root for the cast.
      return new IssueCategoriesRecyclerLayoutBinding((LinearLayout) rootView, categoryBack, recyclerView);
    }
    // With recyclerView absent, id equals R.id.recyclerView, so the exception text names a
    // resource ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
