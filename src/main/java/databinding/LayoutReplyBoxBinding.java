// View binding for layout layout_reply_box.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.ixretec.ixretec.R;

/**
 * Binds the reply box layout: a text input, an included profile image layout, a progress bar and a
 * submit button, all under a LinearLayout root.
 */
public final class LayoutReplyBoxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText editTextReply;

  /**
   * Unlike the other fields, this holds a binding object, not a view. Callers reach the included
   * layout's own views through it, and its root view through its getRoot.
   */
  @NonNull
  public final ImageViewProfileBinding imageViewProfile;

  @NonNull
  public final ProgressBar progressBarSendReply;

  @NonNull
  public final MaterialButton replySubmitBtn;

  /**
   * Receives the nested binding already built by bind, not the raw included view.
   */
  private LayoutReplyBoxBinding(@NonNull LinearLayout rootView, @NonNull TextInputEditText editTextReply, @NonNull ImageViewProfileBinding imageViewProfile, @NonNull ProgressBar progressBarSendReply, @NonNull MaterialButton replySubmitBtn) {
    this.rootView = rootView;
    this.editTextReply = editTextReply;
    this.imageViewProfile = imageViewProfile;
    this.progressBarSendReply = progressBarSendReply;
    this.replySubmitBtn = replySubmitBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutReplyBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutReplyBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so that the returned view is the layout root that bind
    // expects.
    View root = inflater.inflate(R.layout.layout_reply_box, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutReplyBoxBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in the order editTextReply, imageViewProfile, progressBarSendReply,
    // replySubmitBtn. A null result breaks out with id naming the missing view.
    missingId: {
      id = R.id.editTextReply;
      TextInputEditText editTextReply = ViewBindings.findChildViewById(rootView, id);
      if (editTextReply == null) {
        break missingId;
      }

      id = R.id.imageViewProfile;
      // Typed only as View because just its binding is kept, so any root type the included layout
      // has is accepted here.
      View imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
        break missingId;
      }
      // The included view is bound before the remaining two lookups. Any exception thrown by
      // ImageViewProfileBinding.bind therefore propagates from here, before progressBarSendReply
      // or replySubmitBtn are checked.
      ImageViewProfileBinding binding_imageViewProfile = ImageViewProfileBinding.bind(imageViewProfile);

      id = R.id.progressBarSendReply;
      ProgressBar progressBarSendReply = ViewBindings.findChildViewById(rootView, id);
      if (progressBarSendReply == null) {
        break missingId;
      }

      id = R.id.replySubmitBtn;
      MaterialButton replySubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (replySubmitBtn == null) {
        break missingId;
      }
      // Passes the nested binding in place of the included view.
      return new LayoutReplyBoxBinding((LinearLayout) rootView, editTextReply, binding_imageViewProfile, progressBarSendReply, replySubmitBtn);
    }
    // Reports the first missing ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
