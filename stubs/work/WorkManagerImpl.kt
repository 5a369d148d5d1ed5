// Stands in for WorkManager's WorkManagerImpl as the code reaches into it: the work database of a real WorkManager with its work specs and dependencies, its schedulers, and the processor.
package work

import androidx.room.SharedSQLiteStatement
import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.DependencyDao

class WorkManagerImpl(impl: androidx.work.impl.WorkManagerImpl, val processor: Processor) {
    val workDatabase = Database(impl.workDatabase)
    val schedulers: List<Scheduler> = impl.schedulers

    class Database(private val database: WorkDatabase) {
        fun workSpecDao() = WorkSpecs(database)

        fun dependencyDao(): DependencyDao = database.dependencyDao()
    }

    /** The work specs: the state of one, and the statement that marks one cancelled. */
    class WorkSpecs(val db: WorkDatabase) {
        val cancelStatement = object : SharedSQLiteStatement(db) {
            override fun createQuery() = "UPDATE workspec SET state=5 WHERE id=?"
        }

        fun getState(id: String) = db.workSpecDao().getState(id)
    }
}
