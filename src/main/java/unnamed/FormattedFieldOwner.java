package unnamed;

/**
 * The text field that installs a FormattedFieldUI as its look.
 */
public interface FormattedFieldOwner {
}
