// Names SideSheetBehavior's members as the sheet drag callback (app.sheet.SheetDragCallback) calls them:
// p/q the sheet and its coplanar sibling, l child width, o inner margin, u callbacks,
// a its sheet delegate; s(state) set state, u(view, state, settle) start settling.
package com.google.android.material.sidesheet

import android.view.View
import android.view.ViewGroup
import java.lang.ref.WeakReference

val SideSheetBehavior<*>.p get() = field("viewRef") as WeakReference<*>?

val SideSheetBehavior<*>.q get() = field("coplanarSiblingViewRef") as WeakReference<*>?

val SideSheetBehavior<*>.l get() = childWidth

val SideSheetBehavior<*>.o get() = innerMargin

@Suppress("UNCHECKED_CAST")
val SideSheetBehavior<*>.u get() = field("callbacks") as Set<SideSheetCallback>

val SideSheetBehavior<*>.a get() = SheetDelegateNames(field("sheetDelegate") as SheetDelegate)

fun SideSheetBehavior<*>.s(state: Int) = setStateInternal(state)

fun SideSheetBehavior<*>.u(child: View, state: Int, settleFromViewDragHelper: Boolean) {
    SideSheetBehavior::class.java.getDeclaredMethod("startSettling", View::class.java, Int::class.java, Boolean::class.java)
        .apply { isAccessible = true }.invoke(this, child, state, settleFromViewDragHelper)
}

private fun SideSheetBehavior<*>.field(name: String) =
    SideSheetBehavior::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this)

/**
 * The sheet delegate's calls as the callback names them: c0/b0 the horizontal bounds, H0 the sibling's
 * margins, J the slide offset, o0 expanding outwards, B0 should hide, t0 significant swipe, r0 released
 * near the inner edge, W/Z the expanded and hidden offsets.
 */
class SheetDelegateNames internal constructor(private val delegate: SheetDelegate) {
    fun c0() = delegate.minViewPositionHorizontal
    fun b0() = delegate.maxViewPositionHorizontal
    fun H0(params: ViewGroup.MarginLayoutParams, left: Int, right: Int) = delegate.updateCoplanarSiblingLayoutParams(params, left, right)
    fun J(left: Int) = delegate.calculateSlideOffset(left)
    fun o0(xvel: Float) = delegate.isExpandingOutwards(xvel)
    fun B0(child: View, xvel: Float) = delegate.shouldHide(child, xvel)
    fun t0(xvel: Float, yvel: Float) = delegate.isSwipeSignificant(xvel, yvel)
    fun r0(child: View) = delegate.isReleasedCloseToInnerEdge(child)
    fun W() = delegate.expandedOffset
    fun Z() = delegate.hiddenOffset
}
