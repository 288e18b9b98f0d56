package unnamed;

/**
 * The formula engine of one instance. No file evaluates formulas through it; the instance only
 * resets it when a declaration closes, which leaves nothing to drop.
 */
public class FormulaEngine {

	public void reset() {
	}
}
