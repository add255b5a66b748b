// View binding for layout dialog_issue_edit_assignees.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the dialog_issue_edit_assignees layout. It exposes a RecyclerView for the assignee list, a
 * ProgressBar and a save MaterialButton, all under a LinearLayout root. Inflating goes through the
 * three-argument inflate, which then calls bind. bind resolves the children one after another,
 * stops at the first absent id and reports it in a NullPointerException. A returned binding
 * therefore always has all three references set.
 */
public final class DialogIssueEditAssigneesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView assigneeList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MaterialButton saveButton;

  private DialogIssueEditAssigneesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView assigneeList, @NonNull ProgressBar progress, @NonNull MaterialButton saveButton) {
    this.rootView = rootView;
    this.assigneeList = assigneeList;
    this.progress = progress;
    this.saveButton = saveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogIssueEditAssigneesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent, and nothing
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogIssueEditAssigneesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView call below is the only place the root joins
    // parent.
    View root = inflater.inflate(R.layout.dialog_issue_edit_assignees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogIssueEditAssigneesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Shares one id variable across every lookup, so the error message after the block always
    // reflects the most recent failed search.
    missingId: {
      id = R.id.assigneeList;
      RecyclerView assigneeList = ViewBindings.findChildViewById(rootView, id);
      if (assigneeList == null) {
        break missingId;
      }

      // The progress bar is looked up only after the list has been found; an earlier failure skips
      // this lookup.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.saveButton;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }
      // The cast assumes the layout root is a LinearLayout, matching the type returned by getRoot.
      return new DialogIssueEditAssigneesBinding((LinearLayout) rootView, assigneeList, progress, saveButton);
    }
    // Builds the message from the resource name of id, giving a readable name such as the entry
    // name assigneeList instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
