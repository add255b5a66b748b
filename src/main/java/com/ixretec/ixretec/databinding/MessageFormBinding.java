// View binding for layout message_form.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.ixretec.ixretec.R;

/**
 * Binds the message_form layout by holding one button, one RecyclerView, two TextInputLayout
 * fields and one hint TextView under a LinearLayout root. bind looks up the five views in a fixed
 * order, and inflate adds only the creation and optional attaching of the root.
 */
public final class MessageFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton addAnswer;

  /**
   * Only the RecyclerView itself is held here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView answers;

  /**
   * Refers to the TextInputLayout wrapper and not to the edit field inside it.
   */
  @NonNull
  public final TextInputLayout editTextMessagContent;

  @NonNull
  public final TextInputLayout editTextMessagTitle;

  @NonNull
  public final TextView messageHint;

  /**
   * Every field is final and set once here, so a binding stays tied to the views of the single
   * root it was built from.
   */
  private MessageFormBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton addAnswer, @NonNull RecyclerView answers, @NonNull TextInputLayout editTextMessagContent, @NonNull TextInputLayout editTextMessagTitle, @NonNull TextView messageHint) {
    this.rootView = rootView;
    this.addAnswer = addAnswer;
    this.answers = answers;
    this.editTextMessagContent = editTextMessagContent;
    this.editTextMessagTitle = editTextMessagTitle;
    this.messageHint = messageHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on; the false here keeps the inflater from attaching, and
    // addView below does that when asked.
    View root = inflater.inflate(R.layout.message_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking of the views happens in bind, so an inflated layout that lacks an ID fails at
    // this call.
    return bind(root);
  }

  @NonNull
  public static MessageFormBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed check jump straight to the single error path that follows
    // it.
    missingId: {
      id = R.id.addAnswer;
      MaterialButton addAnswer = ViewBindings.findChildViewById(rootView, id);
      if (addAnswer == null) {
        break missingId;
      }

      id = R.id.answers;
      RecyclerView answers = ViewBindings.findChildViewById(rootView, id);
      if (answers == null) {
        break missingId;
      }

      // id is overwritten before each lookup, so whichever check fails leaves its own ID for the
      // error message.
      id = R.id.editTextMessagContent;
      TextInputLayout editTextMessagContent = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagContent == null) {
        break missingId;
      }

      id = R.id.editTextMessagTitle;
      TextInputLayout editTextMessagTitle = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessagTitle == null) {
        break missingId;
      }

      id = R.id.messageHint;
      TextView messageHint = ViewBindings.findChildViewById(rootView, id);
      if (messageHint == null) {
        break missingId;
      }
      // Reached only when all five lookups found a view; the cast requires a LinearLayout root.
      return new MessageFormBinding((LinearLayout) rootView, addAnswer, answers, editTextMessagContent, editTextMessagTitle, messageHint);
    }
    // Builds the message from the resource name of the first ID that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
