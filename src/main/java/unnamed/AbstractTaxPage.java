package unnamed;

import com.beltavia.dm.core.PropertyFactory;
import com.beltavia.dm.model.IPropertyBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A page (section) of a declaration that keeps its own fields, each found by its key (getField,
 * get), and takes part in the declaration's barcode and checks. The page knows its declaration
 * (getData).
 */
public abstract class AbstractTaxPage extends DocumentPart implements MainModule {

	private final Map<String, TableValue> tables = new TreeMap<String, TableValue>();

	protected AbstractTaxPage(Document2 data, byte typeCode) {
		super(data, typeCode);
	}

	/** A new page of the template's declaration and type code, holding the template's values. */
	protected AbstractTaxPage(AbstractTaxPage template) {
		super(template.getData(), template.getTypeCode());
		copyValues(template);
	}

	public Document2 getData() {
		return getDocument();
	}

	// ---- the page members (groups, rules, legacy import and export, properties)

	private static final Logger PAGE_LOG = Logger.getLogger(AbstractTaxPage.class.getName());

	private boolean pageReady;
	private boolean activated;
	private AddressGroup addressGroup;
	private PersonGroup taxpayerGroup;
	private PersonGroup spouseGroup;
	private RepresentativeGroup representative;
	private CommuneGroup communeGroup;
	private AbstractTrigger spouseCondition;
	private final List<AbstractValidatedField> rules = new ArrayList<AbstractValidatedField>();

	/**
	 * Builds what the page adds to its fields, once the page is made (its subclass's fields are
	 * needed): the fields, form keys, rules, links and blocks. Runs once.
	 */
	public void initPage() {
		if (pageReady) {
			return;
		}
		pageReady = true;
		initFields(false);
		initFormKeys(false);
		createRules();
		createLinkers();
		createBlocks();
	}

	/**
	 * The page's field of the identifier, kept and saved with the page like the keyed fields; the
	 * declaration's forms find it by the identifier.
	 */
	public ComboBoxField createField(String id) {
		ComboBoxField field = getField(() -> id);
		getData().putComponent(id, -1, field);
		return field;
	}

	protected AddressGroup createAddressGroup() {
		return new AddressGroup(this);
	}

	protected PersonGroup createTaxpayerGroup() {
		return new PersonGroup(this, "ST_");
	}

	protected PersonGroup createSpouseGroup() {
		return new PersonGroup(this, "EG_");
	}

	public AddressGroup getAddressGroup() {
		if (addressGroup == null) {
			addressGroup = createAddressGroup();
		}
		return addressGroup;
	}

	public PersonGroup getTaxpayerGroup() {
		if (taxpayerGroup == null) {
			taxpayerGroup = createTaxpayerGroup();
		}
		return taxpayerGroup;
	}

	public PersonGroup getSpouseGroup() {
		if (spouseGroup == null) {
			spouseGroup = createSpouseGroup();
		}
		return spouseGroup;
	}

	public RepresentativeGroup getRepresentative() {
		if (representative == null) {
			representative = new RepresentativeGroup(this);
		}
		return representative;
	}

	/** Whether a representative acts for the taxpayer (a check box). */
	public ComboBoxField getRepresentativeFlag() {
		return createField("Ver_Merkmal");
	}

	public ComboBoxField getClientManager() {
		return createField("Mandantsleiter");
	}

	public ComboBoxField getClerk() {
		return createField("Sachbearbeiter");
	}

	public CommuneGroup getCommuneGroup() {
		if (communeGroup == null) {
			communeGroup = new CommuneGroup(this);
		}
		return communeGroup;
	}

	/** The page's message of the key (bundle "messages" of the page's package); a missing key gives the key. */
	public String getMessage(String key) {
		return new MessageBundle(this, "messages", null).format(key);
	}

	/** The checks of the page, in the order they were added. */
	public List<AbstractValidatedField> getRules() {
		return rules;
	}

	/**
	 * Adds a check of the page. A check of the spouse's fields alone applies only under the
	 * page's spouse condition, once one is set.
	 */
	public void addRule(AbstractValidatedField rule) {
		if (spouseCondition != null && getSpouseGroup().containsAll(rule.getDisplayValues())) {
			rule.setTrigger(spouseCondition);
		}
		rules.add(rule);
	}

	/** The condition under which the page's checks of the spouse apply. */
	public void setSpouseCondition(AbstractTrigger condition) {
		spouseCondition = condition;
	}

	protected void initFields(boolean fieldsOnly) {
	}

	public void initFormKeys(boolean domOnly) {
	}

	public void createRules() {
	}

	public void createLinkers() {
	}

	protected void createBlocks() {
	}

	/** The page whose header the page's blocks follow: the declaration's main page. */
	public AbstractTaxPage getRoot() {
		return getData().getMainModule() instanceof AbstractTaxPage ? (AbstractTaxPage) getData().getMainModule() : this;
	}

	/** The field the page's header shows: its identifier field. */
	public ComboBoxField getHeaderField() {
		return getIdentifierField();
	}

	/** The field that tells the page apart from others of its kind, null when there is none. */
	public ComboBoxField getIdentifierField() {
		return null;
	}

	protected Component2[] getKeyFields() {
		return new Component2[0];
	}

	public String getSummary() {
		return getLabel();
	}

	public boolean isSubmissionEnabled() {
		return false;
	}

	public boolean isTransmissionEnabled() {
		return false;
	}

	public boolean isOptional() {
		return true;
	}

	protected boolean isRepeatable() {
		return false;
	}

	/** The text of the page in the declaration's barcode, as the page's renderer builds it. */
	public String buildText() {
		return createRenderer().buildText();
	}

	/** The renderer of the page's barcode text: by default the text of its filled fields. */
	public TextRenderer createRenderer() {
		return this::buildValueText;
	}

	/** The postal code of the page's address, null while the page has none. */
	@Override
	public String getPostalCode() {
		return StringUtils.isNotEmpty(getAddressGroup().getPostalCode().getText()) ? getAddressGroup().getPostalCode().getText() : null;
	}

	/** The tax commune of the page, null while the page has none. */
	@Override
	public String getMunicipality() {
		return StringUtils.isNotEmpty(getCommuneGroup().getCommune().getText()) ? getCommuneGroup().getCommune().getText() : null;
	}

	// the indices of the civil states in the page's choice, -1 where it has no such state

	public int getSingleIndex() {
		return -1;
	}

	public int getMarriedIndex() {
		return -1;
	}

	public int getWidowedIndex() {
		return -1;
	}

	public int getDivorcedIndex() {
		return -1;
	}

	public int getSeparatedIndex() {
		return -1;
	}

	public int getPartnershipIndex() {
		return -1;
	}

	public int getDissolvedPartnershipIndex() {
		return -1;
	}

	/** The index of the civil state of another program's code, -1 when unknown. */
	protected int toCivilStatusIndex(String code) {
		return -1;
	}

	/** Fills the page with test values: the generator's values, then the page's own. */
	@Override
	public void setDataGenerator(TestDataGenerator generator) {
		fillTestData(generator);
	}

	public void fillTestData(TestDataGenerator generator) {
		super.setDataGenerator(generator);
	}

	/** Takes over the values of the page of another declaration. */
	public void copyFrom(DocumentPart from) {
		copyValues(from);
	}

	protected FieldCopier createCopier(DocumentPart from) {
		return new FieldCopier();
	}

	/** Copies single values between pages. */
	public static class FieldCopier {
		public void copyValue(Component2 to, Component2 from) {
			to.setValue(from.getValue());
		}
	}

	// ---- legacy values: values read from an older declaration that no field of the page takes

	/** Sets the field from an older declaration's value; an empty value leaves the field. */
	public void setLegacyValue(Component2 field, String value) {
		if (StringUtils.isNotEmpty(value)) {
			field.setValue(value);
		}
	}

	public boolean hasLegacyValue(String key) {
		return getStoredValues().containsKey(key) && !hasField(() -> key);
	}

	public ComboBoxField getLegacyTextField(String key) {
		ComboBoxField field = new ComboBoxField(key);
		field.setValue(getStoredValues().get(key));
		return field;
	}

	public NumberField getLegacyNumberField(String key) {
		NumberField field = new NumberField(null, key, key);
		field.setValue(getStoredValues().get(key));
		return field;
	}

	public void removeLegacyValue(String key) {
		getStoredValues().remove(key);
	}

	/**
	 * Imports the older declaration's values that no field of the page takes, through the page's
	 * importLegacy; a filled field keeps its value unless the options let the import overwrite it.
	 */
	public void importLegacyValues(ImportOptions options) {
		Map<String, String> legacy = new TreeMap<String, String>();
		for (Map.Entry<String, String> value : new TreeMap<String, String>(getStoredValues()).entrySet()) {
			if (hasLegacyValue(value.getKey())) {
				legacy.put(value.getKey(), value.getValue());
			}
		}
		importLegacy(new LegacyRecord(legacy), options, new ImportFieldSetter(options.getFlags().isOverwrite()));
	}

	protected void importLegacy(LegacyRecord record, ImportOptions options, ImportFieldSetter setter) {
	}

	/**
	 * Sets the answers on the 2nd and 3rd pillar from an older declaration's answer, which names
	 * the pillars paid into ("2", "3", "23"); an empty answer leaves them.
	 */
	protected void importPensionAnswer(String answer, ComboBoxField secondPillar, ComboBoxField thirdPillar) {
		if (StringUtils.isNotEmpty(answer)) {
			secondPillar.setChecked(answer.contains("2"));
			thirdPillar.setChecked(answer.contains("3"));
		}
	}

	/** The fields an export of the page hands on beside its stored values. */
	public ExportFieldList exportFields(ImportOptions options) {
		ExportFieldList fields = new ExportFieldList();
		exportFields(this, options, fields);
		return fields;
	}

	protected void exportFields(DocumentPart part, ImportOptions settings, ExportFieldList options) {
	}

	// ---- the properties the host keeps with the declaration

	/** Reads the page's values from the properties the host keeps with the declaration. */
	public void readAllProperties(IPropertyBag properties) {
		readProperties(properties, false);
		readRepresentativeProperties(properties);
	}

	/** Writes the page's values into the properties the host keeps with the declaration. */
	public void writeAllProperties(IPropertyBag properties) {
		writeProperties(properties);
		writeRepresentativeProperties(properties);
	}

	protected void readProperties(IPropertyBag properties, boolean fieldsOnly) {
	}

	protected void writeProperties(IPropertyBag properties) {
	}

	protected void readRepresentativeProperties(IPropertyBag properties) {
	}

	protected void writeRepresentativeProperties(IPropertyBag properties) {
	}

	/** Sets the field from the property of the name; a missing property leaves it. */
	protected void readFieldProperty(Component2 field, String name, IPropertyBag properties) {
		try {
			if (properties.hasProperty(name)) {
				field.setValue(properties.getProperty(name).getStringValue());
			}
		} catch (PropertyBagException e) {
			PAGE_LOG.log(Level.WARNING, "property " + name + " not read", e);
		}
	}

	protected void writeFieldProperty(Component2 field, String name, IPropertyBag properties) {
		try {
			properties.putProperty(PropertyFactory.newProperty(name, field.getText()));
		} catch (PropertyBagException e) {
			PAGE_LOG.log(Level.WARNING, "property " + name + " not written", e);
		}
	}

	// ---- end of the page members

	/** The code of the page's form; the type code for a page of no form of its own. */
	@Override
	public String getCode() {
		return String.valueOf(getTypeCode());
	}

	@Override
	public void setEditable(boolean editable) {
	}

	public NumberField get(NumberField key) {
		return getField(key);
	}

	public ComboBoxField get(FieldKey key) {
		return getField(key);
	}

	/** The page's table of the key, empty at first. */
	public ElementSettings get(TableField key) {
		return tables.computeIfAbsent(key.getId(), id -> new TableValue(id, new java.util.ArrayList<String>()));
	}

	/** The name of the page as the declaration lists it: its form code. */
	public String getLabel() {
		return getCode();
	}

	/** The page takes part in the declaration once one of its fields is filled, or once its form is activated. */
	public boolean isActive() {
		return activated || !getStoredValues().isEmpty();
	}

	/** The user activated the page's form (FormActivator). */
	public void activate() {
		activated = true;
	}

	/** The text of the page's values in the declaration's barcode: a line "identifier=value" for each filled field. */
	public String buildValueText() {
		StringBuilder text = new StringBuilder();
		for (Map.Entry<String, String> value : new TreeMap<String, String>(getStoredValues()).entrySet()) {
			text.append(value.getKey()).append('=').append(value.getValue()).append('\n');
		}
		return text.toString();
	}

	/** Whether the page's form has something at the row and column to check: whether the page holds values. */
	public boolean check(int row, int column) {
		return isActive();
	}

	/** Links the page to the same page of the declaration it was loaded from: it takes that page's values. */
	public void setPart(DocumentPart part) {
		if (part != null && part != this) {
			copyValues(part);
		}
	}
}
