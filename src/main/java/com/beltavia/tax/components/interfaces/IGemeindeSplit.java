package com.beltavia.tax.components.interfaces;

import java.util.List;

/**
 * Split of a tax base over municipalities; the shares add up to 1.
 */
public interface IGemeindeSplit {
	/**
	 * One municipality's share.
	 */
	interface ITeil {
		int getGemeindeId();

		double getTeil();

		/**
		 * The caller's object attached to this share.
		 */
		Object getTag();
	}

	List<ITeil> getTeilen();

	ITeil getTeil(int index);

	int size();
}
