package com.beltavia.tax.data2016.generated;

/**
 * Federal tariff id 11. The program does not name this tariff and the 2016 data holds no
 * table for it, so it has no rows.
 */
public class BundesTarif_11 extends TabellenTarif {
}
