package unnamed;

import com.beltavia.app.tool.XmlUtils;

import org.w3c.dom.Element;

/**
 * Base of the readers that turn one XML element into a value object.
 */
abstract class XmlElementReader {

    /**
     * Returns the trimmed text of the named child element, "" when it is absent.
     */
    protected String readValue( final Element e, final String name ) {
        return XmlUtils.getChildText( e, name );
    }
}
