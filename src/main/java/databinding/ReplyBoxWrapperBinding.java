// View binding for layout reply_box_wrapper.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputEditText;
import com.ixretec.ixretec.R;

public final class ReplyBoxWrapperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutReplyWrapper;

  @NonNull
  public final TextInputEditText replyEditText;

  private ReplyBoxWrapperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayoutReplyWrapper, @NonNull TextInputEditText replyEditText) {
    this.rootView = rootView;
    this.linearLayoutReplyWrapper = linearLayoutReplyWrapper;
    this.replyEditText = replyEditText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReplyBoxWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReplyBoxWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reply_box_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReplyBoxWrapperBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.linearLayoutReplyWrapper;
      LinearLayout linearLayoutReplyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutReplyWrapper == null) {
        break missingId;
      }

      id = R.id.replyEditText;
      TextInputEditText replyEditText = ViewBindings.findChildViewById(rootView, id);
      if (replyEditText == null) {
        break missingId;
      }
      return new ReplyBoxWrapperBinding((LinearLayout) rootView, linearLayoutReplyWrapper, replyEditText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
