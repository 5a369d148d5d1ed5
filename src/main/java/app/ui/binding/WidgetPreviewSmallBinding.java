/*
 * Builds the small widget preview binding from a root view array: a key table gives each view a
 * slot, the private constructor casts those slots into the base class fields, and the binding
 * methods only manage flags because nothing is bound to data.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;
import com.lanrarel.simpleweather.widgets.WidgetPreviewLayout;

public final class WidgetPreviewSmallBinding extends WidgetPreviewBinding {
    /**
     * Here slot 1 is the FrameLayout and 4 the NestedScrollView, whereas the large layout puts the
     * same keys at 3 and 1; slots 6 to 9 are the same in both.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362767, 1);
        sViewsWithIds.put(2131362764, 2);
        sViewsWithIds.put(2131362766, 3);
        sViewsWithIds.put(2131362561, 4);
        sViewsWithIds.put(2131362289, 5);
        sViewsWithIds.put(2131361960, 6);
        sViewsWithIds.put(2131361961, 7);
        sViewsWithIds.put(2131361962, 8);
        sViewsWithIds.put(2131362765, 9);
    }

    public WidgetPreviewSmallBinding(View[] root) {
        // A count of 10 covers slot 0 plus the nine keyed slots.
        this(root, f0.j_2.n(root, 10, sViewsWithIds));
    }

    private WidgetPreviewSmallBinding(View[] root, Object[] bindings) {
        // The casts follow this class's own key table, so reordering the table means changing
        // these indices too; slot 0 is only cast to LinearLayout and has its tag cleared.
        super(null, root[0], (LinearLayout) bindings[6], (TextView) bindings[7], (MaterialButton) bindings[8], (LinearLayout) bindings[5], (NestedScrollView) bindings[4], (ImageView) bindings[2], (MaterialButton) bindings[9], (WidgetPreviewLayout) bindings[3], (FrameLayout) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        t(root);
        k();
    }

    /**
     * Assigns 0x1 so i returns true until the first c pass.
     */
    @Override
    public final void k() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        q();
    }

    @Override
    public final boolean i() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the flags without writing any view.
     */
    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * Nothing is observed, so every change report returns false.
     */
    @Override
    public final boolean o(int localFieldId, int fieldIndex, Object object) {
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
