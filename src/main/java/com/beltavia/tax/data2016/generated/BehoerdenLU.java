/*
 * Holds a fixed, in-memory table of records built as BehoerdeImpl objects, all tagged with
 * Module.LU, and hands them out by integer id through the IBehoerdenProvider get method. The table
 * is a static HashMap filled once by the static initializer when the class is initialized, so
 * every instance reads the same map and creating an instance adds or loads nothing. A caller
 * constructs the provider, then calls get with an id; the lookup is an exact key match, and an id
 * with no row comes back as null rather than an exception.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

/**
 * Instances carry no state of their own; all behaviour comes from the shared static map, so two
 * instances always answer get identically.
 */
public class BehoerdenLU  implements IBehoerdenProvider { 

	/**
	 * Maps each id to the record built with that same id as its first constructor argument, so the
	 * key and the record's own id agree for every row below. The volatile modifier covers only the
	 * field reference; the map itself is a plain HashMap and nothing in this class writes to it
	 * after the static initializer has run.
	 */
	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	/**
	 * Does no work: the data already exists once the class is initialized, which happens before
	 * this constructor can run.
	 */
	public BehoerdenLU() {
	}

	static {
		 // The static block runs once, at class initialization, and inserts 72 rows; each key
		 // appears only once in this block, so no put replaces an earlier one, but a repeated key
		 // would silently keep only the last row. Rows are listed in ascending key order, though
		 // HashMap keeps no order, so the listing order has no effect on lookups. Every row passes
		 // Module.LU and the same final string argument.
		 data.put( 23 , new BehoerdeImpl (23  , Module.LU , "Luzern" , "Luzern" , "Kantonale Steuerverwaltung des","Kantons Luzern" , "Buobenmatt 1" , "6002" , "" , "2017-09-30T00:00:00") );
		 data.put( 563 , new BehoerdeImpl (563  , Module.LU , "Doppleschwand" , "Doppleschwand" , "" , "Gemeindesteueramt" , "Postfach" , "6112" , "" , "2017-09-30T00:00:00") );
		 data.put( 564 , new BehoerdeImpl (564  , Module.LU , "Entlebuch" , "Entlebuch" , "" , "Gemeindesteueramt" , "Postfach 164" , "6162" , "" , "2017-09-30T00:00:00") );
		 data.put( 565 , new BehoerdeImpl (565  , Module.LU , "Marbach" , "Marbach" , "" , "Steueramt Escholzmatt-Marbach" , "Dorfstrasse 13" , "6196" , "" , "2017-09-30T00:00:00") );
		 data.put( 567 , new BehoerdeImpl (567  , Module.LU , "Hasle (LU)" , "Hasle (LU)" , "" , "Gemeindesteueramt" , "Postfach 95" , "6166" , "" , "2017-09-30T00:00:00") );
		 data.put( 569 , new BehoerdeImpl (569  , Module.LU , "Romoos" , "Romoos" , "" , "Steueramt" , "Gemeindehaus" , "6113" , "" , "2017-09-30T00:00:00") );
		 data.put( 570 , new BehoerdeImpl (570  , Module.LU , "Schüpfheim" , "Schüpfheim" , "" , "Steueramt Schüpfheim-Flühli" , "Postfach 68" , "6170" , "" , "2017-09-30T00:00:00") );
		 data.put( 572 , new BehoerdeImpl (572  , Module.LU , "Aesch (LU)" , "Aesch (LU)" , "" , "Gemeindesteueramt" , "Kreuzplatz" , "6287" , "" , "2017-09-30T00:00:00") );
		 data.put( 573 , new BehoerdeImpl (573  , Module.LU , "Altwis" , "Altwis" , "" , "Gemeindesteueramt" , "Schulhausstrasse 9" , "6286" , "" , "2017-09-30T00:00:00") );
		 data.put( 574 , new BehoerdeImpl (574  , Module.LU , "Ballwil" , "Ballwil" , "" , "Gemeindesteueramt" , "Ambar 2" , "6275" , "" , "2017-09-30T00:00:00") );
		 // Here the third and fourth constructor arguments differ, unlike most rows where they are
		 // equal; the map does not care, since lookup uses only the integer key.
		 data.put( 575 , new BehoerdeImpl (575  , Module.LU , "Emmenbrücke" , "Emmen" , "" , "Steueramt Emmen" , "Rüeggisingerstrasse 22" , "6021" , "" , "2017-09-30T00:00:00") );
		 data.put( 576 , new BehoerdeImpl (576  , Module.LU , "Ermensee" , "Ermensee" , "" , "Gemeindesteueramt" , "Schulhausstrasse 16" , "6294" , "" , "2017-09-30T00:00:00") );
		 data.put( 577 , new BehoerdeImpl (577  , Module.LU , "Eschenbach (LU)" , "Eschenbach (LU)" , "" , "Gemeindesteueramt" , "Oeggenringenstrasse 12" , "6274" , "" , "2017-09-30T00:00:00") );
		 data.put( 581 , new BehoerdeImpl (581  , Module.LU , "Hitzkirch" , "Hitzkirch" , "" , "Steueramt" , "Luzernerstrasse 8" , "6285" , "" , "2017-09-30T00:00:00") );
		 data.put( 582 , new BehoerdeImpl (582  , Module.LU , "Hochdorf" , "Hochdorf" , "" , "Gemeindesteueramt" , "Hauptstrasse 3" , "6280" , "" , "2017-09-30T00:00:00") );
		 data.put( 583 , new BehoerdeImpl (583  , Module.LU , "Hohenrain" , "Hohenrain" , "" , "Steueramt" , "Unterdorfstrasse 3" , "6276" , "" , "2017-09-30T00:00:00") );
		 data.put( 584 , new BehoerdeImpl (584  , Module.LU , "Inwil" , "Inwil" , "" , "Gemeindesteueramt" , "Hauptstrasse 38" , "6034" , "" , "2017-09-30T00:00:00") );
		 data.put( 588 , new BehoerdeImpl (588  , Module.LU , "Rain" , "Rain" , "" , "Gemeindesteueramt" , "Dorfstrasse 22" , "6026" , "" , "2017-09-30T00:00:00") );
		 data.put( 590 , new BehoerdeImpl (590  , Module.LU , "Römerswil" , "Römerswil" , "" , "Steueramt" , "Postfach 18" , "6027" , "" , "2017-09-30T00:00:00") );
		 data.put( 591 , new BehoerdeImpl (591  , Module.LU , "Rothenburg" , "Rothenburg" , "" , "Gemeindesteueramt" , "Stationsstrasse 4" , "6023" , "" , "2017-09-30T00:00:00") );
		 data.put( 592 , new BehoerdeImpl (592  , Module.LU , "Schongau" , "Schongau" , "" , "Gemeindesteueramt" , "Schulweg 2" , "6288" , "" , "2017-09-30T00:00:00") );
		 data.put( 594 , new BehoerdeImpl (594  , Module.LU , "Adligenswil" , "Adligenswil" , "" , "Gemeindesteueramt" , "Dorfstrasse 4" , "6043" , "" , "2017-09-30T00:00:00") );
		 data.put( 595 , new BehoerdeImpl (595  , Module.LU , "Buchrain" , "Buchrain" , "" , "Gemeindesteueramt" , "Postfach 261" , "6033" , "" , "2017-09-30T00:00:00") );
		 data.put( 596 , new BehoerdeImpl (596  , Module.LU , "Dierikon" , "Dierikon" , "" , "Gemeindesteueramt" , "Rigistrasse 15" , "6036" , "" , "2017-09-30T00:00:00") );
		 data.put( 597 , new BehoerdeImpl (597  , Module.LU , "Ebikon" , "Ebikon" , "" , "Steueramt" , "Riedmattstrasse 14" , "6030" , "" , "2017-09-30T00:00:00") );
		 data.put( 598 , new BehoerdeImpl (598  , Module.LU , "Gisikon" , "Gisikon" , "" , "Gemeindesteueramt" , "Mühlehofstrasse 5" , "6038" , "" , "2017-09-30T00:00:00") );
		 data.put( 601 , new BehoerdeImpl (601  , Module.LU , "Horw" , "Horw" , "" , "Gemeindesteueramt" , "Gemeindehausplatz 1" , "6048" , "" , "2017-09-30T00:00:00") );
		 data.put( 602 , new BehoerdeImpl (602  , Module.LU , "Kriens" , "Kriens" , "" , "Steueramt" , "Postfach 1247" , "6010" , "" , "2017-09-30T00:00:00") );
		 // Key 604 reuses the same first text value as key 23, yet both rows are kept because the
		 // map is keyed by the integer id alone; get(23) and get(604) return different objects.
		 data.put( 604 , new BehoerdeImpl (604  , Module.LU , "Luzern" , "Luzern" , "Steueramt" , "der Stadt Luzern" , "Postfach" , "6000" , "" , "2017-09-30T00:00:00") );
		 data.put( 605 , new BehoerdeImpl (605  , Module.LU , "Malters" , "Malters" , "Regionales Steueramt" , "Malters-Schwarzenberg-Werthenstein" , "Postfach 161" , "6102" , "" , "2017-09-30T00:00:00") );
		 data.put( 606 , new BehoerdeImpl (606  , Module.LU , "Meggen" , "Meggen" , "" , "Gemeindesteueramt" , "Am Dorfplatz 3" , "6045" , "" , "2017-09-30T00:00:00") );
		 data.put( 608 , new BehoerdeImpl (608  , Module.LU , "Root" , "Root" , "" , "Gemeindesteueramt" , "Schulstrasse 14" , "6037" , "" , "2017-09-30T00:00:00") );
		 data.put( 610 , new BehoerdeImpl (610  , Module.LU , "Udligenswil" , "Udligenswil" , "" , "Gemeindesteueramt" , "Schlössligasse 2" , "6044" , "" , "2017-09-30T00:00:00") );
		 data.put( 612 , new BehoerdeImpl (612  , Module.LU , "Weggis" , "Weggis" , "" , "Regionales Steueramt" , "Parkstrasse 1" , "6353" , "" , "2017-09-30T00:00:00") );
		 data.put( 613 , new BehoerdeImpl (613  , Module.LU , "Beromünster" , "Beromünster" , "" , "Steueramt" , "Fläcke 1" , "6215" , "" , "2017-09-30T00:00:00") );
		 data.put( 614 , new BehoerdeImpl (614  , Module.LU , "Büron" , "Büron" , "" , "Gemeindesteueramt" , "Postfach 54" , "6233" , "" , "2017-09-30T00:00:00") );
		 data.put( 615 , new BehoerdeImpl (615  , Module.LU , "Buttisholz" , "Buttisholz" , "" , "Gemeindesteueramt" , "Oberdorf 4" , "6018" , "" , "2017-09-30T00:00:00") );
		 data.put( 617 , new BehoerdeImpl (617  , Module.LU , "Geuensee" , "Geuensee" , "" , "Gemeindesteueramt" , "Chäppelimatt 7" , "6232" , "" , "2017-09-30T00:00:00") );
		 data.put( 618 , new BehoerdeImpl (618  , Module.LU , "Grosswangen" , "Grosswangen" , "" , "Gemeindesteueramt" , "Dorfstrasse 6d" , "6022" , "" , "2017-09-30T00:00:00") );
		 data.put( 620 , new BehoerdeImpl (620  , Module.LU , "Hildisrieden" , "Hildisrieden" , "" , "Steueramt" , "Luzernerstrasse 19" , "6024" , "" , "2017-09-30T00:00:00") );
		 data.put( 621 , new BehoerdeImpl (621  , Module.LU , "Knutwil" , "Knutwil" , "" , "Steueramt Knutwil" , "Büelstrasse 3" , "6213" , "" , "2017-09-30T00:00:00") );
		 data.put( 625 , new BehoerdeImpl (625  , Module.LU , "Neuenkirch" , "Neuenkirch" , "" , "Gemeindesteueramt" , "Luzernstrasse 16" , "6206" , "" , "2017-09-30T00:00:00") );
		 data.put( 626 , new BehoerdeImpl (626  , Module.LU , "Nottwil" , "Nottwil" , "" , "Gemeindesteueramt" , "Postfach 1" , "6207" , "" , "2017-09-30T00:00:00") );
		 data.put( 627 , new BehoerdeImpl (627  , Module.LU , "Oberkirch" , "Oberkirch" , "" , "Gemeindesteueramt" , "Luzernstrasse 68" , "6208" , "" , "2017-09-30T00:00:00") );
		 data.put( 629 , new BehoerdeImpl (629  , Module.LU , "Rickenbach (LU)" , "Rickenbach (LU)" , "" , "Regionales Steueramt" , "Kirchplatz 1" , "6221" , "" , "2017-09-30T00:00:00") );
		 data.put( 630 , new BehoerdeImpl (630  , Module.LU , "Ruswil" , "Ruswil" , "Regionales Steueramt" , "Ruswil" , "Schwerzistrasse 7" , "6017" , "" , "2017-09-30T00:00:00") );
		 data.put( 631 , new BehoerdeImpl (631  , Module.LU , "Schenkon" , "Schenkon" , "" , "Gemeindesteueramt" , "Schulhausstrasse" , "6214" , "" , "2017-09-30T00:00:00") );
		 data.put( 634 , new BehoerdeImpl (634  , Module.LU , "Sempach" , "Sempach" , "" , "Steueramt Sempach/Eich" , "Postfach 166" , "6204" , "" , "2017-09-30T00:00:00") );
		 data.put( 635 , new BehoerdeImpl (635  , Module.LU , "Sursee" , "Sursee" , "Steueramt" , "der Stadt Sursee" , "Centralstrasse 9" , "6210" , "" , "2017-09-30T00:00:00") );
		 data.put( 636 , new BehoerdeImpl (636  , Module.LU , "Triengen" , "Triengen" , "" , "Steueramt" , "Oberdorf 2" , "6234" , "" , "2017-09-30T00:00:00") );
		 data.put( 640 , new BehoerdeImpl (640  , Module.LU , "Alberswil" , "Alberswil" , "" , "Gemeindesteueramt" , "Dorf 4" , "6248" , "" , "2017-09-30T00:00:00") );
		 data.put( 641 , new BehoerdeImpl (641  , Module.LU , "Altbüron" , "Altbüron" , "" , "Gemeindesteueramt" , "Bühl 27" , "6147" , "" , "2017-09-30T00:00:00") );
		 data.put( 642 , new BehoerdeImpl (642  , Module.LU , "Altishofen" , "Altishofen" , "" , "Gemeindesteueramt" , "Postfach 33" , "6246" , "" , "2017-09-30T00:00:00") );
		 data.put( 644 , new BehoerdeImpl (644  , Module.LU , "Dagmersellen" , "Dagmersellen" , "" , "Steueramt" , "Postfach 131" , "6252" , "" , "2017-09-30T00:00:00") );
		 data.put( 646 , new BehoerdeImpl (646  , Module.LU , "Egolzwil" , "Egolzwil" , "" , "Gemeindesteueramt" , "Dorfchärn" , "6243" , "" , "2017-09-30T00:00:00") );
		 data.put( 647 , new BehoerdeImpl (647  , Module.LU , "Ettiswil" , "Ettiswil" , "" , "Steueramt" , "Surseestrasse 5" , "6218" , "" , "2017-09-30T00:00:00") );
		 data.put( 648 , new BehoerdeImpl (648  , Module.LU , "Fischbach" , "Fischbach" , "" , "Gemeindesteueramt" , "Hauptstrasse 11" , "6145" , "" , "2017-09-30T00:00:00") );
		 data.put( 649 , new BehoerdeImpl (649  , Module.LU , "Gettnau" , "Gettnau" , "" , "Gemeindesteueramt" , "Dorfstrasse 31" , "6142" , "" , "2017-09-30T00:00:00") );
		 data.put( 650 , new BehoerdeImpl (650  , Module.LU , "Grossdietwil" , "Grossdietwil" , "" , "Gemeindesteueramt" , "Luzernerstrasse 3" , "6146" , "" , "2017-09-30T00:00:00") );
		 data.put( 654 , new BehoerdeImpl (654  , Module.LU , "Luthern" , "Luthern" , "" , "Steueramt" , "Gemeindehaus Wölfen" , "6156" , "" , "2017-09-30T00:00:00") );
		 data.put( 655 , new BehoerdeImpl (655  , Module.LU , "Menznau" , "Menznau" , "" , "Gemeindesteueramt" , "Wolhuserstrasse 3" , "6122" , "" , "2017-09-30T00:00:00") );
		 data.put( 656 , new BehoerdeImpl (656  , Module.LU , "Nebikon" , "Nebikon" , "" , "Gemeindesteueramt" , "Kirchplatz 1" , "6244" , "" , "2017-09-30T00:00:00") );
		 data.put( 658 , new BehoerdeImpl (658  , Module.LU , "Pfaffnau" , "Pfaffnau" , "" , "Gemeindesteueramt" , "Postfach" , "6264" , "" , "2017-09-30T00:00:00") );
		 data.put( 659 , new BehoerdeImpl (659  , Module.LU , "Reiden" , "Reiden" , "" , "Steueramt" , "Postfach 263" , "6260" , "" , "2017-09-30T00:00:00") );
		 data.put( 661 , new BehoerdeImpl (661  , Module.LU , "Roggliswil" , "Roggliswil" , "" , "Gemeindesteueramt" , "Dorf 119" , "6265" , "" , "2017-09-30T00:00:00") );
		 data.put( 662 , new BehoerdeImpl (662  , Module.LU , "Schötz" , "Schötz" , "" , "Gemeindesteueramt" , "Postfach 139" , "6247" , "" , "2017-09-30T00:00:00") );
		 data.put( 664 , new BehoerdeImpl (664  , Module.LU , "Ufhusen" , "Ufhusen" , "" , "Gemeindesteueramt" , "Schulhausstrasse 3" , "6153" , "" , "2017-09-30T00:00:00") );
		 data.put( 665 , new BehoerdeImpl (665  , Module.LU , "Wauwil" , "Wauwil" , "" , "Gemeindesteueramt" , "Dorfstrasse 5" , "6242" , "" , "2017-09-30T00:00:00") );
		 data.put( 666 , new BehoerdeImpl (666  , Module.LU , "Wikon" , "Wikon" , "" , "Gemeindesteueramt" , "Heimatweg 13" , "4806" , "" , "2017-09-30T00:00:00") );
		 data.put( 667 , new BehoerdeImpl (667  , Module.LU , "Willisau" , "Willisau" , "" , "Regionales Steueramt" , "Zehntenplatz 1" , "6130" , "" , "2017-09-30T00:00:00") );
		 data.put( 669 , new BehoerdeImpl (669  , Module.LU , "Zell (LU)" , "Zell (LU)" , "" , "Gemeindesteueramt" , "Postfach" , "6144" , "" , "2017-09-30T00:00:00") );
		 // Key 1647 sits well above the 563 to 669 run used by most other rows and shares its
		 // first text value with key 597; because lookup is by exact id, get(1647) and get(597)
		 // each return their own row, while every id from 670 to 1646 returns null.
		 data.put( 1647 , new BehoerdeImpl (1647  , Module.LU , "Ebikon" , "Honau" , "" , "Steueramt Honau" , "Postfach 1053" , "6030" , "" , "2017-09-30T00:00:00") );
	}
	
	/**
	 * Answers with the row stored under id, or null when none exists; for example get(23) returns
	 * the row built with id 23, while get(24), get(0) or any negative id finds no key and returns
	 * null.
	 */
	@Override
	public IBehoerde get(int id) {
		// Boxes the primitive id once so both map calls below use the same Integer key; HashMap
		// compares keys with equals, so the boxed value matches whenever that number is present.
		Integer key = id ;
        // Only a key present in the map reaches the read below; since no row stores a null value,
        // a found key always yields a non-null record, so null from this method means only that
        // the id is unknown.
        if (data.containsKey (key))
        {
        	// Returns the instance held in the map itself, so every caller asking for the same id
        	// receives the same object.
        	return data.get (key);
        }

        // Reached for every id outside the 72 keys; callers have to check for null before using
        // the result.
        return null;
	}
}
