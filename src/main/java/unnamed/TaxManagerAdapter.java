package unnamed;

import com.beltavia.dm.model.IDocumentListener;

/**
 * The document manager as the print engine tells it of printed declarations.
 */
public class TaxManagerAdapter {

	private final IDocumentListener taxManager;

	public TaxManagerAdapter(IDocumentListener taxManager) {
		this.taxManager = taxManager;
	}

	public IDocumentListener getTaxManager() {
		return taxManager;
	}
}
