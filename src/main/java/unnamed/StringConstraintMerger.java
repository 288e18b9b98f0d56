package unnamed;

import com.beltavia.core.domain.jaxb.StringConstraintDeclType;
import com.beltavia.core.domain.jaxb.StringEnumType;

import java.util.List;

/**
 * Merges the enumeration settings (resource, filters, priorities, factory) of two string
 * constraints that both have an enumeration. Values and params are handled by the callers.
 */
final class StringConstraintMerger {

	private StringConstraintMerger() {
	}

	/**
	 * The settings the other (importing or extending) constraints make replace those of target.
	 */
	static void merge(StringConstraints target, StringConstraints with) {
		copy(with.getEnumeration(), target.getEnumeration(), true);
	}

	/**
	 * The declared constraint set fills in the settings the entity's own enumeration leaves open.
	 */
	static void mergeEnumeration(StringConstraints target, StringConstraintDeclType decl) {
		copy(decl.getEnumeration(), target.getEnumeration(), false);
	}

	private static void copy(StringEnumType from, StringEnumType to, boolean override) {
		if (from.getResourceId() != null && (override || to.getResourceId() == null)) {
			to.setResourceId(from.getResourceId());
		}
		if (from.getFactoryId() != null && (override || to.getFactoryId() == null)) {
			to.setFactoryId(from.getFactoryId());
		}
		replace(from.getValueFilters(), to.getValueFilters(), override);
		replace(from.getPriorities(), to.getPriorities(), override);
	}

	private static <T> void replace(List<T> from, List<T> to, boolean override) {
		if (!from.isEmpty() && (override || to.isEmpty())) {
			to.clear();
			to.addAll(from);
		}
	}
}
