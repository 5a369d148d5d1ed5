/*
 * Binds a ForecastViewModel's forecast item, alert data and forecast data StateFlows, plus the
 * night mode setting, to a panel with two clock toolbars, an alert icon and text, a refresh
 * layout, an alert view and status text. Flow changes arrive through o as local field ids 0 to 2
 * and set bits 0x1, 0x2 and 0x4; setViewModel sets 0x8 and k sets 0x10. c takes and clears the
 * bits under the lock, reads only what the set bits require, derives branch bits in a local copy
 * and updates the matching views.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lanrarel.simpleweather.controls.ClockToolbar;
import com.lanrarel.simpleweather.controls.ObservableNestedScrollView;

import adapters.ViewBindingAdapters;
import alerts.AlertData;
import bindingutils.BindingAdapters;
import locationdata.ForecastInfo;
import settings.AppSettings;
import utils.BindingUtils;
import viewmodels.ForecastItemData;
import viewmodels.ForecastViewModel;
import weatherdata.ForecastData;

public final class WeatherPanelBinding extends WeatherBaseBinding {

    /**
     * Maps four keys to slots 8 to 11; the first three are the keys CurrentWeatherBinding maps to
     * 5 to 7.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361916, 8);
        sViewsWithIds.put(2131362561, 9);
        sViewsWithIds.put(2131362299, 10);
        sViewsWithIds.put(2131362455, 11);
    }

    // bits mark the bound values that changed since the last binding pass
    public long dirtyFlags;

    public WeatherPanelBinding(f0.DataBindingComponent component, View root, int localFieldCount, AppBarLayout appBarLayout, View alertIcon, AppCompatImageView alertText, GridLayout gridLayout, ClockToolbar toolbarSecondary, View view, ContentLoadingProgressBar alertView, SwipeRefreshLayout refreshLayout, CoordinatorLayout coordinatorLayout, ObservableNestedScrollView scrollView, ClockToolbar toolbar, AppCompatTextView statusText) {
        super(component, root, localFieldCount, appBarLayout, alertIcon, alertText, gridLayout, toolbarSecondary, view, alertView, refreshLayout, coordinatorLayout, scrollView, toolbar, statusText);
    }

    /**
     * Marks 0x1, the forecast item, for field index 0 only; other indices return false.
     */
    public final boolean onChangeLocationField(int fieldIndex) {
        switch (fieldIndex) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
        }
        return false;
    }

    /**
     * Routes by local field id: 0 to the item handler, 1 to the alert handler and 2 to the
     * forecast handler, matching the ids c registers the three flows under; other ids return
     * false.
     */
    @Override
    public final boolean o(int localFieldId, int fieldIndex, Object object) {
        switch (localFieldId) {
            case 0:
                // the changed object must be the observed flow
                kotlinx.coroutines.flow.StateFlow locationField = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeLocationField(fieldIndex);
            case 1:
                kotlinx.coroutines.flow.StateFlow alertField = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeAlertField(fieldIndex);
            case 2:
                return onChangeForecastField((kotlinx.coroutines.flow.StateFlow) object, fieldIndex);
        }
        return false;
    }

    /**
     * Marks 0x2, the alert data, for field index 0 only.
     */
    public final boolean onChangeAlertField(int alertFieldFieldIndex) {
        switch (alertFieldFieldIndex) {
            case 0: {
                {
                    synchronized(this) {
                            this.dirtyFlags |= 0x2L;
                            return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Marks 0x4, the forecast data, for field index 0 only.
     */
    private boolean onChangeForecastField(kotlinx.coroutines.flow.StateFlow forecastField, int forecastFieldFieldIndex) {
        switch (forecastFieldFieldIndex) {
            case 0: {
                {
                    synchronized(this) {
                            this.dirtyFlags |= 0x4L;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 0x8 lies in every mask c tests (0x1a, 0x1d, 0x19, 0x1c), so the next pass reads all three
     * flows from the new model.
     */
    @Override
    public final void setViewModel(ForecastViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        a(7);
        q();
    }

    /**
     * Assigns 0x10, dropping pending bits; 0x10 lies in every mask, so the next pass rebuilds all
     * view values.
     */
    @Override
    public final void k() {
        synchronized(this) {
                dirtyFlags = 0x10L;
        }
        q();
    }

    /**
     * True while any bit is pending.
     */
    @Override
    public final boolean i() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Masks: 0x1a is alert, view model or refresh; 0x1d is item, forecast, view model or refresh;
     * 0x19 is the item side; 0x1c the forecast side. Derived bits from 0x20 up live only in the
     * local copy.
     */
    @Override
    public final void c() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step leaves changes that land mid-pass as bits for
        // the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow locationData = null;
        ForecastItemData weather = null;
        ForecastInfo weatherViewModelForecastInfo = null;
        boolean weatherViewModelLocation = false;
        boolean liveDataAlertViewModelNull = false;
        kotlinx.coroutines.flow.StateFlow liveDataAlert = null;
        kotlinx.coroutines.flow.StateFlow liveDataForecast = null;
        boolean showAlertIcon = false;
        ForecastViewModel viewModel = this.viewModel;
        AlertData alertDataValue = null;
        java.lang.String liveDataForecastIcon = null;
        java.lang.String weatherViewModelTimeZone = null;
        android.graphics.drawable.Drawable navigationIconValue = null;
        ForecastData forecastDataValue = null;
        java.lang.String forecastValue = null;
        java.lang.String toolbarTitle = null;
        boolean weatherViewModelLoading = false;
        boolean weatherViewModelHasAlerts = false;
        boolean weatherViewModelFavorite = false;
        boolean forecastDataValueCast = false;
        boolean boxingBooleanForecastDataValue = false;
        boolean showAlertView = false;

        // Night mode is read on alert-side passes and recorded as 0x10000 (on) or 0x8000 (off);
        // the alert flow is only read below when it is on.
        if ((dirtyFlags & 0x1a) != 0) {
                showAlertIcon = AppSettings.isNightMode();
                if ((dirtyFlags & 0x1a) != 0) {
                    if (showAlertIcon) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }
        // 0x1d holds every input bit except 0x2, so a pass caused only by alert data reads neither
        // the item nor the forecast.
        if ((dirtyFlags & 0x1d) != 0) {

                if (viewModel != null) {
                    // read viewModel.forecastItem
                    locationData = viewModel.forecastItem;
                }
            // Registers the item flow as local field 0, the id o sends to onChangeLocationField.
            f0.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, locationData);


                if (locationData != null) {
                    // read the current value of viewModel.forecastItem
                    weather = (ForecastItemData) locationData.getValue();
                }
                if ((dirtyFlags & 0x19) != 0) {

                        if (weather != null) {
                            // read info
                            weatherViewModelForecastInfo = weather.getInfo();
                            // read gps
                            weatherViewModelLocation = weather.isGps();
                        }
                        if ((dirtyFlags & 0x19) != 0) {
                            if (weatherViewModelLocation) {
                                    dirtyFlags |= 0x40L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }

                        if (weatherViewModelForecastInfo != null) {
                            // read info.timeZone
                            weatherViewModelTimeZone = weatherViewModelForecastInfo.timeZone;
                        }

                        // The icon is fetched with the secondary toolbar's context and stays null
                        // unless the item reports gps.
                        if (weatherViewModelLocation) {
                            navigationIconValue = BindingAdapters.getDrawable(this.toolbarSecondary.getContext(), 2131231455);
                        }
                }
                if (weather != null) {
                    // read loading
                    weatherViewModelLoading = weather.isLoading();
                }
                // Loading is recorded as 0x400 (true) or 0x200 (false).
                if ((dirtyFlags & 0x1d) != 0) {
                    if (weatherViewModelLoading) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if ((dirtyFlags & 0x1c) != 0) {

                        if (viewModel != null) {
                            // read viewModel.forecastData
                            liveDataForecast = viewModel.forecastData;
                        }
                    // Registers the forecast flow as local field 2.
                    f0.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, liveDataForecast);


                        if (liveDataForecast != null) {
                            // read the current value of viewModel.forecastData
                            forecastDataValue = (ForecastData) liveDataForecast.getValue();
                        }
                        if (forecastDataValue != null) {
                            liveDataForecastIcon = forecastDataValue.weatherIcon;
                            forecastValue = forecastDataValue.title;
                        }

                        // The isBlank result picks the toolbar title and is recorded as 0x800
                        // (true) or 0x1000 (false).
                        forecastDataValueCast = BindingUtils.isBlank(forecastValue);
                        boxingBooleanForecastDataValue = !(forecastDataValueCast);
                        if ((dirtyFlags & 0x1c) != 0) {
                            if (forecastDataValueCast) {
                                    dirtyFlags |= 0x800L;
                            }
                            else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }
                }
        }

                // While loading, hasAlerts yields 0x100 (has alerts) or 0x80 (none).
                if ((dirtyFlags & 0x400) != 0) {

                    if (weather != null) {
                        // read hasAlerts
                        weatherViewModelHasAlerts = weather.hasAlerts();
                    }
                    if ((dirtyFlags & 0x400) != 0) {
                        if (weatherViewModelHasAlerts) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                }


                // 0x11000 means night mode on or a title for which isBlank was false; each inner
                // branch checks its own bit.
                if ((dirtyFlags & 0x11000) != 0) {

                        if ((dirtyFlags & 0x10000) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.alertData
                                    liveDataAlert = viewModel.alertData;
                                }
                            // The alert flow is registered as local field 1 only on passes with
                            // night mode on.
                            f0.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, liveDataAlert);


                                if (liveDataAlert != null) {
                                    // read the current value of viewModel.alertData
                                    alertDataValue = (AlertData) liveDataAlert.getValue();
                                }

                            // True when the current AlertData value is not null.
                            liveDataAlertViewModelNull = (alertDataValue) != (null);
                        }

                        if ((dirtyFlags & 0x1000) != 0) {

                                if (viewModel != null) {
                                    liveDataForecast = viewModel.forecastData;
                                }
                            f0.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, liveDataForecast);


                                if (liveDataForecast != null) {
                                    forecastDataValue = (ForecastData) liveDataForecast.getValue();
                                }
                                if (forecastDataValue != null) {
                                    forecastValue = forecastDataValue.title;
                                }
                        }
                }
                if ((dirtyFlags & 0x1c) != 0) {

                    toolbarTitle = ((boxingBooleanForecastDataValue) ? (forecastValue) : (this.toolbarSecondary.getResources().getString(2132017704)));
                }
                // Night mode on with a non-null AlertData gives true to both alert views; night
                // mode off gives false whatever the alert data holds.
                if ((dirtyFlags & 0x1a) != 0) {
                    // read showAlertIcon && liveDataAlertViewModelNull
                    showAlertIcon = ((showAlertIcon) && (liveDataAlertViewModelNull));
                }
                // Loading without alerts: the flag becomes the isBlank result of a freshly read
                // title.
                if ((dirtyFlags & 0x80) != 0) {

                        if (viewModel != null) {
                            liveDataForecast = viewModel.forecastData;
                        }
                    f0.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, liveDataForecast);


                        if (liveDataForecast != null) {
                            forecastDataValue = (ForecastData) liveDataForecast.getValue();
                        }
                        if (forecastDataValue != null) {
                            forecastValue = forecastDataValue.title;
                        }
                    forecastDataValueCast = BindingUtils.isBlank(forecastValue);
                }
                // Loading with alerts forces the flag true; when 0x400 is clear it becomes false.
                if ((dirtyFlags & 0x400) != 0) {
                    if (weatherViewModelHasAlerts) {
                        forecastDataValueCast = true;
                    }
                }
                else {
                    forecastDataValueCast = false;
                }
                // A non-loading item clears the flag, and the result is recorded as 0x4000 (true)
                // or 0x2000 (false); outside 0x1d passes the flag is false.
                if ((dirtyFlags & 0x1d) != 0) {
                    if (!weatherViewModelLoading) {
                        forecastDataValueCast = false;
                    }
                    if ((dirtyFlags & 0x1d) != 0) {
                        if ((forecastDataValueCast) != false) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                }
                else {
                    forecastDataValueCast = false;
                }
                // isFavorite is read only when the flag is false, because a true flag makes
                // showAlertView true regardless.
                if ((dirtyFlags & 0x2000) != 0) {
                    if (weather != null) {
                        // read isFavorite
                        weatherViewModelFavorite = weather.isFavorite();
                    }
                }
                // Example: loading, no alerts, isBlank false and favorite true give a false flag,
                // so the alert view gets true while the refresh layout stays VISIBLE.
                if ((dirtyFlags & 0x1d) != 0) {
                    showAlertView = ((forecastDataValueCast) ? (true) : (weatherViewModelFavorite));
                }

        // Alert-side passes only: the icon and text follow showAlertIcon together.
        if ((dirtyFlags & 0x1a) != 0) {
            ViewBindingAdapters.setVisible(this.alertIcon, showAlertIcon);
            ViewBindingAdapters.setVisible(this.alertText, showAlertIcon);
        }
        // Both toolbars get the time zone, only the secondary one gets the navigation icon, and
        // the refresh spinner follows loading.
        if ((dirtyFlags & 0x19) != 0) {
            this.toolbarSecondary.setTimeZone(weatherViewModelTimeZone);
            this.toolbarSecondary.setNavigationIcon(navigationIconValue);
            this.refreshLayout.setRefreshing(weatherViewModelLoading);
            this.toolbar.setTimeZone(weatherViewModelTimeZone);
        }
        // The title goes to the secondary toolbar and the weather icon string to statusText
        // through both adapters.
        if ((dirtyFlags & 0x1c) != 0) {
            this.toolbarSecondary.setTitle(toolbarTitle);
            BindingAdapters.setTextOrHide(this.statusText, liveDataForecastIcon);
            ViewBindingAdapters.setWeatherIcon(this.statusText, liveDataForecastIcon);
        }
        // Unlike CurrentWeatherBinding, the refresh layout's visibility changes here without a
        // delayed transition.
        if ((dirtyFlags & 0x1d) != 0) {
            BindingUtils.animateVisibility(this.alertView, showAlertView);
            this.refreshLayout.setVisibility((forecastDataValueCast) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
