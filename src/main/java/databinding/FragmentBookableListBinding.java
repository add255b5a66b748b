// View binding for layout fragment_bookable_list.xml, written by hand in the form the view binding generator gives.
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
import com.google.android.material.chip.ChipGroup;
import com.ixretec.ixretec.R;

/**
 * Binding for fragment_bookable_list with six required views, a ChipGroup, a ComposeView, a
 * RecyclerView, two MaterialButtons and a SwipeRefreshLayout, all found in bind and fixed after
 * construction.
 */
public final class FragmentBookableListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * A ComposeView is looked up like any other view; bind only finds it and sets no content on it.
   */
  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialButton serviceDetailsButton;

  @NonNull
  public final MaterialButton summaryButton;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, and called only from bind, so every instance has all six views non-null.
   */
  private FragmentBookableListBinding(@NonNull LinearLayout rootView, @NonNull ChipGroup chipGroup, @NonNull ComposeView emptyStateView, @NonNull RecyclerView recyclerView, @NonNull MaterialButton serviceDetailsButton, @NonNull MaterialButton summaryButton, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.chipGroup = chipGroup;
    this.emptyStateView = emptyStateView;
    this.recyclerView = recyclerView;
    this.serviceDetailsButton = serviceDetailsButton;
    this.summaryButton = summaryButton;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a parent and is attached nowhere.
   */
  @NonNull
  public static FragmentBookableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBookableListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so that the inflater returns this layout's root, not parent, which is
    // what bind must receive.
    View root = inflater.inflate(R.layout.fragment_bookable_list, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBookableListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Setting id before each lookup means a break leaves id naming the first missing view; with
    // both recyclerView and summaryButton absent, only recyclerView is reported.
    missingId: {
      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      // The generic lookup takes its type from the assignment, so a view of another class under
      // this id throws ClassCastException rather than giving null.
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.serviceDetailsButton;
      MaterialButton serviceDetailsButton = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailsButton == null) {
        break missingId;
      }

      id = R.id.summaryButton;
      MaterialButton summaryButton = ViewBindings.findChildViewById(rootView, id);
      if (summaryButton == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }
      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise, after
      // all six lookups have passed.
      return new FragmentBookableListBinding((LinearLayout) rootView, chipGroup, emptyStateView, recyclerView, serviceDetailsButton, summaryButton, swipeRefreshLayout);
    }
    // Reached only through a break; getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
