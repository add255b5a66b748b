// View binding for layout turnover_form.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the three required children of turnover_form once, so callers read public fields instead
 * of searching the view tree each time; the private constructor sets every field and none of them
 * changes afterwards.
 */
public final class TurnoverFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView confirmButtonText;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
  public final View stepIndicator;

  private TurnoverFormBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButtonText, @NonNull ProgressBar progressBar, @NonNull View stepIndicator) {
    this.rootView = rootView;
    this.confirmButtonText = confirmButtonText;
    this.progressBar = progressBar;
    this.stepIndicator = stepIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TurnoverFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TurnoverFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the returned root is the inflated
    // layout rather than the parent, while the parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.turnover_form, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TurnoverFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before testing, so a break leaves id naming the first missing
    // view: with progressBar absent, id is R.id.progressBar and the message names that view.
    missingId: {
      id = R.id.confirmButtonText;
      TextView confirmButtonText = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.stepIndicator;
      View stepIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }
      // If the root is not a LinearLayout, this cast fails with ClassCastException.
      return new TurnoverFormBinding((LinearLayout) rootView, confirmButtonText, progressBar, stepIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
