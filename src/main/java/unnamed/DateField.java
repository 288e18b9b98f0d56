package unnamed;

/**
 * Handle on a date field of a form section.
 */
public class DateField extends FieldDefinition {

	public DateField(FieldContext context, String id, String label) {
		super(context, id, label);
	}
}
