// View binding for layout storeban_item.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;

/**
 * Holds the LinearLayout root of storeban_item and its six child views, each looked up once in
 * bind so callers read fields instead of searching the view tree again; the private constructor
 * means instances come only from inflate or bind.
 */
public final class StorebanItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView duration;

  @NonNull
  public final ImageView headImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final TextView watermark;

  /**
   * Only stores references; bind has already found and null-checked every argument.
   */
  private StorebanItemBinding(@NonNull LinearLayout rootView, @NonNull TextView duration, @NonNull ImageView headImage, @NonNull TextView name, @NonNull TextView status, @NonNull TextView typeLabel, @NonNull TextView watermark) {
    this.rootView = rootView;
    this.duration = duration;
    this.headImage = headImage;
    this.name = name;
    this.status = status;
    this.typeLabel = typeLabel;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StorebanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorebanItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from the parent without
    // attaching, and returns the layout's own root, which bind needs; with true it would return
    // the parent instead.
    View root = inflater.inflate(R.layout.storeban_item, parent, false);
    // On this path parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorebanItemBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id of the view
    // that was not found.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss: if both duration and name are
      // absent, the exception names only duration.
      id = R.id.duration;
      TextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.headImage;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.typeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.watermark;
      TextView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new StorebanItemBinding((LinearLayout) rootView, duration, headImage, name, status, typeLabel, watermark);
    }
    // Reached only through a break; turns the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
