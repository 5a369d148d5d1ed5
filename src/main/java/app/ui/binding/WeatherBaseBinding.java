package app.ui.binding;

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

import f0.DataBindingComponent;
import f0.j_2;
import viewmodels.ForecastViewModel;

/**
 * The views of the weather screen (weather_now.xml). The panel variant (layout-w600dp) has an
 * alert icon and text, a second toolbar and a divider view; the phone layout has none of them, so
 * those fields are null in CurrentWeatherBinding.
 */
public abstract class WeatherBaseBinding extends j_2 {
    public final AppBarLayout appBarLayout;
    public final View alertIcon;
    public final AppCompatImageView alertText;
    public final GridLayout gridLayout;
    public final ClockToolbar toolbarSecondary;
    public final View view;
    public final ContentLoadingProgressBar alertView;
    public final SwipeRefreshLayout refreshLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final ObservableNestedScrollView scrollView;
    public final ClockToolbar toolbar;
    public final AppCompatTextView statusText;
    public ForecastViewModel viewModel;

    public WeatherBaseBinding(DataBindingComponent component, View root, int localFieldCount, AppBarLayout appBarLayout, View alertIcon, AppCompatImageView alertText, GridLayout gridLayout, ClockToolbar toolbarSecondary, View view, ContentLoadingProgressBar alertView, SwipeRefreshLayout refreshLayout, CoordinatorLayout coordinatorLayout, ObservableNestedScrollView scrollView, ClockToolbar toolbar, AppCompatTextView statusText) {
        super(component, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.alertIcon = alertIcon;
        this.alertText = alertText;
        this.gridLayout = gridLayout;
        this.toolbarSecondary = toolbarSecondary;
        this.view = view;
        this.alertView = alertView;
        this.refreshLayout = refreshLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }

    /**
     * Implemented by both variants. viewModel holds whatever was set last.
     */
    public abstract void setViewModel(ForecastViewModel viewModel);

    /** The scrolling content under the app bar. */
    public View getContentView() {
        // Returns scrollView in both variants, because that field is never null.
        return scrollView;
    }

    /** The binding of an inflated weather_now layout, for the variant its root tag names. */
    public static WeatherBaseBinding bind(View root) {
        WeatherBaseBinding binding;
        Object[] v;
        // Calling equals on the constant also handles a null tag. Any other tag, including null,
        // takes the phone branch.
        if ("layout-w600dp/weather_now_0".equals(root.getTag())) {
            // v has 12 slots here. v[0] is cast to the root CoordinatorLayout and v[11] to the
            // divider view. Changing the panel layout's views means renumbering every cast below.
            v = m(root, 12, null, WeatherPanelBinding.sViewsWithIds);
            // The panel passes a localFieldCount of 3 and the phone variant passes 2.
            binding = new WeatherPanelBinding(null, root, 3, (AppBarLayout) v[8], (View) v[1], (AppCompatImageView) v[2], (GridLayout) v[10], (ClockToolbar) v[3], (View) v[11], (ContentLoadingProgressBar) v[4], (SwipeRefreshLayout) v[5], (CoordinatorLayout) v[0], (ObservableNestedScrollView) v[9], (ClockToolbar) v[6], (AppCompatTextView) v[7]);
        } else {
            v = m(root, 8, null, CurrentWeatherBinding.sViewsWithIds);
            // The phone layout has only 8 slots. Views it lacks go in as null.
            binding = new CurrentWeatherBinding(null, root, 2, (AppBarLayout) v[5], null, null, (GridLayout) v[7], null, null, (ContentLoadingProgressBar) v[1], (SwipeRefreshLayout) v[2], (CoordinatorLayout) v[0], (ObservableNestedScrollView) v[6], (ClockToolbar) v[3], (AppCompatTextView) v[4]);
        }
        // As generated constructors do, so that mapping an enclosing layout does not take these views.
        for (Object mapped : v) {
            // instanceof also skips the null slots of v.
            if (mapped instanceof View) {
                ((View) mapped).setTag(null);
            }
        }
        // Called only after every mapped tag is cleared.
        binding.s(root);
        return binding;
    }
}
