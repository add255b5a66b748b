/*
 * Binds the files line layout, whose root is a LinearLayout holding one required RecyclerView.
 * inflate builds the layout and hands it to bind, which finds the RecyclerView by id and throws a
 * NullPointerException naming that id when it is absent. Other bindings call bind directly on a
 * view they have already found, to nest this one.
 */
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

public final class StorebanLineFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView fragmentStorebanRecyclerFiles;

  private StorebanLineFilesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView fragmentStorebanRecyclerFiles) {
    this.rootView = rootView;
    this.fragmentStorebanRecyclerFiles = fragmentStorebanRecyclerFiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorebanLineFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorebanLineFilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.storeban_line_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorebanLineFilesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragmentStorebanRecyclerFiles;
      RecyclerView fragmentStorebanRecyclerFiles = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanRecyclerFiles == null) {
        break missingId;
      }

      // Casts the root to LinearLayout after the single lookup has succeeded; a root of another
      // class throws ClassCastException.
      return new StorebanLineFilesBinding((LinearLayout) rootView, fragmentStorebanRecyclerFiles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
