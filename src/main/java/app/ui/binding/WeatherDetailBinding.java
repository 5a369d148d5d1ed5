/*
 * Holds typed handles on the header card's views and two view models, and builds the matching
 * concrete binding from an inflated layout. bind reads the root's tag to pick the variant, gathers
 * the tagged views into an array and casts array slots into constructor arguments. It then clears
 * the tags it gathered and ends with the superclass's call on the root. The abstract setters let
 * each variant store and apply its own view model and forecast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanrarel.common.controls.IconControl;
import com.lanrarel.common.controls.TextViewDrawableCompat;
import com.lanrarel.simpleweather.R;
import com.lanrarel.simpleweather.controls.AspectRatioFrameLayout;

import f0.DataBindingComponent;
import f0.j_2;
import model.WeatherViewModelData;
import viewmodels.ForecastViewModel;

/**
 * The views of the weather header card (weather_header.xml): its alert header, body and footer.
 * The panel variant (layout-w600dp) binds to ForecastBindingImpl, the other to
 * WeatherDetailBindingImpl.
 */
public abstract class WeatherDetailBinding extends j_2 {
    public final LinearLayout headerLayout;
    public final AppCompatTextView headerTitle;
    public final LinearLayout bodyLayout;
    public final AppCompatImageView leftIcon;
    public final AppCompatImageView rightIcon;
    public final AspectRatioFrameLayout ratioLayout;
    public final Space spacer;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView unitText;
    public final TextViewDrawableCompat dividerView;
    public final LinearLayout footerLayout;
    public final IconControl statusIcon;
    public final TextViewDrawableCompat footerView;
    public final AppCompatTextView footerText;
    public final AppCompatTextView footerSubtext;
    /**
     * Both models start null; they are set only through the abstract setters below, which the
     * variant classes implement.
     */
    public WeatherViewModelData mViewModel;
    public ForecastViewModel mForecast;

    /**
     * The local field count comes from the caller: bind passes 4 for the panel variant and 3 for
     * the other.
     */
    public WeatherDetailBinding(DataBindingComponent component, View root, int localFieldCount, LinearLayout headerLayout, AppCompatTextView headerTitle, LinearLayout bodyLayout, AppCompatImageView leftIcon, AppCompatImageView rightIcon, AspectRatioFrameLayout ratioLayout, Space spacer, AppCompatTextView titleText, AppCompatTextView subtitleText, AppCompatTextView valueText, AppCompatTextView unitText, TextViewDrawableCompat dividerView, LinearLayout footerLayout, IconControl statusIcon, TextViewDrawableCompat footerView, AppCompatTextView footerText, AppCompatTextView footerSubtext) {
        super(component, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.headerTitle = headerTitle;
        this.bodyLayout = bodyLayout;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.ratioLayout = ratioLayout;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.unitText = unitText;
        this.dividerView = dividerView;
        this.footerLayout = footerLayout;
        this.statusIcon = statusIcon;
        this.footerView = footerView;
        this.footerText = footerText;
        this.footerSubtext = footerSubtext;
    }

    public abstract void setViewModel(WeatherViewModelData viewModel);

    public abstract void setForecast(ForecastViewModel forecast);

    /**
     * The binding of an inflated weather_header layout, for the variant its root tag names. The
     * views a variant leaves unbound and unmapped are found by id.
     */
    public static WeatherDetailBinding bind(View root) {
        WeatherDetailBinding binding;
        Object[] v;
        // Calling equals on the literal means a root with no tag takes the else branch instead of
        // throwing. For example, a tag of layout-w600dp/weather_header_0 gives ForecastBindingImpl
        // with 18 slots, and any other tag, or none, gives WeatherDetailBindingImpl with 16.
        if ("layout-w600dp/weather_header_0".equals(root.getTag())) {
            v = m(root, 18, null, ForecastBindingImpl.viewsWithIds);
            // Slots do not follow argument order: here rightIcon comes from slot 17 and
            // ratioLayout from 16, so a view of the wrong type at a slot throws ClassCastException
            // during bind.
            binding = new ForecastBindingImpl(null, root, 4, (LinearLayout) v[1], (AppCompatTextView) v[2], (LinearLayout) v[3], (AppCompatImageView) v[4], (AppCompatImageView) v[17], (AspectRatioFrameLayout) v[16], (Space) v[5], (AppCompatTextView) v[6], (AppCompatTextView) v[7], (AppCompatTextView) v[8], (AppCompatTextView) v[9], (TextViewDrawableCompat) v[10], (LinearLayout) v[11], (IconControl) v[12], (TextViewDrawableCompat) v[13], (AppCompatTextView) v[14], (AppCompatTextView) v[15]);
        } else {
            v = m(root, 16, null, WeatherDetailBindingImpl.viewsWithIds);
            // The spacer and subtitle come from findViewById because this variant's array has no
            // slot for them; if the layout lacks either id, null is passed and that field stays
            // null.
            binding = new WeatherDetailBindingImpl(null, root, 3, (LinearLayout) v[1], (AppCompatTextView) v[2], (LinearLayout) v[3], (AppCompatImageView) v[14], (AppCompatImageView) v[15], (AspectRatioFrameLayout) v[4], root.findViewById(R.id.header_spacer), (AppCompatTextView) v[5], root.findViewById(R.id.header_subtitle), (AppCompatTextView) v[6], (AppCompatTextView) v[7], (TextViewDrawableCompat) v[8], (LinearLayout) v[9], (IconControl) v[10], (TextViewDrawableCompat) v[11], (AppCompatTextView) v[12], (AppCompatTextView) v[13]);
        }
        // As generated constructors do, so that mapping an enclosing layout does not take these views.
        for (Object mapped : v) {
            // Elements that are not views, including null slots, are skipped.
            if (mapped instanceof View) {
                ((View) mapped).setTag(null);
            }
        }
        // Called last, after all fields are set and the tags are cleared.
        binding.s(root);
        return binding;
    }
}
