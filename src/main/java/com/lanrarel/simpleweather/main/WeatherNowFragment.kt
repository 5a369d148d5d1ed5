package com.lanrarel.simpleweather.main

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.registry.AlertDialogBuilder
import app.items.TextItem
import app.ui.binding.AqiItemBinding
import app.ui.binding.BeaufortItemBinding
import app.ui.binding.ForecastBinding
import app.ui.binding.WeatherBaseBinding
import app.ui.binding.WeatherDetailBinding
import app.weather.layout.GlobalLayoutHandler
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.controls.ExpandableItemView
import kotlinx.coroutines.launch
import locationdata.ForecastInfo
import settings.PreferenceStore
import viewmodels.ForecastViewModel
import viewmodels.HourlyForecastItem

/**
 * The app's main screen: the stored weather of the location MainActivity was opened for (extras
 * "data", the location's JSON, and "home"; without them the saved home location), with its header, alerts, panel row, air quality and wind cards.
 */
class WeatherNowFragment : Fragment(R.layout.weather_now) {
    private val model = AlertDialogBuilder(ForecastViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    private val viewModel get() = model.value as ForecastViewModel
    lateinit var binding: WeatherBaseBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cards are bound first: each takes its views' binding tags before the screen maps its own.
        AqiItemBinding(view.findViewById(R.id.aqi_card)).setViewModel(viewModel)
        BeaufortItemBinding(view.findViewById(R.id.beaufort_card)).setViewModel(viewModel)
        WeatherDetailBinding.bind(view.findViewById(R.id.weather_header)).run {
            setViewModel(viewModel.details)
            setForecast(viewModel)
        }
        val panelCard = view.findViewById<ViewGroup>(R.id.forecast_panel)
        // The panel binding takes the card's direct children in layout order.
        val panel = ForecastBinding(panelCard.children.toList().toTypedArray())
        val alertList = view.findViewById<ViewGroup>(R.id.alert_list)
        val hourly = view.findViewById<ViewGroup>(R.id.hourly_list)
        val screen = WeatherBaseBinding.bind(view)
        binding = screen
        screen.setViewModel(viewModel)
        screen.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        screen.toolbar.inflateMenu(R.menu.weather_now)
        screen.toolbar.setOnMenuItemClickListener { findNavController().navigate(it.itemId); true }
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least started. Stopping cancels it and a
            // restart collects again, and each redraw begins with removeAllViews.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each alert's message, a line that expands when cut.
                launch {
                    viewModel.details.items.collect { alerts ->
                        alertList.removeAllViews()
                        alerts.forEach { alert ->
                            val item = layoutInflater.inflate(R.layout.alert_item, alertList, false) as ExpandableItemView
                            alertList.addView(item)
                            // An alert with no message shows its title.
                            item.bind(TextItem(alert.message ?: alert.title))
                        }
                    }
                }
                // The hourly row is rebuilt the same way, and an empty list leaves it blank.
                launch { viewModel.hourly.collect { items -> hourly.removeAllViews(); items.forEach { hourly.addView(hourlyItem(hourly, it)) } } }
                // This collector is not launched: it holds the block open while the two launched
                // ones run beside it.
                viewModel.panel.collect {
                    // A null panel state hides the whole card.
                    panelCard.isVisible = it != null
                    panel.viewState = it
                    panel.k()
                }
            }
        }
        binding.contentView.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(this, 2))
    }

    /** Once the screen is laid out: the weather of the location it was opened for. */
    suspend fun loadLocation() {
        // Opened from the locations screen, its arguments name the location; else the launch intent does.
        val extras = arguments ?: requireActivity().intent.extras
        // Only while no forecast item is selected, so coming back to the screen keeps the location
        // already shown.
        if (viewModel.forecastItem.value == null) {
            val location = extras?.getString("data")?.let { JsonUtils.deserialize(it, ForecastInfo::class.java) }
            // "home" is compared as text, so a boolean true and the string "true" both count.
            val home = extras?.get("home")?.toString() == "true"
            if (location == null || (home && PreferenceStore.followGps())) {
                // The saved home location, or the device's while it follows it; without one the screen keeps the location it was opened for.
                (PreferenceStore(requireContext()).getHomeData() ?: location)?.let { viewModel.selectLocation(it, true) }
            } else {
                // The location from the extras, marked as home only when "home" said so.
                viewModel.selectLocation(location, home)
            }
        }
    }

    private fun hourlyItem(parent: ViewGroup, item: HourlyForecastItem) =
        layoutInflater.inflate(R.layout.hourly_item, parent, false).apply {
            findViewById<TextView>(R.id.hourly_date).text = item.dateLabel
            findViewById<TextView>(R.id.hourly_temp).text = item.temperature
            findViewById<TextView>(R.id.hourly_condition).text = item.condition
            // The arrow turns by windDirection degrees and shows only when there is a wind speed.
            findViewById<TextView>(R.id.hourly_winddir).apply { rotation = item.windDirection.toFloat(); isVisible = !item.windSpeed.isNullOrEmpty() }
            findViewById<TextView>(R.id.hourly_wind).text = item.windSpeed
            findViewById<TextView>(R.id.hourly_pop).text = item.popChance
        }
}
