// View binding for layout discount_full_view.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;

/**
 * Binds the discount_full_view layout. It wraps an included content section in a ContentBinding
 * and exposes two terms text views and a toolbar. bind first resolves the included content and
 * binds it, then finds the terms text, the asterisk text and the toolbar, in that order. Any
 * missing id aborts with a NullPointerException naming that id. The inflate methods only produce
 * the view tree and delegate to bind.
 */
public final class DiscountFullViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a ContentBinding built from the included view with id content, not the view itself.
   */
  @NonNull
  public final ContentBinding content;

  @NonNull
  public final TextView terms;

  @NonNull
  public final TextView termsAsteriskText;

  @NonNull
  public final MaterialToolbar toolbar;

  private DiscountFullViewBinding(@NonNull LinearLayout rootView, @NonNull ContentBinding content, @NonNull TextView terms, @NonNull TextView termsAsteriskText, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.content = content;
    this.terms = terms;
    this.termsAsteriskText = termsAsteriskText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscountFullViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscountFullViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.discount_full_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscountFullViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.content;
      // The included view is fetched as a plain View because ContentBinding.bind takes the
      // included root.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested binding is built before the later lookups run, so if terms or the toolbar is
      // missing it is simply dropped when the exception is thrown.
      ContentBinding binding_content = ContentBinding.bind(content);

      id = R.id.terms;
      TextView terms = ViewBindings.findChildViewById(rootView, id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.termsAsteriskText;
      TextView termsAsteriskText = ViewBindings.findChildViewById(rootView, id);
      if (termsAsteriskText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The root cast here must agree with the LinearLayout returned by getRoot.
      return new DiscountFullViewBinding((LinearLayout) rootView, binding_content, terms, termsAsteriskText, toolbar);
    }
    // id here is whichever of content, terms, termsAsteriskText or toolbar was searched last and
    // came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
