package unnamed;

/**
 * State a validated field carries for the code that shows its result.
 */
public interface ValidationState {
}
