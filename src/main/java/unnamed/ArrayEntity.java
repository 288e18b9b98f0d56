/*
 * Maintains an ordered list of element scope ids for an array node, held in the data item from
 * getDataItem, and keeps that list consistent with the item reference. Insert, move and remove
 * operations edit the list, then report the change twice: a ScopedChange propagated through the
 * dependency space and a ScopeUpdate passed to publishScopeUpdate. User-sourced edits are refused
 * where they would displace a fixed entry, and a configured minimum size is enforced by both
 * ensureScopes and removal. Each element's active and enabled flags are the array's own flag ANDed
 * with optional entry constraint expressions, and changes cascade to the array's children.
 */
package unnamed;

import com.beltavia.core.domain.jaxb.ArrayType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Logger;

/**
 * Lookups by index or id read the list stored under getScopeKey in the context's own scope, so
 * they expect the array's context; element contexts come from ctx.forItem(id).
 */
public class ArrayEntity extends ArrayType implements ReportTable {
	
  private static final Logger LOGGER = Logger.getLogger(ArrayEntity.class.getName());

  /**
   * Inserts an existing id at index. A USER insert is refused when that slot holds a fixed entry;
   * index equal to size appends and skips the check, because the size test short-circuits before
   * get. Notification happens only if the list accepts the id.
   */
  @Override
	public boolean insertElementScope(CalculationContext ctx, int index, Item id, ChangeSource source) {
		ItemReference itemRef = ctx.getItemReference();
		ItemList arrayData = getDataItem(ctx);
		if (source == ChangeSource.USER && index < arrayData.size() && itemRef.getScope(arrayData.get(index)).isFixed()) {
			return false;
		}
		if (arrayData.insert(index, id)) {
			getDependencySpace().propagate(this, ctx, new ScopedChange(ChangeKind.ADDED, source, id, index));
			publishScopeUpdate(ctx, new ScopeUpdate(id, ScopeUpdateType.INSERT_BEFORE, index));
			return true;
		}
		return false;
	}

	/**
	 * Creates a fresh element scope, inserts its id and returns it, or returns null when a USER
	 * insert hits a fixed entry or the list rejects the id. The new element's nested scopes are
	 * ensured and it is initialized, with the array context as descriptor, before any
	 * notification.
	 */
	@Override
	public Item insertNewElementScope(CalculationContext ctx, int index, ChangeSource source) {
		ItemList arrayData = getDataItem(ctx);
		ItemReference itemRef = ctx.getItemReference();
		if (source == ChangeSource.USER && index < arrayData.size() && itemRef.getScope(arrayData.get(index)).isFixed()) {
			return null;
		} else {
			ItemScope element = createElementScope(ctx);
			Item elementId = element.getId();
			if (arrayData.insert(index, element.getId())) {
				CalculationContext enc = ctx.forItem(elementId);
				ensureElementScopes(enc);
				initializeElement(ctx, enc, true);
				// SILENT skips both notifications but the id is still returned.
				if (source != ChangeSource.SILENT) {
					getDependencySpace().propagate(this, ctx, new ScopedChange(ChangeKind.ADDED, source, elementId, index));
					publishScopeUpdate(ctx, new ScopeUpdate(elementId, ScopeUpdateType.INSERT_BEFORE, index));
				}
				return elementId;
			}
			return null;
		}
	}

	/**
	 * Moves id by the offset between index and its current position; an id at 1 moved to 4 calls
	 * moveBy(3). Returns false for an unknown id or for a USER move of, or onto, a fixed entry.
	 */
	@Override
	public boolean moveElementScope(CalculationContext ctx, Item id, int index, ChangeSource source) {
		int ix = getElementIndex(ctx, id);
		if (ix < 0) {
			// unknown move identifier.	        
			return false;
		}
		// An unchanged position counts as success and sends no notification.
		if (ix == index) {
			// src == target
			return true;
		}
		ItemList arrayData = getDataItem(ctx);
		ItemReference itemRef = ctx.getItemReference();
		ItemScope itemScope = itemRef.getScope(id);
		// the user may not move a fixed entry.
		if (source == ChangeSource.USER && itemScope.isFixed()) {
			return false;
		}
		// nor move an entry before a fixed entry.
		if (source == ChangeSource.USER && index < arrayData.size() && itemRef.getScope(arrayData.get(index)).isFixed()) {
			return false;
		}
		if (arrayData.moveBy(index - ix, id)) {
			// moved
			getDependencySpace().propagate(this, ctx, new ScopedChange(ChangeKind.MOVED, source, id, index));
			// The update carries both the new index and the old one.
			publishScopeUpdate(ctx, new ScopeUpdate(id, ScopeUpdateType.MOVE_BEFORE, index, ix));
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null after logging when the context's scope holds no list under getScopeKey.
	 */
	@Override
	public Item getElementScope(CalculationContext ctx, int index) {
		ItemScope child = ctx.getScope();
		if (child.hasData(getScopeKey())) {
			return child.getData(getScopeKey()).get(index);
		}
		logIllegalContext(LOGGER, getClass(), "getElementScope", ctx);
		return null;
	}

	/**
	 * Returns -1 both for an id absent from the list and, after logging, when the scope has no
	 * list; moveElementScope treats both as an unknown id.
	 */
	@Override
	public int getElementIndex(CalculationContext ctx, Item id) {
		ItemScope child = ctx.getScope();
		if (child.hasData(getScopeKey())) {
			return child.getData(getScopeKey()).indexOf(id);
		}
		logIllegalContext(LOGGER, getClass(), "getElementIndex", ctx);
		return -1;
	}

	/**
	 * Falls back to an empty list after logging, so callers that loop over the elements do nothing
	 * in a wrong context.
	 */
	@Override
	public List<Item> getElementScopes(CalculationContext ctx) {
		ItemScope child = ctx.getScope();
		if (child.hasData(getScopeKey())) {
			return child.getData(getScopeKey()).getItems();
		}
		logIllegalContext(LOGGER, getClass(), "getElementScopes", ctx);
		return Collections.emptyList();
	}

	/**
	 * Merges another ArrayEntity into this one at one deeper nesting level. Depth is raised and
	 * the source id pushed before the base merge, and depth is lowered again at the end. Any other
	 * source type only records an error.
	 */
	@Override
	public void mergeIn(MergeContext ctx, Object source) {
		if (source instanceof ArrayEntity) {
			ArrayEntity with = (ArrayEntity) source;
			ctx.setDepth(ctx.getDepth() + 1);
			ctx.pushPath(with.getId());
			super.mergeIn(ctx, source);
			// Each side that has a constraint set is also merged into the context's defaults: the
			// source first, then this entity.
			if (null != with.getConstraintSet()) {
				ctx.getDefaults().mergeIn(ctx, with);
			}
			if (null != this.getConstraintSet()) {
				ctx.getDefaults().mergeIn(ctx, this);
			}
			// A missing constraints object is created and takes the source's minimum size as it
			// is, even null; an existing one is overwritten only by a non-null value.
			if (with.getConstraints() != null) {
				if (null == this.getConstraints()) {
					this.setConstraints(new ArrayConstraints());
					this.getConstraints().setMinSize(with.getConstraints().getMinSize());
				} else {
					if (null != with.getConstraints().getMinSize()) {
						this.getConstraints().setMinSize(with.getConstraints().getMinSize());
					}
				}
			}
			// Entry constraints follow the same rule per flag: copied wholesale when absent here,
			// otherwise only non-null active and enable values replace ours.
			if (with.getEntryConstraints() != null) {
				if (null == this.getEntryConstraints()) {
					this.setEntryConstraints(new ArrayEntryConstraints());
					this.getEntryConstraints().setActive(with.getEntryConstraints().getActive());
					this.getEntryConstraints().setEnable(with.getEntryConstraints().getEnable());
				} else {
					if (null != with.getEntryConstraints().getActive()) {
						this.getEntryConstraints().setActive(with.getEntryConstraints().getActive());
					}
					if (null != with.getEntryConstraints().getEnable()) {
						this.getEntryConstraints().setEnable(with.getEntryConstraints().getEnable());
					}
				}
			}
			ctx.setDepth(ctx.getDepth() - 1);
		} else {
			ctx.addError(getMergeId(), ValidationMessage.error("incompatibel with " + source.getClass().getName()));
		}
	}

	/**
	 * The value of an array is the list of its element ids.
	 */
	@Override
	public Object eval(CalculationContext ctx) {
		return getElementScopes(ctx);
	}

	@Override
	protected void initializeDataItem(CalculationContext ctx, ItemFactory dataFactory) {
		super.initializeDataItem(ctx, dataFactory);
	}

	/**
	 * Minimum element count from the constraints, or 0 when none is configured.
	 */
	protected int getMinimumSize(CalculationContext ctx) {
		if (getConstraints() != null && getConstraints().getMinimumSize() != null) {
			return getConstraints().getMinimumSize();
		}
		return 0;
	}

	/**
	 * Repairs the id list against the item reference. Ids whose scope no longer exists are
	 * dropped, new scopes are appended until the minimum size is met, and then each element's
	 * nested scopes are ensured.
	 */
	@Override
	protected void ensureScopes(CalculationContext ctx) {
		// remove scopes with unknown identifiers
		List<Item> removeList = new ArrayList<Item>();
		ItemList arrayData = getDataItem(ctx);
		// Ids are collected first and removed afterwards, so removals do not shift positions under
		// the running index.
		for (int i = 0; i < arrayData.size(); i++) {
			Item elementId = arrayData.get(i);
			if (!ctx.getItemReference().containsScope(elementId)) {
				removeList.add(elementId);
			}
		}
		for (Item elementId : removeList) {
			arrayData.remove(elementId);
			LOGGER.warning("A missing scope '"+elementId+"' has been deleted.");
		}
		// ensure minimum
		for (int ix = arrayData.size(); ix < getMinimumSize(ctx); ix++) {
			// The padding entries are neither propagated nor published here.
			Item id = createElementScope(ctx).getId();
			arrayData.insert(ix, id);
		}
		for (Item id : getElementScopes(ctx)) {
			ensureElementScopes(ctx.forItem(id));
		}
	}

	/**
	 * Elements are initialized before the base initialization runs, each with the array context as
	 * descriptor.
	 */
	@Override
	protected void initialize(CalculationContext ctx) {
		// Initialize scope elements
		for (Item id : getDataItem(ctx).getItems()) {
			initializeElement(ctx, ctx.forItem(id), true);
		}
		super.initialize(ctx);
	}

	/**
	 * Runs the base element setup first, then derives the entry's enabled and active flags from
	 * the array's flags, narrowed by the entry constraint expressions when present.
	 */
	@Override
	public void initializeElement(CalculationContext desc, CalculationContext ctx, boolean create) {
		super.initializeElement(desc, ctx, create);
		ArrayEntryConstraints constraints = getEntryConstraints();
		if (constraints != null) {
			updateEntryEnabled(desc, ctx, isEnabled(desc) && constraints.evalEnabled(ctx));
			updateEntryActive(desc, ctx, isActive(desc) && constraints.evalActive(ctx));
		} else {
			updateEntryEnabled(desc, ctx, isEnabled(desc));
			updateEntryActive(desc, ctx, isActive(desc));
		}
	}

	/**
	 * Applies the same flag derivation as initializeElement, but before the base upgrade instead
	 * of after it.
	 */
	@Override
	public void upgradeElement(CalculationContext desc, CalculationContext ctx, boolean create) {
		ArrayEntryConstraints constraints = getEntryConstraints();
		if (constraints != null) {
			updateEntryEnabled(desc, ctx, isEnabled(desc) && constraints.evalEnabled(ctx));
			updateEntryActive(desc, ctx, isActive(desc) && constraints.evalActive(ctx));
		} else {
			updateEntryEnabled(desc, ctx, isEnabled(desc));
			updateEntryActive(desc, ctx, isActive(desc));
		}
		super.upgradeElement(desc, ctx, create);
	}

	/**
	 * Unlike initialize, the base upgrade runs before the elements are upgraded.
	 */
	@Override
	protected void upgrade(CalculationContext ctx) {
		super.upgrade(ctx);

		for (Item id : getDataItem(ctx).getItems()) {
			upgradeElement(ctx, ctx.forItem(id), true);
		}
	}

	/**
	 * Removes the element at ix through clearElementScope; an out-of-range index does nothing.
	 */
	@Override
	public void removeElementScope(CalculationContext desc, int ix, ChangeSource source) {
		ItemList array = getDataItem(desc);
		if (ix >= 0 && ix < array.size()) {
			// At or below the minimum, a new element is appended first: with minimum 2 and two
			// entries, the list grows to three before index ix is cleared.
			if (array.size() <= getMinimumSize(desc)) {
				// reinsert new element scope to prevent falling below the minimum size.
				insertNewElementScope(desc, array.size(), source);
			}
			clearElementScope(desc, ix, source);
		}
	}

	/**
	 * Resolves the id to an index and delegates; an unknown id does nothing.
	 */
	@Override
	public void removeElementScope(CalculationContext desc, Item id, ChangeSource source) {
		ItemList array = getDataItem(desc);
		int ix = array.indexOf(id);
		if (ix >= 0) {
			removeElementScope(desc, ix, source);
		}
	}

	/**
	 * Makes owner hold as many elements as from, appending new scopes at the end or removing from
	 * the tail, all as MODEL changes.
	 */
	protected void synchronizeSize(CalculationContext owner, CalculationContext from) {
		int scopes = getElementScopes(from).size();
		int elements = getElementScopes(owner).size();
		for (int ix = elements; ix < scopes; ix++) {
			insertNewElementScope(owner, ix, ChangeSource.MODEL);
		}
		// Each removal targets index scopes, the first surplus position; with 2 source elements
		// and 5 owned ones, index 2 is removed three times.
		for (int ix = scopes; ix < elements; ix++) {
			removeElementScope(owner, scopes, ChangeSource.MODEL);
		}
	}

	/**
	 * After the base merge, the non-empty side acts as source. When from has content, owner is
	 * resized to match it and its elements are merged; otherwise an enabled, non-empty owner goes
	 * through the same two steps with the roles swapped.
	 */
	@Override
	public void mergeScopes(CalculationContext owner, CalculationContext from) {
		super.mergeScopes(owner, from);
		if (!isEmpty(from)) {
			synchronizeSize(owner, from);
			mergeElementScopes(owner, from);
		} else {
			if (isEnabled(owner) && !isEmpty(owner)) {
				synchronizeSize(from, owner);
				mergeElementScopes(from, owner);
			}
		}
	}

	/**
	 * The entry constraints get this array as parent; ArrayEntryConstraints calls back into it
	 * when its expressions change.
	 */
	@Override
	public void initializeHierarchy(FunctionDefinition parent) {
		super.initializeHierarchy(parent);
		if (getEntryConstraints() != null) {
			getEntryConstraints().initializeHierarchy(this);
		}
	}

	/**
	 * Passes the configuration context on so the entry constraints can parse their expressions and
	 * register change listeners.
	 */
	@Override
	public void setDomainContext(ConfigContext ctx) {
		super.setDomainContext(ctx);
		if (getEntryConstraints() != null) {
			getEntryConstraints().setDomainContext(ctx);
		}
	}

	/**
	 * Sets one entry's active flag to the requested value ANDed with the array's own active state;
	 * desc is the array context and ctx the element context.
	 */
	public void updateEntryActive(CalculationContext desc, CalculationContext ctx, boolean active) {
		active = active & isActive(desc);
		// Only a change reported by setActive publishes a STATE_CHANGED update, propagates it as a
		// MODEL change and pushes the new state to each child node in the element context.
		if (ctx.getScope().setActive(active)) {
			int index = getElementIndex(desc, ctx.getScopeId());
			ScopedChange change = new ScopedChange(ChangeKind.STATE_CHANGED, ChangeSource.MODEL, ctx.getScopeId(), index);
			publishScopeUpdate(desc, new ScopeUpdate(ctx.getScopeId(), ScopeUpdateType.STATE_CHANGED, index));
			getDependencySpace().propagate(this, desc, change);
			// Propagate changes to children
			for (ModelNode child : getChildren()) {
				((DataNode) child).updateActive(ctx);
			}
		}
	}

	/**
	 * When the array's own active state changes, each element is re-evaluated. It becomes active
	 * only if the new value and its constraint both allow it, and a missing constraint counts as
	 * allowing it.
	 */
	@Override
	public boolean updateActive(CalculationContext ctx, boolean active, ChangeSource source) {
		if (super.updateActive(ctx, active, source)) {
			ArrayEntryConstraints constraints = getEntryConstraints();
			for (Item id : getElementScopes(ctx)) {
				CalculationContext enc = ctx.forItem(id);
				updateEntryActive(ctx, enc, active && (constraints == null || constraints.evalActive(enc)));
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Enabled counterpart of updateEntryActive, with the same change test and the same cascade to
	 * children.
	 */
	public void updateEntryEnabled(CalculationContext desc, CalculationContext ctx, boolean enabled) {
		enabled = enabled & isEnabled(desc);
		if (ctx.getScope().setEnabled(enabled)) {
			int index = getElementIndex(desc, ctx.getScopeId());
			ScopedChange change = new ScopedChange(ChangeKind.STATE_CHANGED, ChangeSource.MODEL, ctx.getScopeId(), index);
			publishScopeUpdate(desc, new ScopeUpdate(ctx.getScopeId(), ScopeUpdateType.STATE_CHANGED, index));
			getDependencySpace().propagate(this, desc, change);
			for (ModelNode child : getChildren()) {
				((DataNode) child).updateEnabled(ctx);
			}
		}
	}

	@Override
	public boolean updateEnabled(CalculationContext ctx, boolean enabled, ChangeSource source) {
		// Unlike updateActive, elements are re-evaluated even when the base call reports no
		// change, and the base result is returned.
		boolean result = super.updateEnabled(ctx, enabled, source);
		ArrayEntryConstraints constraints = getEntryConstraints();
		for (Item id : getElementScopes(ctx)) {
			CalculationContext eltCtx = ctx.forItem(id);
			updateEntryEnabled(ctx, eltCtx, enabled && (constraints == null || constraints.evalEnabled(eltCtx)));
		}
		return result;
	}


	@Override
	public boolean isEntryFixed(CalculationContext ctx) {
		return ctx.getScope().isFixed();
	}

	/**
	 * Fixed is stored per entry scope; a fixed entry blocks USER inserts before it and USER moves
	 * of it or onto it.
	 */
	@Override
	public void updateEntryFixed(CalculationContext ctx, boolean fixed) {
		if (ctx.getScope().setFixed(fixed)) {
			// The array context is built from the parent of the element's scope id, because ctx
			// here is the element context.
			CalculationContext owner = ctx.forItem(ctx.getScopeId().getParent());
			int index = getElementIndex(owner, ctx.getScopeId());
			ScopedChange change = new ScopedChange(ChangeKind.STATE_CHANGED, ChangeSource.MODEL, ctx.getScopeId(), index);
			publishScopeUpdate(owner, new ScopeUpdate(ctx.getScopeId(), ScopeUpdateType.STATE_CHANGED, index));
			getDependencySpace().propagate(this, owner, change);
		}
	}

	@Override
	public boolean isArrayEntity() {
		return true;
	}
	
	/**
	 * Verifies the id, then truncates it to this array's scope depth.
	 */
	@Override
	public Item adjustElementScopeId(Item id) throws IllegalArgumentException {
		return verifyScopeId(id).truncate(getScopeDepth());
	}
}
