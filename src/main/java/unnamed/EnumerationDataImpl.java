package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The values of an enumeration declared in a model; each value is an entry without arguments.
 */
public class EnumerationDataImpl implements EnumerationData, Serializable {

	private static final long serialVersionUID = 1L;

	private final String name;

	private final List<String> values;

	public EnumerationDataImpl(String name, List<String> values) {
		this.name = name;
		this.values = values;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public List<?> getValues() {
		return values;
	}

	@Override
	public List<EnumerationEntry> getEntries() {
		List<EnumerationEntry> entries = new ArrayList<EnumerationEntry>(values.size());
		for (String value : values) {
			entries.add(entry(value, new Object[0]));
		}
		return Collections.unmodifiableList(entries);
	}

	/**
	 * An entry of the value with the arguments.
	 */
	static EnumerationEntry entry(final Object value, final Object[] args) {
		return new EnumerationEntry() {
			@Override
			public Object getValue() {
				return value;
			}

			@Override
			public Object[] getArgs() {
				return args;
			}
		};
	}

	/**
	 * The enumeration of the entries; its values are the entries' values, in their order.
	 */
	static EnumerationData ofEntries(final String name, final List<EnumerationEntry> entries) {
		return new EnumerationData() {
			@Override
			public String getName() {
				return name;
			}

			@Override
			public List<?> getValues() {
				List<Object> values = new ArrayList<Object>(entries.size());
				for (EnumerationEntry entry : entries) {
					values.add(entry.getValue());
				}
				return values;
			}

			@Override
			public List<EnumerationEntry> getEntries() {
				return entries;
			}
		};
	}
}
