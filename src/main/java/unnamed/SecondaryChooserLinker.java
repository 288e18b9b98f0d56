package unnamed;

import java.util.logging.Logger;

/**
 * Links items of the secondary list to items of the primary list via their uuids.
 */
public class SecondaryChooserLinker extends AbstractRule {
	private static final Logger logger = Logger.getLogger(SecondaryChooserLinker.class.getName());
	
	@Override
	protected void process(CalcContext calcContext, CalculationContext ctx, Scoped event) {
		if (calcContext == null) {
			return;
		}
		// The descriptor's argument must be a LinkArgument; any other type fails the cast.
		switch ((LinkArgument) calcContext.getDescriptor().getArgument()) {
		case secondary:
			if (event instanceof ScopedChange) {
				ScopedChange change = (ScopedChange) event;
				switch (change.getKind()) {
				case ADDED:
					refreshSecondary(calcContext, ctx, change.getScopeId());
					break;
				case LIST_CHANGED:
					onSecondaryListChanged(calcContext, ctx);
					break;
				case REMOVED:
					clearSecondaryChooser(calcContext, ctx, change);
					break;
				default:
					break;
				}
			}
			break;
		case secondaryChooser:
			// Only a change to the chooser's value is handled; other flag changes are ignored.
			if (event instanceof ScopedFlags && ((ScopedFlags) event).isSet(FlagKind.VALUE)) {
				linkSecondaryChooser(calcContext, ctx);
			}
			break;
		case primary:
			if (event instanceof ScopedChange) {
				ScopedChange change = (ScopedChange) event;
				switch (change.getKind()) {
				case ADDED:
					relinkPrimary(calcContext, ctx, change.getScopeId());
					break;
				case LIST_CHANGED:
					onPrimaryListChanged(calcContext, ctx);
					break;
				case REMOVED:
					onPrimaryRemoved(calcContext, ctx, change);
					break;
				default:
					break;
				}
			}
			break;
		default:
			break;
		}
	}

	// React to a change in a data item of the triggering item:
	private void linkSecondaryChooser(CalcContext calcContext, CalculationContext ctx) {
		// Links the triggering secondary item to the primary item whose uuid equals the chooser
		// value. If there is no such item, it restores or clears the chooser and records a
		// rejection.
		Object value = calcContext.getDescriptor().getValue(calcContext);
		ListModel secondaries = getList(LinkArgument.secondary);
		int index = secondaries.indexOf(ctx, calcContext.getIndex());
		// The item is no longer in the secondary list, so there is nothing to link.
		if (index < 0) {
			return;
		}
		if (value != null) {
			// Is there a primary item with corresponding uuid?
			Item primary = findPrimaryLink(ctx, value);
			// A primary item already in the secondary list is not inserted twice.
			if (primary != null && !secondaries.getItems(ctx).contains(primary)) {
				// Replace the original link item with primary:
				secondaries.setItem(ctx, index, primary, ChangeSource.MODEL, false);
				// Assign the chosen value to the new link item as well:
				CalculationContext itemCtx = ctx.forItem(primary);
				secondaries.getDataItem(LinkArgument.secondaryChooser).setValue(itemCtx, value, ChangeSource.MODEL);
			} else {
				// Fallback: put back the item's own uuid if the chooser accepts it, otherwise
				// clear it.
				Object uuid = secondaries.valueOf(calcContext, LinkArgument.secondaryUuid);
				DataItem dataItem = secondaries.getDataItem(LinkArgument.secondaryChooser);
				if (dataItem.accepts(calcContext, uuid)) {
					dataItem.setValue(calcContext, uuid, ChangeSource.MODEL);
				} else {
					dataItem.setValue(calcContext, null, ChangeSource.MODEL);
				}
				// Assumes the secondary list's constraint is an ArrayConstraintEntityBase.
				String code = ((ArrayConstraintEntityBase) secondaries.getConstraint()).getRejectionMessageCode();
				CalculationContext itemCtx = dataItem.targetContext(calcContext);
				if (itemCtx != null) {
					String local = itemCtx.getPathOf(dataItem.getId());
					calcContext.getRejections().add(new ChangeRejection(code, local, uuid));
				}
				// Returns early so the rejected item is not removed below.
				return;
			}
		} else {
			// If secondaryChooser.value wasn't set, then the element should disappear:
			secondaries.removeItem(ctx, index, ChangeSource.MODEL);
		}
		if (calcContext.isActive()) {
			// Remove the link element now, after the uuid assignment of 'secondaryChooser'.
			secondaries.removeItem(ctx, calcContext.getIndex(), ChangeSource.MODEL);
		}
	}

	/**
	 * Linear scan that returns the first primary whose uuid equals value, or null. value must be
	 * non-null.
	 */
	private Item findPrimaryLink(CalculationContext ctx, Object value) {
		ListModel primaries = getList(LinkArgument.primary);
		DataItem uuid = primaries.getDataItem(LinkArgument.primaryUuid);
		for (Item primary : primaries.getItems(ctx)) {
			if (value.equals(uuid.getValue(ctx.forItem(primary)))) {
				return primary;
			}
		}
		return null;
	}

	/**
	 * When a secondary item is removed, its chooser is reset to null in that item's scope.
	 */
	private void clearSecondaryChooser(CalcContext calcContext, CalculationContext ctx, ScopedChange change) {
		CalcContext secondaryContext = calcContext.boundTo(change.getScopeId());
		DataItem secondaryChooser = getList(LinkArgument.secondary).getDataItem(LinkArgument.secondaryChooser);
		secondaryChooser.setValue(secondaryContext, null, ChangeSource.MODEL);
	}

	// A new item has been added to the secondary list. Fill secondaryChooser, 
	// which in turn might remove the current item again, so job may be done.
	private void refreshSecondary(CalcContext calcContext, CalculationContext ctx, Item item) {
		// overwrite=false, so the uuid is only written if the chooser accepts it.
		updateSecondaryChooser(calcContext, item, false);
	}

	/**
	 * With overwrite the accepts check is skipped. Without it, an unaccepted uuid clears the
	 * chooser.
	 */
	private void updateSecondaryChooser(CalculationContext ctx, Item item, boolean overwrite) {
		CalculationContext secondaryContext = ctx.forItem(item);
		ListModel secondaries = getList(LinkArgument.secondary);
		Object uuid = secondaries.valueOf(secondaryContext, LinkArgument.secondaryUuid);
		DataItem secondaryChooser = secondaries.getDataItem(LinkArgument.secondaryChooser);
		if (overwrite || secondaryChooser.accepts(secondaryContext, uuid)) {
			secondaryChooser.setValue(secondaryContext, uuid, ChangeSource.MODEL);
		} else {
			secondaryChooser.setValue(secondaryContext, null, ChangeSource.MODEL);
		}
	}

	// Something happened in the secondary list. Linking info is not changed here.
	private void onSecondaryListChanged(CalcContext calcContext, CalculationContext ctx) {
		// nop
	}

	@Override
	protected ArgumentDefinition parseArgument(String name) throws IllegalArgumentException {
		return LinkArgument.fromValue(name);
	}
	
	/**
	 * Acts only when the added primary item is also in the secondary list.
	 */
	private void relinkPrimary(CalcContext calcContext, CalculationContext ctx, Item item) {
		if (getList(LinkArgument.secondary).getItems(ctx).contains(item)) {
			// Overwrite secondaryChooser with the item's secondary uuid.
			updateSecondaryChooser(calcContext, item, true);
		}
	}

	private void onPrimaryListChanged(CalcContext calcContext, CalculationContext ctx) {
		// nop
	}

	// An item has been removed from the primary list. The linking is not changed here.
	private void onPrimaryRemoved(CalcContext calcContext, CalculationContext ctx, ScopedChange change) {
		// nop
	}
}
