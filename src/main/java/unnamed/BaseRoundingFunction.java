package unnamed;

/**
 * A function rounding an amount by the rules of the module that applies.
 */
public abstract class BaseRoundingFunction extends BaseFunction {
}
