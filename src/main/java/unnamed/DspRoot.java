/*
 * Top of the path tree: its path is the bare slash, and its children find their index among its
 * sections.
 */
package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.DspType;

import java.util.logging.Logger;

/**
 * Root for data extensions.
 *
 */
public class DspRoot
    extends DspType
    implements ContainerNode
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger
        .getLogger(DspRoot.class.getName());

    /**
     * {@inheritDoc}
     */
    @Override
    public int indexOfChild(final PathNode child)
    {
        // Lookup is by equals in list order, and gives -1 when the child is not among the
        // sections.
        return getSections().indexOf(child);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPath()
    {
        return "/";
    }
}
