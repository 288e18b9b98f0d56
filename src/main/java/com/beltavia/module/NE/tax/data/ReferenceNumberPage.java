/*
 * Holds the identity page of a tax return, which carries the reference number, the classement
 * number, taxpayer and spouse identity, the postal address and the representative. The reference
 * number is kept in several linked forms: a slash-separated text that is persisted as a property,
 * numeric number and suffix fields parsed out of it, and split parts with a check digit. Setup
 * runs through the page's lifecycle overrides: form keys, fields and linkers, blocks and
 * validation rules, each registering behaviour on the shared field groups. Legacy import, export
 * and test-data filling change those same fields, and some steps differ between the professional
 * and standard editions.
 */
package com.beltavia.module.NE.tax.data;

import com.beltavia.dm.model.IPropertyBag;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.AbstractChecker;
import unnamed.AbstractTaxPage;
import unnamed.AbstractTrigger;
import unnamed.AbstractValidatedField;
import unnamed.AddressGroup;
import unnamed.AnswerRequiredRule;
import unnamed.AppContext;
import unnamed.Binding;
import unnamed.BindingCollector;
import unnamed.BindingFactory;
import unnamed.BindingMode;
import unnamed.BindingOwner;
import unnamed.CalculationContext;
import unnamed.Component2;
import unnamed.ComboBoxField;
import unnamed.DocumentPart;
import unnamed.ExportFieldList;
import unnamed.FieldConcatenator;
import unnamed.FormFields;
import unnamed.ImportFieldSetter;
import unnamed.ImportOptions;
import unnamed.LegacyRecord;
import unnamed.NamesAddressBlock;
import unnamed.NumberField;
import unnamed.PersonGroup;
import unnamed.RangeCheck;
import unnamed.RepresentativeGroup;
import unnamed.RequiredFieldCheck;
import unnamed.StringUtils;
import unnamed.Status;
import unnamed.TaxCalculator3;
import unnamed.TestDataGenerator;
import unnamed.TextRenderer;
import unnamed.ValidationRule;

/**
 * A single, non-repeatable page whose identifier is the reference number with whitespace; it also
 * serves as the binding collector for the civil status.
 */
public final class ReferenceNumberPage extends AbstractTaxPage implements BindingCollector {

	private static final Logger log = Logger.getLogger(ReferenceNumberPage.class
			.getName());

	private ComboBoxField referenceNrWithWhitespace = new ComboBoxField(
			"m_referenceNrWithWhitespace");
	private ComboBoxField referenceNrWithoutWhitespace = new ComboBoxField(
			"m_referenceNrWithoutWhitespace");
	private ComboBoxField referenceNrWithoutCheckDigit = new ComboBoxField(
			"m_referenceNrWithoutCheckDigit");
	private ComboBoxField classementNumber = new ComboBoxField(
			"NumeroDeClassement");
	private ComboBoxField mandantsleiterSachbearbeiter = new ComboBoxField(
			"MandantsleiterSachbearbeiter");
	/**
	 * Set by both constructors and read only when createRules builds the non-standard situation
	 * rules from the income module.
	 */
	private TaxData taxData;

	/** The identity page is shown by form FM, the one form of the forms list no other section shows. */
	@Override
	public String getCode() {
		return "FM";
	}

	/** The taxpayer's civil state goes into the model, whose globals say by it whether the taxpayers are a couple (IsCouple). */
	@Override
	public List<Binding> collectBindings(BindingOwner owner, BindingFactory factory, CalculationContext context) {
		return Collections.singletonList(factory.createBinding(TaxFieldIds.CIVIL_STATUS, context, "/personalData/civilStatus", BindingMode.TwoWay));
	}

	/**
	 * Submission and transmission both depend only on whether the application runs as the
	 * professional edition.
	 */
	@Override
	public boolean isSubmissionEnabled() {
		return AppContext.getInstance().isProfessionalEdition();
	}

	@Override
	public boolean isTransmissionEnabled() {
		return AppContext.getInstance().isProfessionalEdition();
	}

	public ComboBoxField getReferenceNrWithWhitespace() {
		return referenceNrWithWhitespace;
	}

	public ComboBoxField getReferenceNrWithoutWhitespace() {
		return referenceNrWithoutWhitespace;
	}

	public ComboBoxField getReferenceNrWithoutCheckDigit() {
		return referenceNrWithoutCheckDigit;
	}

	/**
	 * Unlike the three fields held directly on this page, the parts, check digit and combined part
	 * are looked up by id in the page's field set, so splitReferenceNr and the validators work on
	 * the same instances.
	 */
	public ComboBoxField getReferencePart1() {
		return getField(TaxFieldIds.REFERENCE_PART_1);
	}

	public ComboBoxField getReferencePart2() {
		return getField(TaxFieldIds.REFERENCE_PART_2);
	}

	public ComboBoxField getReferencePart3() {
		return getField(TaxFieldIds.REFERENCE_PART_3);
	}

	public ComboBoxField getReferenceCheckDigit() {
		return getField(TaxFieldIds.REFERENCE_CHECK_DIGIT);
	}

	public ComboBoxField getReferenceCombinedPart() {
		return getField(TaxFieldIds.REFERENCE_COMBINED_PART);
	}

	public ComboBoxField getClassementNumber() {
		return classementNumber;
	}

	@Override
	protected AddressGroup createAddressGroup() {
		return new ReferenceFieldGroup(this);
	}

	/**
	 * The cast assumes the group built by createAddressGroup is an AddressFields; getAddressGroup
	 * below returns this, and it calls super rather than that override, so no recursion occurs.
	 */
	public AddressFields getAddress() {
		return (AddressFields) super.getAddressGroup();
	}

	public ComboBoxField getTelPrefix() {
		return getField(TaxFieldIds.TEL_PREFIX);
	}

	public ComboBoxField getTelNumber() {
		return getField(TaxFieldIds.TEL_NUMBER);
	}

	public NumberField getClassementPart() {
		return getField(TaxFieldIds.CLASSEMENT_PART_1);

	}

	public ComboBoxField getMandantsleiterSachbearbeiter() {
		return mandantsleiterSachbearbeiter;
	}

	/**
	 * Assigns the export form keys for reference parts, person, address and representative fields,
	 * and caps each full name at 60 characters.
	 */
	@Override
	public void initFormKeys(boolean domOnly) {
		getReferencePart1().setFormKey("1/0010/1/R");
		getReferencePart2().setFormKey("1/0010/2/R");
		getReferencePart3().setFormKey("1/0010/3/R");

		PersonGroup tp = getTaxpayer();
		tp.getBirthDate().setFormKey("1/0034/1/D");
		tp.getCivilStatus().setFormKey("1/0036/1/A");
		tp.getInsuranceNumber().setFormKey("1/0037/1/A");
		tp.getConfession().setFormKey("1/0044/1/A");
		tp.getEmployerNumber().setFormKey("1/0176/1/R");
		tp.getProfession().setFormKey("1/0178/1/A");

		PersonGroup sp = getSpouse();
		sp.getBirthDate().setFormKey("2/0034/1/D");
		sp.getConfession().setFormKey("2/0044/1/A");
		sp.getInsuranceNumber().setFormKey("2/0037/1/A");

		AddressFields address = getAddress();
		address.getAddressName().setFormKey("1/0016/1/A");
		address.getAddressFirstName().setFormKey("1/0016/2/A");
		address.getAdditionalLine().setFormKey("1/0016/3/A");
		address.getCareOf().setFormKey("1/0016/4/A");
		address.getPostBox().setFormKey("1/0016/5/A");
		address.getStreet().setFormKey("1/0016/6/A");
		address.getLocalityLine().setFormKey("1/0016/7/A");
		address.getCountry().setFormKey("1/0016/8/A");

		RepresentativeGroup pd = getRepresentative();
		pd.getCompanyName().setFormKey("1/0024/1/A");
		pd.getContactName().setFormKey("1/0024/2/A");
		pd.getStreet().setFormKey("1/0024/3/A");
		pd.getCityLine().setFormKey("1/0024/4/A");
		pd.getPhone().setFormKey("1/0024/5/A");

		getField(TaxFieldIds.REPRESENTATIVE_CODE).setFormKey("1/0032/1/A");
		getField(TaxFieldIds.REPRESENTATIVE_NUMBER).setFormKey("1/0032/2/N");
		getRepresentativeFlag().setFormKey("1/0032/3/B");

		tp.getFullName().setFormKey("1/0012/1/A");
		sp.getFullName().setFormKey("1/0012/2/A");
		tp.getFullName().setMaxLength(60);
		sp.getFullName().setMaxLength(60);

		// The default country is only set when domOnly is false.
		if (!domOnly) {
			address.getCountry().setDefaultValue("Suisse");
		}
	}

	@Override
	public void createLinkers() {
		super.createLinkers();
		new ReferenceFieldLinker(this);
		new TaxpayerPageLinker(this);
		// The target field is given the separator "/" and the client manager and clerk fields as
		// sources.
		new FieldConcatenator(
				getMandantsleiterSachbearbeiter(),
				"/", getClientManager(), getClerk()); //$NON-NLS-1$
	}

	@Override
	protected void createBlocks() {
		new NamesAddressBlock(this);
	}

	/**
	 * Each helper is created only for its effect on this page; no reference to it is kept.
	 */
	@Override
	protected void initFields(boolean fieldsOnly) {
		new TaxpayerPageLinker(this);
		new ReferenceValidator(this);
		new ClassementValidator(this);
		new FieldLengthSetter(this);
		new SpouseValidator(this);
		setFieldMaxLengths();
	}

	/**
	 * Starts with the reference number and a space, then adds ", value" for each non-empty name,
	 * name line and locality line, e.g. "12/345/67 , Muster Hans, 2206 Les Geneveys"; with all
	 * three empty only the reference and the trailing space remain.
	 */
	@Override
	public String getSummary() {
		StringBuffer result = new StringBuffer();
		result.append(getReferenceNrWithWhitespace().getText());
		result.append(" ");
		if (StringUtils.isNotEmpty(TaxCalculator3.toText(getTaxpayer().getFullName()))) {
			result.append(", ");
			result.append(TaxCalculator3.toText(getTaxpayer().getFullName()));
		}
		if (StringUtils.isNotEmpty(TaxCalculator3.toText(getAddress().getNameLine()))) {
			result.append(", ");
			result.append(TaxCalculator3.toText(getAddress().getNameLine()));
		}
		if (StringUtils.isNotEmpty(TaxCalculator3.toText(getAddress().getLocalityLine()))) {
			result.append(", ");
			result.append(TaxCalculator3.toText(getAddress().getLocalityLine()));
		}
		return result.toString();
	}

	/**
	 * Limits per field are 30 for names, 40 for employer, profession, address and representative
	 * lines, 5 for postal codes and 35 for localities.
	 */
	private void setFieldMaxLengths() {
		getTaxpayer().getLastName().setMaxLength(30); // Name
		getTaxpayer().getFirstName().setMaxLength(30); // First Name
		getSpouse().getLastName().setMaxLength(30);
		getSpouse().getFirstName().setMaxLength(30);
		getTaxpayer().getEmployerName().setMaxLength(40);
		getTaxpayer().getEmployerAddress().setMaxLength(40);
		getTaxpayer().getEmployerLocality().setMaxLength(40);
		getSpouse().getEmployerName().setMaxLength(40);
		getSpouse().getEmployerAddress().setMaxLength(40);
		getSpouse().getEmployerLocality().setMaxLength(40);
		getTaxpayer().getProfession().setMaxLength(40); // Beruf
		AddressFields af = getAddress();
		af.getAddressName().setMaxLength(40); // Address Name
		af.getAddressFirstName().setMaxLength(40); // Address FirstName
		af.getAdditionalLine().setMaxLength(40); // Address additional
		af.getCareOf().setMaxLength(40); // c/o
		af.getPostBox().setMaxLength(40);
		af.getStreet().setMaxLength(40);
		af.getPostalCode().setMaxLength(5); // PostalCode
		af.getLocality().setMaxLength(35); // Locality
		af.getCountry().setMaxLength(40);
		af.getLocalityLine().setMaxLength(40);
		RepresentativeGroup pd = getRepresentative();
		pd.getCompanyName().setMaxLength(40);
		pd.getContactName().setMaxLength(40);
		pd.getStreet().setMaxLength(40);
		pd.getPostalCode().setMaxLength(5);
		pd.getLocality().setMaxLength(35);
		pd.getCityLine().setMaxLength(40);
		pd.getPhone().setMaxLength(40);
	}

	@Override
	public TextRenderer createRenderer() {
		return new ReferenceNrHandler(this, this);
	}

	/**
	 * Export changes page state as a side effect: the professional edition recomputes the
	 * reference suffix through computeCheckDigit, while other editions clear the commune.
	 */
	@Override
	protected void exportFields(DocumentPart part, ImportOptions settings, ExportFieldList options) {
		if (AppContext.getInstance().isProfessionalEdition()) {
			options.add(getField(TaxFieldIds.REFERENCE_NUMBER));
			computeCheckDigit();
		} else {
			getCommuneGroup().getCommune().clear();
		}
		options.add(getTaxpayer().getSituation());
		options.add(getSpouse().getSituation());

		options.add(getTelPrefix());
		options.add(getTelNumber());
		options.add(getAddress().getCareOf());
		options.add(getRepresentative().getPid());
		// The representative flag is exported only in the professional edition, and the standard
		// edition unchecks it.
		if (AppContext.getInstance().isProfessionalEdition())
			options.add(getRepresentativeFlag());
		if (AppContext.getInstance().isStandardEdition())
			getRepresentativeFlag().setChecked(false);
	}

	/**
	 * Legacy import clears the commune in the standard edition and drops every reference field
	 * unless the import's control number option is enabled.
	 */
	@Override
	protected void importLegacy(LegacyRecord li, ImportOptions settings, ImportFieldSetter ri) {
		if (AppContext.getInstance().isStandardEdition()) {
			getCommuneGroup().getCommune().clear();
		}
		// The reference (control) number comes over only with the import's control number option.
		if (!settings.getKontrollnummerOption().isEnabled()) {
			// Covers the numeric number and suffix as well as the three split parts and the check
			// digit.
			for (ComboBoxField reference : Arrays.asList(getField(TaxFieldIds.REFERENCE_NUMBER), getField(TaxFieldIds.REFERENCE_SUFFIX),
					getReferencePart1(), getReferencePart2(), getReferencePart3(), getReferenceCheckDigit())) {
				reference.clear();
			}
		}

		// TelPrivat gets ten leading spaces and goes to FormFields.right with width 10; the first
		// three characters of the result become the prefix and the rest the number, e.g. a result
		// "0327891234" gives prefix "032" and number "7891234".
		String telPrivat = FormFields.right("          "
				+ li.getValue("TelPrivat"), 10);
		ri.setValue((Component2) getTelNumber(), telPrivat.substring(3));
		ri.setValue((Component2) getTelPrefix(), telPrivat.substring(0, 3));
		setLegacyValue((Component2) getRepresentative().getPid(), li.getValue("VerNr"));

		// The representative PID is set just above, before this call, so a PID imported from VerNr
		// alone is enough to check the flag.
		getRepresentativeFlag().setChecked(hasPensionContributions());
		String taxpayerPension = li.getValue("PKSt");
		String spousePension = li.getValue("PKEG");

		// PKSt feeds the taxpayer's and PKEG the spouse's second and third pillar answers.
		importPensionAnswer(taxpayerPension, getTaxpayer().getSecondPillar(), getTaxpayer().getThirdPillar());
		importPensionAnswer(spousePension, getSpouse().getSecondPillar(), getSpouse().getThirdPillar());

	}

	/**
	 * The flag is copied on top of the base copy; the cast needs from to be a ReferenceNumberPage
	 * and throws ClassCastException otherwise.
	 */
	@Override
	public void copyFrom(DocumentPart from) {
		super.copyFrom(from);
		createCopier(from).copyValue(getRepresentativeFlag(), ((ReferenceNumberPage) from).getRepresentativeFlag());
	}

	/**
	 * Returns true as soon as any of contact name, street, postal code, locality or PID of the
	 * representative group is filled; company name, city line and phone are not consulted.
	 */
	private boolean hasPensionContributions() {
		RepresentativeGroup pd = getRepresentative();

		boolean result = FormFields
				.isFilled(pd.getContactName())
				|| FormFields.isFilled(pd.getStreet())
				|| FormFields.isFilled(pd.getPostalCode())
				|| FormFields.isFilled(pd.getLocality())
				|| FormFields.isFilled(pd.getPid());

		return result;
	}

	@Override
	public boolean isOptional() {
		return false;
	}

	@Override
	public void createRules() {

		// Besides the range named in the message, the rule accepts 900006 to 900020 and the single
		// codes 900001 to 900005, which together cover 900001 to 900020.
		addRule(new AbstractValidatedField(
				"Numéro de référence erroné.  La valeur doit être comprise entre 100000 et 500000 .") { //$NON-NLS-1$
			{
				addValue(ReferenceNumberPage.this.getField(TaxFieldIds.REFERENCE_NUMBER));
			}

			@Override
			protected Status computeStatus() {

				// Empty or non-numeric text makes parseInt throw, and the rule then reports ERROR;
				// e.g. "123456" is OK, "600000" and "" are ERROR.
				int code = 0;
				try {
					code = Integer.parseInt(ReferenceNumberPage.this.getField(TaxFieldIds.REFERENCE_NUMBER).getText());
				} catch (NumberFormatException e) {
					return Status.ERROR;
				}

				if (code >= 100000 && code <= 500000 || 
						code >= 900006 && code <= 900020 || 
						code == 900001 || 
						code == 900002 || 
						code == 900003 || 
						code == 900004 || 
						code == 900005) {
					return Status.OK;
				} else {
					return Status.ERROR;
				}
			}

		});

		// The suffix must lie between 10 and 19; computeCheckDigit writes a value starting with
		// "1" into this field.
		ValidationRule clsRule = new ValidationRule(
				"Numéro de référence erroné.  La valeur doit être comprise entre 10 et 19."); //$NON-NLS-1$
		clsRule.add(new RangeCheck(getField(TaxFieldIds.REFERENCE_SUFFIX), 10.0, 19.0));
		addRule(clsRule);

		ValidationRule anyReferenceNrFieldFilled = new ValidationRule("Numéro de référence erroné."); //$NON-NLS-1$
		// The trigger's condition is whether the first ComboBoxField among its values, the check
		// digit given here, is filled.
		anyReferenceNrFieldFilled.add(new AbstractTrigger(getReferenceCheckDigit()) {
			@Override
			protected boolean checkCondition() {
				for (Component2 component2 : getValues()) {
					if (component2 instanceof ComboBoxField) {
						return FormFields.isFilled((ComboBoxField) component2);
					}
				}
				return false;
			}
		});
		anyReferenceNrFieldFilled.add(getField(TaxFieldIds.REFERENCE_NUMBER),
				getField(TaxFieldIds.REFERENCE_SUFFIX));
		// Concatenates part 1, part 2, part 3 and the check digit in that order and trims the
		// result before checking it.
		anyReferenceNrFieldFilled.add(new AbstractChecker(getReferencePart1(),
				getReferencePart2(), getReferencePart3(), getReferenceCheckDigit()) {
			@Override
			public boolean check() {

				StringBuffer refNr = new StringBuffer();
				for (Component2 c : getValues()) {
					refNr.append(((ComboBoxField) c).getText());
				}
				String rawValue = refNr.toString().trim();

				// Fewer than 14 characters counts as still being entered and passes without any
				// digit check.
				if (rawValue.length() < 14) {
					// reference number not yet complete
					return true;
				}

				int code = 0;
				try {
					code = Integer.parseInt(getReferencePart2().getText());
				} catch (NumberFormatException e) {
					return false;
				}
				// Part 2 codes 900001 to 900005 pass without a check digit test; any other numeric
				// part 2 goes to CheckDigit.isValid, and a non-numeric one fails.
				if (code == 900001 || code == 900002 || code == 900003 || code == 900004 || code == 900005) {
					return true;
				} else {
					return com.beltavia.app.tool.CheckDigit.isValid(rawValue);
				}

			};
		});
		addRule(anyReferenceNrFieldFilled);

		ValidationRule clsPart = new ValidationRule(
				"Numéro de classement erroné. Veuillez reporter le premier champ du no de classement se trouvant en page une de la déclaration."); //$NON-NLS-1$
		// Accepted first classement parts are 1 to 12, 15, 16, 20 to 25, 33, 35, 49, 53 to 62 and
		// 71 to 75; e.g. 11 passes, 13 and 50 fail.
		clsPart.add(new AbstractChecker(getField(TaxFieldIds.CLASSEMENT_PART_1)) {
			@Override
			public boolean check() {
				int code = TaxCalculator3.toInt(getFirstValue());

				if (code >= 1 && code <= 12) {
					return true;
				}

				if (code >= 15 && code <= 16) {
					return true;
				}

				if (code >= 20 && code <= 25) {
					return true;
				}

				if (code == 33 || code == 35 || code == 49) {
					return true;
				}

				if (code >= 53 && code <= 62) {
					return true;
				}

				if (code >= 71 && code <= 75) {
					return true;
				}
				return false;
			};
		});
		addRule(clsPart);

		ValidationRule clsPart2 = new ValidationRule(
				"Numéro de classement erroné. Veuillez reporter le deuxième champ du no de classement se trouvant en page une de la déclaration."); //$NON-NLS-1$
		clsPart2.add(new RequiredFieldCheck(getField(TaxFieldIds.CLASSEMENT_PART_2), false));
		addRule(clsPart2);

		ValidationRule clsPart3 = new ValidationRule(
				"Numéro de classement erroné. Veuillez reporter le troisième champ du no de classement se trouvant en page une de la déclaration."); //$NON-NLS-1$
		// The third classement part must lie between 1 and 99999.
		clsPart3.add(new RangeCheck(getField(TaxFieldIds.CLASSEMENT_PART_3), 1.0, 99999.0));
		addRule(clsPart3);

		ValidationRule townShip = new ValidationRule(getMessage("ErrMsg_Empty_SteuergemeindeOrt")); //$NON-NLS-1$
		townShip.add(new RequiredFieldCheck(getCommuneGroup().getCommune(), false));
		addRule(townShip);

		ValidationRule nameST = new ValidationRule(getMessage("ErrMsg_Empty_NameST")); //$NON-NLS-1$
		nameST.add(new RequiredFieldCheck(getTaxpayer().getLastName(), false));
		addRule(nameST);

		ValidationRule vornameST = new ValidationRule(getMessage("ErrMsg_Empty_VornameST")); //$NON-NLS-1$
		vornameST.add(new RequiredFieldCheck(getTaxpayer().getFirstName(), false));
		addRule(vornameST);

		ValidationRule geburtSt = new ValidationRule(getMessage("ErrMsg_Empty_Geburtsdatum_ST")); //$NON-NLS-1$
		geburtSt.add(new RequiredFieldCheck(getTaxpayer().getBirthDate(), false));
		addRule(geburtSt);

		ValidationRule konfesionST = new ValidationRule(getMessage("ErrMsg_Empty_Konfession_ST")); //$NON-NLS-1$
		konfesionST.add(new RequiredFieldCheck(getTaxpayer().getConfession(), false));
		addRule(konfesionST);

		ValidationRule taxpayerSituation = new ValidationRule(
				"La situation du contribuable n'est pas remplie."); //$NON-NLS-1$
		// The standard edition checks the page's own situation field, while the other editions
		// check four fields of the income module instead.
		if (AppContext.getInstance().isStandardEdition()) {
			taxpayerSituation
					.add(new RequiredFieldCheck(getTaxpayer().getSituation(), false));

		} else {
			IncomeModule ein = taxData
					.getIncomeModule();
			// Without an income module the rule is still added, but it holds no check.
			if (ein != null) {
				taxpayerSituation
						.add(new RequiredFieldCheck(new Component2[] {
								ein.getField(CantonalFieldKeys.TAXPAYER_EMPLOYED),
								ein.getField(CantonalFieldKeys.TAXPAYER_SELF_EMPLOYED),
								ein.getField(CantonalFieldKeys.TAXPAYER_RETIRED),
								ein.getField(CantonalFieldKeys.TAXPAYER_NOT_EMPLOYED) }, false));
			}
		}
		addRule(taxpayerSituation);
		// The profession is validated by its own validator rather than by a RequiredFieldCheck.
		addRule(new ProfessionValidator(this, getTaxpayer().getProfession()));

		ValidationRule nameEG = new ValidationRule(getMessage("ErrMsg_Empty_NameEG")); //$NON-NLS-1$
		nameEG.add(new RequiredFieldCheck(getSpouse().getLastName(), false));
		addRule(nameEG);

		ValidationRule vornameST2 = new ValidationRule(getMessage("ErrMsg_Empty_VornameEG")); //$NON-NLS-1$
		vornameST2.add(new RequiredFieldCheck(getSpouse().getFirstName(), false));
		addRule(vornameST2);

		ValidationRule geburtEG = new ValidationRule(getMessage("ErrMsg_Empty_Geburtsdatum_EG")); //$NON-NLS-1$
		geburtEG.add(new RequiredFieldCheck(getSpouse().getBirthDate(), false));
		addRule(geburtEG);

		ValidationRule konfesionEg = new ValidationRule(getMessage("ErrMsg_Empty_Konfession_EG")); //$NON-NLS-1$
		konfesionEg.add(new RequiredFieldCheck(getSpouse().getConfession(), false));
		addRule(konfesionEg);

		ValidationRule spouseSituation = new ValidationRule(
				"La situation du conjoint n'est pas remplie."); //$NON-NLS-1$
		if (AppContext.getInstance().isStandardEdition()) {
			spouseSituation.add(new RequiredFieldCheck(getSpouse()
					.getSituation(), false));

		} else {
			IncomeModule ein = taxData
					.getIncomeModule();
			if (ein != null) {
				spouseSituation
						.add(new RequiredFieldCheck(new Component2[] {
								ein.getField(CantonalFieldKeys.SPOUSE_EMPLOYED),
								ein.getField(CantonalFieldKeys.SPOUSE_SELF_EMPLOYED),
								ein.getField(CantonalFieldKeys.SPOUSE_RETIRED),
								ein.getField(CantonalFieldKeys.SPOUSE_NOT_EMPLOYED) }, false));
			}
		}
		addRule(spouseSituation);

		// Both pillar answers of the taxpayer, and below those of the spouse, are grouped in one
		// answer-required rule per person.
		AnswerRequiredRule cotisaiti = new AnswerRequiredRule(
				"Vous devez répondre à la question concernant la cotisation au 2ème et 3ème pilier pour le contribuable se trouvant dans le menu Identité."); //$NON-NLS-1$
		cotisaiti.add(getTaxpayer().getSecondPillar());
		cotisaiti.add(getTaxpayer().getThirdPillar());
		addRule(cotisaiti);
		AnswerRequiredRule cotisaitiEG = new AnswerRequiredRule(
				"Vous devez répondre à la question concernant la cotisation au 2ème et 3ème pilier pour l'épouse se trouvant dans le menu Identité."); //$NON-NLS-1$
		cotisaitiEG.add(getSpouse().getSecondPillar());
		cotisaitiEG.add(getSpouse().getThirdPillar());
		addRule(cotisaitiEG);

		ValidationRule postName = new ValidationRule(getMessage("ErrMsg_Empty_Post_AdresseName")); //$NON-NLS-1$
		postName.add(new RequiredFieldCheck(getAddress().getAddressName(), false));
		addRule(postName);

		// Checks post box and street together but shows only the street, so the message points at
		// the street field.
		AbstractValidatedField streetNr = new AbstractValidatedField(
				getMessage("ErrMsg_Empty_Post_StrasseNummer")) { //$NON-NLS-1$
			{
				addValue(ReferenceNumberPage.this.getAddress().getPostBox());
				addValue(ReferenceNumberPage.this.getAddress().getStreet());
			}

			@Override
			public List<Component2> getDisplayValues() {
				return Arrays.asList(new Component2[] { ReferenceNumberPage.this
						.getAddress().getStreet() });
			}

			// A filled street is OK; with street and post box both empty the result is ERROR, and
			// with only the post box filled it is WARNING.
			@Override
			protected Status computeStatus() {
				if (!ReferenceNumberPage.this.getAddress().getStreet()
						.isEmpty())
					return Status.OK;
				else if (ReferenceNumberPage.this.getAddress()
						.getPostBox().isEmpty()) {
					return Status.ERROR;
				} else {
					return Status.WARNING;
				}
			}

		};
		addRule(streetNr);

		ValidationRule postPlz = new ValidationRule(getMessage("ErrMsg_Empty_Post_PLZ")); //$NON-NLS-1$
		postPlz.add(new RequiredFieldCheck(getAddress().getPostalCode(), false));
		addRule(postPlz);

		ValidationRule postOrt = new ValidationRule(getMessage("ErrMsg_Empty_Post_Wohnort")); //$NON-NLS-1$
		postOrt.add(new RequiredFieldCheck(getAddress().getLocality(), false));
		addRule(postOrt);

		addRule(new ContributorValidator(this));
	}

	/**
	 * These collectors append fields in a fixed order and do nothing when list is null.
	 */
	public void collectReferenceFields(List list) {
		if (list != null) {
			list.add(getReferencePart1());
			list.add(getReferencePart2());
			list.add(getReferencePart3());
		}
	}

	void collectRepresentativeFields(List list) {
		if (list != null) {
			RepresentativeGroup pd = getRepresentative();
			list.add(pd.getCompanyName());
			list.add(pd.getContactName());
			list.add(pd.getStreet());
			list.add(pd.getCityLine());
			list.add(pd.getPhone());
			list.add(getField(TaxFieldIds.REPRESENTATIVE_CODE));
			list.add(getField(TaxFieldIds.REPRESENTATIVE_NUMBER));
			list.add(getRepresentativeFlag());
		}
	}

	void collectAddressFields(List list) {
		if (list != null) {
			AddressFields af = getAddress();
			list.add(af.getAddressName());
			list.add(af.getAddressFirstName());
			list.add(af.getAdditionalLine());
			list.add(af.getCareOf());
			list.add(af.getPostBox());
			list.add(af.getStreet());
			list.add(af.getLocalityLine());
			list.add(af.getCountry());
		}
	}

	void collectFullNameFields(List list) {
		if (list != null) {
			list.add(getTaxpayer().getFullName());
			list.add(getSpouse().getFullName());
		}
	}

	void collectBirthDateFields(List list) {
		if (list != null) {
			list.add(getTaxpayer().getBirthDate());
			list.add(getSpouse().getBirthDate());
		}
	}

	void collectInsuranceNumberFields(List list) {
		if (list != null) {
			list.add(getTaxpayer().getInsuranceNumber());
			list.add(getSpouse().getInsuranceNumber());
		}
	}

	/**
	 * Maps selected indexes 1 to 6 to a one-letter code; index 0 or any other index gives an empty
	 * string.
	 */
	public static String toCivilStatusCode(ComboBoxField field) {
		switch (field.getSelectedIndex()) {
		case 1:
			return "C"; //$NON-NLS-1$
		case 2:
			return "M"; //$NON-NLS-1$
		case 3:
			return "D"; //$NON-NLS-1$
		case 4:
			return "S"; //$NON-NLS-1$
		case 5:
			return "V"; //$NON-NLS-1$
		case 6:
			return "P"; //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * Maps selected indexes 1 to 5 to a one-letter code; any other index gives an empty string.
	 */
	public static String toConfessionCode(ComboBoxField field) {
		switch (field.getSelectedIndex()) {
		case 1:
			return "C"; //$NON-NLS-1$
		case 2:
			return "O"; //$NON-NLS-1$
		case 3:
			return "R"; //$NON-NLS-1$
		case 4:
			return "U"; //$NON-NLS-1$
		case 5:
			return "S"; //$NON-NLS-1$
		default:
			return ""; //$NON-NLS-1$
		}
	}

	/**
	 * The reference number with whitespace, classement number, both situations, care-of line and
	 * representative PID are the fields returned here as key fields.
	 */
	@Override
	protected Component2[] getKeyFields() {
		return new Component2[] { getReferenceNrWithWhitespace(),
				getClassementNumber(), getTaxpayer().getSituation(),
				getSpouse().getSituation(), getAddress().getCareOf(),
				getRepresentative().getPid() };
	}

	@Override
	protected boolean isRepeatable() {
		return false;
	}

	@Override
	public ComboBoxField getIdentifierField() {
		return getReferenceNrWithWhitespace();
	}

	/**
	 * Passes the byte 1 to the base page and keeps data for later use by createRules.
	 */
	public ReferenceNumberPage(TaxData data) {
		super(data, (byte) 1);
		this.taxData = data;
	}

	/**
	 * The copy takes its TaxData from getData(), which must therefore be a TaxData.
	 */
	public ReferenceNumberPage(ReferenceNumberPage template) {
		super(template);
		this.taxData = (TaxData) getData();
	}

	/**
	 * The values are chosen to pass this page's rules: 900001 skips the check digit test, 15 lies
	 * in 10 to 19, 11 is an accepted first classement part and 11111 lies in 1 to 99999.
	 */
	@Override
	public void fillTestData(TestDataGenerator gen) {
		super.fillTestData(gen);
		getField(TaxFieldIds.REFERENCE_NUMBER).setValue("900001"); //$NON-NLS-1$
		getField(TaxFieldIds.REFERENCE_SUFFIX).setValue("15"); //$NON-NLS-1$
		getField(TaxFieldIds.CLASSEMENT_PART_1).setObjectValue((Object) "11"); //$NON-NLS-1$
		getField(TaxFieldIds.CLASSEMENT_PART_2).setValue("A"); //$NON-NLS-1$
		getField(TaxFieldIds.CLASSEMENT_PART_3).setObjectValue((Object) "11111"); //$NON-NLS-1$

		getField(TaxFieldIds.DECLARATION_OPTION).select(1);
		getCommuneGroup().getCommune().setValue("Les Geneveys-sur-Coffrane"); //$NON-NLS-1$

		getTaxpayer().getSituation().select(1);
		getSpouse().getSituation().select(1);
		getSpouse().getSecondPillar().setChecked(true);

		// Postal code and locality are each committed right after being set.
		getAddress().getPostalCode().setValue("2206"); //$NON-NLS-1$
		getAddress().getPostalCode().commit();

		getAddress().getLocality().setValue("Les Geneveys-sur-Coffrane"); //$NON-NLS-1$
		getAddress().getLocality().commit();

		// The signature checkbox is only ticked when the generator includes optional data.
		if (gen.includesOptionalData()) {
			((TaxData) getData()).getSignatureModule()
					.getField(SignatureFieldKeys.SIGNED).setChecked(true);
		}
	}

	/**
	 * Rebuilds the split parts from the slash-separated reference, e.g. "12/345678/90127" gives
	 * part 1 "12", part 2 "345678", part 3 "9012", check digit "7", combined part "90127" and
	 * "12/345678/9012" without check digit.
	 */
	final void splitReferenceNr() {
		String refField = getReferenceNrWithoutWhitespace().getText();
		// All derived fields are cleared first, so parts missing from the text stay empty instead
		// of keeping old values.
		String[] refFields = refField.split("/"); //$NON-NLS-1$
		getReferencePart1().clear();
		getReferencePart2().clear();
		getReferencePart3().clear();
		getReferenceCheckDigit().clear();
		getReferenceCombinedPart().clear();
		getReferenceNrWithoutCheckDigit().clear();
		if (refFields != null) {
			if (refFields.length > 0)
				getReferencePart1().setValue(refFields[0]);
			if (refFields.length > 1)
				getReferencePart2().setValue(refFields[1]);

			if (refFields.length > 2) {
				int len = refFields[2].length();
				// A third segment of one character becomes part 3 alone and leaves the check digit
				// empty.
				if (len > 1) {
					getReferencePart3().setValue(
							refFields[2].substring(0, len - 1));
					getReferenceCheckDigit().setValue(
							refFields[2].substring(len - 1));
				} else {
					getReferencePart3().setValue(refFields[2]);
				}
				getReferenceCombinedPart().setValue(
						getReferencePart3().getText()
								+ getReferenceCheckDigit().getText());
			}
			// The three parts are always joined with two slashes, even when empty; e.g. the text
			// "12" yields "12//".
			StringBuffer noCheck = new StringBuffer();
			boolean first = true;
			for (ComboBoxField part : new ComboBoxField[] {
					getReferencePart1(), getReferencePart2(),
					getReferencePart3() }) {
				if (first == false) {
					noCheck.append("/"); //$NON-NLS-1$
				}
				noCheck.append(part.getText());
				first = false;

			}
			getReferenceNrWithoutCheckDigit().setValue(noCheck.toString());
		}
	}

	/**
	 * Replaces the reference suffix with "1" followed by a digit computed from the fixed prefix
	 * text and the reference number.
	 */
	@SuppressWarnings("boxing")
	public void computeCheckDigit() {
		// Builds "prefix / 00number / suffix"; the split keeps the spaces next to each slash, and
		// the old suffix in the third segment is never read.
		String refField = "2016 / 00" + getField(TaxFieldIds.REFERENCE_NUMBER).getText() + " / "
				+ getField(TaxFieldIds.REFERENCE_SUFFIX).getText();
		String[] refFields = refField.split("/"); //$NON-NLS-1$
		StringBuilder aggregatedField = new StringBuilder();
		if (refFields != null) {
			if (refFields.length > 0)
				aggregatedField.append(refFields[0]);
			if (refFields.length > 1)
				aggregatedField.append(refFields[1]);

			// E.g. number "123456" makes the aggregated text the first segment, then " 00123456 ",
			// then "1", which is passed to CheckDigit.compute.
			aggregatedField.append(1);
			int checkDigit = com.beltavia.app.tool.CheckDigit.compute(aggregatedField
					.toString());
			StringBuilder finalDocId = new StringBuilder();
			finalDocId.append(1);
			finalDocId.append(checkDigit);
			getField(TaxFieldIds.REFERENCE_SUFFIX).setValue(finalDocId.toString());
		}
	}

	/**
	 * Only the reference text is read from the bag; number and suffix are derived from its second
	 * and third slash-separated segments, and the fieldsOnly flag is not used.
	 */
	@Override
	protected void readProperties(IPropertyBag propertyBag, boolean fieldsOnly) {
		readFieldProperty((Component2) getReferenceNrWithoutWhitespace(), "PROP_ID_REFERENCE_NR", propertyBag); //$NON-NLS-1$
		if (!getReferenceNrWithoutWhitespace().isEmpty()) {
			try {
				String[] refFields = getReferenceNrWithoutWhitespace().getText().split("/"); //$NON-NLS-1$
				if (refFields.length >= 3) {
					// A leading "00" in the second segment is dropped, e.g. "X/00123456/15" gives
					// number "123456" and suffix "15".
					if (refFields[1].startsWith("00")) { //$NON-NLS-1$
						getField(TaxFieldIds.REFERENCE_NUMBER).setValue(refFields[1].substring(2));
					} else {
						getField(TaxFieldIds.REFERENCE_NUMBER).setValue(refFields[1]);
					}
					getField(TaxFieldIds.REFERENCE_SUFFIX).setValue(refFields[2]);
				}

			} catch (Exception e) {
				// Any failure while deriving the fields is logged at WARNING level and does not
				// stop reading.
				log.log(Level.WARNING,
						"Unable to set reference nr received from Tax Manager", //$NON-NLS-1$
						e);
			}
		}
	}

	/**
	 * Writes the same key that readProperties reads, so only the reference text is persisted and
	 * the other fields are derived again on load.
	 */
	@Override
	protected void writeProperties(IPropertyBag propertyBag) {
		writeFieldProperty(getReferenceNrWithoutWhitespace(), "PROP_ID_REFERENCE_NR", //$NON-NLS-1$
				propertyBag);
	}

	/**
	 * Runs only for one specific tax year, moving each legacy PD value into its field and removing
	 * it so it is consumed only once.
	 */
	public void importPdValues() {
		if (AppContext.getInstance().getTaxYear() == 2015) {
			String vertreterMerkmalKey = "PD/VertreterPid"; //$NON-NLS-1$
			if (hasLegacyValue(vertreterMerkmalKey)) {
				ComboBoxField vertreterMerkmal = getLegacyTextField(vertreterMerkmalKey);
				getRepresentative().getPid().setValue(vertreterMerkmal.getText());
				removeLegacyValue(vertreterMerkmalKey);
			}

			String prefixKey = "PD/TelP_Prefix"; //$NON-NLS-1$
			if (hasLegacyValue(prefixKey)) {
				NumberField prefixField = getLegacyNumberField(prefixKey);
				// The prefix number gets "000" in front and is then cut to three characters by
				// FormFields.right; an empty field is skipped but still removed.
				if (!prefixField.isEmpty()) {
					getTelPrefix()
							.setValue(FormFields.right("000" + String.valueOf(prefixField.getNumber()), 3)); //$NON-NLS-1$
				}
				removeLegacyValue(prefixKey);
			}

			String teleNrKey = "PD/TelP_Number"; //$NON-NLS-1$
			if (hasLegacyValue(teleNrKey)) {
				NumberField telNr = getLegacyNumberField(teleNrKey);
				if (!telNr.isEmpty()) {
					getTelNumber().setValue(String.valueOf(telNr.getNumber()));
				}
				removeLegacyValue(teleNrKey);
			}
		}
	}

	@Override
	protected PersonGroup createTaxpayerGroup() {
		return new TaxpayerFieldGroup(this);
	}

	@Override
	protected PersonGroup createSpouseGroup() {
		return new SpouseFieldGroup(this);
	}

	public PersonFields getTaxpayer() {
		return (PersonFields) super.getTaxpayerGroup();
	}

	public PersonFields getSpouse() {
		return (PersonFields) super.getSpouseGroup();
	}

	/**
	 * The representative PID is stored under "vertreterPidNe", the same key written by
	 * writeRepresentativeProperties.
	 */
	@Override
	protected void readRepresentativeProperties(IPropertyBag propertyBag) {
		readFieldProperty((Component2) getRepresentative().getPid(), "vertreterPidNe", propertyBag); //$NON-NLS-1$
		
	}

	@Override
	protected void writeRepresentativeProperties(IPropertyBag propertyBag) {
		writeFieldProperty(getRepresentative().getPid(), "vertreterPidNe", propertyBag); //$NON-NLS-1$
		
	}

	/**
	 * This page's civil status indexes are 1 single, 2 widowed, 3 married, 4 divorced and 5
	 * separated, with -1 returned for both partnership values.
	 */
	@Override
	public int getSingleIndex() {
		return 1;
	}

	@Override
	public int getMarriedIndex() {
		return 3;
	}

	@Override
	public int getWidowedIndex() {
		return 2;
	}

	@Override
	public int getDivorcedIndex() {
		return 4;
	}

	@Override
	public int getSeparatedIndex() {
		return 5;
	}

	@Override
	public int getPartnershipIndex() {
		return -1;
	}

	@Override
	public int getDissolvedPartnershipIndex() {
		return -1;
	}

	/**
	 * Maps the numeric id to an index, e.g. "2" gives the married index 3 and "85" gives -1.
	 */
	@Override
	protected int toCivilStatusIndex(String vptId) {
		// Unknown numbers and text that fails to parse, such as "abc", both fall back to the
		// divorced index 4.
		int defaultValue = getDivorcedIndex();
		try {
			switch (Integer.parseInt(vptId)) {
			case 1: {
				return getSingleIndex();
			}
			case 2: {
				return getMarriedIndex();
			}
			case 3: {
				return getWidowedIndex();
			}
			case 4: {
				return getDivorcedIndex();
			}
			case 5: {
				return getSeparatedIndex();
			}
			case 85: {
				return getPartnershipIndex();
			}
			}
		} catch (Exception e) {
			// default value
		}
		return defaultValue;
	}

	/**
	 * These overrides return the typed groups; getTaxpayer and getSpouse call super's getters,
	 * which avoids recursion.
	 */
	@Override
	public AddressGroup getAddressGroup() {
		return getAddress();
	}

	@Override
	public PersonGroup getSpouseGroup() {
		return getSpouse();
	}

	@Override
	public PersonGroup getTaxpayerGroup() {
		return getTaxpayer();
	}
}
