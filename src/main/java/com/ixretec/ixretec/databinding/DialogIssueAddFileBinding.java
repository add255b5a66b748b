// View binding for layout dialog_issue_add_file.xml, written by hand in the form the view binding generator gives.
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
 * Binds the dialog_issue_add_file layout to a progress bar, a submit view and a title text view
 * under a LinearLayout root. The inflate methods produce the view tree and call bind. bind looks
 * up the three children in field order and either returns a complete binding or throws with the
 * resource name of the first id it could not find.
 */
public final class DialogIssueAddFileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The submit view is typed as a plain View, so callers can use only View members on it unless
   * they cast it.
   */
  @NonNull
  public final View submit;

  @NonNull
  public final TextView title;

  private DialogIssueAddFileBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar, @NonNull View submit, @NonNull TextView title) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.submit = submit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIssueAddFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIssueAddFileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it further down, and only when
    // attachToParent is set.
    View root = inflater.inflate(R.layout.dialog_issue_add_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIssueAddFileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order progressBar, submit, title. For example, if only title is
    // absent, the first two checks pass and id ends as R.id.title.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      View submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Reaching this return means all three lookups returned non-null, which keeps the non-null
      // contract of the fields.
      return new DialogIssueAddFileBinding((LinearLayout) rootView, progressBar, submit, title);
    }
    // Control arrives here only through a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
