// Stands in for a Firebase executor wrapper (not served): runs tasks on the executor it wraps.
package app.exec

import java.util.concurrent.Executor

class ExecutorWrapper(executor: Executor, kind: Int) : Executor by executor
