package unnamed;

/**
 * Sums of amounts that may be missing: a missing (null) amount is left out, and a sum of missing
 * amounts only is missing too, so a missing tax stays apart from a zero tax.
 */
public final class DoubleSums {
    private DoubleSums() {
    }

    public static Double sum(Double... values) {
        Double sum = null;
        for (Double value : values) {
            if (value != null) {
                sum = (sum == null ? 0 : sum.doubleValue()) + value.doubleValue();
            }
        }
        return sum;
    }

    public static Double add(Double a, Double b) {
        return sum(a, b);
    }

    public static Double combine(Double a, double b) {
        return sum(a, Double.valueOf(b));
    }
}
