package unnamed;

/**
 * Calculator that works out one field of a form in place (securities, tax amounts). The plain
 * instance has none; the tax instance builds one.
 */
public interface InlineCalculator {
}
