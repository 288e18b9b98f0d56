package unnamed;

import java.awt.EventQueue;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;
import java.util.logging.Logger;

import com.beltavia.app.tool.ByteArrayTools;
import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;
import com.beltavia.dm.core.ForeignHeaderTools;
import com.beltavia.dm.core.PropertyBag;

/**
 * Base of the application (startup) class of one instance: it knows the instance, makes the
 * services the instance asks the application for, creates, restores or imports the declaration,
 * and answers the calls of the host (the document manager) by name.
 */
public abstract class BaseApplication {
	private static final Logger LOGGER = Logger.getLogger(BaseApplication.class.getName());

	/** Number of leading bytes looked at to recognise imported content. */
	private static final int SNIFF_LENGTH = 128;

	/** The host's call for the document the program was opened with (a byte[], or null). */
	public static final String GET_DOCUMENT = "getDocument";

	private static final String PREVIOUS_YEAR_HEADER = "FOREIGN_CONTENT:PREVIOUS_YEAR_IMPORT_";

	private InstanceContext context;

	protected BaseApplication() {
	}

	public InstanceContext getContext() {
		return context;
	}

	public void setContext(InstanceContext context) {
		this.context = context;
	}

	public MainActions getMainModule() {
		return context.getMainModule();
	}

	public StartWindow getMainFrame() {
		return context.getMainFrame();
	}

	/** The leading bytes of the data as UTF-8 text, to recognise markers at its start. */
	protected String getSniffSample(byte[] data) {
		if (data == null) {
			return "";
		}
		return new String(data, 0, Math.min(SNIFF_LENGTH, data.length), StandardCharsets.UTF_8);
	}

	/** Makes the attachments manager of the instance. */
	public abstract AttachmentPanel createAttachmentsManager(InstanceContext context);

	// ---- the calls of the host

	protected abstract Object doGetSteuerdomiziele(Object[] parameters);

	protected abstract Object doImportVbDataFromPreviousYear(Object[] parameters) throws Exception;

	protected abstract Object doImportDcDataFromPreviousYear(Object[] parameters) throws Exception;

	protected abstract Object doReimportDcDataFromPreviousYear(Object[] parameters) throws Exception;

	protected abstract Object doImportDcDataFromCurrentYear(Object[] parameters) throws Exception;

	protected abstract Object doReimportDcDataFromCurrentYear(Object[] parameters) throws Exception;

	/** Asks the user which values an import takes over; the answer as import options. */
	protected abstract PropertyBag requestImportOptions(ImportOptions importOptions);

	/**
	 * Carries out a call of the host by the name of its job (the do-method without "do", e.g.
	 * "importDcDataFromPreviousYear") with the parameters the job reads.
	 */
	public Object executeHostCommand(String command, Object[] parameters) throws Exception {
		switch (command) {
		case "getSteuerdomiziele":
			return doGetSteuerdomiziele(parameters);
		case "importVbDataFromPreviousYear":
			return doImportVbDataFromPreviousYear(parameters);
		case "importDcDataFromPreviousYear":
			return doImportDcDataFromPreviousYear(parameters);
		case "reimportDcDataFromPreviousYear":
			return doReimportDcDataFromPreviousYear(parameters);
		case "importDcDataFromCurrentYear":
			return doImportDcDataFromCurrentYear(parameters);
		case "reimportDcDataFromCurrentYear":
			return doReimportDcDataFromCurrentYear(parameters);
		default:
			throw new IllegalArgumentException("Unknown host command: " + command);
		}
	}

	// ---- the declaration

	/**
	 * At the start: the document the host was opened with is restored; without one a new
	 * declaration is made silently (the start page stays).
	 */
	protected void createRestoreOrImportTaxDeclaration() throws Exception {
		Object document = context.getTaxManager().callDocumentManager(GET_DOCUMENT, null);
		if (document instanceof byte[] && ((byte[]) document).length > 0) {
			TaxDeclaration declaration = TaxDeclaration.restore(context, (byte[]) document, false);
			if (declaration == null || declaration.getDeclaration() == null) {
				throw new Exception("failed to restore the tax declaration");
			}
			getMainModule().setTaxDeclaration(declaration);
		} else if (!getMainModule().createNewTaxDeclaration(AppContext.getInstance().isUnterjaehrig(), SteType.type_NP, false)) {
			throw new Exception("failed to create new tax declaration");
		}
	}

	/**
	 * Makes the declaration from a previous year's one: a header of the host gives the import
	 * options, the user is asked for them unless skipped, and the new declaration takes the
	 * stored values over.
	 */
	protected void createRestoreOrImportTaxDeclaration(byte[] data, ImportOptions options, ImportForm[] forms,
			boolean skipOptions) throws Exception {
		String sample = getSniffSample(data);
		if (sample.startsWith(PREVIOUS_YEAR_HEADER)) {
			options.readOptions(ForeignHeaderTools.decodePrevYearDCHeader(sample));
			int length = sample.startsWith(PREVIOUS_YEAR_HEADER + "2") ? ForeignHeaderTools.getPrevYearDCHeaderLength2()
					: ForeignHeaderTools.getPrevYearDCHeaderLength3();
			data = ByteArrayTools.copyRange(data, length, data.length);
		}
		if (!skipOptions) {
			options.readOptions(requestImportOptions(options));
		}
		TaxDeclaration previous = TaxDeclaration.restore(context, data, true);
		if (previous == null || previous.getDeclaration() == null) {
			throw new Exception("failed to create new tax declaration");
		}
		TaxDeclaration declaration = TaxDeclaration.deepCopy(previous);
		declaration.getDeclaration().loadFrom(previous.getDeclaration());
		declaration.getDeclaration().afterLoad(previous.getDeclaration());
		new SecuritiesRecordUpdater(declaration.getDeclaration(), KurslisteUI.LIST).sync(previous.getDeclaration());
		previous.dispose();
		declaration.getDeclaration().prepareImportOptions(options);
		for (java.util.Iterator<DocumentPart> parts = declaration.getDeclaration().partIterator(); parts.hasNext();) {
			DocumentPart part = parts.next();
			if (part instanceof AbstractTaxPage) {
				((AbstractTaxPage) part).importLegacyValues(options);
			}
		}
		declaration.getDeclaration().setModified(true);
		getMainModule().setTaxDeclaration(declaration);
	}

	/**
	 * A previous year's declaration imported anew in place of the reference (the current
	 * declaration, or null): the result keeps the reference's type.
	 */
	protected void handlePreviousYearImportDc(byte[] data, TaxDeclaration reference, ImportOptions options,
			ImportForm[] forms, boolean skipOptions) throws Exception {
		createRestoreOrImportTaxDeclaration(data, options, forms, skipOptions);
		if (reference != null && reference.getDeclaration() != null) {
			getMainModule().getTaxDeclaration().getDeclaration().setType(reference.getDeclaration().getType());
			reference.dispose();
		}
	}

	/** A declaration of this year taken over in place of the reference (or null). */
	protected void handleCurrentYearImportDc(byte[] data, TaxDeclaration reference, ImportOptions options,
			ImportForm[] forms, boolean skipOptions) throws Exception {
		TaxDeclaration declaration = TaxDeclaration.restore(context, data, false);
		if (declaration == null || declaration.getDeclaration() == null) {
			throw new Exception("failed to create new tax declaration");
		}
		declaration.getDeclaration().prepareImportOptions(options);
		declaration.getDeclaration().setModified(true);
		if (reference != null) {
			reference.dispose();
		}
		getMainModule().setTaxDeclaration(declaration);
	}

	/** Logs a failure of the start and shows it to the user once the window is up. */
	protected void reportProblemByOpening(final Exception e) {
		LOGGER.log(Level.SEVERE, "The declaration could not be opened.", e);
		EventQueue.invokeLater(new Runnable() {
			@Override
			public void run() {
				Dialogs.showError(null, e.getMessage(), e, true);
			}
		});
	}

	/** Closes the declaration: the window shows its start page. */
	protected void closeDocument() {
		StartWindow frame = getMainFrame();
		if (frame != null) {
			frame.showFrame();
			frame.showStartView();
		}
	}

	public void dispose() {
		context = null;
	}
}
