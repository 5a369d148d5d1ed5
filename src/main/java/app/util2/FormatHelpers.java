/*
 * Stateless static helpers that turn 1-based int tags into values and names, plus small
 * string-building and map utilities. Most tag lookups throw NullPointerException for an unknown
 * tag. The prefix tables line up by tag, so prefixName, radixOf and exponentOf together give a
 * prefix's name and scale: tag 10 gives "kilo" and 10^3, and tag 27 gives "mebi" and 1024^2.
 */
package app.util2;

import app.enums.OperandInfo;
import app.format.PluralFormatter;
import app.result.ResultHandler;
import app.sink.ValueSink;
import app.source.ValueSource;

import java.util.Collections;

public abstract class FormatHelpers {

    /**
     * Maps one-letter operand names to indexes 1 to 9. Matching is case-sensitive, so "N" throws
     * just as an unknown name does.
     */
    public static int operandIndex(java.lang.String name) {
        if (name == null) {
            throw new NullPointerException("Name is null");
        }
        if (name.equals("n")) return 1;               // N
        if (name.equals("i")) return 2;               // I
        if (name.equals("f")) return 3;               // F
        if (name.equals("t")) return 4;               // T
        if (name.equals("v")) return 5;               // V
        if (name.equals("w")) return 6;               // W
        if (name.equals("e")) return 7;               // E
        if (name.equals("c")) return 8;               // C
        if (name.equals("j")) return 9;               // J
        // The name is appended to the message, so an unknown name such as "x" is reported in the
        // text.
        throw new IllegalArgumentException("No enum constant com.ibm.icu.text.PluralRules.Operand.".concat(name));
    }

    /**
     * True when OperandInfo.ordinal(n) is odd.
     */
    public static final boolean hasLowBit(int n) { return (OperandInfo.ordinal(n) & 1) != 0; }
    public static final boolean isFourOrSix(int n) { return n == 4 || n == 6; }
    /**
     * Compares the ordinal from OperandInfo, not n itself.
     */
    public static final boolean isAtLeastTwo(int n) { return OperandInfo.ordinal(n) >= 2; }

    // Decimal prefixes (1-25) use base 10, binary prefixes (26-33) use base 1024.
    public static int radixOf(int tag) {
        // An unknown tag, such as 0 or 34, throws NullPointerException, the same as the other tag
        // switches.
        switch (tag) {
            case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9:
            case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17:
            case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25:
                return 10;
            case 26: case 27: case 28: case 29: case 30: case 31: case 32: case 33:
                return 1024;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Each of inputs 1 to 6 maps to a fixed output; any other input throws, so callers must stay
     * in that range.
     */
    public static int mapCode(int n) {
        switch (n) {
            case 1: return 4;
            case 2: return 12;
            case 3: return 5;
            case 4: return 13;
            case 5: return 7;
            case 6: return 15;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Returns 1 to 4 unchanged and throws for anything else, so it works as a range check on the
     * value.
     */
    public static int normalizeIndex(int n) {
        if (n == 1) return 1;
        if (n != 2 && n != 3) {
            if (n == 4) return 4;
            throw new NullPointerException();
        }
        return n;
    }

    /**
     * Tags 1 to 25 run from the largest decimal prefix down to the smallest, and tags 26 to 33 are
     * the binary prefixes; tag 13 pairs with exponent 0 in exponentOf.
     */
    public static java.lang.String prefixName(int tag) {
        switch (tag) {
            case 1: return "quetta";
            case 2: return "ronna";
            case 3: return "yotta";
            case 4: return "zetta";
            case 5: return "exa";
            case 6: return "peta";
            case 7: return "tera";
            case 8: return "giga";
            case 9: return "mega";
            case 10: return "kilo";
            case 11: return "hecto";
            case 12: return "deka";
            case 13: return "";
            case 14: return "deci";
            case 15: return "centi";
            case 16: return "milli";
            case 17: return "micro";
            case 18: return "nano";
            case 19: return "pico";
            case 20: return "femto";
            case 21: return "atto";
            case 22: return "zepto";
            case 23: return "yocto";
            case 24: return "ronto";
            case 25: return "quecto";
            case 26: return "kibi";
            case 27: return "mebi";
            case 28: return "gibi";
            case 29: return "tebi";
            case 30: return "pebi";
            case 31: return "exbi";
            case 32: return "zebi";
            case 33: return "yobi";
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Only tags 4 and 5 are true; tags 1 to 3 are false and every other tag throws.
     */
    public static boolean isSpecialKind(int tag) {
        switch (tag) {
            case 1: case 2: case 3: return false;
            case 4: case 5: return true;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Only tags 3 and 4 are true; tags 1 and 2 are false and every other tag throws.
     */
    public static boolean isLargeKind(int tag) {
        switch (tag) {
            case 1: case 2: return false;
            case 3: case 4: return true;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * Tags 1 to 5 give 1024^4, 1024^3, 1024^2, 1024 and 1, so tag 3 gives 1048576; the result is a
     * long because tag 1 exceeds int range.
     */
    public static long unitSize(int tag) {
        switch (tag) {
            case 1: return 1099511627776L;
            case 2: return 1073741824L;
            case 3: return 1048576L;
            case 4: return 1024L;
            case 5: return 1L;
            default:
                throw new NullPointerException();
        }
    }

    // Power of the prefix's base (see radixOf) for each prefix tag.
    public static int exponentOf(int tag) {
        // Decimal exponents step by 3, except from 2 down to -2, where hecto, deka, deci and centi
        // step by 1; binary tags 26 to 33 give exponents 1 to 8, so tag 28 ("gibi") means 1024^3.
        switch (tag) {
            case 1: return 30;
            case 2: return 27;
            case 3: return 24;
            case 4: return 21;
            case 5: return 18;
            case 6: return 15;
            case 7: return 12;
            case 8: return 9;
            case 9: return 6;
            case 10: return 3;
            case 11: return 2;
            case 12: return 1;
            case 13: return 0;
            case 14: return -1;
            case 15: return -2;
            case 16: return -3;
            case 17: return -6;
            case 18: return -9;
            case 19: return -12;
            case 20: return -15;
            case 21: return -18;
            case 22: return -21;
            case 23: return -24;
            case 24: return -27;
            case 25: return -30;
            case 26: return 1;
            case 27: return 2;
            case 28: return 3;
            case 29: return 4;
            case 30: return 5;
            case 31: return 6;
            case 32: return 7;
            case 33: return 8;
            default:
                throw new NullPointerException();
        }
    }

    /**
     * The char goes after both strings: joinChar('x', "a", "b") gives "abx".
     */
    public static java.lang.String joinChar(char c, java.lang.String prefix, java.lang.String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(suffix);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The int sits between the two strings: joinInt(5, "[", "]") gives "[5]".
     */
    public static java.lang.String joinInt(int n, java.lang.String prefix, java.lang.String suffix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(n);
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Changes the caller's builder and returns its whole content, not only the newly formatted
     * part.
     */
    public static java.lang.String appendFormatted(int n, java.lang.String str, StringBuilder sb) {
        sb.append(PluralFormatter.format(n, str));
        return sb.toString();
    }

    /**
     * StringBuilder.append(Object) writes "null" when obj is null.
     */
    public static java.lang.String joinObject(java.lang.Object obj, java.lang.String prefix) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(obj);
        return sb.toString();
    }

    /**
     * mid goes between the two ints even though it is the last parameter: ("r", 3, 4, "x") gives
     * "r3x4".
     */
    public static java.lang.String joinIntPair(java.lang.String prefix, int a, int b, java.lang.String mid) {
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(a);
        sb.append(mid);
        sb.append(b);
        return sb.toString();
    }

    public static java.lang.String concatFour(java.lang.String a, java.lang.String b, java.lang.String c, java.lang.String d) {
        StringBuilder sb = new StringBuilder(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    /**
     * Changes the caller's builder and returns everything it holds so far.
     */
    public static java.lang.String appendIntChar(StringBuilder sb, int n, char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Same pattern as appendIntChar: the caller's builder is changed and its full content is
     * returned.
     */
    public static java.lang.String appendLong(StringBuilder sb, long v, java.lang.String s) {
        sb.append(v);
        sb.append(s);
        return sb.toString();
    }

    public static java.lang.String appendTwo(StringBuilder sb, java.lang.String a, java.lang.String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    /**
     * Returns a raw, mutable HashMap holding one entry, so callers can add more entries later.
     */
    public static java.util.HashMap singletonMap(java.lang.Class key, app.util.TypeAdapter value) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(key, value);
        return map;
    }

    public static java.util.Map unmodifiableCopy(java.util.HashMap map) {
        // Copying first means later changes to the argument map do not show through the returned
        // read-only view.
        return Collections.unmodifiableMap(new java.util.HashMap(map));
    }

    public static void bindAndClose(ValueSource source, ValueSink sink, ValueSink closable) {
        // The write happens before the close; if read or write throws, ResultHandler.close is
        // never reached.
        sink.write(source.read());
        ResultHandler.close(closable);
    }

    /**
     * Returns nothing, so the result is read from sb; a null Float is appended as "null".
     */
    public static void appendFloatPair(StringBuilder sb, java.lang.Float left, java.lang.String mid, java.lang.Float right, java.lang.String suffix) {
        sb.append(left);
        sb.append(mid);
        sb.append(right);
        sb.append(suffix);
    }

    /**
     * Tags 1 to 6 map to the message argument type names in that fixed order.
     */
    public static java.lang.String messageTypeName(int tag) {
        switch (tag) {
            case 1: return "NONE";
            case 2: return "SIMPLE";
            case 3: return "CHOICE";
            case 4: return "PLURAL";
            case 5: return "SELECT";
            case 6: return "SELECTORDINAL";
            default:
                throw new NullPointerException();
        }
    }

    public static java.lang.String jsonTokenName(int tag) {
        switch (tag) {
            case 1: return "BEGIN_ARRAY";
            case 2: return "END_ARRAY";
            case 3: return "BEGIN_OBJECT";
            case 4: return "END_OBJECT";
            case 5: return "NAME";
            case 6: return "STRING";
            case 7: return "NUMBER";
            case 8: return "BOOLEAN";
            case 9: return "NULL";
            case 10: return "END_DOCUMENT";
            // Unlike the other tag lookups, an unknown tag returns the text "null" instead of
            // throwing.
            default: return "null";
        }
    }
}
