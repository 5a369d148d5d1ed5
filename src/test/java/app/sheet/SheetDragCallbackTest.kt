/*
 * Checks that a bottom sheet whose drag helper is built around SheetDragCallback passes through
 * the dragging, settling and expanded states when it is captured, moved and let go. The test lays
 * out a 500 by 1000 coordinator holding a 400-tall sheet with a 200 peek. It then swaps the
 * behavior's private viewDragHelper for one using the callback. Finally it drives that helper
 * directly with a capture and an up event, and lets the looper run the settle.
 */
package app.sheet

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SheetDragCallbackTest {
    @Test
    fun aReleasedBottomSheetSettlesToTheStateTheCallbackPicks() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = CoordinatorLayout(activity)
        val sheet = FrameLayout(activity)
        val behavior = BottomSheetBehavior<FrameLayout>().apply { peekHeight = 200 }
        parent.addView(sheet, CoordinatorLayout.LayoutParams(500, 400).apply { this.behavior = behavior })
        activity.setContentView(parent, ViewGroup.LayoutParams(500, 1000))
        shadowOf(Looper.getMainLooper()).idle()
        // Layout only happens once the main looper idles. With a parent height of 1000 and
        // peekHeight 200, the collapsed top is 1000 − 200 = 800.
        assertEquals(800, sheet.top)
        // The sheet's drag helper runs through the callback, as the widget builds it.
        val helper = ViewDragHelper.create(parent, SheetDragCallback(behavior, 2))
        // Reflection puts the new helper in place of the behavior's own, so the capture and
        // release below reach the callback under test. getDeclaredField throws
        // NoSuchFieldException if the library has no field of that name.
        BottomSheetBehavior::class.java.getDeclaredField("viewDragHelper").apply { isAccessible = true }.set(behavior, helper)

        // Pointer id 0 matches the single pointer of the up event sent later. The capture is
        // reported through the callback, which leaves the behavior in STATE_DRAGGING.
        helper.captureChildView(sheet, 0)
        assertEquals(BottomSheetBehavior.STATE_DRAGGING, behavior.state)
        // Dragged up to just below the expanded offset (600) and let go without a fling.
        sheet.offsetTopAndBottom(-190)
        val now = SystemClock.uptimeMillis()
        // No move events precede this up event, so the tracked velocity is zero. The helper's
        // release then goes to the callback, which picks the target and starts settling.
        helper.processTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 250f, 700f, 0))
        assertEquals(BottomSheetBehavior.STATE_SETTLING, behavior.state)
        // Two seconds of looper time lets every frame of the settle scroll run before the final
        // state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.state)
        assertEquals(600, sheet.top)
    }
}
