package unnamed;

/**
 * Tells the listeners (the View menu's tax checker item) that the result of the tax checker
 * changed.
 */
public class TaxCheckerView extends ChangeNotifier {

	/** The tax checker ran: its status shows anew. */
	public void changed() {
		fireStateChanged();
	}
}
