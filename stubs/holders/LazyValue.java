// Stands in for Glide's GlideSuppliers.memorize: asks the supplier once and keeps what it gave.
package holders;

import app.adapter.CompositeHandler;

public final class LazyValue {
    private final CompositeHandler supplier;
    private volatile Object value;

    public LazyValue(CompositeHandler supplier) {
        this.supplier = supplier;
    }

    public Object get() {
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    // Unlike Glide, a null result is not rejected.
                    value = supplier.get();
                }
            }
        }
        return value;
    }
}
