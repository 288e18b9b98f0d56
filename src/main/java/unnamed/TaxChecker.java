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

	/**
	 * Checks the declaration: the fields of the rules in error or warning become the fields to
	 * visit, in the rules' order. Returns the messages of those rules and the warnings of the last tax
	 * calculation.
	 */
	public List<String> check() {
		fieldNames.clear();
		List<String> messages = new ArrayList<String>();
		for (AbstractValidatedField rule : rules.check()) {
			messages.add(rule.getMessage());
			Component2 field = rule.getErrorValue();
			if (field != null && field.getName() != null) {
				fieldNames.add(field.getName());
			}
		}
		// the calculation checks: the taxes the last tax calculation left out for missing figures
		if (context.getMainModule() != null && context.getMainModule().getTaxCalcComponent() instanceof TaxCalcComponent) {
			((TaxCalcComponent) context.getMainModule().getTaxCalcComponent()).getWarnings().forEach(w -> messages.add(w.getMessage()));
		}
		open = true;
		return messages;
	}

	/** Closes the checker's view. */
	public void close() {
		open = false;
	}

	/** Forgets the result and the rules of the declaration that closed. */
	public void reset() {
		fieldNames.clear();
		rules.clear();
		open = false;
	}

	public void dispose() {
		reset();
		context = null;
	}
}
