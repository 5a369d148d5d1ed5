/*
 * Two tests of AlertDialogBuilder. Built on an activity, its progress dialog loads the saved
 * locations into a list, and a pick opens that location's weather. Built from a view model class
 * and from providers of store, factory and extras, it acts as a lazy delegate.
 */
package app.registry

import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.RecyclerView
import com.lanrarel.shared_resources.database.LocationsDatabase
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.closeDatabases
import viewmodels.LocationsViewModel
import testing.inlineDatabase

@RunWith(RobolectricTestRunner::class)
class AlertDialogBuilderTest {
    /**
     * Set as the singleton at construction, before any activity opens it.
     */
    private val db = inlineDatabase(LocationsDatabase::class.java).also { LocationsDatabase.instance = it }

    @After
    fun close() = closeDatabases()

    @Test
    fun pickerShowsProgressThenTheSavedLocationsAndAPickOpensItsWeatherAndCloses() {
        for ((query, name) in listOf("ottawa" to "Ottawa", "toronto" to "Toronto")) {
            // The values are positional, and only query and name differ between the two rows.
            db.openHelper.writableDatabase.execSQL(
                "INSERT INTO locations VALUES (?, ?, 0, 0, 'America/Toronto', 0, 'eccc', 'eccc')", arrayOf(query, name))
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AlertDialogBuilder(activity).showProgressDialog()
        val dialog = ShadowDialog.getLatestDialog()
        val bar = dialog.findViewById<ProgressBar>(R.id.picker_progress)
        val list = dialog.findViewById<RecyclerView>(R.id.picker_list)
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(0, list.adapter!!.itemCount)
        // Up to 200 rounds of about 10 ms wait for the two rows the load fills in.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (list.childCount == 2) break
            Thread.sleep(10)
        }
        assertEquals(View.GONE, bar.visibility)
        assertEquals(listOf("Ottawa", "Toronto"), (0 until 2).map { (list.getChildAt(it) as TextView).text.toString() })
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picked row's query appears quoted in the started activity's data extra, as it would
        // in JSON.
        assertTrue(shadowOf(activity).nextStartedActivity.getStringExtra("data")!!.contains("\"toronto\""))
        assertFalse(dialog.isShowing)
    }

    @Test
    fun delegateGivesOneViewModelPerOwner() {
        val factory = ViewModelProvider.NewInstanceFactory()
        fun delegate(store: ViewModelStore) = AlertDialogBuilder(LocationsViewModel::class, { store }, { factory }, { CreationExtras.Empty })
        val store = ViewModelStore()
        val first = delegate(store)
        // The view model is made on the first read of value, not at construction.
        assertFalse(first.isInitialized())
        val model = first.value
        assertTrue(first.isInitialized())
        // Another delegate on the same store gets the same instance, and so does ViewModelProvider
        // on that store. A new store gives a new one.
        assertSame(model, delegate(store).value)
        assertSame(model, ViewModelProvider(store, factory)[LocationsViewModel::class.java])
        assertNotSame(model, delegate(ViewModelStore()).value)
    }
}
