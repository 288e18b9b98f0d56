package unnamed;

import java.util.logging.Logger;

import javax.swing.JPanel;

/**
 * Panel that represents attachment node in tree of attachment components.
 */
abstract class AbstractTreeNodePanel
    extends JPanel
    implements AttachmentComponent, SelectableNode
{
    /**
     * Subclasses carry both the AttachmentComponent and the SelectableNode contracts.
     */
    private static final Logger logger = Logger.getLogger(AbstractTreeNodePanel.class.getName());
}
