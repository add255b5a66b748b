// View binding for layout fragment_journal.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the two lists of the journal screen; here the refresh container is the layout's root, not
 * a child.
 */
public final class FragmentJournalBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView journalChannels;

  @NonNull
  public final RecyclerView journalMessages;

  /**
   * Same object as rootView, so refresh calls and getRoot act on one view.
   */
  @NonNull
  public final SwipeRefreshLayout journalRefresh;

  private FragmentJournalBinding(@NonNull SwipeRefreshLayout rootView, @NonNull RecyclerView journalChannels,
      @NonNull RecyclerView journalMessages, @NonNull SwipeRefreshLayout journalRefresh) {
    this.rootView = rootView;
    this.journalChannels = journalChannels;
    this.journalMessages = journalMessages;
    this.journalRefresh = journalRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree with no parent layout params, left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentJournalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; it is attached below, and must
    // be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_journal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentJournalBinding bind(@NonNull View rootView) {
    int id;
    // Only the two RecyclerViews are searched; a null from either breaks out with id still holding
    // that view's id.
    missingId: {
      id = R.id.journalChannels;
      RecyclerView journalChannels = ViewBindings.findChildViewById(rootView, id);
      if (journalChannels == null) {
        break missingId;
      }

      id = R.id.journalMessages;
      RecyclerView journalMessages = ViewBindings.findChildViewById(rootView, id);
      if (journalMessages == null) {
        break missingId;
      }

      // The root is cast directly rather than looked up, and a root of another type throws
      // ClassCastException here.
      SwipeRefreshLayout journalRefresh = (SwipeRefreshLayout) rootView;

      return new FragmentJournalBinding((SwipeRefreshLayout) rootView, journalChannels, journalMessages,
          journalRefresh);
    }
    // If journalMessages is absent, id is R.id.journalMessages and the message ends in its
    // package:id/journalMessages name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
