/*
 * A record container in the path tree: its path extends the parent's with an indexed record step,
 * and its entries are its children.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.RecordType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * Represents a list of record instances to transfer.
 *
 */
public class RecordNode
    extends RecordType
    implements ContainerNode
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger
        .getLogger(RecordNode.class.getName());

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
        StringBuilder sb = new StringBuilder();
        ContainerNode parent = getParent();
        sb.append(parent.getPath());
        sb.append("record");
        sb.append("[");
        // Example: under a parent with path /sec/ at index 2 the result is /sec/record[2]/, and -1
        // appears if the parent does not list this record.
        sb.append(parent.indexOfChild(this));
        sb.append("]");
        sb.append("/");
        return sb.toString();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int indexOfChild(PathNode child)
    {
        // Lookup is by equals in entry order, and gives -1 when the child is absent.
        return getEntries().indexOf(child);
    }
}
