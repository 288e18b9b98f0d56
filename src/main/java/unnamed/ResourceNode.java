package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.ResourceType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A resource entry.
 *
 */
public class ResourceNode
    extends ResourceType
    implements ScopedElement, ContainerNode
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger.getLogger(
        ResourceNode.class.getName());

    /**
     * The parent container.
     */
    @XmlTransient
    private ContainerNode parent;

    /**
     * {@inheritDoc}
     */
    @Override
    public int indexOfChild(final PathNode child)
    {
        // An absent parameter list gives -1, the same as a missing child.
        if (parameters != null)
        {
            return getParameters().indexOf(child);
        }
        return -1;
    }

    /**
     * @return The parent node;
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
        // Resources provide no identification.
        return null;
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
    public String getPath()
    {
        // Unlike groups and sections, no trailing "/" is added here: parent "/s/" with id "r"
        // gives "/s/r".
        return getParent().getPath() + getId();
    }
}
