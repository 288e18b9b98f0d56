package unnamed;

/**
 * An input control for text; its field is a FormTextField.
 */
public interface TextFieldValue extends FieldValue {
}
