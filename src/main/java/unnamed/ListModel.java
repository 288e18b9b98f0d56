package unnamed;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A processor parameter made of parts. As a list it stands for a list entity, the one its bound
 * parts lie in: its items are the entries of that list and its parts are read and written in an
 * entry's scope. As a composite its one item is the scope of the calculation.
 */
public class ListModel implements ProcessorDescriptor {

	private final AbstractRule rule;

	private final ArgumentDefinition argument;

	private final boolean list;

	private final Map<ArgumentDefinition, List<ProcessorDescriptor>> parts = new LinkedHashMap<ArgumentDefinition, List<ProcessorDescriptor>>();

	/** the list entity, or null for a composite or a list with no bound part. */
	private ReportTable array;

	ListModel(AbstractRule rule, ArgumentDefinition arg, List<ProcessorDescriptor> given, boolean list) {
		this.rule = rule;
		this.argument = arg;
		this.list = list;
		for (ProcessorDescriptor part : given) {
			List<ProcessorDescriptor> same = parts.get(part.getArgument());
			if (same == null) {
				parts.put(part.getArgument(), same = new ArrayList<ProcessorDescriptor>());
			}
			same.add(part);
			if (list && array == null && part.isBound()) {
				FunctionDefinition owner = part.asData().getElement().getParent();
				while (owner != null && !owner.isArrayEntity()) {
					owner = owner.getParent();
				}
				array = (ReportTable) owner;
			}
		}
		if (array != null && array.getDependencySpace() != null && arg.getNature().isRead()) {
			array.getDependencySpace().addDependant(new DependencyListener() {
				@Override
				public void onPropagated(Object source, CalculationContext ctx, Scoped event) {
					if (!ctx.isEntered(processingKey())) {
						ListModel.this.rule.fire(ListModel.this, null, ctx, event);
					}
				}
			});
		}
	}

	private String processingKey() {
		return rule.getLabel() + ":" + argument;
	}

	/**
	 * The calculation at the scope that holds the list's entries, an ancestor of (or the same as)
	 * the scope of ctx.
	 */
	private CalculationContext owner(CalculationContext ctx) {
		return ctx.forItem(ctx.getScopeId().truncate(array.getScopeDepth() - 1));
	}

	@Override
	public ArgumentDefinition getArgument() {
		return argument;
	}

	@Override
	public int index() {
		return rule.positionOf(this);
	}

	/**
	 * The items.
	 */
	@Override
	public Object getValue(CalculationContext ctx) {
		return getItems(ctx);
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
		return array != null;
	}

	@Override
	public boolean hasWriter() {
		return false;
	}

	@Override
	public DataItem getWriter() {
		return null;
	}

	/**
	 * The list entity.
	 */
	public ReportTable getConstraint() {
		return array;
	}

	int positionOf(ProcessorDescriptor part) {
		return positionIn(parts, part);
	}

	/**
	 * The position of a parameter among those given for its argument, looking into the lists too;
	 * -1 when not given.
	 */
	static int positionIn(Map<ArgumentDefinition, List<ProcessorDescriptor>> given, ProcessorDescriptor param) {
		for (List<ProcessorDescriptor> same : given.values()) {
			for (int i = 0; i < same.size(); i++) {
				ProcessorDescriptor candidate = same.get(i);
				if (candidate == param) {
					return i;
				}
				int inner = candidate instanceof ListModel ? ((ListModel) candidate).positionOf(param) : -1;
				if (inner >= 0) {
					return inner;
				}
			}
		}
		return -1;
	}

	/*
	 * Items
	 */

	public List<Item> getItems(CalculationContext ctx) {
		if (!list) {
			return Collections.singletonList(ctx.getScopeId());
		}
		return array != null ? array.getElementScopes(owner(ctx)) : Collections.<Item> emptyList();
	}

	public int size(CalculationContext ctx) {
		return getItems(ctx).size();
	}

	public int indexOf(CalculationContext ctx, Item item) {
		return getItems(ctx).indexOf(item);
	}

	/**
	 * The calculation at the scope of the item at the index.
	 */
	public CalculationContext itemContext(CalculationContext ctx, int index) {
		return ctx.forItem(getItems(ctx).get(index));
	}

	/**
	 * An element that holds none of the relevant values.
	 */
	public boolean isReusable(CalculationContext ctx, CalculationContext element) {
		for (List<ProcessorDescriptor> same : parts.values()) {
			for (ProcessorDescriptor part : same) {
				if (part.isData() && part.asData().isRelevant() && part.getValue(element) != null) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * Inserts a new entry.
	 * 
	 * @return the new entry's scope, or null when none was inserted
	 */
	public Item addItem(CalculationContext ctx, int index, ChangeSource source) {
		ctx.enter(processingKey());
		try {
			return array.insertNewElementScope(owner(ctx), index, source);
		} finally {
			ctx.leave(processingKey());
		}
	}

	/**
	 * Puts an existing scope into the list at the index; with replace, it takes the place of the
	 * entry there.
	 */
	public boolean setItem(CalculationContext ctx, int index, Item item, ChangeSource source, boolean replace) {
		ctx.enter(processingKey());
		try {
			CalculationContext owner = owner(ctx);
			if (replace) {
				array.removeElementScope(owner, index, source);
			}
			return array.insertElementScope(owner, index, item, source);
		} finally {
			ctx.leave(processingKey());
		}
	}

	public boolean setItemIndex(CalculationContext ctx, Item item, int index, ChangeSource source) {
		ctx.enter(processingKey());
		try {
			return array.moveElementScope(owner(ctx), item, index, source);
		} finally {
			ctx.leave(processingKey());
		}
	}

	public void removeItem(CalculationContext ctx, int index, ChangeSource source) {
		ctx.enter(processingKey());
		try {
			array.removeElementScope(owner(ctx), index, source);
		} finally {
			ctx.leave(processingKey());
		}
	}

	public void removeItem(CalculationContext ctx, Item item, ChangeSource source) {
		ctx.enter(processingKey());
		try {
			array.removeElementScope(owner(ctx), item, source);
		} finally {
			ctx.leave(processingKey());
		}
	}

	/*
	 * Parts
	 */

	public int countOf(ArgumentDefinition arg) {
		List<ProcessorDescriptor> same = parts.get(arg);
		return same != null ? same.size() : 0;
	}

	public ProcessorDescriptor descriptorAt(ArgumentDefinition arg, int index) {
		List<ProcessorDescriptor> same = parts.get(arg);
		if (same == null) {
			throw new IllegalArgumentException(arg + " is not given in " + argument);
		}
		return same.get(index);
	}

	public DataItem dataAt(ArgumentDefinition arg, int index) {
		return descriptorAt(arg, index).asData();
	}

	public DataItem getDataItem(ArgumentDefinition arg) {
		return dataAt(arg, 0);
	}

	/**
	 * The value of the part in the item ctx is at; null when the part is not given.
	 */
	public Object valueOf(CalculationContext ctx, ArgumentDefinition arg) {
		return countOf(arg) > 0 ? descriptorAt(arg, 0).getValue(ctx) : null;
	}

	public String getString(CalculationContext ctx, ArgumentDefinition arg) {
		return (String) valueOf(ctx, arg);
	}

	public BigDecimal getBigDecimal(CalculationContext ctx, ArgumentDefinition arg) {
		return (BigDecimal) valueOf(ctx, arg);
	}

	public Boolean getBoolean(CalculationContext ctx, ArgumentDefinition arg) {
		return (Boolean) valueOf(ctx, arg);
	}

	public Date getDate(CalculationContext ctx, ArgumentDefinition arg) {
		return (Date) valueOf(ctx, arg);
	}

	/**
	 * @return whether the value changed
	 */
	public boolean setValue(CalculationContext ctx, ArgumentDefinition arg, Object value, ChangeSource source) {
		return getDataItem(arg).setValue(ctx, value, source);
	}

	@Override
	public String toString() {
		return argument + (list ? "[]" : "") + parts.values();
	}
}
