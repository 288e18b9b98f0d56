package unnamed;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A processor parameter bound to a field of the model through a resolved path. A parameter the
 * processor reads hands the field's changes to the processor, except those the processor causes
 * itself while it writes the parameter (see {@link #processingKey()}).
 */
abstract class ParameterBase<T extends ConstrainedEntity> implements ProcessorDescriptor {

	private final AbstractRule rule;

	private final ArgumentDefinition argument;

	private final GlobalsReference globalsRef;

	private final String id;

	/** the field the path resolves to. */
	protected final T element;

	/** the markers the model gives the parameter. */
	final Set<String> flags = new HashSet<String>();

	@SuppressWarnings("unchecked")
	ParameterBase(AbstractRule rule, ArgumentDefinition arg, GlobalsReference globalsRef, String id) {
		this.rule = rule;
		this.argument = arg;
		this.globalsRef = globalsRef;
		this.id = id;
		this.element = (T) globalsRef.getTarget();
		if (arg.getNature().isRead() && element != null && element.getDependencySpace() != null) {
			element.getDependencySpace().addDependant(new DependencyListener() {
				@Override
				public void onPropagated(Object source, CalculationContext ctx, Scoped event) {
					if (!ctx.isEntered(processingKey())) {
						ParameterBase.this.rule.fire(ParameterBase.this, ParameterBase.this.globalsRef, ctx, event);
					}
				}
			});
		}
	}

	@Override
	public ArgumentDefinition getArgument() {
		return argument;
	}

	@Override
	public int index() {
		return rule.positionOf(this);
	}

	@Override
	public boolean isBound() {
		return element != null;
	}

	@Override
	public boolean hasWriter() {
		return argument.getNature() != ArgumentNature.INPUT;
	}

	@Override
	public DataItem getWriter() {
		return hasWriter() ? asData() : null;
	}

	public boolean hasFlag(String flag) {
		return flags.contains(flag);
	}

	/**
	 * The key the calculation marks while the processor writes this parameter.
	 */
	String processingKey() {
		return rule.getLabel() + ":" + id;
	}

	/**
	 * A global path reaches its field in the calculation's own scope; any other path must reach
	 * exactly one scope.
	 */
	public CalculationContext targetContext(CalculationContext ctx) {
		if (globalsRef.isGlobal()) {
			return ctx;
		}
		List<Item> scopes = globalsRef.getScopeIds(ctx);
		return scopes.size() == 1 ? ctx.forItem(scopes.get(0)) : null;
	}

	public boolean isWritable(CalculationContext ctx) {
		CalculationContext target = targetContext(ctx);
		return hasWriter() && target != null && element.isEnabled(target);
	}

	Object readValue(CalculationContext ctx) {
		CalculationContext target = targetContext(ctx);
		return target != null ? element.getValue(target) : null;
	}

	Object readKeyedValue(CalculationContext ctx, String key) {
		CalculationContext target = targetContext(ctx);
		return target != null ? element.getValue(target, key) : null;
	}

	@Override
	public String toString() {
		return id + "=" + globalsRef;
	}
}
