/*
 * Gives subclasses typed handles on each view of a forecast panel row, plus the view state the row
 * is to display. The constructor passes the component and root to the superclass with a fixed
 * count of 0. It then copies each view argument into its field unchanged, so a null argument stays
 * null. The views cannot be swapped after construction; only viewState changes.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrarel.common.controls.TextViewDrawableCompat;

import f0.DataBindingComponent;
import f0.j_2;
import viewstate.ViewState;

/** The views of a forecast panel row (forecast_panel.xml) and the view state it shows. */
public abstract class BindingBase extends j_2 {
    /**
     * Public and final: callers read views straight from the binding, and each field keeps the
     * instance passed to the constructor for the binding's whole life.
     */
    public final AppCompatImageView backgroundOverlay;
    public final View backgroundScrim;
    public final AppCompatImageView backgroundImage;
    public final AppCompatTextView headlineText;
    public final CircularProgressIndicator progressIndicator;
    public final AppCompatTextView summaryText;
    public final TextViewDrawableCompat startValueText;
    public final TextViewDrawableCompat endValueText;
    public final AppCompatTextView detailText;
    public final Flow detailFlow;
    public final AppCompatImageView iconView;
    public final AppCompatTextView captionText;
    public final Flow footerFlow;
    public final AppCompatImageView rotationIcon;
    public final AppCompatTextView footerText;
    /** Set it, then invalidateAll (k) to show it. */
    public ViewState viewState;

    /**
     * The view arguments follow the field order, and a subclass must pass them in that order:
     * arguments of the same type, such as the three image views, would silently swap if reordered.
     */
    public BindingBase(DataBindingComponent component, View root, AppCompatImageView backgroundOverlay, View backgroundScrim, AppCompatImageView backgroundImage, AppCompatTextView headlineText, CircularProgressIndicator progressIndicator, AppCompatTextView summaryText, TextViewDrawableCompat startValueText, TextViewDrawableCompat endValueText, AppCompatTextView detailText, Flow detailFlow, AppCompatImageView iconView, AppCompatTextView captionText, Flow footerFlow, AppCompatImageView rotationIcon, AppCompatTextView footerText) {
        super(component, root, 0);
        this.backgroundOverlay = backgroundOverlay;
        this.backgroundScrim = backgroundScrim;
        this.backgroundImage = backgroundImage;
        this.headlineText = headlineText;
        this.progressIndicator = progressIndicator;
        this.summaryText = summaryText;
        this.startValueText = startValueText;
        this.endValueText = endValueText;
        this.detailText = detailText;
        this.detailFlow = detailFlow;
        this.iconView = iconView;
        this.captionText = captionText;
        this.footerFlow = footerFlow;
        this.rotationIcon = rotationIcon;
        this.footerText = footerText;
    }
}
