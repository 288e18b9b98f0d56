package unnamed;

/**
 * A function yielding a rate.
 */
public abstract class RateFunction extends AbstractCalculation<Object> {
}
