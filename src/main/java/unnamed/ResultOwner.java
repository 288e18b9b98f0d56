package unnamed;

/**
 * What the result of a table's expressions is handed to.
 */
public interface ResultOwner extends ResultCallback {
}
