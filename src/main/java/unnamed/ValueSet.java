package unnamed;

/**
 * The primary or secondary values a canton's declaration offers (CantonFormBase); the common
 * declaration offers none.
 */
public class ValueSet {
}
