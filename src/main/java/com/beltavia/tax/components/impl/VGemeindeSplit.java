/*
 * Splits a base over political municipalities. addTeil records extra municipalities with their
 * shares and tags, and getTeilen rebuilds the full list on every call with the base municipality
 * first, its share being 1 minus the sum of the added shares. Index 0 of getTeil and the count
 * from size both include that base entry.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IGemeindeSplit;

import java.util.ArrayList;
import java.util.List;

/**
 * Split over the political municipalities. The first municipality (the base) holds whatever share
 * the added parts leave: with one part of 0.3 added, the base has 0.7.
 */
public class VGemeindeSplit implements IGemeindeSplit {
	private static final class Teil implements ITeil {
		private final int gemeindeId;
		private final double teil;
		private final Object tag;

		Teil(int gemeindeId, double teil, Object tag) {
			this.gemeindeId = gemeindeId;
			this.teil = teil;
			this.tag = tag;
		}

		@Override
		public int getGemeindeId() {
			return gemeindeId;
		}

		@Override
		public double getTeil() {
			return teil;
		}

		@Override
		public Object getTag() {
			return tag;
		}
	}

	private final int basisGemeindeId;
	private final Object basisTag;
	private final List<Teil> teile = new ArrayList<>();

	public VGemeindeSplit(int basisGemeindeId) {
		this(basisGemeindeId, null);
	}

	public VGemeindeSplit(int basisGemeindeId, Object basisTag) {
		this.basisGemeindeId = basisGemeindeId;
		this.basisTag = basisTag;
	}

	public void addTeil(int gemeindeId, double teil, Object tag) {
		teile.add(new Teil(gemeindeId, teil, tag));
	}

	@Override
	public List<ITeil> getTeilen() {
		List<ITeil> result = new ArrayList<>();
		double rest = 1.0;
		for (Teil teil : teile) {
			// With parts 0.25 and 0.5 the base gets 1 - 0.25 - 0.5 = 0.25; parts adding to more
			// than 1 leave it a negative share.
			rest -= teil.getTeil();
		}
		result.add(new Teil(basisGemeindeId, rest, basisTag));
		result.addAll(teile);
		return result;
	}

	@Override
	public ITeil getTeil(int index) {
		return getTeilen().get(index);
	}

	@Override
	public int size() {
		return teile.size() + 1;
	}
}
