package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * A form page's vector content rendered into its background and painted into an image.
 */
class FormRendererTest {

	private static PathElement rect(float x, float y, float w, float h, int styleId, boolean clip) {
		return new PathElement(new PathShape(new Rectangle2D.Float(x, y, w, h)), Path2D.WIND_NON_ZERO, styleId, clip);
	}

	private static PaintStyle fill(Color color) {
		return new PaintStyle(1, color, null, 0, null, null, 0, 0, 1f, 10f);
	}

	/** One 100 x 100 page with the elements. */
	private static DocumentHandle handle(List<ContentElement> elements, List<PaintStyle> styles) {
		DocumentSettings settings = new DocumentSettings(100, 100, new AffineTransform(), new AffineTransform(), elements,
				false);
		final DocumentResources resources = new DocumentResources(Collections.singletonList(settings), styles,
				Collections.<Font2> emptyList(), Collections.<ImageElement> emptyList());
		final PageLocation location = new PageLocation("p1");
		location.setSize(75, 100);
		DocumentHandle handle = new DocumentHandle(null, null);
		handle.setData(new FormData() {
			@Override
			public DocumentResources getResources() {
				return resources;
			}

			@Override
			public PageLocation getPageLocation(int index) {
				return index == 0 ? location : null;
			}
		});
		return handle;
	}

	@Test
	void rendersClippedContentAndReusesSavedBackground() {
		Map<String, RenderedPageBackground> saved = new HashMap<String, RenderedPageBackground>();
		// a clip to the left half, a red square, a clip reset, a blue square
		DocumentHandle handle = handle(Arrays.asList(rect(0, 0, 50, 100, 0, true), rect(10, 10, 80, 80, 0, false),
				new ContentElement(8), rect(60, 60, 20, 20, 1, false)), Arrays.asList(fill(Color.RED), fill(Color.BLUE)));
		BasePage page = new FormRenderer().render(handle, new String[] { "g1" }, saved).get(0);

		// content bounds (10,10 80x80; the clip path does not count), cut to the location's width
		assertEquals(new Rectangle2D.Float(10, 10, 75, 80), page.getLayout().getBounds());
		assertSame(page.getBackground(), saved.get("g1"));

		BufferedImage image = paint(page);
		assertEquals(Color.RED.getRGB(), image.getRGB(20, 30));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(70, 30));
		assertEquals(Color.BLUE.getRGB(), image.getRGB(70, 70));

		assertSame(saved.get("g1"), new FormRenderer().render(handle, new String[] { "g1" }, saved).get(0).getBackground());
	}

	/**
	 * For the screen a path as large as the page is left out, and a gradient fill is kept only on
	 * a hairline, in light grey; the shared style keeps its gradient.
	 */
	@Test
	void hairlineModeSkipsPageFrameAndGreysGradientLines() {
		PaintStyle gradient = new PaintStyle(2, null, new PaintStyle.Gradient(new Point2D.Float(0, 0), Color.RED,
				new Point2D.Float(100, 0), Color.BLUE), 0, null, null, 0, 0, 1f, 10f);
		DocumentHandle handle = handle(Arrays.asList(rect(0, 0, 100, 100, 0, false), rect(10, 10, 80, 30, 1, false),
				rect(10, 50, 80, 1.5f, 1, false)), Arrays.asList(fill(Color.BLACK), gradient));
		BufferedImage image = paint(new FormRenderer().render(handle, new String[] { "g1" },
				new HashMap<String, RenderedPageBackground>()).get(0));

		assertEquals(Color.WHITE.getRGB(), image.getRGB(5, 5));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(50, 20));
		assertEquals(Color.LIGHT_GRAY.getRGB(), image.getRGB(50, 50));
		assertEquals(2, gradient.getFillType());
	}

	private static BufferedImage paint(BasePage page) {
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 100, 100);
		new ContentPainter(page).paint(g);
		g.dispose();
		return image;
	}
}
