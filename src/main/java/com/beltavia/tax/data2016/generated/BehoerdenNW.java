/*
 * Provides twelve fixed records, all tagged Module.NW, through the same pattern as the other
 * providers here: a static HashMap filled once in a static block and read by get, which returns
 * the row for an exact integer id or null. Keys are 16 and the run 670 to 680, so for example
 * get(675) finds a row while get(669) or get(17) returns null.
 */
package com.beltavia.tax.data2016.generated;

import com.beltavia.tax.components.interfaces.Module;
import com.beltavia.tax.data.BehoerdeImpl;
import com.beltavia.tax.data.IBehoerde;
import com.beltavia.tax.data.IBehoerdenProvider;

import java.util.HashMap;

public class BehoerdenNW  implements IBehoerdenProvider { 

	private static volatile HashMap<Integer, IBehoerde> data = new HashMap<Integer, IBehoerde>();

	public BehoerdenNW() {
	}

	static {
		 // Keys 16 and 678 share the same first text value but are separate rows; lookup is by
		 // integer id alone, so each key returns its own object.
		 data.put( 16 , new BehoerdeImpl (16  , Module.NW , "Stans" , "Stans jur. Pers." , "Kantonales Steueramt" , "Abt. jur. Personen" , "Postgebäude" , "6371" , "" , "2016-12-31T00:00:00") );
		 // Rows differ in which text arguments are empty strings, some leaving the third text
		 // argument empty and others filling it; get returns each object as built, without reading
		 // its fields.
		 data.put( 670 , new BehoerdeImpl (670  , Module.NW , "Beckenried" , "Beckenried" , "Gemeindesteueramt" , "Emmetterstrasse 3" , "Postfach 69" , "6375" , "" , "2016-12-31T00:00:00") );
		 data.put( 671 , new BehoerdeImpl (671  , Module.NW , "Buochs" , "Buochs" , "" , "Steuerverwaltung Buochs" , "Beckenriederstrasse 9" , "6374" , "" , "2016-12-31T00:00:00") );
		 data.put( 672 , new BehoerdeImpl (672  , Module.NW , "Dallenwil" , "Dallenwil" , "" , "Steueramt Dallenwil" , "Stettlistrasse 1a" , "6383" , "" , "2016-12-31T00:00:00") );
		 data.put( 673 , new BehoerdeImpl (673  , Module.NW , "Emmetten" , "Emmetten" , "" , "Steuerverwaltung Emmetten" , "Hinterhostattstrasse 6" , "6376" , "" , "2016-12-31T00:00:00") );
		 data.put( 674 , new BehoerdeImpl (674  , Module.NW , "Ennetbürgen" , "Ennetbürgen" , "Gemeindesteueramt" , "Friedenstrasse 6" , "Postfach 462" , "6373" , "" , "2016-12-31T00:00:00") );
		 data.put( 675 , new BehoerdeImpl (675  , Module.NW , "Ennetmoos" , "Ennetmoos" , "" , "Steueramt Ennetmoos" , "Stanserstrasse 2" , "6372" , "" , "2016-12-31T00:00:00") );
		 data.put( 676 , new BehoerdeImpl (676  , Module.NW , "Hergiswil (NW)" , "Hergiswil (NW)" , "" , "Steueramt Hergiswil" , "Seestrasse 65" , "6052" , "" , "2016-12-31T00:00:00") );
		 data.put( 677 , new BehoerdeImpl (677  , Module.NW , "Oberdorf (NW)" , "Oberdorf (NW)" , "" , "Steuerverwaltung Oberdorf" , "Schulhausstrasse 19" , "6370" , "" , "2016-12-31T00:00:00") );
		 data.put( 678 , new BehoerdeImpl (678  , Module.NW , "Stans" , "Stans" , "Steueramt" , "Stansstaderstrasse 18" , "Postfach 442" , "6371" , "" , "2016-12-31T00:00:00") );
		 data.put( 679 , new BehoerdeImpl (679  , Module.NW , "Stansstad" , "Stansstad" , "Steuerverwaltung Stansstad" , "Achereggstrasse 1" , "Postfach 463" , "6362" , "" , "2016-12-31T00:00:00") );
		 data.put( 680 , new BehoerdeImpl (680  , Module.NW , "Wolfenschiessen" , "Wolfenschiessen" , "" , "Steuerverwaltung Wolfenschiessen" , "Hauptstrasse 20" , "6386" , "" , "2016-12-31T00:00:00") );
	}
	
	@Override
	public IBehoerde get(int id) {
		Integer key = id ;
        if (data.containsKey (key))
        {
        	return data.get (key);
        }

        return null;
	}
}
