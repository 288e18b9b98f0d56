package unnamed;

/**
 * The editor panel of the assistant, which the main module shows its steps in.
 */
public interface AstPanel {
}
