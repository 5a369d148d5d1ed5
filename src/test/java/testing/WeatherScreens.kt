package testing

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.lanrarel.simpleweather.R
import com.lanrarel.simpleweather.main.MainActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import viewmodels.ForecastViewModel

/**
 * The weather screen of MainActivity started as a widget starts it, on the location that [data]
 * describes (with none, on the one the app picks), once its weather has loaded off the main thread.
 */
fun openWeatherScreen(data: String?): Fragment {
    val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)
    // Without data, the intent carries no extras at all.
    if (data != null) intent.putExtra("data", data).putExtra("home", false)
    val screen = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        .supportFragmentManager.findFragmentById(R.id.fragment_container)!!.childFragmentManager.primaryNavigationFragment!!
    // Scoped to the screen, so this is the same view model the screen fills.
    val model = ViewModelProvider(screen)[ForecastViewModel::class.java]
    val deadline = System.currentTimeMillis() + 20_000
    do {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    } while (model.forecastItem.value?.isLoading != false && System.currentTimeMillis() < deadline)
    return screen
}

/** The text views shown under this view, in order. */
fun View.textViews(): List<TextView> = when {
    // A hidden view hides its whole subtree.
    !isShown -> emptyList()
    // Depth-first, in child order.
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).textViews() }
    this is TextView -> listOf(this)
    else -> emptyList()
}

/** The texts shown under this view, in order. */
fun View.texts() = textViews().map { it.text.toString() }
