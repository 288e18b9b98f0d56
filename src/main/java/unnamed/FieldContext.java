package unnamed;

/**
 * A section of a form (for example "EG_KI") whose fields are declared as handles bound to it.
 * A section is itself a scope for sections placed under it.
 */
public class FieldContext extends FieldScope {

	public FieldContext(FieldScope scope, String identifier) {
		super(scope, identifier);
	}
}
