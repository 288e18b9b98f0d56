package unnamed;

import java.awt.image.BufferedImage;

/**
 * A photo of the declaration (a scanned receipt), printed where its field is.
 */
public class PhotoValue extends ComboBoxField {

	private BufferedImage image;

	public PhotoValue(String name) {
		super(name);
	}

	public BufferedImage getImage() {
		return image;
	}

	public void setImage(BufferedImage image) {
		this.image = image;
		setValue(image == null ? null : getName());
	}

}
