// Stands in for ICU's MicroProps: the rounder still to apply and the modifier to put around the number.
package number;

public class MicroProps {
    public Rounder rounder;
    public Object modifier;

    /** Rounds a quantity; with a multiplier, scales it to the compact magnitude first and returns that multiplier. */
    public interface Rounder {
        void apply(Quantity quantity);

        int applyWithMultiplier(Quantity quantity, CompactPatterns data);
    }
}
