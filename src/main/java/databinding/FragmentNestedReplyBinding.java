// View binding for layout fragment_nested_reply.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the nested reply screen, whose root is a scroll view holding a text view and two included
 * sub-layouts for the reply box and the reply list.
 */
public final class FragmentNestedReplyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView nestedReplyContent;

  @NonNull
  public final LayoutReplyBoxBinding nestedReplyBox;

  @NonNull
  public final ReplyListBinding nestedReplyList;

  /**
   * The same object as rootView; bind casts the root rather than searching for it.
   */
  @NonNull
  public final NestedScrollView nestedReplyScroll;

  private FragmentNestedReplyBinding(@NonNull NestedScrollView rootView, @NonNull TextView nestedReplyContent,
      @NonNull LayoutReplyBoxBinding nestedReplyBox, @NonNull ReplyListBinding nestedReplyList,
      @NonNull NestedScrollView nestedReplyScroll) {
    this.rootView = rootView;
    this.nestedReplyContent = nestedReplyContent;
    this.nestedReplyBox = nestedReplyBox;
    this.nestedReplyList = nestedReplyList;
    this.nestedReplyScroll = nestedReplyScroll;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNestedReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached tree with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNestedReplyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false so the returned view is the scroll root that bind casts; with attach true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.fragment_nested_reply, parent, false);
    // Throws NullPointerException when parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNestedReplyBinding bind(@NonNull View rootView) {
    int id;
    // Three lookups; a break leaves id naming the first of them that is missing.
    missingId: {
      id = R.id.nestedReplyContent;
      TextView nestedReplyContent = ViewBindings.findChildViewById(rootView, id);
      if (nestedReplyContent == null) {
        break missingId;
      }

      id = R.id.nestedReplyBox;
      View nestedReplyBox = ViewBindings.findChildViewById(rootView, id);
      if (nestedReplyBox == null) {
        break missingId;
      }
      // Only the binding built on the included box is kept, not the raw view.
      LayoutReplyBoxBinding binding_nestedReplyBox = LayoutReplyBoxBinding.bind(nestedReplyBox);

      id = R.id.nestedReplyList;
      View nestedReplyList = ViewBindings.findChildViewById(rootView, id);
      if (nestedReplyList == null) {
        break missingId;
      }
      ReplyListBinding binding_nestedReplyList = ReplyListBinding.bind(nestedReplyList);

      // The root is cast to NestedScrollView here and again below, so a root of another type
      // throws ClassCastException after all lookups pass.
      NestedScrollView nestedReplyScroll = (NestedScrollView) rootView;

      return new FragmentNestedReplyBinding((NestedScrollView) rootView, nestedReplyContent, binding_nestedReplyBox,
          binding_nestedReplyList, nestedReplyScroll);
    }
    // E.g. if nestedReplyList is absent, the message ends in package:id/nestedReplyList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
