package unnamed;

import javax.swing.JLabel;

/**
 * The place of an image field on a form page; it shows the image once one is set as its icon.
 */
public class ImageControl extends JLabel {
	private static final long serialVersionUID = 1L;

	public ImageControl(ImageField field) {
		setName(field.getName());
	}
}
