package unnamed;

import com.beltavia.eventbus.EventBus;

import java.util.HashSet;
import java.util.Set;

/**
 * The top form section of a declaration, under which the handlers of its form pages are built:
 * it holds the event bus they talk over and the keys of the declaration's total rows.
 */
public class RootForm extends FieldContext implements HandlerContext {

	private final EventBus eventBus;
	private final Set<String> rows = new HashSet<String>();

	public RootForm(EventBus eventBus) {
		super(FieldScopes.root, "");
		this.eventBus = eventBus;
	}

	@Override
	public EventBus getEventBus() {
		return eventBus;
	}

	public void addRow(String key) {
		rows.add(key);
	}

	@Override
	public boolean hasRow(String key) {
		return rows.contains(key);
	}
}
