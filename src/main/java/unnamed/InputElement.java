package unnamed;

/**
 * A page element that holds a value of the form (as opposed to decoration such as rulers, spacers
 * and images).
 */
public interface InputElement {
}
