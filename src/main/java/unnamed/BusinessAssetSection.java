/*
 * Extends the securities record handling for business asset records by copying ten more fields
 * each time a record is cleaned up.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Manages business asset section records.
 * Copies business-related securities data fields.
 */
public class BusinessAssetSection extends SecuritiesRecordUpdater {
    
    private static final Logger logger = Logger.getLogger(BusinessAssetSection.class.getName());
    
    public BusinessAssetSection(Document2 document, String recordType) {
        super(document, recordType);
    }

    @Override
    protected void cleanUpRecord(FormBinding destination, int recordIndex) {
        // The inherited clean-up runs first and these copies follow it; two of the paths reach
        // into a nested "details" part of the record.
        super.cleanUpRecord(destination, recordIndex);
        
        copyField(destination, recordIndex, "business");
        copyField(destination, recordIndex, "kind");
        copyField(destination, recordIndex, "owner");
        copyField(destination, recordIndex, "details/ownerTypeAndSecurityKind");
        copyField(destination, recordIndex, "revenuePerUnit");
        copyField(destination, recordIndex, "taxValuePerUnit");
        copyField(destination, recordIndex, "details/qualifiedShare");
        copyField(destination, recordIndex, "qualifiedInput");
        copyField(destination, recordIndex, "qualifiedCmbInput");
        copyField(destination, recordIndex, "country");
    }
}
