/*
 * Builds the attachment entries of a tax form. addAttachments and addSecurityAttachments each get
 * a field-key object through getInstance and pass it to private factory methods. They then hand
 * each resulting AttachmentDetails, with a number, to the inherited addOptionalItem. Every factory
 * follows one pattern: it reads a title and a help text from the "Framework" messages under keys
 * ending in .name.text and .help.text. It creates the field from the same stem with a lower-case
 * first letter and wraps the three with a boolean flag. Securities use a different page type and
 * key set, so they go through their own method.
 */
package unnamed;

import java.util.logging.Logger;

/**
 * Manages the attachments section of the tax form.
 * Handles creation of various attachment categories for Neuchâtel tax filings.
 */
public class AttachmentsSection extends AbstractFormBuilder {
    
    private static final Logger logger = Logger.getLogger(AttachmentsSection.class.getName());

    /**
     * Adds all standard attachments to the form.
     * Creates optional items for each attachment category.
     * 
     * @param data the tax data container
     */
    public void addAttachments(com.beltavia.module.NE.tax.data.DeclarationPage data) {
        // The key object is passed where the factories expect a FieldContext, so CantonalFieldKeys
        // must be usable as one; every factory reads its field from this same object through
        // createField.
        com.beltavia.module.NE.tax.data.CantonalFieldKeys fieldKeys = com.beltavia.module.NE.tax.data.CantonalFieldKeys.getInstance();
        
        // The numbers given to addOptionalItem do not follow call order: the capital settlement
        // item gets 35 although it is added after the item with 70, and the additional documents
        // item gets 999. Whatever addOptionalItem does with them, they come only from these
        // literals, so reordering the calls does not change them.
        addOptionalItem(data, createEarnedIncomeItem(fieldKeys), 10);
        addOptionalItem(data, createPensionItem(fieldKeys), 20);
        addOptionalItem(data, createOtherIncomeItem(fieldKeys), 30);
        addOptionalItem(data, createDeductionItem(fieldKeys), 40);
        addOptionalItem(data, createChildDeductionItem(fieldKeys), 50);
        addOptionalItem(data, createIllnessCostItem(fieldKeys), 60);
        addOptionalItem(data, createVoluntaryGiftItem(fieldKeys), 70);
        addOptionalItem(data, createCapitalSettlementItem(fieldKeys), 35);
        addOptionalItem(data, createAssetItem(fieldKeys), 100);
        addOptionalItem(data, createAdditionalDocumentsItem(fieldKeys), 999);
        addOptionalItem(data, createContinuingEducationItem(fieldKeys), 80);
        addOptionalItem(data, createMaintenanceItem(fieldKeys), 110);
    }

    /**
     * Adds the securities list attachment.
     * 
     * @param data the securities tax data container
     */
    public void addSecurityAttachments(com.beltavia.module.NE.tax.data.SecuritiesPage data) {
        // The securities item needs SecuritiesFieldKeys and a SecuritiesPage, so addAttachments
        // never creates it and callers must invoke this method separately.
        com.beltavia.module.NE.tax.data.SecuritiesFieldKeys deValue = com.beltavia.module.NE.tax.data.SecuritiesFieldKeys.getInstance();
        // 90 falls between the 80 and 100 used in addAttachments.
        addOptionalItem(data, createSecuritiesItem(deValue), 90);
    }

    /**
     * Each factory ties three strings to one stem: two message keys and the field name. Changing
     * an item means keeping all three in step, or the texts and the field will no longer belong
     * together.
     */
    private AttachmentDetails createEarnedIncomeItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetErwerbseinkommen.name.text");
        String description = getFrameworkText("AttchmentsTargetErwerbseinkommen.help.text");
        // createField gets the lower-case stem. The field it returns becomes the first
        // AttachmentDetails argument, followed by title, help text and the flag.
        return new AttachmentDetails(createField(context, "attchmentsTargetErwerbseinkommen"), 
                                    title, description, false);
    }

    private AttachmentDetails createPensionItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetRentenUndPensionen.name.text");
        String description = getFrameworkText("AttchmentsTargetRentenUndPensionen.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetRentenUndPensionen"), 
                                    title, description, false);
    }

    /**
     * Called only from addSecurityAttachments, so it receives the securities key set rather than
     * the cantonal one.
     */
    private AttachmentDetails createSecuritiesItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetWertschriftenverzeichnis.name.text");
        String description = getFrameworkText("AttchmentsTargetWertschriftenverzeichnis.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetWertschriftenverzeichnis"), 
                                    title, description, false);
    }

    private AttachmentDetails createOtherIncomeItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetAndereEinkommen.name.text");
        String description = getFrameworkText("AttchmentsTargetAndereEinkommen.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetAndereEinkommen"), 
                                    title, description, false);
    }

    private AttachmentDetails createMaintenanceItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetLiegUnterhaltskosten.name.text");
        String description = getFrameworkText("AttchmentsTargetLiegUnterhaltskosten.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetLiegUnterhaltskosten"), 
                                    title, description, false);
    }

    private AttachmentDetails createDeductionItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetAbzuege.name.text");
        String description = getFrameworkText("AttchmentsTargetAbzuege.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetAbzuege"), 
                                    title, description, false);
    }

    private AttachmentDetails createChildDeductionItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetAbzuegeFuerKinder.name.text");
        String description = getFrameworkText("AttchmentsTargetAbzuegeFuerKinder.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetAbzuegeFuerKinder"), 
                                    title, description, false);
    }

    private AttachmentDetails createIllnessCostItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetKrankheitskosten.name.text");
        String description = getFrameworkText("AttchmentsTargetKrankheitskosten.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetKrankheitskosten"), 
                                    title, description, false);
    }

    private AttachmentDetails createVoluntaryGiftItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetFreiwilligeZuwendungen.name.text");
        String description = getFrameworkText("AttchmentsTargetFreiwilligeZuwendungen.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetFreiwilligeZuwendungen"), 
                                    title, description, false);
    }

    private AttachmentDetails createCapitalSettlementItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetKapitalabfindungen.name.text");
        String description = getFrameworkText("AttchmentsTargetKapitalabfindungen.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetKapitalabfindungen"), 
                                    title, description, false);
    }

    private AttachmentDetails createAssetItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetVermoegen.name.text");
        String description = getFrameworkText("AttchmentsTargetVermoegen.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetVermoegen"), 
                                    title, description, false);
    }

    /**
     * Only this factory passes true as the last AttachmentDetails argument; every other factory
     * passes false.
     */
    private AttachmentDetails createAdditionalDocumentsItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetZusaetzlicheBelege.name.text");
        String description = getFrameworkText("AttchmentsTargetZusaetzlicheBelege.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetZusaetzlicheBelege"), 
                                    title, description, true);
    }

    private AttachmentDetails createContinuingEducationItem(FieldContext context) {
        String title = getFrameworkText("AttchmentsTargetWeiterbildungskosten.name.text");
        String description = getFrameworkText("AttchmentsTargetWeiterbildungskosten.help.text");
        return new AttachmentDetails(createField(context, "attchmentsTargetWeiterbildungskosten"), 
                                    title, description, false);
    }

    /**
     * Gets framework text for the current locale.
     * 
     * @param key the message key
     * @return the localized text
     */
    private String getFrameworkText(String key) {
        // All titles and help texts go through Messages2.get with the "Framework" bundle name, and
        // no factory checks the returned text, so a missing key ends up as whatever Messages2
        // returns.
        return Messages2.get("Framework", key);
    }
}
