package unnamed;

/**
 * Supported gradient styles.
 *
 */
public enum GradientStyle {
    /**
     * NO_GRADIENT fills with white.
     */
    NO_GRADIENT, GRADIENT_HORIZONTAL, GRADIENT_VERTICAL, GRADIENT_DIAGONAL
}
