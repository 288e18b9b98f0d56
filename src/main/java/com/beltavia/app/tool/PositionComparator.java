/*
 * Orders PositionedItems by ascending position. Any other objects sort before all PositionedItems
 * and compare equal to each other.
 */
package com.beltavia.app.tool;

import java.util.Comparator;

import unnamed.PositionedItem;

/** Ordnet Elemente nach ihrer Position; andere Objekte kommen zuerst.*/
public class PositionComparator implements Comparator<Object> {
	@Override
	public int compare(Object nav1, Object nav2)
	{
		boolean isNav1 = nav1 instanceof PositionedItem;
		boolean isNav2 = nav2 instanceof PositionedItem;
		if (!isNav1 && isNav2) return -1;
		if (isNav1 && !isNav2) return 1;
		if (!isNav1 && !isNav2) return 0;

		/* No more checks, cast!*/
		int str1Pos = ((PositionedItem) nav1).getPosition();
		int str2Pos = ((PositionedItem) nav2).getPosition();
		// Compares the two positions instead of subtracting them, so extreme positions cannot
		// overflow.
		if (str1Pos < str2Pos) return -1;
		if (str1Pos > str2Pos) return 1;
		return 0;
	}
}
