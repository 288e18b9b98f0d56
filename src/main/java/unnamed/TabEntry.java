package unnamed;

/**
 * An entry of a tab (a repeated page of a form) that an add or delete button acts on.
 */
public interface TabEntry {
}
