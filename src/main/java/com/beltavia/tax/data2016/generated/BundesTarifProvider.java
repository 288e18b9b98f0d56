/*
 * Maps Tarif values to one shared ITarif instance each, created once in the static block from the
 * ids 1, 2, 9, 11, 20 and 22, and hands them out through getTarif.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Tarif;
import com.beltavia.tax.data.ITarif;
import com.beltavia.tax.data.ITarifProvider;

import java.util.Hashtable;

public class BundesTarifProvider implements ITarifProvider
{
	private static volatile Hashtable<Tarif, ITarif> tariffe = new Hashtable<>();
	
	static
	{
		tariffe.put(Tarif.fromId(1), new BundesTarif_1());
		tariffe.put(Tarif.fromId(2), new BundesTarif_2());
		tariffe.put(Tarif.fromId(9), new BundesTarif_9());
		tariffe.put(Tarif.fromId(11), new BundesTarif_11());
		tariffe.put(Tarif.fromId(20), new BundesTarif_20());
		tariffe.put(Tarif.fromId(22), new BundesTarif_22());
	}

	/**
	 * A Tarif not stored above yields null, and a null argument makes Hashtable.get throw
	 * NullPointerException.
	 */
	public ITarif getTarif(Tarif tariffType)
	{
		return tariffe.get(tariffType);
	}
}
