package unnamed;

/**
 * Tells the document manager of a print, when the program runs with one (else its adapter is
 * null).
 */
public class TaxPrintHandler {

	private final TaxManagerAdapter adapter;

	public TaxPrintHandler(TaxManagerAdapter adapter) {
		this.adapter = adapter;
	}

	public boolean hasTaxManager() {
		return adapter != null;
	}
}
