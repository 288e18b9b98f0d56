/*
 * Collects what one evaluation reads. Each read of a named value, a table cell or a field adds the
 * item it reached to one ordered set. A field read also adds a change entry. onComplete makes
 * isActive report false, and reset empties both collections and makes it active again. listNodes
 * hands the two collections back as one ModelScope that has nothing removed.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Records what an evaluation reads: the scopes of the fields and table elements it reaches. Once
 * the evaluation is complete, the listener is inactive until it is reset.
 */
public class DefaultModelListener implements ModelListener {

	/**
	 * A LinkedHashSet, so an item read twice is kept once, in the order it was first reached.
	 */
	private final Set<Item> scopes = new LinkedHashSet<Item>();

	/**
	 * One entry per field read; the same field read twice gives two entries.
	 */
	private final List<Scoped> values = new ArrayList<Scoped>();

	private boolean complete;

	@Override
	public boolean isEnabled() {
		return true;
	}

	@Override
	public boolean isActive() {
		return !complete;
	}

	@Override
	public void onNamedValue(String name, ItemKey property) {
		scopes.add(property);
	}

	@Override
	public void onNamedValueTyped(String name, ItemKey cube, CellValue value) {
		scopes.add(cube);
	}

	@Override
	public void onField(ConstrainedEntity f, CalculationContext value) {
		scopes.add(value.getScopeId());
		// The change is keyed by the text of the field's scope id and the field's path, and is
		// marked as an item change coming from the model.
		values.add(new ItemChange(ItemChangeKind.ITEM_CHANGED, ChangeSource.MODEL, value.getScopeId().toString(), f.getPath()));
	}

	@Override
	public void onFieldFlagged(ConstrainedEntity f, CalculationContext value, boolean flag) {
		onField(f, value);
	}

	@Override
	public void onIndexedValue(ReportTable cube, ItemKey cell, int index) {
		scopes.add(cell);
	}

	@Override
	public void onValue(ReportTable cube, ItemKey cell) {
		scopes.add(cell);
	}

	@Override
	public void onArrayValue(ReportTable cube, ItemKey cell, int[] index) {
		scopes.add(cell);
	}

	@Override
	public void onArrayAccess(ReportTable cube, ItemKey cell, int[] index) {
		scopes.add(cell);
	}

	@Override
	public void onComplete() {
		complete = true;
	}

	/**
	 * What the evaluation read, as one model scope: the scopes reached and the fields read.
	 */
	@Override
	public List<ModelScope> listNodes(BindingOwner root) {
		// Copies, so a later reset or further reads leave a result already handed out unchanged.
		final List<Item> reached = new ArrayList<Item>(scopes);
		final List<Scoped> read = new ArrayList<Scoped>(values);
		return Collections.<ModelScope>singletonList(new ModelScope() {
			@Override
			public List<Item> getAdded() {
				return reached;
			}

			@Override
			public List<Item> getRemoved() {
				return Collections.emptyList();
			}

			@Override
			public List<Scoped> getChanges() {
				return read;
			}
		});
	}

	@Override
	public void reset() {
		scopes.clear();
		values.clear();
		complete = false;
	}
}
