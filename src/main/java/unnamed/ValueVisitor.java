package unnamed;

/**
 * Capture tabular values during evaluation.
 * 
 */
public interface ValueVisitor extends EvaluationVisitor
{
	/**
	 * Capture a field value and its coordinates.
	 * 
	 * @param value
	 *            the current value
	 * @param path
	 *            the coordinates of the value
	 * @param f
	 *            the field that has been addressed
	 * @param value1
	 *            the calculation context of the field
	 * @return the update value object
	 */
	CellValue visitField(CellValue value, CellRow path,
			ConstrainedEntity f, CalculationContext value1);
}
