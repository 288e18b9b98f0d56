/*
 * Wraps one loaded form file. loadWithWriter builds the document: it reuses the directory and
 * file-name objects of an earlier document when the paths match case-insensitively, and it loads a
 * DocumentHandle. It then either hands the loaded data to a writer already open for that path or
 * writes the data back to the file itself. The handle supplies the name, the item count and the
 * record count, and setData always passes through it. clone shares the directory, file name and
 * handle but copies the data. The clone's sharesHandle flag makes its dispose leave those shared
 * objects alone and release only its own data.
 */
package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

public final class FormDocument extends ChangeNotifier {

    private static final Logger LOGGER = Logger.getLogger(FormDocument.class.getName());

    /**
     * The directory, fileName and loader objects can be shared with clones. Only a document whose
     * sharesHandle is false releases them.
     */
    private FormDirectory directory = null;
    private FormFileName fileName = null;
    private DocumentHandle loader = null;
    private FormData data = null;
    private int activeIndex = -1;
    private String title = "";
    private String description = "";

    private List<String> uuids;

    /**
     * Set only by clone. While true, dispose skips releasing the directory, file name and handle,
     * because the original document still uses them.
     */
    private boolean sharesHandle = false;

    @Override
    public Object clone() {
        FormDocument document = new FormDocument();

        document.setDirectory(getDirectory());
        document.setFileName(getFileName());
        // The handle must be set before setData, because setData calls through it. A clone without
        // a handle would throw NullPointerException on the next line.
        document.setLoader(getHandle());
        // The copy is passed into the shared handle, and the clone keeps whatever the handle then
        // returns as its form data.
        document.setData((FormData) getData().clone());
        document.setTitle(getTitle());
        document.setDescription(getDescription());
        document.setActiveIndex(getActiveIndex());
        document.sharesHandle = true;

        return document;
    }

    public DocumentHandle getHandle() {
        return loader;
    }

    private void setLoader(DocumentHandle loader) {
        this.loader = loader;
    }

    public FormData getData() {
        return data;
    }

    public void setData(FormData data) {
        // This needs a non-null handle. The stored data is what the handle reports after taking
        // the argument, not necessarily the argument object itself.
        this.loader.setData(data);
        this.data = this.loader.getFormData();
    }

    public FormDirectory getDirectory() {
        return directory;
    }

    private void setDirectory(FormDirectory directory) {
        this.directory = directory;
    }

    public FormFileName getFileName() {
        return fileName;
    }

    private void setFileName(FormFileName fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return this.loader.getFileName();
    }

    public static FormDocument load(File file, FormDocument t) {
        // No writer is given, so a successful load always ends in attachFile, which writes the
        // data back to the loaded file.
        return loadWithWriter(file, t, null);
    }

    public static FormDocument loadWithWriter(File file, FormDocument formDocument, FormWriter writer) {
        FormDocument document = new FormDocument();
        FormDirectory newDirectory = null;
        FormFileName newFileName = null;
        if (formDocument != null) {
            newDirectory = formDocument.getDirectory();
            newFileName = formDocument.getFileName();
        }
        String filePath = file.getAbsolutePath();
        String newDirectoryPath = FormDirectory.pathOf(filePath);
        // The previous document's directory object is kept when the paths differ only in case. For
        // example, a stored path "C:\Forms" and a derived path "c:\forms" match. A null previous
        // document, or a different path, creates a fresh object.
        if (newDirectory == null || !newDirectory.getPath().equalsIgnoreCase(newDirectoryPath)) {
            newDirectory = FormDirectory.forPath(newDirectoryPath);
        }
        document.setDirectory(newDirectory);

        String newFileNamePath = FormFileName.nameOf(filePath);
        // The same reuse rule as for the directory applies here, compared by file name without
        // regard to case.
        if (newFileName == null || !newFileName.getName().equalsIgnoreCase(newFileNamePath)) {
            newFileName = FormFileName.forName(newFileNamePath);
        }
        document.setFileName(newFileName);

        DocumentHandle dh = new DocumentHandle(document.getDirectory(), document.getFileName());
        // A failed load returns null, and the document built so far is not returned.
        if (dh.load(filePath)) {
            // The handle gets the document's file name only when it has none of its own, so a name
            // read from the file is kept.
            if (dh.hasFileName() == false) {
                dh.setFileName(document.getFileName());
            }
            document.setLoader(dh);
            document.setData(dh.getFormData());
            // The writer takes the data only if it is open for exactly this path; otherwise the
            // file is written directly. The cast requires the loaded data to be a FormContent.
            if (writer != null && writer.isOpenFor(filePath)) {
                writer.write((FormContent) dh.getFormData());
            } else {
                document.attachFile(file);
            }
            return document;
        }
        return null;
    }

    public int getItemCount() {
        // This is zero while no handle is set, for example on a document that has not been loaded.
        return (loader != null ? loader.getContent().getItemCount() : 0);
    }

    public int getActiveIndex() {
        return activeIndex;
    }

    public void setActiveIndex(int activeIndex) {
        this.activeIndex = activeIndex;
    }

    /** The name of a print job of the form: its title. */
    public String getJobName() {
        return getTitle();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Shared objects are released only by the document that owns them. Each field is set to
        // null after release, so a second dispose does not release anything twice.
        if (!this.sharesHandle && this.directory != null) {
            this.directory.release();
            this.directory = null;
        }

        if (!this.sharesHandle && this.fileName != null) {
            this.fileName.release();
            this.fileName = null;
        }

        // Data is released even for a clone, because clone gave it its own copy.
        if (this.data != null) {
            this.data.release();
            this.data = null;
        }

        if (!this.sharesHandle && this.loader != null) {
            this.loader.release();
            this.loader = null;
        }
    }

    void attachFile(File toAttachTo) {
        attachFileTo(toAttachTo, getData());
    }

    void attachFileTo(File toAttachTo, FormData formData) {
        // A null file is ignored. Otherwise a new writer for the file's absolute path is cleared
        // first and then given the data.
        if (toAttachTo != null) {
            FormWriter writer = new FormWriter(toAttachTo.getAbsolutePath());
            writer.clear();
            writer.write((FormContent) formData);
        }
    }

    public void generateUuids() {
        // This needs a handle. It creates one random UUID per record, and calling it again
        // replaces the list, so all ids change.
        this.uuids = new ArrayList<>();
        for (int i = 0; i < this.loader.getRecordCount(); i++) {
            this.uuids.add(UUID.randomUUID().toString());
        }
    }

    public String[] getUuids() {
        // Before generateUuids has run, this logs and returns an empty array. Afterwards it
        // returns a new array on each call.
        if (this.uuids == null) {
            LOGGER.info("debug");
            return new String[0];
        }
        return this.uuids.toArray(new String[0]);
    }

	/** The guids of the form's pages, made on first use. */
	public String[] getPageList() {
		// The ids are generated on first use only, so later calls return the same ids until
		// generateUuids is called again.
		if (uuids == null) {
			generateUuids();
		}
		return getUuids();
	}

	/** The handle the form's pages are rendered from. */
	public DocumentHandle getLocale() {
		return getHandle();
	}

	public DocumentHandle getPageCollection() {
		return getHandle();
	}

	public String getFormList() {
		return getName();
	}

	public String getId() {
		// A non-empty title wins. Otherwise the handle's file name is used, which requires a
		// loaded handle.
		return StringUtils.isNotEmpty(title) ? title : getName();
	}
}
