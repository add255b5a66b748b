// View binding for layout empty_open_reports_card.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.ixretec.ixretec.R;

/**
 * Wraps only the LinearLayout root of empty_open_reports_card. The layout has no child views with
 * ids to look up, so bind does nothing beyond checking and casting the root.
 */
public final class EmptyOpenReportsCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;


  /**
   * The only state is the root, so construction cannot fail once bind has passed its null check.
   */
  private EmptyOpenReportsCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;

  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; layout params from a container are applied only when some caller
   * adds the view.
   */
  @NonNull
  public static EmptyOpenReportsCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used for layout params only, with attach false, and addView runs when
   * attachToParent is true. With a null parent that throws NullPointerException.
   */
  @NonNull
  public static EmptyOpenReportsCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_open_reports_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, the only checks are the explicit null test and the cast. The cast
   * throws ClassCastException if the root is not a LinearLayout.
   */
  @NonNull
  public static EmptyOpenReportsCardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyOpenReportsCardBinding((LinearLayout) rootView);
  }
}
