package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of a string entity taken from the values of another entity in the scopes a domain
 * path reaches (e.g. the names entered in a list). The params are evaluated in each of those scopes
 * and become the arguments of the value's entry.
 */
public class EnumerationValueSource implements EnumerationOwner, ScopeDependencies {

	private final String name;

	private final GlobalsReference values;

	private final List<FunctionParameter> params = new ArrayList<FunctionParameter>();

	private final DependencySpace dependencySpace = new DependencySpaceImpl();

	public EnumerationValueSource(String name, GlobalsReference values) {
		this.name = name;
		this.values = values;
		if (values.getTarget() instanceof DependencySpaceOwner) {
			((DependencySpaceOwner) values.getTarget()).getDependencySpace().addDependant(new DependencyListener() {
				@Override
				public void onPropagated(Object changed, CalculationContext ctx, Scoped event) {
					dependencySpace.propagate(EnumerationValueSource.this, ctx, event);
				}
			});
		}
	}

	public void addParam(FunctionParameter param) {
		params.add(param);
	}

	@Override
	public boolean hasEnumeration() {
		return true;
	}

	@Override
	public DependencySpace getDependencySpace() {
		return dependencySpace;
	}

	@Override
	public EnumerationData getEnumerationData(CalculationContext ctx) {
		List<EnumerationEntry> entries = new ArrayList<EnumerationEntry>();
		for (Item scope : values.getScopeIds(ctx)) {
			CalculationContext valueContext = ctx.forItem(scope);
			Object value = values.getTarget() instanceof BaseEntityType
					? ((BaseEntityType) values.getTarget()).getValue(valueContext) : null;
			if (value == null) {
				continue;
			}
			Object[] args = new Object[params.size()];
			for (int i = 0; i < args.length; i++) {
				args[i] = params.get(i).evaluate(valueContext);
			}
			entries.add(EnumerationDataImpl.entry(value, args));
		}
		return EnumerationDataImpl.ofEntries(name, entries);
	}

	@Override
	public List<?> getEnumerationValues(CalculationContext ctx) {
		return getEnumerationData(ctx).getValues();
	}

	@Override
	public List<Item> getReferencedScopes(CalculationContext ctx) {
		return values.getScopeIds(ctx);
	}

	@Override
	public List<Item> getDependentScopes(CalculationContext ctx) {
		return values.getRelatedScopeIds(ctx);
	}
}
