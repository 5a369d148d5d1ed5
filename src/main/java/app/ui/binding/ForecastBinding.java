/*
 * Binds the viewState field to a forecast panel of headline, value, summary, start and end values,
 * detail, icon, caption and footer, and restyles the views from a global setting. dirtyFlags bit
 * 2, set by k(), covers both the styling and the state; bit 1 also triggers the state block. In
 * c(), the expanded and hasValueRange fields decide visibility. Summary, caption, detail and
 * footer rows show only when expanded, and the start and end values only when expanded with a
 * range. The value view shows only when collapsed and not compact.
 */
package app.ui.binding;

import bindingutils.BindingAdapters;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lanrarel.common.controls.TextViewDrawableCompat;

import f0.j_2;
import viewstate.ViewState;
import adapters.ViewBindingAdapters;
import settings.AppSettings;

public final class ForecastBinding extends BindingBase {

    /**
     * Three extra ids map to slots 17 to 19 of the twenty-slot array; those slots are not kept as
     * fields.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public final AppCompatTextView valueView;
    /**
     * Starts at -1 so all bits count as dirty until the constructor's k() sets only bit 2.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(2131362664, 17);
        VIEW_INDEXES.put(2131362665, 18);
        VIEW_INDEXES.put(2131362106, 19);
    }

    public ForecastBinding(View[] viewRoot) {
        this(viewRoot, j_2.n(viewRoot, 20, VIEW_INDEXES));
    }

    // The layout is mapped once and its views are handed to the base binding.
    private ForecastBinding(View[] viewRoot, Object[] bindings) {
        // Slot 2, a ConstraintLayout, and slot 5 are not passed to the base; slot 5 is kept here
        // as valueView.
        super(null, viewRoot[0], (AppCompatImageView) bindings[3], (View) bindings[1], (AppCompatImageView) bindings[0], (AppCompatTextView) bindings[4], (CircularProgressIndicator) bindings[16], (AppCompatTextView) bindings[7], (TextViewDrawableCompat) bindings[8], (TextViewDrawableCompat) bindings[9], (AppCompatTextView) bindings[12], (Flow) bindings[10], (AppCompatImageView) bindings[11], (AppCompatTextView) bindings[6], (Flow) bindings[13], (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[15]);
        this.backgroundOverlay.setTag(null);
        this.backgroundScrim.setTag(null);
        this.backgroundImage.setTag(null);
        this.headlineText.setTag(null);
        ((ConstraintLayout) bindings[2]).setTag(null);
        this.valueView = (AppCompatTextView) bindings[5];
        this.valueView.setTag(null);
        this.progressIndicator.setTag(null);
        this.summaryText.setTag(null);
        this.startValueText.setTag(null);
        this.endValueText.setTag(null);
        this.detailText.setTag(null);
        this.detailFlow.setTag(null);
        this.iconView.setTag(null);
        this.captionText.setTag(null);
        this.footerFlow.setTag(null);
        this.rotationIcon.setTag(null);
        this.footerText.setTag(null);
        t(viewRoot);
        k();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            // Bit 2 alone reaches both the styling block and the state block, because the state
            // tests use mask 3.
            dirtyFlags = 2L;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int index, Object obj) {
        return false;
    }

    @Override
    public final void c() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and clear under the lock let changes made during binding mark the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ViewState viewState = this.viewState;
        boolean enabled;
        if ((dirtyFlags & 2L) != 0L) {
            // The setting is read only under bit 2, so a state-only change with bit 1 does not
            // restyle the views.
            enabled = AppSettings.isEnabled();
        } else {
            enabled = false;
        }
        long stateDirty = dirtyFlags & 3L;
        int iconResId;
        String startValue;
        String caption;
        boolean hasValueRange;
        String footer;
        String summary;
        String headline;
        boolean expanded;
        boolean collapsed;
        String detail;
        int iconRotation;
        String endValue;
        if (stateDirty != 0L) {
            // A null state yields null texts, icon and rotation 0, and a collapsed panel without a
            // range.
            if (viewState != null) {
                iconResId = viewState.iconResId;
                startValue = viewState.startValue;
                caption = viewState.caption;
                expanded = viewState.expanded;
                hasValueRange = viewState.hasValueRange;
                footer = viewState.footer;
                iconRotation = viewState.iconRotation;
                headline = viewState.headline;
                summary = viewState.summary;
                detail = viewState.detail;
                endValue = viewState.endValue;
            } else {
                caption = null;
                startValue = null;
                headline = null;
                summary = null;
                footer = null;
                detail = null;
                endValue = null;
                iconRotation = 0;
                expanded = false;
                hasValueRange = false;
                iconResId = 0;
            }
            if (stateDirty != 0L) {
                dirtyFlags |= hasValueRange ? 8L : 4L;
            }
            collapsed = !expanded;
            if ((dirtyFlags & 3L) != 0L) {
                if (!expanded) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
        } else {
            endValue = null;
            caption = null;
            detail = null;
            startValue = null;
            headline = null;
            summary = null;
            footer = null;
            expanded = false;
            collapsed = false;
            hasValueRange = false;
            iconResId = 0;
            iconRotation = 0;
        }
        // showValue needs bit 0x20, which is set above only when collapsed, and a state that is
        // not compact; a null state counts as not compact. For example, collapsed and not compact
        // gives true.
        boolean showValue = (dirtyFlags & 0x20L) != 0L ? !(viewState != null ? viewState.compact : false) : false;
        long bindDirty = dirtyFlags & 3L;
        boolean showRange;
        // For example, hasValueRange true with expanded true shows both range texts; a collapsed
        // state hides them even with a range.
        if (bindDirty != 0L && hasValueRange) {
            showRange = expanded;
        } else {
            showRange = false;
        }
        // Forces showValue false when the state was not rebound or is expanded, so in one pass the
        // value view never shows alongside the expanded rows.
        if (bindDirty == 0L || !collapsed) {
            showValue = false;
        }
        // All twelve styled views get the same enabled flag.
        if ((dirtyFlags & 2L) != 0L) {
            ViewBindingAdapters.applyImageStyle(backgroundOverlay, enabled);
            ViewBindingAdapters.setVisible(backgroundScrim, enabled);
            ViewBindingAdapters.applyTextStyle(headlineText, enabled);
            ViewBindingAdapters.applyTextStyle(valueView, enabled);
            ViewBindingAdapters.applyTextStyle(summaryText, enabled);
            ViewBindingAdapters.applyDrawableTextStyle(startValueText, enabled);
            ViewBindingAdapters.applyDrawableTextStyle(endValueText, enabled);
            ViewBindingAdapters.applyTextStyle(detailText, enabled);
            ViewBindingAdapters.applyImageStyle(iconView, enabled);
            ViewBindingAdapters.applyTextStyle(captionText, enabled);
            ViewBindingAdapters.applyImageStyle(rotationIcon, enabled);
            ViewBindingAdapters.applyTextStyle(footerText, enabled);
        }
        if (bindDirty != 0L) {
            BindingAdapters.setText(headlineText, headline);
            ViewBindingAdapters.setVisible(valueView, showValue);
            BindingAdapters.setText(summaryText, summary);
            ViewBindingAdapters.setVisible(summaryText, expanded);
            BindingAdapters.setText(startValueText, startValue);
            ViewBindingAdapters.setVisible(startValueText, showRange);
            BindingAdapters.setText(endValueText, endValue);
            ViewBindingAdapters.setVisible(endValueText, showRange);
            BindingAdapters.setText(detailText, detail);
            // The detail text is set and then also passed to a separate adapter, so both run on
            // every bind.
            ViewBindingAdapters.bindDetailText(detailText, detail);
            // The flow containers take both the expanded flag and their text, unlike the rows that
            // take only one flag.
            ViewBindingAdapters.bindFlowVisibility(detailFlow, expanded, detail);
            // A resource id of 0, as from a null state, leaves the icon with no image.
            this.iconView.setImageResource(iconResId);
            BindingAdapters.setText(captionText, caption);
            ViewBindingAdapters.setVisible(captionText, expanded);
            ViewBindingAdapters.bindFlowVisibility(footerFlow, expanded, footer);
            BindingAdapters.setText(footerText, footer);
            if (j_2.o >= 11) {
                this.rotationIcon.setRotation(iconRotation);
            }
        }
    }
}
