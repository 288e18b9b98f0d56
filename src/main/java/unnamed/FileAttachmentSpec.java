package unnamed;

/**
 * A category for the attachments that belong to one file of another category: its attachments
 * are stored under that category and carry the relation type to the file.
 */
public class FileAttachmentSpec implements AttachmentSpec {

	private final AttachmentSpec spec;
	private final String fileName;
	private final int relationType;

	public FileAttachmentSpec(AttachmentSpec spec, String fileName, int relationType) {
		this.spec = spec;
		this.fileName = fileName;
		this.relationType = relationType;
	}

	/** The category the file belongs to. */
	public AttachmentSpec getSpec() {
		return spec;
	}

	public String getFileName() {
		return fileName;
	}

	public int getRelationType() {
		return relationType;
	}

	@Override
	public String getId() {
		return spec.getId();
	}

	@Override
	public String getName() {
		return spec.getName();
	}

	@Override
	public String getDescription() {
		return spec.getDescription();
	}

	@Override
	public String getType() {
		return spec.getType();
	}

	@Override
	public int getKind() {
		return spec.getKind();
	}

	@Override
	public boolean isMultiSelect() {
		return spec.isMultiSelect();
	}
}
