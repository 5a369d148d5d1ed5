package weatherdata.store

import com.lanrarel.shared_resources.weatherdata.model.LocationPosition
import java.util.concurrent.Callable

/** Saves `$pos` through the DAO's position insert adapter in a transaction; `$tmp` is 0. */
class LocationPositionCallable(
    val `$dao`: WeatherDao,
    val `$pos`: LocationPosition,
    val `$tmp`: Int) : Callable<Unit> {
  public override fun call() {
    `$dao`.__db.beginTransaction()
    try {
      // If this insert throws, endTransaction rolls it back and no position is stored.
      `$dao`.otherInsertAdapter.insert(`$pos`)
      `$dao`.__db.setTransactionSuccessful()
    } finally {
      `$dao`.__db.endTransaction()
    }
  }
}
