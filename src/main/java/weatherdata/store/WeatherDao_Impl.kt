/*
 * Keeps each location's weather, daily forecasts, hourly forecasts and alerts in four tables keyed
 * by the location query, turning model parts to and from JSON text through Converters. Writes go
 * through CoroutinesRoom's transaction path, either by EntityInsertionAdapters or, for forecasts,
 * by raw SQL on the writable database. Every one-off read funnels through read, which acquires a
 * RoomSQLiteQuery, binds the query if there is one and leaves the row mapping to WeatherQueryTask.
 * The paged hourly read hands its statement to HourlyForecastFlow instead.
 */
package weatherdata.store

import android.os.CancellationSignal
import androidx.paging.PagingSource
import androidx.room.CoroutinesRoom
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.lanrarel.shared_resources.weatherdata.model.Forecast
import com.lanrarel.shared_resources.weatherdata.model.Forecasts
import com.lanrarel.shared_resources.weatherdata.model.HourlyForecast
import com.lanrarel.shared_resources.weatherdata.model.Weather
import com.lanrarel.shared_resources.weatherdata.model.WeatherAlerts
import java.util.concurrent.Callable

/**
 * The weather database's DAO, built the way Room builds one: each read hands a WeatherQueryTask of
 * its index to CoroutinesRoom, each prune a DeleteUnlistedCallable. The reads take a location query.
 * A write replaces the row of the same query, in a transaction.
 */
class WeatherDao_Impl(val database: RoomDatabase) {
  /** DeleteUnlistedCallable's name for the database. */
  val __db: RoomDatabase get() = database

  private val __insertionAdapterOfWeather = object : EntityInsertionAdapter<Weather>(database) {
    override fun createQuery() =
      "INSERT OR REPLACE INTO `weatherdata` (`locationblob`,`update_time`,`conditionblob`,`atmosphereblob`,`astronomyblob`,`precipitationblob`,`ttl`,`source`,`query`,`locale`) VALUES (?,?,?,?,?,?,?,?,?,?)"

    // Binds the ten values in the column order of createQuery. Parameters are 1-based, so list
    // index i goes to parameter i + 1: entity.query, at index 8, binds to the ninth ?.
    override fun bind(statement: SupportSQLiteStatement, entity: Weather) {
      val values = listOf(Converters.toJson(entity.location), entity.updateTime?.format(Converters.DATE_TIME_FORMATTER),
        Converters.toJson(entity.condition), Converters.toJson(entity.atmosphere), Converters.toJson(entity.astronomy),
        Converters.toJson(entity.precipitation), entity.ttl, entity.source, entity.query, entity.locale)
      // Int values bind as longs and everything else is cast to String, so a non-null value of any
      // other type throws ClassCastException.
      values.forEachIndexed { i, value ->
        when (value) {
          null -> statement.bindNull(i + 1)
          is Int -> statement.bindLong(i + 1, value.toLong())
          else -> statement.bindString(i + 1, value as String)
        }
      }
    }
  }

  private val __insertionAdapterOfWeatherAlerts = object : EntityInsertionAdapter<WeatherAlerts>(database) {
    override fun createQuery() = "INSERT OR REPLACE INTO `weatheralerts` (`query`,`weather_alerts`) VALUES (?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: WeatherAlerts) {
      // A null alerts collection stores SQL NULL, while an empty one stores the JSON of an empty
      // list.
      statement.bindString(1, entity.query)
      Converters.fromWeatherAlerts(entity.alerts)?.let { statement.bindString(2, it) } ?: statement.bindNull(2)
    }
  }

  suspend fun insertWeatherAlertData(alerts: WeatherAlerts) {
    CoroutinesRoom.execute(database, true, Callable {
      // setTransactionSuccessful marks the insert for commit. endTransaction, in finally, commits
      // it, or rolls it back if insert threw first, and closes the transaction either way.
      database.beginTransaction()
      try {
        __insertionAdapterOfWeatherAlerts.insert(alerts)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  suspend fun insertWeatherData(weather: Weather) {
    CoroutinesRoom.execute(database, true, Callable {
      database.beginTransaction()
      try {
        // Uses the same begin, mark-successful and end order as the alerts insert.
        __insertionAdapterOfWeather.insert(weather)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  /**
   * Stores the forecasts weather holds for its location: its daily ones replace the location's
   * forecasts row, its hourly ones all of the location's hr_forecasts rows.
   */
  suspend fun insertForecasts(weather: Weather) {
    CoroutinesRoom.execute(database, true, Callable {
      // One transaction covers both tables, so a throw from toJson or from the SQL rolls back the
      // forecasts row and every hourly row together.
      database.runInTransaction(Runnable {
        val db = database.openHelper.writableDatabase
        // A null forecast list leaves the stored forecasts row as it was.
        weather.forecast?.let {
          db.execSQL("INSERT OR REPLACE INTO forecasts (`query`,`forecastblob`) VALUES (?,?)",
            arrayOf(weather.query, Converters.toJson(it, Forecast::class.java)))
        }
        weather.hrForecast?.let { hourly ->
          db.execSQL("DELETE FROM hr_forecasts WHERE `query` = ?", arrayOf(weather.query))
          hourly.forEach {
            // The date is written as text in DATE_TIME_FORMATTER's form, and HOURLY_SQL orders by
            // that column.
            db.execSQL("INSERT INTO hr_forecasts (`query`,`date`,`hrforecastblob`) VALUES (?,?,?)",
              arrayOf(weather.query, it.date.format(Converters.DATE_TIME_FORMATTER), Converters.toJson(it)))
          }
        }
      })
    })
  }

  /**
   * read returns Any?, so each caller casts to the type its index makes WeatherQueryTask produce.
   */
  suspend fun getWeatherData(query: String): Weather? =
    read("SELECT * FROM weatherdata WHERE `query` = ?", query, 11) as Weather?

  suspend fun getForecastData(query: String): Forecasts? =
    read("SELECT * FROM forecasts WHERE `query` = ?", query, 1) as Forecasts?

  @Suppress("UNCHECKED_CAST")
  suspend fun getHourlyForecastsByQueryOrderByDate(query: String): List<HourlyForecast> =
    read(HOURLY_SQL, query, 4) as List<HourlyForecast>

  /**
   * With LIMIT 1, only the row whose date text sorts first is read. No rows gives null.
   */
  suspend fun getFirstHourlyForecastDataByDate(query: String): HourlyForecast? =
    read("$HOURLY_SQL LIMIT 1", query, 0) as HourlyForecast?

  /** The hourly forecasts of query a page at a time; a write to hr_forecasts invalidates it. */
  fun getHourlyForecastsByQueryOrderByDatePaged(query: String): PagingSource<Int, HourlyForecast> {
    // The statement is handed to HourlyForecastFlow rather than released here. The table list
    // names the table whose writes invalidate the source.
    val _statement = RoomSQLiteQuery.acquire(HOURLY_SQL, 1)
    _statement.bindString(1, query)
    return HourlyForecastFlow(_statement, database, arrayOf("hr_forecasts"))
  }

  suspend fun getWeatherAlertData(query: String): WeatherAlerts? =
    read("SELECT * FROM weatheralerts WHERE `query` = ?", query, 9) as WeatherAlerts?

  suspend fun getWeatherDataCount(): Int = read("SELECT COUNT(*) FROM weatherdata", null, 2) as Int

  /**
   * The counts are cast to a non-null Int, so these indices must make the task return a number.
   */
  suspend fun getForecastDataCount(): Int = read("SELECT COUNT(*) FROM forecasts", null, 3) as Int

  suspend fun getWeatherAlertDataCount(): Int =
    read("SELECT COUNT(*) FROM weatheralerts", null, 10) as Int

  /** Each prune deletes the rows of every location query that is not in keys. */
  suspend fun deleteForecastByKeyNotIn(keys: Collection<String>) {
    // ArrayList copies keys, so a later change to the caller's collection does not reach the
    // callable.
    CoroutinesRoom.execute(database, true, DeleteUnlistedCallable(ArrayList(keys), this, 0))
  }

  suspend fun deleteWeatherAlertsByKeyNotIn(keys: Collection<String>) {
    CoroutinesRoom.execute(database, true, DeleteUnlistedCallable(ArrayList(keys), this, 1))
  }

  suspend fun deleteWeatherDataByKeyNotIn(keys: Collection<String>) {
    CoroutinesRoom.execute(database, true, DeleteUnlistedCallable(ArrayList(keys), this, 2))
  }

  private suspend fun read(sql: String, query: String?, index: Int): Any? {
    // The argument count must match the ? in sql: one for the query reads, and none for the
    // counts, which pass null.
    val _statement = RoomSQLiteQuery.acquire(sql, if (query == null) 0 else 1)
    if (query != null) _statement.bindString(1, query)
    // Index 4 reads inside a transaction, so it runs on the transaction executor.
    val _callable = WeatherQueryTask(this, _statement, index)
    // The CancellationSignal lets cancelling the calling coroutine cancel the running query.
    return CoroutinesRoom.execute(database, index == 4, CancellationSignal(), _callable)
  }

  private companion object {
    /**
     * Shared by the list, first-row and paged hourly reads. It selects only the blob column,
     * ordered by the date text.
     */
    const val HOURLY_SQL = "SELECT `hrforecastblob` FROM hr_forecasts WHERE `query` = ? ORDER BY `date`"
  }
}
