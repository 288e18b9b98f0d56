package unnamed;

/**
 * A field key that stands for a column of a table binding: the column's values are taken as the
 * field's kind (text, number, date, ...) takes them.
 */
public interface ConverterSpec extends FieldKey {
}
