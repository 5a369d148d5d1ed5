package observers

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.registry.AlertDialogBuilder
import binding.Record

/** Swaps the list-picker dialog's progress bar for its list once items arrive. */
class DataObserver(private val owner: AlertDialogBuilder, kind: Int) : RecyclerView.AdapterDataObserver() {
    /**
     * The first insertion hides the progress bar; later ones set GONE again with no change.
     */
    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
        (owner.quaternary as Record).progressBar.visibility = View.GONE
    }
}
