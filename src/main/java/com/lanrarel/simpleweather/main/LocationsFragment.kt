package com.lanrarel.simpleweather.main

import android.content.Intent
import android.os.Bundle
import android.util.Pair
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter2.DispatchAdapter
import app.locations.LocationPanelAdapter
import app.ui.settings.BaseLocationFragment
import app.util.DispatchHolder
import app.weather.layout.GlobalLayoutHandler
import com.lanrarel.simpleweather.activities.LocationSearchActivity
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.databinding.FragmentLocationsBinding
import kotlinx.coroutines.launch
import locations.ViewState
import snackbars.SnackbarManager
import viewmodels.LocationsViewModel

/** The locations screen: the saved locations as panels; tapping one opens its weather. */
class LocationsFragment : BaseLocationFragment() {
    lateinit var binding: FragmentLocationsBinding
    val viewModel: LocationsViewModel by viewModels()
    lateinit var mFavoritesAdapter: LocationPanelAdapter

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationsBinding(inflater.inflate(R.layout.fragment_locations, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mFavoritesAdapter = LocationPanelAdapter(DispatchAdapter(this, 0), viewLifecycleOwner.lifecycleScope)
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = mFavoritesAdapter
        binding.toolbar.inflateMenu(R.menu.locations)
        binding.toolbar.setOnMenuItemClickListener {
            startActivity(Intent(requireContext(), LocationSearchActivity::class.java))
            true
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The loaded locations wait as panels at their positions until the list takes them.
                viewModel.locations.collect { loaded ->
                    val pending = ArrayList(loaded.mapIndexed { position, panel -> Pair<Int, ViewState?>(position, panel) })
                    DispatchHolder(0, pending, mFavoritesAdapter, false).dispatchPendingPanels()
                }
            }
        }
        // Any kind past the popups (6) starts the content fragment's work on its first layout.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutHandler(this, 7))
    }

    override fun createLocationHelper(activity: FragmentActivity) = SnackbarManager(binding.root)
}
