/*
 * Builds one private container, registered under FieldScopes.root with the identifier "EG_KI", and
 * exposes each field that belongs to it as a public static final constant. Every constant is a
 * typed field object (boolean, date, label, text, integer, number or table) created from that
 * container, a string identifier and an empty string. Text fields take one more boolean flag. Java
 * runs these initializers once, in declaration order, the first time any constant of the class is
 * touched. So the container exists before the first field is built, and all fields exist before a
 * caller sees one.
 */
package unnamed;

/**
 * Final and with only a private constructor, so there are no subclasses and no instances besides
 * childSection; the class works purely as a holder of constants. Adding, removing or retyping a
 * field of this section is done by editing a declaration here, and callers then reach it through
 * the constant's name.
 */
public final class ChildDataSection extends FieldContext {

    /**
     * Hands scope and identifier straight to FieldContext with no checks of its own; being
     * private, its one call site is the initializer of childSection.
     */
    private ChildDataSection(FieldScope scope, String identifier) {
        super(scope, identifier);
    }

    /**
     * Has to stay above every field declaration: the field initializers use it by simple name, and
     * Java rejects such a use ahead of the declaration as an illegal forward reference. It is the
     * single instance of the class and is kept private, so outside code meets the section only
     * through the fields built with it, never through this object.
     */
    private static final ChildDataSection childSection = new ChildDataSection(FieldScopes.root, "EG_KI");

    // Boolean fields
    public static final BooleanField checkboxEducationExternalCosts = new BooleanField(childSection, "CbAusbildungAuswaertigeKosten", "");
    /**
     * Java names and identifier strings are independent: renaming a constant leaves its identifier
     * as it is, and editing the string leaves the Java name as it is. Every field in the class
     * receives the same childSection, so all of them are built on the "EG_KI" container whatever
     * their type.
     */
    public static final BooleanField checkboxEducationExternalStay = new BooleanField(childSection, "CbAusbildungAuswaertigerAufenthalt", "");
    public static final BooleanField checkboxEducationSelfPaidCosts = new BooleanField(childSection, "CbAusbildungKostenSelbstBezahlt", "");
    public static final BooleanField checkboxParentsSeparatelyTaxed = new BooleanField(childSection, "CbElternGetrenntBesteuert", "");
    public static final BooleanField checkboxFirstEducation = new BooleanField(childSection, "CbErstausbildung", "");
    public static final BooleanField checkboxJointWithCohabitant = new BooleanField(childSection, "CbGemeinsamMitKonkubinatspartner", "");
    public static final BooleanField checkboxHigherIncome = new BooleanField(childSection, "CbHoeheresEinkommen", "");
    public static final BooleanField checkboxInUse = new BooleanField(childSection, "CbInUse", "");
    public static final BooleanField checkboxConfessionOther = new BooleanField(childSection, "CbKonfessionAndere", "");
    public static final BooleanField checkboxConfessionNone = new BooleanField(childSection, "CbKonfessionKeine", "");
    public static final BooleanField checkboxConfessionReformed = new BooleanField(childSection, "CbKonfessionRef", "");
    public static final BooleanField checkboxConfessionRomanCatholic = new BooleanField(childSection, "CbKonfessionRoemKath", "");
    public static final BooleanField checkboxMale = new BooleanField(childSection, "CbMaennlich", "");
    public static final BooleanField checkboxNeedsCare = new BooleanField(childSection, "CbPflegebeduerftig", "");
    public static final BooleanField checkboxSchoolOutsideCanton = new BooleanField(childSection, "CbSchulsitzAusserKanton", "");
    public static final BooleanField checkboxSchoolInCanton = new BooleanField(childSection, "CbSchulsitzImKanton", "");
    public static final BooleanField checkboxSchoolInMunicipality = new BooleanField(childSection, "CbSchulsitzInGemeinde", "");
    public static final BooleanField checkboxCustodyOtherParent = new BooleanField(childSection, "CbSorgeAndererElternteil", "");
    public static final BooleanField checkboxCustodyThisParent = new BooleanField(childSection, "CbSorgeDieserElternteil", "");
    public static final BooleanField checkboxCustodyJoint = new BooleanField(childSection, "CbSorgeGemeinsam", "");
    public static final BooleanField checkboxActivityOther = new BooleanField(childSection, "CbTaetigkeitAndere", "");
    public static final BooleanField checkboxActivityEarning = new BooleanField(childSection, "CbTaetigkeitErwerb", "");
    public static final BooleanField checkboxActivityApprenticeship = new BooleanField(childSection, "CbTaetigkeitLehre", "");
    public static final BooleanField checkboxActivitySchool = new BooleanField(childSection, "CbTaetigkeitSchule", "");
    public static final BooleanField checkboxActivityStudy = new BooleanField(childSection, "CbTaetigkeitStudium", "");
    public static final BooleanField checkboxActivityPreschool = new BooleanField(childSection, "CbTaetigkeitVorschulalter", "");
    public static final BooleanField checkboxAdultBegin = new BooleanField(childSection, "CbVolljaehrigSteuerperiodeBeginn", "");
    public static final BooleanField checkboxAdultEnd = new BooleanField(childSection, "CbVolljaehrigSteuerperiodeEnde", "");
    public static final BooleanField checkboxFemale = new BooleanField(childSection, "CbWeiblich", "");
    public static final BooleanField checkboxAlternatingResidence = new BooleanField(childSection, "CbWohnsitzAlternierend", "");
    public static final BooleanField checkboxResidenceOtherParent = new BooleanField(childSection, "CbWohnsitzAndererElternteil", "");
    public static final BooleanField checkboxResidenceOwn = new BooleanField(childSection, "CbWohnsitzEigener", "");
    public static final BooleanField checkboxResidenceHousehold = new BooleanField(childSection, "CbWohnsitzImHaushalt", "");

    // Date fields
    public static final DateField dateOtherParentBirth = new DateField(childSection, "DtAndererElternteilGeburtsdatum", "");
    /**
     * Date fields take exactly the arguments the boolean fields take; this class neither converts
     * nor compares their values, so for instance nothing here orders the activity start and end
     * dates.
     */
    public static final DateField dateBirth = new DateField(childSection, "DtGeburtsdatum", "");
    public static final DateField dateActivityStart = new DateField(childSection, "DtTaetigkeitBeginn", "");
    public static final DateField dateActivityEnd = new DateField(childSection, "DtTaetigkeitEnde", "");

    // Label fields
    public static final LabelField label042 = new LabelField(childSection, "Lb042", "");

    // Text fields
    public static final TextField listGender = new TextField(childSection, "LiGeschlecht", "", true);
    /**
     * The true fourth argument appears only on listGender and this constant, the TextField
     * constants whose identifiers begin with Li; every Tx-prefixed TextField further down passes
     * false. A new text field that keeps that pairing stays consistent with the existing ones.
     */
    public static final TextField listConfession = new TextField(childSection, "LiKonfession", "", true);

    // Number fields
    public static final IntegerField integerTaxPeriodStartAge = new IntegerField(childSection, "NrAlterSteuerperiodeBeginn", "");
    /**
     * The Nr prefix does not fix the Java type: these two age fields are IntegerField, while every
     * other Nr-prefixed field in the class is NumberField. Picking the other class for a new Nr
     * field changes which field type callers receive, even though the identifier pattern looks the
     * same.
     */
    public static final IntegerField integerTaxPeriodEndAge = new IntegerField(childSection, "NrAlterSteuerperiodeEnde", "");
    public static final NumberField numberCareDeductible = new NumberField(childSection, "NrBetreuungAbziehbar", "");
    public static final NumberField numberCareOtherParent = new NumberField(childSection, "NrBetreuungAndererElternteil", "");
    public static final NumberField numberCarePaid = new NumberField(childSection, "NrBetreuungBezahlt", "");
    public static final NumberField numberCareThisParent = new NumberField(childSection, "NrBetreuungDieserElternteil", "");
    public static final NumberField numberCareReceivedContributions = new NumberField(childSection, "NrBetreuungErhalteneBeitraege", "");
    public static final NumberField numberCareNonDeductible = new NumberField(childSection, "NrBetreuungNichtAbziehbar", "");
    /**
     * The _B and _K suffixes stay in the identifier strings as they stand, and the Java names
     * carry them as a trailing B or K, which keeps the two constants of each pair apart.
     */
    public static final NumberField numberCareDeductionB = new NumberField(childSection, "NrBetreuungsabzug_B", "");
    public static final NumberField numberCareDeductionK = new NumberField(childSection, "NrBetreuungsabzug_K", "");
    public static final NumberField numberCareActual = new NumberField(childSection, "NrBetreuungTatsaechlich", "");
    public static final NumberField numberCareTotal = new NumberField(childSection, "NrBetreuung_zwtot", "");
    public static final NumberField numberIncome = new NumberField(childSection, "NrEinkommen", "");
    public static final NumberField numberParentTariffB = new NumberField(childSection, "NrElterntarif_B", "");
    public static final NumberField numberChildDeductionB = new NumberField(childSection, "NrKinderabzug_B", "");
    public static final NumberField numberMaintenanceOtherParentMinor = new NumberField(childSection, "NrUnterhaltAndererElternteilMinderjaehrig", "");
    public static final NumberField numberMaintenanceOtherParentAdult = new NumberField(childSection, "NrUnterhaltAndererElternteilVolljaehrig", "");
    public static final NumberField numberMaintenanceThisParentMinor = new NumberField(childSection, "NrUnterhaltDieserElternteilMinderjaehrig", "");
    public static final NumberField numberMaintenanceThisParentAdult = new NumberField(childSection, "NrUnterhaltDieserElternteilVolljaehrig", "");
    public static final NumberField numberSupportDeductionB = new NumberField(childSection, "NrUnterstuetzungsabzug_B", "");
    public static final NumberField numberAssets = new NumberField(childSection, "NrVermoegen", "");
    public static final NumberField numberInsuranceDeductionB = new NumberField(childSection, "NrVersicherungsabzug_B", "");

    // Table fields
    public static final TableField tableCareCosts = new TableField(childSection, "TbBetreuungskosten", "");

    // Text fields
    public static final TextField textAhvNumber = new TextField(childSection, "TxAhvNr", "", false);
    /**
     * Declaration order sets the order in which the constructors run during class initialization;
     * each constant still names its own object regardless of where it sits among the groups.
     */
    public static final TextField textOtherParentLastName = new TextField(childSection, "TxAndererElternteilNachname", "", false);
    public static final TextField textOtherParentPlace = new TextField(childSection, "TxAndererElternteilOrt", "", false);
    public static final TextField textOtherParentZip = new TextField(childSection, "TxAndererElternteilPlz", "", false);
    public static final TextField textOtherParentStreetNumber = new TextField(childSection, "TxAndererElternteilStrasseNr", "", false);
    public static final TextField textOtherParentFirstName = new TextField(childSection, "TxAndererElternteilVorname", "", false);
    public static final TextField textCareCalculationB = new TextField(childSection, "TxBetreuungBerechnung_B", "", false);
    public static final TextField textCareCalculationK = new TextField(childSection, "TxBetreuungBerechnung_K", "", false);
    public static final TextField textCareRecipient = new TextField(childSection, "TxBetreuungEmpfaenger", "", false);
    public static final TextField textOwnResidencePlace = new TextField(childSection, "TxEigenerWohnsitzOrt", "", false);
    public static final TextField textOwnResidenceZip = new TextField(childSection, "TxEigenerWohnsitzPlz", "", false);
    public static final TextField textOwnResidenceStreetNumber = new TextField(childSection, "TxEigenerWohnsitzStrasseNr", "", false);
    public static final TextField textLastName = new TextField(childSection, "TxNachname", "", false);
    public static final TextField textPersonNumber = new TextField(childSection, "TxPersonenNr", "", false);
    public static final TextField textActivityDescription = new TextField(childSection, "TxTaetigkeitBezeichnung", "", false);
    public static final TextField textActivityPlace = new TextField(childSection, "TxTaetigkeitOrt", "", false);
    /**
     * As the last declaration, this field is initialized after every other constant in the class;
     * any constant appended below follows it in the same single pass.
     */
    public static final TextField textFirstName = new TextField(childSection, "TxVorname", "", false);
}
