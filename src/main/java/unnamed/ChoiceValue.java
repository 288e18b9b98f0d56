package unnamed;

/**
 * An input control offering a choice; its field is a FormChoiceField.
 */
public interface ChoiceValue extends FieldValue {
}
