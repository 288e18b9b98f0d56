package unnamed;

/**
 * Handle on a yes/no (check box) field of a form section.
 */
public class BooleanField extends FieldDefinition {

	public BooleanField(FieldContext context, String id, String label) {
		super(context, id, label);
	}
}
