// View binding for layout storeban_fragment_view_storeban.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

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
 * Gathers fifteen views of the storeban detail screen, three of them as nested bindings (files
 * line, tab content, toolbar); bind fills them all in one pass and fails on the first one it
 * cannot find.
 */
public final class StorebanFragmentViewStorebanBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView createdByThumb;

  @NonNull
  public final ImageView expandIcon;

  @NonNull
  public final ImageView fragmentStorebanImageStoreban;

  /**
   * Made by StorebanLineFilesBinding.bind on the view under R.id.fragmentStorebanLineFiles, which
   * in turn requires that view to be a LinearLayout holding a RecyclerView under
   * R.id.fragmentStorebanRecyclerFiles.
   */
  @NonNull
  public final StorebanLineFilesBinding fragmentStorebanLineFiles;

  @NonNull
  public final FragmentStorebanTabContentBinding fragmentStorebanTabContent;

  @NonNull
  public final TextView fragmentStorebanTxtDate;

  @NonNull
  public final TextView fragmentStorebanTxtDate2;

  @NonNull
  public final TextView fragmentStorebanTxtTitle;

  @NonNull
  public final TextView fragmentStorebanTxtType;

  @NonNull
  public final TextView lineStorebanLabelNiveau;

  /**
   * A LinearLayout inside the layout, distinct from rootView itself; it is looked up by id like
   * the other views.
   */
  @NonNull
  public final LinearLayout storebanFrameStorebanContent;

  /**
   * Made by StorebanToolbarBinding.bind, so the app bar and toolbar are reached as
   * storebanToolbar.appBar and storebanToolbar.toolbar.
   */
  @NonNull
  public final StorebanToolbarBinding storebanToolbar;

  @NonNull
  public final TextView txtStorebanDescription;

  @NonNull
  public final TextView txtStorebanNiveau;

  @NonNull
  public final TextView watermark;

  private StorebanFragmentViewStorebanBinding(@NonNull LinearLayout rootView, @NonNull ImageView createdByThumb, @NonNull ImageView expandIcon, @NonNull ImageView fragmentStorebanImageStoreban, @NonNull StorebanLineFilesBinding fragmentStorebanLineFiles, @NonNull FragmentStorebanTabContentBinding fragmentStorebanTabContent, @NonNull TextView fragmentStorebanTxtDate, @NonNull TextView fragmentStorebanTxtDate2, @NonNull TextView fragmentStorebanTxtTitle, @NonNull TextView fragmentStorebanTxtType, @NonNull TextView lineStorebanLabelNiveau, @NonNull LinearLayout storebanFrameStorebanContent, @NonNull StorebanToolbarBinding storebanToolbar, @NonNull TextView txtStorebanDescription, @NonNull TextView txtStorebanNiveau, @NonNull TextView watermark) {
    this.rootView = rootView;
    this.createdByThumb = createdByThumb;
    this.expandIcon = expandIcon;
    this.fragmentStorebanImageStoreban = fragmentStorebanImageStoreban;
    this.fragmentStorebanLineFiles = fragmentStorebanLineFiles;
    this.fragmentStorebanTabContent = fragmentStorebanTabContent;
    this.fragmentStorebanTxtDate = fragmentStorebanTxtDate;
    this.fragmentStorebanTxtDate2 = fragmentStorebanTxtDate2;
    this.fragmentStorebanTxtTitle = fragmentStorebanTxtTitle;
    this.fragmentStorebanTxtType = fragmentStorebanTxtType;
    this.lineStorebanLabelNiveau = lineStorebanLabelNiveau;
    this.storebanFrameStorebanContent = storebanFrameStorebanContent;
    this.storebanToolbar = storebanToolbar;
    this.txtStorebanDescription = txtStorebanDescription;
    this.txtStorebanNiveau = txtStorebanNiveau;
    this.watermark = watermark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type instead of plain View, so callers get the concrete root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static StorebanFragmentViewStorebanBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the root with no parent and no attach, so it has no layout parameters until some
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StorebanFragmentViewStorebanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent, if given, only shapes the layout parameters, and the
    // root is added to it below only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.storeban_fragment_view_storeban, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StorebanFragmentViewStorebanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Fifteen lookups run in field order, each storing its id first so a break leaves id naming
    // the absent view; for example, if fragmentStorebanTxtDate2 is absent, the six lookups before
    // it succeed, two nested binds included, and the message names only that id.
    missingId: {
      id = R.id.createdByThumb;
      ImageView createdByThumb = ViewBindings.findChildViewById(rootView, id);
      if (createdByThumb == null) {
        break missingId;
      }

      id = R.id.expandIcon;
      ImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.fragmentStorebanImageStoreban;
      ImageView fragmentStorebanImageStoreban = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanImageStoreban == null) {
        break missingId;
      }

      id = R.id.fragmentStorebanLineFiles;
      View fragmentStorebanLineFiles = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanLineFiles == null) {
        break missingId;
      }
      // The nested bind runs right after its view is found; a view absent inside the files line
      // throws from there with the inner id, and the later ids of this layout are never checked.
      StorebanLineFilesBinding binding_fragmentStorebanLineFiles = StorebanLineFilesBinding.bind(fragmentStorebanLineFiles);

      id = R.id.fragmentStorebanTabContent;
      View fragmentStorebanTabContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanTabContent == null) {
        break missingId;
      }
      FragmentStorebanTabContentBinding binding_fragmentStorebanTabContent = FragmentStorebanTabContentBinding.bind(fragmentStorebanTabContent);

      id = R.id.fragmentStorebanTxtDate;
      TextView fragmentStorebanTxtDate = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanTxtDate == null) {
        break missingId;
      }

      id = R.id.fragmentStorebanTxtDate2;
      TextView fragmentStorebanTxtDate2 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanTxtDate2 == null) {
        break missingId;
      }

      id = R.id.fragmentStorebanTxtTitle;
      TextView fragmentStorebanTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanTxtTitle == null) {
        break missingId;
      }

      id = R.id.fragmentStorebanTxtType;
      TextView fragmentStorebanTxtType = ViewBindings.findChildViewById(rootView, id);
      if (fragmentStorebanTxtType == null) {
        break missingId;
      }

      id = R.id.lineStorebanLabelNiveau;
      TextView lineStorebanLabelNiveau = ViewBindings.findChildViewById(rootView, id);
      if (lineStorebanLabelNiveau == null) {
        break missingId;
      }

      id = R.id.storebanFrameStorebanContent;
      // Typed as LinearLayout, so a view of another class under this id throws ClassCastException
      // at the assignment rather than breaking out.
      LinearLayout storebanFrameStorebanContent = ViewBindings.findChildViewById(rootView, id);
      if (storebanFrameStorebanContent == null) {
        break missingId;
      }

      id = R.id.storebanToolbar;
      View storebanToolbar = ViewBindings.findChildViewById(rootView, id);
      if (storebanToolbar == null) {
        break missingId;
      }
      StorebanToolbarBinding binding_storebanToolbar = StorebanToolbarBinding.bind(storebanToolbar);

      id = R.id.txtStorebanDescription;
      TextView txtStorebanDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtStorebanDescription == null) {
        break missingId;
      }

      id = R.id.txtStorebanNiveau;
      TextView txtStorebanNiveau = ViewBindings.findChildViewById(rootView, id);
      if (txtStorebanNiveau == null) {
        break missingId;
      }

      id = R.id.watermark;
      TextView watermark = ViewBindings.findChildViewById(rootView, id);
      if (watermark == null) {
        break missingId;
      }
      // rootView is cast to LinearLayout only here, once all fifteen lookups have succeeded; a
      // root of any other class throws ClassCastException.
      return new StorebanFragmentViewStorebanBinding((LinearLayout) rootView, createdByThumb, expandIcon, fragmentStorebanImageStoreban, binding_fragmentStorebanLineFiles, binding_fragmentStorebanTabContent, fragmentStorebanTxtDate, fragmentStorebanTxtDate2, fragmentStorebanTxtTitle, fragmentStorebanTxtType, lineStorebanLabelNiveau, storebanFrameStorebanContent, binding_storebanToolbar, txtStorebanDescription, txtStorebanNiveau, watermark);
    }
    // Turns the id left by the failed lookup into its resource name for the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
