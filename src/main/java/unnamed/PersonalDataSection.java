/*
 * Builds one private container under FieldScopes.root with the identifier "EG_GD" and publishes
 * each of its fields as a public static final constant of a typed field class: boolean, date,
 * label, text, integer, number or table. Many fields come in pairs whose identifiers carry _EG for
 * constants named Spouse and _ST for constants named Taxpayer, and several groups form numbered
 * series. All constants are created once, in declaration order, when the class is first
 * initialized, with personalSection built before any field so that each constructor receives it.
 */
package unnamed;

/**
 * Final with a private constructor, so the only instance is personalSection and nothing can extend
 * the class; it exists to hold the field constants. A new field for this section is added as one
 * more declaration here, after personalSection.
 */
public final class PersonalDataSection extends FieldContext {

    /**
     * Forwards scope and identifier to FieldContext unchanged; its single call is the initializer
     * of personalSection.
     */
    private PersonalDataSection(FieldScope scope, String identifier) {
        super(scope, identifier);
    }

    /**
     * Declared before all fields because their initializers name it by simple name, and Java
     * reports such a use ahead of the declaration as an illegal forward reference. Kept private,
     * so the only path from outside to this section runs through the field constants built with
     * it.
     */
    private static final PersonalDataSection personalSection = new PersonalDataSection(FieldScopes.root, "EG_GD");

    // Boolean fields
    public static final BooleanField checkbox005 = new BooleanField(personalSection, "Cb005", "");
    /**
     * Cb005 through Cb012 each pair a plain constant with a Spouse one whose identifier adds _EG,
     * declared right after it; Cb013 stands alone with no such partner. When adding another pair,
     * the Java suffix Spouse and the identifier suffix _EG go together by hand, since nothing in
     * the class derives one from the other.
     */
    public static final BooleanField checkbox005Spouse = new BooleanField(personalSection, "Cb005_EG", "");
    public static final BooleanField checkbox006 = new BooleanField(personalSection, "Cb006", "");
    public static final BooleanField checkbox006Spouse = new BooleanField(personalSection, "Cb006_EG", "");
    public static final BooleanField checkbox007 = new BooleanField(personalSection, "Cb007", "");
    public static final BooleanField checkbox007Spouse = new BooleanField(personalSection, "Cb007_EG", "");
    public static final BooleanField checkbox008 = new BooleanField(personalSection, "Cb008", "");
    public static final BooleanField checkbox008Spouse = new BooleanField(personalSection, "Cb008_EG", "");
    public static final BooleanField checkbox009 = new BooleanField(personalSection, "Cb009", "");
    public static final BooleanField checkbox009Spouse = new BooleanField(personalSection, "Cb009_EG", "");
    public static final BooleanField checkbox010 = new BooleanField(personalSection, "Cb010", "");
    public static final BooleanField checkbox010Spouse = new BooleanField(personalSection, "Cb010_EG", "");
    public static final BooleanField checkbox011 = new BooleanField(personalSection, "Cb011", "");
    public static final BooleanField checkbox011Spouse = new BooleanField(personalSection, "Cb011_EG", "");
    public static final BooleanField checkbox012 = new BooleanField(personalSection, "Cb012", "");
    public static final BooleanField checkbox012Spouse = new BooleanField(personalSection, "Cb012_EG", "");
    public static final BooleanField checkbox013 = new BooleanField(personalSection, "Cb013", "");
    public static final BooleanField checkboxUseRepresentative = new BooleanField(personalSection, "CbUseRepresentative", "");
    /**
     * These five checkboxes are independent BooleanField objects; nothing in this class links
     * their values.
     */
    public static final BooleanField checkboxDivorced = new BooleanField(personalSection, "CbGeschieden", "");
    public static final BooleanField checkboxSeparated = new BooleanField(personalSection, "CbGetrennt", "");
    public static final BooleanField checkboxSingle = new BooleanField(personalSection, "CbLedig", "");
    public static final BooleanField checkboxMarried = new BooleanField(personalSection, "CbVerheiratet", "");
    public static final BooleanField checkboxWidowed = new BooleanField(personalSection, "CbVerwitwet", "");

    // Date fields
    public static final DateField dateDurationUntil1 = new DateField(personalSection, "DtDauerBis1", "");
    /**
     * The duration dates form four numbered slots, each with a From and an Until field and each of
     * those with an _EG twin, sixteen DateField constants in all. Until fields are declared before
     * From fields, matching the alphabetical order of the identifier strings rather than slot
     * order, so the two ends of one slot sit eight declarations apart.
     */
    public static final DateField dateDurationUntil1Spouse = new DateField(personalSection, "DtDauerBis1_EG", "");
    public static final DateField dateDurationUntil2 = new DateField(personalSection, "DtDauerBis2", "");
    public static final DateField dateDurationUntil2Spouse = new DateField(personalSection, "DtDauerBis2_EG", "");
    public static final DateField dateDurationUntil3 = new DateField(personalSection, "DtDauerBis3", "");
    public static final DateField dateDurationUntil3Spouse = new DateField(personalSection, "DtDauerBis3_EG", "");
    public static final DateField dateDurationUntil4 = new DateField(personalSection, "DtDauerBis4", "");
    public static final DateField dateDurationUntil4Spouse = new DateField(personalSection, "DtDauerBis4_EG", "");
    public static final DateField dateDurationFrom1 = new DateField(personalSection, "DtDauerVom1", "");
    public static final DateField dateDurationFrom1Spouse = new DateField(personalSection, "DtDauerVom1_EG", "");
    public static final DateField dateDurationFrom2 = new DateField(personalSection, "DtDauerVom2", "");
    public static final DateField dateDurationFrom2Spouse = new DateField(personalSection, "DtDauerVom2_EG", "");
    public static final DateField dateDurationFrom3 = new DateField(personalSection, "DtDauerVom3", "");
    public static final DateField dateDurationFrom3Spouse = new DateField(personalSection, "DtDauerVom3_EG", "");
    public static final DateField dateDurationFrom4 = new DateField(personalSection, "DtDauerVom4", "");
    public static final DateField dateDurationFrom4Spouse = new DateField(personalSection, "DtDauerVom4_EG", "");
    /**
     * From here the spouse and taxpayer variants are spelled with _EG and _ST identifier suffixes,
     * and in each pair the Spouse constant comes before the Taxpayer one, matching the order of
     * the strings.
     */
    public static final DateField dateEntrySwitzerlandSpouse = new DateField(personalSection, "DtEinreiseCH_EG", "");
    public static final DateField dateEntrySwitzerlandTaxpayer = new DateField(personalSection, "DtEinreiseCH_ST", "");
    public static final DateField dateEntryMunicipalitySpouse = new DateField(personalSection, "DtEinreiseGemeinde_EG", "");
    public static final DateField dateEntryMunicipalityTaxpayer = new DateField(personalSection, "DtEinreiseGemeinde_ST", "");
    public static final DateField dateBirthSpouse = new DateField(personalSection, "DtGeburtsdatum_EG", "");
    public static final DateField dateBirthTaxpayer = new DateField(personalSection, "DtGeburtsdatum_ST", "");

    // Label fields
    public static final LabelField labelMaxIcc = new LabelField(personalSection, "LbMaxICC", "");
    public static final LabelField labelMaxIfd = new LabelField(personalSection, "LbMaxIFD", "");
    public static final LabelField labelCanton = new LabelField(personalSection, "Lb_Kanton", "");

    // Text fields
    public static final TextField listItem003 = new TextField(personalSection, "Li003", "", true);
    /**
     * Only the four Li-prefixed TextField constants in this group pass true as the fourth
     * argument; all Tx-prefixed text fields below pass false, a pairing for new fields to keep.
     */
    public static final TextField listConfessionSpouse = new TextField(personalSection, "LiKonfession_EG", "", true);
    public static final TextField listConfessionTaxpayer = new TextField(personalSection, "LiKonfession_ST", "", true);
    /**
     * The Java name listItem13 drops the z from Liz13, while the Nrz10 to Nrz20 number fields keep
     * it as a capital Z; the Java names follow no single rule for the z, so match constants to
     * identifiers by reading the string.
     */
    public static final TextField listItem13 = new TextField(personalSection, "Liz13", "", true);

    // Number fields
    public static final NumberField number012 = new NumberField(personalSection, "Nr012", "");
    public static final NumberField number013 = new NumberField(personalSection, "Nr013", "");
    public static final NumberField number014 = new NumberField(personalSection, "Nr014", "");
    public static final NumberField number015 = new NumberField(personalSection, "Nr015", "");
    public static final NumberField number016 = new NumberField(personalSection, "Nr016", "");
    /**
     * Nr017 to Nr020, Nr028 to Nr031, Nr038 and Nrz4_Jahr are IntegerField while their neighbours
     * are NumberField; the Nr prefix doesn't decide the type, so each new number field needs its
     * class chosen explicitly.
     */
    public static final IntegerField integer017 = new IntegerField(personalSection, "Nr017", "");
    public static final IntegerField integer018 = new IntegerField(personalSection, "Nr018", "");
    public static final IntegerField integer019 = new IntegerField(personalSection, "Nr019", "");
    public static final IntegerField integer020 = new IntegerField(personalSection, "Nr020", "");
    public static final NumberField number021 = new NumberField(personalSection, "Nr021", "");
    public static final NumberField number023 = new NumberField(personalSection, "Nr023", "");
    public static final NumberField number024 = new NumberField(personalSection, "Nr024", "");
    public static final NumberField number025 = new NumberField(personalSection, "Nr025", "");
    public static final NumberField number026 = new NumberField(personalSection, "Nr026", "");
    public static final NumberField number027 = new NumberField(personalSection, "Nr027", "");
    public static final IntegerField integer028 = new IntegerField(personalSection, "Nr028", "");
    public static final IntegerField integer029 = new IntegerField(personalSection, "Nr029", "");
    public static final IntegerField integer030 = new IntegerField(personalSection, "Nr030", "");
    public static final IntegerField integer031 = new IntegerField(personalSection, "Nr031", "");
    public static final NumberField number032 = new NumberField(personalSection, "Nr032", "");
    public static final NumberField number033 = new NumberField(personalSection, "Nr033", "");
    public static final NumberField number034 = new NumberField(personalSection, "Nr034", "");
    public static final NumberField number035 = new NumberField(personalSection, "Nr035", "");
    public static final NumberField number036 = new NumberField(personalSection, "Nr036", "");
    public static final NumberField number037 = new NumberField(personalSection, "Nr037", "");
    public static final IntegerField integer038 = new IntegerField(personalSection, "Nr038", "");
    public static final NumberField number039 = new NumberField(personalSection, "Nr039", "");
    public static final NumberField number040 = new NumberField(personalSection, "Nr040", "");
    /**
     * The Nrz series is declared in string order, so Nrz10 to Nrz20 come before Nrz4. Identifiers
     * from Nrz10 up become numberZ constants, while Nrz4 to Nrz9b become number constants without
     * the Z, so two similar-looking Java names can stand for differently spelled identifiers.
     */
    public static final NumberField numberZ10 = new NumberField(personalSection, "Nrz10", "");
    public static final NumberField numberZ11 = new NumberField(personalSection, "Nrz11", "");
    public static final NumberField numberZ11a = new NumberField(personalSection, "Nrz11a", "");
    public static final NumberField numberZ11b = new NumberField(personalSection, "Nrz11b", "");
    public static final NumberField numberZ11c = new NumberField(personalSection, "Nrz11c", "");
    public static final NumberField numberZ12 = new NumberField(personalSection, "Nrz12", "");
    public static final NumberField numberZ14 = new NumberField(personalSection, "Nrz14", "");
    /**
     * Nrz14a and Nrz14b each come in seven variants with the same suffixes, BE, DE, IT, KA, NO, OS
     * and US, declared in the same order, fourteen NumberField constants in all.
     */
    public static final NumberField numberZ14aBE = new NumberField(personalSection, "Nrz14a_BE", "");
    public static final NumberField numberZ14aDE = new NumberField(personalSection, "Nrz14a_DE", "");
    public static final NumberField numberZ14aIT = new NumberField(personalSection, "Nrz14a_IT", "");
    public static final NumberField numberZ14aKA = new NumberField(personalSection, "Nrz14a_KA", "");
    public static final NumberField numberZ14aNO = new NumberField(personalSection, "Nrz14a_NO", "");
    public static final NumberField numberZ14aOS = new NumberField(personalSection, "Nrz14a_OS", "");
    public static final NumberField numberZ14aUS = new NumberField(personalSection, "Nrz14a_US", "");
    public static final NumberField numberZ14bBE = new NumberField(personalSection, "Nrz14b_BE", "");
    public static final NumberField numberZ14bDE = new NumberField(personalSection, "Nrz14b_DE", "");
    public static final NumberField numberZ14bIT = new NumberField(personalSection, "Nrz14b_IT", "");
    public static final NumberField numberZ14bKA = new NumberField(personalSection, "Nrz14b_KA", "");
    public static final NumberField numberZ14bNO = new NumberField(personalSection, "Nrz14b_NO", "");
    public static final NumberField numberZ14bOS = new NumberField(personalSection, "Nrz14b_OS", "");
    public static final NumberField numberZ14bUS = new NumberField(personalSection, "Nrz14b_US", "");
    public static final NumberField numberZ15 = new NumberField(personalSection, "Nrz15", "");
    public static final NumberField numberZ15a = new NumberField(personalSection, "Nrz15a", "");
    /**
     * Nrz15b1 and Nrz15b2 have text counterparts textZ15b1 and textZ15b2 near the end of the
     * class, each a separate object with its own identifier.
     */
    public static final NumberField numberZ15b1 = new NumberField(personalSection, "Nrz15b1", "");
    public static final NumberField numberZ15b2 = new NumberField(personalSection, "Nrz15b2", "");
    public static final NumberField numberZ16 = new NumberField(personalSection, "Nrz16", "");
    public static final NumberField numberZ17 = new NumberField(personalSection, "Nrz17", "");
    public static final NumberField numberZ18 = new NumberField(personalSection, "Nrz18", "");
    public static final NumberField numberZ19 = new NumberField(personalSection, "Nrz19", "");
    public static final NumberField numberZ20ICC = new NumberField(personalSection, "Nrz20_ICC", "");
    public static final NumberField numberZ20IFD = new NumberField(personalSection, "Nrz20_IFD", "");
    public static final NumberField number4 = new NumberField(personalSection, "Nrz4", "");
    /**
     * Nrz4 has two derived identifiers, Nrz4_Jahr and Nrz4_Wert; only the _Jahr one is an
     * IntegerField, and the text fields Txz4_Art and Txz4_Lage carry the same z4 stem further
     * down.
     */
    public static final IntegerField integer4Year = new IntegerField(personalSection, "Nrz4_Jahr", "");
    public static final NumberField number4Value = new NumberField(personalSection, "Nrz4_Wert", "");
    public static final NumberField number5 = new NumberField(personalSection, "Nrz5", "");
    public static final NumberField number6a = new NumberField(personalSection, "Nrz6a", "");
    public static final NumberField number6b = new NumberField(personalSection, "Nrz6b", "");
    public static final NumberField number7 = new NumberField(personalSection, "Nrz7", "");
    public static final NumberField number8 = new NumberField(personalSection, "Nrz8", "");
    /**
     * Nrz8 likewise has _Fr and _Prozent variants, both NumberField, and a text counterpart Txz8
     * at the end of the class.
     */
    public static final NumberField number8Franken = new NumberField(personalSection, "Nrz8_Fr", "");
    public static final NumberField number8Percent = new NumberField(personalSection, "Nrz8_Prozent", "");
    public static final NumberField number9a = new NumberField(personalSection, "Nrz9a", "");
    public static final NumberField number9b = new NumberField(personalSection, "Nrz9b", "");

    // Table fields
    public static final TableField tableZ04 = new TableField(personalSection, "Tbz04", "");

    // Text fields
    public static final TextField textField013 = new TextField(personalSection, "Tx013", "", false);
    /**
     * Identifiers that share digits, such as Cb013, Nr013 and Tx013, stay distinct through their
     * prefixes, so a number alone does not name a field; this Spouse variant follows the same _EG
     * convention as the checkboxes.
     */
    public static final TextField textField013Spouse = new TextField(personalSection, "Tx013_EG", "", false);
    public static final TextField textField022 = new TextField(personalSection, "Tx022", "", false);
    public static final TextField textField023 = new TextField(personalSection, "Tx023", "", false);
    public static final TextField textField024 = new TextField(personalSection, "Tx024", "", false);
    public static final TextField textField025 = new TextField(personalSection, "Tx025", "", false);
    public static final TextField textField026 = new TextField(personalSection, "Tx026", "", false);
    public static final TextField textField027 = new TextField(personalSection, "Tx027", "", false);
    public static final TextField textField028 = new TextField(personalSection, "Tx028", "", false);
    public static final TextField textField029 = new TextField(personalSection, "Tx029", "", false);
    public static final TextField textField030 = new TextField(personalSection, "Tx030", "", false);
    public static final TextField textField031 = new TextField(personalSection, "Tx031", "", false);
    public static final TextField textField032 = new TextField(personalSection, "Tx032", "", false);
    public static final TextField textField045 = new TextField(personalSection, "Tx045", "", false);
    /**
     * Addresses are numbered 1 to 6, sending addresses 1 to 2 and remarks 1 to 4, each a separate
     * TextField with no spouse variant.
     */
    public static final TextField textAddress1 = new TextField(personalSection, "TxAdresse1", "", false);
    public static final TextField textAddress2 = new TextField(personalSection, "TxAdresse2", "", false);
    public static final TextField textAddress3 = new TextField(personalSection, "TxAdresse3", "", false);
    public static final TextField textAddress4 = new TextField(personalSection, "TxAdresse4", "", false);
    public static final TextField textAddress5 = new TextField(personalSection, "TxAdresse5", "", false);
    public static final TextField textAddress6 = new TextField(personalSection, "TxAdresse6", "", false);
    public static final TextField textSendingAddress1 = new TextField(personalSection, "TxAdresseSenden1", "", false);
    public static final TextField textSendingAddress2 = new TextField(personalSection, "TxAdresseSenden2", "", false);
    public static final TextField textRemarks1 = new TextField(personalSection, "TxBemerkungen1", "", false);
    public static final TextField textRemarks2 = new TextField(personalSection, "TxBemerkungen2", "", false);
    public static final TextField textRemarks3 = new TextField(personalSection, "TxBemerkungen3", "", false);
    public static final TextField textRemarks4 = new TextField(personalSection, "TxBemerkungen4", "", false);
    public static final TextField textOccupationSpouse = new TextField(personalSection, "TxBeruf_EG", "", false);
    public static final TextField textOccupationTaxpayer = new TextField(personalSection, "TxBeruf_ST", "", false);
    /**
     * The origin country fields count from 0, with the _EG or _ST marker before the digit, unlike
     * the place and duration series, which count from 1 and put _EG after the digit; a new entry
     * has to copy the spelling of its own series.
     */
    public static final TextField textOriginCountrySpouse0 = new TextField(personalSection, "TxHeimatsstaat_EG0", "", false);
    public static final TextField textOriginCountrySpouse1 = new TextField(personalSection, "TxHeimatsstaat_EG1", "", false);
    public static final TextField textOriginCountryTaxpayer0 = new TextField(personalSection, "TxHeimatsstaat_ST0", "", false);
    public static final TextField textOriginCountryTaxpayer1 = new TextField(personalSection, "TxHeimatsstaat_ST1", "", false);
    /**
     * Four numbered places, each with an _EG twin, the same count as the four From and Until date
     * slots declared earlier; the class itself does not pair a place with a date.
     */
    public static final TextField textPlace1 = new TextField(personalSection, "TxOrt1", "", false);
    public static final TextField textPlace1Spouse = new TextField(personalSection, "TxOrt1_EG", "", false);
    public static final TextField textPlace2 = new TextField(personalSection, "TxOrt2", "", false);
    public static final TextField textPlace2Spouse = new TextField(personalSection, "TxOrt2_EG", "", false);
    public static final TextField textPlace3 = new TextField(personalSection, "TxOrt3", "", false);
    public static final TextField textPlace3Spouse = new TextField(personalSection, "TxOrt3_EG", "", false);
    public static final TextField textPlace4 = new TextField(personalSection, "TxOrt4", "", false);
    public static final TextField textPlace4Spouse = new TextField(personalSection, "TxOrt4_EG", "", false);
    public static final TextField textPlaceDate = new TextField(personalSection, "TxOrtDatum", "", false);
    public static final TextField textRegisterNumber = new TextField(personalSection, "TxRegisterNr", "", false);
    /**
     * The Spouse signature precedes the Taxpayer one here as well, following the _EG before _ST
     * order of the strings.
     */
    public static final TextField textSignatureSpouse = new TextField(personalSection, "TxUnterschrift_EG", "", false);
    public static final TextField textSignatureTaxpayer = new TextField(personalSection, "TxUnterschrift_ST", "", false);
    public static final TextField textAssessmentMunicipality = new TextField(personalSection, "TxVeranlagungsgemeinde", "", false);
    public static final TextField textZ15b1 = new TextField(personalSection, "Txz15b1", "", false);
    public static final TextField textZ15b2 = new TextField(personalSection, "Txz15b2", "", false);
    public static final TextField textZ4Type = new TextField(personalSection, "Txz4_Art", "", false);
    public static final TextField textZ4Location = new TextField(personalSection, "Txz4_Lage", "", false);
    public static final TextField textZ7 = new TextField(personalSection, "Txz7", "", false);
    public static final TextField textZ8 = new TextField(personalSection, "Txz8", "", false);
    /**
     * As the final declaration, this field is constructed after every other constant of the class
     * during initialization.
     */
    public static final TextField textZ9b = new TextField(personalSection, "Txz9b", "", false);
}
