/*
 * Runs one prepared Room query against dao.database each time call is invoked, with queryIndex
 * choosing how the cursor is read and which type comes back. Single-row branches map the first row
 * into a HourlyForecast, Forecasts, WeatherAlerts or Weather, or return null when there is no row.
 * The Int branches return the first column of the first row, or 0. Branches 4, 5 and 7 map every
 * row into a list inside a database transaction. Every branch closes its cursor in a finally
 * block, all but 6, 7 and 8 also release the query there, and finalize releases it for those
 * three.
 */
package weatherdata.store

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import V5.JsonUtf8Reader
import com.lanrarel.shared_resources.weatherdata.model.Astronomy
import com.lanrarel.shared_resources.weatherdata.model.Atmosphere
import com.lanrarel.shared_resources.weatherdata.model.Condition
import com.lanrarel.shared_resources.weatherdata.model.Forecasts
import com.lanrarel.shared_resources.weatherdata.model.HourlyForecast
import com.lanrarel.shared_resources.weatherdata.model.Location
import com.lanrarel.shared_resources.weatherdata.model.Precipitation
import com.lanrarel.shared_resources.weatherdata.model.Weather
import com.lanrarel.shared_resources.weatherdata.model.WeatherAlerts
import java.time.ZonedDateTime
import java.util.concurrent.Callable
import com.lanrarel.shared_resources.utils.JsonUtils

/**
 * dao is used only for its database; query is the statement every branch runs; queryIndex is fixed
 * at construction and selects the branch both in call and in finalize.
 */
class WeatherQueryTask(
    val dao: WeatherDao_Impl,
    val query: RoomSQLiteQuery,
    val queryIndex: Int
) : Callable<Any?> {
    /**
     * The return type is Any? because the branch decides it: HourlyForecast?, Forecasts?,
     * WeatherAlerts?, Weather?, Int or ArrayList<HourlyForecast>, so a caller has to cast by the
     * queryIndex it chose.
     */
    override fun call(): Any? {
        return when (queryIndex) {
            // Index 0 reads column 0 of the first row only and turns it into a HourlyForecast;
            // further rows are ignored.
            0 -> {
                // Every branch opens its cursor with the same arguments: false for copying and no
                // cancellation signal.
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    // With no rows the result is null without calling the converter; a row whose
                    // column 0 is NULL still calls Converters.toHourlyForecast, with null, so what
                    // comes back then depends on that converter.
                    if (cursor.moveToFirst()) {
                        val _tmpFlatSummaryTxt: String?
                        if (cursor.isNull(0)) {
                            _tmpFlatSummaryTxt = null
                        } else {
                            _tmpFlatSummaryTxt = cursor.getString(0)
                        }
                        // The converter's result is the value of the when branch itself, while the
                        // other branches use return inside their try blocks.
                        Converters.toHourlyForecast(_tmpFlatSummaryTxt)
                    } else {
                        null
                    }
                } finally {
                    // The cursor is closed before the query is released, and both steps run even
                    // when the converter throws.
                    cursor.close()
                    query.release()
                }
            }
            // Index 1 maps the first row into a Forecasts: query is copied as text and each of the
            // four blob columns goes through its own converter.
            1 -> {
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    // All five column indexes are looked up by name before the cursor moves, so a
                    // result set missing any of these columns throws even when it has no rows.
                    val _cursorIndexOfQuery = getColumnIndexOrThrow(cursor, "query")
                    val _cursorIndexOfForecastString = getColumnIndexOrThrow(cursor, "forecastblob")
                    val _cursorIndexOfTxtForecastString = getColumnIndexOrThrow(cursor, "txtforecastblob")
                    val _cursorIndexOfMinForecastString = getColumnIndexOrThrow(cursor, "minforecastblob")
                    val _cursorIndexOfAqiForecastString = getColumnIndexOrThrow(cursor, "aqiforecastblob")
                    val _result: Forecasts?
                    if (cursor.moveToFirst()) {
                        // The Forecasts object is created only after a row is found, so no row
                        // means null rather than an empty Forecasts.
                        _result = Forecasts()
                        val _tmpQuery: String
                        // Unlike the blob columns, query is read without a null check and is held
                        // in a non-null String.
                        _tmpQuery = cursor.getString(_cursorIndexOfQuery)
                        _result.query = _tmpQuery
                        val _tmpForecastString_: String?
                        if (cursor.isNull(_cursorIndexOfForecastString)) {
                            _tmpForecastString_ = null
                        } else {
                            _tmpForecastString_ = cursor.getString(_cursorIndexOfForecastString)
                        }
                        // Each blob column is handled on its own: a NULL column passes null to its
                        // converter, and a NULL in one column does not affect the others.
                        _result.forecast = Converters.toForecasts(_tmpForecastString_)
                        val _tmpTxtForecastString_: String?
                        if (cursor.isNull(_cursorIndexOfTxtForecastString)) {
                            _tmpTxtForecastString_ = null
                        } else {
                            _tmpTxtForecastString_ = cursor.getString(_cursorIndexOfTxtForecastString)
                        }
                        _result.txtForecast = Converters.toTxtForecasts(_tmpTxtForecastString_)
                        val _tmpMinForecastString_: String?
                        if (cursor.isNull(_cursorIndexOfMinForecastString)) {
                            _tmpMinForecastString_ = null
                        } else {
                            _tmpMinForecastString_ = cursor.getString(_cursorIndexOfMinForecastString)
                        }
                        _result.minForecast = Converters.toMinForecasts(_tmpMinForecastString_)
                        val _tmpAqiForecastString_: String?
                        if (cursor.isNull(_cursorIndexOfAqiForecastString)) {
                            _tmpAqiForecastString_ = null
                        } else {
                            _tmpAqiForecastString_ = cursor.getString(_cursorIndexOfAqiForecastString)
                        }
                        // aqiForecast is the last field set; if any converter throws, the partly
                        // filled Forecasts is dropped and the exception leaves call after the
                        // cursor is closed and the query released.
                        _result.aqiForecast = Converters.toAqiForecast(_tmpAqiForecastString_)
                    } else {
                        _result = null
                    }
                    // The return inside try still lets the finally block close the cursor and
                    // release the query before the value reaches the caller.
                    return _result
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            // Index 2 returns the first column of the first row as an Int.
            2 -> {
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    val _result_: Int
                    if (cursor.moveToFirst()) {
                        val _tmp_: Int
                        // getInt reads column 0 only; other columns and rows of the result are not
                        // looked at.
                        _tmp_ = cursor.getInt(0)
                        _result_ = _tmp_
                    } else {
                        // With no row the result is 0, so an empty result and a first value of 0
                        // return the same number.
                        _result_ = 0
                    }
                    return _result_
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            // Index 3 reads exactly as index 2 does: first column of the first row, or 0 with no
            // row.
            3 -> {
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    val _result_: Int
                    if (cursor.moveToFirst()) {
                        val _tmp_: Int
                        _tmp_ = cursor.getInt(0)
                        _result_ = _tmp_
                    } else {
                        _result_ = 0
                    }
                    return _result_
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            // The whole read sits between dao.database.beginTransaction() and endTransaction().
            // Because endTransaction() is in the outer finally, it runs on every path, including
            // when the inner block throws.
            4 -> {
                // beginTransaction comes before the query opens, so the count used for capacity
                // and the rows walked below are read within the same transaction.
                dao.database.beginTransaction()
                try {
                    val cursor = androidx.room.util.query(dao.database, query, false, null)
                    try {
                        val _result: ArrayList<HourlyForecast>
                        // Capacity is taken from cursor.count: a 24-row result allocates room for
                        // 24 items at once, and a zero-row result gives an empty list that is
                        // still marked successful and returned.
                        val _capacity = cursor.count
                        _result = ArrayList<HourlyForecast>(_capacity)
                        // moveToNext starts from before the first row, so the loop visits each row
                        // once and ends after the last.
                        while (cursor.moveToNext()) {
                            val _item: HourlyForecast
                            val _tmpForecastString: String?
                            if (cursor.isNull(0)) {
                                _tmpForecastString = null
                            } else {
                                _tmpForecastString = cursor.getString(0)
                            }
                            val _tmp: HourlyForecast? =
                                Converters.toHourlyForecast(_tmpForecastString)
                            if (_tmp == null) {
                                // For example, with 10 rows where the fourth converts to null, the
                                // three already converted are dropped and the exception leaves
                                // call.
                                throw IllegalStateException("Expected NON-NULL 'com.lanrarel.shared_resources.weatherdata.model.HourlyForecast', but it was NULL.")
                            } else {
                                _item = _tmp
                            }
                            _result.add(_item)
                        }
                        // setTransactionSuccessful() is reached only after every row has converted.
                        // An exception from any row skips it, while endTransaction() still runs.
                        dao.database.setTransactionSuccessful()
                        // The list is returned only after setTransactionSuccessful, and the outer
                        // endTransaction then commits before call returns.
                        return _result
                    } finally {
                        // The cursor is closed and the query released before the outer endTransaction() runs.
                        cursor.close()
                        query.release()
                    }
                } finally {
                    dao.database.endTransaction()
                }
            }
            // Same read as case 4: every row's column 0 becomes a non-null HourlyForecast inside
            // the same begin, mark successful, end transaction order.
            5 -> {
                dao.database.beginTransaction()
                try {
                    val cursor = androidx.room.util.query(dao.database, query, false, null)
                    try {
                        val _result: ArrayList<HourlyForecast>
                        // As in index 4, no rows give an empty list; rows are converted in cursor
                        // order, so list order follows the query's order.
                        val _capacity = cursor.count
                        _result = ArrayList<HourlyForecast>(_capacity)
                        while (cursor.moveToNext()) {
                            val _item: HourlyForecast
                            val _tmpForecastString: String?
                            if (cursor.isNull(0)) {
                                _tmpForecastString = null
                            } else {
                                _tmpForecastString = cursor.getString(0)
                            }
                            val _tmp: HourlyForecast? =
                                Converters.toHourlyForecast(_tmpForecastString)
                            if (_tmp == null) {
                                throw IllegalStateException("Expected NON-NULL 'com.lanrarel.shared_resources.weatherdata.model.HourlyForecast', but it was NULL.")
                            } else {
                                _item = _tmp
                            }
                            _result.add(_item)
                        }
                        dao.database.setTransactionSuccessful()
                        return _result
                    } finally {
                        cursor.close()
                        query.release()
                    }
                } finally {
                    dao.database.endTransaction()
                }
            }
            // Index 6 maps the first row into a Forecasts exactly as index 1 does; the difference
            // is only in its finally block.
            6 -> {
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    // Column lookups happen before moveToFirst here too, so a missing column
                    // throws and the cursor is still closed by the finally.
                    val _cursorIndexOfQuery = getColumnIndexOrThrow(cursor, "query")
                    val _cursorIndexOfForecastString = getColumnIndexOrThrow(cursor, "forecastblob")
                    val _cursorIndexOfTxtForecastString = getColumnIndexOrThrow(cursor, "txtforecastblob")
                    val _cursorIndexOfMinForecastString = getColumnIndexOrThrow(cursor, "minforecastblob")
                    val _cursorIndexOfAqiForecastString = getColumnIndexOrThrow(cursor, "aqiforecastblob")
                    val _result: Forecasts?
                    if (cursor.moveToFirst()) {
                        _result = Forecasts()
                        val _tmpQuery: String
                        _tmpQuery = cursor.getString(_cursorIndexOfQuery)
                        _result.query = _tmpQuery
                        val _tmpForecastString_: String?
                        if (cursor.isNull(_cursorIndexOfForecastString)) {
                            _tmpForecastString_ = null
                        } else {
                            _tmpForecastString_ = cursor.getString(_cursorIndexOfForecastString)
                        }
                        _result.forecast = Converters.toForecasts(_tmpForecastString_)
                        val _tmpTxtForecastString_: String?
                        if (cursor.isNull(_cursorIndexOfTxtForecastString)) {
                            _tmpTxtForecastString_ = null
                        } else {
                            _tmpTxtForecastString_ = cursor.getString(_cursorIndexOfTxtForecastString)
                        }
                        _result.txtForecast = Converters.toTxtForecasts(_tmpTxtForecastString_)
                        val _tmpMinForecastString_: String?
                        if (cursor.isNull(_cursorIndexOfMinForecastString)) {
                            _tmpMinForecastString_ = null
                        } else {
                            _tmpMinForecastString_ = cursor.getString(_cursorIndexOfMinForecastString)
                        }
                        _result.minForecast = Converters.toMinForecasts(_tmpMinForecastString_)
                        val _tmpAqiForecastString_: String?
                        if (cursor.isNull(_cursorIndexOfAqiForecastString)) {
                            _tmpAqiForecastString_ = null
                        } else {
                            _tmpAqiForecastString_ = cursor.getString(_cursorIndexOfAqiForecastString)
                        }
                        // If a converter throws here, the cursor is closed but the query stays
                        // unreleased, as on the normal path.
                        _result.aqiForecast = Converters.toAqiForecast(_tmpAqiForecastString_)
                    } else {
                        // No row gives null and leaves the query unreleased, the same as a found
                        // row.
                        _result = null
                    }
                    return _result
                } finally {
                    // Only the cursor is closed, on both the found and not-found paths.
                    cursor.close()
                }
            }
            // Same list read as case 4, with the same begin, mark successful, end transaction
            // order and the same abort on a null row.
            7 -> {
                dao.database.beginTransaction()
                try {
                    val cursor = androidx.room.util.query(dao.database, query, false, null)
                    try {
                        val _result: ArrayList<HourlyForecast>
                        val _capacity = cursor.count
                        _result = ArrayList<HourlyForecast>(_capacity)
                        while (cursor.moveToNext()) {
                            val _item: HourlyForecast
                            val _tmpForecastString: String?
                            if (cursor.isNull(0)) {
                                _tmpForecastString = null
                            } else {
                                _tmpForecastString = cursor.getString(0)
                            }
                            val _tmp: HourlyForecast? =
                                Converters.toHourlyForecast(_tmpForecastString)
                            if (_tmp == null) {
                                throw IllegalStateException("Expected NON-NULL 'com.lanrarel.shared_resources.weatherdata.model.HourlyForecast', but it was NULL.")
                            } else {
                                _item = _tmp
                            }
                            _result.add(_item)
                        }
                        dao.database.setTransactionSuccessful()
                        return _result
                    } finally {
                        // Only the cursor is closed; the query stays unreleased on the success and
                        // failure paths alike.
                        cursor.close()
                    }
                } finally {
                    dao.database.endTransaction()
                }
            }
            // Index 8 maps the first row into a WeatherAlerts from its query and weather_alerts
            // columns, or returns null with no row.
            8 -> {
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    val _cursorIndexOfQuery = getColumnIndexOrThrow(cursor, "query")
                    val _cursorIndexOfWeatherAlertString = getColumnIndexOrThrow(cursor, "weather_alerts")
                    val _result: WeatherAlerts?
                    if (cursor.moveToFirst()) {
                        // A WeatherAlerts is created only when a row exists; a second row, if any,
                        // is never read.
                        _result = WeatherAlerts()
                        val _tmpQuery: String
                        _tmpQuery = cursor.getString(_cursorIndexOfQuery)
                        // query is read without a null check, while weather_alerts may be NULL and
                        // then reaches Converters.toWeatherAlerts as null.
                        _result.query = _tmpQuery
                        val _tmpWeatherAlertString: String?
                        if (cursor.isNull(_cursorIndexOfWeatherAlertString)) {
                            _tmpWeatherAlertString = null
                        } else {
                            _tmpWeatherAlertString = cursor.getString(_cursorIndexOfWeatherAlertString)
                        }
                        _result.alerts = Converters.toWeatherAlerts(_tmpWeatherAlertString)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    // Only the cursor is closed here, whether or not a row was found.
                    cursor.close()
                }
            }
            // Index 9 reads the same two columns into a WeatherAlerts as index 8, but also
            // releases the query in its finally block.
            9 -> {
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    val _cursorIndexOfQuery = getColumnIndexOrThrow(cursor, "query")
                    val _cursorIndexOfWeatherAlertString = getColumnIndexOrThrow(cursor, "weather_alerts")
                    val _result: WeatherAlerts?
                    if (cursor.moveToFirst()) {
                        _result = WeatherAlerts()
                        val _tmpQuery: String
                        _tmpQuery = cursor.getString(_cursorIndexOfQuery)
                        _result.query = _tmpQuery
                        val _tmpWeatherAlertString: String?
                        if (cursor.isNull(_cursorIndexOfWeatherAlertString)) {
                            _tmpWeatherAlertString = null
                        } else {
                            _tmpWeatherAlertString = cursor.getString(_cursorIndexOfWeatherAlertString)
                        }
                        _result.alerts = Converters.toWeatherAlerts(_tmpWeatherAlertString)
                    } else {
                        _result = null
                    }
                    return _result
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            // Index 10 returns the first column of the first row as an Int, or 0 with no row, like
            // indexes 2 and 3.
            10 -> {
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    val _result_: Int
                    if (cursor.moveToFirst()) {
                        val _tmp_: Int
                        _tmp_ = cursor.getInt(0)
                        _result_ = _tmp_
                    } else {
                        _result_ = 0
                    }
                    return _result_
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            // Index 11 maps the first row into a Weather from ten columns: location goes through
            // JsonUtils and update time through a date parser. Four blobs go through their own
            // fromJson readers, and ttl, source, query and locale are copied directly.
            11 -> {
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    // All ten columns are resolved by name first, so a missing one throws before
                    // any row is read.
                    val _cursorIndexOfLocation = getColumnIndexOrThrow(cursor, "locationblob")
                    val _cursorIndexOfUpdateTime = getColumnIndexOrThrow(cursor, "update_time")
                    val _cursorIndexOfCondition = getColumnIndexOrThrow(cursor, "conditionblob")
                    val _cursorIndexOfAtmosphere = getColumnIndexOrThrow(cursor, "atmosphereblob")
                    val _cursorIndexOfAstronomy = getColumnIndexOrThrow(cursor, "astronomyblob")
                    val _cursorIndexOfPrecipitation = getColumnIndexOrThrow(cursor, "precipitationblob")
                    val _cursorIndexOfTtl = getColumnIndexOrThrow(cursor, "ttl")
                    val _cursorIndexOfSource = getColumnIndexOrThrow(cursor, "source")
                    val _cursorIndexOfQuery = getColumnIndexOrThrow(cursor, "query")
                    val _cursorIndexOfLocale = getColumnIndexOrThrow(cursor, "locale")
                    val _result: Weather?
                    if (cursor.moveToFirst()) {
                        // A Weather is created only after moveToFirst succeeds; with no row the
                        // branch returns null and none of the parsers run.
                        _result = Weather()
                        val _tmpLocation_: String?
                        if (cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation_ = null
                        } else {
                            _tmpLocation_ = cursor.getString(_cursorIndexOfLocation)
                        }
                        // The location text is deserialized as a Location and cast to Location?,
                        // and a NULL column is passed to JsonUtils.deserialize as null.
                        _result.location = JsonUtils.deserialize(_tmpLocation_, Location::class.java) as Location?
                        val _tmpUpdateTime_: String?
                        if (cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime_ = null
                        } else {
                            _tmpUpdateTime_ = cursor.getString(_cursorIndexOfUpdateTime)
                        }
                        // A NULL update_time stays null without parsing; any other text must match
                        // Converters.DATE_TIME_FORMATTER, or ZonedDateTime.parse throws
                        // DateTimeParseException and the whole read fails.
                        _result.updateTime = if (_tmpUpdateTime_ == null) null
                        else ZonedDateTime.parse(_tmpUpdateTime_, Converters.DATE_TIME_FORMATTER)
                        val dBCondition: Condition?
                        val _tmpCondition_: String?
                        if (cursor.isNull(_cursorIndexOfCondition)) {
                            _tmpCondition_ = null
                        } else {
                            _tmpCondition_ = cursor.getString(_cursorIndexOfCondition)
                        }
                        if (_tmpCondition_ == null) {
                            dBCondition = null
                        } else {
                            // A fresh Condition is filled from the column's JSON: the text is
                            // written into an okio Buffer as UTF-8 and read back by a
                            // JsonUtf8Reader passed to fromJson. A NULL column leaves condition
                            // null rather than an empty Condition.
                            val _tmpCondition = Condition()
                            val _tmpConditionJson = okio.Buffer()
                            _tmpConditionJson.writeUtf8(_tmpCondition_)
                            // The instance itself is kept as the value; anything fromJson returns
                            // is not used.
                            _tmpCondition.fromJson(JsonUtf8Reader(_tmpConditionJson))
                            dBCondition = _tmpCondition
                        }
                        _result.condition = dBCondition
                        val dBAtmosphere: Atmosphere?
                        val _tmpAtmosphere: String?
                        if (cursor.isNull(_cursorIndexOfAtmosphere)) {
                            _tmpAtmosphere = null
                        } else {
                            _tmpAtmosphere = cursor.getString(_cursorIndexOfAtmosphere)
                        }
                        if (_tmpAtmosphere == null) {
                            dBAtmosphere = null
                        } else {
                            // Atmosphere, and below it Astronomy and Precipitation, follow the
                            // same pattern as Condition: a new instance only when the column holds
                            // text, otherwise null.
                            val _tmpAtmosphereValue = Atmosphere()
                            val _tmpAtmosphereJson = okio.Buffer()
                            _tmpAtmosphereJson.writeUtf8(_tmpAtmosphere)
                            _tmpAtmosphereValue.fromJson(JsonUtf8Reader(_tmpAtmosphereJson))
                            dBAtmosphere = _tmpAtmosphereValue
                        }
                        _result.atmosphere = dBAtmosphere
                        val dBAstronomy: Astronomy?
                        val _tmpAstronomy_: String?
                        if (cursor.isNull(_cursorIndexOfAstronomy)) {
                            _tmpAstronomy_ = null
                        } else {
                            _tmpAstronomy_ = cursor.getString(_cursorIndexOfAstronomy)
                        }
                        if (_tmpAstronomy_ == null) {
                            dBAstronomy = null
                        } else {
                            val _tmpAstronomy = Astronomy()
                            val _tmpAstronomyJson = okio.Buffer()
                            _tmpAstronomyJson.writeUtf8(_tmpAstronomy_)
                            _tmpAstronomy.fromJson(JsonUtf8Reader(_tmpAstronomyJson))
                            dBAstronomy = _tmpAstronomy
                        }
                        _result.astronomy = dBAstronomy
                        val dBPrecipitation: Precipitation?
                        val _tmpPrecipitation: String?
                        if (cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _tmpPrecipitation = null
                        } else {
                            _tmpPrecipitation = cursor.getString(_cursorIndexOfPrecipitation)
                        }
                        if (_tmpPrecipitation == null) {
                            dBPrecipitation = null
                        } else {
                            val _tmpPrecipitationValue = Precipitation()
                            val _tmpPrecipitationJson = okio.Buffer()
                            _tmpPrecipitationJson.writeUtf8(_tmpPrecipitation)
                            _tmpPrecipitationValue.fromJson(JsonUtf8Reader(_tmpPrecipitationJson))
                            dBPrecipitation = _tmpPrecipitationValue
                        }
                        // precipitation is the last blob; a JSON error in any of the four blobs
                        // throws out of call and no Weather is returned.
                        _result.precipitation = dBPrecipitation
                        val _tmpTtl: Int
                        // ttl is read with getInt and no null check, unlike the text columns
                        // around it.
                        _tmpTtl = cursor.getInt(_cursorIndexOfTtl)
                        _result.ttl = _tmpTtl
                        val _tmpSource: String?
                        if (cursor.isNull(_cursorIndexOfSource)) {
                            _tmpSource = null
                        } else {
                            _tmpSource = cursor.getString(_cursorIndexOfSource)
                        }
                        _result.source = _tmpSource
                        val _tmpQuery: String
                        // query is the one text column here held as a non-null String; source and
                        // locale may be null.
                        _tmpQuery = cursor.getString(_cursorIndexOfQuery)
                        _result.query = _tmpQuery
                        val _tmpLocale: String?
                        if (cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null
                        } else {
                            _tmpLocale = cursor.getString(_cursorIndexOfLocale)
                        }
                        _result.locale = _tmpLocale
                    } else {
                        _result = null
                    }
                    // Every field is set before return, and the finally below closes the cursor
                    // and releases the query even when a parse throws.
                    return _result
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            // Index 12 is the same Weather mapping as index 11, column for column, with the same
            // close and release.
            12 -> {
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    val _cursorIndexOfLocation = getColumnIndexOrThrow(cursor, "locationblob")
                    val _cursorIndexOfUpdateTime = getColumnIndexOrThrow(cursor, "update_time")
                    val _cursorIndexOfCondition = getColumnIndexOrThrow(cursor, "conditionblob")
                    val _cursorIndexOfAtmosphere = getColumnIndexOrThrow(cursor, "atmosphereblob")
                    val _cursorIndexOfAstronomy = getColumnIndexOrThrow(cursor, "astronomyblob")
                    val _cursorIndexOfPrecipitation = getColumnIndexOrThrow(cursor, "precipitationblob")
                    val _cursorIndexOfTtl = getColumnIndexOrThrow(cursor, "ttl")
                    val _cursorIndexOfSource = getColumnIndexOrThrow(cursor, "source")
                    val _cursorIndexOfQuery = getColumnIndexOrThrow(cursor, "query")
                    val _cursorIndexOfLocale = getColumnIndexOrThrow(cursor, "locale")
                    val _result: Weather?
                    if (cursor.moveToFirst()) {
                        // As in index 11, the Weather exists only when a row was found.
                        _result = Weather()
                        val _tmpLocation_: String?
                        if (cursor.isNull(_cursorIndexOfLocation)) {
                            _tmpLocation_ = null
                        } else {
                            _tmpLocation_ = cursor.getString(_cursorIndexOfLocation)
                        }
                        _result.location = JsonUtils.deserialize(_tmpLocation_, Location::class.java) as Location?
                        val _tmpUpdateTime_: String?
                        if (cursor.isNull(_cursorIndexOfUpdateTime)) {
                            _tmpUpdateTime_ = null
                        } else {
                            _tmpUpdateTime_ = cursor.getString(_cursorIndexOfUpdateTime)
                        }
                        // The same null-or-parse rule as index 11 applies: a malformed update_time
                        // throws and no Weather is returned.
                        _result.updateTime = if (_tmpUpdateTime_ == null) null
                        else ZonedDateTime.parse(_tmpUpdateTime_, Converters.DATE_TIME_FORMATTER)
                        val dBCondition: Condition?
                        val _tmpCondition_: String?
                        if (cursor.isNull(_cursorIndexOfCondition)) {
                            _tmpCondition_ = null
                        } else {
                            _tmpCondition_ = cursor.getString(_cursorIndexOfCondition)
                        }
                        if (_tmpCondition_ == null) {
                            dBCondition = null
                        } else {
                            // Each of the four blobs is read the same way as in index 11: a new
                            // object filled by fromJson from a UTF-8 buffer, or null for a NULL
                            // column.
                            val _tmpCondition = Condition()
                            val _tmpConditionJson = okio.Buffer()
                            _tmpConditionJson.writeUtf8(_tmpCondition_)
                            _tmpCondition.fromJson(JsonUtf8Reader(_tmpConditionJson))
                            dBCondition = _tmpCondition
                        }
                        _result.condition = dBCondition
                        val dBAtmosphere: Atmosphere?
                        val _tmpAtmosphere: String?
                        if (cursor.isNull(_cursorIndexOfAtmosphere)) {
                            _tmpAtmosphere = null
                        } else {
                            _tmpAtmosphere = cursor.getString(_cursorIndexOfAtmosphere)
                        }
                        if (_tmpAtmosphere == null) {
                            dBAtmosphere = null
                        } else {
                            val _tmpAtmosphereValue = Atmosphere()
                            val _tmpAtmosphereJson = okio.Buffer()
                            _tmpAtmosphereJson.writeUtf8(_tmpAtmosphere)
                            _tmpAtmosphereValue.fromJson(JsonUtf8Reader(_tmpAtmosphereJson))
                            dBAtmosphere = _tmpAtmosphereValue
                        }
                        _result.atmosphere = dBAtmosphere
                        val dBAstronomy: Astronomy?
                        val _tmpAstronomy_: String?
                        if (cursor.isNull(_cursorIndexOfAstronomy)) {
                            _tmpAstronomy_ = null
                        } else {
                            _tmpAstronomy_ = cursor.getString(_cursorIndexOfAstronomy)
                        }
                        if (_tmpAstronomy_ == null) {
                            dBAstronomy = null
                        } else {
                            val _tmpAstronomy = Astronomy()
                            val _tmpAstronomyJson = okio.Buffer()
                            _tmpAstronomyJson.writeUtf8(_tmpAstronomy_)
                            _tmpAstronomy.fromJson(JsonUtf8Reader(_tmpAstronomyJson))
                            dBAstronomy = _tmpAstronomy
                        }
                        _result.astronomy = dBAstronomy
                        val dBPrecipitation: Precipitation?
                        val _tmpPrecipitation: String?
                        if (cursor.isNull(_cursorIndexOfPrecipitation)) {
                            _tmpPrecipitation = null
                        } else {
                            _tmpPrecipitation = cursor.getString(_cursorIndexOfPrecipitation)
                        }
                        if (_tmpPrecipitation == null) {
                            dBPrecipitation = null
                        } else {
                            val _tmpPrecipitationValue = Precipitation()
                            val _tmpPrecipitationJson = okio.Buffer()
                            _tmpPrecipitationJson.writeUtf8(_tmpPrecipitation)
                            _tmpPrecipitationValue.fromJson(JsonUtf8Reader(_tmpPrecipitationJson))
                            dBPrecipitation = _tmpPrecipitationValue
                        }
                        _result.precipitation = dBPrecipitation
                        val _tmpTtl: Int
                        // ttl again comes from getInt with no null check.
                        _tmpTtl = cursor.getInt(_cursorIndexOfTtl)
                        _result.ttl = _tmpTtl
                        val _tmpSource: String?
                        if (cursor.isNull(_cursorIndexOfSource)) {
                            _tmpSource = null
                        } else {
                            _tmpSource = cursor.getString(_cursorIndexOfSource)
                        }
                        _result.source = _tmpSource
                        val _tmpQuery: String
                        _tmpQuery = cursor.getString(_cursorIndexOfQuery)
                        _result.query = _tmpQuery
                        val _tmpLocale: String?
                        if (cursor.isNull(_cursorIndexOfLocale)) {
                            _tmpLocale = null
                        } else {
                            _tmpLocale = cursor.getString(_cursorIndexOfLocale)
                        }
                        _result.locale = _tmpLocale
                    } else {
                        _result = null
                    }
                    // The finally below closes the cursor and releases the query on both the found
                    // and not-found paths.
                    return _result
                } finally {
                    cursor.close()
                    query.release()
                }
            }
            else -> {
                // Any other index, such as 13 or a negative one, falls here and returns the first
                // column of the first row as an Int, or 0 with no row.
                val cursor = androidx.room.util.query(dao.database, query, false, null)
                try {
                    val _result: Int
                    if (cursor.moveToFirst()) {
                        val _tmp: Int
                        _tmp = cursor.getInt(0)
                        _result = _tmp
                    } else {
                        _result = 0
                    }
                    return _result
                } finally {
                    // Closing and releasing run here even for an unlisted index, so the query is
                    // released for it as for the other Int branches.
                    cursor.close()
                    query.release()
                }
            }
        }
    }

    // Cases 6 to 8 do not release their query in call(); it is released here instead.
    fun finalize() {
        // Only indexes 6, 7 and 8 release here; every other index already released the query in
        // the finally block of call, so each index releases in just one of the two places.
        when (queryIndex) {
            6 -> query.release()
            7 -> query.release()
            8 -> query.release()
        }
    }
}
