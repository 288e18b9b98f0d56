package unnamed;

/**
 * Capture nodes during evaluation that are marked as events or process steps.
 * 
 */
public interface ProcessVisitor extends EvaluationVisitor
{
	/**
	 * Capture a process node and its coordinates.
	 * 
	 * @param item
	 *            the node to capture
	 * @param path
	 *            the coordinates of the node
	 * @param cube1
	 *            the table
	 * @param cc
	 *            the calculation context
	 * @return the node instance that is actually stored
	 */
	CellValue visitProcess(CellValue item,
			CellRow path, ReportTable cube1, CalculationContext cc);
}
