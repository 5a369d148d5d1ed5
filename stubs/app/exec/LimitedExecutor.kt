// Stands in for a Firebase executor that runs at most as many tasks at once as its semaphore has permits (not served).
package app.exec

import java.util.concurrent.Semaphore

class LimitedExecutor(@JvmField val semaphore: Semaphore)
