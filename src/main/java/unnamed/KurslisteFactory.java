/*
 * Gives access to the Kursliste and the currency list, each kept once per process. In TaxManager
 * mode, getKursliste asks the host for the "CH.Kursliste" property, passing the main frame, canton
 * code, year and clone flag. Otherwise it goes to getDb, which builds the single cache entry
 * lazily and loads it unless a clone was requested. Currencies are read on first use from the
 * static_data/Waehrung.xml resource. parseDocument turns it into a DOM, and loadCurrencyMap parses
 * each WAEHRUNG_Def element through WaehrungParser into a map keyed by currency code.
 * Waehrung.getSortedArray then turns that map into the cached list.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.XmlUtils;
import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.tm.model.CH.Waehrung;

import java.awt.Frame;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Utility class to get access to a Kursliste.
 *
 */

public final class KurslisteFactory {

    private static final Logger logger = Logger.getLogger( KurslisteFactory.class.getName() );

    /**
     * One KurslisteCacheEntry for the whole process. It is built with the canton and year of the first
     * call, and later calls with other values get that same instance.
     */
    private static KurslisteCacheEntry db = null;

    /**
     * Built on the first getCurrencies call and reused afterwards; reads and that first build both
     * run under currenciesLock.
     */
    private static List<Waehrung> currencies = null; 
    private static final Object currenciesLock = new Object();

    /**
     * Throws, so the class cannot be instantiated even by reflective access to the private
     * constructor.
     */
    private KurslisteFactory() throws InstantiationException {
        throw new InstantiationException( "Attempt to instantiate factory class" );
    }

    /**
     * Returns the Kursliste for the configured canton and year.
     */
    public static ICHKursliste3 getKursliste( InstanceContext instanceContext, boolean clone ) {
        // Reads canton and year from AppConfig on every call, but in standalone mode only the
        // values of the first call shape the cache entry.
        return getKursliste( instanceContext
                ,  AppConfig.getInstance().getCanton()
                ,  AppConfig.getInstance().getYear()
                ,  clone
                );
    }
    
    public static ICHKursliste3 getKursliste( InstanceContext instanceContext, Canton canton, int year, boolean clone
                    ) {
        // In TaxManager mode the host supplies the Kursliste; any result that is not an
        // ICHKursliste3, null included, yields null.
        if ( AppConfig.getInstance().isTaxManagerMode() ) {
            Object[] params = new Object[] { instanceContext.getMainFrame(), canton.getCode(), year, clone 
            };
            Object result = instanceContext.getTaxManager().getProperty(
                            "CH.Kursliste", params );
            if ( result instanceof ICHKursliste3 ) {
                return( ICHKursliste3 ) result;
            } else {
                return null;
            }
        } else {
            return getDb( instanceContext.getParentFrame(), canton, year, clone );
        }
    }

    /**
     * Synchronized so that concurrent first calls create and load a single entry. With clone set,
     * the entry is returned without a load call, so the caller may get an entry that still needs
     * loading.
     */
    private static synchronized KurslisteCacheEntry getDb( Frame parentFrame, Canton canton, int year, boolean clone ) {
        if ( db == null ) {
            db = new KurslisteCacheEntry( canton, year );
        }
        if ( db.needsLoading()
                && !clone ) {
            db.load( parentFrame );
        }
        return db;
    }

    public static List<Waehrung> getCurrencies( int product, int versionNumber, boolean clone ) {
        return getCurrencies( clone );
    }

    private static List<Waehrung> getCurrencies( boolean clone ) {
        synchronized ( currenciesLock ) {
            if ( currencies == null ) {
                currencies = Waehrung.getSortedArray(
                    loadCurrencyMap(),
                    clone );
            }
            // Callers get a read-only view of the shared list; the clone flag of the first call
            // decides how that list was built.
            return Collections.unmodifiableList( currencies );
        }
    }

    private static Map<String, Waehrung> loadCurrencyMap() {
        final Map<String, Waehrung> waehrungen = new HashMap<String, Waehrung>();

        // A missing or unparsable resource gives a null document and so an empty map, which still
        // becomes the cached list.
        final Document doc = parseDocument( AppConfig.getResourcePrefix() + "static_data/Waehrung.xml" );

        if ( doc != null ) {
            final Node kursen = doc.getElementsByTagName( "dataroot" ).item( 0 );
            // Only WAEHRUNG_Def children of the first dataroot element are read; a later element
            // with the same code replaces an earlier one in the map.
            final List<Element> kursenList = (List) XmlUtils.getChildrenByName( kursen, "WAEHRUNG_Def" );
            final WaehrungParser parser = new WaehrungParser();

            for ( Element e : kursenList ) {
                final Waehrung Waehrung = parser.parse( e );
                waehrungen.put( Waehrung.getCode(), Waehrung );
            }
        }
        return waehrungen;
    }

    /**
     * Returns null if the resource is absent, cannot be opened or fails to parse; only parse
     * failures are logged.
     */
    private static Document parseDocument( final String uri ) {
        final ClassLoader cl = KurslisteFactory.class.getClassLoader();
        final URL url = cl.getResource( uri );

        if ( url == null ) {
            return null;
        }

        InputStream is;
        try {
            is = url.openStream();
        } catch ( IOException e ) {
            return null;
        }

        final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try {
            // These settings stop the parser from fetching external entities or an external DTD,
            // so only the resource itself is read.
            factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
            factory.setExpandEntityReferences( false );
            final DocumentBuilder builder = factory.newDocumentBuilder();
            final Document doc = builder.parse( is );
            // Normalizing merges adjacent text nodes, so each element value is read as one string.
            doc.getDocumentElement().normalize();

            return doc;
        } catch ( Exception e ) {
            logger.log( Level.WARNING, "failed to parse file '" + uri + "'", e );
            return null;
        } finally {
            // The stream is closed whether parsing succeeded or not; a failing close does not
            // change the returned document.
            try {
                is.close();
            } catch ( IOException e ) {
                // ignore
            }
        }
    }
}
