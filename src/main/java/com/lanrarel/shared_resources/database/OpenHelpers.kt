package com.lanrarel.shared_resources.database

import androidx.room.DatabaseConfiguration
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper

/**
 * The open helper of a database _Impl: a new database gets createSql; a destructive migration
 * drops tables and creates them again; every opened connection goes to onOpen. identity is the
 * schema's hash, which Room checks on each open.
 */
internal fun createOpenHelper(
    config: DatabaseConfiguration,
    version: Int,
    identity: String,
    tables: Array<String>,
    createSql: List<String>,
    onOpen: (SupportSQLiteDatabase) -> Unit,
): SupportSQLiteOpenHelper {
    // Identity is given as both the hash and the legacy hash, so a file that holds another
    // identity fails Room's open check.
    val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(version) {
        override fun createAllTables(db: SupportSQLiteDatabase) = createSql.forEach { db.execSQL(it) }

        override fun dropAllTables(db: SupportSQLiteDatabase) =
            tables.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }

        override fun onCreate(db: SupportSQLiteDatabase) {}

        override fun onOpen(db: SupportSQLiteDatabase) = onOpen(db)

        // Schema validation always passes here, so only the identity hash guards against a file
        // with other columns.
        override fun onValidateSchema(db: SupportSQLiteDatabase) = RoomOpenHelper.ValidationResult(true, null)
    }, identity, identity)
    return config.sqliteOpenHelperFactory.create(
        SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(callback).build()
    )
}

/** Deletes every row of tables in one transaction. */
internal fun clearTables(database: RoomDatabase, tables: Array<String>) {
    // Room throws here on the main thread unless the builder allowed main-thread queries.
    database.assertNotMainThread()
    val db = database.openHelper.writableDatabase
    database.beginTransaction()
    try {
        tables.forEach { db.execSQL("DELETE FROM `$it`") }
        database.setTransactionSuccessful()
    } finally {
        // Ending without setTransactionSuccessful rolls back, so a failed DELETE leaves every
        // table as it was.
        database.endTransaction()
    }
}
