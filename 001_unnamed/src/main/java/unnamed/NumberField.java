package unnamed;

/**
 * Handle on an amount (decimal number) field of a form section.
 */
public class NumberField extends FieldDefinition {

	public NumberField(FieldContext context, String id, String label) {
		super(context, id, label);
	}
}
