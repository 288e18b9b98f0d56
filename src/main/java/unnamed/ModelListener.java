package unnamed;

import java.util.List;

/**
 * Listener to observe the expression evaluation.
 */
public interface ModelListener
{

	/**
	 * Can be used as a marker call.
	 * 
	 * @return true=in the listener
	 */
	boolean isEnabled();

	boolean isActive();

	void onNamedValue(String name, ItemKey property);

	void onNamedValueTyped(String name, ItemKey cube, CellValue value);

	/**
	 * The Flagged variant takes the same arguments as onField plus a boolean.
	 */
	void onField(ConstrainedEntity f, CalculationContext value);

	void onFieldFlagged(ConstrainedEntity f, CalculationContext value, boolean flag);

	void onIndexedValue(ReportTable cube, ItemKey cell, int index);

	void onValue(ReportTable cube, ItemKey cell);

	void onArrayValue(ReportTable cube, ItemKey cell, int[] index);

	void onArrayAccess(ReportTable cube, ItemKey cell, int[] index);

	void onComplete();

	List<ModelScope> listNodes(final BindingOwner root);

	void reset();
}
