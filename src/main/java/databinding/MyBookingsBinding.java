// View binding for layout my_bookings.xml, written by hand in the form the view binding generator gives.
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
 * Holds the views of the my_bookings layout: two RecyclerViews, a ComposeView, a
 * SwipeRefreshLayout, two LinearLayout groups and a MaterialButton. Lookups happen once in bind
 * and are reused through the public fields.
 */
public final class MyBookingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView allBookingsRecycler;

  @NonNull
  public final MaterialButton bookNowButton;

  /**
   * The ComposeView is an ordinary View here, so findChildViewById locates it like any other
   * child.
   */
  @NonNull
  public final ComposeView emptyStateView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout turnoverHistoryGroup;

  @NonNull
  public final LinearLayout upcomingBookingsGroup;

  @NonNull
  public final RecyclerView upcomingRecycler;

  /**
   * Instances are created only by bind, after each argument has been checked for null.
   */
  private MyBookingsBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView allBookingsRecycler, @NonNull MaterialButton bookNowButton, @NonNull ComposeView emptyStateView, @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout turnoverHistoryGroup, @NonNull LinearLayout upcomingBookingsGroup, @NonNull RecyclerView upcomingRecycler) {
    this.rootView = rootView;
    this.allBookingsRecycler = allBookingsRecycler;
    this.bookNowButton = bookNowButton;
    this.emptyStateView = emptyStateView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.turnoverHistoryGroup = turnoverHistoryGroup;
    this.upcomingBookingsGroup = upcomingBookingsGroup;
    this.upcomingRecycler = upcomingRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyBookingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there is nothing to attach to, so this overload always yields an unattached
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyBookingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps its layout params for the root, while the returned view
    // stays the layout root that bind expects.
    View root = inflater.inflate(R.layout.my_bookings, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true fails at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyBookingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order: allBookingsRecycler first, upcomingRecycler last. id always
    // holds the one being tried, so the error reports the first missing view.
    missingId: {
      id = R.id.allBookingsRecycler;
      RecyclerView allBookingsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (allBookingsRecycler == null) {
        break missingId;
      }

      id = R.id.bookNowButton;
      MaterialButton bookNowButton = ViewBindings.findChildViewById(rootView, id);
      if (bookNowButton == null) {
        break missingId;
      }

      id = R.id.emptyStateView;
      ComposeView emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // This searches the whole subtree under rootView, so views nested inside the refresh layout
      // or the groups are found too.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.turnoverHistoryGroup;
      LinearLayout turnoverHistoryGroup = ViewBindings.findChildViewById(rootView, id);
      if (turnoverHistoryGroup == null) {
        break missingId;
      }

      id = R.id.upcomingBookingsGroup;
      LinearLayout upcomingBookingsGroup = ViewBindings.findChildViewById(rootView, id);
      if (upcomingBookingsGroup == null) {
        break missingId;
      }

      id = R.id.upcomingRecycler;
      RecyclerView upcomingRecycler = ViewBindings.findChildViewById(rootView, id);
      if (upcomingRecycler == null) {
        break missingId;
      }
      // The cast requires the inflated root to be a LinearLayout. Any other root class throws
      // ClassCastException instead of the missing-view error.
      return new MyBookingsBinding((LinearLayout) rootView, allBookingsRecycler, bookNowButton, emptyStateView, swipeRefreshLayout, turnoverHistoryGroup, upcomingBookingsGroup, upcomingRecycler);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
