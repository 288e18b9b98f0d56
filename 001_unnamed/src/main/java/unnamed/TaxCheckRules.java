package unnamed;

import java.util.HashSet;
import java.util.Set;

/**
 * The rules of the tax checker that concern the form list: the forms the checker leaves out, by
 * their form id. The print tables neither select nor enable an auto-calculated form left out here.
 */
public class TaxCheckRules {
	private final Set<String> excludedFormIds = new HashSet<String>();

	public boolean isExcluded(String formId) {
		return excludedFormIds.contains(formId);
	}
}
