/*
 * Holds a fixed table of rates for the canton of Lucerne and answers lookups by municipality
 * number and rate type through the IGemeindeFuss interface. The static initializer fills one
 * shared map once, when the class is initialized, with String keys of the form "gemeindeId|typeId"
 * mapped to double rates. getSteuerfuss builds the same key from its arguments and reads the map.
 * It returns 0.0 when no entry exists. Nothing else writes to the map, so every instance of the
 * class sees the same data.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.SteuerfussTyp;
import com.beltavia.tax.data.IGemeindeFuss;

import java.util.HashMap;

/**
 * Keeps no per-instance state: every instance reads the same static table, so creating several
 * instances costs nothing extra and gives identical answers.
 */
public class GemeindeSteuerFuesseLU implements IGemeindeFuss {

	/**
	 * Maps "gemeindeId|typeId" strings to rates. Only the static block below writes to it, and
	 * getSteuerfuss only reads it. The volatile modifier applies to the field reference alone, not
	 * to the map's contents.
	 */
	private static volatile HashMap<String, Double> steuerfuesse = new HashMap<>();

	static {
		// The key is the decimal municipality number, a '|', then the SteuerfussTyp id. The
		// separator keeps pairs apart: without it, municipality 37 with type 24 and municipality
		// 372 with type 4 would both become "3724".
		steuerfuesse.put("372|8", 0.40);
		// The type-3 rate is 0.31 in every block in this table, from 372 through 3347, so a change
		// to that rate has to be repeated for every municipality.
		steuerfuesse.put("372|3", 0.31);
		steuerfuesse.put("372|2", 0.40);
		steuerfuesse.put("372|1", 0.30);
		steuerfuesse.put("372|4", 2.40);

		steuerfuesse.put("373|8", 0.39);
		steuerfuesse.put("373|3", 0.31);
		steuerfuesse.put("373|2", 0.40);
		steuerfuesse.put("373|1", 0.30);
		steuerfuesse.put("373|4", 2.25);

		steuerfuesse.put("374|8", 0.44);
		steuerfuesse.put("374|3", 0.31);
		steuerfuesse.put("374|2", 0.45);
		steuerfuesse.put("374|1", 0.40);
		steuerfuesse.put("374|4", 2.20);

		steuerfuesse.put("375|8", 0.40);
		steuerfuesse.put("375|3", 0.31);
		steuerfuesse.put("375|2", 0.40);
		steuerfuesse.put("375|1", 0.40);
		steuerfuesse.put("375|4", 2.20);

		steuerfuesse.put("376|8", 0.45);
		steuerfuesse.put("376|3", 0.31);
		steuerfuesse.put("376|2", 0.45);
		steuerfuesse.put("376|1", 0.40);
		steuerfuesse.put("376|4", 2.40);

		steuerfuesse.put("378|8", 0.44);
		steuerfuesse.put("378|3", 0.31);
		steuerfuesse.put("378|2", 0.45);
		steuerfuesse.put("378|1", 0.30);
		steuerfuesse.put("378|4", 2.00);

		steuerfuesse.put("379|8", 0.40);
		steuerfuesse.put("379|3", 0.31);
		steuerfuesse.put("379|2", 0.40);
		steuerfuesse.put("379|1", 0.40);
		steuerfuesse.put("379|4", 2.10);

		steuerfuesse.put("380|8", 0.35);
		steuerfuesse.put("380|3", 0.31);
		steuerfuesse.put("380|2", 0.35);
		steuerfuesse.put("380|1", 0.30);
		steuerfuesse.put("380|4", 2.40);

		steuerfuesse.put("381|8", 0.33);
		steuerfuesse.put("381|3", 0.31);
		steuerfuesse.put("381|2", 0.35);
		steuerfuesse.put("381|1", 0.22);
		steuerfuesse.put("381|4", 2.10);

		steuerfuesse.put("382|8", 0.27);
		steuerfuesse.put("382|3", 0.31);
		steuerfuesse.put("382|2", 0.28);
		steuerfuesse.put("382|1", 0.22);
		steuerfuesse.put("382|4", 2.60);

		steuerfuesse.put("383|8", 0.25);
		steuerfuesse.put("383|3", 0.31);
		steuerfuesse.put("383|2", 0.25);
		steuerfuesse.put("383|1", 0.22);
		steuerfuesse.put("383|4", 1.60);

		steuerfuesse.put("384|8", 0.28);
		steuerfuesse.put("384|3", 0.31);
		// Rates are not limited to two decimal places; here 0.285 is stored as written, and
		// lookups return it unrounded.
		steuerfuesse.put("384|2", 0.285);
		steuerfuesse.put("384|1", 0.25);
		steuerfuesse.put("384|4", 2.05);

		steuerfuesse.put("385|8", 0.27);
		steuerfuesse.put("385|3", 0.31);
		steuerfuesse.put("385|2", 0.28);
		steuerfuesse.put("385|1", 0.22);
		steuerfuesse.put("385|4", 2.20);

		steuerfuesse.put("386|8", 0.28);
		steuerfuesse.put("386|3", 0.31);
		steuerfuesse.put("386|2", 0.285);
		steuerfuesse.put("386|1", 0.22);
		steuerfuesse.put("386|4", 1.50);

		// The municipality numbers run upward with gaps (377, 387 to 389, 394 to 396 and others
		// are absent). A lookup for a missing number falls through to the 0.0 default in
		// getSteuerfuss.
		steuerfuesse.put("390|8", 0.27);
		steuerfuesse.put("390|3", 0.31);
		steuerfuesse.put("390|2", 0.28);
		steuerfuesse.put("390|1", 0.22);
		steuerfuesse.put("390|4", 2.20);

		steuerfuesse.put("391|8", 0.26);
		steuerfuesse.put("391|3", 0.31);
		steuerfuesse.put("391|2", 0.26);
		steuerfuesse.put("391|1", 0.22);
		steuerfuesse.put("391|4", 2.10);

		steuerfuesse.put("392|8", 0.38);
		steuerfuesse.put("392|3", 0.31);
		steuerfuesse.put("392|2", 0.40);
		steuerfuesse.put("392|1", 0.22);
		steuerfuesse.put("392|4", 2.15);

		steuerfuesse.put("393|8", 0.24);
		steuerfuesse.put("393|3", 0.31);
		steuerfuesse.put("393|2", 0.24);
		steuerfuesse.put("393|1", 0.22);
		steuerfuesse.put("393|4", 1.90);

		steuerfuesse.put("397|8", 0.33);
		steuerfuesse.put("397|3", 0.31);
		steuerfuesse.put("397|2", 0.34);
		steuerfuesse.put("397|1", 0.22);
		steuerfuesse.put("397|4", 1.90);

		steuerfuesse.put("399|8", 0.43);
		steuerfuesse.put("399|3", 0.31);
		steuerfuesse.put("399|2", 0.45);
		steuerfuesse.put("399|1", 0.22);
		steuerfuesse.put("399|4", 2.15);

		steuerfuesse.put("400|8", 0.25);
		steuerfuesse.put("400|3", 0.31);
		steuerfuesse.put("400|2", 0.25);
		steuerfuesse.put("400|1", 0.25);
		steuerfuesse.put("400|4", 1.90);

		steuerfuesse.put("401|8", 0.38);
		steuerfuesse.put("401|3", 0.31);
		steuerfuesse.put("401|2", 0.42);
		steuerfuesse.put("401|1", 0.22);
		steuerfuesse.put("401|4", 2.00);

		steuerfuesse.put("403|8", 0.24);
		steuerfuesse.put("403|3", 0.31);
		// Rates may have up to four decimal places, as 0.2375 shows. Any caller that formats or
		// rounds them must allow for that.
		steuerfuesse.put("403|2", 0.2375);
		steuerfuesse.put("403|1", 0.25);
		steuerfuesse.put("403|4", 2.10);

		steuerfuesse.put("404|8", 0.27);
		steuerfuesse.put("404|3", 0.31);
		steuerfuesse.put("404|2", 0.27);
		steuerfuesse.put("404|1", 0.25);
		steuerfuesse.put("404|4", 2.00);

		steuerfuesse.put("405|8", 0.24);
		steuerfuesse.put("405|3", 0.31);
		steuerfuesse.put("405|2", 0.24);
		steuerfuesse.put("405|1", 0.25);
		steuerfuesse.put("405|4", 1.95);

		steuerfuesse.put("406|8", 0.25);
		steuerfuesse.put("406|3", 0.31);
		steuerfuesse.put("406|2", 0.25);
		steuerfuesse.put("406|1", 0.25);
		steuerfuesse.put("406|4", 1.90);

		steuerfuesse.put("407|8", 0.24);
		steuerfuesse.put("407|3", 0.31);
		steuerfuesse.put("407|2", 0.24);
		steuerfuesse.put("407|1", 0.25);
		steuerfuesse.put("407|4", 1.70);

		steuerfuesse.put("408|8", 0.33);
		steuerfuesse.put("408|3", 0.31);
		steuerfuesse.put("408|2", 0.35);
		steuerfuesse.put("408|1", 0.25);
		steuerfuesse.put("408|4", 1.95);

		steuerfuesse.put("409|8", 0.24);
		steuerfuesse.put("409|3", 0.31);
		steuerfuesse.put("409|2", 0.24);
		steuerfuesse.put("409|1", 0.25);
		steuerfuesse.put("409|4", 1.75);

		steuerfuesse.put("410|8", 0.25);
		steuerfuesse.put("410|3", 0.31);
		steuerfuesse.put("410|2", 0.25);
		steuerfuesse.put("410|1", 0.25);
		steuerfuesse.put("410|4", 1.55);

		steuerfuesse.put("411|8", 0.27);
		steuerfuesse.put("411|3", 0.31);
		steuerfuesse.put("411|2", 0.27);
		steuerfuesse.put("411|1", 0.25);
		steuerfuesse.put("411|4", 2.00);

		steuerfuesse.put("413|8", 0.25);
		steuerfuesse.put("413|3", 0.31);
		steuerfuesse.put("413|2", 0.25);
		steuerfuesse.put("413|1", 0.25);
		steuerfuesse.put("413|4", 1.85);

		steuerfuesse.put("414|8", 0.31);
		steuerfuesse.put("414|3", 0.31);
		steuerfuesse.put("414|2", 0.32);
		steuerfuesse.put("414|1", 0.25);
		steuerfuesse.put("414|4", 2.05);

		// This block differs in shape from its neighbours: its type-8, type-2 and type-4 values
		// (0.2025, 0.184, 0.9775) are four-place fractions and not round figures. Adding an entry
		// means copying the exact value, not a rounded one.
		steuerfuesse.put("415|8", 0.2025);
		steuerfuesse.put("415|3", 0.31);
		steuerfuesse.put("415|2", 0.184);
		steuerfuesse.put("415|1", 0.25);
		steuerfuesse.put("415|4", 0.9775);

		steuerfuesse.put("416|8", 0.33);
		steuerfuesse.put("416|3", 0.31);
		steuerfuesse.put("416|2", 0.35);
		steuerfuesse.put("416|1", 0.25);
		steuerfuesse.put("416|4", 2.05);

		steuerfuesse.put("417|8", 0.24);
		steuerfuesse.put("417|3", 0.31);
		steuerfuesse.put("417|2", 0.24);
		steuerfuesse.put("417|1", 0.25);
		steuerfuesse.put("417|4", 1.95);

		steuerfuesse.put("418|8", 0.43);
		steuerfuesse.put("418|3", 0.31);
		steuerfuesse.put("418|2", 0.45);
		steuerfuesse.put("418|1", 0.25);
		steuerfuesse.put("418|4", 2.20);

		steuerfuesse.put("419|8", 0.29);
		steuerfuesse.put("419|3", 0.31);
		steuerfuesse.put("419|2", 0.30);
		steuerfuesse.put("419|1", 0.25);
		steuerfuesse.put("419|4", 1.95);

		steuerfuesse.put("420|8", 0.37);
		steuerfuesse.put("420|3", 0.31);
		steuerfuesse.put("420|2", 0.40);
		steuerfuesse.put("420|1", 0.25);
		// Within one municipality the type-4 value ranges more widely than the others. Across the
		// table it goes from 0.9775 (415) to 2.60 (382, 464), while types 1, 2 and 8 stay at or
		// below 0.45.
		steuerfuesse.put("420|4", 1.50);

		steuerfuesse.put("421|8", 0.24);
		steuerfuesse.put("421|3", 0.31);
		steuerfuesse.put("421|2", 0.24);
		steuerfuesse.put("421|1", 0.25);
		steuerfuesse.put("421|4", 1.55);

		steuerfuesse.put("422|8", 0.31);
		steuerfuesse.put("422|3", 0.31);
		steuerfuesse.put("422|2", 0.32);
		steuerfuesse.put("422|1", 0.25);
		steuerfuesse.put("422|4", 1.95);

		steuerfuesse.put("423|8", 0.36);
		steuerfuesse.put("423|3", 0.31);
		steuerfuesse.put("423|2", 0.375);
		steuerfuesse.put("423|1", 0.25);
		steuerfuesse.put("423|4", 2.40);

		steuerfuesse.put("424|8", 0.34);
		steuerfuesse.put("424|3", 0.31);
		steuerfuesse.put("424|2", 0.35);
		steuerfuesse.put("424|1", 0.25);
		steuerfuesse.put("424|4", 2.20);

		steuerfuesse.put("425|8", 0.22);
		steuerfuesse.put("425|3", 0.31);
		steuerfuesse.put("425|2", 0.21);
		steuerfuesse.put("425|1", 0.25);
		steuerfuesse.put("425|4", 1.50);

		steuerfuesse.put("426|8", 0.32);
		steuerfuesse.put("426|3", 0.31);
		steuerfuesse.put("426|2", 0.33);
		steuerfuesse.put("426|1", 0.25);
		steuerfuesse.put("426|4", 2.30);

		steuerfuesse.put("427|8", 0.33);
		steuerfuesse.put("427|3", 0.31);
		steuerfuesse.put("427|2", 0.325);
		steuerfuesse.put("427|1", 0.35);
		steuerfuesse.put("427|4", 2.10);

		steuerfuesse.put("429|8", 0.29);
		steuerfuesse.put("429|3", 0.31);
		steuerfuesse.put("429|2", 0.30);
		steuerfuesse.put("429|1", 0.22);
		steuerfuesse.put("429|4", 1.85);

		steuerfuesse.put("430|8", 0.34);
		steuerfuesse.put("430|3", 0.31);
		steuerfuesse.put("430|2", 0.35);
		steuerfuesse.put("430|1", 0.25);
		steuerfuesse.put("430|4", 2.15);

		steuerfuesse.put("432|8", 0.25);
		steuerfuesse.put("432|3", 0.31);
		steuerfuesse.put("432|2", 0.25);
		steuerfuesse.put("432|1", 0.25);
		steuerfuesse.put("432|4", 2.10);

		steuerfuesse.put("434|8", 0.31);
		steuerfuesse.put("434|3", 0.31);
		steuerfuesse.put("434|2", 0.32);
		steuerfuesse.put("434|1", 0.25);
		steuerfuesse.put("434|4", 2.05);

		steuerfuesse.put("435|8", 0.28);
		steuerfuesse.put("435|3", 0.31);
		steuerfuesse.put("435|2", 0.285);
		steuerfuesse.put("435|1", 0.25);
		steuerfuesse.put("435|4", 2.05);

		steuerfuesse.put("436|8", 0.21);
		steuerfuesse.put("436|3", 0.31);
		steuerfuesse.put("436|2", 0.21);
		steuerfuesse.put("436|1", 0.25);
		steuerfuesse.put("436|4", 1.65);

		steuerfuesse.put("438|8", 0.29);
		steuerfuesse.put("438|3", 0.31);
		steuerfuesse.put("438|2", 0.30);
		steuerfuesse.put("438|1", 0.25);
		steuerfuesse.put("438|4", 2.25);

		steuerfuesse.put("439|8", 0.34);
		steuerfuesse.put("439|3", 0.31);
		steuerfuesse.put("439|2", 0.34);
		steuerfuesse.put("439|1", 0.30);
		steuerfuesse.put("439|4", 2.20);

		steuerfuesse.put("440|8", 0.25);
		steuerfuesse.put("440|3", 0.31);
		steuerfuesse.put("440|2", 0.25);
		steuerfuesse.put("440|1", 0.25);
		steuerfuesse.put("440|4", 1.25);

		steuerfuesse.put("441|8", 0.36);
		steuerfuesse.put("441|3", 0.31);
		steuerfuesse.put("441|2", 0.375);
		steuerfuesse.put("441|1", 0.25);
		steuerfuesse.put("441|4", 1.75);

		steuerfuesse.put("443|8", 0.26);
		steuerfuesse.put("443|3", 0.31);
		steuerfuesse.put("443|2", 0.26);
		steuerfuesse.put("443|1", 0.25);
		steuerfuesse.put("443|4", 2.10);

		steuerfuesse.put("444|8", 0.25);
		steuerfuesse.put("444|3", 0.31);
		steuerfuesse.put("444|2", 0.25);
		steuerfuesse.put("444|1", 0.25);
		steuerfuesse.put("444|4", 1.85);

		steuerfuesse.put("445|8", 0.25);
		steuerfuesse.put("445|3", 0.31);
		steuerfuesse.put("445|2", 0.255);
		steuerfuesse.put("445|1", 0.25);
		steuerfuesse.put("445|4", 1.80);

		steuerfuesse.put("448|8", 0.35);
		steuerfuesse.put("448|3", 0.31);
		steuerfuesse.put("448|2", 0.35);
		steuerfuesse.put("448|1", 0.30);
		steuerfuesse.put("448|4", 2.40);

		steuerfuesse.put("449|8", 0.30);
		steuerfuesse.put("449|3", 0.31);
		steuerfuesse.put("449|2", 0.29);
		steuerfuesse.put("449|1", 0.35);
		steuerfuesse.put("449|4", 2.15);

		steuerfuesse.put("450|8", 0.39);
		steuerfuesse.put("450|3", 0.31);
		steuerfuesse.put("450|2", 0.43);
		steuerfuesse.put("450|1", 0.23);
		steuerfuesse.put("450|4", 2.40);

		steuerfuesse.put("451|8", 0.31);
		steuerfuesse.put("451|3", 0.31);
		steuerfuesse.put("451|2", 0.32);
		steuerfuesse.put("451|1", 0.23);
		steuerfuesse.put("451|4", 1.80);

		steuerfuesse.put("453|8", 0.24);
		steuerfuesse.put("453|3", 0.31);
		steuerfuesse.put("453|2", 0.24);
		steuerfuesse.put("453|1", 0.23);
		steuerfuesse.put("453|4", 1.95);

		steuerfuesse.put("454|8", 0.31);
		steuerfuesse.put("454|3", 0.31);
		steuerfuesse.put("454|2", 0.32);
		steuerfuesse.put("454|1", 0.23);
		steuerfuesse.put("454|4", 2.30);

		steuerfuesse.put("455|8", 0.30);
		steuerfuesse.put("455|3", 0.31);
		steuerfuesse.put("455|2", 0.30);
		steuerfuesse.put("455|1", 0.25);
		steuerfuesse.put("455|4", 2.00);

		steuerfuesse.put("456|8", 0.30);
		steuerfuesse.put("456|3", 0.31);
		steuerfuesse.put("456|2", 0.29);
		steuerfuesse.put("456|1", 0.35);
		steuerfuesse.put("456|4", 2.15);

		steuerfuesse.put("457|8", 0.41);
		steuerfuesse.put("457|3", 0.31);
		steuerfuesse.put("457|2", 0.43);
		steuerfuesse.put("457|1", 0.35);
		steuerfuesse.put("457|4", 2.40);

		steuerfuesse.put("458|8", 0.39);
		steuerfuesse.put("458|3", 0.31);
		steuerfuesse.put("458|2", 0.40);
		steuerfuesse.put("458|1", 0.35);
		steuerfuesse.put("458|4", 2.40);

		steuerfuesse.put("459|8", 0.40);
		steuerfuesse.put("459|3", 0.31);
		steuerfuesse.put("459|2", 0.43);
		steuerfuesse.put("459|1", 0.23);
		steuerfuesse.put("459|4", 2.40);

		steuerfuesse.put("460|8", 0.44);
		steuerfuesse.put("460|3", 0.31);
		steuerfuesse.put("460|2", 0.45);
		steuerfuesse.put("460|1", 0.35);
		steuerfuesse.put("460|4", 2.20);

		steuerfuesse.put("463|8", 0.44);
		steuerfuesse.put("463|3", 0.31);
		steuerfuesse.put("463|2", 0.45);
		steuerfuesse.put("463|1", 0.35);
		steuerfuesse.put("463|4", 2.40);

		steuerfuesse.put("464|8", 0.39);
		steuerfuesse.put("464|3", 0.31);
		steuerfuesse.put("464|2", 0.40);
		steuerfuesse.put("464|1", 0.30);
		steuerfuesse.put("464|4", 2.60);

		steuerfuesse.put("465|8", 0.31);
		steuerfuesse.put("465|3", 0.31);
		steuerfuesse.put("465|2", 0.32);
		steuerfuesse.put("465|1", 0.23);
		steuerfuesse.put("465|4", 1.90);

		steuerfuesse.put("467|8", 0.37);
		steuerfuesse.put("467|3", 0.31);
		steuerfuesse.put("467|2", 0.40);
		steuerfuesse.put("467|1", 0.28);
		steuerfuesse.put("467|4", 2.00);

		steuerfuesse.put("468|8", 0.33);
		steuerfuesse.put("468|3", 0.31);
		steuerfuesse.put("468|2", 0.35);
		steuerfuesse.put("468|1", 0.28);
		steuerfuesse.put("468|4", 2.30);

		steuerfuesse.put("470|8", 0.39);
		steuerfuesse.put("470|3", 0.31);
		steuerfuesse.put("470|2", 0.40);
		steuerfuesse.put("470|1", 0.28);
		steuerfuesse.put("470|4", 2.30);

		steuerfuesse.put("471|8", 0.34);
		steuerfuesse.put("471|3", 0.31);
		steuerfuesse.put("471|2", 0.3515);
		steuerfuesse.put("471|1", 0.23);
		steuerfuesse.put("471|4", 2.30);

		steuerfuesse.put("473|8", 0.42);
		steuerfuesse.put("473|3", 0.31);
		steuerfuesse.put("473|2", 0.45);
		steuerfuesse.put("473|1", 0.35);
		steuerfuesse.put("473|4", 2.40);

		steuerfuesse.put("474|8", 0.30);
		steuerfuesse.put("474|3", 0.31);
		steuerfuesse.put("474|2", 0.30);
		steuerfuesse.put("474|1", 0.25);
		steuerfuesse.put("474|4", 2.15);

		steuerfuesse.put("475|8", 0.32);
		steuerfuesse.put("475|3", 0.31);
		steuerfuesse.put("475|2", 0.35);
		steuerfuesse.put("475|1", 0.28);
		steuerfuesse.put("475|4", 2.10);

		steuerfuesse.put("476|8", 0.33);
		steuerfuesse.put("476|3", 0.31);
		steuerfuesse.put("476|2", 0.33);
		steuerfuesse.put("476|1", 0.35);
		steuerfuesse.put("476|4", 2.20);

		steuerfuesse.put("478|8", 0.35);
		steuerfuesse.put("478|3", 0.31);
		steuerfuesse.put("478|2", 0.35);
		steuerfuesse.put("478|1", 0.35);
		steuerfuesse.put("478|4", 2.10);

		// The last three municipalities use four-digit numbers and list their types in a different
		// order (4, 1, 2, 3, 8). The result is the same, since only the key strings matter.
		steuerfuesse.put("3345|4", 2.05);
		steuerfuesse.put("3345|1", 0.25);
		steuerfuesse.put("3345|2", 0.40);
		steuerfuesse.put("3345|3", 0.31);
		steuerfuesse.put("3345|8", 0.31);

		steuerfuesse.put("3346|4", 2.05);
		steuerfuesse.put("3346|1", 0.25);
		steuerfuesse.put("3346|2", 0.26);
		steuerfuesse.put("3346|3", 0.31);
		steuerfuesse.put("3346|8", 0.31);

		steuerfuesse.put("3347|4", 2.00);
		steuerfuesse.put("3347|1", 0.28);
		// This entry stores 0.00. getSteuerfuss also returns 0.0 for a missing key, so a caller
		// cannot tell this stored zero from an absent entry.
		steuerfuesse.put("3347|2", 0.00);
		steuerfuesse.put("3347|3", 0.31);
		// 0.06 is the smallest type-8 value in the table, well below the 0.21 to 0.45 range of the
		// other municipalities.
		steuerfuesse.put("3347|8", 0.06);
	}

	/**
	 * Gibt den Steuerfuss für Canton Luzern zurück.
	 */
	@Override
	public double getSteuerfuss(int gemeindeId, SteuerfussTyp fussType) {
		// Builds the lookup key in the same "id|typeId" format the static block uses. For example,
		// gemeindeId 372 and a fussType whose getId() returns 4 give "372|4". Negative ids become
		// strings such as "-5|4", which match no entry. A null fussType throws a
		// NullPointerException here, before the map is touched.
		String key = Integer.toString(gemeindeId) + "|" + Integer.toString(fussType.getId());
		// HashMap.get returns null both for an unknown municipality and for a known municipality
		// with an unknown type id. Either way control goes to the default branch on the next line.
		Double fuss = steuerfuesse.get(key);
		// Unboxes the stored Double, or falls back to 0.0 when the key is absent. Tracing "372|4"
		// gives 2.40. Tracing "377|4" finds no entry and gives 0.0. Tracing "3347|2" finds the
		// stored 0.00, so it also gives 0.0.
		return fuss != null ? fuss : 0.0d;
	}

}
