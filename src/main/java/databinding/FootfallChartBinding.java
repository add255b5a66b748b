// View binding for layout footfall_chart.xml, written by hand in the form the view binding generator gives.
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.BarChart;
import com.ixretec.ixretec.R;

/**
 * Binds the twelve views of the footfall chart layout: an MPAndroidChart bar chart, three filter
 * spinners, seven text views and a logo image. Each field is final and non-null once bind returns.
 */
public final class FootfallChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Only the chart view is bound. No data, axes or styling are set here, so the chart stays empty
   * until the caller configures it.
   */
  @NonNull
  public final BarChart chart;

  @NonNull
  public final TextView delta;

  /**
   * filterInterval, filterRange and filterZone get no adapters or selection listeners here. The
   * caller must attach both for them to list or react to choices.
   */
  @NonNull
  public final Spinner filterInterval;

  @NonNull
  public final Spinner filterRange;

  @NonNull
  public final Spinner filterZone;

  /**
   * The seven TextView fields start with whatever text the layout gives them. This class never
   * writes to them.
   */
  @NonNull
  public final TextView lastSyncText;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView previousPeriodText;

  @NonNull
  public final TextView previousValueText;

  /**
   * The image is not loaded here. The view keeps whatever the layout sets until the caller changes
   * it.
   */
  @NonNull
  public final ImageView providerLogo;

  @NonNull
  public final TextView providerNameText;

  @NonNull
  public final TextView valueText;

  /**
   * Thirteen parameters, seven of them TextView and three Spinner. Swapping two arguments of the
   * same type compiles but binds each field to the wrong view, so the order must match the call at
   * the end of bind.
   */
  private FootfallChartBinding(@NonNull LinearLayout rootView, @NonNull BarChart chart, @NonNull TextView delta, @NonNull Spinner filterInterval, @NonNull Spinner filterRange, @NonNull Spinner filterZone, @NonNull TextView lastSyncText, @NonNull TextView periodText, @NonNull TextView previousPeriodText, @NonNull TextView previousValueText, @NonNull ImageView providerLogo, @NonNull TextView providerNameText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.chart = chart;
    this.delta = delta;
    this.filterInterval = filterInterval;
    this.filterRange = filterRange;
    this.filterZone = filterZone;
    this.lastSyncText = lastSyncText;
    this.periodText = periodText;
    this.previousPeriodText = previousPeriodText;
    this.previousValueText = previousValueText;
    this.providerLogo = providerLogo;
    this.providerNameText = providerNameText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FootfallChartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null whenever attachToParent is true, or addView throws a
   * NullPointerException. Otherwise the parent is used only for layout params during inflation.
   */
  @NonNull
  public static FootfallChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.footfall_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the twelve ids in field order and breaks at the first null. A missing chart is
   * reported even if every other view is also missing.
   */
  @NonNull
  public static FootfallChartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.chart;
      // The generic lookup casts to BarChart here. A different chart class under this id throws
      // ClassCastException.
      BarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.delta;
      TextView delta = ViewBindings.findChildViewById(rootView, id);
      if (delta == null) {
        break missingId;
      }

      id = R.id.filterInterval;
      Spinner filterInterval = ViewBindings.findChildViewById(rootView, id);
      if (filterInterval == null) {
        break missingId;
      }

      id = R.id.filterRange;
      Spinner filterRange = ViewBindings.findChildViewById(rootView, id);
      if (filterRange == null) {
        break missingId;
      }

      // The three spinner lookups each cast to Spinner. A missing filterZone is reported only if
      // chart, delta, filterInterval and filterRange were all found.
      id = R.id.filterZone;
      Spinner filterZone = ViewBindings.findChildViewById(rootView, id);
      if (filterZone == null) {
        break missingId;
      }

      id = R.id.lastSyncText;
      TextView lastSyncText = ViewBindings.findChildViewById(rootView, id);
      if (lastSyncText == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.previousPeriodText;
      TextView previousPeriodText = ViewBindings.findChildViewById(rootView, id);
      if (previousPeriodText == null) {
        break missingId;
      }

      id = R.id.previousValueText;
      TextView previousValueText = ViewBindings.findChildViewById(rootView, id);
      if (previousValueText == null) {
        break missingId;
      }

      id = R.id.providerLogo;
      ImageView providerLogo = ViewBindings.findChildViewById(rootView, id);
      if (providerLogo == null) {
        break missingId;
      }

      id = R.id.providerNameText;
      TextView providerNameText = ViewBindings.findChildViewById(rootView, id);
      if (providerNameText == null) {
        break missingId;
      }

      // The last lookup. Getting past it means all twelve views were found.
      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }
      // The cast throws ClassCastException if rootView is not a LinearLayout, such as when a view
      // from another layout is passed to bind.
      return new FootfallChartBinding((LinearLayout) rootView, chart, delta, filterInterval, filterRange, filterZone, lastSyncText, periodText, previousPeriodText, previousValueText, providerLogo, providerNameText, valueText);
    }
    // The resource name of the first missing id becomes the message, so an empty valueText lookup
    // is reported as that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
