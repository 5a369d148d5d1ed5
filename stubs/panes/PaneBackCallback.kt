// Stands in for preference's PreferenceHeaderFragmentCompat back callback (private there): while the
// two-pane layout shows its detail pane over the list, back closes that pane.
package panes

import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.slidingpanelayout.widget.SlidingPaneLayout

class PaneBackCallback(private val panes: SlidingPaneLayout) : OnBackPressedCallback(panes.isSlideable && panes.isOpen),
    SlidingPaneLayout.PanelSlideListener {
    override fun handleOnBackPressed() {
        panes.closePane()
    }

    override fun onPanelSlide(panel: View, slideOffset: Float) {}

    override fun onPanelOpened(panel: View) {
        isEnabled = true
    }

    override fun onPanelClosed(panel: View) {
        isEnabled = false
    }
}
