package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The values of a string entity taken from a declared enumeration: a value with a filter is
 * offered only while its filter expression is true, and the values named as priorities come first,
 * in their order.
 */
public class EnumerationResourceSource implements EnumerationOwner {

	private final EnumerationData resource;

	private final Map<String, FunctionParameter> filters = new LinkedHashMap<String, FunctionParameter>();

	private final List<String> priorities = new ArrayList<String>();

	private DependencySpace dependencySpace;

	public EnumerationResourceSource(EnumerationData resource) {
		this.resource = resource;
	}

	public void addValueFilter(String value, FunctionParameter filter) {
		filters.put(value, filter);
		if (filter != null) {
			filter.getDependencySpace().addDependant(new DependencyListener() {
				@Override
				public void onPropagated(Object changed, CalculationContext ctx, Scoped event) {
					getDependencySpace().propagate(EnumerationResourceSource.this, ctx, event);
				}
			});
		}
	}

	public void addPriority(String value) {
		priorities.add(value);
	}

	/**
	 * The values change with the calculation only when filters apply.
	 */
	@Override
	public boolean hasEnumeration() {
		return !filters.isEmpty();
	}

	@Override
	public DependencySpace getDependencySpace() {
		if (dependencySpace == null) {
			dependencySpace = new DependencySpaceImpl();
		}
		return dependencySpace;
	}

	@Override
	public EnumerationData getEnumerationData(CalculationContext ctx) {
		List<EnumerationEntry> entries = new ArrayList<EnumerationEntry>();
		for (String priority : priorities) {
			for (EnumerationEntry entry : resource.getEntries()) {
				if (priority.equals(String.valueOf(entry.getValue())) && isOffered(ctx, entry)) {
					entries.add(entry);
				}
			}
		}
		for (EnumerationEntry entry : resource.getEntries()) {
			if (!priorities.contains(String.valueOf(entry.getValue())) && isOffered(ctx, entry)) {
				entries.add(entry);
			}
		}
		return EnumerationDataImpl.ofEntries(resource.getName(), entries);
	}

	@Override
	public List<?> getEnumerationValues(CalculationContext ctx) {
		return getEnumerationData(ctx).getValues();
	}

	private boolean isOffered(CalculationContext ctx, EnumerationEntry entry) {
		FunctionParameter filter = filters.get(String.valueOf(entry.getValue()));
		return filter == null || Boolean.TRUE.equals(filter.evaluate(ctx));
	}
}
