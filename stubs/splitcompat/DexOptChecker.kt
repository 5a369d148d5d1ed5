// Stands in for Play Core SplitCompat's dex-optimization check (Play Core is not served).
package splitcompat

import java.io.File

interface DexOptChecker {
    fun needsDexOpt(instructionSet: Any?, sourceDex: File, optimizedDex: File): Boolean
}
