package unnamed;

/**
 * Handle on a table of rows of a form section.
 */
public class TableField extends FieldDefinition {

	public TableField(FieldContext context, String id, String label) {
		super(context, id, label);
	}
}
