/*
 * Abstract base for the Beaufort wind-scale card binding. It keeps the label, icon and linear
 * progress indicator that a subclass constructor supplies, plus the ForecastViewModel that the
 * subclass's setViewModel stores and marks dirty.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lanrarel.common.controls.IconControl;

import f0.DataBindingComponent;
import f0.j_2;
import viewmodels.ForecastViewModel;

public abstract class BeaufortBinding extends j_2 {
    public static final int FLAG_DEFAULT = 0;
    public final AppCompatTextView beaufortLabel;
    /**
     * A null model yields no Beaufort details, which hides the card.
     */
    public ForecastViewModel viewModel;
    public final IconControl iconControl;
    public final LinearProgressIndicator windProgress;

    public BeaufortBinding(DataBindingComponent bindingComponent, View view, AppCompatTextView beaufortLabel, IconControl iconControl, LinearProgressIndicator windProgress) {
        super(bindingComponent, view, 1);
        this.beaufortLabel = beaufortLabel;
        this.iconControl = iconControl;
        this.windProgress = windProgress;
    }

    public abstract void setViewModel(ForecastViewModel viewModel);
}
