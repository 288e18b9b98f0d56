package unnamed;

/**
 * A page of a declaration that stands for one row of a list (for example one canton's tax
 * result); a list binding makes its bindings for the row.
 */
public abstract class Query extends DocumentPart {

	protected Query(Document2 document, byte typeCode) {
		super(document, typeCode);
	}
}
