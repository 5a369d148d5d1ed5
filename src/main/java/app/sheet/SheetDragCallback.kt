/*
 * Implements one drag callback for three hosts chosen by kind: 0 for a SideSheetBehavior, 1 for a
 * SlidingPaneLayout, and any other value for a BottomSheetBehavior. Each override switches on
 * kind, casts host and either reads the host's fields or works out bounds itself. Axes a host does
 * not move along return the child's current coordinate, and hosts with nothing to do fall back to
 * the superclass. p and q clamp the dragged edge, P pushes each new position into the host, and Q
 * picks where to settle from the release velocity and position. isDraggable reads the pane's lock
 * state and gates the kind 1 capture and the K and L calls.
 */
package app.sheet

import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.*
import com.google.android.material.sidesheet.*

import androidx.core.math.MathUtils

import panes.PaneBackCallback

import androidx.slidingpanelayout.widget.*

import androidx.slidingpanelayout.widget.SlidingPaneLayout

public class SheetDragCallback(@JvmField val host: Any?, @JvmField val kind: Int) : android.support.v4.media.session.DragCallback() {

    /**
     * Decides whether child may be captured. The side sheet captures only outside state 1 and when
     * its p reference points at child. The pane needs isDraggable and a slideable child. The
     * bottom sheet also needs a0 false and U pointing at child.
     */
    override fun Z(child: View, pointerId: Int): Boolean {
        return when (kind) {
            0 -> {
                val behavior = host as SideSheetBehavior<*>
                val state = behavior.state
                var captured = false
                if (state != 1) {
                    val vRef = behavior.p
                    if (vRef != null && vRef.get() === child) {
                        captured = true
                    }
                }
                captured
            }
            1 -> if (!isDraggable()) false
            else (child.layoutParams as SlidingPaneLayout.LayoutParams).slideable
            else -> {
                val behavior = host as BottomSheetBehavior<*>
                val state = behavior.state
                var captured = false
                if (state != 1 && !behavior.a0) {
                    // In state 3, when Y equals this pointer and the view held in V can still
                    // scroll toward its top, capture is refused so that view keeps the gesture.
                    if (state == 3 && behavior.Y == pointerId) {
                        val scrollingRef = behavior.V
                        val scrollingChild = scrollingRef?.get() as View?
                        if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                            return captured
                        }
                    }
                    System.currentTimeMillis()
                    val viewRef = behavior.U
                    if (viewRef != null && viewRef.get() === child) {
                        captured = true
                    }
                }
                captured
            }
        }
    }

    /**
     * Clamps the horizontal position. The side sheet uses a.c0() and a.b0() as bounds, and the
     * bottom sheet keeps the current left, so it never moves sideways.
     */
    override fun p(child: View, left: Int): Int {
        return when (kind) {
            0 -> {
                val minimumVisibleChildWidth: Int = (host as SideSheetBehavior<*>).a.c0()
                val maximumViewDraggingBoundary: Int = host.a.b0()
                MathUtils.clamp(left, minimumVisibleChildWidth, maximumViewDraggingBoundary)
            }
            1 -> {
                val panel = host as SlidingPaneLayout
                val childParams = panel.slideableView!!.layoutParams as SlidingPaneLayout.LayoutParams
                val startBound: Int
                val endBound: Int
                // RTL mirrors the range from the right edge: width 1000, child 600 and
                // paddingRight plus rightMargin 16 give startBound 384 and endBound 84, so left is
                // held within 84 to 384.
                if (panel.isRtl()) {
                    val width = panel.width
                    val absRight = panel.paddingRight + childParams.rightMargin
                    startBound = width - (panel.slideableView!!.width + absRight)
                    endBound = startBound - panel.slideRange
                    Math.max(Math.min(left, startBound), endBound)
                } else {
                    // LTR range, e.g. paddingLeft 16, leftMargin 0 and slideRange 300 allow 16 to
                    // 316, so a drag to 400 stops at 316.
                    startBound = panel.paddingLeft + childParams.leftMargin
                    endBound = panel.slideRange + startBound
                    Math.min(Math.max(left, startBound), endBound)
                }
            }
            else -> child.left
        }
    }

    /**
     * The side sheet and pane never move vertically; the bottom sheet's top is held between
     * expandedOffset and E().
     */
    override fun q(child: View, top: Int): Int = when (kind) {
        0 -> child.top
        1 -> child.top
        else -> {
            val upperBound = (host as BottomSheetBehavior<*>).expandedOffset
            val lowerBound = E()
            MathUtils.clamp(top, upperBound, lowerBound)
        }
    }

    /**
     * The side sheet's range is l plus o, the pane's is its slideRange.
     */
    override fun D(child: View): Int {
        return when (kind) {
            0 -> (host as SideSheetBehavior<*>).l + host.o
            1 -> (host as SlidingPaneLayout).slideRange
            else -> super.D(child)
        }
    }

    override fun E(): Int {
        return when (kind) {
            2 -> if ((host as BottomSheetBehavior<*>).I) host.T else host.G
            else -> super.E()
        }
    }

    /**
     * For both sheets, state 1 while draggable switches the behavior to STATE_DRAGGING, through s
     * for the side sheet and D for the bottom sheet.
     */
    override fun O(state: Int) {
        when (kind) {
            0 -> if (state == 1 && (host as SideSheetBehavior<*>).isDraggable) {
                host.s(
                    BottomSheetBehavior.STATE_DRAGGING
                )
            }
            1 -> {
                val panel = host as SlidingPaneLayout
                // The pane acts only once the drag helper reports state 0. A fully slid pane
                // (offset 1) updates its covered views, disables every back callback and clears
                // openStatePreserved; any other offset enables them and sets it.
                if (panel.dragHelper.viewDragState == 0) {
                    val listeners = panel.slideListeners
                    if (panel.slideOffset == 1f) {
                        panel.updateCoveredViews(panel.slideableView)
                        // every registered listener is a PaneBackCallback
                        for (listener in listeners) {
                            (listener as PaneBackCallback).isEnabled = false
                        }
                        panel.sendAccessibilityEvent(32)
                        panel.openStatePreserved = false
                    } else {
                        for (listener in listeners) {
                            (listener as PaneBackCallback).isEnabled = true
                        }
                        panel.sendAccessibilityEvent(32)
                        panel.openStatePreserved = true
                    }
                }
            }
            else -> {
                if (state == 1
                    && (host as BottomSheetBehavior<*>).isDraggable
                ) {
                    host.D(
                        BottomSheetBehavior.STATE_DRAGGING
                    )
                }
            }
        }
    }

    /**
     * Feeds each new position back to the host.
     */
    override fun P(changedView: View, left: Int, top: Int) {
        when (kind) {
            1 -> {
                val panel = host as SlidingPaneLayout
                if (panel.slideableView == null) {
                    panel.slideOffset = 0f
                } else {
                    val isRTL: Boolean = panel.isRtl()
                    val newParams = panel.slideableView!!.layoutParams as SlidingPaneLayout.LayoutParams
                    val panelWidth = panel.slideableView!!.width
                    // childEnd is the slid edge's distance from the start side, and the offset is
                    // its distance past padding and margin over slideRange: LTR with paddingLeft
                    // 16, margin 0, left 166 and slideRange 300 gives (166 - 16) / 300 = 0.5.
                    val childEnd: Int =
                        if (isRTL) panel.width - left - panelWidth else left
                    val newOffset = (childEnd -
                            ((if (isRTL) panel.paddingRight else panel.paddingLeft)
                                    + (if (isRTL) newParams.rightMargin else newParams.leftMargin))).toFloat() / panel.slideRange
                    panel.slideOffset = newOffset
                    if (panel.parallaxDistance != 0) {
                        panel.applyParallax(newOffset)
                    }
                    // every registered listener is a PaneBackCallback; sliding needs no further work
                    for (listener in panel.slideListeners) {
                        listener as PaneBackCallback
                    }
                }
                // The pane is invalidated even when it has no slideable view and the offset was
                // reset to 0.
                panel.invalidate()
            }
            0 -> {
                // The view held in q has its margins updated through a.H0 from the dragged view's
                // left and right, and setLayoutParams is called again so the change takes effect.
                val behavior = host as SideSheetBehavior<*>
                val ref = behavior.q
                val viewHandle = ref?.get() as View?
                if (viewHandle != null) {
                    val params: ViewGroup.MarginLayoutParams? =
                        viewHandle.getLayoutParams() as ViewGroup.MarginLayoutParams?
                    if (params != null) {
                        behavior.a.H0(
                            params,
                            changedView.getLeft(),
                            changedView.getRight()
                        )
                        viewHandle.setLayoutParams(params)
                    }
                }
                // The slide offset is worked out only when callbacks exist, and each is told it.
                if (!behavior.u.isEmpty()) {
                    val slideOffset = behavior.a.J(left)
                    for (callback in behavior.u) {
                        callback.onSlide(changedView, slideOffset)
                    }
                }
            }
            else -> {
                (host as BottomSheetBehavior<*>).v(top)
            }
        }
    }

    /**
     * K and L both pass state and the slideable view to the pane's drag helper c, and only while
     * the pane is draggable.
     */
    override fun K(state: Int) {
        when (kind) {
            1 -> {
                if (isDraggable()) {
                    val panel = host as SlidingPaneLayout
                    panel.dragHelper.c(panel.slideableView, state)
                }
            }
            else -> {}
        }
    }

    override fun L(state: Int) {
        when (kind) {
            1 -> if (isDraggable()) {
                val panel = host as SlidingPaneLayout
                panel.dragHelper.c(panel.slideableView, state)
            }
            else -> {}
        }
    }

    /**
     * Makes each INVISIBLE child of the pane VISIBLE again; GONE children are left as they are.
     */
    override fun N(changedView: View, state: Int) {
        when (kind) {
            1 -> {
                val attachedViewParent: ViewGroup = host as SlidingPaneLayout
                val childCount = attachedViewParent.childCount
                var i = 0
                while (i < childCount) {
                    val sibling = attachedViewParent.getChildAt(i)
                    if (sibling.visibility == View.INVISIBLE) {
                        sibling.visibility = View.VISIBLE
                    }
                    i++
                }
            }
            else -> {}
        }
    }

    /**
     * Chooses where the released child settles.
     */
    override fun Q(releasedChild: View, xvel: Float, yvel: Float) {
        when (kind) {
            1 -> {
                val releasedChildParams = releasedChild.layoutParams as SlidingPaneLayout.LayoutParams
                val panel = host as SlidingPaneLayout
                val left: Int
                if (panel.isRtl()) {
                    val right = (panel.paddingRight
                            + releasedChildParams.rightMargin)
                    val finalLeft =
                        if ((xvel < 0f || xvel == 0f && panel.slideOffset > 0.5f)) {
                            right + panel.slideRange
                        } else {
                            right
                        }
                    val childWidth = panel.slideableView!!.width
                    left = panel.width - finalLeft - childWidth
                } else {
                    val paddingLeft = panel.paddingLeft
                    var finalLeft = releasedChildParams.leftMargin + paddingLeft
                    // LTR settles at the start edge, or one slideRange further on a rightward
                    // fling or, at zero velocity, past half way: offset 0.6 with xvel 0 opens, 0.4
                    // closes.
                    if (xvel > 0f || xvel == 0f && panel.slideOffset > 0.5f) {
                        finalLeft += panel.slideRange
                    }
                    left = finalLeft
                }
                // The current top is kept, so the pane settles only horizontally, and invalidate
                // keeps the settle animation drawing.
                panel.dragHelper.settleCapturedViewAt(left, releasedChild.top)
                panel.invalidate()
            }
            0 -> {
                val behavior = host as SideSheetBehavior<*>
                // The side sheet expands when a.o0(xvel) is true. Otherwise it hides when B0 holds
                // together with t0 or r0. Without B0, a non-zero and mostly horizontal fling hides
                // it, and a slow or vertical release hides it when the left edge is at least as
                // close to a.Z() as to a.W(); ties hide.
                val rtl = behavior.a.o0(xvel)
                var targetState = SideSheetBehavior.STATE_EXPANDED
                if (!rtl) {
                    if (behavior.a.B0(releasedChild, xvel)) {
                        if (behavior.a.t0(xvel, yvel)
                            || behavior.a.r0(releasedChild)
                        ) {
                            targetState = SideSheetBehavior.STATE_HIDDEN
                        }
                    } else if (xvel == 0f || !(Math.abs(xvel) > Math.abs(yvel))) {
                        val currentLeft = releasedChild.left
                        if (Math.abs(currentLeft - behavior.a.W()) >= Math.abs(
                                currentLeft - behavior.a.Z()
                            )
                        ) {
                            targetState = SideSheetBehavior.STATE_HIDDEN
                        }
                    } else {
                        targetState = SideSheetBehavior.STATE_HIDDEN
                    }
                }
                behavior.u(
                    releasedChild,
                    targetState, true
                )
            }
            else -> {
                // Bottom sheet default is half expanded; an upward fling expands it, unless
                // a0-less isFitToContents is false and the top lies below the half-expanded offset.
                var targetState = BottomSheetBehavior.STATE_HALF_EXPANDED
                val behavior = host as BottomSheetBehavior<*>
                if (!(yvel < 0f)) {
                    if (behavior.I && behavior.E(
                            releasedChild,
                            yvel
                        )
                    ) {
                        if (!(Math.abs(xvel) < Math.abs(yvel)) || !(yvel > behavior.significantVelocityThreshold)) {
                            val top = releasedChild.top
                            val hiddenOffset = behavior.T
                            if (top <= (behavior.expandedOffset + hiddenOffset) / 2) {
                                if (behavior.isFitToContents
                                    || Math.abs(
                                        releasedChild.getTop() - behavior.expandedOffset
                                    ) < Math.abs(releasedChild.getTop() - behavior.E)
                                ) {
                                    targetState = BottomSheetBehavior.STATE_EXPANDED
                                }
                            } else {
                                targetState = BottomSheetBehavior.STATE_HIDDEN
                            }
                        } else {
                            targetState = BottomSheetBehavior.STATE_HIDDEN
                        }
                    } else if (yvel != 0f && !(Math.abs(xvel) > Math.abs(yvel))) {
                        val top = releasedChild.top
                        if (!behavior.isFitToContents && Math.abs(top - behavior.E) < Math.abs(top - behavior.G)) {
                            // stays half expanded
                        } else {
                            targetState = BottomSheetBehavior.STATE_COLLAPSED
                        }
                    } else {
                        val top = releasedChild.top
                        // Fit to contents picks the nearer of D and G. Otherwise a top above E
                        // expands only when top < |top - G|, and a top below E stays half expanded
                        // if nearer E than G and collapses otherwise.
                        if (behavior.isFitToContents) {
                            targetState = if (Math.abs(top - behavior.D) < Math.abs(top - behavior.G)) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
                        } else {
                            val halfExpandedOffset = behavior.E
                            if (top < halfExpandedOffset) {
                                if (top < Math.abs(top - behavior.G)) {
                                    targetState = BottomSheetBehavior.STATE_EXPANDED
                                }
                            } else if (Math.abs(top - halfExpandedOffset) < Math.abs(top - behavior.G)) {
                                // stays half expanded
                            } else {
                                targetState = BottomSheetBehavior.STATE_COLLAPSED
                            }
                        }
                    }
                } else if (!behavior.isFitToContents) {
                    val top = releasedChild.top
                    System.currentTimeMillis()
                    if (top <= behavior.E) {
                        targetState = BottomSheetBehavior.STATE_EXPANDED
                    }
                } else {
                    targetState = BottomSheetBehavior.STATE_EXPANDED
                }
                // The chosen state is handed to F along with the child and true.
                behavior.F(releasedChild, targetState, true)
            }
        }
    }

    /**
     * Closed panes with lockMode 2 and open panes with lockMode 1 are blocked, as are lockMode 3
     * and unableToDrag; every other combination can drag.
     */
    fun isDraggable(): Boolean {
        val panel = host as SlidingPaneLayout
        return if (panel.unableToDrag) {
            false
        } else if (panel.lockMode == 3) {
            false
        } else if (panel.isOpen() && panel.lockMode == 1) {
            false
        } else {
            panel.isOpen() || panel.lockMode != 2
        }
    }
}
