package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Shows the value of an enumeration by its title: the texts of the values are those of the
 * "ComboBoxValues" bundle under the enumeration's name and the value ("short¦long").
 */
public class EnumerationConverter extends DefaultConverter {

	private final Map<Object, TitledItem> itemsByValue = new LinkedHashMap<Object, TitledItem>();

	public EnumerationConverter(EnumerationData enumeration, String name) {
		if (enumeration != null) {
			for (EnumerationEntry entry : enumeration.getEntries()) {
				String text = Messages2.getString("ComboBoxValues", name + "." + entry.getValue());
				int pos = text.indexOf('\u00a6');
				itemsByValue.put(entry.getValue(), pos > 0
						? new TitledItem(entry.getValue(), text.substring(pos + 1).trim(), text.substring(0, pos).trim())
						: new TitledItem(entry.getValue(), text, text));
			}
		}
	}

	/** The item of each value of the enumeration, with its long and short title. */
	public Map<Object, TitledItem> getItemsByValue() {
		return itemsByValue;
	}
}
