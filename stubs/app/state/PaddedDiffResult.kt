// Stands in for paging-runtime's NullPaddedDiffResult (not served): the diff and whether the two lists overlap.
package app.state

import androidx.recyclerview.widget.DiffUtil

class PaddedDiffResult(val diff: DiffUtil.DiffResult, val hasOverlap: Boolean)
