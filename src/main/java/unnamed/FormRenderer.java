/*
 * Draws each page of a document into a RenderedPageBackground by walking the page's content
 * elements and accumulating the area they cover. render wraps the guids and saved-background map
 * in a BackgroundRegistry, then renderPages builds one BasePage per resource page and passes it to
 * renderPage, which reuses a saved background when one exists and otherwise paints paths, text and
 * images and saves the result. All painting goes through the background's single GraphicsState, so
 * render mode, paints and clip set for one element stay in effect for the next until overwritten.
 */
package unnamed;

import java.awt.Color;
import java.awt.Paint;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.Path2D;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class FormRenderer {
	/**
	 * Package-visible so BackgroundRegistry logs its lookup and save warnings through the same
	 * logger.
	 */
	static final Logger log = Logger.getLogger(FormRenderer.class.getName());

	/**
	 * The saved-background map is read and also written: backgrounds drawn here are put into it
	 * under their page guid, so passing the same map again lets later calls skip drawing. A null
	 * handle yields an empty list.
	 */
	public final List<BasePage> render(DocumentHandle handle, String[] guids, Map<String, RenderedPageBackground> savedBackgrounds)
	{
		List<BasePage> pages = new ArrayList<BasePage>();
		BackgroundRegistry backgroundRegistry = new BackgroundRegistry(guids, savedBackgrounds);

		renderPages(handle, pages, new DefaultImageFactory(), backgroundRegistry);
		return pages;
	}

	private void renderPages(DocumentHandle handle, List<BasePage> pages, ImageFactory imageFactory, BackgroundRegistry backgroundRegistry)
	{
		if (handle == null) return;

		FormData formData = handle.getFormData();
		// Every resource page needs a page location in the form data; the first page without one,
		// or a missing form, stops the whole render with an IllegalArgumentException rather than a
		// logged warning.
		for (int i = 0; i < handle.getResources().getPageCount(); i++) {
			if (formData == null || formData.getPageLocation(i) == null) {
				throw new IllegalArgumentException("Error: the form '" + (formData == null ? null : formData.getName())
						+ "', has more pages then you have prepared. Check the original pdf.");
			}

			PageLocation location = (PageLocation) formData.getPageLocation(i).clone();
			BasePage page = BasePage.create(handle, handle.getResources().getPage(i), location, i);
			// No cancel flag is passed, so isCancelled stays false and every element is visited;
			// hairline filtering is on.
			renderPage( null, page, i, imageFactory, true, backgroundRegistry);
			// Layout size is capped at the location size while the origin is kept, e.g. bounds 620
			// by 800 with a 612 by 792 location become 612 by 792.
			Rectangle2D bounds = page.getLayout().getBounds();
			Rectangle2D.Float newBounds = new Rectangle2D.Float((float) bounds.getX(), (float) bounds.getY(), Math.min((float) bounds.getWidth(),
					location.getWidth()), Math.min((float) bounds.getHeight(), location.getHeight()));

			page.getLayout().setBounds(newBounds);
			pages.add(page);
		}
	}

	/**
	 * Either installs the registry's saved background and returns at once, or draws the elements
	 * into the page's own background, derives the page's content bounds in settings, and hands the
	 * background to the registry. A null registry means nothing is looked up or saved.
	 */
	protected final BasePage renderPage(CancelFlag cancelFlag, BasePage page, int pageIndex, ImageFactory imageFactory, boolean useHairline, BackgroundRegistry backgroundRegistry)
	{
		DocumentHandle handle = page.getDocument();
		DocumentSettings settings = page.getSettings();

		if (backgroundRegistry != null) {
			RenderedPageBackground savedBackground = backgroundRegistry.getBackground(pageIndex);
			// A cache hit skips drawing and the bounds work below, so settings bounds are left as
			// they were.
			if (savedBackground != null) {
				page.setBackground(savedBackground);
				page.setDirty(false);
				return page;
			}
		}

		boolean hasEncoding = page.getInfo().hasEncoding();

		RenderedPageBackground background = page.getBackground();
		// The clip is cleared first so clipping left in the shared state does not limit this page.
		background.getGraphicsState().setClip((Area) null);

		// Bounds start as a 1 by 1 box at the page centre, e.g. (306, 396, 1, 1) for 612 by 792,
		// and grow by union; if no element adds bounds it stays 1 by 1, which the check after the
		// loop detects.
		settings.setBounds(new Rectangle2D.Float(settings.getWidth() / 2f, settings.getHeight() / 2f, 1, 1));

		// Cancellation only ends the element loop; the bounds adjustment and registry save after
		// it still run.
		for (int i = 0; i < settings.getElementCount() && !isCancelled(cancelFlag); i++) {
			ContentElement element = settings.getElement(i);

			Rectangle2D elementBounds = null;

			// Type codes: 1 path, 2 text, 3 image reference, 7 ignored, 8 clip reset; any other
			// code raises AssertionError.
			switch (element.getType()) {
				case 1:
					renderPath(handle, settings, background, (PathElement) element, useHairline, hasEncoding);
					// Clip paths add no bounds, since they paint nothing.
					if (!((PathElement) element).isClip()) {
						elementBounds = element.getBounds();
					}
					break;
				case 2:
					renderText(handle, settings, background, (TextElement) element, imageFactory);
					elementBounds = element.getBounds();
					break;
				case 3:
					ImageReference imageRef = (ImageReference) element;

					ImageElement imageElement = handle.getResources().getImage(imageRef);
					// An image reference the resources cannot resolve is skipped; image elements
					// leave elementBounds null, so they never add to the bounds.
					if (imageElement != null) {
						renderImage(handle, settings, background, imageElement, imageFactory);
					}
				case 7:
					break;
				case 8:
					background.getGraphicsState().setClip((Area) null);
					break;
				default:
					throw new AssertionError(element.getType());
			}

			// Null or empty element bounds leave the running union unchanged.
			if (elementBounds != null && !elementBounds.isEmpty()) {
				Rectangle2D.Float unionBounds = new Rectangle2D.Float();
				Rectangle2D.union(settings.getBounds(), elementBounds, unionBounds);
				settings.setBounds(unionBounds);
			}

		}

		Rectangle2D dimension = settings.getBounds();
		// A negative origin is moved to zero and the size shrunk by the overhang, e.g. x -10, y 5,
		// width 100, height 50 becomes 0, 5, 90, 50.
		if (dimension.getX() < 0 && dimension.getY() < 0) {
			settings.setBounds(new Rectangle2D.Float(0, 0, (float) (dimension.getWidth() + dimension.getX()),
					(float) (dimension.getHeight() + dimension.getY())));
		} else if (dimension.getX() < 0) {
			settings.setBounds(new Rectangle2D.Float(0, (float) dimension.getY(), (float) (dimension.getWidth() + dimension.getX()),
					(float) dimension.getHeight()));
		} else if (dimension.getY() < 0) {
			settings.setBounds(new Rectangle2D.Float((float) dimension.getX(), 0, (float) dimension.getWidth(),
					(float) (dimension.getHeight() + dimension.getY())));
		}

		// Checks the bounds read before clamping; a 1 by 1 box means no element contributed, so
		// the full page size is used instead.
		if (dimension.getWidth() == 1 && dimension.getHeight() == 1) {
			settings.setBounds(new Rectangle2D.Float(0, 0, settings.getWidth(), settings.getHeight()));
		}

		if (backgroundRegistry != null) {
			page.setDirty(false);
			// The background is filed under this page's guid with the form's name; a guid already
			// in the map is only logged by the registry.
			backgroundRegistry.saveBackground(pageIndex, page.getBackground(), handle.getFormData().getName());
		}

		return page;
	}

	private static void renderPath(DocumentHandle handle, DocumentSettings settings, RenderedPageBackground background, PathElement element,
								   boolean useHairline, boolean hasEncoding)
	{
		// Without an iterator nothing is drawn and the element's bounds are not updated.
		PathIterator iterator = element.getShape().getPathIterator();
		if (iterator == null) {
			return;
		}

		GraphicsState state = background.getGraphicsState();
		PathPainter painter = background.getPainter();

		AffineTransform ctm = null;
		GeneralPath path = new GeneralPath();
		// The element's winding rule is set before appending so the painted shape and any clip
		// Area follow it.
		path.setWindingRule(element.getWindingRule());
		path.append(iterator, false);

		PaintStyle paint = handle.getResources().getPaintStyle(element.getStyleId());

		// Clip paths skip painting entirely and only narrow the clip below.
		if (!element.isClip()) {
			if (useHairline) {
				{
					// A path whose rounded-up size reaches the rounded-down page size is taken as
					// a page-covering backdrop and dropped unless the page has an encoding;
					// returning here also leaves the element's bounds unset.
					if (coversSize(path, settings.getWidth(), settings.getHeight()) && !hasEncoding) {
						return;
					}

					// Gradient or texture fills (types 2 and 3) are drawn only as thin shapes,
					// repainted light gray on the object returned by paint.copy(); wider such
					// shapes are not drawn at all.
					if (paint.isFilled() && (paint.getFillType() == 2 || paint.getFillType() == 3)) {

						if (isHairline(path)) {
							paint = paint.copy();
							if (paint.isFilled()) {
								paint.setFillColor(Color.LIGHT_GRAY);
							}
						} else {
							return;
						}
					}
				}
			}

			// Render mode 3 is fill and stroke, 2 fill, 1 stroke; a style doing neither leaves the
			// previous element's mode in the shared state.
			if (paint.isFilled() &&  paint.isStroked()) {
				state.setRenderMode(3);
			} else if (paint.isFilled()) {
				state.setRenderMode(2);
			} else if (paint.isStroked()) {
				state.setRenderMode(1);
			}

			if (paint.isFilled()) {
				// Fill type 1 is a solid colour and 2 a gradient; type 3 is rejected, and any
				// other value keeps the previous fill paint.
				switch (paint.getFillType()) {
					case 1:
						state.setFillPaint(paint.getFillColor());
						break;

					case 2:
						Paint ncAxialPaint = paint.getFillGradient();
						state.setFillPaint(ncAxialPaint);
						break;

					case 3:
						throw new AssertionError("Texture Paint is not yet implemented");
				}
			}

			if (paint.isStroked()) {
				switch (paint.getStrokeType()) {
					case 1:
						state.setStrokePaint(paint.getStrokeColor());
						break;

					case 2:
						state.setStrokePaint(paint.getStrokeGradient());
						break;

					case 3:
						throw new AssertionError("Texture Paint is not yet implemented");
				}

				// Stroke geometry is set only for stroked styles; otherwise the last stroked
				// element's values remain.
				state.setCap(paint.getLineCap());
				state.setJoin(paint.getLineJoin());
				state.setLineWidth(paint.getLineWidth());
				state.setMiterLimit(paint.getMiterLimit());
			} else if (paint.isFilled()) {
				// a filled path without area is drawn as a thin line instead
				Rectangle2D bounds = path.getBounds2D();
				// Render mode 3 fills too, but an arealess path encloses nothing to fill, so the
				// 0.1-wide stroke in the fill colour is what shows.
				if (bounds.getHeight() == 0 || bounds.getWidth() == 0) {
					state.setRenderMode(3);
					state.setStrokePaint(paint.getFillColor());
					state.setLineWidth(0.1f);
				}
			}

			painter.drawPath(path, state);
		}

		if (element.isClip()) {
			// The new clip is the intersection with any existing clip, so successive clip paths
			// only shrink it until a type 8 element or the next renderPage clears it.
			state.intersectClip(new Area(path));
		}

		// Recorded for renderPage, which unions these bounds into the page's content area.
		element.setBounds(path.getBounds2D());

		ctm = null;
	}

	private static boolean coversSize(GeneralPath path, float width, float height)
	{
		// Rounding the path up and the page down lets near-fits count, e.g. a 611.2 by 791.5 path
		// on a 612.4 by 792.9 page gives 612 >= 612 and 792 >= 792, so true.
		Rectangle2D bounds = path.getBounds2D();
		double pathWidth = Math.ceil(bounds.getWidth());
		double pathHeight = Math.ceil(bounds.getHeight());

		return pathWidth >= Math.floor(width) && pathHeight >= Math.floor(height);
	}

	private static boolean isHairline(GeneralPath path)
	{
		// True when either side is at most 1.5 units, e.g. a 200 by 1.2 rectangle counts, 200 by 2
		// does not.
		Rectangle2D bounds = path.getBounds2D();
		double minLineWidth = 1.5;

		return bounds.getWidth() <= minLineWidth || bounds.getHeight() <= minLineWidth;
	}

	private static void renderText(DocumentHandle handle, DocumentSettings settings, RenderedPageBackground background, TextElement element,
								   ImageFactory imageFactory)
	{
		// Lays out the characters one by one from the element's start position, gathering ordinary
		// glyph outlines into one path painted once at the end, while Type3 glyphs are painted
		// immediately as images.
		Font2 font = handle.getResources().getFont(element.getFontId());
		String text = element.getText();

		AffineTransform textTM = element.getTextMatrix();

		GeneralPath textPath = null;
		// Holds units per em; used below as the divisor that brings glyph outlines into text
		// space.
		int fontType = font.getUnitsPerEm();

		GeneralPath path = new GeneralPath(Path2D.WIND_NON_ZERO);

		Point2D point = element.getPosition();

		for (int i = 0; i < text.length(); i++) {
			char letter = text.charAt(i);

			float glyphWidth = 0;
			// A character the font lacks draws nothing and advances by spacing alone, since
			// glyphWidth stays 0.
			if (font.hasGlyph(letter)) {
				Glyph glyph = font.getGlyph(letter);

				glyphWidth = glyph.getWidth();

				// A Type3 glyph carries an image; it is scaled into the device bounds of the glyph
				// outline and painted at once, not added to the path.
				if (glyph instanceof Type3Glyph) {
					Type3Glyph type3Glyph = (Type3Glyph) glyph;

					ImageElement hackImage = type3Glyph.getImage();

					RenderedPageBackground hackGlyphBackground = null;

					// Combined order: the text matrix applies first, then the settings transform,
					// then the page transform.
					AffineTransform ctm = settings.getTransform();
					ctm.preConcatenate(settings.getPageTransform());
					ctm.concatenate(textTM);

					// A matrix with a zero linear part and the pen as translation, once
					// pre-multiplied by ctm, has a translation equal to the pen position mapped
					// through ctm.
					AffineTransform textCTM = new AffineTransform(0, 0, 0, 0, point.getX(), point.getY());
					textCTM.preConcatenate(ctm);
					float transX = (float) textCTM.getTranslateX();
					float transY = (float) textCTM.getTranslateY();

					double[] matrix = new double[6];
					ctm.getMatrix(matrix);

					PathIterator it = glyph.getOutline().getPathIterator();
					GeneralPath shape = new GeneralPath();
					shape.append(it, false);

					// The outline gets ctm's linear part but is placed at the mapped pen position.
					shape.transform(new AffineTransform(matrix[0], matrix[1], matrix[2], matrix[3], transX,
							transY));
					Rectangle2D rect = shape.getBounds2D();

					int hackImageWidth = hackImage.getWidth();
					int hackImageHeight = hackImage.getHeight();
					// Scales the image's pixel grid onto the outline box, e.g. a 10 by 10 image in
					// a 20 by 30 box gets factors 2 and 3.
					double scaleWidth = rect.getWidth() / hackImageWidth;
					double scaleHeight = rect.getHeight() / hackImageHeight;
					AffineTransform hackTransform = new AffineTransform();
					hackTransform.translate(rect.getX(), rect.getY());
					hackTransform.scale(scaleWidth, scaleHeight);

					paintImage(hackTransform, background, hackImage, imageFactory, true);

				} else {
					AffineTransform ctm = settings.getTransform();
					ctm.preConcatenate(settings.getPageTransform());
					ctm.concatenate(textTM);

					AffineTransform textCTM = new AffineTransform(0, 0, 0, 0, point.getX(), point.getY());
					textCTM.preConcatenate(ctm);
					float transX = (float) textCTM.getTranslateX();
					float transY = (float) textCTM.getTranslateY();

					double[] matrix = new double[6];
					ctm.getMatrix(matrix);

					PathIterator iterator = glyph.getOutline().getPathIterator();

					if (iterator != null) {
						textPath = new GeneralPath();
						textPath.append(iterator, false);

						// The first two transforms together map (x, y) to (x, -y), e.g. y 100 with
						// 1000 units per em goes to 900 then -100; the third applies ctm and
						// divides by units per em.
						if (font.hasInvertedY()) {
							AffineTransform inverse = new AffineTransform(1.0f, 0.0f, 0.0f, -1.0f, 0.0f, fontType);
							textPath.transform(inverse);

							inverse = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -fontType);
							textPath.transform(inverse);

							inverse = new AffineTransform(matrix[0], matrix[1], matrix[2], matrix[3], transX,
									transY);
							inverse.scale(1 / (float) fontType, 1 / (float) fontType);

							textPath.transform(inverse);

							ctm = null;
						} else {
							// Outlines are shifted down by the baseline, normalised to 1000 units
							// per em, then placed by ctm scaled by 0.001, a net factor of one over
							// units per em; for 2048 units that is 1000/2048 then 0.001.
							float baseLine = font.getBaseline();

							// When the x scale is negative and matrix[1] is zero, the baseline is
							// recomputed from ascent, descent and units per em.
							if (matrix[0] < 0 && matrix[1] == 0) {
								baseLine = font.getAscent() - font.getUnitsPerEm() + font.getDescent();
							}

							AffineTransform inverse = new AffineTransform(1.0f, 0.0f, 0.0f, 1.0f, 0.0f, -baseLine);
							textPath.transform(inverse);

							inverse = new AffineTransform(1000.0f / (float) fontType, 0.0f, 0.0f, 1000.0f / (float) fontType, 0.0f, 0.0f);
							textPath.transform(inverse);

							// Absolute values keep the two entries that act on the outline's y
							// coordinate non-negative.
							inverse = new AffineTransform(matrix[0], matrix[1], Math.abs(matrix[2]),
									Math.abs(matrix[3]), transX, transY);
							inverse.scale(0.001f, 0.001f);

							textPath.transform(inverse);

							ctm = null;
						}

						if (textPath != null) {
							path.append(textPath, false);
							textPath = null;
						}
					}
				}
			}

			// Explicit glyph positions give the pen for the next character directly; otherwise x
			// advances by glyph width plus word spacing for a space or character spacing for
			// anything else, e.g. 100 + 5 + 0.5 = 105.5, with y unchanged.
			if (element.hasGlyphPositions()) {
				point = element.getGlyphPosition(i + 1);
			} else {
				float wordSpace = 0f;
				if (letter == ' ') {
					wordSpace = element.getWordSpacing();
				} else {
					wordSpace = element.getCharSpacing();
				}
				point = new Point2D.Float((float) (point.getX() + (glyphWidth + wordSpace)), (float) point.getY());
			}
		}

		// Type 3 fonts were drawn as images above, so the collected path is neither painted nor
		// used for bounds.
		if (font.getType() != 3) {
			GraphicsState state = background.getGraphicsState();
			PathPainter painter = background.getPainter();

			PaintStyle paint = handle.getResources().getPaintStyle(element.getStyleId());

			// Same mode and paint selection as renderPath, without hairline filtering and without
			// setting a miter limit.
			if (!element.isClip()) {
				if (paint.isFilled() && paint.isStroked()) {
					state.setRenderMode(3);
				} else if (paint.isFilled()) {
					state.setRenderMode(2);
				} else if (paint.isStroked()) {
					state.setRenderMode(1);
				}

				if (paint.isFilled()) {
					switch (paint.getFillType()) {
						case 1:
							state.setFillPaint(paint.getFillColor());
							break;

						case 2:
							Paint ncAxialPaint = paint.getFillGradient();
							state.setFillPaint(ncAxialPaint);

							break;

						case 3:
							throw new AssertionError("Texture Paint is not yet implemented");
					}
				}

				if (paint.isStroked()) {
					switch (paint.getStrokeType()) {
						case 1:
							state.setStrokePaint(paint.getStrokeColor());
							break;

						case 2:
							state.setStrokePaint(paint.getStrokeGradient());
							break;

						case 3:
							throw new AssertionError("Texture Paint is not yet implemented");
					}

					state.setCap(paint.getLineCap());
					state.setJoin(paint.getLineJoin());
					state.setLineWidth(paint.getLineWidth());
				}

				painter.drawPath(path, state);
			}

			if (element.isClip()) {

			}

			// The bounds of the transformed outlines feed renderPage's union.
			element.setBounds(path.getBounds2D());
			path = null;
		}
	}

	private static void renderImage(DocumentHandle handle, DocumentSettings settings, RenderedPageBackground background,
									ImageElement imageElement, ImageFactory imageFactory)
	{
		// Maps pixels onto a unit square by dividing by width and height, flips it vertically (y
		// becomes 1 - y), then applies the image's own transform and finally the page transform;
		// e.g. pixel (0, 0) goes to (0, 0), then (0, 1).
		int width = imageElement.getWidth();
		int height = imageElement.getHeight();
		AffineTransform transform = new AffineTransform(1 / (float) width, 0, 0, 1 / (float) height, 0, 0);

		AffineTransform adjust = new AffineTransform(1, 0, 0, -1, 0, 1);

		AffineTransform imageCTM = imageElement.getTransform();
		AffineTransform ctm = settings.getPageTransform();

		transform.preConcatenate(adjust);
		transform.preConcatenate(imageCTM);
		transform.preConcatenate(ctm);

		drawImage(transform, background, imageElement, imageFactory);
	}

	private static void drawImage(AffineTransform transform, RenderedPageBackground background, ImageElement imageElement,
								  ImageFactory imageFactory)
	{
		// Regular images keep the colour policy setting, unlike Type3 glyph images.
		paintImage(transform, background, imageElement, imageFactory, false);
	}

	private static void paintImage(AffineTransform transform, RenderedPageBackground background, ImageElement imageElement,
								   ImageFactory imageFactory, boolean fontImage)
	{
		// When the colour policy is enabled images are built as TYPE_USHORT_GRAY; font images
		// always skip that branch.
		boolean isSRGB = ColorPolicy.getInstance().isEnabled();
		if (fontImage) {
			isSRGB = false;
		}

		BufferedImage image = null;
		int width = imageElement.getWidth();
		int height = imageElement.getHeight();
		byte[] data = imageElement.getData();

		GraphicsState state = null;
		PathPainter painter = null;

		if (data != null) {
			int colour;
			int index = 0;
			// One packed int per pixel in row order, filled below and copied into the image by
			// setRGB.
			int[] rgb = new int[width * height];
			int pointer = 0;

			try {
				if (imageElement.isMask()) {
					if (isSRGB) {
						image = new BufferedImage(width, height, BufferedImage.TYPE_USHORT_GRAY);
					} else {
						image = imageFactory.createAlphaImage(width, height);
						// A null or TYPE_CUSTOM factory image is replaced by a plain TYPE_INT_ARGB
						// image.
						if (image == null || image.getType() == BufferedImage.TYPE_CUSTOM) {
							image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
						}
					}

					Color maskColour = Color.BLACK;
					// A failing mask-colour lookup falls back to black.
					try {
						maskColour = imageElement.getMaskColor();
					} catch (Exception ignored) {
					}

					for (int y = 0; y < height; y++) {
						for (int x = 0; x < width; x++) {
							// Mask data is read three bytes per pixel but only the first of each
							// triple counts: 0 gives alpha 0xFF (-1 << 24 is 0xFF000000) in the
							// mask colour, anything else alpha 0, fully transparent.
							if (data[index] == 0) {
								colour = -1;
							} else {
								colour = 0;
							}
							index += 3;
							rgb[pointer++] = (colour << 24) + (maskColour.getRed() << 16) + (maskColour.getGreen() << 8) + maskColour.getBlue();
						}
					}
				} else {
					if (isSRGB) {
						image = new BufferedImage(width, height, BufferedImage.TYPE_USHORT_GRAY);
					} else {
						image = imageFactory.createRgbImage(width, height);
						// A null or TYPE_CUSTOM factory image is replaced by a plain TYPE_INT_RGB
						// image.
						if (image == null || image.getType() == BufferedImage.TYPE_CUSTOM) {
							image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
						}
					}

					for (int y = 0; y < height; y++) {
						for (int x = 0; x < width; x++) {
							byte red = data[index++];
							byte green = data[index++];
							byte blue = data[index++];

							// Masking with 0xff undoes byte sign extension, e.g. byte -1 becomes
							// 255, before packing as 0xRRGGBB.
							rgb[pointer++] = (((int) red & 0xff) << 16) + (((int) green & 0xff) << 8) + ((int) blue & 0xff);
						}
					}
				}
			} catch (Throwable throwable) {
				// Any failure, such as data shorter than three bytes per pixel, is logged; an
				// image created before the failure is still drawn below.
				log.log(Level.WARNING, "unexpected", throwable);
			}

			if (image != null) {
				state = background.getGraphicsState();
				painter = background.getPainter();

				image.setRGB(0, 0, width, height, rgb, 0, width);
				rgb = null;
				// The transform is set only for this draw and cleared afterwards so later path
				// painting on the shared state is not moved by it.
				state.setTransform(transform);
				painter.drawImage(image, state);
				state.setTransform((AffineTransform) null);
			}

			data = null;
			image = null;
			state = null;
		} else {
			log.log(Level.WARNING, "failed to get image data");
		}
	}

	protected final boolean isCancelled(CancelFlag cancelFlag)
	{
		// A null flag means not cancelled.
		return cancelFlag != null && cancelFlag.isCancelled();
	}
}
