package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.ParameterType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

/**
 * A parameter entry.
 *
 */
public class ParameterNode
    extends ParameterType
    implements PathNode
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger
        .getLogger(ParameterNode.class.getName());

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
    public String getPath()
    {
        StringBuilder sb = new StringBuilder();
        ContainerNode node = getParent();
        // The index is looked up in the parent on every call and is -1 if the parent does not list
        // this node. Under "/s/title/", the third parameter gives "/s/title/parameter[2]".
        sb.append(node.getPath()).append("parameter[")
            .append(node.indexOfChild(this)).append("]");
        return sb.toString();
    }
}
