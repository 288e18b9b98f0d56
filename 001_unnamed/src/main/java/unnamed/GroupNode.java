package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.GroupType;

import java.util.logging.Logger;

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
