/*
 * Checks which WeatherProvider and source ProviderFactory.forProvider returns for each stored
 * provider key. providers maps each key to the expected class simple name, with a ProviderBase's
 * kind appended. sources collects each key's source class name. expected builds the wanted source
 * map from one common value plus per-key overrides. The stored settings and the network state
 * decide which source each provider gets.
 */
package app.weather

import android.net.ConnectivityManager
import core.WeatherProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import providers.ProviderBase
import settings.SettingsStore

/** The provider and source ProviderFactory gives each stored provider key. */
@RunWith(RobolectricTestRunner::class)
class ProviderFactoryTest {
    private val providers = mapOf(
        "Here" to "ProviderBase2", "Metno" to "MetnoProvider", "NWS" to "NwsProvider", "accuweather" to "ProviderBase0",
        "apple" to "ProviderBase8", "dwd" to "DwdProvider", "eccc" to "ProviderBase1", "meteofrance" to "ProviderBase3",
        "meteomatics" to "ProviderBase4", "openweather" to "ProviderBase5", "tomorrowio" to "TomorrowProvider",
        "weatherapi" to "ProviderBase-1", "weatherbitio" to "ProviderBase7", "wunlocked" to "ProviderBase9",
    )

    /**
     * Providers that are not a ProviderBase add nothing, so only the class name is compared.
     */
    private fun WeatherProvider.name() = javaClass.simpleName + ((this as? ProviderBase)?.kind ?: "")

    /**
     * A provider without a source maps to null.
     */
    private fun sources() = providers.keys.associateWith { ProviderFactory.forProvider(it).source?.javaClass?.simpleName }

    /** Each key's source: accuweather's is fixed, weatherapi has none, the others get source or their own. */
    private fun expected(source: String, vararg own: Pair<String, String>) =
        providers.mapValues { source } + mapOf("accuweather" to "AccuWeatherSource", "weatherapi" to null) + own

    @Test
    fun eachKeyGivesItsProviderWithTheSourceParsedFromItsSetting() {
        val edit = SettingsStore.getInstance().preferences.edit()
        // Every key is stored as an empty JSON object, which each parses into a WeatherSource,
        // apart from the two fixed keys.
        providers.keys.forEach { edit.putString(it, "{}") }
        edit.commit()

        assertEquals(providers, providers.keys.associateWith { ProviderFactory.forProvider(it).name() })
        assertEquals(expected("WeatherSource"), sources())
        // An unknown or null key gets the default provider, with no source.
        assertEquals(listOf("ProviderBase-1", null, "ProviderBase-1", null), listOf("Eccc", null).flatMap {
            ProviderFactory.forProvider(it).let { p -> listOf(p.name(), p.source) }
        })
    }

    @Test
    fun aSettingThatCantBeParsedGivesTheFallbackSourceOnlineOrOffline() {
        // Settings unset, malformed (eccc) or not a source (Here).
        SettingsStore.getInstance().preferences.edit().putString("eccc", "not json").putString("Here", "[]").commit()
        // NWS and wunlocked fall back to WundergroundSource whether or not there is a network.
        val wunderground = arrayOf("NWS" to "WundergroundSource", "wunlocked" to "WundergroundSource")

        // While online, Here and apple fall back to HereFallbackSource. The other keys get
        // NullSource.
        assertEquals(expected("NullSource", "Here" to "HereFallbackSource", "apple" to "HereFallbackSource", *wunderground), sources())
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // With no active network the factory treats the device as offline, and Here and apple drop
        // to NullSource like the rest.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        assertEquals(expected("NullSource", *wunderground), sources())
    }
}
