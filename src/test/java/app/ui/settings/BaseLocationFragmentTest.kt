/*
 * Hosts a minimal BaseLocationFragment subclass in MainActivity and checks its two ways of telling
 * the user something. One is a snackbar shown through showDialog, which must vanish once the
 * activity pauses. The other is a toast launched as a coroutine tied to the fragment's lifecycle.
 * The fragment's view is a bare FrameLayout, and its location helper is a SnackbarManager on that
 * view.
 */
package app.ui.settings

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import base.ViewModelCoroutines
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import controls.SnackbarMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import snackbars.SnackbarManager
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BaseLocationFragmentTest {
    class LocationScreen : BaseLocationFragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(inflater.context)

        override fun createLocationHelper(activity: FragmentActivity) = SnackbarManager(requireView())
    }

    /**
     * JUnit makes a new test instance per test, so each test gets its own resumed activity and
     * fragment.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val screen = LocationScreen().also {
        // commitNow adds the fragment synchronously, so its view exists before any test body runs.
        controller.get().supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow()
    }

    /**
     * Depth-first search from the decor view. isShown is false for a view that is hidden, has a
     * hidden ancestor, or is detached, so a dismissed snackbar stops counting.
     */
    private fun shows(text: String, view: View = controller.get().window.decorView): Boolean = view.isShown &&
        ((view is TextView && view.text.toString() == text) ||
            (view is ViewGroup && (0 until view.childCount).any { shows(text, view.getChildAt(it)) }))

    @Test
    fun snackbarShowsWhileResumedAndGoesOnPause() {
        screen.showDialog(SnackbarMessage.make(screen.requireContext(), R.string.bglocation_denied, 1), null)
        // Idling runs the posted work that puts the snackbar on screen.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shows("Background location access was not granted"))

        controller.pause()
        // A second of looper time lets the dismissal finish before the tree is searched again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(shows("Background location access was not granted"))
    }

    @Test
    fun toastShowsItsMessage() {
        ViewModelCoroutines.launchWithLifecycle(screen, ShowToastCoroutine(screen, R.string.bglocation_denied))
        // No looper idling happens in between, so the toast text is already recorded when the
        // launch call returns.
        assertEquals("Background location access was not granted", ShadowToast.getTextOfLatestToast())
    }
}
