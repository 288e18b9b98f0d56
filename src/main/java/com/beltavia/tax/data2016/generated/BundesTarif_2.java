package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.data.TarifItem;

/**
 * Federal direct tax on income, tariff for married persons (and single persons living with
 * children), as in force for 2016 (the amounts adjusted for cold progression from 2012): income
 * from the base amount on pays the amount, plus the percentage of each further 100 francs; from
 * 896,000 francs 11.5 % of the whole income.
 */
public class BundesTarif_2 extends TabellenTarif {

	public BundesTarif_2() {
		super(
			new TarifItem(28300, 1.00, 25),
			new TarifItem(50900, 2.00, 251),
			new TarifItem(58400, 3.00, 401),
			new TarifItem(75300, 4.00, 908),
			new TarifItem(90300, 5.00, 1508),
			new TarifItem(103400, 6.00, 2163),
			new TarifItem(114700, 7.00, 2841),
			new TarifItem(124200, 8.00, 3506),
			new TarifItem(131700, 9.00, 4106),
			new TarifItem(137300, 10.00, 4610),
			new TarifItem(141200, 11.00, 5000),
			new TarifItem(143100, 12.00, 5209),
			new TarifItem(145000, 13.00, 5437),
			new TarifItem(896000, 11.50, 103040));
	}
}
