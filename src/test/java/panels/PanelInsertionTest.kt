package panels

import android.app.Activity
import android.os.Looper
import android.util.Pair
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locations.LocationPanelAdapter
import app.util.DispatchHolder
import com.lanrarel.simpleweather.R
import kotlinx.coroutines.MainScope
import locationdata.ForecastInfo
import locations.ItemClickListener
import locations.ViewState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pending location panels going into the locations list (DispatchHolder insertPanels / dispatchPendingPanels). */
@RunWith(RobolectricTestRunner::class)
class PanelInsertionTest {
    private val listener = object : ItemClickListener {
        override fun onItemClick(view: View, item: Any) {}
    }

    private fun panel(name: String) = ViewState(ForecastInfo().apply { query = name; this.name = name })

    private fun RecyclerView.names(): List<String> {
        // Idles the main looper so the adapter's pending changes are laid out before the children
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        return (0 until childCount).mapNotNull { getChildAt(it).findViewById<TextView>(R.id.location_name)?.text?.toString() }
    }

    @Test
    fun pendingPanelsShowOnceTheListIsReadyInTheirOrderEachOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val adapter = LocationPanelAdapter(listener, MainScope())
        val (toronto, ottawa, paris) = listOf("Toronto", "Ottawa", "Paris").map(::panel)
        // Dispatched while the list is not shown yet; an entry without a panel is skipped.
        DispatchHolder(0, arrayListOf(Pair(1, ottawa), Pair<Int, ViewState?>(5, null), Pair(0, toronto)), adapter, false).dispatchPendingPanels()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        activity.setContentView(list)
        // Panels dispatched before the adapter was attached still show once it is.
        assertEquals(listOf("Toronto", "Ottawa"), list.names())

        // A later load: the panels shown stay once, a new one goes in at its position, one past the end is appended.
        val rome = panel("Rome")
        // Toronto and Ottawa are already shown and are not added twice; Paris goes in at 1, moving
        // Ottawa to 2; Rome's 9 is past the end of four, so it is appended.
        DispatchHolder(0, arrayListOf(Pair(9, rome), Pair(2, ottawa), Pair(1, paris), Pair(0, toronto)), adapter, false).dispatchPendingPanels()
        assertEquals(listOf("Toronto", "Paris", "Ottawa", "Rome"), list.names())
        // Each dispatched panel gets the adapter's click listener.
        assertSame(listener, paris.callback)
    }
}
