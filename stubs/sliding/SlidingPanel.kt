// Names androidx's SlidingPaneLayout as the code does.
package sliding

typealias SlidingPanel = androidx.slidingpanelayout.widget.SlidingPaneLayout
