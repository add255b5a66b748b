// View binding for layout fragment_image_picker.xml, written by hand in the form the view binding generator gives.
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
 * Pairs the image picker text view with a recycler view from fragment_image_picker, both required;
 * bind is the only path that builds an instance.
 */
public final class FragmentImagePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, so bind fails with ClassCastException if the view under R.id.imagePicker is
   * not a TextView or a subclass.
   */
  @NonNull
  public final TextView imagePicker;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentImagePickerBinding(@NonNull LinearLayout rootView, @NonNull TextView imagePicker, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.imagePicker = imagePicker;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImagePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the caller must add getRoot() to a container itself; with true,
    // parent has to be non-null.
    View root = inflater.inflate(R.layout.fragment_image_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImagePickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imagePicker;
      TextView imagePicker = ViewBindings.findChildViewById(rootView, id);
      if (imagePicker == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // R.id.recyclerView is shared with other layouts, but the lookup searches only under
      // rootView, so it can only match this layout's view.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      return new FragmentImagePickerBinding((LinearLayout) rootView, imagePicker, recyclerView);
    }
    // If imagePicker is missing, recyclerView is never looked up and the message names
    // imagePicker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
