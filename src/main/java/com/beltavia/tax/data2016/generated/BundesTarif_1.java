package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.data.TarifItem;

/**
 * Federal direct tax on income, basic tariff (single persons), as in force for 2016 (the
 * amounts adjusted for cold progression from 2012): income from the base amount on pays the
 * amount, plus the percentage of each further 100 francs; from 755,200 francs 11.5 % of the whole
 * income.
 */
public class BundesTarif_1 extends TabellenTarif {

	public BundesTarif_1() {
		super(
			new TarifItem(14500, 0.77, 0),
			new TarifItem(31600, 0.88, 131.65),
			new TarifItem(41400, 2.64, 217.90),
			new TarifItem(55200, 2.97, 582.20),
			new TarifItem(72500, 5.94, 1096.00),
			new TarifItem(78100, 6.60, 1428.60),
			new TarifItem(103600, 8.80, 3111.60),
			new TarifItem(134600, 11.00, 5839.60),
			new TarifItem(176000, 13.20, 10393.60),
			new TarifItem(755200, 11.50, 86848.00));
	}
}
