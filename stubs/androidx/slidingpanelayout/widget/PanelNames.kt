// Names SlidingPaneLayout's package-private and private members, and its ViewDragHelper's calls
// (c = capture), as the two-pane drag callback (app.sheet.SheetDragCallback) calls them.
package androidx.slidingpanelayout.widget

import android.view.View
import androidx.customview.widget.ViewDragHelper

val SlidingPaneLayout.slideableView: View? get() = mSlideableView

val SlidingPaneLayout.slideRange get() = mSlideRange

val SlidingPaneLayout.dragHelper: ViewDragHelper get() = mDragHelper

var SlidingPaneLayout.slideOffset
    get() = mSlideOffset
    set(value) { mSlideOffset = value }

var SlidingPaneLayout.openStatePreserved
    get() = mPreservedOpenState
    set(value) { mPreservedOpenState = value }

val SlidingPaneLayout.unableToDrag get() = mIsUnableToDrag

@Suppress("UNCHECKED_CAST")
val SlidingPaneLayout.slideListeners: List<SlidingPaneLayout.PanelSlideListener>
    get() = SlidingPaneLayout::class.java.getDeclaredField("mPanelSlideListeners").apply { isAccessible = true }.get(this) as List<SlidingPaneLayout.PanelSlideListener>

fun SlidingPaneLayout.isRtl() = isLayoutRtlSupport()

fun SlidingPaneLayout.updateCoveredViews(panel: View?) = updateObscuredViewsVisibility(panel)

fun SlidingPaneLayout.applyParallax(slideOffset: Float) {
    SlidingPaneLayout::class.java.getDeclaredMethod("parallaxOtherViews", Float::class.java).apply { isAccessible = true }.invoke(this, slideOffset)
}

val SlidingPaneLayout.LayoutParams.slideable get() = this.slideable

fun ViewDragHelper.c(child: View?, pointerId: Int) = captureChildView(child!!, pointerId)
