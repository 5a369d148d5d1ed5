/*
 * Abstract holder for the nine views the large and small widget preview layouts share; each
 * subclass finds the views in its own slot order and hands them to this constructor, which only
 * stores them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.lanrarel.simpleweather.widgets.WidgetPreviewLayout;

public abstract class WidgetPreviewBinding extends f0.j_2 {
    public final LinearLayout containerLayout;
    public final TextView titleText;
    public final MaterialButton addButton;
    public final LinearLayout detailsLayout;
    public final NestedScrollView scrollView;
    public final ImageView iconView;
    public final MaterialButton actionButton;
    public final WidgetPreviewLayout previewLayout;
    public final FrameLayout frameContainer;
    public static final int DEFAULT_TAG = 0;

    /**
     * Passes 0 as the third super argument, where the weather bindings pass a parameter named
     * localFieldCount; the fields are final, so each view reference is fixed once constructed.
     */
    public WidgetPreviewBinding(f0.DataBindingComponent bindingComponent, View root_, LinearLayout containerLayout, TextView titleText, MaterialButton addButton, LinearLayout detailsLayout, NestedScrollView scrollView, ImageView iconView, MaterialButton actionButton, WidgetPreviewLayout previewLayout, FrameLayout frameContainer) {
        super(bindingComponent, root_, 0);
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.addButton = addButton;
        this.detailsLayout = detailsLayout;
        this.scrollView = scrollView;
        this.iconView = iconView;
        this.actionButton = actionButton;
        this.previewLayout = previewLayout;
        this.frameContainer = frameContainer;
    }
}
