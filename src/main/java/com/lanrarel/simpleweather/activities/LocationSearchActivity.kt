/*
 * Searches places as the user types and hands a picked place on as ForecastInfo JSON. Text changes
 * go to the view model's search. Its state flow is collected while the screen is started: it fills
 * the results list, shows or hides the progress bar and, once a place is picked, calls open. open
 * returns the JSON to the calling activity or starts MainActivity with it, then closes the screen.
 */
package com.lanrarel.simpleweather.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.registry.AlertDialogBuilder
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import kotlinx.coroutines.launch
import locationdata.ForecastInfo
import locations.LocationQuery
import search.LocationSearchViewModel
import search.SearchState
import settings.cache.TypedHolder

/** The location search screen: a typed query lists the places found; a picked place is saved and its weather opened, or handed back to setup. */
class LocationSearchActivity : AppCompatActivity() {
    /**
     * Holds the view model class and lambdas for this activity's store, factory and creation
     * extras. viewModel reads model.value on each access and casts it, so a value of another type
     * throws.
     */
    private val model = AlertDialogBuilder(LocationSearchViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }, { defaultViewModelCreationExtras })
    val viewModel get() = model.value as LocationSearchViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_location_search)
        val results = ResultsAdapter(TypedHolder(this))
        findViewById<RecyclerView>(R.id.search_results).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = results
        }
        val field = findViewById<EditText>(R.id.search_field)
        // Text is trimmed, and blank text starts no search, so clearing the field keeps the last
        // results shown; for example "  Oslo " searches "Oslo".
        field.doAfterTextChanged { text -> text?.toString()?.trim()?.takeIf { it.isNotEmpty() }?.let(viewModel::search) }
        findViewById<View>(R.id.search_clear).setOnClickListener { field.text = null }
        findViewById<View>(R.id.search_back).setOnClickListener { finish() }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect {
                    // Each emission is cast, so anything but a SearchState throws
                    // ClassCastException.
                    val state = it as SearchState
                    results.items = state.results
                    findViewById<View>(R.id.search_progress).isVisible = state.isLoading
                    state.picked?.let(::open)
                }
            }
        }
    }

    /** Opens the weather of a saved location; started for a result (by setup), hands it back to the caller instead. */
    private fun open(location: ForecastInfo) {
        val data = JsonUtils.moshi.adapter(ForecastInfo::class.java).toJson(location)
        // callingActivity is set only when the screen was started for a result. LocationsFragment
        // starts it without one, so that path opens MainActivity.
        if (callingActivity != null) {
            setResult(RESULT_OK, Intent().putExtra("data", data))
        } else {
            startActivity(Intent(this, MainActivity::class.java).putExtra("data", data).putExtra("home", false))
        }
        finish()
    }

    /** The places found, each a row with its name; the placeholder says none was found. */
    private class ResultsAdapter(private val listener: TypedHolder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<LocationQuery> = emptyList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        /**
         * The row layout's root must be a TextView, because onBindViewHolder casts itemView to
         * one.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            layoutInflater(parent).inflate(R.layout.location_query_item, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            (holder.itemView as TextView).text =
                if (item == LocationQuery.emptyItem.value) holder.itemView.context.getString(R.string.search_noresults) else item.name
            holder.itemView.setOnClickListener { listener.onItemClick(it, item) }
        }

        private fun layoutInflater(parent: ViewGroup) = android.view.LayoutInflater.from(parent.context)
    }

    companion object {
        /** The screen's companion, as compiled code reads it. */
        val staticValue get() = this
    }
}
