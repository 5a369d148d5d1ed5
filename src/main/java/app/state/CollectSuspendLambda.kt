/*
 * Runs DiffUtil between the owner's previous and new lists with the given item callback, then
 * returns that result with a flag for whether any old position survives into the new list.
 */
package app.state

import androidx.recyclerview.widget.DiffUtil
import kotlinx.coroutines.CoroutineScope

class CollectSuspendLambda(val owner: DiffRequest, val collector: DiffUtil.ItemCallback<Any>) : suspend (CoroutineScope) -> PaddedDiffResult {
    override suspend fun invoke(p1: CoroutineScope): PaddedDiffResult {
        val previousList = owner.previousList
        val newList = owner.newList
        // The previous list must be a PaddedListSnapshot, or this cast throws ClassCastException.
        val snapshot = previousList as PaddedListSnapshot
        val jobWindow = DiffUtil.calculateDiff(
            PaddedDiffCallback(previousList, newList, snapshot.itemCount, newList.itemCount, collector)
        )

        // the lists overlap when any old position still maps to a new one
        for (item in 0 until snapshot.itemCount) {
            // The loop stops at the first surviving position. With zero old items it never runs,
            // so the flag is false.
            if (jobWindow.convertOldPositionToNew(item) != -1) return PaddedDiffResult(jobWindow, true)
        }
        return PaddedDiffResult(jobWindow, false);
    }
}
