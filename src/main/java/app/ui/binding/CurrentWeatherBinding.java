/*
 * Keeps the toolbar, refresh layout, alert view and status text of a weather screen in step with
 * two StateFlows held by a ForecastViewModel: the forecast item and the forecast data. Flow
 * changes reach o, which routes them to per-field handlers that set bits in dirtyFlags, and
 * setViewModel and k set bits too. c then takes and clears those bits under the object's lock,
 * reads only the values the set bits call for, derives further bits in a local copy to pick
 * branches, and writes to the views. Every method shares one bit layout, so a new bound value
 * needs its own bit and matching masks.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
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
import bindingutils.BindingAdapters;
import locationdata.ForecastInfo;
import utils.BindingUtils;
import viewmodels.ForecastItemData;
import viewmodels.ForecastViewModel;
import weatherdata.ForecastData;

public final class CurrentWeatherBinding extends WeatherBaseBinding {

    /**
     * Maps each of three keys to a slot number from 5 to 7; WeatherPanelBinding maps the same
     * three keys to 8 to 10.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131361916, 5);
        sViewsWithIds.put(2131362561, 6);
        sViewsWithIds.put(2131362299, 7);
    }

    // bits mark the bound values that changed since the last binding pass
    public long dirtyFlags;

    public CurrentWeatherBinding(f0.DataBindingComponent component, View root, int localFieldCount, AppBarLayout appBarLayout, View alertIcon, AppCompatImageView alertText, GridLayout gridLayout, ClockToolbar toolbarSecondary, View view, ContentLoadingProgressBar alertView, SwipeRefreshLayout refreshLayout, CoordinatorLayout coordinatorLayout, ObservableNestedScrollView scrollView, ClockToolbar toolbar, AppCompatTextView statusText) {
        super(component, root, localFieldCount, appBarLayout, alertIcon, alertText, gridLayout, toolbarSecondary, view, alertView, refreshLayout, coordinatorLayout, scrollView, toolbar, statusText);
    }

    /**
     * Marks bit 0x1, the forecast item, under the lock; only field index 0 counts as a change, and
     * any other index returns false and leaves the flags alone.
     */
    public final boolean onChangeWeatherField(int fieldIndex) {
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
     * Routes a change by local field id: 0 goes to the forecast item handler and 1 to the forecast
     * data handler, the same ids c registers the two flows under; any other id returns false.
     */
    @Override
    public final boolean o(int localFieldId, int fieldIndex, Object object) {
        switch (localFieldId) {
            case 0:
                // the changed object must be the observed flow
                kotlinx.coroutines.flow.StateFlow weatherField = (kotlinx.coroutines.flow.StateFlow) object;
                return onChangeWeatherField(fieldIndex);
            case 1:
                return onChangeForecastField((kotlinx.coroutines.flow.StateFlow) object, fieldIndex);
        }
        return false;
    }

    /**
     * Marks bit 0x2, the forecast data; the return sits outside the synchronized block but is
     * still reached only for field index 0.
     */
    private boolean onChangeForecastField(kotlinx.coroutines.flow.StateFlow forecastField, int forecastFieldFieldIndex) {
        switch (forecastFieldFieldIndex) {
            case 0: {
                {
                    synchronized(this) {
                            this.dirtyFlags |= 0x2L;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Stores the model and ORs in 0x4, which lies in both the 0xd and 0xe masks, so the next c
     * pass reads and re-registers both flows from the new model while keeping any bits already
     * pending.
     */
    @Override
    public final void setViewModel(ForecastViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        a(7);
        q();
    }

    /**
     * Assigns rather than ORs 0x8, dropping pending bits; nothing is lost because 0x8 lies in
     * every mask c tests (0xf, 0xd, 0xe), so the next pass rebuilds every view value.
     */
    @Override
    public final void k() {
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        q();
    }

    /**
     * Reports whether any bit is pending, reading under the same lock the writers use.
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
     * Input bits are 0x1 item, 0x2 forecast, 0x4 view model and 0x8 full refresh; 0xd covers all
     * but the forecast, 0xe all but the item, 0xf all four.
     */
    @Override
    public final void c() {
        long dirtyFlags = 0;
        // Copying and clearing in one locked step means a change that lands during this pass sets
        // a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        kotlinx.coroutines.flow.StateFlow locationData = null;
        ForecastItemData weather = null;
        ForecastInfo weatherViewModelForecastInfo = null;
        boolean weatherViewModelLocation = false;
        java.lang.String liveDataForecastIcon = null;
        ForecastViewModel viewModel = this.viewModel;
        java.lang.String weatherViewModelTimeZone = null;
        kotlinx.coroutines.flow.StateFlow liveDataForecast = null;
        android.graphics.drawable.Drawable navigationIconValue = null;
        java.lang.String forecastValue = null;
        ForecastData forecastDataValue = null;
        boolean weatherViewModelLoading = false;
        boolean weatherViewModelHasAlerts = false;
        boolean forecastDataValueCast = false;
        boolean boxingBooleanForecastDataValue = false;
        java.lang.String toolbarTitle = null;
        // The item is read on any input bit, even a forecast-only change, because its loading and
        // alert state decide the refresh layout's visibility on every pass.
        if ((dirtyFlags & 0xf) != 0) {

                if (viewModel != null) {
                    // read viewModel.forecastItem
                    locationData = viewModel.forecastItem;
                }
            // Registers the item flow as local field 0, the id o sends to onChangeWeatherField;
            // with no view model the flow passed is null.
            f0.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, locationData);


                if (locationData != null) {
                    // read the current value of viewModel.forecastItem
                    weather = (ForecastItemData) locationData.getValue();
                }
                // Time zone, gps and navigation icon are read only for passes that update the
                // item-side views.
                if ((dirtyFlags & 0xd) != 0) {

                        if (weather != null) {
                            // read info
                            weatherViewModelForecastInfo = weather.getInfo();
                            // read gps
                            weatherViewModelLocation = weather.isGps();
                        }
                        if ((dirtyFlags & 0xd) != 0) {
                            if (weatherViewModelLocation) {
                                    dirtyFlags |= 0x80L;
                            }
                            else {
                                    dirtyFlags |= 0x40L;
                            }
                        }

                        if (weatherViewModelForecastInfo != null) {
                            // read info.timeZone
                            weatherViewModelTimeZone = weatherViewModelForecastInfo.timeZone;
                        }

                        // The navigation icon stays null unless the item reports gps, and that
                        // null is what setNavigationIcon receives below.
                        if (weatherViewModelLocation) {
                            navigationIconValue = BindingAdapters.getDrawable(this.toolbar.getContext(), 2131231455);
                        }
                }
                if (weather != null) {
                    // read loading
                    weatherViewModelLoading = weather.isLoading();
                }
                // Loading is recorded as 0x800 (true) or 0x400 (false) in the local copy only, so
                // these derived bits steer the rest of this pass and disappear with it.
                if ((dirtyFlags & 0xf) != 0) {
                    if (weatherViewModelLoading) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0xe) != 0) {

                        if (viewModel != null) {
                            // read viewModel.forecastData
                            liveDataForecast = viewModel.forecastData;
                        }
                    // Registers the forecast flow as local field 1, the id o sends to
                    // onChangeForecastField.
                    f0.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, liveDataForecast);


                        if (liveDataForecast != null) {
                            // read the current value of viewModel.forecastData
                            forecastDataValue = (ForecastData) liveDataForecast.getValue();
                        }
                        if (forecastDataValue != null) {
                            liveDataForecastIcon = forecastDataValue.weatherIcon;
                            forecastValue = forecastDataValue.title;
                        }

                        // The isBlank result of the title picks the toolbar title and is noted as
                        // 0x10 (true) or 0x20 (false).
                        forecastDataValueCast = BindingUtils.isBlank(forecastValue);
                        boxingBooleanForecastDataValue = !(forecastDataValueCast);
                        if ((dirtyFlags & 0xe) != 0) {
                            if (forecastDataValueCast) {
                                    dirtyFlags |= 0x10L;
                            }
                            else {
                                    dirtyFlags |= 0x20L;
                            }
                        }
                }
        }

                // Alerts are only consulted while loading: 0x800 then yields 0x200 when the item
                // has alerts and 0x100 when it has none.
                if ((dirtyFlags & 0x800) != 0) {

                    if (weather != null) {
                        // read hasAlerts
                        weatherViewModelHasAlerts = weather.hasAlerts();
                    }
                    if ((dirtyFlags & 0x800) != 0) {
                        if (weatherViewModelHasAlerts) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                }


                if ((dirtyFlags & 0xe) != 0) {

                        if ((dirtyFlags & 0x20) != 0) {

                                if (viewModel != null) {
                                    liveDataForecast = viewModel.forecastData;
                                }
                            f0.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, liveDataForecast);


                                if (liveDataForecast != null) {
                                    forecastDataValue = (ForecastData) liveDataForecast.getValue();
                                }
                                if (forecastDataValue != null) {
                                    forecastValue = forecastDataValue.title;
                                }
                        }

                    // A title for which isBlank is false is shown as is; otherwise the toolbar's
                    // string resource takes its place.
                    toolbarTitle = ((boxingBooleanForecastDataValue) ? (forecastValue) : (this.toolbar.getResources().getString(2132017704)));
                }
                // Loading with no alerts: the flag becomes the isBlank result of a freshly read
                // title, even on an item-only pass where the title was not read above.
                if ((dirtyFlags & 0x100) != 0) {

                        if (viewModel != null) {
                            liveDataForecast = viewModel.forecastData;
                        }
                    f0.ViewDataBindingKtx.updateStateFlowRegistration(this, 1, liveDataForecast);


                        if (liveDataForecast != null) {
                            forecastDataValue = (ForecastData) liveDataForecast.getValue();
                        }
                        if (forecastDataValue != null) {
                            forecastValue = forecastDataValue.title;
                        }
                    forecastDataValueCast = BindingUtils.isBlank(forecastValue);
                }
                // Net rule: forecastDataValueCast ends true only while loading and either the item
                // has alerts or isBlank holds for the title; for example loading, no alerts and
                // isBlank true give true, and loading false gives false whatever else holds.
                if ((dirtyFlags & 0x800) != 0) {
                    if (weatherViewModelHasAlerts) {
                        forecastDataValueCast = true;
                    }
                }
                else {
                    forecastDataValueCast = false;
                }
                // Also forces false on a pass with no input bit set.
                if ((dirtyFlags & 0xf) == 0 || !weatherViewModelLoading) {
                    forecastDataValueCast = false;
                }

        if ((dirtyFlags & 0xf) != 0) {

                // One flag drives both views: the alert view gets it through animateVisibility and
                // the refresh layout turns INVISIBLE, keeping its space, when it is true.
                BindingUtils.animateVisibility(this.alertView, forecastDataValueCast);

                // animate the visibility change through the parent
                if (this.refreshLayout.getParent() instanceof ViewGroup) {
                    V2.ContentFade transition = new V2.ContentFade(0);
                    transition.W = null;

                    // beginDelayedTransition has to run before setVisibility below so the parent's
                    // starting state is captured; when the parent is not a ViewGroup the
                    // visibility changes without a transition.
                    androidx.transition.TransitionManager.beginDelayedTransition((ViewGroup) this.refreshLayout.getParent(), transition);
                }
            this.refreshLayout.setVisibility((forecastDataValueCast) ? View.INVISIBLE : View.VISIBLE);
        }
        // Item-side views: refresh spinner, clock time zone and navigation icon.
        if ((dirtyFlags & 0xd) != 0) {
            this.refreshLayout.setRefreshing(weatherViewModelLoading);
            this.toolbar.setTimeZone(weatherViewModelTimeZone);
            this.toolbar.setNavigationIcon(navigationIconValue);
        }
        // Forecast-side views: the toolbar title, and the weather icon string handed to statusText
        // through both adapters.
        if ((dirtyFlags & 0xe) != 0) {
            this.toolbar.setTitle(toolbarTitle);
            BindingAdapters.setTextOrHide(this.statusText, liveDataForecastIcon);
            ViewBindingAdapters.setWeatherIcon(this.statusText, liveDataForecastIcon);
        }
    }
}
