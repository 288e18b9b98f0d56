package unnamed;

/**
 * The tree of the assistant's steps.
 */
public interface FormTree {
}
