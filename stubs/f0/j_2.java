// Stands in for androidx.databinding.ViewDataBinding (the data-binding runtime is not served): it maps
// a layout's views, schedules a rebind when asked and runs the generated bindings.
package f0;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.Flow;

public abstract class j_2 {
    /** SDK_INT, which the generated code compares. */
    public static final int o = Build.VERSION.SDK_INT;

    private final View root;
    /** The flow each observed field (by local field id) is registered to, and its collection (ViewDataBindingKtx). */
    final Flow<?>[] observed;
    final Job[] collections;
    private boolean pendingRebind;
    private boolean executing;
    private final Runnable rebind = () -> {
        synchronized (this) {
            pendingRebind = false;
        }
        executePendingBindings();
    };

    protected j_2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.observed = new Flow<?>[localFieldCount];
        this.collections = new Job[localFieldCount];
    }

    public View getRoot() {
        return root;
    }

    /** hasPendingBindings */
    public abstract boolean i();

    /** invalidateAll */
    public abstract void k();

    /** onFieldChange: whether a change of an observed field needs a rebind. */
    protected abstract boolean o(int localFieldId, int fieldId, Object object);

    /** executeBindings */
    protected abstract void c();

    /** Runs the pending bindings now. */
    public void executePendingBindings() {
        if (executing) {
            q();
            return;
        }
        if (!i()) {
            return;
        }
        executing = true;
        c();
        executing = false;
    }

    /** requestRebind: runs the bindings from the main loop once the root is attached. */
    protected void q() {
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        // Always posts to the root here, while the library uses a Choreographer frame callback and
        // skips rebinding while its lifecycle owner is below STARTED.
        root.post(rebind);
    }

    /** handleFieldChange, from an observed field's collection. */
    void fieldChanged(int localFieldId, Object object) {
        if (o(localFieldId, 0, object)) {
            q();
        }
    }

    /** notifyPropertyChanged: nothing here adds a property callback, so there is none to tell. */
    protected void a(int fieldId) {
    }

    /** setRootTag */
    protected void s(View view) {
        // This sets the plain tag, while the library sets the keyed R.id.dataBinding tag.
        view.setTag(this);
    }

    /** setRootTag for a layout with several roots. */
    protected void t(View[] views) {
        for (View view : views) {
            view.setTag(this);
        }
    }

    /** getColorFromResource */
    protected static int g(View view, int resourceId) {
        // Context.getColor needs API 23, and below that the library uses Resources.getColor.
        return view.getContext().getColor(resourceId);
    }

    /** mapBindings for one root: slot N takes the view tagged "binding_N" (the root: "layout/..._N"), else the view whose id viewsWithIds maps to N. */
    protected static Object[] m(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        map(root, bindings, viewsWithIds, true);
        return bindings;
    }

    /** mapBindings for a layout with several roots. */
    protected static Object[] n(View[] roots, int numBindings, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            map(root, bindings, viewsWithIds, true);
        }
        return bindings;
    }

    private static void map(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        String tag = view.getTag() instanceof String ? (String) view.getTag() : "";
        int index = -1;
        if (tag.startsWith("binding_") || isRoot && tag.startsWith("layout")) {
            index = Integer.parseInt(tag.substring(tag.lastIndexOf('_') + 1));
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            index = viewsWithIds.get(view.getId(), -1);
        }
        if (index >= 0 && bindings[index] == null) {
            bindings[index] = view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                map(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }
}
