package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.GroupType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Represents a list of record instances to transfer.
 *
 */
public class GroupNode
    extends GroupType
    implements ContainerNode
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger
        .getLogger(GroupNode.class.getName());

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
     * JAXB callback that records the enclosing container.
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
        else
        {
            LOGGER.warning("Parent of group " + getId() + " is not a container");
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPath()
    {
        // Requires a parent. Appends the id and a trailing "/", so parent "/s/" with id "g" gives
        // "/s/g/".
        StringBuilder sb = new StringBuilder();
        sb.append(getParent().getPath());
        sb.append(getId());
        sb.append("/");
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int indexOfChild(PathNode child)
    {
        // Index within the records list, or -1 if the child is absent.
        return getRecords().indexOf(child);
    }
}
