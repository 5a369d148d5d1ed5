/*
 * Concrete search bar binding whose views arrive already found and are passed straight to the
 * base. It binds no data, so its dirty mask only moves between 1 after k() and 0 after c().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import f0.DataBindingComponent;

public final class SearchBarItemBinding extends SearchBarBinding {
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    /**
     * Starts at 0 and the constructor calls no k(), so the first i() reports nothing pending.
     */
    public long dirtyFlags;

    static {
        // These ids map to slots 1 to 3, but the constructor takes its views as arguments and does
        // not read this table.
        VIEW_INDEXES.put(2131362564, 1);
        VIEW_INDEXES.put(2131362579, 2);
        VIEW_INDEXES.put(2131362571, 3);
    }

    public SearchBarItemBinding(DataBindingComponent bindingComponent, View view, ConstraintLayout container, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon, EditText searchField) {
        super(bindingComponent, view, container, leadingIcon, trailingIcon, searchField);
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
