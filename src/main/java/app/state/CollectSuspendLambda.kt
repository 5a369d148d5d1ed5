package app.state

class CollectSuspendLambda(val owner: DiffRequest, val collector: DiffHelper) : suspend (B9.G_2) -> PaddedDiffResult {
    override suspend fun invoke(p1: B9.G_2): PaddedDiffResult {
        val previousList = owner.previousList
        val newList = owner.newList
        // previousList must be a PaddedListSnapshot or the cast fails.
        val snapshot = previousList as PaddedListSnapshot
        val jobWindow = androidx.recyclerview.widget.c_2.c(
            PaddedDiffCallback(previousList, newList, snapshot.itemCount, newList.itemCount)
        )

        // the lists overlap when any old position still maps to a new one
        for (item in 0 until snapshot.itemCount) {
            // Stops at the first mapped position; an empty previous list gives false.
            if (jobWindow.a(item) != -1) return PaddedDiffResult(jobWindow, true)
        }
        return PaddedDiffResult(jobWindow, false);
    }
}
