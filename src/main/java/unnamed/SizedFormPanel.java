/*
 * An attachments dialog that opens at 850 by 700, is editable, gives no primary groups and shows
 * every group from the group collector as secondary groups.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.Dimension;
import java.util.List;
import java.util.logging.Logger;

/**
 * Dialog panel for displaying forms with attachment management.
 * Configures default size and organizes attachment groups.
 */
class SizedFormPanel extends AttachmentsDialog2 {
    
    private static final Logger logger = Logger.getLogger(SizedFormPanel.class.getName());

    public SizedFormPanel(InstanceContext ctx, AttachmentFilter filter) {
        super(ctx, filter);
    }

    @Override
    protected Dimension getDefaultSize() {
        return new Dimension(850, 700);
    }

    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    protected List<AttachmentGroup> getPrimaryGroups() {
        // Returns null rather than an empty list, leaving the missing primary list to
        // AttachmentsDialog2.
        return null;
    }

    @Override
    protected List<AttachmentGroup> getSecondaryGroups() {
        return getGroupCollector().getGroups();
    }
}
