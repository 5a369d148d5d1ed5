// Names androidx's SlidingPaneLayout.LayoutParams as the code does.
package sliding

typealias PanelLayoutParams = androidx.slidingpanelayout.widget.SlidingPaneLayout.LayoutParams
