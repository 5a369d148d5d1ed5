/*
 * Binds one FrameLayout with no observed data: the constructor fetches the view, clears its tag
 * and sets a flag, and c only clears flags without writing any view value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

public final class PreviewFrameBinding extends f0.j_2 {
    public static final int NO_TAG = 0;
    // views
    public final FrameLayout rootFrame;

    /**
     * Passes n a count of 1 and a null table; the constructor below reads slot 0 as rootFrame.
     */
    public PreviewFrameBinding(View[] root) {
        this(root, f0.j_2.n(root, 1, null));
    }

    private PreviewFrameBinding(View[] root, Object[] bindings) {
        super(null, root[0], 0);
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        t(root);
        k();
    }

    /**
     * Assigns 0x1 so i reports pending work until c clears it.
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

    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * No local fields are observed, so every change report returns false.
     */
    @Override
    public final boolean o(int localFieldId, int fieldIndex, Object object) {
        return false;
    }
    // dirty flag
    public long dirtyFlags = 0xffffffffffffffffL;
}
