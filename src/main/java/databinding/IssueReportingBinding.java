// View binding for layout issue_reporting.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.ixretec.ixretec.R;

/**
 * Binds the issue_reporting layout, a LinearLayout root holding an included app bar, a floating
 * action button, a note TextView, a TabLayout and a ViewPager2. The inflate overloads inflate the
 * layout and end in bind. bind finds each child in order, turns the included app bar into its own
 * AppBarBinding, and returns only when all five are present; otherwise it throws, naming the first
 * missing id.
 */
public final class IssueReportingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the binding of an included layout rather than a view; bind builds it from the view found
   * at R.id.appBar.
   */
  @NonNull
  public final AppBarBinding appBar;

  @NonNull
  public final FloatingActionButton issueFab;

  @NonNull
  public final TextView noteGeneral;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private; bind is the sole caller and passes only non-null views and a built AppBarBinding.
   */
  private IssueReportingBinding(@NonNull LinearLayout rootView, @NonNull AppBarBinding appBar, @NonNull FloatingActionButton issueFab, @NonNull TextView noteGeneral, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.issueFab = issueFab;
    this.noteGeneral = noteGeneral;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IssueReportingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IssueReportingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root that bind expects. A true
    // attachToParent with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.issue_reporting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IssueReportingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.appBar;
      // The include is looked up as a plain View, so any view type under that id is accepted at
      // this step; its inner views are resolved by AppBarBinding.bind.
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // Runs before issueFab is looked up, so any exception thrown while binding the included
      // layout surfaces ahead of a later missing-id error in this layout.
      AppBarBinding binding_appBar = AppBarBinding.bind(appBar);

      id = R.id.issueFab;
      FloatingActionButton issueFab = ViewBindings.findChildViewById(rootView, id);
      if (issueFab == null) {
        break missingId;
      }

      id = R.id.noteGeneral;
      TextView noteGeneral = ViewBindings.findChildViewById(rootView, id);
      if (noteGeneral == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // Casting the root to LinearLayout requires the layout root to be a LinearLayout.
      return new IssueReportingBinding((LinearLayout) rootView, binding_appBar, issueFab, noteGeneral, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
