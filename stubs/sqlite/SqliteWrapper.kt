// Stands in for androidx.sqlite's FrameworkSQLiteDatabase under the name the code uses: the wrapper of a framework database.
package sqlite

import android.database.sqlite.SQLiteDatabase

class SqliteWrapper(val database: SQLiteDatabase)
