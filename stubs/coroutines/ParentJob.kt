// Stands in for kotlinx.coroutines' SupervisorJob() under the name the code uses.
package coroutines

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.SupervisorJob

fun ParentJob(): CompletableJob = SupervisorJob()
