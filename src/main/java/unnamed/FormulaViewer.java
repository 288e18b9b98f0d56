package unnamed;

/**
 * Shows the formula behind the focused field (a developer view).
 */
public interface FormulaViewer {

	/** Lets go of the instance and of what is shown. */
	public void release();
}
