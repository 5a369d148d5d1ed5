/*
 * Offers suspend functions over a Room database for saved locations and their list positions.
 * Writes and deletes are wrapped in small Callables, and reads in QueryCallable with a selector
 * that fixes the result shape. Each function builds its Callable and hands it to
 * CoroutinesRoom.execute, which runs it and returns its result; the Boolean argument tells Room
 * whether to wrap the call in a transaction.
 */
package weatherdata.store

import adapters.DeleteOrUpdateAdapter
import adapters.InsertAdapter
import adapters.SharedStatement
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import locationdata.ForecastInfo

class WeatherDao(val __db: RoomDatabase) {

  val insertAdapter: InsertAdapter = InsertAdapter(__db, 7)

  val otherInsertAdapter: InsertAdapter = InsertAdapter(__db, 8)

  init {
    // Built but not kept
    DeleteOrUpdateAdapter(__db, 1)
    DeleteOrUpdateAdapter(__db, 2)
  }

  val updateAdapter: DeleteOrUpdateAdapter = DeleteOrUpdateAdapter(__db, 3)

  val otherUpdateAdapter: DeleteOrUpdateAdapter = DeleteOrUpdateAdapter(__db, 4)

  val firstStatement: SharedStatement = SharedStatement(__db, 22)

  val secondStatement: SharedStatement = SharedStatement(__db, 23)

  val thirdStatement: SharedStatement = SharedStatement(__db, 24)

  val fourthStatement: SharedStatement = SharedStatement(__db, 20)

  val fifthStatement: SharedStatement = SharedStatement(__db, 21)

  /**
   * Writes pass no cancellation signal and ask for a transaction.
   */
  suspend fun deleteLocation(query: String) {
    val _callable = QueryStringCallable(0, query, this)
    CoroutinesRoom.execute(__db, true, _callable)
  }

  suspend fun deleteLocationPosition(query: String) {
    val _callable = QueryStringCallable(1, query, this)
    CoroutinesRoom.execute(__db, true, _callable)
  }

  suspend fun saveLocationPosition(pos: LocationPosition) {
    val _callable = LocationPositionCallable(this, pos, 0)
    CoroutinesRoom.execute(__db, true, _callable)
  }

  suspend fun saveLocation(locdata: ForecastInfo) {
    val _callable = ForecastInfoCallable(this, locdata, 0)
    CoroutinesRoom.execute(__db, true, _callable)
  }

  /**
   * getLocations asks execute for a transaction and QueryCallable's default branch opens its own
   * as well, so the read runs in a nested transaction; the SELECT lists the eight columns in the
   * order that branch reads them by position.
   */
  suspend fun getLocations(): List<ForecastInfo> {
    val _statement = RoomSQLiteQuery.acquire("SELECT `locations`.`query` AS `query`, `locations`.`name` AS `name`, `locations`.`latitude` AS `latitude`, `locations`.`longitude` AS `longitude`, `locations`.`tz_long` AS `tz_long`, `locations`.`locationType` AS `locationType`, `locations`.`source` AS `source`, `locations`.`locsource` AS `locsource` FROM locations", 0)
    val _cancellationSignal = CancellationSignal()
    val _callable = QueryCallable(this, _statement, 6)
    // The cast is unchecked because execute returns Any?; selector 6 always returns a
    // MutableList<ForecastInfo>.
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, _callable) as List<ForecastInfo>
  }

  suspend fun getLocation(query: String): ForecastInfo? {
    // One placeholder is declared, matching the single bindString at index 1.
    val _statement = RoomSQLiteQuery.acquire("SELECT * FROM locations WHERE `query` = ?", 1)
    _statement.bindString(1, query)
    val _callable = QueryCallable(this, _statement, 3)
    // No transaction is requested and selector 3 opens none; an unmatched query comes back as
    // null.
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), _callable) as ForecastInfo?
  }

  suspend fun getLocationPositions(): List<LocationPosition> {
    val _statement = RoomSQLiteQuery.acquire("SELECT `locationposition`.`query` AS `query`, `locationposition`.`position` AS `position` FROM locationposition", 0)
    val _callable = QueryCallable(this, _statement, 5)
    @Suppress("UNCHECKED_CAST")
    return CoroutinesRoom.execute(__db, true, CancellationSignal(), _callable) as List<LocationPosition>
  }

  suspend fun getLocationCount(): Int {
    val _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM locations", 0)
    val _callable = QueryCallable(this, _statement, 4)
    // Selector 4 yields 0 rather than null on an empty cursor, so the cast to a non-null Int
    // holds.
    return CoroutinesRoom.execute(__db, false, CancellationSignal(), _callable) as Int
  }
}
