/*
 * Shows the saved locations as a list of panels and keeps it in step with two sources. The view
 * model's locations flow is diffed against the panels on screen, and Room's invalidation of the
 * weatherdata table rebinds each panel. Every list change, from the first load or from a diff,
 * becomes a ListChange posted to the root view. onViewCreated needs binding from onCreateView, and
 * the observer it adds to the weather database is removed in onDestroyView.
 */
package com.lanrarel.simpleweather.main

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.room.InvalidationTracker
import app.adapter.CompositeHandler
import app.adapter2.DispatchAdapter
import app.dispatch3.DispatchRunnable
import app.format.ListChange
import app.locations.LocationPanelAdapter
import app.registry.AlertDialogBuilder
import app.locations.LocationPanelHolder
import app.ui.settings.BaseLocationFragment
import app.util.DispatchHolder
import app.weather.layout.GlobalLayoutHandler
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.simpleweather.activities.LocationSearchActivity
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.databinding.FragmentLocationsBinding
import kotlinx.coroutines.launch
import locations.ViewState
import snackbars.SnackbarManager
import viewmodels.LocationsViewModel

/**
 * The locations screen: the saved locations as panels under a header; tapping one opens its weather.
 * It follows the saved locations (a favourite added or removed elsewhere) and their stored weather.
 */
class LocationsFragment : BaseLocationFragment() {
    /**
     * Set in onCreateView; any read before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLocationsBinding
    private val model = AlertDialogBuilder(LocationsViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    /**
     * Reads model.value on each access and casts it to LocationsViewModel.
     */
    val viewModel get() = model.value as LocationsViewModel
    /**
     * Built again in each onViewCreated; weatherObserver, applyChanges and refreshLocation all
     * read its panels.
     */
    lateinit var mFavoritesAdapter: LocationPanelAdapter
    var editMode = false
    var itemsChanged = false
    var homeChanged = false

    // A write of stored weather rebinds every panel.
    private val weatherObserver = object : InvalidationTracker.Observer("weatherdata") {
        override fun onInvalidated(tables: Set<String>) {
            // Room calls this off the main thread, so the rebinding is posted to the root view.
            // Every panel is rebound, whichever row was written.
            binding.root.post { mFavoritesAdapter.panels.forEach { DispatchRunnable(26, this@LocationsFragment, it).run() } }
        }
    }

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationsBinding(inflater.inflate(R.layout.fragment_locations, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Given the view lifecycle's scope, not the fragment's.
        mFavoritesAdapter = LocationPanelAdapter(DispatchAdapter(this, 0), viewLifecycleOwner.lifecycleScope)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = mFavoritesAdapter
        binding.toolbar.inflateMenu(R.menu.locations)
        binding.toolbar.setOnMenuItemClickListener { findNavController().navigate(R.id.settingsFragment); true }
        // Started without asking for a result, so the search screen opens MainActivity itself.
        binding.actionButton.setOnClickListener { startActivity(Intent(requireContext(), LocationSearchActivity::class.java)) }
        // The database outlives this view and its tracker keeps the observer, which reaches this
        // fragment, until onDestroyView removes it.
        WeatherDatabase.getInstance(requireContext()).invalidationTracker.addObserver(weatherObserver)
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.locations.collect { loaded ->
                    if (mFavoritesAdapter.panels.isEmpty()) {
                        // The first load waits as panels at their positions until the list takes them.
                        val pending = ArrayList(loaded.mapIndexed { position, panel -> Pair<Int, ViewState?>(position, panel) })
                        DispatchHolder(0, pending, mFavoritesAdapter, false).dispatchPendingPanels()
                        onListChange(ListChange.INSERTED, 0, loaded.size)
                    } else {
                        applyChanges(loaded)
                    }
                }
            }
        }
        // Any kind past the popups (6) starts the content fragment's work on its first layout.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(this, 7))
    }

    override fun onDestroyView() {
        WeatherDatabase.getInstance(requireContext()).invalidationTracker.removeObserver(weatherObserver)
        super.onDestroyView()
    }

    /** Puts the loaded locations in the list; the diff goes to the list below its header, and each change to the screen. */
    private fun applyChanges(loaded: List<ViewState>) {
        // A snapshot of the old panels: the diff and CompositeHandler need the old list after
        // panels is replaced.
        val shown = ArrayList(mFavoritesAdapter.panels)
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = shown.size
            override fun getNewListSize() = loaded.size
            // A row is the same location when locationData is equal. Its contents count as
            // unchanged while name and isHome match, so a change in stored weather alone is not
            // reported here; weatherObserver covers that.
            override fun areItemsTheSame(old: Int, new: Int) = shown[old].locationData == loaded[new].locationData
            override fun areContentsTheSame(old: Int, new: Int) =
                shown[old].locationData.name == loaded[new].locationData.name && shown[old].isHome == loaded[new].isHome
        })
        // Callbacks are set before the new panels enter the adapter, and panels is replaced before
        // any update is dispatched, so the adapter already holds the new list when it is notified.
        loaded.forEach { it.callback = mFavoritesAdapter.panelCallback }
        mFavoritesAdapter.panels.run { clear(); addAll(loaded) }
        diff.dispatchUpdatesTo(CompositeHandler(mFavoritesAdapter, shown))
        diff.dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) = onListChange(ListChange.INSERTED, position, count)
            override fun onRemoved(position: Int, count: Int) = onListChange(ListChange.REMOVED, position, count)
            // Only the target position is passed on, as a one-item MOVED change.
            override fun onMoved(fromPosition: Int, toPosition: Int) = onListChange(ListChange.MOVED, toPosition, 1)
            // Adding one place to a list of one gives onInserted(1, 1), so INSERTED at 1 with
            // count 1; renaming the only place gives CHANGED at 0 with count 1.
            override fun onChanged(position: Int, count: Int, payload: Any?) = onListChange(ListChange.CHANGED, position, count)
        })
    }

    private fun onListChange(type: Int, position: Int, count: Int) {
        // Each change is posted to the root view's queue, so it runs after the current dispatch
        // and in the order the changes were reported.
        binding.root.post(DispatchRunnable(27, ListChange(type, position, count), this))
    }

    fun getToolbar(): Toolbar = binding.toolbar

    fun toggleEditMode() {
        editMode = !editMode
    }

    /** Shows the location's stored weather on its panel again. */
    fun refreshLocation(panel: ViewState) {
        // findViewHolderForAdapterPosition gives null when no row is laid out at that position, so
        // only a panel on screen is refreshed.
        val holder = binding.recyclerView.findViewHolderForAdapterPosition(mFavoritesAdapter.adapterPositionOf(panel))
        if (holder is LocationPanelHolder) binding.root.post(DispatchRunnable(17, mFavoritesAdapter, holder))
    }

    /**
     * Reads binding, so it must not run before onCreateView.
     */
    override fun createLocationHelper(activity: FragmentActivity) = SnackbarManager(binding.root)
}
