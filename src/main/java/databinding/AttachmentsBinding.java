// View binding for layout attachments.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.ixretec.ixretec.R;
import me.relex.circleindicator.CircleIndicator;

/**
 * Holds the pager, its circle indicator and the left and right navigation views of the attachments
 * layout. Every field is non-null once bind returns.
 */
public final class AttachmentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator attachmentPagerIndicator;

  /**
   * Typed as plain View, so a navigation view of any kind with this id satisfies the lookup; the
   * same holds for rightNav.
   */
  @NonNull
  public final View leftNav;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final View rightNav;

  private AttachmentsBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator attachmentPagerIndicator, @NonNull View leftNav, @NonNull ViewPager pager, @NonNull View rightNav) {
    this.rootView = rootView;
    this.attachmentPagerIndicator = attachmentPagerIndicator;
    this.leftNav = leftNav;
    this.pager = pager;
    this.rightNav = rightNav;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AttachmentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root by hand.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AttachmentsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.attachments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AttachmentsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is set before its lookup. A miss leaves id naming the first absent view in the order
    // attachmentPagerIndicator, leftNav, pager, rightNav.
    missingId: {
      id = R.id.attachmentPagerIndicator;
      CircleIndicator attachmentPagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (attachmentPagerIndicator == null) {
        break missingId;
      }

      id = R.id.leftNav;
      View leftNav = ViewBindings.findChildViewById(rootView, id);
      if (leftNav == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rightNav;
      View rightNav = ViewBindings.findChildViewById(rootView, id);
      if (rightNav == null) {
        break missingId;
      }
      // The root must be a LinearLayout, or this cast throws ClassCastException after all four
      // lookups have succeeded.
      return new AttachmentsBinding((LinearLayout) rootView, attachmentPagerIndicator, leftNav, pager, rightNav);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
