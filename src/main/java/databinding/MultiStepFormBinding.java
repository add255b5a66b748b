// View binding for layout multi_step_form.xml, written by hand in the form the view binding generator gives.
package databinding;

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
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Gives typed access to the nine identified views of the multi_step_form layout: four
 * MaterialButtons, two TextViews, a ProgressBar, a ViewPager and an inner LinearLayout. It is
 * created only through bind, which checks that each of them exists.
 */
public final class MultiStepFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton backButton;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView confirmButtonText;

  @NonNull
  public final LinearLayout formLinearLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton secondaryButton;

  @NonNull
  public final TextView stepText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Stores each argument as it is. bind passes only views it has already checked for null.
   */
  private MultiStepFormBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton backButton, @NonNull MaterialButton confirmButton, @NonNull TextView confirmButtonText, @NonNull LinearLayout formLinearLayout, @NonNull MaterialButton nextButton, @NonNull ProgressBar progressBar, @NonNull MaterialButton secondaryButton, @NonNull TextView stepText, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.confirmButton = confirmButton;
    this.confirmButtonText = confirmButtonText;
    this.formLinearLayout = formLinearLayout;
    this.nextButton = nextButton;
    this.progressBar = progressBar;
    this.secondaryButton = secondaryButton;
    this.stepText = stepText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // This is the same object that was passed to bind, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static MultiStepFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Binds a detached copy of the layout. The caller places getRoot() into the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultiStepFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the call returns the form's root rather than parent. The
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.multi_step_form, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiStepFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labelled block lets any lookup jump straight to the error path. At that point id names
    // the failed lookup, for example viewPager when all earlier views exist.
    missingId: {
      id = R.id.backButton;
      // The MaterialButton type is inferred from the assignment, so a view with this id of another
      // class throws ClassCastException here.
      MaterialButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.confirmButtonText;
      TextView confirmButtonText = ViewBindings.findChildViewById(rootView, id);
      if (confirmButtonText == null) {
        break missingId;
      }

      id = R.id.formLinearLayout;
      LinearLayout formLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLinearLayout == null) {
        break missingId;
      }

      id = R.id.nextButton;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.stepText;
      TextView stepText = ViewBindings.findChildViewById(rootView, id);
      if (stepText == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Only runs when none of the nine lookups broke out. It also requires rootView to be a
      // LinearLayout.
      return new MultiStepFormBinding((LinearLayout) rootView, backButton, confirmButton, confirmButtonText, formLinearLayout, nextButton, progressBar, secondaryButton, stepText, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so a layout that lacks a required id fails at bind or
    // inflate rather than later at a field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
