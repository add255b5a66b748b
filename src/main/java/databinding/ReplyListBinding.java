// View binding for layout reply_list.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.R;

/**
 * Binds reply_list: a LinearLayout root with six required children. These are two TextViews, a
 * RecyclerView, two ComposeViews and a TabLayout.
 */
public final class ReplyListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView infoRepliesTabIssue;

  @NonNull
  public final RecyclerView replyList;

  /**
   * The two ComposeViews have distinct ids and are resolved separately in bind. The binding holds
   * them but sets no content on either.
   */
  @NonNull
  public final ComposeView replyListDisabled;

  @NonNull
  public final ComposeView replyListEmpty;

  @NonNull
  public final TextView replyListTitle;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Seven references are stored as given. The order of the two ComposeView parameters must match
   * the call in bind, because they share a type.
   */
  private ReplyListBinding(@NonNull LinearLayout rootView, @NonNull TextView infoRepliesTabIssue, @NonNull RecyclerView replyList, @NonNull ComposeView replyListDisabled, @NonNull ComposeView replyListEmpty, @NonNull TextView replyListTitle, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.infoRepliesTabIssue = infoRepliesTabIssue;
    this.replyList = replyList;
    this.replyListDisabled = replyListDisabled;
    this.replyListEmpty = replyListEmpty;
    this.replyListTitle = replyListTitle;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attachment, leaving layout params from the root element
    // unapplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the addView below does that only on
    // request.
    View root = inflater.inflate(R.layout.reply_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Id is set before every lookup, so breaking out names the first missing child in this order:
    // infoRepliesTabIssue, replyList, replyListDisabled, replyListEmpty, replyListTitle,
    // tabLayout.
    missingId: {
      id = R.id.infoRepliesTabIssue;
      TextView infoRepliesTabIssue = ViewBindings.findChildViewById(rootView, id);
      if (infoRepliesTabIssue == null) {
        break missingId;
      }

      id = R.id.replyList;
      RecyclerView replyList = ViewBindings.findChildViewById(rootView, id);
      if (replyList == null) {
        break missingId;
      }

      id = R.id.replyListDisabled;
      // A ComposeView that cannot be found yields null and a break. A view with this id of another
      // class fails the assignment's cast instead.
      ComposeView replyListDisabled = ViewBindings.findChildViewById(rootView, id);
      if (replyListDisabled == null) {
        break missingId;
      }

      id = R.id.replyListEmpty;
      ComposeView replyListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (replyListEmpty == null) {
        break missingId;
      }

      id = R.id.replyListTitle;
      TextView replyListTitle = ViewBindings.findChildViewById(rootView, id);
      if (replyListTitle == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }
      // The LinearLayout cast runs last, after all six lookups succeed.
      return new ReplyListBinding((LinearLayout) rootView, infoRepliesTabIssue, replyList, replyListDisabled, replyListEmpty, replyListTitle, tabLayout);
    }
    // Example: if replyList exists but replyListDisabled does not, id holds R.id.replyListDisabled
    // and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
