// Names BottomSheetBehavior's members as the sheet drag callback (app.sheet.SheetDragCallback) calls them:
// Y active pointer, a0 touching a scrolling child, U/V the sheet and its scrolling child, I hideable,
// T parent height, G/E/D collapsed, half-expanded and fit-to-contents offsets;
// v(top) slide, D(state) set state, E(view, yvel) should
// hide, F(view, state, settle) start settling.
package com.google.android.material.bottomsheet

import android.view.View
import java.lang.ref.WeakReference

val BottomSheetBehavior<*>.Y get() = activePointerId

val BottomSheetBehavior<*>.a0 get() = touchingScrollingChild

val BottomSheetBehavior<*>.U: WeakReference<out View>? get() = viewRef

val BottomSheetBehavior<*>.V: WeakReference<View>? get() = nestedScrollingChildRef

val BottomSheetBehavior<*>.I get() = hideable

val BottomSheetBehavior<*>.T get() = parentHeight

val BottomSheetBehavior<*>.G get() = collapsedOffset

val BottomSheetBehavior<*>.E get() = halfExpandedOffset

val BottomSheetBehavior<*>.D get() = fitToContentsOffset

fun BottomSheetBehavior<*>.v(top: Int) = dispatchOnSlide(top)

fun BottomSheetBehavior<*>.D(state: Int) = setStateInternal(state)

fun BottomSheetBehavior<*>.E(child: View, yvel: Float) = shouldHide(child, yvel)

fun BottomSheetBehavior<*>.F(child: View, state: Int, settleFromViewDragHelper: Boolean) {
    BottomSheetBehavior::class.java.getDeclaredMethod("startSettling", View::class.java, Int::class.java, Boolean::class.java)
        .apply { isAccessible = true }.invoke(this, child, state, settleFromViewDragHelper)
}
