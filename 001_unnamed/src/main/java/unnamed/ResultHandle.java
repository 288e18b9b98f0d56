package unnamed;

/**
 * The result of the expressions evaluated for a table: the changes of the model the last
 * evaluation saw.
 */
public interface ResultHandle {

	ModelScope getResult();
}
