package com.beltavia.tax.data;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Orders localities alphabetically by name (accents and case count less than letters), then by
 * postcode when so configured, and finally by id.
 */
public class WGemeindeComparator implements Comparator<IWGemeinde> {

	/** What localities are ordered by. */
	public enum ResidentalCommunityField {
		Name, NameAndZip
	}

	private final ResidentalCommunityField field;
	private final Collator collator = Collator.getInstance(Locale.GERMAN);

	public WGemeindeComparator() {
		this(ResidentalCommunityField.Name);
	}

	public WGemeindeComparator(ResidentalCommunityField field) {
		this.field = field;
	}

	@Override
	public int compare(IWGemeinde a, IWGemeinde b) {
		int c = collator.compare(a.getName(), b.getName());
		if (c == 0 && field == ResidentalCommunityField.NameAndZip) {
			c = collator.compare(a.getPlz(), b.getPlz());
		}
		return c != 0 ? c : Integer.compare(a.getId(), b.getId());
	}
}
