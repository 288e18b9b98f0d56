/*
 * Holds the data of one scope in a TreeMap keyed by "/entityId@qualifier", with list data under
 * the unqualified key of its entity. It also keeps flags per entity and three flags for the whole
 * scope. A list and a plain value of the same entity share one key, so storing either one replaces
 * the other. Every setter and the updater report whether the stored state changed.
 */
package unnamed;

import java.io.Serializable;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The data of one scope as a map: each value under "/id@" (a qualified value under
 * "/id@qualifier"), the element lists of list entities among them, and the state flags.
 */
public class ItemMapScope implements ItemScope, Serializable {

	private static final long serialVersionUID = 1L;

	private final ItemKey id;

	private final Map<String, ItemValue> values = new TreeMap<String, ItemValue>();

	private final Map<String, Map<FlagKind, Boolean>> flags = new HashMap<String, Map<FlagKind, Boolean>>();

	private boolean fixed;

	private boolean active = true;

	private boolean enabled = true;

	ItemMapScope(ItemKey id) {
		this.id = id;
	}

	private static String key(String entityId, String qualifier) {
		// A null qualifier becomes empty, so key("income", null) is "/income@" and key("income",
		// "exact") is "/income@exact"; a null and an "" qualifier name the same entry.
		return "/" + entityId + "@" + (qualifier != null ? qualifier : "");
	}

	@Override
	public Item getId() {
		return id;
	}

	/**
	 * The values of the scope by key, in key order.
	 */
	public Map<String, ItemValue> getValues() {
		return values;
	}

	@Override
	public boolean hasData(String entityId) {
		// This is true only when the entry is a list; a plain value under the same key gives
		// false.
		return values.get(key(entityId, null)) instanceof ItemList;
	}

	@Override
	public ItemList getData(String entityId) {
		ItemValue data = values.get(key(entityId, null));
		return data instanceof ItemList ? (ItemList) data : null;
	}

	@Override
	public void setData(String entityId, ItemList data) {
		// Any ItemList that is not a ListItemValue is not stored, and the call changes nothing.
		if (data instanceof ListItemValue) {
			values.put(key(entityId, null), (ListItemValue) data);
		}
	}

	@Override
	public boolean isFixed() {
		return fixed;
	}

	@Override
	public boolean setFixed(boolean fixed) {
		// The change is measured before assigning; the fixed, active and enabled setters all use
		// this pattern.
		boolean changed = this.fixed != fixed;
		this.fixed = fixed;
		return changed;
	}

	@Override
	public boolean isActive() {
		return active;
	}

	@Override
	public boolean setActive(boolean active) {
		boolean changed = this.active != active;
		this.active = active;
		return changed;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean setEnabled(boolean enabled) {
		boolean changed = this.enabled != enabled;
		this.enabled = enabled;
		return changed;
	}

	@Override
	public Boolean getFlag(String entityId, FlagKind flag) {
		Map<FlagKind, Boolean> set = flags.get(entityId);
		return set != null ? set.get(flag) : null;
	}

	@Override
	public boolean setFlag(String entityId, FlagKind flag, boolean value) {
		Map<FlagKind, Boolean> set = flags.get(entityId);
		if (set == null) {
			// The EnumMap of an entity is created when its first flag is set, so getFlag on an
			// entity that has none gives null.
			flags.put(entityId, set = new EnumMap<FlagKind, Boolean>(FlagKind.class));
		}
		// Map.put returns the previous value, and a missing flag (null) never equals the new
		// Boolean, so the first set of a flag always reports a change.
		return !Boolean.valueOf(value).equals(set.put(flag, Boolean.valueOf(value)));
	}

	@Override
	public Object getValue(String entityId, String qualifier) {
		ItemValue value = values.get(key(entityId, qualifier));
		return value != null ? value.getValue() : null;
	}

	@Override
	public ItemUpdater getUpdater(final String entityId) {
		return new ItemUpdater() {
			@Override
			public boolean updateValue(Object value) {
				return updateValue(null, value);
			}

			@Override
			public boolean updateValue(String qualifier, Object value) {
				// An absent entry reads as null, so writing null where nothing is stored reports
				// no change.
				if (Objects.equals(value, getValue(entityId, qualifier))) {
					return false;
				}
				if (value == null) {
					// Removing the entry, rather than storing a null, keeps getValue at null and
					// the map free of empty entries.
					values.remove(key(entityId, qualifier));
				} else {
					// ItemValue.of keeps an Integer 5 as the string "5", so a later update with
					// Integer 5 compares unequal and counts as a change.
					values.put(key(entityId, qualifier), ItemValue.of(value));
				}
				return true;
			}
		};
	}

	@Override
	public String toString() {
		return id.toString();
	}
}
