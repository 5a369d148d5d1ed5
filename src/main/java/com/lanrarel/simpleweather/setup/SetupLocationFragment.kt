/*
 * Setup's location step gathers a location by three routes into locationResult, which an observer
 * bound to the view handles. The GPS button gets the fused client's current location, asking for
 * fine location first if it is not granted. The search button opens LocationSearchActivity and
 * takes the place it returns. Any of these routes can set locationResult; the provider button
 * leaves for setup's provider step instead.
 */
package com.lanrarel.simpleweather.setup

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.dispatch2.DispatchHandler
import app.util3.awaitTask
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationTokenSource
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.shared_resources.weatherdata.model.LocationType
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.activities.LocationSearchActivity
import java.util.TimeZone
import kotlinx.coroutines.launch
import locationdata.ForecastInfo

/** Setup's location step, shown while no location is saved: finds the device's location, searches for a place, or links to the provider step. */
class SetupLocationFragment : Fragment(R.layout.setup_location) {
    /** The step's result, which ends setup when it holds a location. */
    val locationResult = MutableLiveData<j6.LocationResult>()

    /**
     * A denied permission sets LocationNotFound, so the observer hears of the failure instead of
     * waiting.
     */
    private val permissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) findLocation() else locationResult.value = j6.LocationNotFound
    }

    /** The location search, started for its result: the place picked there ends setup. */
    private val searchRequest = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val picked = JsonUtils.deserialize(result.data?.getStringExtra("data"), ForecastInfo::class.java)
        // A cancelled search, or a reply whose "data" does not parse, leaves locationResult
        // unchanged.
        if (result.resultCode == Activity.RESULT_OK && picked != null) locationResult.value = j6.LocationPicked(picked)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observed with the view's lifecycle, so results stop being delivered once the view is
        // destroyed.
        locationResult.observe(viewLifecycleOwner, DispatchHandler(this, 5))
        view.findViewById<View>(R.id.setup_gps_button).setOnClickListener {
            // Only fine location is checked; when it is already granted, the permission prompt is
            // skipped.
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                findLocation()
            } else {
                permissionRequest.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            }
        }
        view.findViewById<View>(R.id.setup_provider_button).setOnClickListener {
            findNavController().navigate(R.id.setupProviderFragment)
        }
        view.findViewById<View>(R.id.setup_search_button).setOnClickListener {
            searchRequest.launch(Intent(requireContext(), LocationSearchActivity::class.java))
        }
    }

    /** The device's current location, from the fused client; leaving the step cancels the request. */
    @SuppressLint("MissingPermission")
    private fun findLocation() = viewLifecycleOwner.lifecycleScope.launch {
        // The token is handed to awaitTask so that cancelling the coroutine also cancels the
        // location request.
        val cancellation = CancellationTokenSource()
        val found = LocationServices.getFusedLocationProviderClient(requireContext())
            .getCurrentLocation(102, cancellation.token).awaitTask(cancellation)
        // With no fix from the client, the step reports LocationNotFound rather than an empty
        // location.
        locationResult.value = if (found == null) j6.LocationNotFound else j6.LocationFound(ForecastInfo().apply {
            latitude = found.latitude
            longitude = found.longitude
            // Locale.ROOT keeps a dot as the decimal separator on any device; 47.60621, -122.33207
            // becomes "47.6062,-122.3321".
            query = "%.4f,%.4f".format(java.util.Locale.ROOT, latitude, longitude)
            name = getString(R.string.setup_gps_name)
            // The device's own time zone is taken as the location's.
            timeZone = TimeZone.getDefault().id
            locationType = LocationType.GPS
        })
    }
}
