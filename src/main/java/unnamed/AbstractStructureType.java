package unnamed;

import com.beltavia.core.domain.jaxb.AbstractScopeType;
import com.beltavia.core.domain.jaxb.ImplementationType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Behaviour of the entities that contain others: structures and lists. A structure's children live
 * in the scope the structure lives in, under their paths below it (getScopeKey); a list's children
 * live in the element scope of each entry (the list's data item in its scope is the ordered list of
 * those element scopes).
 */
@XmlTransient
public abstract class AbstractStructureType extends AbstractScopeType implements FunctionDefinition, GlobalsInterface {

	private static final long serialVersionUID = 1L;

	public List<BaseIdentifiedType> getChildren() {
		return getStandardElementChoice();
	}

	@Override
	public ModelEntity getChild(String id) {
		for (BaseIdentifiedType child : getChildren()) {
			if (id.equals(child.getId()) && child instanceof ModelEntity) {
				return (ModelEntity) child;
			}
		}
		return null;
	}

	@Override
	public DomainNode findNode(int position, String[] path) {
		if (position < path.length) {
			ModelEntity child = getChild(path[position]);
			if (child instanceof DomainNode) {
				return position + 1 < path.length ? ((DomainNode) child).findNode(position + 1, path) : (DomainNode) child;
			}
		}
		return null;
	}

	/**
	 * Also merges the children: a child of the other entity merges into ours with the same id, or
	 * is added.
	 */
	@Override
	public void mergeIn(MergeContext context, Object other) {
		super.mergeIn(context, other);
		if (other instanceof AbstractStructureType) {
			MergeUtil.mergeInto(context, getChildren(), ((AbstractStructureType) other).getChildren());
		}
	}

	@Override
	public void initializeHierarchy(FunctionDefinition parent) {
		super.initializeHierarchy(parent);
		for (BaseIdentifiedType implemented : getImplementedInterfaces()) {
			implemented.initializeHierarchy(this);
		}
		for (BaseIdentifiedType child : getChildren()) {
			child.initializeHierarchy(this);
		}
	}

	@Override
	public void setDomainContext(ConfigContext ctx) {
		super.setDomainContext(ctx);
		for (BaseIdentifiedType child : getChildren()) {
			child.setDomainContext(ctx);
		}
		// the items of the implemented interfaces are expressions in the scope of this entity
		for (ImplementationType implemented : getImplementedInterfaces()) {
			for (ImplementationItemDeclType item : implemented.getItems()) {
				try {
					item.parse(ctx, null, this);
				} catch (java.text.ParseException e) {
					Logger.getLogger(AbstractStructureType.class.getName()).log(java.util.logging.Level.SEVERE,
							getPath() + ": invalid item " + item.getName(), e);
				}
			}
		}
	}

	@Override
	public int getScopeDepth() {
		return super.getScopeDepth() + (isArrayEntity() ? 1 : 0);
	}

	/*
	 * Element scopes. A structure has one, the scope it is evaluated in; lists override these.
	 */

	@Override
	public Item getElementScope(CalculationContext ctx, int index) {
		return index == 0 ? ctx.getScopeId() : null;
	}

	@Override
	public List<Item> getElementScopes(CalculationContext ctx) {
		return Collections.singletonList(ctx.getScopeId());
	}

	@Override
	public int getElementIndex(CalculationContext ctx, Item id) {
		return ctx.getScopeId().equals(id) ? 0 : -1;
	}

	@Override
	public Item verifyScopeId(Item id) throws IllegalArgumentException {
		if (id == null) {
			throw new IllegalArgumentException("No scope given for " + getPath());
		}
		return id;
	}

	@Override
	public Object eval(CalculationContext ctx) {
		return null;
	}

	@Override
	public Object eval(CalculationContext ctx, String id) {
		ModelEntity child = getChild(id);
		if (child instanceof BaseEntityType) {
			return ((BaseEntityType) child).getValue(ctx);
		}
		return child instanceof FunctionDefinition ? ((FunctionDefinition) child).eval(ctx) : null;
	}

	/**
	 * An item of an interface the entity implements, else the value of its child of that id.
	 */
	@Override
	public Object getItemValue(String key, CalculationContext ctx) {
		for (ImplementationType implemented : getImplementedInterfaces()) {
			for (ImplementationItemDeclType item : implemented.getItems()) {
				if (key.equals(item.getName())) {
					return item.eval(ctx);
				}
			}
		}
		return eval(ctx, key);
	}

	@Override
	public boolean isEmpty(CalculationContext ctx) {
		if (isArrayEntity()) {
			return getElementScopes(ctx).isEmpty();
		}
		for (BaseIdentifiedType child : getChildren()) {
			if (child instanceof AbstractChildType && !((AbstractChildType) child).isEmpty(ctx)) {
				return false;
			}
		}
		return true;
	}

	/*
	 * Life cycle
	 */

	@Override
	protected void ensureScopes(CalculationContext ctx) {
		ensureElementScopes(ctx);
	}

	@Override
	protected void initialize(CalculationContext ctx) {
		updateActive(ctx);
		updateEnabled(ctx);
		if (!isArrayEntity()) {
			initializeElement(ctx, ctx, true);
		}
	}

	@Override
	protected void upgrade(CalculationContext ctx) {
		if (!isArrayEntity()) {
			upgradeElement(ctx, ctx, false);
		}
	}

	@Override
	protected void clearScope(CalculationContext ctx) {
		for (BaseIdentifiedType child : getChildren()) {
			child.clearScope(ctx);
		}
	}

	/**
	 * Makes the children's scopes in an element scope.
	 */
	protected void ensureElementScopes(CalculationContext elementContext) {
		for (BaseIdentifiedType child : getChildren()) {
			child.ensureScopes(elementContext);
		}
	}

	/**
	 * Initializes the children in an element scope.
	 */
	public void initializeElement(CalculationContext owner, CalculationContext elementContext, boolean create) {
		for (BaseIdentifiedType child : getChildren()) {
			child.initialize(elementContext);
		}
	}

	/**
	 * Upgrades the children in an element scope.
	 */
	public void upgradeElement(CalculationContext owner, CalculationContext elementContext, boolean create) {
		for (BaseIdentifiedType child : getChildren()) {
			child.upgrade(elementContext);
		}
	}

	@Override
	public boolean updateActive(CalculationContext ctx, boolean active, ChangeSource source) {
		if (super.updateActive(ctx, active, source)) {
			if (!isArrayEntity()) {
				for (BaseIdentifiedType child : getChildren()) {
					if (child instanceof DataNode) {
						((DataNode) child).updateActive(ctx);
					}
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean updateEnabled(CalculationContext ctx, boolean enabled, ChangeSource source) {
		if (super.updateEnabled(ctx, enabled, source)) {
			if (!isArrayEntity()) {
				for (BaseIdentifiedType child : getChildren()) {
					if (child instanceof DataNode) {
						((DataNode) child).updateEnabled(ctx);
					}
				}
			}
			return true;
		}
		return false;
	}

	/**
	 * Takes the data of scope from into scope owner: merges the children element scope by element
	 * scope.
	 */
	public void mergeScopes(CalculationContext owner, CalculationContext from) {
		if (!isArrayEntity()) {
			mergeElementScopes(owner, from);
		}
	}

	protected void mergeElementScopes(CalculationContext owner, CalculationContext from) {
		List<Item> targets = getElementScopes(owner);
		List<Item> sources = getElementScopes(from);
		for (int i = 0; i < targets.size() && i < sources.size(); i++) {
			CalculationContext target = owner.forItem(targets.get(i));
			CalculationContext source = from.forItem(sources.get(i));
			for (BaseIdentifiedType child : getChildren()) {
				if (child instanceof AbstractStructureType) {
					((AbstractStructureType) child).mergeScopes(target, source);
				} else if (child instanceof BaseEntityType) {
					((BaseEntityType) child).mergeValue(target, source);
				}
			}
		}
	}

	/*
	 * The list data: the ordered element scopes of this entity in a scope.
	 */

	protected ItemList getDataItem(CalculationContext ctx) {
		if (!ctx.getScope().hasData(getScopeKey())) {
			initializeDataItem(ctx, ctx.getItemFactory());
		}
		return ctx.getScope().getData(getScopeKey());
	}

	protected void initializeDataItem(CalculationContext ctx, ItemFactory dataFactory) {
		ItemList data = dataFactory.createList();
		if (data instanceof ListItemValue) {
			((ListItemValue) data).setEntityPath(getPath());
		}
		ctx.getScope().setData(getScopeKey(), data);
	}

	/**
	 * A new scope below the scope of ctx, for a new element.
	 */
	protected ItemScope createElementScope(CalculationContext ctx) {
		return ctx.getItemReference().createScope(ctx.getScopeId());
	}

	/**
	 * Removes the element at index with its children's data.
	 */
	protected void clearElementScope(CalculationContext ctx, int index, ChangeSource source) {
		ItemList data = getDataItem(ctx);
		Item id = data.get(index);
		CalculationContext elementContext = ctx.forItem(id);
		for (BaseIdentifiedType child : new ArrayList<BaseIdentifiedType>(getChildren())) {
			child.clearScope(elementContext);
		}
		if (data.remove(id)) {
			getDependencySpace().propagate(this, ctx, new ScopedChange(ChangeKind.REMOVED, source, id, index));
			publishScopeUpdate(ctx, new ScopeUpdate(id, ScopeUpdateType.REMOVE, index));
		}
	}

	protected void publishScopeUpdate(CalculationContext ctx, ScopeUpdate update) {
		ctx.publishScopeUpdate(this, update);
	}

	protected void logIllegalContext(Logger logger, Class<?> type, String method, CalculationContext ctx) {
		logger.warning(type.getSimpleName() + "." + method + ": " + getPath() + " has no data in scope " + ctx.getScopeId());
	}
}
