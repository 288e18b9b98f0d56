package unnamed;

import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * Paints a {@link DefaultButton} with the image of its state, stretched over the button with the
 * button's border insets kept, and its text and icon on top.
 */
class DefaultButtonUI extends BasicButtonUI {

	final DefaultButton button;

	DefaultButtonUI(DefaultButton button) {
		this.button = button;
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		Image image = stateImage(button.getModel());
		if (image != null && button.borderInsets != null) {
			ImagePainter.paintStretched(g, c, button.borderInsets, image);
		}
		Graphics g2 = g.create();
		TextRendering.applyHints(button.getFontSize(), button.getStyle(), g2);
		super.paint(g2, c);
		g2.dispose();
	}

	/**
	 * Disabled, then pressed, selected and rollover; a state without an image shows the default
	 * image.
	 */
	private Image stateImage(ButtonModel model) {
		Image image = null;
		if (!model.isEnabled()) {
			image = button.disabledImage;
		}
		else if (model.isPressed() && model.isArmed()) {
			image = button.pressedImage;
		}
		else if (model.isSelected()) {
			image = button.selectedImage;
		}
		else if (model.isRollover()) {
			image = button.rolloverImage;
		}
		return image != null ? image : button.defaultImage;
	}
}
