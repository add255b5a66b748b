// View binding for layout app_bar.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ixretec.ixretec.R;

/**
 * Holds the toolbar and the four AppBarLayout views of app_bar. It is bound either on its own or
 * through AllMyBookingsBinding, and every field is non-null once bind returns.
 */
public final class AppBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarLayout statusBar;

  @NonNull
  public final AppBarLayout statusBarForegroundView;

  @NonNull
  public final MaterialToolbar toolbar;

  private AppBarBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull AppBarLayout appBarLayout, @NonNull AppBarLayout statusBar, @NonNull AppBarLayout statusBarForegroundView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.statusBar = statusBar;
    this.statusBarForegroundView = statusBarForegroundView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so parent only supplies layout params, then adds the root by hand.
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static AppBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * AllMyBookingsBinding calls this on its included view, so that view must be a LinearLayout and
   * all five ids must lie below it, not on the view itself.
   */
  @NonNull
  public static AppBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each id is set before its lookup, so a miss leaves id naming the first absent view in the
    // order appBar, appBarLayout, statusBar, statusBarForegroundView, toolbar.
    missingId: {
      id = R.id.appBar;
      // The lookup result is cast to the declared type. A view with this id but another type
      // throws ClassCastException here rather than reaching the missing-id path.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.statusBar;
      AppBarLayout statusBar = ViewBindings.findChildViewById(rootView, id);
      if (statusBar == null) {
        break missingId;
      }

      id = R.id.statusBarForegroundView;
      AppBarLayout statusBarForegroundView = ViewBindings.findChildViewById(rootView, id);
      if (statusBarForegroundView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      return new AppBarBinding((LinearLayout) rootView, appBar, appBarLayout, statusBar, statusBarForegroundView, toolbar);
    }
    // The resource name of the first absent id is appended to "Missing required view with ID: ". A
    // failure here also escapes from AllMyBookingsBinding.bind when it binds its app bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
