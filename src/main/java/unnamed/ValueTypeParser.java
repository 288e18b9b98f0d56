/*
 * Maps the codes "ST" and "NW", ignoring case, to ValueType2 constants. Any other non-null value
 * is logged as a warning with a stack trace and, like null, yields null.
 */
package unnamed;

import java.util.logging.Level;

public class ValueTypeParser {
    
    public static ValueType2 parseValueType(String value) {
        if ("ST".equalsIgnoreCase(value)) {
            return ValueType2.Stueck;
        } else if ("NW".equalsIgnoreCase(value)) {
            return ValueType2.Nennwert;
        }
        else if (value!=null) {
            AppLogging.logger.log(Level.WARNING, "unexpected", new Exception("unknow WertArt value  ("+value+")"));
        }
        
        return null;        
    }

}
