package unnamed;

import com.beltavia.reports.jasper.domain.dsp.jaxb.PathType;

import java.util.logging.Logger;

import javax.xml.bind.annotation.XmlTransient;

/**
 * A path value.
 *
 */
public class PathValue
    extends PathType
{
    /**
     * The logger.
     */
    private static final Logger LOGGER = Logger
        .getLogger(PathValue.class.getName());

    /**
     * The referenced target.
     */
    @XmlTransient
    private GlobalsReference target;

    /**
     * @return The target's text, or "??" if there is no target.
     */
    @Override
    public String toString()
    {
        // The text comes entirely from the target; none of this node's own value is shown.
        if (target != null)
        {
            return target.toString();
        }
        else
        {
            return "??";
        }
    }
}
