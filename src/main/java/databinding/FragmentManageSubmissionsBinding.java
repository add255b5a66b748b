// View binding for layout fragment_manage_submissions.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.ixretec.ixretec.R;

/**
 * Binds the submissions management screen: a create button, a Compose-hosted empty state, two
 * lists, an input group and a refresh container, each required to exist under the given root.
 */
public final class FragmentManageSubmissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton createSubmissionButton;

  /**
   * A ComposeView host; this class only finds it and sets no Compose content on it.
   */
  @NonNull
  public final ComposeView emptyStateView;

  /**
   * historyRecycler and waitingRecycler are separate lists; bind looks up history third and
   * waiting last.
   */
  @NonNull
  public final RecyclerView historyRecycler;

  /**
   * Typed LinearLayout, so the found view with this id must actually be one, or the typed lookup
   * fails with ClassCastException at the assignment.
   */
  @NonNull
  public final LinearLayout submissionsInputGroup;

  /**
   * A child of the root here, unlike the journal screen where the refresh layout is the root
   * itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RecyclerView waitingRecycler;

  private FragmentManageSubmissionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton createSubmissionButton, @NonNull ComposeView emptyStateView, @NonNull RecyclerView historyRecycler, @NonNull LinearLayout submissionsInputGroup, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RecyclerView waitingRecycler) {
    this.rootView = rootView;
    this.createSubmissionButton = createSubmissionButton;
    this.emptyStateView = emptyStateView;
    this.historyRecycler = historyRecycler;
    this.submissionsInputGroup = submissionsInputGroup;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.waitingRecycler = waitingRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageSubmissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: no parent layout params, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageSubmissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root as the return value; the manual
    // addView below gives the same attachment when asked.
    View root = inflater.inflate(R.layout.fragment_manage_submissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageSubmissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in field-name order, and the first null stops the rest, so only one missing
    // view is reported per call.
    missingId: {
      id = R.id.createSubmissionButton;
      MaterialButton createSubmissionButton = ViewBindings.findChildViewById(rootView, id);
      if (createSubmissionButton == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.historyRecycler;
      RecyclerView historyRecycler = ViewBindings.findChildViewById(rootView, id);
      if (historyRecycler == null) {
        break missingId;
      }

      id = R.id.submissionsInputGroup;
      LinearLayout submissionsInputGroup = ViewBindings.findChildViewById(rootView, id);
      if (submissionsInputGroup == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.waitingRecycler;
      RecyclerView waitingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (waitingRecycler == null) {
        break missingId;
      }
      // Six views found; the root is cast last, so a wrong root type surfaces only after all
      // lookups pass.
      return new FragmentManageSubmissionsBinding((LinearLayout) rootView, createSubmissionButton, emptyStateView, historyRecycler, submissionsInputGroup, swipeRefreshLayout, waitingRecycler);
    }
    // E.g. with no waitingRecycler, id is R.id.waitingRecycler and the message ends in
    // <package>:id/waitingRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
