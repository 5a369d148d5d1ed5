/*
 * Defines two Format.Field attribute keys, LITERAL and ELEMENT. Deserialization maps each copy
 * back to the matching constant by name, so the constants keep their identity after a
 * serialization round trip.
 */
package app.format;

import java.io.InvalidObjectException;
import java.text.AttributedCharacterIterator;
import java.text.Format;

public final class LiteralElementField extends Format.Field {

    public static final LiteralElementField LITERAL = new LiteralElementField("literal");
    public static final LiteralElementField ELEMENT = new LiteralElementField("element");

    @Override
    public final Object readResolve() throws InvalidObjectException {
        LiteralElementField att1;
        // att1 holds the candidate constant, so a name match returns that exact shared instance.
        if (getName().equals((att1 = LITERAL).getName())) return att1;
        if (getName().equals((att1 = ELEMENT).getName())) return att1;
        // Only the names of LITERAL and ELEMENT are accepted.
        throw new InvalidObjectException("An invalid object.");
    }

    public LiteralElementField(String name) {
        super(name);
    }
}
