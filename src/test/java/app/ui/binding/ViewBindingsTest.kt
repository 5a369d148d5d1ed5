/*
 * Inflates four layouts and checks that each binding class hands back the very view objects the
 * layout holds under each id. slots walks a binding's VIEW_INDEXES map, asserts each id is
 * present, and keys the found view by its slot number. Those views then feed the bindings whose
 * constructors take views directly. Two of the bindings are also checked to store themselves as
 * the root view's tag.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.card.MaterialCardView
import com.lanrarel.simpleweather.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    /**
     * Inflating with a null parent returns the layout's root view itself, detached from any
     * parent.
     */
    private fun inflate(layout: Int) = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null)

    /** The layout's view for each slot of the binding's id map, which must all be there. */
    private fun slots(root: View, ids: SparseIntArray) = (0 until ids.size()).associate {
        // keyAt gives the view id and valueAt the slot number. associate keeps the last view if
        // two ids share a slot number.
        ids.valueAt(it) to root.findViewById<View>(ids.keyAt(it)).also { view -> assertNotNull(view) }
    }

    @Test
    fun eachLayoutMapsItsViewsThroughItsBinding() {
        val grid = inflate(R.layout.expanding_grid)
        slots(grid, ExpandingGridItemBinding.VIEW_INDEXES)
        // This binding takes only the array of root views and finds its children itself.
        ExpandingGridItemBinding(arrayOf(grid)).run {
            assertSame(grid, cardView)
            assertSame(grid.findViewById<View>(R.id.grid_icon), iconView)
            assertSame(grid.findViewById<View>(R.id.grid_title), titleView)
            assertSame(grid.findViewById<View>(R.id.grid_subtitle), subtitleView)
            assertSame(grid.findViewById<View>(R.id.grid_summary), summaryView)
            assertSame(grid.findViewById<View>(R.id.grid_check), checkBox)
            assertSame(grid.findViewById<View>(R.id.grid_expand_text), gridView)
            assertSame(grid.findViewById<View>(R.id.grid_items), gridItems)
            assertSame(this, grid.tag)
        }

        val frame = inflate(R.layout.preview_frame)
        PreviewFrameBinding(arrayOf(frame)).run {
            assertSame(frame, rootFrame)
            assertSame(this, frame.tag)
        }

        val card = inflate(R.layout.material_card)
        slots(card, MaterialCardViewBinding.VIEW_INDEXES)
        // The root is passed twice, once as a plain View and once cast to MaterialCardView. The
        // cast throws ClassCastException if the layout's root is of another type.
        assertSame(card, MaterialCardViewBinding(null, card, card as MaterialCardView).card)

        val bar = inflate(R.layout.search_bar)
        val views = slots(bar, SearchBarItemBinding.VIEW_INDEXES)
        // Views are picked by slot number: slot 1 is the leading icon, slot 3 the trailing icon
        // and slot 2 the field. The asserts below tie these to search_back, search_clear and
        // search_field.
        SearchBarItemBinding(null, bar, bar as ConstraintLayout, views[1] as AppCompatImageView,
            views[3] as AppCompatImageView, views[2] as EditText).run {
            assertSame(bar, container)
            assertSame(bar.findViewById<View>(R.id.search_back), leadingIcon)
            assertSame(bar.findViewById<View>(R.id.search_clear), trailingIcon)
            assertSame(bar.findViewById<View>(R.id.search_field), searchField)
        }
    }
}
