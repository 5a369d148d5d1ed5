package weatherdata.store

import java.util.concurrent.Callable
import locationdata.ForecastInfo

/** Saves `$info` through the DAO's location insert adapter in a transaction; `$tmp` is 0. */
class ForecastInfoCallable(
    val `$dao`: WeatherDao,
    val `$info`: ForecastInfo,
    val `$tmp`: Int) : Callable<Unit> {
  public override fun call() {
    `$dao`.__db.beginTransaction()
    try {
      // If the insert throws, the transaction ends unmarked, so no row is left.
      `$dao`.insertAdapter.insert(`$info`)
      `$dao`.__db.setTransactionSuccessful()
    } finally {
      `$dao`.__db.endTransaction()
    }
  }
}
