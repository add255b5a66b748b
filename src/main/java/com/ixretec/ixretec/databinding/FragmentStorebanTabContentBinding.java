// View binding for layout fragment_storeban_tab_content.xml, written by hand in the form the view binding generator gives.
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
import com.ixretec.ixretec.R;

/**
 * Binds the seven views of fragment_storeban_tab_content below its LinearLayout root; the fields
 * are final, so one binding stays tied to one view tree.
 */
public final class FragmentStorebanTabContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TextView, while detailRemarksRow is a LinearLayout; bind's assignments enforce these
   * types with ClassCastException.
   */
  @NonNull
  public final TextView detailAddressRow;

  @NonNull
  public final TextView detailBirthdateRow;

  /**
   * A container rather than a TextView, unlike the other detail rows.
   */
  @NonNull
  public final LinearLayout detailRemarksRow;

  /**
   * Found by id under the root like the other fields; this class only stores the reference.
   */
  @NonNull
  public final TextView fragmentStorebanTabAddress;

  @NonNull
  public final TextView fragmentStorebanTabBirthday;

  @NonNull
  public final TextView fragmentStorebanTabNotes;

  @NonNull
  public final TextView fragmentStorebanTabSex;

  /**
   * Private, so only bind can create an instance, and only after every view was found.
   */
  private FragmentStorebanTabContentBinding(@NonNull LinearLayout rootView, @NonNull TextView detailAddressRow, @NonNull TextView detailBirthdateRow, @NonNull LinearLayout detailRemarksRow, @NonNull TextView fragmentStorebanTabAddress, @NonNull TextView fragmentStorebanTabBirthday, @NonNull TextView fragmentStorebanTabNotes, @NonNull TextView fragmentStorebanTabSex) {
    this.rootView = rootView;
    this.detailAddressRow = detailAddressRow;
    this.detailBirthdateRow = detailBirthdateRow;
    this.detailRemarksRow = detailRemarksRow;
    this.fragmentStorebanTabAddress = fragmentStorebanTabAddress;
    this.fragmentStorebanTabBirthday = fragmentStorebanTabBirthday;
    this.fragmentStorebanTabNotes = fragmentStorebanTabNotes;
    this.fragmentStorebanTabSex = fragmentStorebanTabSex;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStorebanTabContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStorebanTabContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent may be null when attachToParent is false; with true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_storeban_tab_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStorebanTabContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups follow field order and the first null breaks out; if the first six are found and
    // fragmentStorebanTabSex is missing, id holds R.id.fragmentStorebanTabSex when the block ends.
    missingId: {
      id = R.id.detailAddressRow;
      TextView detailAddressRow = ViewBindings.findChildViewById(rootView, id);
      if (detailAddressRow == null) {
        break missingId;
      }

      id = R.id.detailBirthdateRow;
      TextView detailBirthdateRow = ViewBindings.findChildViewById(rootView, id);
      if (detailBirthdateRow == null) {
        break missingId;
      }

      id = R.id.detailRemarksRow;
      LinearLayout detailRemarksRow = ViewBindings.findChildViewById(rootView, id);
      if (detailRemarksRow == null) {
        break missingId;
      }

      id = R.id.fragmentStorebanTabAddress;
      TextView fragmentStorebanTabAddress = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanTabAddress == null) {
        break missingId;
      }

      id = R.id.fragmentStorebanTabBirthday;
      TextView fragmentStorebanTabBirthday = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanTabBirthday == null) {
        break missingId;
      }

      id = R.id.fragmentStorebanTabNotes;
      TextView fragmentStorebanTabNotes = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanTabNotes == null) {
        break missingId;
      }

      // Last lookup; when it succeeds the block returns and the exception path below is skipped.
      id = R.id.fragmentStorebanTabSex;
      TextView fragmentStorebanTabSex = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanTabSex == null) {
        break missingId;
      }
      // The root cast runs only after all seven lookups succeeded, so a missing view is reported
      // before a wrong root type.
      return new FragmentStorebanTabContentBinding((LinearLayout) rootView, detailAddressRow, detailBirthdateRow, detailRemarksRow, fragmentStorebanTabAddress, fragmentStorebanTabBirthday, fragmentStorebanTabNotes, fragmentStorebanTabSex);
    }
    // id still holds the lookup that failed; getResourceName turns it into a resource name so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
