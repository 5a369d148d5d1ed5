// Stands in for customview's ViewDragHelper.Callback under the name the code uses: the helper's calls go on
// to Z (tryCaptureView), p/q (clamp), D/E (drag ranges), O (state changed), P (position changed),
// K/L (edge touched, edge drag started: the pointer), N (captured) and Q (released).
package android.support.v4.media.session

import android.view.View
import androidx.customview.widget.ViewDragHelper

abstract class DragCallback : ViewDragHelper.Callback() {
    abstract fun Z(child: View, pointerId: Int): Boolean
    open fun p(child: View, left: Int): Int = 0
    open fun q(child: View, top: Int): Int = 0
    open fun D(child: View): Int = 0
    open fun E(): Int = 0
    open fun O(state: Int) {}
    open fun P(changedView: View, left: Int, top: Int) {}
    open fun K(state: Int) {}
    open fun L(state: Int) {}
    open fun N(changedView: View, state: Int) {}
    open fun Q(releasedChild: View, xvel: Float, yvel: Float) {}

    final override fun tryCaptureView(child: View, pointerId: Int) = Z(child, pointerId)
    final override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) = p(child, left)
    final override fun clampViewPositionVertical(child: View, top: Int, dy: Int) = q(child, top)
    final override fun getViewHorizontalDragRange(child: View) = D(child)
    /**
     * E gets no child, unlike getViewVerticalDragRange.
     */
    final override fun getViewVerticalDragRange(child: View) = E()
    final override fun onViewDragStateChanged(state: Int) = O(state)
    final override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) = P(changedView, left, top)
    /**
     * edgeFlags is dropped, so K and L cannot tell which edge.
     */
    final override fun onEdgeTouched(edgeFlags: Int, pointerId: Int) = K(pointerId)
    final override fun onEdgeDragStarted(edgeFlags: Int, pointerId: Int) = L(pointerId)
    final override fun onViewCaptured(capturedChild: View, activePointerId: Int) = N(capturedChild, activePointerId)
    final override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) = Q(releasedChild, xvel, yvel)
}
