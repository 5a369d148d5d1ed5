package weatherdata.store

import java.util.concurrent.Callable

/**
 * Deletes rows of one location query in a transaction. `$tmp` picks the statement: 0 removes the
 * saved location, 1 its list position.
 */
class QueryStringCallable(
    val `$tmp`: Int,
    val `$query`: String,
    val `$dao`: WeatherDao) : Callable<Unit> {
  public override fun call() {
    // Any `$tmp` other than 0 runs secondStatement.
    val _statement = if (`$tmp` == 0) `$dao`.firstStatement else `$dao`.secondStatement
    val _stmt = _statement.acquire()
    _stmt.bindString(1, `$query`)
    try {
      `$dao`.__db.beginTransaction()
      try {
        _stmt.executeUpdateDelete()
        `$dao`.__db.setTransactionSuccessful()
      } finally {
        `$dao`.__db.endTransaction()
      }
    } finally {
      // The statement goes back to its pool even when the delete or its transaction throws.
      _statement.release(_stmt)
    }
  }
}
