package unnamed;

import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Transparency;
import java.awt.image.BufferedImage;

/**
 * Creates the page images of the form view in the format of the screen that shows the owner frame,
 * so that they paint without conversion.
 */
public class ProgressDialog implements ImageFactory {

	private Frame owner;

	public ProgressDialog(Frame owner) {
		this.owner = owner;
	}

	/** Null (the caller then takes a standard type) when there is no owner frame any longer. */
	@Override
	public BufferedImage createAlphaImage(int width, int height) {
		GraphicsConfiguration gc = getConfiguration();
		return gc == null ? null : gc.createCompatibleImage(width, height, Transparency.TRANSLUCENT);
	}

	@Override
	public BufferedImage createRgbImage(int width, int height) {
		GraphicsConfiguration gc = getConfiguration();
		return gc == null ? null : gc.createCompatibleImage(width, height, Transparency.OPAQUE);
	}

	private GraphicsConfiguration getConfiguration() {
		return owner == null ? null : owner.getGraphicsConfiguration();
	}

	public void dispose() {
		owner = null;
	}
}
