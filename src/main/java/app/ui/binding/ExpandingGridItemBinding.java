/*
 * Concrete binding for the expandable grid card, built from an array of root views mapped into an
 * eleven-slot array. It keeps no bound data, so c() only clears the dirty mask. k() sets the
 * single dirty bit 1, and o() never reports a change because nothing is observed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.card.MaterialCardView;
import com.lanrarel.common.controls.IconControl;
import com.lanrarel.simpleweather.controls.ExpandingGridView;

import f0.j_2;

public final class ExpandingGridItemBinding extends ExpandingGridBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        // Ten ids map to slots 1 to 10; slot 0, the card, is not in this table.
        VIEW_INDEXES.put(2131362172, 1);
        VIEW_INDEXES.put(2131362164, 2);
        VIEW_INDEXES.put(2131362171, 3);
        VIEW_INDEXES.put(2131362162, 4);
        VIEW_INDEXES.put(2131362166, 5);
        VIEW_INDEXES.put(2131362104, 6);
        VIEW_INDEXES.put(2131362103, 7);
        VIEW_INDEXES.put(2131362161, 8);
        VIEW_INDEXES.put(2131361966, 9);
        VIEW_INDEXES.put(2131362063, 10);
    }

    public ExpandingGridItemBinding(View[] viewRoot) {
        this(viewRoot, j_2.n(viewRoot, 11, VIEW_INDEXES));
    }

    // The layout is mapped once and its views are handed to the base binding.
    private ExpandingGridItemBinding(View[] viewRoot, Object[] bindings) {
        // viewRoot[0] serves as the root view, so the array must not be empty. Slot 9 is gridView,
        // 10 the grid items, 7 the check box, 4 subtitle, 2 title, 3 summary, 1 icon and 0 the
        // card; slots 5, 6 and 8 are not kept.
        super(null, viewRoot[0], (AppCompatTextView) bindings[9], (ExpandingGridView) bindings[10], (CheckBox) bindings[7], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (IconControl) bindings[1], (MaterialCardView) bindings[0]);
        this.cardView.setTag(null);
        t(viewRoot);
        k();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void k() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        q();
    }

    @Override
    public final boolean o(int localFieldId, int index, Object obj) {
        return false;
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
