// Names WorkManager's serial executor stand-in db.SerialTaskExecutor as this code does.
package app.work

typealias SerialExecutor = db.SerialTaskExecutor
