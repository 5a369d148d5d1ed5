/*
 * Concrete card binding with nothing to bind: k() sets one dirty bit, o() ignores every change and
 * c() only clears the mask.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import f0.DataBindingComponent;

public final class MaterialCardViewBinding extends MaterialCardBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Starts at 0, and the constructor calls no k(), so i() reports nothing pending until k()
     * runs.
     */
    public long dirtyFlags;

    static {
        // Maps ids to slots 1 to 3, though the constructor receives its card directly and does not
        // read this table.
        VIEW_INDEXES.put(2131362567, 1);
        VIEW_INDEXES.put(2131362575, 2);
        VIEW_INDEXES.put(2131362568, 3);
    }

    public MaterialCardViewBinding(DataBindingComponent bindingComponent, View view, MaterialCardView card) {
        super(bindingComponent, view, card);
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
