package unnamed;

/**
 * A field that can be checked (a check box): printed whenever it has its place on the page,
 * visible or not.
 */
public interface CheckableField {
}
