package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.dm.core.PropertyBag;
import com.beltavia.dm.core.PropertyFactory;
import com.beltavia.dm.model.IDocumentListener;
import com.beltavia.dm.model.IProperty;
import com.beltavia.dm.model.IPropertyBag;
import com.beltavia.dm.model.taxcalc.ITaxCalcComponent;
import com.beltavia.tm.model.CH.Steuerdomizil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;

/**
 * The tax data of one declaration of a canton: its modules (DocumentParts) by type code and the
 * state of the open document. Subclasses build the modules in createSection.
 */
public abstract class Document2 extends Document implements TaxDomicileHolder, PageContext, BindingOwner, EditableDocument {
	private static final Logger LOGGER = Logger.getLogger(Document2.class.getName());

	private final Canton canton;
	private InstanceContext context;
	private final Map<Byte, DocumentPart> parts = new TreeMap<Byte, DocumentPart>();
	private boolean readOnly = false;
	private boolean modified = false;
	private boolean disposed = false;
	private SteType type = SteType.type_UNDEFINED;
	private String fileName;
	private boolean cloneBase = false;
	private boolean situationT = false;
	private RootForm rootForm;
	private final List<Attachment> attachments = new ArrayList<Attachment>();
	private final List<AttachmentSpec> attachmentSpecs = new ArrayList<AttachmentSpec>();
	private final Map<String, Component2> values = new HashMap<String, Component2>();
	private final Map<Class<?>, Object> extensions = new HashMap<Class<?>, Object>();
	private int pageIndex;
	private Locale printLocale;
	private PageListEvent pageList;
	/** The printout whose forms were last marked printed, and whether a print waits for its pages. */
	private PageListEvent markedPages;
	private boolean printPending;
	private CalculationContext calculation;
	private String signingPlace;
	private final List<DisposableListener> listeners = new ArrayList<DisposableListener>();

	protected Document2(Canton canton, InstanceContext context) {
		this.canton = canton;
		this.context = context;
	}

	/**
	 * A new declaration of the same canton and context; the modules are built anew.
	 */
	protected Document2(Document2 that) {
		this(that.canton, that.context);
		this.readOnly = that.readOnly;
	}

	/** The pages of the declaration are made in the declaration itself. */
	@Override
	public Document2 getDocument() {
		return this;
	}

	/** The listener hears of each update of the values, change of language and the disposal. */
	public void addListener(DisposableListener listener) {
		listeners.add(listener);
	}

	public InstanceContext getContext() {
		return context;
	}

	public Canton getCanton() {
		return canton;
	}

	/**
	 * Builds the module of the type code; null when this declaration has no such module.
	 */
	protected DocumentPart createSection(byte code) {
		return null;
	}

	/**
	 * Builds the administration module every declaration has (type code AdminForm.TYPE_CODE).
	 */
	protected AdminForm createAdminForm() {
		return new AdminPanel(this);
	}

	/** The type codes of the modules the declaration has from the start (the others are built on first use). */
	protected byte[] getModuleCodes() {
		return new byte[0];
	}

	/**
	 * The module of the type code, built on first use; null when there is none.
	 */
	protected DocumentPart getModule(byte code) {
		DocumentPart part = parts.get(code);
		if (part == null) {
			part = code == AdminForm.TYPE_CODE ? createAdminForm() : createSection(code);
			if (part != null) {
				parts.put(code, part);
				// a page sets up its groups, rules and links once it is part of the declaration
				if (part instanceof AbstractTaxPage) {
					((AbstractTaxPage) part).initPage();
				}
			}
		}
		return part;
	}

	public DocumentPart getSection(byte code) {
		return getModule(code);
	}

	/** The module of the type code (getModule under the name the modules use), null when there is none. */
	public DocumentPart findModule(byte code) {
		return getModule(code);
	}

	/**
	 * The built modules in the order of their type codes.
	 */
	public Iterator<DocumentPart> partIterator() {
		return parts.values().iterator();
	}

	/**
	 * Fills the values every form of the declaration shares.
	 */
	protected abstract void prepareCommonFormValues();

	/**
	 * Links fields of different modules; subclasses add their links after calling this.
	 */
	protected void initializeLinks() {
	}

	/**
	 * The suffix of this declaration's own forms file, or null for the common one.
	 */
	public String getFormsSuffix() {
		return null;
	}

	public boolean hasFormsSuffix() {
		return getFormsSuffix() != null;
	}

	/**
	 * A page of a form that may leave out pages is left out while it is empty in this
	 * declaration of the year.
	 */
	public boolean isExcluded(String formId, int year, int page) {
		Bookmark form = context.getFormListHolder().getFormList().findBookmarkAtFlag(formId, -1, true);
		return form != null && form.getYear() == year && !form.isPageAvailable(page);
	}

	public boolean isReadOnly() {
		return readOnly;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public void setDirty(boolean dirty) {
		setModified(dirty);
	}

	public void clearDirtyStates() {
		setModified(false);
	}

	public boolean isDisposed() {
		return disposed;
	}

	/**
	 * Drops the modules and the context; the declaration is not used afterwards.
	 */
	public void dispose() {
		for (DisposableListener listener : new ArrayList<DisposableListener>(listeners)) {
			listener.dispose();
		}
		listeners.clear();
		parts.clear();
		context = null;
		disposed = true;
	}

	// ---- the calculated values

	/**
	 * The calculation of the declaration's values over the domain model of the instance, made and
	 * initialized on first use; null while the instance has no model.
	 */
	public CalculationContext getCalculationContext() {
		if (calculation == null && context != null && context.getDomainModel() != null) {
			calculation = new CalculationContextImpl(new CalculationStateImpl());
			context.getDomainModel().initialize(calculation);
		}
		return calculation;
	}

	/**
	 * The declaration's values live in the model of the instance: the base table of the module with
	 * the tables it imports, loaded once the module registered them (createImportSettings).
	 */
	protected void loadDomainModel() {
		if (context == null || context.getDomainModel() != null || importSettings == null) {
			return;
		}
		try {
			context.setDomainModel((DomainModel) context.getDomainModelRegistry().loadModel(ModelRequestContext.MODEL,
					AppConfig.getInstance().getBaseResourceName(null), true));
		} catch (ModelLoadException e) {
			LOGGER.log(Level.WARNING, "the declaration's model is not loaded", e);
		}
	}

	/** The entity of the instance's model at the path, null when it has none there. */
	@Override
	public ModelNode resolve(String path) {
		return getModel() == null ? null : getModel().findEntityByPath(path);
	}

	/** The value kept under the key for every form, when it is a list element. */
	@Override
	public ValueBinding getComponent(String key) {
		Component2 value = findComponent(key, -1);
		return value instanceof ValueBinding ? (ValueBinding) value : null;
	}

	@Override
	public DomainModel getModel() {
		return context == null ? null : context.getDomainModel();
	}

	/**
	 * Calculates every calculated value of the model again.
	 * 
	 * @return the changes the calculation made since they were last taken
	 */
	public ModelScope recalculateModel() {
		CalculationContext calc = getCalculationContext();
		if (calc == null) {
			return new CalculationStateImpl().takeChanges();
		}
		context.getDomainModel().recalculate(calc);
		return ((CalculationStateImpl) calc.getState()).takeChanges();
	}

	/**
	 * Takes the changes of a recalculation over: a declaration whose values changed is modified.
	 */
	public void applyModelScope(ModelScope scope, Runnable task) {
		if (!scope.getChanges().isEmpty() || !scope.getAdded().isEmpty() || !scope.getRemoved().isEmpty()) {
			setModified(true);
		}
	}

	/**
	 * Shows the values of the model in the fields of the open forms again.
	 */
	public void refreshFields() {
		for (DisposableListener listener : new ArrayList<DisposableListener>(listeners)) {
			listener.update();
		}
		if (context != null && context.getMainModule() != null) {
			context.getMainModule().updateSubmissionStatusOfTaxOffice();
		}
	}

	// ---- type, title and file

	public SteType getType() {
		return type;
	}

	public void setType(SteType type) {
		this.type = type;
	}

	/**
	 * The type this declaration uses for a type of an earlier declaration (when it is created
	 * from the previous year's data). Each type stays itself unless a subclass maps it.
	 */
	public SteType mapType(SteType type) {
		return type;
	}

	public String describe(SteType type) {
		return SteType.describe(type);
	}

	/** The top form section the handlers of the declaration's form pages are built under. */
	public HandlerContext getRootForm() {
		if (rootForm == null) {
			rootForm = new RootForm(context.getApplicationEventBus());
		}
		return rootForm;
	}

	/** The title of the declaration: the text of its type. */
	public String getDocumentTitle() {
		return describe(type);
	}

	/** The currency of the declaration's amounts: the local currency. */
	public String getCurrencyCode() {
		return com.beltavia.tm.model.CH.Waehrung.prepareLocal().getCode();
	}

	/** The file the declaration was opened from or saved to, null while it has none. */
	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	/**
	 * The key under which the usage statistics count this declaration: canton and tax year, and the
	 * file once it has one.
	 */
	public String getDocumentKey() {
		String key = canton + "_" + AppContext.getInstance().getTaxYear();
		return fileName == null ? key : key + ":" + fileName;
	}

	/** The first day of the tax period: the first day of the tax year. */
	public Date getStartDate() {
		return new GregorianCalendar(AppContext.getInstance().getTaxYear(), GregorianCalendar.JANUARY, 1).getTime();
	}

	/** The last day of the tax period: the last day of the tax year. */
	public Date getEndDate() {
		return new GregorianCalendar(AppContext.getInstance().getTaxYear(), GregorianCalendar.DECEMBER, 31).getTime();
	}

	/** Set while the declaration is read as the base of an import. */
	public boolean isCloneBase() {
		return cloneBase;
	}

	public void setCloneBase(boolean cloneBase) {
		this.cloneBase = cloneBase;
	}

	public boolean isSituationT() {
		return situationT;
	}

	public void setSituationT(boolean situationT) {
		this.situationT = situationT;
	}

	// ---- loading and copying

	/**
	 * Sets up the declaration of its type: its modules are built, its settings made, the modules linked, the
	 * actions of its pages registered and the dependencies of its values wired. A declaration just
	 * loaded is unchanged.
	 */
	public void load() {
		for (byte code : getModuleCodes()) {
			getModule(code);
		}
		initializeSettings();
		loadDomainModel();
		bind(this);
		initializeLinks();
		registerPages();
		initDependencies();
		setModified(false);
	}

	/** A new declaration of the same kind, canton and context, without modules. */
	public abstract Document2 copyDocument();

	/** A new declaration of the same kind and type, its modules empty. */
	public Document2 shallowCopy() {
		Document2 copy = copyDocument();
		copy.setType(type);
		copy.load();
		return copy;
	}

	/** A new declaration holding what this one holds, made through its store. */
	public Document2 deepCopy() {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			write(new DataOutputStream(bytes));
			Document2 copy = copyDocument();
			copy.read(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
			copy.setFileName(fileName);
			return copy;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** A copy is a new declaration: it has no file yet and is not saved. */
	public void initAsCopy() {
		setFileName(null);
		setModified(true);
	}

	/** Takes back the changed state initAsCopy gave. */
	public void resetCopyState() {
		setModified(false);
	}

	// ---- store

	/**
	 * Writes the declaration as one length-prefixed block: the type code, then each built module
	 * by its type code with its own length-prefixed values.
	 * The securities list is among the values of the securities form's module (KurslisteUI.store).
	 */
	public void write(DataOutputStream out) throws IOException {
		KurslisteUI.store(this);
		if (getBindingContext() instanceof TaxBindingContext) {
			((TaxBindingContext) getBindingContext()).store();
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream stream = new DataOutputStream(bytes);
		stream.writeInt(type.getValue());
		stream.writeInt(parts.size());
		for (DocumentPart part : parts.values()) {
			ByteArrayOutputStream partBytes = new ByteArrayOutputStream();
			DataOutputStream partStream = new DataOutputStream(partBytes);
			part.writeData(partStream);
			partStream.close();
			stream.writeByte(part.getTypeCode());
			stream.writeInt(partBytes.size());
			partBytes.writeTo(stream);
		}
		stream.writeInt(attachments.size());
		for (Attachment attachment : attachments) {
			attachment.write(stream);
		}
		stream.close();
		out.writeInt(bytes.size());
		bytes.writeTo(out);
		out.flush();
	}

	/**
	 * Reads what write wrote: the type, then the declaration is loaded and its modules take their
	 * values. A stored module this declaration does not have is skipped.
	 */
	public void read(DataInputStream in) throws IOException {
		byte[] data = new byte[in.readInt()];
		in.readFully(data);
		DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));
		setType(SteType.fromValue(stream.readInt()));
		load();
		// the fields are joined to the model anew once all are read, so a calculated value read is not taken as typed
		if (getBindingContext() instanceof TaxBindingContext) {
			((TaxBindingContext) getBindingContext()).dispose();
		}
		int count = stream.readInt();
		for (int i = 0; i < count; i++) {
			byte code = stream.readByte();
			byte[] values = new byte[stream.readInt()];
			stream.readFully(values);
			DocumentPart part = getModule(code);
			if (part != null) {
				part.readData(new DataInputStream(new ByteArrayInputStream(values)));
			} else {
				LOGGER.warning("stored module " + code + " is not part of the declaration, skipped");
			}
		}
		attachments.clear();
		if (stream.available() > 0) {
			int attachmentCount = stream.readInt();
			for (int i = 0; i < attachmentCount; i++) {
				attachments.add(Attachment.read(stream));
			}
		}
		KurslisteUI.restore(this);
		if (getBindingContext() instanceof TaxBindingContext) {
			((TaxBindingContext) getBindingContext()).restore();
			getBindingContext().refresh();
		}
		setModified(false);
	}

	/**
	 * Whether the declaration stored at the start of the stream (as write wrote it) covers part of
	 * the year: its type is of the "UJ" kind. False when there is no declaration to read it into.
	 */
	public static boolean sniffUnterjaehrig(Document2 declaration, DataInputStream stream) {
		if (declaration == null || stream == null) {
			return false;
		}
		try {
			stream.readInt();
			return SteType.isUj(SteType.fromValue(stream.readInt()));
		} catch (IOException e) {
			LOGGER.log(Level.WARNING, "unreadable declaration", e);
			return false;
		}
	}

	// ---- the document manager

	/** Puts the declaration's type and title into the properties kept with the document. */
	public void fillProperties(IPropertyBag properties) throws PropertyBagException {
		properties.putProperty(PropertyFactory.newProperty("Declaration.Type", type.getValue()));
		properties.putProperty(PropertyFactory.newProperty("Declaration.Title", getDocumentTitle()));
		for (DocumentPart part : parts.values()) {
			if (part instanceof AbstractTaxPage) {
				((AbstractTaxPage) part).writeAllProperties(properties);
			}
		}
	}

	/**
	 * Takes the declaration's type from properties the host keeps with the document (as
	 * fillProperties writes them); markModified tells whether the declaration then counts as
	 * changed.
	 */
	public void applyProperties(PropertyBag properties, boolean markModified)
			throws PropertyBagException, PropertyException {
		IProperty typeProperty = properties.getProperty("Declaration.Type");
		if (typeProperty != null) {
			setType(SteType.fromValue(typeProperty.getIntValue()));
			if (markModified) {
				setModified(true);
			}
		}
		for (DocumentPart part : parts.values()) {
			if (part instanceof AbstractTaxPage) {
				((AbstractTaxPage) part).readAllProperties(properties);
			}
		}
	}

	/** The options of an import into this declaration; a module adds its own rules. */
	public ImportOptions prepareImportOptions(ImportOptions options) {
		return options;
	}

	/** Called once the document manager saved the declaration: it is unchanged from then on. */
	public void saveToTaxManager(IDocumentListener manager) {
		clearDirtyStates();
	}

	// ---- the hooks of a module's declaration (the defaults of a declaration of no module)

	private ModelSettings settingsHolder;
	private ImportSettings importSettings;
	private final Map<String, PageAction> pageActions = new HashMap<String, PageAction>();
	private BindingContext bindingContext;

	/** The settings of the declaration's model, null for none. */
	protected ModelSettings createModelSettings() {
		return null;
	}

	/** Registers what the module's model needs (functions, processors, tables); null for none. */
	protected ImportSettings createImportSettings() {
		return null;
	}

	/** Makes the settings of the declaration as it is loaded. */
	protected void initializeSettings() {
		settingsHolder = createModelSettings();
		importSettings = createImportSettings();
	}

	/** What the declaration's lists are bound against: the model that holds its securities list. */
	public BindingOwner getBindingOwner() {
		return KurslisteUI.securitiesOf(getContext(), this);
	}

	public ModelSettings getSettingsHolder() {
		return settingsHolder;
	}

	/** Registers the actions the declaration's form pages run (registerAction). */
	protected void registerPages() {
	}

	protected void registerAction(String name, PageAction action) {
		pageActions.put(name, action);
	}

	/** Runs the action registered for a page of a form ("WH_PAGE_2"), if any, as the page is shown. */
	public void showPage(String formId, int page) {
		PageAction action = pageActions.get(formId + "_PAGE_" + page);
		if (action != null) {
			action.run();
		}
	}

	/** Gives the tax checker the checks of the declaration's pages. */
	public void registerChecks(TaxCheckRules rules) {
		for (DocumentPart part : parts.values()) {
			if (part instanceof AbstractTaxPage) {
				for (AbstractValidatedField rule : ((AbstractTaxPage) part).getRules()) {
					rules.register(rule);
				}
			}
		}
	}

	/** Wires the values of the modules that depend on each other (getFieldRefs). */
	protected void initDependencies() {
	}

	/** What the bindings of the declaration's pages are made in, for the owner of the bindings. */
	protected BindingContext createBindingContext(BindingOwner owner) {
		return null;
	}

	/** Binds the declaration's pages against the owner (the model and the pages' elements). */
	public void bind(BindingOwner owner) {
		bindingContext = createBindingContext(owner);
	}

	protected BindingContext getBindingContext() {
		return bindingContext;
	}

	/** The bound fields that the model could not calculate because the tax data lacks a figure, each with the data's warning. */
	public List<String> getMissingFigures() {
		return bindingContext instanceof TaxBindingContext ? ((TaxBindingContext) bindingContext).getMissingFigures() : new ArrayList<String>();
	}

	/** Forgets the changed state of the fields the taxpayer's reference is made of. */
	public void resetTaxFields() {
	}

	/** Builds the declaration's barcode anew from its values; a declaration without barcode has none. */
	public void updateBarcode() {
	}

	/** Opens the print preview of the declaration; a module that prints its forms opens its own. */
	public void runPrintPreview() {
	}

	/** The overview of the declaration the start page shows, null for none. */
	public javax.swing.JComponent createOverviewComponent() {
		return null;
	}

	/** Where the asset management costs are read: every source. */
	public ValueSource getAssetManagementCostsSource() {
		return new ValueSource();
	}

	/** The source of the asset management costs (see getAssetManagementCostsSource). */
	public ValueSource getValueSource() {
		return getAssetManagementCostsSource();
	}

	/** Whether the module of the code has something to check at the row and column of its form. */
	public boolean checkModule(String code, int row, int column) {
		return false;
	}

	/** A new, empty declaration of the same kind. */
	protected Document createEmptyCopy() {
		return copyDocument();
	}

	/** A copy of the module that holds the taxpayer's identity. */
	protected DocumentPart copyMainModule() {
		return null;
	}

	/** What builds the pages of the declaration's forms, null for the program's own. */
	protected PageBuilder createPageBuilder() {
		return null;
	}

	/** Whether the user may change the declaration's values. */
	public boolean isEditable() {
		return !isReadOnly();
	}

	/** A declaration only printed (of no module type of its own) is not saved and has no barcode. */
	public boolean isPrintOnly() {
		return false;
	}

	/** The element the declaration's values hang from, null for none. */
	public Component2 getRootComponent() {
		return null;
	}

	/** The tree of the declaration's forms the user navigates, null while there is none. */
	public NavigationTree getNavigationTree() {
		return null;
	}

	/** Takes over what the declaration read (source) holds beyond its modules' values. */
	public void loadFrom(Document2 source) {
	}

	/** Called once the declaration's values are read from the source. */
	public void afterLoad(Document2 source) {
	}

	/** Called when a calculation of the declaration's values is done. */
	protected void finishCalculation() {
	}

	/** The amount field the calculator and the clear command of the main module act on, null for none. */
	public FormClearer getFormClearer() {
		return null;
	}

	/** Fills the factors the tax calculation takes from the declaration's values. */
	protected void fillFactors(FactorTable factors, ITaxCalcComponent component) {
	}

	/** The name a form, section or value is shown under. */
	public String resolveName(String name) {
		return name;
	}

	/** The fields only the new layout of the forms shows, null for none. */
	public FieldKey[] getNewLayoutFields() {
		return null;
	}

	/** The setting (table value) that stands for the given one in the context. */
	public ElementSettings resolveSetting(ElementSettings setting, ContextInfo context) {
		return setting;
	}

	/** Whether declarations of an earlier upgrade level are brought up to date (createUpgradeHandler). */
	protected boolean isUpgradable() {
		return false;
	}

	public UpgradeHandler createUpgradeHandler() {
		return null;
	}

	/** The types of declaration the user may choose. */
	public SteType[] getAvailableTypes() {
		return new SteType[] { type };
	}

	/** The number of the declaration's form list (forms_MODULE_N). */
	public int getFormCode() {
		return 1;
	}

	public int getVariantCode() {
		return 0;
	}

	public int getExtraCode() {
		return 0;
	}

	/** Whether the declaration may be filled from the previous year's. */
	public boolean allowsPrefill() {
		return true;
	}

	public boolean isAkTypeForm() {
		return false;
	}

	public boolean allowsSave() {
		return !isPrintOnly();
	}

	/** The messages of the declaration (the source its texts and context messages come from). */
	public MessageContext getMessageContext() {
		return new MessageContext(getClass());
	}

	// ---- the taxpayer's domicile

	/** The module holding the taxpayer's identity, null in a declaration without one. */
	public MainModule getMainModule() {
		return null;
	}

	/** The postal code of the taxpayer's address, null while there is none. */
	public String getPostalCode() {
		return getMainModule() == null ? null : getMainModule().getPostalCode();
	}

	/** The municipality the taxpayer lives in, null while there is none. */
	public String getMunicipality() {
		return getMainModule() == null ? null : getMainModule().getMunicipality();
	}

	@Override
	public Steuerdomizil getPrimaryDomicile() {
		return DomicileFactory.createPrimaryDomicile(this);
	}

	@Override
	public List<Steuerdomizil> getSecondaryDomiciles() {
		return DomicileFactory.createSecondaryDomiciles(this);
	}

	// ---- lookups of the navigation

	/** The administration module, null when the declaration has none. */
	public AdminForm getAdminForm() {
		DocumentPart part = getModule(AdminForm.TYPE_CODE);
		return part instanceof AdminForm ? (AdminForm) part : null;
	}

	/**
	 * The module of the given code name. Where several modules have the name, the index picks
	 * one; a single module stands for every index.
	 */
	public DocumentPart getPart(String name, int index) {
		List<DocumentPart> named = new ArrayList<DocumentPart>();
		for (DocumentPart part : parts.values()) {
			if (part.getCode().equalsIgnoreCase(name)) {
				named.add(part);
			}
		}
		if (named.size() == 1) {
			return named.get(0);
		}
		return index >= 0 && index < named.size() ? named.get(index) : null;
	}

	/**
	 * The index of a form in the list form that shows it; the form's own index in a declaration
	 * without list forms.
	 */
	public int getListIndex(String formName, int index) {
		return index;
	}

	/** The list form that shows the named form, null in a declaration without list forms. */
	public String getListFormName(String formName) {
		return null;
	}

	/** Whether the declaration carries the date information of its filing. */
	public boolean isDated() {
		return this instanceof DatedContext && ((DatedContext) this).getDateInfo() != null;
	}

	/** Adds a category the user can attach files to. */
	public void addAttachmentSpec(AttachmentSpec spec) {
		attachmentSpecs.add(spec);
	}

	public List<AttachmentSpec> getAttachmentSpecs() {
		return attachmentSpecs;
	}

	public void addAttachment(Attachment attachment) {
		attachments.add(attachment);
	}

	public void removeAttachment(Attachment attachment) {
		attachments.remove(attachment);
	}

	/** The attachments stored under any of the category ids, in the order they were added. */
	public List<Attachment> findAttachments(String[] specIds) {
		List<Attachment> result = new ArrayList<Attachment>();
		for (Attachment attachment : attachments) {
			for (String id : specIds) {
				if (id.equals(attachment.getSpecId())) {
					result.add(attachment);
					break;
				}
			}
		}
		return result;
	}

	/** The attachment of the declaration with that key, or null. */
	public Attachment findAttachment(String key) {
		for (Attachment attachment : attachments) {
			if (attachment.getKey().equals(key)) {
				return attachment;
			}
		}
		return null;
	}

	// ---- the values of the form fields, as the pages show and print them

	private static String valueKey(String name, int index) {
		return index < 0 ? name : name + "#" + index;
	}

	/** Keeps the value of the named field; index is that of the form among forms of its name, -1 for none. */
	public void putComponent(String name, int index, Component2 value) {
		values.put(valueKey(name, index), value);
	}

	/**
	 * The value a form page shows in the named field: the field of the form's module (the module of
	 * the form's code, see DocumentPart.getCode), else the value kept under the field's name; null
	 * when the field has neither.
	 */
	public Component2 getFormValue(String formId, int index, String fieldName) {
		DocumentPart part = getPart(formId, index);
		FieldDefinition handle = FieldRegistry.getInstance().find(fieldName);
		if (part == null || handle == null) {
			return findComponent(fieldName, index);
		}
		return handle instanceof NumberField ? part.getField((NumberField) handle) : part.getField(handle);
	}

	/** The value of the named field of the form at the index, else the field's value for every form; null when it has none. */
	public Component2 findComponent(String name, int index) {
		Component2 value = values.get(valueKey(name, index));
		return value != null || index < 0 ? value : values.get(name);
	}

	/**
	 * The value of the named field at the index (as a printout reads it): the one kept under the
	 * name, else the value of the module that holds the field.
	 */
	public Component2 getValue(String name, int index) {
		Component2 value = findComponent(name, index);
		FieldDefinition handle = value == null ? FieldRegistry.getInstance().find(name) : null;
		if (handle != null) {
			for (DocumentPart part : parts.values()) {
				if (part.hasField(handle)) {
					return handle instanceof NumberField ? part.getField((NumberField) handle) : part.getField(handle);
				}
			}
		}
		return value;
	}

	/** The value kept under a field's key (its name, or its number as text). */
	public Component2 getFieldSettings(String key, int index) {
		return findComponent(key, index);
	}

	public Component2 getFieldSettings(int id, int index) {
		return findComponent(String.valueOf(id), index);
	}

	/** A field whose value is not visible is left out of a print. */
	public boolean isHidden(String name, int index) {
		Component2 value = findComponent(name, index);
		return value != null && !value.isVisible();
	}

	/** The page of a form being printed. */
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	/** The text a field with a source number prints: the value kept under that number. */
	public String getText(int sourceId) {
		Component2 value = findComponent(String.valueOf(sourceId), pageIndex);
		return value == null ? "" : value.getText();
	}

	/** The language a print is made in, null for the program's. */
	public void setLocale(Locale locale) {
		this.printLocale = locale;
		for (DisposableListener listener : new ArrayList<DisposableListener>(listeners)) {
			listener.localeChanged(locale);
		}
	}

	public Locale getPrintLocale() {
		return printLocale;
	}

	/** Back to the program's language after a print. */
	public void refresh() {
		printLocale = null;
	}

	public DocumentPart findPartByName(String name) {
		return getPart(name, -1);
	}

	public DocumentPart findPart(String name) {
		return getPart(name, -1);
	}

	public DocumentPart getFieldPart(String name, int index) {
		return getPart(name, index);
	}

	public DocumentPart findPartAt(String name, int index) {
		return getPart(name, index);
	}

	/** The key a section is numbered by in listings: its list form, null for none. */
	public String resolveKey(String sectionKey) {
		return getListFormName(sectionKey);
	}

	public String getFormTitle() {
		return getDocumentTitle();
	}

	public String getTableTitle() {
		return getDocumentTitle();
	}

	public boolean hasAttachments() {
		return !attachments.isEmpty();
	}

	/** A read-only declaration does not mark its attachments printed. */
	public boolean isAttachmentsDisabled() {
		return isReadOnly();
	}

	/** A declaration is loaded until it is disposed. */
	public boolean isLoaded() {
		return !isDisposed();
	}

	/** A read-only declaration is locked: printing marks nothing in it. */
	public boolean isLocked() {
		return isReadOnly();
	}

	/** Brings the calculated values and the barcode up to date before the declaration is printed. */
	public void prepareForPrint() {
		applyModelScope(recalculateModel(), null);
		updateBarcode();
	}

	/** The place printed beside the date of signing: the one chosen to print, else the municipality the taxpayer lives in. */
	public String getPlace() {
		if (signingPlace != null) {
			return signingPlace;
		}
		return getMunicipality() == null ? "" : getMunicipality();
	}

	/** The place chosen to print with the date of signing; null while none is chosen. */
	public String getSigningPlace() {
		return signingPlace;
	}

	public void setSigningPlace(String place) {
		this.signingPlace = place;
	}

	public String getPlaceName() {
		return getPlace();
	}

	/** What the print dialog says about originals; null for its own notice. */
	public JComponent getOriginalsNotice() {
		return null;
	}

	/** The header the declaration paints on its printed pages; null for the default header line. */
	public PrintablePage createPrintPage(boolean preview) {
		return null;
	}

	public PrintablePage getPrintablePage(boolean singleForm) {
		return createPrintPage(singleForm);
	}

	/** The content of the declaration's barcode, "" when it has none. */
	public String buildBarcodeContent() {
		return "";
	}

	/** A page of a form that is left out of the printout (see isExcluded). */
	public boolean isPageListed(String formId, int index, int page) {
		return isExcluded(formId, index, page);
	}

	public boolean isPrintable(String formId, int level, int page) {
		return !isExcluded(formId, level, page);
	}

	/**
	 * A copy of a table value for one printed page; null here, as the declaration keeps one value
	 * per table and its pages read it directly.
	 */
	public ElementSettings copyElementSettings(ElementSettings source, TableOptions options) {
		return null;
	}

	/** The extension of the given type the declaration was given, null for none. */
	public <T> T getExtension(Class<T> type) {
		return type.cast(extensions.get(type));
	}

	public <T> void addExtension(Class<T> type, T extension) {
		extensions.put(type, extension);
	}

	/** Keeps the importer of the securities rows of an imported declaration for the list's binding. */
	public void register(BindingSpec spec, SecurityDetailImporter importer) {
		addExtension(SecurityDetailImporter.class, importer);
	}

	/** Keeps the pages of the last printout built; a print that waits for them marks their forms now (see markPrinted). */
	public synchronized void register(PageListEvent event) {
		this.pageList = event;
		if (printPending) {
			printPending = false;
			markForms(event);
		}
	}

	/**
	 * The declaration is printed now: the forms of the printout show today's date as printed in
	 * the print dialog. A print in the background may build its pages after this call; its forms
	 * are marked once they are built.
	 */
	@Override
	public synchronized void markPrinted() {
		if (pageList != null && pageList != markedPages) {
			markForms(pageList);
		} else {
			printPending = true;
		}
	}

	private void markForms(PageListEvent event) {
		markedPages = event;
		Date now = new Date();
		List<Bookmark> forms = context.getFormListHolder().getFormList().getBookmarks();
		for (BasePage page : event.getPages()) {
			String file = page.getDocument() == null ? null : page.getDocument().getFileName();
			for (Bookmark form : forms) {
				if (file != null && file.equalsIgnoreCase(form.getFormId())) {
					form.setDateTo(now);
				}
			}
		}
	}

	public PageListEvent getPageList() {
		return pageList;
	}

	// ---- the modules, as the test data generator lists them

	/** The first module of the declaration (the lowest type code), null when none is built. */
	public ProjectModule getRootModule() {
		return parts.isEmpty() ? null : parts.values().iterator().next();
	}

	public java.util.List<ProjectModule> getModules() {
		return new ArrayList<ProjectModule>(parts.values());
	}

	/** The declaration took new values: it is changed, and the window shows them anew. */
	public void updateDisplay() {
		setModified(true);
		if (context != null && context.getMainModule() != null) {
			context.getMainModule().showStatusEditorBeforeExit();
		}
	}
}
