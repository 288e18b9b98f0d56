package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.SectionType;

import java.util.logging.Logger;

import javax.xml.bind.Unmarshaller;
import javax.xml.bind.annotation.XmlTransient;

/**
 * Represents a list of sections to transfer for the corresponding unit instance.
 *
 */
public class SectionNode
    extends SectionType
    implements ContainerNode
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger
        .getLogger(SectionNode.class.getName());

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
        // Under the root "/", a section with id "s" gets "/s/". The trailing "/" lets children
        // append directly.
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
        // Records and groups share one list, so the index counts both kinds in their order.
        return getRecordsAndGroups().indexOf(child);
    }
}
