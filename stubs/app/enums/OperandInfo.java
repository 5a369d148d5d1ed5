// Stands in for an R8-unboxed enum's ordinal lookup: unboxed values run 1..N for ordinals 0..N-1, 0 being null.
package app.enums;

public final class OperandInfo {
    public static int ordinal(int value) {
        if (value == 0) throw new NullPointerException();
        return value - 1;
    }
}
