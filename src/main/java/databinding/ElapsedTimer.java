// View binding for layout revisions_bottom_sheet.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Binds the LinearLayout root of the revisions_bottom_sheet layout to four required children: two
 * TextViews and two RecyclerViews. Instances are made only by inflate or bind, since the
 * constructor is private.
 */
public final class ElapsedTimer implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView companyText;

  /**
   * recyclerView and userList are two distinct RecyclerView children, each found by its own id.
   * Neither is configured here.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView userList;

  /**
   * Stores the references bind has already checked; it adds no validation of its own.
   */
  private ElapsedTimer(@NonNull LinearLayout rootView, @NonNull TextView companyText, @NonNull RecyclerView recyclerView, @NonNull TextView title, @NonNull RecyclerView userList) {
    this.rootView = rootView;
    this.companyText = companyText;
    this.recyclerView = recyclerView;
    this.title = title;
    this.userList = userList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no layout params from a container until one is
   * attached.
   */
  @NonNull
  public static ElapsedTimer inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates revisions_bottom_sheet against parent without attaching, so the layout params match
   * parent, then adds the root only when attachToParent is true. A null parent with true throws
   * NullPointerException.
   */
  @NonNull
  public static ElapsedTimer inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.revisions_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up companyText, recyclerView, title and userList in that order; the first absent one
   * ends the block and is named in the exception. A root that is not a LinearLayout fails the cast
   * at the end.
   */
  @NonNull
  public static ElapsedTimer bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Assigning id ahead of each lookup leaves it holding the missing view's id when break jumps
      // out.
      id = R.id.companyText;
      TextView companyText = ViewBindings.findChildViewById(rootView, id);
      if (companyText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userList;
      RecyclerView userList = ViewBindings.findChildViewById(rootView, id);
      if (userList == null) {
        break missingId;
      }
      return new ElapsedTimer((LinearLayout) rootView, companyText, recyclerView, title, userList);
    }
    // Reached only after a break. It reports the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
