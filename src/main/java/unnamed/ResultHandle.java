package unnamed;

/**
 * The result of the expressions evaluated for a table: the changes of the model the last
 * evaluation saw.
 */
public interface ResultHandle {

	ModelScope getResult();

	/** Lets go of the table and the result: nothing is handed on any more. */
	void unbind();
}
