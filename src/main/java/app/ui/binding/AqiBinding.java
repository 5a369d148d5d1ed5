/*
 * Abstract base for the air-quality card binding. It holds the card's four text views and its
 * progress bar, which a subclass constructor passes in once. It also holds the ForecastViewModel
 * that a subclass binds through setViewModel.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.lanrarel.simpleweather.controls.AQIProgressBar;

import f0.DataBindingComponent;
import f0.j_2;
import viewmodels.ForecastViewModel;

public abstract class AqiBinding extends j_2 {
    public static final int FLAG_DEFAULT = 0;
    public final AppCompatTextView aqiTitle;
    public final AppCompatTextView lblAQI;
    public final AppCompatTextView lblAQILevel;
    public final AppCompatTextView lblAQIText;
    public final AQIProgressBar progressBar;
    /**
     * Set by the subclass setViewModel, which also marks the binding dirty. The subclass c() reads
     * it once per pass and tolerates null.
     */
    public ForecastViewModel viewModel;

    public AqiBinding(DataBindingComponent bindingComponent, View view, AppCompatTextView aqiTitle, AppCompatTextView lblAQI, AppCompatTextView lblAQIText, AppCompatTextView lblAQILevel, AQIProgressBar progressBar) {
        super(bindingComponent, view, 1);
        this.aqiTitle = aqiTitle;
        this.lblAQI = lblAQI;
        this.lblAQIText = lblAQIText;
        this.lblAQILevel = lblAQILevel;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(ForecastViewModel viewModel);
}
