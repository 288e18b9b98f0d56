package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules of the tax checker: the rules the form pages of the declaration register, and the
 * forms the checker leaves out, by their form id. The print tables neither select nor enable an
 * auto-calculated form left out here.
 */
public class TaxCheckRules {
	private final Set<String> excludedFormIds = new HashSet<String>();
	private final List<AbstractValidatedField> rules = new ArrayList<AbstractValidatedField>();

	public boolean isExcluded(String formId) {
		return excludedFormIds.contains(formId);
	}

	/** Adds a rule of a form page; the checker validates it with the others. */
	public void register(AbstractValidatedField rule) {
		rules.add(rule);
	}

	/** Forgets the rules of the declaration that closed. */
	public void clear() {
		rules.clear();
	}

	/**
	 * Validates every rule, in the order they were registered, and returns those in error or
	 * warning: the entries the declaration misses or holds wrong.
	 */
	public List<AbstractValidatedField> check() {
		List<AbstractValidatedField> failed = new ArrayList<AbstractValidatedField>();
		for (AbstractValidatedField rule : rules) {
			rule.validate();
			if (rule.getStatus() != Status.OK) {
				failed.add(rule);
			}
		}
		return failed;
	}
}
