// View binding for layout fragment_my_submissions.xml, written by hand in the form the view binding generator gives.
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
 * Binds the personal submissions screen: a button, a Compose empty state, one list and a refresh
 * container, all found under a LinearLayout root.
 */
public final class FragmentMySubmissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A MaterialButton; the view with this id must be one or the typed lookup fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialButton allSubmissionsButton;

  /**
   * Only the host is found here; this class sets no Compose content on it.
   */
  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final RecyclerView submissionsRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private; only bind calls it, after each argument has been found non-null.
   */
  private FragmentMySubmissionsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton allSubmissionsButton, @NonNull ComposeView emptyStateView, @NonNull RecyclerView submissionsRecycler, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.allSubmissionsButton = allSubmissionsButton;
    this.emptyStateView = emptyStateView;
    this.submissionsRecycler = submissionsRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMySubmissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root keeps no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMySubmissionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so bind gets the layout's root rather than the parent; addView below
    // does the attaching when requested.
    View root = inflater.inflate(R.layout.fragment_my_submissions, parent, false);
    // attachToParent true with a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMySubmissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Four lookups in a fixed order; the first null breaks out and skips the rest.
    missingId: {
      id = R.id.allSubmissionsButton;
      MaterialButton allSubmissionsButton = ViewBindings.findChildViewById(rootView, id);
      if (allSubmissionsButton == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.submissionsRecycler;
      RecyclerView submissionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (submissionsRecycler == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // Reached only when all four are found; the root cast can still throw ClassCastException.
      return new FragmentMySubmissionsBinding((LinearLayout) rootView, allSubmissionsButton, emptyStateView, submissionsRecycler, swipeRefreshLayout);
    }
    // Example: an absent submissionsRecycler leaves id as R.id.submissionsRecycler, and the thrown
    // message ends in package:id/submissionsRecycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
