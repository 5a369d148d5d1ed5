/*
 * Runs one prepared Room query on the DAO's database and turns its cursor into the result shape
 * chosen by a selector: a single LocationPosition, a list or single ForecastInfo, a count, or a
 * list of LocationPosition. WeatherDao builds and binds the RoomSQLiteQuery, wraps it in this
 * Callable with a selector (3, 4, 5 or 6 in its shown calls) and hands it to
 * CoroutinesRoom.execute, which runs call. In every branch the cursor is closed and the statement
 * released in finally. Selectors 1, 2, 5 and the default branch also open their own transaction
 * around the read.
 */
package weatherdata.store

import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import com.lanrarel.shared_resources.weatherdata.model.LocationType
import com.lanrarel.shared_resources.weatherdata.model.TypeConverter
import java.util.concurrent.Callable
import locationdata.ForecastInfo

/**
 * `$statement` must already have its arguments bound; call only reads it and then returns it to
 * Room's pool through release.
 */
class QueryCallable(
    val `$dao`: WeatherDao,
    val `$statement`: RoomSQLiteQuery,
    val `$tmp`: Int) : Callable<Any?> {
  public override fun call(): Any? {
    // `$tmp` selects which result shape is read from the statement's cursor
    when (`$tmp`) {
      // Selector 0 reads at most one LocationPosition and finds the query and position columns by
      // name, so the SELECT may list them in any order; getColumnIndexOrThrow throws if either is
      // missing.
      0 -> {
        val _db = `$dao`.__db
        // The false argument is passed through unchanged to AppUtils.G for every branch; nothing here
        // passes a cancellation signal.
        val _cursor = androidx.room.util.query(_db, `$statement`, false, null)
        try {
          val _cursorIndexOfQuery = getColumnIndexOrThrow(_cursor, "query")
          val _cursorIndexOfPosition = getColumnIndexOrThrow(_cursor, "position")
          val _result: LocationPosition?
          if (_cursor.moveToFirst()) {
            _result = LocationPosition()
            val _tmpQuery: String
            _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
            _result.query =_tmpQuery
            val _tmpPosition: Int
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
            _result.position =_tmpPosition
          } else {
            _result = null
          }
          return _result
        } finally {
          // The cursor is closed before the statement is released, and both run even when reading
          // throws; once released the statement is back in Room's pool, so calling call again
          // would run a statement that acquire may already have handed to another query.
          _cursor.close()
          `$statement`.release()
        }
      }
      // Selector 1 reads every row into a ForecastInfo list using fixed column positions 0 to 7,
      // so the SELECT must list query, name, latitude, longitude, tz_long, locationType, source
      // and locsource in exactly that order, as the getLocations SQL does; a different order would
      // fill fields from the wrong columns without raising an error.
      1 -> {
        val _db = `$dao`.__db
        _db.beginTransaction()
        try {
          val _cursor = androidx.room.util.query(_db, `$statement`, false, null)
          try {
            val _cursorIndexOfQuery = 0
            val _cursorIndexOfName = 1
            val _cursorIndexOfLatitude = 2
            val _cursorIndexOfLongitude = 3
            val _cursorIndexOfTzLong = 4
            val _cursorIndexOfLocationType = 5
            val _cursorIndexOfSource = 6
            val _cursorIndexOfLocsource = 7
            // The list is presized to the row count; with no rows it stays empty and is returned
            // as an empty list, never null.
            val _result: MutableList<ForecastInfo> = ArrayList<ForecastInfo>(_cursor.count)
            while (_cursor.moveToNext()) {
              val _item: ForecastInfo
              val _tmpQuery: String
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpLatitude: Double
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
              val _tmpLongitude: Double
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
              val _tmpTzLong: String?
              if (_cursor.isNull(_cursorIndexOfTzLong)) {
                _tmpTzLong = null
              } else {
                _tmpTzLong = _cursor.getString(_cursorIndexOfTzLong)
              }
              val _tmpLocationType: LocationType?
              val _tmp: Int?
              if (_cursor.isNull(_cursorIndexOfLocationType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfLocationType)
              }
              // The stored locationType integer goes through TypeConverter.toLocation only when
              // present; for a NULL column the converter is skipped and locationType stays null.
              _tmpLocationType = if (_tmp == null) {
                null
              } else {
                TypeConverter.toLocation(_tmp)
              }
              val _tmpSource: String?
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null
              } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource)
              }
              val _tmpLocsource: String?
              if (_cursor.isNull(_cursorIndexOfLocsource)) {
                _tmpLocsource = null
              } else {
                _tmpLocsource = _cursor.getString(_cursorIndexOfLocsource)
              }
              _item = ForecastInfo()
              _item.query = _tmpQuery
              _item.name =_tmpName
              _item.latitude =_tmpLatitude
              _item.longitude =_tmpLongitude
              _item.tzLong =_tmpTzLong
              _item.locationType =_tmpLocationType
              _item.source =_tmpSource
              _item.locsource =_tmpLocsource
              _result.add(_item)
            }
            // The success mark is reached only when every row has been read; the inner finally
            // then closes the cursor and releases the statement, and only after that does the
            // outer finally end the transaction.
            _db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            `$statement`.release()
          }
        } finally {
          _db.endTransaction()
        }
      }
      // Selector 2 uses the same fixed positions and transaction handling as selector 1 but stops
      // at the first row, returning one ForecastInfo, or null when the cursor is empty.
      2 -> {
        val _db = `$dao`.__db
        _db.beginTransaction()
        try {
          val _cursor = androidx.room.util.query(_db, `$statement`, false, null)
          try {
            val _cursorIndexOfQuery = 0
            val _cursorIndexOfName = 1
            val _cursorIndexOfLatitude = 2
            val _cursorIndexOfLongitude = 3
            val _cursorIndexOfTzLong = 4
            val _cursorIndexOfLocationType = 5
            val _cursorIndexOfSource = 6
            val _cursorIndexOfLocsource = 7
            val _result: ForecastInfo?
            if (_cursor.moveToFirst()) {
              val _tmpQuery: String
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpLatitude: Double
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
              val _tmpLongitude: Double
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
              val _tmpTzLong: String?
              if (_cursor.isNull(_cursorIndexOfTzLong)) {
                _tmpTzLong = null
              } else {
                _tmpTzLong = _cursor.getString(_cursorIndexOfTzLong)
              }
              val _tmpLocationType: LocationType?
              val _tmp: Int?
              if (_cursor.isNull(_cursorIndexOfLocationType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfLocationType)
              }
              _tmpLocationType = if (_tmp == null) {
                null
              } else {
                TypeConverter.toLocation(_tmp)
              }
              val _tmpSource: String?
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null
              } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource)
              }
              val _tmpLocsource: String?
              if (_cursor.isNull(_cursorIndexOfLocsource)) {
                _tmpLocsource = null
              } else {
                _tmpLocsource = _cursor.getString(_cursorIndexOfLocsource)
              }
              _result = ForecastInfo()
              _result.query = _tmpQuery
              _result.name =_tmpName
              _result.latitude =_tmpLatitude
              _result.longitude =_tmpLongitude
              _result.tzLong =_tmpTzLong
              _result.locationType =_tmpLocationType
              _result.source =_tmpSource
              _result.locsource =_tmpLocsource
            } else {
              _result = null
            }
            _db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            `$statement`.release()
          }
        } finally {
          _db.endTransaction()
        }
      }
      // Selector 3, used by getLocation with SELECT *, looks columns up by name because a star
      // select returns the table's own column order; a missing column makes getColumnIndexOrThrow
      // throw, and no transaction is opened here.
      3 -> {
        val _db = `$dao`.__db
        val _cursor = androidx.room.util.query(_db, `$statement`, false, null)
        try {
          val _cursorIndexOfQuery = getColumnIndexOrThrow(_cursor, "query")
          val _cursorIndexOfName = getColumnIndexOrThrow(_cursor, "name")
          val _cursorIndexOfLatitude = getColumnIndexOrThrow(_cursor, "latitude")
          val _cursorIndexOfLongitude = getColumnIndexOrThrow(_cursor, "longitude")
          // The column name tz_long feeds the tzLong field.
          val _cursorIndexOfTzLong = getColumnIndexOrThrow(_cursor, "tz_long")
          val _cursorIndexOfLocationType = getColumnIndexOrThrow(_cursor, "locationType")
          val _cursorIndexOfSource = getColumnIndexOrThrow(_cursor, "source")
          val _cursorIndexOfLocsource = getColumnIndexOrThrow(_cursor, "locsource")
          val _result: ForecastInfo?
          if (_cursor.moveToFirst()) {
            val _tmpQuery: String
            _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
            val _tmpName: String?
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName)
            }
            val _tmpLatitude: Double
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
            val _tmpLongitude: Double
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
            val _tmpTzLong: String?
            if (_cursor.isNull(_cursorIndexOfTzLong)) {
              _tmpTzLong = null
            } else {
              _tmpTzLong = _cursor.getString(_cursorIndexOfTzLong)
            }
            val _tmpLocationType: LocationType?
            val _tmp: Int?
            if (_cursor.isNull(_cursorIndexOfLocationType)) {
              _tmp = null
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfLocationType)
            }
            _tmpLocationType = if (_tmp == null) {
              null
            } else {
              TypeConverter.toLocation(_tmp)
            }
            val _tmpSource: String?
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource)
            }
            val _tmpLocsource: String?
            if (_cursor.isNull(_cursorIndexOfLocsource)) {
              _tmpLocsource = null
            } else {
              _tmpLocsource = _cursor.getString(_cursorIndexOfLocsource)
            }
            _result = ForecastInfo()
            _result.query = _tmpQuery
            _result.name =_tmpName
            _result.latitude =_tmpLatitude
            _result.longitude =_tmpLongitude
            _result.tzLong =_tmpTzLong
            _result.locationType =_tmpLocationType
            _result.source =_tmpSource
            _result.locsource =_tmpLocsource
          } else {
            // No matching row gives null, which getLocation passes on as ForecastInfo?.
            _result = null
          }
          return _result
        } finally {
          _cursor.close()
          `$statement`.release()
        }
      }
      // Selector 4 reads an integer from column 0 of the first row, as for SELECT COUNT(*): with
      // three stored locations it returns 3, and it falls back to 0 if the cursor has no row at
      // all.
      4 -> {
        val _db = `$dao`.__db
        val _cursor = androidx.room.util.query(_db, `$statement`, false, null)
        try {
          val _result: Int
          if (_cursor.moveToFirst()) {
            val _tmp: Int
            _tmp = _cursor.getInt(0)
            _result = _tmp
          } else {
            _result = 0
          }
          return _result
        } finally {
          _cursor.close()
          `$statement`.release()
        }
      }
      // Selector 5 reads every row into LocationPosition objects with query at position 0 and
      // position at 1, matching the column order of the getLocationPositions SELECT, inside its
      // own transaction like selector 1.
      5 -> {
        val _db = `$dao`.__db
        _db.beginTransaction()
        try {
          val _cursor = androidx.room.util.query(_db, `$statement`, false, null)
          try {
            val _cursorIndexOfQuery = 0
            val _cursorIndexOfPosition = 1
            val _result: MutableList<LocationPosition> = ArrayList<LocationPosition>(_cursor.count)
            while (_cursor.moveToNext()) {
              val _item: LocationPosition
              val _tmpQuery: String
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
              val _tmpPosition: Int
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition)
              _item = LocationPosition()
              _item.query = _tmpQuery
              _item.position =_tmpPosition
              _result.add(_item)
            }
            _db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            `$statement`.release()
          }
        } finally {
          _db.endTransaction()
        }
      }
      else -> {
        // Any other selector, such as the 6 passed by getLocations, reads the same ForecastInfo
        // list as selector 1 with identical fixed positions and transaction handling.
        val _db = `$dao`.__db
        _db.beginTransaction()
        try {
          val _cursor = androidx.room.util.query(_db, `$statement`, false, null)
          try {
            val _cursorIndexOfQuery = 0
            val _cursorIndexOfName = 1
            val _cursorIndexOfLatitude = 2
            val _cursorIndexOfLongitude = 3
            val _cursorIndexOfTzLong = 4
            val _cursorIndexOfLocationType = 5
            val _cursorIndexOfSource = 6
            val _cursorIndexOfLocsource = 7
            val _result: MutableList<ForecastInfo> = ArrayList<ForecastInfo>(_cursor.count)
            while (_cursor.moveToNext()) {
              val _item: ForecastInfo
              val _tmpQuery: String
              _tmpQuery = _cursor.getString(_cursorIndexOfQuery)
              val _tmpName: String?
              if (_cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfName)
              }
              val _tmpLatitude: Double
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude)
              val _tmpLongitude: Double
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude)
              val _tmpTzLong: String?
              if (_cursor.isNull(_cursorIndexOfTzLong)) {
                _tmpTzLong = null
              } else {
                _tmpTzLong = _cursor.getString(_cursorIndexOfTzLong)
              }
              val _tmpLocationType: LocationType?
              val _tmp: Int?
              if (_cursor.isNull(_cursorIndexOfLocationType)) {
                _tmp = null
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfLocationType)
              }
              _tmpLocationType = if (_tmp == null) {
                null
              } else {
                TypeConverter.toLocation(_tmp)
              }
              val _tmpSource: String?
              if (_cursor.isNull(_cursorIndexOfSource)) {
                _tmpSource = null
              } else {
                _tmpSource = _cursor.getString(_cursorIndexOfSource)
              }
              val _tmpLocsource: String?
              if (_cursor.isNull(_cursorIndexOfLocsource)) {
                _tmpLocsource = null
              } else {
                _tmpLocsource = _cursor.getString(_cursorIndexOfLocsource)
              }
              _item = ForecastInfo()
              _item.query = _tmpQuery
              _item.name =_tmpName
              _item.latitude =_tmpLatitude
              _item.longitude =_tmpLongitude
              _item.tzLong =_tmpTzLong
              _item.locationType =_tmpLocationType
              _item.source =_tmpSource
              _item.locsource =_tmpLocsource
              _result.add(_item)
            }
            // Returning from inside the try still runs both finally blocks, so the list is handed
            // back only after the cursor is closed and the transaction has ended.
            _db.setTransactionSuccessful()
            return _result
          } finally {
            _cursor.close()
            `$statement`.release()
          }
        } finally {
          _db.endTransaction()
        }
      }
    }
  }
}
