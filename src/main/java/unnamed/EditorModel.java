package unnamed;

import com.beltavia.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The values of one asset of the securities model as its editor sees them: each by its path below
 * the asset's entry. A value the user sets is calculated on by the model, and every field shown
 * is brought up to date.
 */
public class EditorModel implements HandlerContext {

	private final DomainModel model;
	private final String basePath;
	private final CalculationContext entry;
	private final EventBus eventBus;
	private final List<AssetField> fields = new ArrayList<AssetField>();

	/**
	 * @param basePath the path of the list the asset is an entry of, with a closing slash
	 * @param entry    the calculation at the asset's entry
	 */
	public EditorModel(DomainModel model, String basePath, CalculationContext entry, EventBus eventBus) {
		this.model = model;
		this.basePath = basePath;
		this.entry = entry;
		this.eventBus = eventBus;
	}

	public Object getValue(String path) {
		ConstrainedEntity entity = entity(path);
		return entity == null ? null : entity.getValue(entry);
	}

	public void setValue(String path, Object value) {
		ConstrainedEntity entity = entity(path);
		if (entity != null && entity.updateValue(entry, value, ChangeSource.USER)) {
			for (AssetField field : new ArrayList<AssetField>(fields)) {
				field.refresh();
			}
		}
	}

	/** Shows the field with the model's value and keeps it up to date. */
	public void add(AssetField field) {
		if (!fields.contains(field)) {
			fields.add(field);
		}
		field.refresh();
	}

	public void remove(AssetField field) {
		fields.remove(field);
	}

	@Override
	public EventBus getEventBus() {
		return eventBus;
	}

	@Override
	public boolean hasRow(String key) {
		return entity(key) != null;
	}

	/** The entity of the model at the path below the asset's entry, null where there is none. */
	public ModelNode resolve(String path) {
		return path == null ? null : model.findEntityByPath(basePath + path);
	}

	/** The calculation at the asset's entry. */
	public CalculationContext getEntry() {
		return entry;
	}

	private ConstrainedEntity entity(String path) {
		ModelNode node = resolve(path);
		return node instanceof ConstrainedEntity ? (ConstrainedEntity) node : null;
	}
}
