package unnamed;

import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolSettings;
import com.beltavia.app.tool.WorkbenchHelper;
import com.beltavia.dm.core.ByteArrayDocumentData;
import com.beltavia.dm.model.IDocumentListener;
import com.beltavia.dm.model.IPropertyBag;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Contains the complete tax declaration location/data.
 *
 */
public class TaxDeclaration {
	private static final Logger LOGGER = Logger.getLogger(TaxDeclaration.class.getName());

	/**
	 * Written as the first long of every stored payload. readVerifiedStream rejects any other
	 * value, so changing it makes earlier stored data unreadable.
	 */
	private static long FORMAT_VERSION = 0x1001L;
	
	/** the lable of the document. */
	private String title;
	
	/** the document currently open */
	private Document2 declaration;
	
	/** the anexes tree model. */
	private DefaultOutlineModel annexes;
	
	/** the appendices. */
	private AppendixList appendix;
	
	/** the tool settings. */
	private com.beltavia.app.tool.ToolSettings toolSettings;

	/**
	 * Private constructor required.
	 */
	private TaxDeclaration() {
	}
	
	public String getTitle() {
		return title;
	}
	
	public Document2 getDeclaration() {
		return declaration;
	}
	
	public DefaultOutlineModel getAnnexes() {
		return annexes;
	}
	
	public void setAnnexes(DefaultOutlineModel annexes) {
		this.annexes = annexes;
	}
	
	public AppendixList getAppendix() {
		return appendix;
	}
	
	public void setAppendix(AppendixList appendix) {
		this.appendix = appendix;
	}
	
	public ToolSettings getToolSettings() {
		return toolSettings;
	}
	
	public static TaxDeclaration create(InstanceContext instanceContext, boolean singleDeclaration, SteType steType) {
		return create(instanceContext, singleDeclaration, steType, false);
	}
	
	public static TaxDeclaration create(InstanceContext instanceContext, boolean singleDeclaration, SteType steType, boolean oldTaxData) {
		TaxDeclaration result = new TaxDeclaration();
		// The declaration must exist before the title is read from it. The other parts start
		// empty.
		result.declaration = TaxDataFactory.createAndLoad(singleDeclaration, steType, oldTaxData, instanceContext);		
		
		result.annexes = new DefaultOutlineModel();
		result.appendix = new AppendixList();
		result.toolSettings = new ToolSettings();
		
		result.title = result.declaration.getDocumentTitle();
		return result;
	}
	
	public static TaxDeclaration shallowCopy(TaxDeclaration doc) {
		if(doc == null) {
			return null;
		}
		
		TaxDeclaration result = new TaxDeclaration();

		// Only the declaration is carried over. Annexes, appendices and tool settings start empty
		// in the copy.
		result.declaration = doc.getDeclaration().shallowCopy();
		result.annexes = new DefaultOutlineModel();
		result.appendix = new AppendixList();
		result.toolSettings = new ToolSettings();
		
		// initAsCopy runs before the title is read, so the title reflects the copied state.
		result.declaration.initAsCopy();
		result.title = result.declaration.getDocumentTitle();
		return result;
	}
	
	public static TaxDeclaration deepCopy(TaxDeclaration doc) {
		if(doc == null) {
			return null;
		}
		
		TaxDeclaration result = new TaxDeclaration();

		// All four parts are copied, unlike shallowCopy.
		result.declaration = doc.getDeclaration().deepCopy();
		result.annexes = new DefaultOutlineModel(doc.getAnnexes());
		result.appendix = new AppendixList(doc.getAppendix());
		result.toolSettings = new ToolSettings(doc.getToolSettings());

		result.declaration.initAsCopy();
		// resetCopyState runs after initAsCopy, so the copy does not keep the state that
		// initAsCopy marks.
		result.declaration.resetCopyState();
		
		result.title = result.declaration.getDocumentTitle();

		return result;
	}
	
	/**
	 * The given objects are stored as they are, without copying. The doc must be non-null because
	 * the title is taken from it. Tool settings always start empty.
	 */
	public static TaxDeclaration fromParts(Document2 doc, DefaultOutlineModel annex, AppendixList appendix) {
		TaxDeclaration result = new TaxDeclaration();
		
		result.declaration = doc;
		result.annexes = annex;
		result.appendix = appendix;
		result.toolSettings = new ToolSettings();
		result.title = result.declaration.getDocumentTitle();

		return result;
	}
	
	/** Writes the tax declaration to the stream */
	private boolean store(OutputStream os) {
		try {
			// The content is first built in memory, so os receives nothing if writeContent throws.
			// Returns false on any IOException.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream stream = new DataOutputStream(baos);

			writeContent(stream);

			stream.close();
			stream = null;

			StreamUtils.copy(new ByteArrayInputStream(baos.toByteArray()), os);

			baos.close();
			baos = null;

			os.flush();
			return true;
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "IOException in TaxDeclaration.store().", e);
		}

		return false;
	}
	
	/** Restores the complete tax declaration from the supplied stream */
	public static TaxDeclaration restore(InstanceContext instanceContext, byte[] buffer, boolean forImport) {
		// cloneBase defaults to the application's unterjaehrig flag and situationT defaults to
		// false.
		return restore(instanceContext, buffer, forImport, AppContext.getInstance().isUnterjaehrig(), false);
	}
	
	/** Restores the complete tax declaration from the supplied stream */
	public static TaxDeclaration restore(InstanceContext instanceContext, byte[] buffer, boolean forImport, boolean cloneBase, boolean situationT) {
		long preDeserialize = System.currentTimeMillis();
		
		ByteArrayInputStream stream = new ByteArrayInputStream(buffer);
		
		if (FileHeader.hasHeader(stream)) {
			FileHeader.skip(stream);
		}
		
		TaxDeclaration result = restoreFromStream(instanceContext, stream, forImport, cloneBase, situationT);
		
		long postDeserialize = System.currentTimeMillis();
		LOGGER.info("Deserialization time: " + FormFields.toSeconds(postDeserialize - preDeserialize) + " seconds");
		
		return result;
	}
	
	/** Restores the complete tax declaration from the supplied stream */
	private static TaxDeclaration restoreFromStream(InstanceContext instanceContext, InputStream phis, boolean forImport, boolean cloneBase, boolean situationT) {
		try {
			BufferedInputStream bis = new BufferedInputStream(phis);
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			StreamUtils.copy(bis, baos);
			
			byte []data = baos.toByteArray();
			
			//Create a tax data just to determine the situation in the next step
			Document2 result = TaxDataFactory.createTaxData(cloneBase, instanceContext);
			
			//Sniff situationT
			boolean isT = cloneBase ? true : Document2.sniffUnterjaehrig(result, readVerifiedStream(data));
	
			@SuppressWarnings("resource")
			DataInputStream dis = readVerifiedStream(data);
			
			TaxDeclaration taxDocument = new TaxDeclaration();
			taxDocument.readContent(isT, instanceContext, dis, forImport, situationT);
			
			dis.close();
			result = null;
			
			baos.close();
			baos = null;
			return taxDocument;
		} catch (IOException e) {
			LOGGER.log(Level.SEVERE, "IOException in TaxDeclaration.restore().", e);
		}
		
		return null;
	}
	
	/** Writes content to into a tax declaration document. */
	private void writeContent(DataOutputStream os) throws IOException {
		// Stored layout: an int payload length, then a payload of version long, declaration,
		// annexes, appendices and tool settings. readContent must read in this same order.
		ByteArrayOutputStream bao = new ByteArrayOutputStream();
		DataOutputStream dos = new DataOutputStream(bao);
				
		dos.writeLong(FORMAT_VERSION);
		
		this.declaration.write(dos);
		this.annexes.writeTo(dos);
		this.appendix.writeTo(dos);
		this.toolSettings.writeTo(dos);
		
		dos.flush();
		dos.close();
		dos = null;
				
		byte [] data = bao.toByteArray();
		os.writeInt(data.length);
		os.write(data);
		os.flush();
	}	
	
	/** Reads content from the tax declaration document. */
	@SuppressWarnings("resource")
	private void readContent(boolean isNoMonthlyInstance, InstanceContext instanceContext,  DataInputStream is, boolean cloneBase, boolean situationT) throws Error, IOException {		
		// The parts are read in exactly the order writeContent writes them. The stream is closed
		// whether or not reading succeeds.
		try {
			//Read steuerdaten
			this.declaration = TaxDataFactory.createTaxData(isNoMonthlyInstance, instanceContext);
			this.declaration.setCloneBase(cloneBase);
			this.declaration.setSituationT(situationT);
			this.declaration.read(is);
			
			//Read annexes
			this.annexes = new DefaultOutlineModel();
			this.annexes.readFrom(is);
			
			//Read appendices
			this.appendix = new AppendixList();
			this.appendix.readFrom(is);

			//Read tool settings
			this.toolSettings = new ToolSettings();
			this.toolSettings.readFrom(is);
			
			this.title = this.declaration.getDocumentTitle();

		} catch (IOException e) {
			is.close();
			throw e;
		}
		is.close();
		is = null;
	}
	
	// Validate and return data stream of the given stream
	private static DataInputStream readVerifiedStream(byte []data) throws IOException {
		@SuppressWarnings("resource")
		DataInputStream dis = new DataInputStream(new ByteArrayInputStream(data));

		// Read data size
		int size = dis.readInt();
		// The length prefix must be non-negative and no larger than the bytes left. For example, a
		// prefix of 100 with only 50 bytes remaining is rejected.
		if (size < 0 || size > dis.available()) {
			throw new IOException("Invalid data size: " + size);
		}
		byte[] buffer = new byte[size];
		
		// Read data
		@SuppressWarnings("unused")
		int bytes = dis.read(buffer);
		
		dis = new DataInputStream(new ByteArrayInputStream(buffer));
		
		try {
			// A version mismatch throws an Error, which the IOException handler in
			// restoreFromStream does not catch. A payload too short to hold the version throws
			// an IOException after a warning.
			if(dis.readLong() != FORMAT_VERSION) {
				throw new Error("Wrong data file.");
			}
		} catch (IOException ex) {			
			LOGGER.log(Level.WARNING, "Wrong tax decalaration data.", ex);
			throw ex;
		}
				
		return dis;
	}
	
	/**
	 * Performs conversion of this tax declaration to byte array.
	 * 
	 * @return byte array containing binary representation of the declaration.
	 */
	public byte[] toBytes() {
		//write the file header first
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		// The header holds product code, version and tax year. restore skips it when present.
		// Returns null if storing fails.
		FileHeader mFileHeader = new FileHeader(AppContext.getInstance().getProductCode(), AppContext.getInstance().getVersion(), String.valueOf(AppContext.getInstance().getTaxYear()));
		mFileHeader.write(baos);

		if(store(baos)) {
			return baos.toByteArray();
		}
		
		return null;
	}
	
	/**
	 * In file-based mode this gives, for example, "(READ_ONLY) name.ext - Product". Otherwise it
	 * is only the product name.
	 */
	public String getWindowTitle() {
		StringBuffer title = new StringBuffer();

		if (AppContext.getInstance().isFileBased()) {
			if(AppConfig.isReadOnly()){
				title.append("(READ_ONLY) ");
			}
			//Append filename
			if (getDeclaration() != null) {
				String fileName = getDeclaration().getFileName();
				if (StringUtils.isNotEmpty(fileName)) {
					title.append(fileName).append(" - ");
				}
			}
		}
		//Append product name
		title.append(WorkbenchHelper.getContext().getProductName());
		return title.toString();
	}

	/**
	 * Produces the tax declaration data/properties record.
	 * @param dch the data change handle
	 * @return the resulting data/properties record.
	 */
	public ByteArrayDocumentData toDocumentData(IDocumentListener dch) throws Exception {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		if(store(baos)) {
			// Properties are filled only after a successful store. Returns null when storing
			// fails.
			IPropertyBag pb = dch.getDocumentProperties();
			getDeclaration().fillProperties(pb);
			return new ByteArrayDocumentData(baos.toByteArray(), pb);
		}
		LOGGER.log(Level.WARNING, "failed to save document data");
		return null;
	}
	
	/**
	 * What an import hands back to the document manager that asked for it: the imported
	 * declaration as that manager keeps documents (its data and properties).
	 */
	public Object createImportResult(IDocumentListener resultFormat) throws Exception {
		return toDocumentData(resultFormat);
	}

	/**
	 * Saves the tax declaration to the point of origin.
	 * 
	 * @param dch the data change handler.
	 */
	public void saveDocument(IDocumentListener dch) throws Throwable {
		// If saving the document fails, the tax manager step is skipped and the failure goes to the caller.
		try {
			ByteArrayDocumentData data = toDocumentData(dch);
			if (data == null) {
				throw new IOException("document data could not be stored");
			}
			dch.saveDocument(data);
		} catch (Throwable t) {
			LOGGER.log(Level.WARNING, "failed to save document data & properties", t);
			throw t;
		}
		try {
			getDeclaration().saveToTaxManager(dch);
		} catch (Throwable t) {
			LOGGER.log(Level.WARNING, "saveToTaxManagerHook failed", t);
		}
	}

	/**
	 * Causes the tax declaration model and all its parts to dispose itself.
	 */
	public void dispose() {
		// Only the declaration gets disposed. The other parts are just dropped, and all getters
		// return null afterwards.
		if(this.declaration != null) {
			AdminForm admin = this.declaration.getAdminForm();
			if (admin != null) {
				admin.disposeResources();
			}
			this.declaration.dispose();
			this.declaration = null;
		}
		this.annexes = null;
		this.appendix = null;
		this.toolSettings = null;
	}
}
