package unnamed;

/**
 * Capture parameter nodes during evaluation.
 * 
 */
public interface ParamVisitor extends ValueVisitor
{
	/**
	 * Capture a parameter node and its coordinates.
	 * 
	 * @param param
	 *            the node to capture
	 * @param path
	 *            the coordinates of the node
	 * @param cube
	 *            the table
	 * @param value
	 *            the calculation context
	 * @param field
	 *            the columns
	 * @param selection
	 *            selection flag
	 * @return the node instance that is actually stored
	 */
	ProcessParam visitParam(ProcessParam param,
			CellRow path, ReportTable cube, CalculationContext value,
			ColumnSet field, boolean selection);
}
