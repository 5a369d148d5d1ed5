// Stands in for WorkManager's TimeLimiter (its launcher is private there): the launcher that stops work running past its time.
package scheduling

import androidx.work.impl.WorkLauncher

class DelayedStopper(val launcher: WorkLauncher)
