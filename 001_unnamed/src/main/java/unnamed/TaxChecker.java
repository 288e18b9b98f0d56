package unnamed;

import java.util.ArrayList;
import java.util.List;

import com.beltavia.app.tool.InstanceContext;

/**
 * The tax checker of one instance: it holds the names of the fields its last check pointed at,
 * in the order they are to be visited, and whether its view is open.
 */
public class TaxChecker {
	private InstanceContext context;
	private final List<String> fieldNames = new ArrayList<String>();
	private final TaxCheckRules rules = new TaxCheckRules();
	private boolean open;

	public TaxChecker(InstanceContext context) {
		this.context = context;
	}

	public List<String> getFieldNames() {
		return fieldNames;
	}

	public TaxCheckRules getRules() {
		return rules;
	}

	/** Closes the checker's view. */
	public void close() {
		open = false;
	}

	/** Forgets the result of the declaration that closed. */
	public void reset() {
		fieldNames.clear();
		open = false;
	}

	public void dispose() {
		reset();
		context = null;
	}
}
