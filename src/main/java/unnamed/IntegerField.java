package unnamed;

/**
 * Handle on a whole-number field of a form section.
 */
public class IntegerField extends FieldDefinition {

	public IntegerField(FieldContext context, String id, String label) {
		super(context, id, label);
	}
}
