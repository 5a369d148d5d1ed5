package com.lanrarel.simpleweather.main

import android.os.Bundle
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
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.databinding.FragmentLocationsBinding
import kotlinx.coroutines.launch
import snackbars.SnackbarManager
import viewmodels.LocationsViewModel

/** The locations screen: the saved locations as panels; tapping one opens its weather. */
class LocationsFragment : BaseLocationFragment() {
    lateinit var binding: FragmentLocationsBinding
    private val viewModel: LocationsViewModel by viewModels()
    lateinit var mFavoritesAdapter: LocationPanelAdapter

    override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLocationsBinding(inflater.inflate(R.layout.fragment_locations, container, false))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mFavoritesAdapter = LocationPanelAdapter(DispatchAdapter(this, 0))
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = mFavoritesAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.locations.collect { mFavoritesAdapter.items = it }
            }
        }
        viewModel.refresh()
    }

    override fun createLocationHelper(activity: FragmentActivity) = SnackbarManager(binding.root)
}
