/*
 * Deletes every row of one of three tables whose `query` value is not in a given string list. The
 * constructor fixes the list, the DAO whose database runs the statement, and a selector that picks
 * the table. call builds a placeholder list sized to the list, binds each string, and runs the
 * delete inside a transaction.
 */
package weatherdata.store

import androidx.room.util.appendPlaceholders
import java.util.concurrent.Callable

class DeleteUnlistedCallable(
    val `$queryList`: ArrayList<String>,
    val `$dao`: WeatherDao_Impl,
    val `$tmp`: Int) : Callable<Any> {
  public override fun call(): Any {
    // `$tmp` selects the table whose rows outside the list are deleted
    when (`$tmp`) {
      // Selector 0 targets forecasts; for the list ["a", "b"] the built SQL is DELETE FROM
      // forecasts WHERE `query` NOT IN (?,?), with "a" bound at 1 and "b" at 2.
      0 -> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM forecasts WHERE `query` NOT IN (")
        val _inputSize = `$queryList`.size
        // appendPlaceholders is given the list size to fill the parentheses, and the arguments are then bound
        // from index 1 in list order. The number of placeholders must equal the list size, or
        // binding goes past the end or leaves gaps.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _db = `$dao`.__db
        val _stmt = _db.compileStatement(_sql)
        var _argIndex: kotlin.Int = 1
        for (_item in `$queryList`) {
          _stmt.bindString(_argIndex, _item)
          _argIndex++
        }
        // The success mark is set only after the delete returns, so an exception skips it and
        // endTransaction in finally rolls the delete back instead of committing it.
        _db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          _db.setTransactionSuccessful()
        } finally {
          _db.endTransaction()
        }
        // Unit is returned because the Callable's result type is Any and the delete has no value
        // to hand back.
        return Unit
      }
      // Selector 1 targets weatheralerts, with the same build, bind and transaction steps as
      // selector 0.
      1 -> {
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM weatheralerts WHERE `query` NOT IN (")
        val _inputSize = `$queryList`.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _db = `$dao`.__db
        val _stmt = _db.compileStatement(_sql)
        var _argIndex: kotlin.Int = 1
        for (_item in `$queryList`) {
          _stmt.bindString(_argIndex, _item)
          _argIndex++
        }
        _db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          _db.setTransactionSuccessful()
        } finally {
          _db.endTransaction()
        }
        return Unit
      }
      else -> {
        // Any selector other than 0 or 1 falls here and targets weatherdata.
        val _stringBuilder = StringBuilder()
        _stringBuilder.append("DELETE FROM weatherdata WHERE `query` NOT IN (")
        val _inputSize = `$queryList`.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql = _stringBuilder.toString()
        val _db = `$dao`.__db
        val _stmt = _db.compileStatement(_sql)
        var _argIndex: kotlin.Int = 1
        for (_item in `$queryList`) {
          _stmt.bindString(_argIndex, _item)
          _argIndex++
        }
        _db.beginTransaction()
        try {
          _stmt.executeUpdateDelete()
          _db.setTransactionSuccessful()
        } finally {
          _db.endTransaction()
        }
        return Unit
      }
    }
  }
}
