package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the definition (section field handle) of a form field by the field's identifier. Every
 * FieldDefinition registers itself here when it is made, so the handles of a section are found once
 * its class is loaded.
 */
public final class FieldRegistry {

	private static final FieldRegistry instance = new FieldRegistry();

	private final Map<String, FieldDefinition> definitions = new HashMap<String, FieldDefinition>();

	private FieldRegistry() {
	}

	public static FieldRegistry getInstance() {
		return instance;
	}

	synchronized void register(String id, FieldDefinition definition) {
		definitions.put(id, definition);
	}

	/** Registers the handles the class of a form section declares (they register as the class is initialized). */
	public static void load(Class<? extends FieldContext> fields) {
		try {
			Class.forName(fields.getName(), true, fields.getClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The definition registered under the identifier, null when there is none.
	 */
	public synchronized FieldDefinition find(String id) {
		return definitions.get(id);
	}
}
