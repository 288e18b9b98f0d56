/*
 * Swing component that draws one page of a Pageable as a preview. It paints a paper outline, with
 * a blurred shadow when the plain preview setting is off, then lets the page's Printable draw over
 * it. Everything is drawn at the current scale. Page changes and zoom resize the component around
 * its centre, and the enclosing container keeps it at its preferred size.
 */
package unnamed;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

@SuppressWarnings("serial")
class PrintPreviewPanel extends JComponent {
	private static final Logger logger = Logger.getLogger(PrintPreviewPanel.class.getName());
	private static final Color backgroundColor = Color.GRAY;
	private Pageable pageable;
	
	private int pageIndex = 0;
	/**
	 * A scale of 0 means the page has not yet been fitted to its parent; fitToParent computes a
	 * scale only while this value is 0.
	 */
	private double scale = 0;
	
	public PrintPreviewPanel(Pageable pageable) {
		this.pageable = pageable;
		if (AppConfig.getInstance().isPanningPreview()) {
		}
		new PanningMouseListener(this);
	}
	
	/**
	 * This also drops the pageable. Later paints then throw a NullPointerException, which
	 * paintPreview catches.
	 */
	public void detachListeners() {
		MouseListener mla[] = getMouseListeners();
		for (int i = 0; i < mla.length; i++) {
			removeMouseListener(mla[i]);
		}
		MouseMotionListener mmla[] = getMouseMotionListeners();
		for (int i = 0; i < mmla.length; i++) {
			removeMouseMotionListener(mmla[i]);
		}
		this.pageable = null;
	}
	
	/**
	 * The non-plain path insets the paper 3 px and draws its shadow 7 px in, so the shadow shows
	 * past the paper's bottom and right edges.
	 */
	protected void paintPage(Graphics g, PageFormat pf) {
		if (AppConfig.getInstance().isPlainPreview()) {
			//There is no shadow under the paper
			g.setColor(Color.white);
			g.fillRect(0, 0, ((int) pf.getWidth()), ((int) pf.getHeight()));
			g.setColor(Color.black);
			g.drawRect(0, 0, (int) pf.getWidth() - 1, (int) pf.getHeight() - 1);
		} else {
			//There is a shadow under the paper
			int w = (int) pf.getWidth();
			int h = (int) pf.getHeight();
			Graphics g2 = g.create();
			paintShadow(g2, new Rectangle2D.Double(7, 7, pf.getWidth() - 13, pf.getHeight() - 13));

			g2.setColor(Color.white);
			g2.fillRect(3, 3, w - 7, h - 7);
			g2.setColor(Color.BLACK);
			g2.drawRect(3, 3, w - 7, h - 7);
			g2.dispose();
		}
	}

	/**
	 * The work image is the shape's bounds plus the shadow size and padding. For example, a width
	 * of 600 gives 615, and after the two translations the shape sits (615-600)/2 = 7 px in from
	 * each side, so the blur has room to spread.
	 */
	private void paintShadow(Graphics g, Shape shape) {
		int pad = 10;
		int size = 5;
		int iw = shape.getBounds().width + size + pad;
		int ih = shape.getBounds().height + size + pad;

		Graphics2D g2 = (Graphics2D) g;
		//Create translucent images we can blur
		GraphicsConfiguration gc = g2.getDeviceConfiguration();
		BufferedImage image = gc.createCompatibleImage(iw, ih, Transparency.TRANSLUCENT);
		BufferedImage dst = gc.createCompatibleImage(iw, ih, Transparency.TRANSLUCENT);

		Graphics2D imageG2 = image.createGraphics();

		//Set the clear rect to fill the size of image to ensure clear results
		imageG2.setComposite(AlphaComposite.Clear);
		imageG2.fillRect(0, 0, iw, ih);

		imageG2.setComposite(AlphaComposite.Src);
		imageG2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

		imageG2.setStroke(new BasicStroke(3));

		//Draw the shape we want to blur
		imageG2.setPaint(Color.BLACK);
		//Ensure we draw our shape so it is centered in our image with room to spare
		imageG2.translate(-shape.getBounds().x, -shape.getBounds().y);
		imageG2.translate((iw - shape.getBounds().width) / 2, (ih - shape.getBounds().height) / 2);
		imageG2.draw(shape);

		//Blur the image
		final int SIZE = 7;

		// This is a 7x7 kernel with the same weight in every cell, so the blur is a box blur.
		// EDGE_ZERO_FILL sets the output's edge pixels to zero.
		float[] blurKernel = new float[SIZE * SIZE];
		float blurFactor = 0.011235955f;
		for (int i = 0; i < blurKernel.length; i += 1) {
			blurKernel[i] = blurFactor;
		}

		Kernel blur = new Kernel(SIZE, SIZE, blurKernel);
		ConvolveOp cop = new ConvolveOp(blur, ConvolveOp.EDGE_ZERO_FILL, null);
		cop.filter(image, dst);

		imageG2.dispose();

		//Draw the resultant image so it is under the given shape
		//translated so the component is centered under the shape
		g2.drawImage(dst, shape.getBounds().y - size, shape.getBounds().x - size, null);

	}

	@Override
	public void paintComponent(final Graphics g) {
		if (SwingUtilities.isEventDispatchThread()) {
			paintPreview(g);
		} else {
			//not executed in Event Dispatch Thread, so use invokeLater
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					paintPreview(g);
				}
			});
		}

	}

	/**
	 * The scale is set on the copy before the paper and the page are drawn, so both work in page
	 * units and are enlarged together.
	 */
	private void paintPreview(final Graphics g) {
			try {
				Dimension dim = getSize();
				final PageFormat pageFormat = pageable.getPageFormat(pageIndex);
				final Printable printable = pageable.getPrintable(pageIndex);

				final Graphics2D g2 = (Graphics2D) g.create();
				if (AppConfig.getInstance().isPlainPreview()) {
					g2.setColor(backgroundColor);
					g2.fillRect(6, 6, dim.width - 6, dim.height - 6);
				}
				g2.scale(scale, scale);
				paintPage(g2, pageFormat);
				printable.print(g2, pageFormat, pageIndex);
				g2.dispose();
			} catch (PrinterException e) {
				logger.log(Level.WARNING, "Unexpected.", e);
			} catch (IndexOutOfBoundsException e) {
				logger.log(Level.WARNING, "Unexpected.", e);
			} catch (NullPointerException ex) {
				// A NullPointerException here, such as one after detachListeners has cleared the
				// pageable, only invalidates the component and is not logged.
				this.invalidate();
			}

	}

	public boolean goToPage(int index) {
		return setPageIndex(index);
	}

	public boolean movePage(int diff) {
		return turnPage(diff);
	}

	public int getLastPage() {
		return getLastPageIndex();
	}

	public void changeZoom(double value) {
		zoom(value);
	}

	/** Fits the page shown to the window it opens in. */
	public void loadCurrentPage() {
		fitToParent();
	}

	public void paintCurrentPage() {
		repaint();
	}

	public boolean turnPage(int diff) {
		return setPageIndex(pageIndex + diff);
	}

	public int getLastPageIndex() {
		return pageable.getNumberOfPages() - 1;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	/**
	 * Indexes outside 0 to the last page return false and leave the page unchanged. With 3 pages,
	 * only 0, 1 and 2 are accepted.
	 */
	public boolean setPageIndex(int newIndex) {
		if (newIndex < 0)
			return false;

		if (newIndex > getLastPageIndex())
			return false;

		try {
			pageIndex = newIndex;
			updateSize();
			repaint();
		} catch (IndexOutOfBoundsException e) {
		}

		return true;
	}

	public void zoom(double value) {
		// Zoom adds a step to the scale with a floor of 0.1. For example, a scale of 0.15 with a
		// step of -0.1 becomes 0.1, not 0.05.
		scale = Math.max(0.1, scale + value);
		updateSize();

		centerInParent();
	}


	public void updateSize() {
		Rectangle oldBounds = getBounds();

		PageFormat pageFormat = pageable.getPageFormat(pageIndex);
		// The size is the scaled page plus 6 px for the shadow margin. Shifting the bounds by half
		// the change keeps the centre in place. For example, a width growing from 400 to 606 moves
		// x left by 103.
		int owidth = (int) (pageFormat.getWidth() * scale) + 6;
		int oheight = (int) (pageFormat.getHeight() * scale) + 6;

		int widthChange = owidth - oldBounds.width;
		int heightChange = oheight - oldBounds.height;
		setPreferredSize(new Dimension(owidth, oheight));
		setBounds(oldBounds.x - widthChange / 2, oldBounds.y - heightChange / 2, owidth, oheight);
		revalidate();
	}

	public void centerInParent() {
		Dimension pSize = getParent().getSize();
		Dimension mySize = getSize();

		setLocation(pSize.width / 2 - mySize.width / 2, pSize.height / 2 - mySize.height / 2);
	}

	public void fitToParent() {
		if (scale != 0) {
			return;
		}
		Dimension pSize = getParent().getSize();
		// The page's long side is fitted to 90% of the parent's shorter side. A parent of 800x600
		// and a portrait page 842 high give 540/842 ≈ 0.64.
		double factor = Math.min(pSize.width, pSize.height) * 0.9;

		PageFormat pageFormat = pageable.getPageFormat(pageIndex);
		if (pageFormat.getOrientation() == PageFormat.PORTRAIT) {
			scale = factor / pageFormat.getHeight();
		} else {
			scale = factor / pageFormat.getWidth();
		}
		updateSize();
	}

	@Override
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}

	@Override
	public Dimension getMaximumSize() {
		return getPreferredSize();
	}
}
