package binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.viewbinding.ViewBinding

/** The list-picker dialog's view binding: its frame, the progress bar shown while loading and the list. */
class Record(@JvmField val rootView: FrameLayout, @JvmField val progressBar: ProgressBar, @JvmField val recyclerView: View, kind: Int) :
    ViewBinding {
    /**
     * The binding's root is the frame, never the progress bar or the list.
     */
    override fun getRoot(): View = rootView
}
