// Stands in for Guava's DirectExecutor (package-private there): runs each task on the calling thread.
package com.google.common.util.concurrent

import java.util.concurrent.Executor

enum class SameThreadExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) = command.run()
}
