package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.logging.Logger;

/**
 * Manager for the tax form attachments dialog.
 * Uses no filter and opens a {@link SizedFormPanel}.
 */
public class TaxFormDialog extends AbstractAttachmentsManager {
    
    private static final Logger logger = Logger.getLogger(TaxFormDialog.class.getName());

    public TaxFormDialog(InstanceContext ctx) {
        super(ctx);
    }

    /**
     * A null filter means no filtering. createDialog passes whatever filter it receives straight
     * to SizedFormPanel.
     */
    @Override
    protected AttachmentFilter createFilter() {
        return null;
    }

    @Override
    protected AttachmentsDialog2 createDialog(InstanceContext ctx, AttachmentFilter filter) {
        return new SizedFormPanel(ctx, filter);
    }
}
