package weatherloader

import androidx.room.Room
import app.weather.WeatherProvider
import com.lanrarel.shared_resources.database.WeatherDatabase
import com.lanrarel.shared_resources.weatherdata.model.Weather
import locationdata.ForecastInfo

/** Loads the weather of a location from the weather stored for it. */
class WeatherDataLoader(private val location: ForecastInfo?) {
    /** The stored weather of the location, or null when there is none or no location. */
    suspend fun loadWeather(request: WeatherRequest): Weather? {
        if (location == null || !(request.loadCached || request.forceLoadSaved)) return null
        return getDatabase().weatherDAO().getWeatherData(location.query)
    }

    companion object {
        @Volatile
        var instance: WeatherDatabase? = null

        /** weatherdata.db, opened once. */
        fun getDatabase() = instance ?: synchronized(this) {
            instance ?: Room.databaseBuilder(WeatherProvider.getContext(), WeatherDatabase::class.java, "weatherdata.db")
                .fallbackToDestructiveMigration()
                .build()
                .also { instance = it }
        }
    }
}
