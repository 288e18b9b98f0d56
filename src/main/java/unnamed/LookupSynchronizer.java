package unnamed;

import java.util.logging.Logger;

/**
 * Rule to synchronize target values with a looked-up source list element.
 * <p>
 * The target id selects the source element with the matching source id.
 * Source value changes are copied to the target values,
 * and user edits of target values are written back to the source.
 * <p>
 * Constraints:
 * <ul>
 * <li>There must be an equal amount of value parameters for the source and the target
 * <li>The source.value parameters must match the targetValue parameters by position.
 * </ul>
 * 
 * @see ProcessorArgument for a description of arguments.
 */
public class LookupSynchronizer extends AbstractRule {

	// //////////////////////////////////////////
	// -- Constants -- //
	// //////////////////////////////////////////

	private static final Logger logger = Logger.getLogger(LookupSynchronizer.class.getName());



	// //////////////////////////////////////////
	// -- Abstract Implementation --//
	// //////////////////////////////////////////

	@Override
	protected void process(CalcContext ctx, CalculationContext calc, Scoped event) {
		// A null context means the rule is being configured rather than reacting to a model event;
		// only the count check below runs then.
		if (ctx != null) {
			// The descriptor's argument tells which bound parameter raised the event; each
			// argument gets its own reaction, and unlisted ones end up in the default branch.
			switch ((ProcessorArgument) ctx.getDescriptor().getArgument()) {

				case source:

					if (event instanceof ScopedChange) {
						ScopedChange change = (ScopedChange) event;
						switch (change.getKind()) {

							case LIST_CHANGED:
								onListChanged(ctx, calc);
								break;

							// Removal of a source element only matters when it is the element the
							// target id points to; onSourceRemoved checks that.
							case REMOVED:
								onSourceRemoved(ctx, calc, change);
								break;

						}
					}
					break;

				case sourceValue:
					// we define the source as canonical.
					// press changes to its editable counterpart.

					if (event instanceof ScopedFlags && ((ScopedFlags) event).isSet(FlagKind.VALUE)) {
						// sync changes to target,
						// to keep the editable values in accordance with this one.
						syncTargetValues(ctx, calc);
					}

					break;

				case targetId:

					// the target id has been set or attached:
					// refresh the target values from the matching source element.

					if (event instanceof ScopedFlags) {

						// Only value flags refresh the targets; other flag kinds on the id are
						// ignored.
						if (((ScopedFlags) event).isSet(FlagKind.VALUE)) {
							onTargetIdChanged(ctx, calc);
						}

					} else if (event instanceof ScopedChange) {
						ScopedChange change = (ScopedChange) event;

						switch (change.getKind()) {

							// Attaching the id is handled like a value change, so a freshly added
							// target pulls its values from the matching source element at once.
							case ADDED:
								onTargetIdChanged(ctx, calc);
								break;

						}
					}

					break;

				case targetValue:

					// target value edits are picked up to update the source.
					// let's only consider values set by the user.

					if (event instanceof ScopedFlags) {
						ScopedFlags flags = (ScopedFlags) event;

						// Only user edits flow back to the source. Target writes made by this rule
						// use ChangeSource.MODEL, so this check keeps them from being echoed
						// back.
						if (flags.getScope() == ChangeSource.USER && flags.isSet(FlagKind.VALUE)) {
							onTargetValueChanged(ctx, calc);
						}
					}

					break;

				default:
					// other arguments are ignored
					break;

			}
		} else {
			// when triggered on configuration:
			// make sure, source and target value lists have the same length.
			if (count(ProcessorArgument.targetValue) != getList(ProcessorArgument.source).countOf(ProcessorArgument.sourceValue)) {
				// Configuration continues after this log; all sync loops below pair targetValue
				// and sourceValue by position, so they rely on both lists having the same length.
				logger.severe("Source and target value occurrence count must be equal! " + describe());
			}
		}
	}

	/**
	 * copies the changed source value to the target value at the same index,
	 * if the source element refers to the targetId defined within calc.
	 * 
	 * @param ctx
	 * @param calc
	 */
	private void syncTargetValues (CalcContext ctx, CalculationContext calc) {
		// Only the element the target id currently points to is copied; changes in any other
		// source element are ignored.
		if (matchesSourceId(ctx, calc)) {
			// The descriptor index is the position of the changed sourceValue, which selects the
			// targetValue at the same position.
			int index = ctx.getDescriptor().index();
			Object value = ctx.getDescriptor().getValue(ctx);
			itemAt(ProcessorArgument.targetValue, index).setValue(calc, value, ChangeSource.MODEL);
		}
	}

	/**
	 * when the source element referred to by the target id is removed,
	 * clears all target values; user removals also reset the target id.
	 * 
	 * @param ctx
	 * @param calc
	 * @param change
	 */
	private void onSourceRemoved (CalcContext ctx, CalculationContext calc, ScopedChange change) {
		// The removed element is addressed by the change's scope id, so the id comparison uses
		// that element rather than the current one.
		if (matchesSourceId(ctx.boundTo(change.getScopeId()), calc)) {
			// Only a user removal unlinks the target id; a model removal keeps the id and just
			// clears the values.
			if (change.getScope() == ChangeSource.USER) {
				setValue(calc, ProcessorArgument.targetId, null);
			}
			for (int i = 0; i < count(ProcessorArgument.targetValue); i++) {
				itemAt(ProcessorArgument.targetValue, i).setValue(calc, null, ChangeSource.MODEL);
			}
		}
	}

	/**
	 * list changes of the source need no handling.
	 * 
	 * @param ctx
	 * @param calc
	 */
	private void onListChanged (CalcContext ctx, CalculationContext calc) {
	}

	/**
	 * When synchronized values are changed at runtime,
	 * change the corresponding source value.
	 * 
	 * @param ctx
	 * @param calc
	 */
	private void onTargetValueChanged (CalcContext ctx, CalculationContext calc) {
		ListModel list = getList(ProcessorArgument.source);
		CalculationContext match = findSource(calc);
		if (match != null) {

			// update the source value at the same index.
			int index = ctx.getDescriptor().index();
			Object value = ctx.getDescriptor().getValue(ctx);

			DataItem item = list.dataAt(ProcessorArgument.sourceValue, index);
			// The source entry is written only when writable for the matched element; applyValue
			// with dirty=false skips entering this parameter's processing key, unlike setValue.
			if (item.isWritable(match)) {
				item.applyValue(match, value, ChangeSource.MODEL, false);
			}

		} else {
			// no source element matches: resolve or create one.
			resolveTarget(calc);

		}
	}

	/**
	 * Whenever the targetId changes at runtime,
	 * refresh the target values, create a new source element or clear the targets.
	 * 
	 * @param ctx
	 * @param calc
	 */
	private void onTargetIdChanged (CalcContext ctx, CalculationContext calc) {
		ListModel list = getList(ProcessorArgument.source);
		CalculationContext match = findSource(calc);
		if (match != null) {
			// refresh all target values from the matching source element.
			for (int i = 0; i < list.countOf(ProcessorArgument.sourceValue); i++) {
				Object value = list.dataAt(ProcessorArgument.sourceValue, i).getValue(match);
				itemAt(ProcessorArgument.targetValue, i).setValue(ctx, value, ChangeSource.MODEL);
			}
		} else {
			// no matching source element:
			// create one if the id is "create", otherwise clear the targets.
			DataItem item = ctx.getDescriptor().asData();
			// The literal "create" is taken as a request for a new element, only when no existing
			// source id equals it.
			if ("create".equals(item.getValue(ctx))) {
				// append a new element to the source list.
				CalculationContext created = calc.forItem(list.addItem(calc, list.getItems(calc).size(), ChangeSource.MODEL));

				// point the target id to the new element.
				item.setValue(calc, list.valueOf(created, ProcessorArgument.sourceId), ChangeSource.MODEL);

				// copy over the target attrs to the source
				for (int i = 0; i < list.countOf(ProcessorArgument.sourceValue); i++) {
					// The new element is filled from the current target values, so the user's
					// input becomes the element's data instead of being cleared.
					Object value = itemAt(ProcessorArgument.targetValue, i).getValue(ctx);
					list.dataAt(ProcessorArgument.sourceValue, i).setValue(created, value, ChangeSource.MODEL);
				}
			} else {
				// clear all target values not marked "dontClear".
				for (int i = 0; i < count(ProcessorArgument.targetValue); i++) {
					DataItem target = itemAt(ProcessorArgument.targetValue, i);
					// Targets flagged "dontClear" keep their value when the id matches nothing.
					if (!target.hasFlag("dontClear")) {
						target.setValue(ctx, null, ChangeSource.MODEL);
					}
				}
			}
		}
	}

	@Override
	protected ArgumentDefinition parseArgument (String name) throws IllegalArgumentException {
		return ProcessorArgument.fromName(name);
	}

	/**
	 * @param ctx
	 * @param calc
	 * @return whether the sourceId to be used with ctx is the same as assigned to targetId.
	 */
	private boolean matchesSourceId (CalcContext ctx, CalculationContext calc) {
		// A null source id never matches, even when the target id is also null.
		Object sourceId = getList(ProcessorArgument.source).valueOf(ctx, ProcessorArgument.sourceId);
		Object targetId = item(ProcessorArgument.targetId).getValue(calc);
		return (sourceId != null) && sourceId.equals(targetId);
	}

	/**
	 * scans the source list for a matching id,
	 * according to calc's targetId.
	 * 
	 * @param calc
	 * @return a matching source context, or null.
	 */
	private CalculationContext findSource (CalculationContext calc) {
		Object targetId = item(ProcessorArgument.targetId).getValue(calc);
		// Without a target id nothing is scanned and null is returned.
		if (targetId != null) {
			ListModel list = getList(ProcessorArgument.source);
			DataItem sourceId = list.getDataItem(ProcessorArgument.sourceId);
			for (Item candidate : list.getItems(calc)) {

				CalculationContext available = calc.forItem(candidate);

				// The first element with an equal id wins; later elements with the same id are
				// never returned.
				if (targetId.equals(sourceId.getValue(available))) { return available; }
			}
		}
		return null;
	}

	/**
	 * resolves target's id against a matching source element,
	 * creating or reusing one if none matches.
	 * 
	 * @param calc
	 */
	private void resolveTarget (CalculationContext calc) {
		DataItem targetId = item(ProcessorArgument.targetId);

		// only resolve, if some relevant target value is set.
		if (!allTargetsEmpty(calc)) {
			// Resolution is skipped while every relevant target is empty, so untouched targets
			// neither link nor create a source element.
			ListModel list = getList(ProcessorArgument.source);
			for (Item candidate : list.getItems(calc)) {
				CalculationContext available = calc.forItem(candidate);
				// First pass: an element whose relevant values all equal the targets is linked as
				// is, with no values written.
				if (sourceMatchesTarget(calc, available)) {
					targetId.setValue(calc, list.valueOf(available, ProcessorArgument.sourceId), ChangeSource.MODEL);
					return;
				}
			}

			// if no source element was found to match the criteria,
			// reuse a compatible one or create a new source element.
			if (requiredTargetsSet(calc)) {
				// Second pass, only once every relevant target is filled: prefer a reusable
				// element whose bound, non-relevant values do not conflict, otherwise append one
				// at the end of the list.
				Item appliedItem = null;
				for (Item item : list.getItems(calc)) {
					CalculationContext available = calc.forItem(item);

					if (list.isReusable(calc, available) && sourceValuesMatch(list, available, calc)) {
						appliedItem = item;
						break;
					}

				}
				if (appliedItem == null) {
					appliedItem = list.addItem(calc, list.getItems(calc).size(), ChangeSource.MODEL);
				}
				CalculationContext created = calc.forItem(appliedItem);

				// then, update all values.
				for (int i = 0; i < list.countOf(ProcessorArgument.sourceValue); i++) {
					// The values are copied before the id is set, so any refresh triggered by the
					// id change reads source values that already equal the targets.
					Object value = itemAt(ProcessorArgument.targetValue, i).getValue(calc);
					list.dataAt(ProcessorArgument.sourceValue, i).setValue(created, value, ChangeSource.MODEL);
				}

				// and eventually, set the targetId.
				targetId.setValue(calc, list.valueOf(created, ProcessorArgument.sourceId), ChangeSource.MODEL);
			}
		}
	}

	/**
	 * match source against values.
	 * need to be equal, except for null values in the source.
	 * 
	 * @param list
	 * @param available
	 * @param calc
	 * @return whether the checked source values equal the target values.
	 */
	private boolean sourceValuesMatch (ListModel list, CalculationContext available, CalculationContext calc) {
		for (int i = 0; i < list.countOf(ProcessorArgument.sourceValue); i++) {

			// only compare bound data entries that are not relevant.
			ProcessorDescriptor desc = list.descriptorAt(ProcessorArgument.sourceValue, i);
			// Non-data or unbound entries are skipped, and so are relevant ones, which
			// sourceMatchesTarget already compares.
			if (!desc.isData() || !desc.isBound() || desc.asData().getElement().isRelevant()) {
				continue;
			}

			Object sourceValue = desc.asData().getValue(available);
			Object targetValue = itemAt(ProcessorArgument.targetValue, i).getValue(calc);
			// A null source value matches any target value, so an element with blank fields can be
			// reused; e.g. source (null, "A") matches target ("x", "A").
			if ((sourceValue != null) && !sourceValue.equals(targetValue)) { return false; }
		}
		return true;
	}

	/**
	 * @return whether all relevant target value entries are empty.
	 */
	private boolean allTargetsEmpty (CalculationContext calc) {
		for (int i = 0; i < count(ProcessorArgument.targetValue); i++) {
			DataItem item = itemAt(ProcessorArgument.targetValue, i);
			// A non-null value in an irrelevant target does not count.
			if (item.getElement().isRelevant() && (item.getValue(calc) != null)) { return false; }
		}
		return true;
	}

	/**
	 * @return whether all relevant targets have a value.
	 */
	private boolean requiredTargetsSet (CalculationContext calc) {
		for (int i = 0; i < count(ProcessorArgument.targetValue); i++) {
			DataItem item = itemAt(ProcessorArgument.targetValue, i);
			// Irrelevant targets may stay null.
			if (item.isRelevant() && (item.getValue(calc) == null)) { return false; }
		}
		return true;
	}

	/**
	 * compares source value entries with the resolving context element.
	 * if value equality between both sides is achieved, the source matches the target's context.
	 * 
	 * @param calc
	 * @param available
	 * @return whether all relevant values are equal.
	 */
	private boolean sourceMatchesTarget (CalculationContext calc, CalculationContext available) {
		ListModel list = getList(ProcessorArgument.source);
		// compare all values against the target values.
		for (int i = 0; i < list.countOf(ProcessorArgument.sourceValue); i++) {
			DataItem item = itemAt(ProcessorArgument.targetValue, i);

			// only check values marked relevant.
			if (item.isRelevant()) {
				Object targetValue = item.getValue(calc);
				Object value = list.dataAt(ProcessorArgument.sourceValue, i).getValue(available);
				// Unlike sourceValuesMatch, null matches only null here: source null with target
				// "x" fails.
				if (value != null) {
					if (!value.equals(targetValue)) { return false; }
				} else if (targetValue != null) { return false; }
			}
		}
		return true;
	}
}
