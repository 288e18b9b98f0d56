package unnamed;

/**
 * Handle on a text field of a form section; a list field offers its values for choice.
 */
public class TextField extends FieldDefinition {

	private final boolean list;

	public TextField(FieldContext context, String id, String label, boolean list) {
		super(context, id, label);
		this.list = list;
	}
}
