package com.beltavia.tax.data;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders political municipalities alphabetically by name (accents and case count less than
 * letters), then by postcode when so configured, and finally by id.
 */
public class VGemeindeComparator implements Comparator<IVGemeinde> {

	/** What municipalities are ordered by. */
	public enum Field {
		Name, NameZip
	}

	private final Field field;
	private final Collator collator = Collator.getInstance(Locale.GERMAN);

	public VGemeindeComparator(Field field) {
		this.field = field;
	}

	@Override
	public int compare(IVGemeinde a, IVGemeinde b) {
		int c = collator.compare(a.getName(), b.getName());
		if (c == 0 && field == Field.NameZip) {
			c = collator.compare(a.getPlz(), b.getPlz());
		}
		return c != 0 ? c : Integer.compare(a.getId(), b.getId());
	}
}
