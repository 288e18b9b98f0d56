/*
 * Acts as the declaration document for canton NE: it builds its sections from one-byte codes,
 * offers typed getters for them, and carries the canton-specific behaviour that depends on the
 * declaration type and on global app flags. A getter and its case in createSection are tied only
 * by sharing a code value, so both must change together. Most methods split on isAkType: one path
 * reads the AK income section, the other reads the regular income, deduction and bank sections.
 * Barcode text is built from the sections in a fixed order, filtered, turned into barcode bytes
 * and stored on the barcode section; calculation factors are filled from the same sections by
 * mapping keys. Layout, private-version and sub-year flags from AppContext choose pages, print
 * pages, settings and the types on offer.
 */
package com.beltavia.module.NE.tax.data;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;
import com.beltavia.dm.model.taxcalc.mapping.ITccFaktoren;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.BarcodeGenerator;
import unnamed.BindingContext;
import unnamed.BindingOwner;
import unnamed.Canton;
import unnamed.CantonFormBase;
import unnamed.Component2;
import unnamed.ContextInfo;
import unnamed.ContextMessage;
import unnamed.Document;
import unnamed.Document2;
import unnamed.DocumentPart;
import unnamed.ElementSettings;
import unnamed.FactorTable;
import unnamed.FieldKey;
import unnamed.FieldRefGroup;
import unnamed.FormClearer;
import unnamed.FormProvider;
import unnamed.ImportOptions;
import unnamed.ImportSettings;
import unnamed.ItemReference;
import unnamed.MainModule;
import unnamed.ModelSettings;
import unnamed.MultiFormPrintPage;
import unnamed.OverviewPanel;
import unnamed.PageAction;
import unnamed.PageBuilder;
import unnamed.PrintDialog;
import unnamed.PrintablePage;
import unnamed.SettingsProvider;
import unnamed.SingleFormPrintPage;
import unnamed.SteType;
import unnamed.StringUtils;
import unnamed.TaxBindingContext;
import unnamed.UpgradeException;
import unnamed.UpgradeHandler;
import unnamed.UpgradeSupport;
import unnamed.ValueCombiner;
import unnamed.ValueSource;
import unnamed.ValueSum;

/**
 * Each section is reached through findModule with a byte code, and the cast in every getter holds
 * only while that code still builds the matching class in createSection.
 */
public class TaxData extends CantonFormBase implements SettingsProvider, FormProvider {

    private static final Logger logger = Logger.getLogger(TaxData.class.getName());

    @Override
    protected ModelSettings createModelSettings() {
        // The new-layout flag is read from AppContext at the moment the settings are created and
        // passed into them.
        return new ModelSettingsImpl(AppContext.getInstance().isNewLayout());
    }

    @Override
    protected ImportSettings createImportSettings() {
        // Both registries are taken from this document's own instance context.
        return new ImportSettingsImpl(getContext().getDomainModelRegistry(), getContext().getDomainImportRegistry());
    }

    /**
     * Returns the section built for code 1, a ReferenceNumberPage; it holds the reference fields
     * and is also returned as the main module.
     */
    public ReferenceNumberPage linkFormFields() {
        return (ReferenceNumberPage) findModule((byte) 1);
    }

    public IncomeModule getIncomeModule() {
        return (IncomeModule) findModule((byte) 2);
    }

    /**
     * The AK income section, code 3, stands in for the regular income section wherever isAkType is
     * true.
     */
    public AkIncomeModule getAkIncomeModule() {
        return (AkIncomeModule) findModule((byte) 3);
    }

    public PensionModule getPensionModule() {
        return (PensionModule) findModule((byte) 4);
    }

    public ForeignDividendModule getForeignDividendModule() {
        return (ForeignDividendModule) findModule((byte) 5);
    }

    public DeductionModule getDeductionModule() {
        return (DeductionModule) findModule((byte) 8);
    }

    public DeductionAmountModule getDeductionAmountModule() {
        return (DeductionAmountModule) findModule((byte) 11);
    }

    public AdditionalDeductionModule getAdditionalDeductionModule() {
        return (AdditionalDeductionModule) findModule((byte) 12);
    }

    public PaymentModule getPaymentModule() {
        return (PaymentModule) findModule((byte) 13);
    }

    public ForeignTaxModule getForeignTaxModule() {
        return (ForeignTaxModule) findModule((byte) 14);
    }

    public BankModule getBankModule() {
        return (BankModule) findModule((byte) 15);
    }

    public SecurityModule getSecurityModule() {
        return (SecurityModule) findModule((byte) 16);
    }

    public BarcodeModule getBarcodeModule() {
        return (BarcodeModule) findModule((byte) 21);
    }

    public SummaryModule getSummaryModule() {
        return (SummaryModule) findModule((byte) 22);
    }

    public SignatureModule getSignatureModule() {
        return (SignatureModule) findModule((byte) 23);
    }

    public AssetModule getAssetModule() {
        return (AssetModule) findModule((byte) 36);
    }

    public RealEstateModule getRealEstateModule() {
        return (RealEstateModule) findModule((byte) 27);
    }

    public RealEstateSecondModule getRealEstateSecondModule() {
        return (RealEstateSecondModule) findModule((byte) 28);
    }

    /**
     * Real estate codes do not rise with the ordinal in the names: third, sixth and ninth use 38,
     * 39 and 40, while the others sit between 27 and 34. Each must match its case in
     * createSection.
     */
    public RealEstateThirdModule getRealEstateThirdModule() {
        return (RealEstateThirdModule) findModule((byte) 38);
    }

    public RealEstateFourthModule getRealEstateFourthModule() {
        return (RealEstateFourthModule) findModule((byte) 30);
    }

    public RealEstateFifthModule getRealEstateFifthModule() {
        return (RealEstateFifthModule) findModule((byte) 31);
    }

    public RealEstateSixthModule getRealEstateSixthModule() {
        return (RealEstateSixthModule) findModule((byte) 39);
    }

    public RealEstateSeventhModule getRealEstateSeventhModule() {
        return (RealEstateSeventhModule) findModule((byte) 33);
    }

    public RealEstateEighthModule getRealEstateEighthModule() {
        return (RealEstateEighthModule) findModule((byte) 34);
    }

    public RealEstateNinthModule getRealEstateNinthModule() {
        return (RealEstateNinthModule) findModule((byte) 40);
    }

    public RegistrationModule getRegistrationModule() {
        return (RegistrationModule) findModule((byte) 41);
    }

    /**
     * A new declaration always starts as type_NP, whichever types getAvailableTypes offers.
     */
    public TaxData(InstanceContext context) {
        super(Canton.NE, context);
        setType(SteType.type_NP);
    }

    /**
     * Used by copyDocument; what is taken over from data is decided by the base class constructor.
     */
    protected TaxData(TaxData data) {
        super(data);
    }

    @Override
    public void resetTaxFields() {
        // Resets the five reference fields of the code 1 section, looking the page up again for
        // each field.
        linkFormFields().get(TaxFieldIds.REFERENCE_FIELD_1).reset();
        linkFormFields().get(TaxFieldIds.REFERENCE_FIELD_2).reset();
        linkFormFields().get(TaxFieldIds.REFERENCE_FIELD_3).reset();
        linkFormFields().get(TaxFieldIds.REFERENCE_FIELD_4).reset();
        linkFormFields().get(TaxFieldIds.REFERENCE_FIELD_5).reset();
    }

    @Override
    protected DocumentPart createSection(byte type) {
        // Each case must agree with the cast in its getter. Codes 37 and 42 to 50 are built here
        // but have no typed getter in this class.
        switch (type) {
            case 1:
                return new ReferenceNumberPage(this);
            case 2:
                return new IncomeModule(this);
            case 3:
                return new AkIncomeModule(this);
            case 4:
                return new PensionModule(this);
            case 5:
                return new ForeignDividendModule(this);
            case 8:
                return new DeductionModule(this);
            case 11:
                return new DeductionAmountModule(this);
            case 12:
                return new AdditionalDeductionModule(this);
            case 13:
                return new PaymentModule(this);
            case 14:
                return new ForeignTaxModule(this);
            case 15:
                return new BankModule(this);
            case 16:
                return new SecurityModule(this);
            case 21:
                return new BarcodeModule(this);
            case 22:
                return new SummaryModule(this);
            case 23:
                return new SignatureModule(this);
            case 27:
                return new RealEstateModule(this);
            case 28:
                return new RealEstateSecondModule(this);
            case 30:
                return new RealEstateFourthModule(this);
            case 31:
                return new RealEstateFifthModule(this);
            case 33:
                return new RealEstateSeventhModule(this);
            case 34:
                return new RealEstateEighthModule(this);
            case 36:
                return new AssetModule(this);
            case 37:
                return new SpareModule(this);
            case 38:
                return new RealEstateThirdModule(this);
            case 39:
                return new RealEstateSixthModule(this);
            case 40:
                return new RealEstateNinthModule(this);
            case 41:
                return new RegistrationModule(this);
            case 42:
                return new ForeignIncomeModule(this);
            case 43:
                return new ForeignWealthModule(this);
            case 44:
                return new ChildrenModule(this);
            case 45:
                return new ChildrenDeductionModule(this);
            case 46:
                return new ChildcareModule(this);
            case 47:
                return new SupportModule(this);
            case 48:
                return new SecondaryPaymentModule(this);
            case 49:
                return new AdditionalIncomeModule(this);
            case 50:
                return new ExtraSummaryModule(this);
            default:
                // Codes without a case fall back to the base class; only when that also gives null
                // is a warning logged, and null goes back to the caller.
                DocumentPart part = super.createSection(type);
                if (part != null) {
                    return part;
                }
                logger.warning("failed to create module. unhandled module type:'" + type + "'");
                return null;
        }
    }

    /**
     * The NE sections, built as the declaration is loaded: the codes of createSection.
     */
    @Override
    protected byte[] getModuleCodes() {
        // Every code in this list has its own case in createSection, so none of them reaches the
        // logging default. A new section needs both an entry here and a case there.
        return new byte[]{1, 2, 3, 4, 5, 8, 11, 12, 13, 14, 15, 16, 21, 22, 23, 27, 28, 30, 31, 33, 34, 36, 37, 38, 39, 40, 41, 42, 43, 44,
                45, 46, 47, 48, 49, 50};
    }

    @Override
    protected DocumentPart getModule(byte type) {
        return super.getModule(type);
    }

    @Override
    public String describe(SteType type) {
        // The type argument is not used: the text is chosen by getFormCode, which reads the
        // document's own type, together with the private-version flag.
        return AppContext.getInstance().localize(getFormCode(), AppContext.getInstance().isPrivateVersion());
    }

    @Override
    protected BindingContext createBindingContext(BindingOwner owner) {
        return new TaxBindingContext(owner, this);
    }

    @Override
    protected void registerPages() {
        // In the new layout both page codes are registered with actions whose run does nothing;
        // the old layout registers actions that show a context message for each code.
        if (AppContext.getInstance().isNewLayout()) {
            registerAction("WH_PAGE_2", new PageAction() {

                @Override
                protected void run() {
                }
            });
            registerAction("FM_PAGE_2", new PageAction() {

                @Override
                protected void run() {
                }
            });
        } else {
            registerAction("WH_PAGE_2", new PageAction() {

                @Override
                protected void run() {
                    // The anonymous subclass names the rtf resource for this message key; key and
                    // resource name must stay paired.
                    new ContextMessage(TaxData.this, TaxData.this.getMessageContext().getMessageSource(), "WH_PAGE_2") {

                        @Override
                        protected String getResourceName() {
                            return "ContextMessage_NP_NE_WH_PAGE_2.rtf";
                        }

                    }.show();
                }

            });
            registerAction("FM_PAGE_2", new PageAction() {

                @Override
                protected void run() {
                    new ContextMessage(TaxData.this, TaxData.this.getMessageContext().getMessageSource(), "FM_PAGE_2") {

                        @Override
                        protected String getResourceName() {
                            return "ContextMessage_NP_NE_FM_PAGE_2.rtf";
                        }

                    }.show();
                }

            });
        }
    }

    public String buildBarcodeContent() {
        // AK types and print-only declarations give an empty string, so none of the section data
        // goes into the content.
        if (isAkType() || isPrintOnly()) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        // The order of these appends fixes the order of segments in the produced text, so moving a
        // line changes the content. The reference page, income, first three real estate groups,
        // deduction, asset and signature sections are always added; bank, pension, additional
        // deduction, security and both foreign sections only when isActive is true.
        buffer.append(new BarcodeHeader().build());
        buffer.append(linkFormFields().buildText());
        buffer.append(getIncomeModule().buildText());
        if (getBankModule().isActive()) {
            buffer.append(getBankModule().buildText());
        }
        if (getPensionModule().isActive()) {
            buffer.append(getPensionModule().buildText());
        }
        if (getAdditionalDeductionModule().isActive()) {
            buffer.append(getAdditionalDeductionModule().buildText());
        }
        if (getSecurityModule().isActive()) {
            buffer.append(getSecurityModule().buildText());
        }
        buffer.append(getRealEstateModule().buildText());
        buffer.append(getRealEstateSecondModule().buildText());
        // The third, sixth and ninth real estate sections add the result of calculate on the total
        // of the section just before them, so that section's total at this moment is what ends up
        // in the text.
        buffer.append(getRealEstateThirdModule().calculate(getRealEstateSecondModule().getTotal()));
        buffer.append(getRealEstateFourthModule().buildText());
        buffer.append(getRealEstateFifthModule().buildText());
        buffer.append(getRealEstateSixthModule().calculate(getRealEstateFifthModule().getTotal()));
        buffer.append(getRealEstateSeventhModule().buildText());
        buffer.append(getRealEstateEighthModule().buildText());
        buffer.append(getRealEstateNinthModule().calculate(getRealEstateEighthModule().getTotal()));
        buffer.append(getDeductionModule().buildText());
        if (getForeignTaxModule().isActive()) {
            buffer.append(getForeignTaxModule().buildText());
        }
        if (getForeignDividendModule().isActive()) {
            buffer.append(getForeignDividendModule().buildText());
        }
        buffer.append(getAssetModule().buildText());
        buffer.append(getSignatureModule().buildText());
        String content = buffer.toString();
        // characters that ISO-8859-1 cannot represent turn into '?' and are then dropped
        try {
            // The replace drops every question mark, so one typed into a field is removed as well.
            // Example: "A?€" encodes to "A??" since € has no ISO-8859-1 form, and comes back as
            // "A".
            byte[] bytes = content.getBytes("ISO-8859-1");
            content = new String(bytes, "ISO-8859-1").replace("?", "");
        } catch (Throwable e) {
            logger.log(Level.WARNING, "failed to remove question marks from barcode content", e);
        }
        return content;
    }

    @Override
    public void updateBarcode() {
        // AK types leave the current barcode as it is, print-only declarations clear it; neither
        // generates a new one.
        if (isAkType() || isPrintOnly()) {
            if (isPrintOnly()) {
                getBarcodeModule().clear();
            }
            return;
        }
        try {
            // If building the content or generating throws, setBarcode is skipped and the barcode
            // section keeps its previous value; the error is only logged.
            byte[] barcodeBytes = BarcodeGenerator.generate(buildBarcodeContent(), "P", "1");
            getBarcodeModule().setBarcode(barcodeBytes);
        } catch (Throwable e) {
            logger.log(Level.WARNING, "barcode creation failed", e);
        }
    }

    @Override
    public void runPrintPreview() {
        // The dialog is disposed right after open returns, so each preview uses a fresh dialog.
        PrintDialog printDialog = new PrintDialog(getContext());
        printDialog.open();
        printDialog.dispose();
    }

    @Override
    public JComponent createOverviewComponent() {
        // Only the private version gets its own overview panel; the other versions keep the base
        // component.
        if (AppContext.getInstance().isPrivateVersion()) {
            return new OverviewPanel(getContext());
        } else {
            return super.createOverviewComponent();
        }
    }

    @Override
    public ValueSource getAssetManagementCostsSource() {
        // The private version reads the costs from a field of the bank section; other versions use
        // a source named by string.
        if (AppContext.getInstance().isPrivateVersion()) {
            return new ValueSource(getBankModule().get(CommonFieldKeys.ASSET_MANAGEMENT_COSTS));
        } else {
            return new ValueSource("commonAssetManagementCosts");
        }
    }

    @Override
    public boolean checkModule(String code, int row, int column) {
        // Codes are compared ignoring case and the first match decides; any other code goes to the
        // base class. Example: "a5h" reaches the second real estate section.
        if ("BC".equalsIgnoreCase(code)) {
            return getBarcodeModule().check(row, column);
        }
        if ("GH".equalsIgnoreCase(code)) {
            return getIncomeModule().check(row, column);
        }
        if ("PP".equalsIgnoreCase(code)) {
            return getPaymentModule().check(row, column);
        }
        if ("WH".equalsIgnoreCase(code)) {
            return getBankModule().check(row, column);
        }
        if ("BA".equalsIgnoreCase(code)) {
            return getPensionModule().check(row, column);
        }
        if ("A5N".equalsIgnoreCase(code)) {
            return getRealEstateModule().check(row, column);
        }
        if ("A5H".equalsIgnoreCase(code)) {
            return getRealEstateSecondModule().check(row, column);
        }
        if ("A5F".equalsIgnoreCase(code)) {
            return getRealEstateThirdModule().check(row, column);
        }
        if ("A51CN".equalsIgnoreCase(code)) {
            return getRealEstateFourthModule().check(row, column);
        }
        if ("A51CH".equalsIgnoreCase(code)) {
            return getRealEstateFifthModule().check(row, column);
        }
        if ("A51CF".equalsIgnoreCase(code)) {
            return getRealEstateSixthModule().check(row, column);
        }
        if ("A51EN".equalsIgnoreCase(code)) {
            return getRealEstateSeventhModule().check(row, column);
        }
        if ("A51EH".equalsIgnoreCase(code)) {
            return getRealEstateEighthModule().check(row, column);
        }
        if ("A51EF".equalsIgnoreCase(code)) {
            return getRealEstateNinthModule().check(row, column);
        }
        return super.checkModule(code, row, column);
    }

    public String buildRequiredAttachmentsText() {
        StringBuffer buffer = new StringBuffer();
        // Each condition that holds appends one line ending in a newline, and lines keep this
        // fixed order. Amounts count when they are non-zero, so a negative value also adds the
        // line.
        if (getIncomeModule().get(CantonalFieldKeys.MAIN_EMPLOYMENT_INCOME_P2).asDouble() != 0
                || getIncomeModule().get(CantonalFieldKeys.MAIN_EMPLOYMENT_INCOME_P1).asDouble() != 0
                || getIncomeModule().get(CantonalFieldKeys.SECONDARY_EMPLOYMENT_INCOME_P2).asDouble() != 0
                || getIncomeModule().get(CantonalFieldKeys.SECONDARY_EMPLOYMENT_INCOME_P1).asDouble() != 0)
            buffer.append("Certificat(s) de salaire pour l'activité principale et/ou accessoire\n");
        if (getDeductionModule().getBalanceSheetAssets().isActive() || getDeductionModule().getBalanceSheetLiabilities().isActive() || getDeductionModule().getIncomeStatementRevenue().isActive() || getDeductionModule().getIncomeStatementExpenses().isActive()
                || getDeductionModule().getPrivateAccount().isActive() || getDeductionModule().getCapitalAccount().isActive() || getDeductionModule().getProvisionsAccount().isActive() || getDeductionModule().getTransitoryLiabilities().isActive())
            buffer.append("Bilan, comptes de résultats et le détail des comptes 'Privé', 'Capital', 'Provisions' et 'Passifs transitoires'\n");
        // Lottery fields are tested for emptiness, not by amount.
        if (!getBankModule().get(CommonFieldKeys.LOTTERY_WINNINGS_1).isEmpty() || !getBankModule().get(CommonFieldKeys.LOTTERY_WINNINGS_2).isEmpty())
            buffer.append("Pièces justificatives et/ou attestations fiscales pour les gains en loterie\n");
        if (getForeignTaxModule().isActive())
            buffer.append("Pièces justificatives et/ou attestations fiscales pour l'annexe 7 - R-US 164 (Demande d'imputation supplémentaire de la retenue d'impôt USA)\n");
        if (getForeignDividendModule().isActive())
            buffer.append("Pièces justificatives et/ou attestations fiscales pour l'annexe 8 - DA-1 (Demande d'imputation forfaitaire d'impôt pour dividendes et intérêts étrangers)\n");
        if (getRealEstateModule().hasExpenses() || getRealEstateSecondModule().hasExpenses() || getRealEstateFourthModule().hasExpenses() || getRealEstateFifthModule().hasExpenses()
                || getRealEstateSeventhModule().hasExpenses() || getRealEstateEighthModule().hasExpenses())
            buffer.append("Détail du compte revenu immobilier brut et du compte de charges et entretien d'immeuble (décompte de gérance)\n");
        if (getRealEstateModule().hasInvoices() || getRealEstateSecondModule().hasInvoices() || getRealEstateThirdModule().hasExpenses() || getRealEstateFourthModule().hasInvoices()
                || getRealEstateFifthModule().hasInvoices() || getRealEstateSixthModule().hasRepairs() || getRealEstateSeventhModule().hasInvoices()
                || getRealEstateEighthModule().hasInvoices() || getRealEstateNinthModule().hasExpenses())
            buffer.append("Facture pour les frais d'entretien d'immeuble(s) supérieures à CHF 5'000.-\n");
        if (getPensionModule().get(PensionFieldKeys.SECOND_PILLAR_P1).asDouble() != 0 || getPensionModule().get(PensionFieldKeys.SECOND_PILLAR_P2).asDouble() != 0)
            buffer.append("Attestation officielle des cotisations et/ou rachats versés pour la prévoyance professionnelle (2e pilier)\n");
        if (getPensionModule().get(PensionFieldKeys.THIRD_PILLAR_P1).asDouble() != 0 || getPensionModule().get(PensionFieldKeys.THIRD_PILLAR_P2).asDouble() != 0)
            buffer.append("Attestation officielle des cotisations versées à des formes reconnues de la prévoyance individuelle liée (3e pilier A)\n");
        if (getPensionModule().get(PensionFieldKeys.OTHER_PROFESSIONAL_COSTS_P1).asDouble() != 0 || getPensionModule().get(PensionFieldKeys.OTHER_PROFESSIONAL_COSTS_P2).asDouble() != 0)
            buffer.append("Liste récapitulative et justificatifs des autres frais professionnels.\n");
        // Here the test is > 0, so a negative education cost adds no line.
        if (getIncomeModule().get(CantonalFieldKeys.EDUCATION_COSTS).asDouble() > 0)
            buffer.append("Justificatifs des frais de formation et/ou de perfectionnement à des fins professionnelles.\n");
        // The bank statements line needs both an active bank section and its fiscal-statement
        // flag.
        if ((getBankModule().isActive() && getBankModule().isFiscalStatement()))
            buffer.append("Relevés fiscaux bancaires\n");
        String text = buffer.toString();
        // Only the final newline is removed: the text ends with it, so lastIndexOf finds that one
        // and the separators between lines stay.
        if (text.endsWith("\n")) {
            text = text.substring(0, text.lastIndexOf('\n'));
        }
        if (StringUtils.hasText(text)) {
            // Each remaining newline becomes a blank line plus a bullet, and one bullet goes in
            // front. Example: "A\nB\n" becomes "A\nB" and then "• A\r\n\r\n• B"; with no matching
            // condition the result stays empty.
            text = "\u2022 " + text.replaceAll("\n", "\r\n\r\n\u2022 ");
        }
        return text;
    }

    @Override
    protected Document createEmptyCopy() {
        // A new instance on the same context, so it starts as type_NP; copyDocument instead goes
        // through the copy constructor.
        return new TaxData(getContext());
    }

    @Override
    protected DocumentPart copyMainModule() {
        // The copied main module is a new ReferenceNumberPage built from the current code 1
        // section.
        return new ReferenceNumberPage(linkFormFields());
    }

    @Override
    protected PageBuilder createPageBuilder() {
        // AK types keep the base page builder; all other types use TaxPageBuilder, given this
        // document in both roles.
        if (isAkType()) {
            return super.createPageBuilder();
        } else {
            return new TaxPageBuilder(this, this);
        }
    }

    @Override
    public ImportOptions prepareImportOptions(ImportOptions options) {
        // Only ever switches overwrite on; when the config flag is off, the flag in options stays
        // as the caller set it. The same object is returned.
        if (AppConfig.getConfig().isOverwriteImport()) {
            options.getFlags().setOverwrite(true);
        }
        return options;
    }

    @Override
    public PrintablePage createPrintPage(boolean preview) {
        // In the private version a preview gets a multi-form page and real printing a single-form
        // page; other versions always get the multi-form page.
        if (AppContext.getInstance().isPrivateVersion()) {
            if (preview) {
                return new MultiFormPrintPage(this);
            } else {
                return new SingleFormPrintPage(this);
            }
        } else {
            return new MultiFormPrintPage(this);
        }
    }

    @Override
    protected void initDependencies() {
        FieldRefGroup refs = getFieldRefs();
        // For AK types the references are left as they are. Otherwise secondary points at the
        // cantonal taxable income and primary at the federal one.
        if (!isAkType()) {
            refs.setSecondary(getIncomeModule().get(CantonalFieldKeys.TAXABLE_INCOME));
            refs.setPrimary(getDeductionAmountModule().get(FederalFieldKeys.FEDERAL_TAXABLE_INCOME));
        }
    }

    @Override
    public Document2 copyDocument() {
        return new TaxData(this);
    }

    @Override
    public boolean isEditable() {
        // AK types are read-only in the editor.
        return !isAkType();
    }

    @Override
    public Component2 getRootComponent() {
        // In the private version a null summary section falls through to the base class, and in
        // the new layout a null navigation tree does the same. The private version never looks at
        // the tree.
        if (AppContext.getInstance().isPrivateVersion()) {
            if (getSummaryModule() != null) {
                return getSummaryModule().component;
            }
        } else if (AppContext.getInstance().isNewLayout()) {
            if (getNavigationTree() != null) {
                return getNavigationTree().getComponent();
            }
        }
        return super.getRootComponent();
    }

    @Override
    public void loadFrom(Document2 source) {
        // Skipped for AK types and read-only documents. The cast of source to TaxData throws for
        // any other document class. Whether source is this same document is passed to matches, and
        // the resulting setting is applied to the registration section.
        if (!isAkType() && !isReadOnly()) {
            linkFormFields().importPdValues();
            ElementSettings setting = ((TaxData) source).getIncomeModule().matches(this == source);
            getRegistrationModule().apply(setting);
        }
    }

    boolean isNotAkType() {
        return !isAkType();
    }

    boolean isAkType() {
        // AK means type_NP_AK or type_NP_AK_UJ; every other type, the AU ones included, takes the
        // regular path.
        return getType() == SteType.type_NP_AK || getType() == SteType.type_NP_AK_UJ;
    }

    @Override
    protected void finishCalculation() {
        // The registration section is finished only on documents that are not read-only.
        if (!isReadOnly()) {
            getRegistrationModule().finish();
        }
    }

    @Override
    public FormClearer getFormClearer() {
        // The clearing field comes from the AK income section for AK types and from the regular
        // income section otherwise.
        if (isAkType()) {
            return getAkIncomeModule().get(ModuleFieldKeys.CLEARING_FIELD);
        } else {
            return getIncomeModule().get(CantonalFieldKeys.CLEARING_FIELD);
        }
    }

    @Override
    protected void fillFactors(FactorTable factors, ITaxCalcComponent component) {
        // Each put pairs a calculation slot, looked up in the component's mapping by its key
        // string, with a value or sum taken from the sections.
        ITccFaktoren faktorenMapping = component.getFaktorenMapping();
        if (isAkType()) {
            factors.put(faktorenMapping.get("EinkHauptErwerbCalc_P1"), getAkIncomeModule().get(ModuleFieldKeys.EMPLOYMENT_INCOME));
            factors.put(faktorenMapping.get("EinkHauptSelbstCalc_P1"), getAkIncomeModule().get(ModuleFieldKeys.SELF_EMPLOYMENT_INCOME));
            factors.put(faktorenMapping.get("EinkSonstigesCalc_P1"),
                    ValueSum.sum(getAkIncomeModule().get(ModuleFieldKeys.OTHER_INCOME_1), getAkIncomeModule().get(ModuleFieldKeys.OTHER_INCOME_2),
                            getAkIncomeModule().get(ModuleFieldKeys.OTHER_INCOME_3), getAkIncomeModule().get(ModuleFieldKeys.OTHER_INCOME_4), getAkIncomeModule().get(ModuleFieldKeys.OTHER_INCOME_5)));
            factors.put(faktorenMapping.get("EinkWertschriftenCalc_P1"), getAkIncomeModule().get(ModuleFieldKeys.SECURITIES_INCOME));
            // The AK branch puts the same sum of five deductions into both the cantonal and the
            // federal total slot.
            factors.put(faktorenMapping.get("TotalAbzuegeKantonCalc"),
                    ValueSum.sum(getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_1), getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_2),
                            getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_3), getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_4), getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_5)));
            factors.put(faktorenMapping.get("TotalAbzuegeBundCalc"),
                    ValueSum.sum(getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_1), getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_2),
                            getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_3), getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_4), getAkIncomeModule().get(ModuleFieldKeys.DEDUCTION_5)));
            // A new foreign income calculation is built on every call and stored on the AK income
            // section before its value goes into the factors.
            ForeignIncomeCalc foreignIncome = new ForeignIncomeCalc(this, getAkIncomeModule().get(ModuleFieldKeys.FEDERAL_INCOME), getAkIncomeModule().get(ModuleFieldKeys.RATE_DETERMINING_INCOME));
            getAkIncomeModule().put(foreignIncome);
            factors.put(faktorenMapping.get("EinkAuslandBund"), foreignIncome.getValue());
            factors.put(faktorenMapping.get("EinkommenSteuerbarStaat"), getAkIncomeModule().get(ModuleFieldKeys.TAXABLE_INCOME));
            factors.put(faktorenMapping.get("EinkommenSatzbestimmendStaat"), getAkIncomeModule().get(ModuleFieldKeys.RATE_DETERMINING_INCOME));
            // The rate-determining and taxable incomes, already used for their own slots, also
            // feed this slot through ValueCombiner.
            factors.put(faktorenMapping.get("EinkAuslandStaat"), ValueCombiner.combine(getAkIncomeModule().get(ModuleFieldKeys.RATE_DETERMINING_INCOME), getAkIncomeModule().get(
                    ModuleFieldKeys.TAXABLE_INCOME)));
            factors.put(faktorenMapping.get("VermoegenSteuerbarStaat"), getAkIncomeModule().get(ModuleFieldKeys.TAXABLE_WEALTH));
            factors.put(faktorenMapping.get("VermoegenSatzbestimmendStaat"), getAkIncomeModule().get(ModuleFieldKeys.RATE_DETERMINING_WEALTH));
        } else {
            // Regular types keep P1 and P2 in separate slots; main self-employment for each adds
            // an addition field to the base amount.
            factors.put(faktorenMapping.get("EinkHauptErwerbCalc_P1"), getIncomeModule().get(CantonalFieldKeys.MAIN_EMPLOYMENT_INCOME_P1));
            factors.put(faktorenMapping.get("EinkHauptErwerbCalc_P2"), getIncomeModule().get(CantonalFieldKeys.MAIN_EMPLOYMENT_INCOME_P2));
            factors.put(faktorenMapping.get("EinkNebenErwerbCalc_P1"), getIncomeModule().get(CantonalFieldKeys.SECONDARY_EMPLOYMENT_INCOME_P1));
            factors.put(faktorenMapping.get("EinkNebenErwerbCalc_P2"), getIncomeModule().get(CantonalFieldKeys.SECONDARY_EMPLOYMENT_INCOME_P2));
            factors.put(faktorenMapping.get("EinkHauptSelbstCalc_P1"), ValueSum.sum(getIncomeModule().get(CantonalFieldKeys.MAIN_SELF_EMPLOYMENT_P1), getIncomeModule().get(
                    CantonalFieldKeys.MAIN_SELF_EMPLOYMENT_P1_ADDITION)));
            factors.put(faktorenMapping.get("EinkHauptSelbstCalc_P2"), ValueSum.sum(getIncomeModule().get(CantonalFieldKeys.MAIN_SELF_EMPLOYMENT_P2), getIncomeModule().get(
                    CantonalFieldKeys.MAIN_SELF_EMPLOYMENT_P2_ADDITION)));
            factors.put(faktorenMapping.get("EinkNebenSelbstCalc_P1"), getIncomeModule().get(CantonalFieldKeys.SECONDARY_SELF_EMPLOYMENT_P1));
            factors.put(faktorenMapping.get("EinkNebenSelbstCalc_P2"), getIncomeModule().get(CantonalFieldKeys.SECONDARY_SELF_EMPLOYMENT_P2));
            // The P1 slot sums fifteen other-income fields, the P2 slot only eleven.
            factors.put(faktorenMapping.get("EinkSonstigesCalc_P1"),
                    ValueSum.sum(getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_01), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_02), getIncomeModule().get(
                            CantonalFieldKeys.OTHER_INCOME_P1_03), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_04), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_05), getIncomeModule().get(
                            CantonalFieldKeys.OTHER_INCOME_P1_06), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_07), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_08), getIncomeModule().get(
                            CantonalFieldKeys.OTHER_INCOME_P1_09), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_10), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_11),
                            getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_12), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_13), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_14),
                            getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P1_15)));
            factors.put(faktorenMapping.get("EinkSonstigesCalc_P2"),
                    ValueSum.sum(getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P2_01), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P2_02), getIncomeModule().get(
                            CantonalFieldKeys.OTHER_INCOME_P2_03), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P2_04), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P2_05), getIncomeModule().get(
                            CantonalFieldKeys.OTHER_INCOME_P2_06), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P2_07), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P2_08), getIncomeModule().get(
                            CantonalFieldKeys.OTHER_INCOME_P2_09), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P2_10), getIncomeModule().get(CantonalFieldKeys.OTHER_INCOME_P2_11)));
            // Securities income joins the income section's field with the bank section's field
            // through ValueCombiner.
            factors.put(faktorenMapping.get("EinkWertschriftenCalc_P1"), ValueCombiner.combine(getIncomeModule().get(CantonalFieldKeys.SECURITIES_INCOME), getBankModule()
                    .get(CommonFieldKeys.SECURITIES_INCOME)));
            factors.put(faktorenMapping.get("EinkAusQualBeteilPrivatCalc"), getBankModule().get(CommonFieldKeys.QUALIFIED_PARTICIPATION_INCOME));
            // The cantonal total sums four deductions from the income section; the federal total
            // sums four from the deduction amount section.
            factors.put(faktorenMapping.get("TotalAbzuegeKantonCalc"),
                    ValueSum.sum(getIncomeModule().get(CantonalFieldKeys.CANTON_DEDUCTION_1), getIncomeModule().get(CantonalFieldKeys.CANTON_DEDUCTION_2), getIncomeModule().get(
                            CantonalFieldKeys.CANTON_DEDUCTION_3), getIncomeModule().get(CantonalFieldKeys.CANTON_DEDUCTION_4)));
            factors.put(faktorenMapping.get("TotalAbzuegeBundCalc"),
                    ValueSum.sum(getDeductionAmountModule().get(FederalFieldKeys.FEDERAL_DEDUCTION_1), getDeductionAmountModule().get(FederalFieldKeys.FEDERAL_DEDUCTION_2), getDeductionAmountModule().get(FederalFieldKeys.FEDERAL_DEDUCTION_3),
                            getDeductionAmountModule().get(FederalFieldKeys.FEDERAL_DEDUCTION_4)));
            factors.put(faktorenMapping.get("VermoegenSteuerbarStaat"), getIncomeModule().get(CantonalFieldKeys.TAXABLE_WEALTH));
            factors.put(faktorenMapping.get("VermoegenSatzbestimmendStaat"), getIncomeModule().get(CantonalFieldKeys.RATE_DETERMINING_WEALTH));
        }
    }

    @Override
    public String resolveName(String name) {
        // A name equal to the registration section's label, ignoring case, resolves to the label
        // of the income section used for this type; any other name goes to the base class. A null
        // registration section skips the check.
        if (getRegistrationModule() != null && getRegistrationModule().getLabel().equalsIgnoreCase(name)) {
            if (isAkType()) {
                return getAkIncomeModule().getLabel();
            } else {
                return getIncomeModule().getLabel();
            }
        }
        return super.resolveName(name);
    }

    @Override
    protected void initializeSettings() {
        super.initializeSettings();
        // The layout flag is copied into the settings holder after the base setup has run.
        getSettingsHolder().setNewLayout(AppContext.getInstance().isNewLayout());
    }

    @Override
    public FieldKey[] getNewLayoutFields() {
        // Outside the new layout this returns null, not an empty array, so callers must check for
        // null.
        if (AppContext.getInstance().isNewLayout()) {
            return new FieldKey[]{CommonFieldKeys.NEW_LAYOUT_BANK_FIELD_1, CommonFieldKeys.NEW_LAYOUT_BANK_FIELD_2,
                    DeclarationFieldKeys.NEW_LAYOUT_DECLARATION_FIELD, AdditionalFieldKeys.NEW_LAYOUT_FIELD};
        }
        return null;
    }

    @Override
    public ElementSettings resolveSetting(ElementSettings setting, ContextInfo context) {
        // Only in the new layout are settings resolved here: two by the settings holder, the
        // children output by the registration section. Any other setting, and every setting in the
        // old layout, goes to the base class.
        if (AppContext.getInstance().isNewLayout()) {
            if (setting.matches(CommonFieldKeys.ASSET_MANAGEMENT_SETTING) || setting.matches(DeclarationFieldKeys.DECLARATION_SETTING)) {
                return getSettingsHolder().resolve(setting, context);
            }
            if (setting.matches(ChildrenListFields.OUTPUT)) {
                return getRegistrationModule().getOutputSettings();
            }
        }
        return super.resolveSetting(setting, context);
    }

    protected TaxBindingContext getRootPage() {
        // Calls super.getBindingContext, not this class's override, which itself delegates here;
        // going through the override would recurse without end.
        return (TaxBindingContext) super.getBindingContext();
    }

    @Override
    public void afterLoad(Document2 source) {
        // The base load runs first, then the root page refresh, then the bank section is linked to
        // the source's section with the same type code. Any exception in these steps is logged and
        // not passed on.
        super.afterLoad(source);
        try {
            if (getRootPage() != null) {
                getRootPage().refresh();
            }
            if (getBankModule() != null) {
                DocumentPart part = source.findModule(getBankModule().getTypeCode().byteValue());
                getBankModule().setPart(part);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "unexpected", e);
        }
    }

    @Override
    protected boolean isUpgradable() {
        return true;
    }

    @Override
    public UpgradeHandler createUpgradeHandler() {
        return new UpgradeHandler() {

            @Override
            public void upgrade(BindingOwner owner) throws UpgradeException {
                // Only level 0 is handled: it migrates and moves the item to level 1. Any other
                // level, 1 included, throws UpgradeException.
                ItemReference item = owner.getItem();
                switch (item.getUpgradeLevel()) {
                    case 0:
                        UpgradeSupport.migrate(owner);
                        item.setUpgradeLevel(1);
                        break;
                    default:
                        throw new UpgradeException("Unknown upgrade level:" + item.getUpgradeLevel());
                }
            }
        };
    }

    @Override
    public SteType[] getAvailableTypes() {
        // The old layout offers only type_NP. In the new layout, sub-year-only gives the three UJ
        // types, sub-year support with a licence gives all six, and otherwise the three without
        // UJ.
        if (AppContext.getInstance().isNewLayout()) {
            if (AppContext.getInstance().isSubYearOnly()) {
                return new SteType[]{SteType.type_NP_UJ, SteType.type_NP_AU_UJ, SteType.type_NP_AK_UJ};
            }
            if (AppContext.getInstance().supportsSubYear() && AppContext.getInstance().isSubYearLicensed()) {
                return new SteType[]{SteType.type_NP, SteType.type_NP_UJ, SteType.type_NP_AU, SteType.type_NP_AU_UJ, SteType.type_NP_AK, SteType.type_NP_AK_UJ};
            }
            return new SteType[]{SteType.type_NP, SteType.type_NP_AU, SteType.type_NP_AK};
        } else {
            return new SteType[]{SteType.type_NP};
        }
    }

    @Override
    public int getFormCode() {
        // Example: type_NP_AU_UJ gives 2. Any type not listed, like type_NP, gives 1; the value
        // also picks the text in describe.
        switch (getType()) {
            case type_NP_AK:
            case type_NP_AK_UJ:
                return 3;
            case type_NP_AU:
            case type_NP_AU_UJ:
                return 2;
            case type_NP:
            default:
                return 1;
        }
    }

    @Override
    public int getVariantCode() {
        // AK types always use variant 1; every other type takes the base class value.
        switch (getType()) {
            case type_NP_AK:
            case type_NP_AK_UJ:
                return 1;
            default:
                return super.getVariantCode();
        }
    }

    @Override
    public int getExtraCode() {
        return super.getExtraCode();
    }

    @Override
    public boolean allowsPrefill() {
        // In the new layout AK types may not prefill; the old layout always allows it.
        if (AppContext.getInstance().isNewLayout()) {
            return isNotAkType();
        } else {
            return true;
        }
    }

    @Override
    public boolean isAkTypeForm() {
        return isAkType();
    }

    @Override
    public boolean allowsSave() {
        // Print-only declarations can never be saved; after that, the same layout and AK rule as
        // allowsPrefill applies.
        if (isPrintOnly()) {
            return false;
        }
        if (AppContext.getInstance().isNewLayout()) {
            return isNotAkType();
        } else {
            return true;
        }
    }

    @Override
    protected BindingContext getBindingContext() {
        // Returns the root page, whose lookup goes to the base class directly and so does not loop
        // back here.
        return getRootPage();
    }

    @Override
    public MainModule getMainModule() {
        // The main module is the code 1 section, the same one that holds the reference fields.
        return linkFormFields();
    }

}
