package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

/**
 * The state of one calculation of a model: the tree of scopes with their data, the model id,
 * version and upgrade level, the processing under way, and the changes made since they were last
 * taken. The global scope holds one child, the scope the model's top-level entities live in.
 */
public class CalculationStateImpl implements CalculationState, ItemReference, ItemFactory, ModelScope {

	private final ItemKey global = new ItemKey(null, 0);

	private final Map<Item, ItemMapScope> scopes = new LinkedHashMap<Item, ItemMapScope>();

	private int serial;

	private String modelId;

	private Map<String, String> properties = Collections.emptyMap();

	private Map<String, String> modelVersion = Collections.emptyMap();

	private int upgradeLevel;

	private ModelState modelState = ModelState.NORMAL;

	private final Map<String, Integer> entered = new HashMap<String, Integer>();

	private final List<Item> added = new ArrayList<Item>();

	private final List<Item> removed = new ArrayList<Item>();

	private final List<Scoped> changes = new ArrayList<Scoped>();

	private final Queue<ProcessingMessage> messages = new LinkedList<ProcessingMessage>();

	private final Map<String, List<ValueVisitor>> visitors = new HashMap<String, List<ValueVisitor>>();

	public CalculationStateImpl() {
		global.setState(this);
		scopes.put(global, new ItemMapScope(global));
		createScope(global);
	}

	/**
	 * The scope the model's top-level entities live in.
	 */
	public Item getModelScopeId() {
		return global.getChildIds().get(0);
	}

	Item getGlobalScope() {
		return global;
	}

	/**
	 * The data of every scope below the global one, as the search goes through them.
	 */
	public Collection<ItemScope> getScopes() {
		List<ItemScope> all = new ArrayList<ItemScope>(scopes.values());
		all.remove(scopes.get(global));
		return all;
	}

	/*
	 * ItemReference and ItemFactory
	 */

	@Override
	public ItemScope getScope(Item id) {
		return scopes.get(id);
	}

	@Override
	public boolean containsScope(Item id) {
		return scopes.containsKey(id);
	}

	@Override
	public ItemScope createScope(Item parent) {
		ItemKey id = new ItemKey((ItemKey) parent, ++serial);
		ItemMapScope scope = new ItemMapScope(id);
		scopes.put(id, scope);
		added.add(id);
		return scope;
	}

	@Override
	public ItemList createList() {
		return new ListItemValue();
	}

	/*
	 * CalculationState
	 */

	@Override
	public String getModelId() {
		return modelId;
	}

	@Override
	public void setModelId(String modelId) {
		this.modelId = modelId;
	}

	@Override
	public void setProperties(Map<String, String> properties) {
		this.properties = properties;
	}

	public Map<String, String> getProperties() {
		return properties;
	}

	@Override
	public Map<String, String> getModelVersion() {
		return modelVersion;
	}

	@Override
	public void setModelVersion(Map<String, String> version) {
		this.modelVersion = version;
	}

	@Override
	public int getUpgradeLevel() {
		return upgradeLevel;
	}

	@Override
	public void setUpgradeLevel(int level) {
		this.upgradeLevel = level;
	}

	@Override
	public Item getCurrentScope() {
		return global;
	}

	@Override
	public boolean isInState(ModelState state) {
		return modelState == state;
	}

	public void setModelState(ModelState state) {
		this.modelState = state;
	}

	/*
	 * Processing under way
	 */

	void enter(String key) {
		Integer count = entered.get(key);
		entered.put(key, count != null ? count + 1 : 1);
	}

	void leave(String key) {
		Integer count = entered.remove(key);
		if (count != null && count > 1) {
			entered.put(key, count - 1);
		}
	}

	boolean isEntered(String key) {
		return entered.containsKey(key);
	}

	/**
	 * The visitors that see the values of the cells named after the field key when a session
	 * shows them.
	 */
	void addVisitor(String fieldKey, ValueVisitor visitor) {
		List<ValueVisitor> list = visitors.get(fieldKey);
		if (list == null) {
			visitors.put(fieldKey, list = new ArrayList<ValueVisitor>());
		}
		list.add(visitor);
	}

	List<ValueVisitor> getVisitors(String fieldKey) {
		List<ValueVisitor> list = visitors.get(fieldKey);
		return list != null ? list : Collections.<ValueVisitor>emptyList();
	}

	/*
	 * ModelScope: the changes since they were last taken
	 */

	/**
	 * The messages of the calculation that the program has not taken yet.
	 */
	public Queue<ProcessingMessage> getMessages() {
		return messages;
	}

	void addChange(Scoped change) {
		changes.add(change);
	}

	/**
	 * Drops a scope with the scopes below it.
	 */
	void removeScope(Item id) {
		for (Item child : new ArrayList<Item>(id.getChildIds())) {
			removeScope(child);
		}
		if (scopes.remove(id) != null) {
			((ItemKey) id.getParent()).removeChild(id);
			removed.add(id);
		}
	}

	@Override
	public List<Item> getAdded() {
		return added;
	}

	@Override
	public List<Item> getRemoved() {
		return removed;
	}

	@Override
	public List<Scoped> getChanges() {
		return changes;
	}

	/**
	 * Hands out the changes made so far and starts a new record.
	 */
	public ModelScope takeChanges() {
		final List<Item> a = new ArrayList<Item>(added);
		final List<Item> r = new ArrayList<Item>(removed);
		final List<Scoped> c = new ArrayList<Scoped>(changes);
		added.clear();
		removed.clear();
		changes.clear();
		return new ModelScope() {
			@Override
			public List<Item> getAdded() {
				return a;
			}

			@Override
			public List<Item> getRemoved() {
				return r;
			}

			@Override
			public List<Scoped> getChanges() {
				return c;
			}
		};
	}
}
