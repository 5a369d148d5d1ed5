/*
 * Binds the forecast StateFlow of a ForecastViewModel to the air-quality card: title, description,
 * index, level, colour and progress. The card is hidden when the feature preference is off or when
 * no AQI data exists. Changes are tracked in the 64-bit dirtyFlags mask: bit 1 means the StateFlow
 * changed (set in o), bit 2 means a new view model (set in setViewModel) and bit 4 means a full
 * rebind (set in k). c() takes and clears the mask under the lock, then recomputes values and
 * pushes them to the views only when one of the low three bits was set. Higher bits are added
 * inside c() only to choose which values get read.
 */
package app.ui.binding;

import kotlinx.coroutines.flow.StateFlow;

import bindingutils.BindingAdapters;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.lanrarel.simpleweather.controls.AQIProgressBar;

import java.util.Locale;

import weatherdata.AqiDetails;
import weatherdata.ForecastData;
import f0.j_2;
import f0.ViewDataBindingKtx;
import viewmodels.ForecastViewModel;
import settings.AppSettings;

public final class AqiItemBinding extends AqiBinding {
    /**
     * Maps layout ids to slots 6 to 8 of the nine-slot bindings array; those slots are not kept as
     * fields, only slots 0 to 5 are.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Starts at -1 so every bit counts as dirty; the constructor's k() then sets it to 4.
     */
    public long dirtyFlags = -1L;
    public final MaterialCardView aqiCard;

    static {
        VIEW_INDEXES.put(2131361927, 6);
        VIEW_INDEXES.put(2131361999, 7);
        VIEW_INDEXES.put(2131361921, 8);
    }

    public AqiItemBinding(View view) {
        this(view, j_2.m(view, 9, null, VIEW_INDEXES));
    }

    // The layout is mapped once and its views are handed to the base binding.
    private AqiItemBinding(View view, Object[] bindings) {
        // Slot 5 becomes aqiTitle, 3 lblAQI, 1 lblAQIText, 2 lblAQILevel and 4 the progress bar,
        // so the casts must follow the base constructor's parameter order.
        super(null, view, (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2], (AQIProgressBar) bindings[4]);
        this.aqiTitle.setTag(null);
        this.lblAQI.setTag(null);
        this.lblAQIText.setTag(null);
        this.lblAQILevel.setTag(null);
        this.progressBar.setTag(null);
        this.aqiCard = (MaterialCardView) bindings[0];
        this.aqiCard.setTag(null);
        s(view);
        // Requests the first full bind by setting dirty bit 4.
        k();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int index, Object obj) {
        boolean changed = false;
        if (localFieldId != 0) {
            return false;
        }
        StateFlow flow = (StateFlow) obj;
        if (index == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void c() {
        long j;
        synchronized (this) {
            // Copying and zeroing under the lock means changes that arrive during the rest of c()
            // set fresh bits for the next pass instead of being lost.
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ForecastViewModel forecastViewModel = this.viewModel;
        long bindDirty = j & 7L;
        boolean featureDisabled;
        AqiDetails aqiDetails;
        boolean hasAqi;
        if (bindDirty != 0L) {
            // The preference defaults to true, so an unset key shows the card.
            boolean aqiEnabled = AppSettings.preferences.getBoolean("key_feature_aqindex", true);
            featureDisabled = !aqiEnabled;
            if (bindDirty != 0L) {
                if (!aqiEnabled) {
                    j |= 0x10000L;
                } else {
                    j |= 0x8000L;
                }
            }
            StateFlow forecastData = forecastViewModel != null ? forecastViewModel.forecastData : null;
            // Hands the current flow, possibly null, to the slot 0 registration on every dirty
            // pass, so a new view model is picked up.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, forecastData);
            ForecastData data = forecastData != null ? (ForecastData) forecastData.getValue() : null;
            aqiDetails = data != null ? data.aqi : null;
            hasAqi = aqiDetails != null;
            if ((j & 7L) != 0L) {
                // 283920 (0x45510) contains every bit tested below for description, level, colour,
                // index, progress and attribution; 141960 (0x22A88) contains none of them, so
                // without data those reads keep their defaults.
                j |= hasAqi ? 283920L : 141960L;
            }
        } else {
            hasAqi = false;
            featureDisabled = false;
            aqiDetails = null;
        }
        String description = (j & 0x40000L) != 0L && aqiDetails != null ? aqiDetails.description : null;
        String level = (j & 0x1000L) != 0L && aqiDetails != null ? aqiDetails.level : null;
        int color = (j & 0x10L) != 0L && aqiDetails != null ? aqiDetails.color : 0;
        // Bit 0x8000 is set above only when the feature is enabled, so an enabled feature with no
        // AQI details hides the card.
        boolean hidden = (0x8000L & j) != 0L && aqiDetails == null;
        // Converts the integer index to text; for example, index 42 becomes "42".
        String indexText = (j & 0x400L) != 0L ? "" + (aqiDetails != null ? aqiDetails.index : 0) : null;
        int progress = (j & 0x100L) != 0L && aqiDetails != null ? aqiDetails.progress : 0;
        String attribution = (j & 0x4000L) != 0L && aqiDetails != null ? aqiDetails.attribution : null;
        long rebindDirty = j & 7L;
        int cardVisibility;
        String shownDescription;
        if (rebindDirty != 0L) {
            // Without AQI data every field falls back to null or zero, so values from an earlier
            // forecast are cleared from the views.
            if (!hasAqi) {
                color = 0;
                progress = 0;
                indexText = null;
                level = null;
                attribution = null;
            }
            // A disabled feature hides the card whatever the data.
            if (featureDisabled) {
                hidden = true;
            }
            shownDescription = hasAqi ? description : null;
            if (rebindDirty != 0L) {
                j |= hidden ? 64L : 32L;
            }
            // For example, feature on with data gives VISIBLE, and feature off gives GONE.
            cardVisibility = hidden ? View.GONE : View.VISIBLE;
        } else {
            shownDescription = null;
            // These defaults never reach the views, because the write block below checks the same
            // low bits.
            cardVisibility = 0;
            color = 0;
            level = null;
            indexText = null;
            attribution = null;
            progress = 0;
        }
        if ((j & 7L) != 0L) {
            // The title shows only with a non-empty attribution, as the string resource, a space
            // and the attribution; otherwise it is emptied and GONE so it takes no space.
            if (!TextUtils.isEmpty(attribution)) {
                Locale locale = Locale.ROOT;
                this.aqiTitle.setText(this.aqiTitle.getContext().getString(2132017280) + " " + attribution);
                this.aqiTitle.setVisibility(View.VISIBLE);
            } else {
                this.aqiTitle.setText("");
                this.aqiTitle.setVisibility(View.GONE);
            }
            BindingAdapters.setText(this.lblAQI, shownDescription);
            BindingAdapters.setText(this.lblAQIText, indexText);
            // With no data the colour is 0, a fully transparent ARGB value.
            this.lblAQIText.setTextColor(color);
            BindingAdapters.setText(this.lblAQILevel, level);
            this.progressBar.setProgress(progress);
            this.aqiCard.setVisibility(cardVisibility);
        }
    }

    @Override
    public final void setViewModel(ForecastViewModel forecastViewModel) {
        // The field is written before the dirty bit is set, so c() sees the new model.
        this.viewModel = forecastViewModel;
        synchronized (this) {
            // Bit 2 makes the next c() re-read the preference and register the new model's flow.
            this.dirtyFlags |= 2L;
        }
        a(7);
        q();
    }
}
