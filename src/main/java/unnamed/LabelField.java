package unnamed;

/**
 * Handle on a label (text shown, not entered) of a form section.
 */
public class LabelField extends FieldDefinition {

	public LabelField(FieldContext context, String id, String label) {
		super(context, id, label);
	}
}
