package unnamed;

/**
 * Draws an image of the document resources at this step of the page content.
 */
public class ImageReference extends ContentElement {
	private static final long serialVersionUID = 1L;

	private final int imageId;

	/** @param imageId the index of the image in the document resources */
	public ImageReference(int imageId)
	{
		super(3);
		this.imageId = imageId;
	}

	public int getImageId()
	{
		return imageId;
	}
}
