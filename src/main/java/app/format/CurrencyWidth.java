/*
 * Maps each currency display width to an int code and to a primary and fallback NameStyle. Codes
 * repeat (SHORT and DEFAULT_CURRENCY share 2, NARROW and NUMERIC share 3), so a code does not
 * identify one constant.
 */
package app.format;

import app.currency.NameStyle;

public enum CurrencyWidth {

    WIDE(1, NameStyle.FULL_NAME, NameStyle.FULL_NAME),

    SHORT(2, NameStyle.SHORT, NameStyle.ISO_CODE),

    NARROW(3, NameStyle.NARROW, NameStyle.SHORT),

    /**
     * Holds exactly the same three values as NARROW.
     */
    NUMERIC(3, NameStyle.NARROW, NameStyle.SHORT),

    DEFAULT_CURRENCY(2, NameStyle.FULL_NAME, NameStyle.SHORT);

    public final int code;
    public final NameStyle primary;
    public final NameStyle fallback;

    CurrencyWidth(int code, NameStyle primary, NameStyle fallback) {
        this.code = code;
        this.primary = primary;
        this.fallback = fallback;
    }
}
