// View binding for layout toolbar.xml, written by hand in the form the view binding generator gives.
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
 * Holds typed references to the views of the toolbar layout. Instances come only from bind, which
 * returns one only after every view is found, so each public field is non-null for the life of the
 * binding.
 */
public final class ToolbarBinding implements ViewBinding {
  /**
   * The exact view that was passed to bind, cast to LinearLayout; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AppBarLayout statusBarFrame;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final MaterialToolbar toolbarForm;

  private ToolbarBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar, @NonNull AppBarLayout appBarLayout, @NonNull AppBarLayout statusBarFrame, @NonNull MaterialToolbar toolbar, @NonNull MaterialToolbar toolbarForm) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.appBarLayout = appBarLayout;
    this.statusBarFrame = statusBarFrame;
    this.toolbar = toolbar;
    this.toolbarForm = toolbarForm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params for that parent
    // without attaching it. Attaching happens next only on request, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The five lookups run in field order and stop at the first miss, and each break leaves id
    // holding that view's id. If appBar and appBarLayout are found but statusBarFrame is not, id
    // is R.id.statusBarFrame and the two toolbars are never searched.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.statusBarFrame;
      AppBarLayout statusBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusBarFrame == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarForm;
      MaterialToolbar toolbarForm = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForm == null) {
        break missingId;
      }
      // Reached only when all five views exist; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new ToolbarBinding((LinearLayout) rootView, appBar, appBarLayout, statusBarFrame, toolbar, toolbarForm);
    }
    // getResourceName turns the failing id into its full name, in the form package:id/entry, so
    // the message ends in, for example, id/statusBarFrame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
