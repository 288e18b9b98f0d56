/*
 * Builds a Waehrung from one WAEHRUNG_Def element using its Whrg, Land and Name values, with the
 * numeric arguments left at zero.
 */
package unnamed;

import com.beltavia.tm.model.CH.Waehrung;

import org.w3c.dom.Element;

final class WaehrungParser extends XmlElementReader {

    public Waehrung parse( final Element e ) {

        final String code = readValue( e, "Whrg" );
        final String land = readValue( e, "Land" );
        final String name = readValue( e, "Name" );
        final Waehrung w = new Waehrung( code, name, land, 0, 0, 0 );

        return w;
    }
}
