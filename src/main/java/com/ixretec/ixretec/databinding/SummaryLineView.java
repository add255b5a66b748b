// View binding for layout summary_line_view.xml, written by hand in the form the view binding generator gives.
package com.ixretec.ixretec.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ixretec.ixretec.R;
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine;

public final class SummaryLineView implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MessageWriteSummaryLine writeLine;

  private SummaryLineView(@NonNull LinearLayout rootView, @NonNull MessageWriteSummaryLine writeLine) {
    this.rootView = rootView;
    this.writeLine = writeLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryLineView inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SummaryLineView inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.summary_line_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryLineView bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.writeLine;
      MessageWriteSummaryLine writeLine = ViewBindings.findChildViewById(rootView, id);
      if (writeLine == null) {
        break missingId;
      }
      return new SummaryLineView((LinearLayout) rootView, writeLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
