package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.TitleType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A title entry.
 *
 */
public class TitleNode
    extends TitleType
    implements ScopedElement, ContainerNode
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(
        TitleNode.class.getName());

    /**
     * The parent container.
     */
    @XmlTransient
    private ContainerNode parent;

    /**
     * @return The parent container.
     */
    public ContainerNode getParent()
    {
        return parent;
    }

    /**
     * Links this node to its parent container once it has been unmarshalled.
     *
     * @param unmarshaller The unmarshaller.
     * @param parentObject The enclosing object.
     */
    @Override
    protected void afterUnmarshal(Unmarshaller unmarshaller, Object parentObject)
    {
        if (parentObject instanceof ContainerNode)
        {
            this.parent = (ContainerNode) parentObject;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getIdentification()
    {
        // Parent "/s/" gives "/s/title"; getPath adds the trailing "/" so children can append
        // directly.
        return getParent().getPath() + "title";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public FunctionDefinition getScopeHolder()
    {
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int indexOfChild(final PathNode child)
    {
        // An absent parameter list gives -1.
        if (parameters != null)
        {
            return getParameters().indexOf(child);
        }
        return -1;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPath()
    {
        return getParent().getPath() + "title/";
    }
}
