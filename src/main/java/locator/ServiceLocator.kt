package locator

import app.weather.ProviderFactory
import com.lanrarel.shared_resources.utils.JsonUtils
import forecast.WeatherSource
import initializers.ProvidersInitializer
import settings.AppSettings

/** Hands out the app's shared services. app/integrations/CallbackAdapter.kt names the same role services.ServiceLocator. */
class ServiceLocator private constructor() {
    /**
     * One parser per locator, built eagerly with the singleton.
     */
    private val forecastParser = ForecastParser()

    fun getForecastParser() = forecastParser

    /**
     * Built on the first getIconProviders call; lazy's default mode synchronizes that first build.
     */
    private val providers by lazy(ProvidersInitializer.INSTANCE)

    fun getIconProviders() = providers

    /** The weather provider the setting key_api names; the default one while none is set. */
    fun getWeatherProvider() = ProviderFactory.forProvider(AppSettings.preferences.getString("key_api", null))

    /** Reads a provider's source from its stored setting. */
    class ForecastParser {
        /** The source the JSON value describes; a missing (null) or malformed value throws. */
        fun parse(value: String?): WeatherSource =
            JsonUtils.moshi.adapter(WeatherSource::class.java).fromJson(value!!)!!
    }

    companion object {
        /**
         * Created eagerly; getInstance always returns this one.
         */
        private val instance = ServiceLocator()

        @JvmStatic
        fun getInstance() = instance
    }
}
