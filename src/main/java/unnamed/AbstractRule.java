package unnamed;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * A processor of the model that reacts to changes of its parameters. A rule is told
 * <ul>
 * <li>when it is initialized and when the model's state changes: with no bound context;
 * <li>when a parameter it reads changes: with the parameter bound in a context at the scope of
 * the change, once for each scope of the rule that the parameter's path reaches from there.
 * </ul>
 * The rejections the rule records in the bound context are published as events of the parameter's
 * field.
 */
public abstract class AbstractRule implements GenericProcessor {

	private String id;

	private String label;

	/** the rule's processing priority as the model gives it; null for the default. */
	private Integer priority;

	private final Map<ArgumentDefinition, List<ProcessorDescriptor>> params = new LinkedHashMap<ArgumentDefinition, List<ProcessorDescriptor>>();

	/**
	 * @param ctx
	 *            the parameter that changed, bound at the scope of the change; null when the rule
	 *            is initialized or the model's state changed
	 * @param calc
	 *            the calculation at the rule's scope
	 */
	protected abstract void process(CalcContext ctx, CalculationContext calc, Scoped event);

	/**
	 * @throws IllegalArgumentException
	 *             when the rule takes no argument of that name
	 */
	protected abstract ArgumentDefinition parseArgument(String name) throws IllegalArgumentException;

	/*
	 * GenericProcessor
	 */

	@Override
	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setLabel(String label) {
		this.label = label;
	}

	String getLabel() {
		return label;
	}

	/**
	 * The rules of each model: a change of the model runs them in the order of their priority, the
	 * lowest first and those without one last, else in the order they were configured.
	 */
	private static final Map<DependencySpace, List<AbstractRule>> RULES = new WeakHashMap<DependencySpace, List<AbstractRule>>();

	@Override
	public void configure(ConfigContext ctx) {
		if (ctx.getModel() instanceof DependencySpaceOwner && ((DependencySpaceOwner) ctx.getModel()).getDependencySpace() != null) {
			DependencySpace space = ((DependencySpaceOwner) ctx.getModel()).getDependencySpace();
			synchronized (RULES) {
				if (!RULES.containsKey(space)) {
					final List<AbstractRule> rules = new ArrayList<AbstractRule>();
					RULES.put(space, rules);
					space.addDependant(new DependencyListener() {
						@Override
						public void onPropagated(Object source, CalculationContext calc, Scoped event) {
							List<AbstractRule> ordered = new ArrayList<AbstractRule>(rules);
							ordered.sort(Comparator.comparing((AbstractRule rule) -> rule.priority, Comparator.nullsLast(Comparator.naturalOrder())));
							for (AbstractRule rule : ordered) {
								rule.process(null, calc, event);
							}
						}
					});
				}
				RULES.get(space).add(this);
			}
		}
	}

	/**
	 * A path to a field of the model becomes a parameter bound to the field; any other expression
	 * a value read from it.
	 */
	@Override
	public ProcessorDescriptor createParam(String name, FunctionParameter value, List<String> flags) throws ParseException {
		ArgumentDefinition arg = argument(name);
		if (value instanceof GlobalsReference && ((GlobalsReference) value).getTarget() instanceof ConstrainedEntity) {
			ModelParameter param = new ModelParameter(this, arg, (GlobalsReference) value, name);
			param.flags.addAll(flags);
			return param;
		}
		return new ValueParameter(arg, value);
	}

	@Override
	public ProcessorDescriptor createParam(String name, List<ProcessorDescriptor> parts, boolean list) throws ParseException {
		return new ListModel(this, argument(name), parts, list);
	}

	private ArgumentDefinition argument(String name) throws ParseException {
		try {
			return parseArgument(name);
		} catch (IllegalArgumentException e) {
			throw new ParseException(describe() + ": " + e.getMessage(), 0);
		}
	}

	@Override
	public void addParam(ProcessorDescriptor param) {
		List<ProcessorDescriptor> same = params.get(param.getArgument());
		if (same == null) {
			params.put(param.getArgument(), same = new ArrayList<ProcessorDescriptor>());
		}
		same.add(param);
	}

	/**
	 * A rule has no scopes of its own.
	 */
	@Override
	public void ensureScopes(CalculationContext ctx) {
	}

	@Override
	public void initialize(CalculationContext ctx) {
		process(null, ctx, ScopedFlags.ALL);
	}

	@Override
	public void upgrade(CalculationContext ctx) {
	}

	/**
	 * Hands the change of a parameter to the rule.
	 * 
	 * @param reference
	 *            the parameter's path; null when the change is in the rule's scope
	 */
	void fire(ProcessorDescriptor param, GlobalsReference reference, CalculationContext ctx, Scoped event) {
		List<Item> scopes = reference != null ? reference.getRelatedScopeIds(ctx) : Collections.singletonList(ctx.getScopeId());
		for (Item scope : scopes) {
			BoundProcessingContext bound = new BoundProcessingContext(param, ctx);
			process(bound, ctx.forItem(scope), event);
			Object field = param.isData() ? param.asData().getElement() : null;
			for (ChangeRejection rejection : bound.getRejections()) {
				ctx.publishEvent(field instanceof ModelEntity ? (ModelEntity) field : null, rejection);
			}
		}
	}

	/**
	 * The position of a parameter among those given for its argument (in its list, for a part).
	 */
	int positionOf(ProcessorDescriptor param) {
		return ListModel.positionIn(params, param);
	}

	/*
	 * Access to the parameters
	 */

	/**
	 * How many parameters are given for the argument.
	 */
	protected int count(ArgumentDefinition arg) {
		List<ProcessorDescriptor> same = params.get(arg);
		return same != null ? same.size() : 0;
	}

	protected ProcessorDescriptor getDescriptor(ArgumentDefinition arg, int index) {
		List<ProcessorDescriptor> same = params.get(arg);
		if (same == null) {
			throw new IllegalArgumentException(arg + " is not given in " + describe());
		}
		return same.get(index);
	}

	protected DataItem itemAt(ArgumentDefinition arg, int index) {
		return getDescriptor(arg, index).asData();
	}

	protected DataItem item(ArgumentDefinition arg) {
		return itemAt(arg, 0);
	}

	protected ListModel getList(ArgumentDefinition arg) {
		return getList(arg, 0);
	}

	protected ListModel getList(ArgumentDefinition arg, int index) {
		return (ListModel) getDescriptor(arg, index);
	}

	/**
	 * The value of the (first) parameter of the argument; null when none is given.
	 */
	protected Object getValue(CalculationContext ctx, ArgumentDefinition arg) {
		return count(arg) > 0 ? getDescriptor(arg, 0).getValue(ctx) : null;
	}

	protected Boolean getBoolean(CalculationContext ctx, ArgumentDefinition arg) {
		return (Boolean) getValue(ctx, arg);
	}

	protected BigDecimal getDecimal(CalculationContext ctx, ArgumentDefinition arg) {
		return (BigDecimal) getValue(ctx, arg);
	}

	protected BigDecimal getBigDecimal(CalculationContext ctx, ArgumentDefinition arg) {
		return getDecimal(ctx, arg);
	}

	protected String getString(CalculationContext ctx, ArgumentDefinition arg) {
		return (String) getValue(ctx, arg);
	}

	protected Date getDate(CalculationContext ctx, ArgumentDefinition arg) {
		return (Date) getValue(ctx, arg);
	}

	/**
	 * Writes the (first) parameter of the argument; nothing when none is given or it cannot be
	 * written.
	 * 
	 * @return whether the value changed
	 */
	protected boolean setValue(CalculationContext ctx, ArgumentDefinition arg, Object value) {
		DataItem writer = count(arg) > 0 ? getDescriptor(arg, 0).getWriter() : null;
		return writer != null && writer.setValue(ctx, value, ChangeSource.MODEL);
	}

	protected void applyPriority(CalculationContext ctx, int priority) {
		this.priority = Integer.valueOf(priority);
	}

	/**
	 * Drops a priority given before.
	 */
	protected void applyDefaultPriority(CalculationContext ctx) {
		this.priority = null;
	}

	/**
	 * Lets the calculation process the changes queued so far.
	 */
	protected void refresh(CalculationContext ctx) {
		ctx.flush();
	}

	protected String describe() {
		return getClass().getSimpleName() + "[" + label + (id != null ? ", id=" + id : "") + ", " + params.values() + "]";
	}

	/**
	 * A parameter given by an expression that is not a path to a field: read only.
	 */
	private final class ValueParameter implements ProcessorDescriptor {

		private final ArgumentDefinition argument;

		private final FunctionParameter expression;

		ValueParameter(ArgumentDefinition argument, FunctionParameter expression) {
			this.argument = argument;
			this.expression = expression;
			if (expression != null && expression.getDependencySpace() != null && argument.getNature().isRead()) {
				expression.getDependencySpace().addDependant(new DependencyListener() {
					@Override
					public void onPropagated(Object source, CalculationContext ctx, Scoped event) {
						fire(ValueParameter.this, null, ctx, event);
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
			return positionOf(this);
		}

		/**
		 * null when the expression could not be parsed.
		 */
		@Override
		public Object getValue(CalculationContext ctx) {
			return expression != null ? expression.evaluate(ctx) : null;
		}

		@Override
		public boolean isData() {
			return false;
		}

		@Override
		public DataItem asData() {
			return null;
		}

		@Override
		public boolean isBound() {
			return false;
		}

		@Override
		public boolean hasWriter() {
			return false;
		}

		@Override
		public DataItem getWriter() {
			return null;
		}

		@Override
		public String toString() {
			return argument + "=" + expression;
		}
	}
}
