// View binding for layout opening_hours_card.xml, written by hand in the form the view binding generator gives.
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
 * Binds the opening_hours_card layout by keeping its LinearLayout root, three TextViews and two
 * LinearLayout containers. bind finds the five views once, in field order, and the public final
 * fields then give direct access to them.
 */
public final class OpeningHoursCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cardHoursSpecialHeader;

  @NonNull
  public final TextView hoursComment;

  /**
   * hoursTable is a LinearLayout container held the same way as the text views; this class puts
   * nothing into it.
   */
  @NonNull
  public final LinearLayout hoursTable;

  @NonNull
  public final TextView openLabel;

  /**
   * specialHoursTable is a second container, separate from hoursTable, and it too receives no
   * content from this class.
   */
  @NonNull
  public final LinearLayout specialHoursTable;

  /**
   * Private; bind calls it only when all five views were found, so no field is null.
   */
  private OpeningHoursCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardHoursSpecialHeader, @NonNull TextView hoursComment, @NonNull LinearLayout hoursTable, @NonNull TextView openLabel, @NonNull LinearLayout specialHoursTable) {
    this.rootView = rootView;
    this.cardHoursSpecialHeader = cardHoursSpecialHeader;
    this.hoursComment = hoursComment;
    this.hoursTable = hoursTable;
    this.openLabel = openLabel;
    this.specialHoursTable = specialHoursTable;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpeningHoursCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root with no parent layout params; the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpeningHoursCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so only the layout params come from parent.
    View root = inflater.inflate(R.layout.opening_hours_card, parent, false);
    // Attaching is done only on request, and parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpeningHoursCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Lookups stop at the first missing ID, so the views after it are never searched.
      id = R.id.cardHoursSpecialHeader;
      TextView cardHoursSpecialHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHoursSpecialHeader == null) {
        break missingId;
      }

      id = R.id.hoursComment;
      TextView hoursComment = ViewBindings.findChildViewById(rootView, id);
      if (hoursComment == null) {
        break missingId;
      }

      id = R.id.hoursTable;
      LinearLayout hoursTable = ViewBindings.findChildViewById(rootView, id);
      if (hoursTable == null) {
        break missingId;
      }

      id = R.id.openLabel;
      TextView openLabel = ViewBindings.findChildViewById(rootView, id);
      if (openLabel == null) {
        break missingId;
      }

      id = R.id.specialHoursTable;
      LinearLayout specialHoursTable = ViewBindings.findChildViewById(rootView, id);
      if (specialHoursTable == null) {
        break missingId;
      }
      // Every lookup found a view; the cast requires the layout root to be a LinearLayout.
      return new OpeningHoursCardBinding((LinearLayout) rootView, cardHoursSpecialHeader, hoursComment, hoursTable, openLabel, specialHoursTable);
    }
    // id names the view that was not found, and its resource name makes up the text of the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
