/*
 * Defines a UFormat.SpanField subclass with one shared LIST_SPAN instance, and makes
 * deserialization give back that instance rather than a new copy.
 */
package app.format;

import com.ibm.icu.text.UFormat;
import java.io.InvalidObjectException;

public final class ListSpanField extends UFormat.SpanField {

    public static final ListSpanField LIST_SPAN = new ListSpanField("list-span");

    @Override
    public final Object readResolve() throws InvalidObjectException {
        // Any deserialized field whose name differs from LIST_SPAN's name is rejected instead of
        // being mapped to it.
        if (!getName().equals(LIST_SPAN.getName())) {
            throw new InvalidObjectException("An invalid object.");
        }
        return LIST_SPAN;
    }

    public ListSpanField(String prefixName) {
        super(prefixName);
    }
}
