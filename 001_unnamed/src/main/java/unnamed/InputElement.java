package unnamed;

/**
 * A page element the user enters a value in (as opposed to one that only shows a value).
 */
public interface InputElement {
}
