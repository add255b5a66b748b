// View binding for layout fragment_sign_up_confirmation.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Holds the views of fragment_sign_up_confirmation, nine references in all counting the root, set
 * once through the private constructor from bind.
 */
public final class FragmentSignUpConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton cancelRequestButton;

  @NonNull
  public final TextView messageText;

  /**
   * A LinearLayout found by id under the root, distinct from rootView itself.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as plain View, so any view class under R.id.resendMail is accepted without a cast
   * failure.
   */
  @NonNull
  public final View resendMail;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Included toolbar held as its own binding; its children are checked by ToolbarBinding.bind.
   */
  @NonNull
  public final databinding.ToolbarBinding toolbarLayout;

  private FragmentSignUpConfirmationBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton cancelRequestButton, @NonNull TextView messageText, @NonNull LinearLayout parentLayout, @NonNull ProgressBar progressBar, @NonNull View resendMail, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull databinding.ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.cancelRequestButton = cancelRequestButton;
    this.messageText = messageText;
    this.parentLayout = parentLayout;
    this.progressBar = progressBar;
    this.resendMail = resendMail;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the view can be bound before it is added; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_sign_up_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpConfirmationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Eight lookups run in field order, and the first null ends the block; if the first four are
    // found and resendMail is not, id is R.id.resendMail at the break and the last three are never
    // searched.
    missingId: {
      id = R.id.cancelRequestButton;
      MaterialButton cancelRequestButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelRequestButton == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.parentLayout;
      LinearLayout parentLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.resendMail;
      // As a plain View this lookup cannot fail on type, only on absence.
      View resendMail = ViewBindings.findChildViewById(rootView, id);
      if (resendMail == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Built last, after every plain lookup succeeded, so a fault inside the included toolbar
      // shows up only when all other views are present.
      databinding.ToolbarBinding binding_toolbarLayout = databinding.ToolbarBinding.bind(toolbarLayout);
      // The cast of rootView is the last check, after all eight views were found.
      return new FragmentSignUpConfirmationBinding((LinearLayout) rootView, cancelRequestButton, messageText, parentLayout, progressBar, resendMail, subtitleText, titleText, binding_toolbarLayout);
    }
    // Reached only through a break, with id holding the missing view's id, which getResourceName
    // turns into its name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
