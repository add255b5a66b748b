// View binding for layout confirm_status_dialog.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Holds the nine required child views of the confirm_status_dialog layout together with its
 * LinearLayout root. Every field is final and is set once by the private constructor, which only
 * bind calls.
 */
public final class ConfirmStatusDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This field is typed as plain View, so callers get only View methods from it unless they cast
   * it.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final MaterialButton cancelButton;

  /**
   * This is a separate field from confirmButton. It is a TextView found under R.id.confirm, while
   * confirmButton is a MaterialButton under R.id.confirmButton; cancel and cancelButton are split
   * the same way.
   */
  @NonNull
  public final TextView confirm;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView messageView;

  /**
   * The TextInputLayout container is what gets bound here. Its inner EditText has no field of its
   * own and has to be reached through this layout.
   */
  @NonNull
  public final TextInputLayout noteInput;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  private ConfirmStatusDialogBinding(@NonNull LinearLayout rootView, @NonNull View cancel, @NonNull MaterialButton cancelButton, @NonNull TextView confirm, @NonNull MaterialButton confirmButton, @NonNull TextView descriptionText, @NonNull TextView messageView, @NonNull TextInputLayout noteInput, @NonNull ProgressBar progressBar, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cancelButton = cancelButton;
    this.confirm = confirm;
    this.confirmButton = confirmButton;
    this.descriptionText = descriptionText;
    this.messageView = messageView;
    this.noteInput = noteInput;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmStatusDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root layout params that fit parent. The
    // manual addView that follows is why a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.confirm_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmStatusDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The nine lookups follow the field order. The first one that returns null breaks out with id
    // still set to that view's id, and every view found before it is thrown away.
    missingId: {
      id = R.id.cancel;
      View cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.messageView;
      TextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.noteInput;
      TextInputLayout noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The arguments must match the constructor's parameter order. Several are TextViews or
      // MaterialButtons, so swapping two of the same type would still compile but would bind the
      // wrong views.
      return new ConfirmStatusDialogBinding((LinearLayout) rootView, cancel, cancelButton, confirm, confirmButton, descriptionText, messageView, noteInput, progressBar, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if progressBar is missing, the first seven lookups succeed and id is left at
    // R.id.progressBar. The message then ends with its name in the package:type/entry form that
    // getResourceName returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
