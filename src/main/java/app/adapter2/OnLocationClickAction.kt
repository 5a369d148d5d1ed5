package app.adapter2

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import com.lanrarel.shared_resources.utils.JsonUtils
import com.lanrarel.simpleweather.R
import kotlinx.coroutines.CoroutineScope
import locationdata.ForecastInfo
import locations.ViewState
import kotlin.coroutines.Continuation

/** Opens the weather screen for a tapped location panel, with the location as it opens from a widget. */
class OnLocationClickAction(val view: View, val state: ViewState, val navController: NavController, completion: Continuation<*>?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val args = Bundle()
        // These are the keys DialogAction puts in its intent, "data" as Moshi JSON and "home", so
        // the weather screen opens the same way from either.
        args.putString("data", JsonUtils.moshi.adapter(ForecastInfo::class.java).toJson(state.locationData))
        args.putBoolean("home", state.isHome)
        navController.navigate(R.id.weatherNowFragment, args)
    }
}
