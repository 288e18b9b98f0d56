/*
 * Displays one page of a form document at a time, scaled to a zoom level, with a PageControlPanel
 * laid over the page area. showDocument builds the page list for a bookmark, builds the
 * HandlerChain that updatePage hands to the control panel, and registers the panel with the zoom
 * and page-number models. Their change events come back through stateChanged into applyZoomMode or
 * updatePage, and resizes come back into applyZoomMode. applyZoomMode picks the zoom for the fit
 * modes; layoutPage positions the page, sizes the control panel and, unless the zoom model is
 * muted, renders the page into a cached image that paintPage copies to the screen. An embedded
 * panel has its own zoom and page-number models, a white background and no margin; a hosted panel
 * takes both models from the context and follows the main module's "document" property.
 */
package unnamed;

import com.jgoodies.forms.layout.Sizes;
import com.beltavia.app.tool.ContextAware;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.MainActions;
import com.beltavia.app.tool.WaitCursorManager;
import com.beltavia.app.tool.WorkbenchHelper;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Transparency;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class VectorFormPanel extends JPanel implements UIUpdatable, ContextAware, ComponentListener, ChangeListener {
  private static final Logger logger = Logger.getLogger(VectorFormPanel.class.getName());

  /**
   * Pages of the shown document in display order; pageIndex selects one of them and is -1 while
   * none is shown.
   */
  private List<VectorPage> pages = new ArrayList<VectorPage>();
  private int pageIndex;
  /**
   * Unzoomed page size in pixels, set by updatePageSize from the page's point size; layoutPage
   * multiplies it by the zoom level and the fit computations divide by it.
   */
  private Dimension contentSize = new Dimension();
  private float pageWidth;
  private float pageHeight;
  /**
   * Height of the current page's content bounds in points, kept only in embedded mode and used by
   * getPreferredSize.
   */
  private float contentHeight;
  /**
   * Where the framed page sits in the panel, recomputed by layoutPage; painting and the control
   * panel use it shrunk by one pixel on each side.
   */
  private Rectangle pageBounds = new Rectangle();

  /**
   * Space kept around the page; the embedded constructor sets it to 0 after initialize.
   */
  private int margin = 10;
  private long lastUpdate = 0;
  private BufferedImage cachedImage = null;
  private boolean imageCached = false;
  private boolean wasFitting = true;  // was fitting on screen?
  /**
   * -1 forces layoutPage to render the cache again on its next non-muted run.
   */
  private int cachedZoom = -1;        // zoom level of the cached image
  /**
   * Cancellation flag handed to the page builder; showDocument cancels the old flag before
   * building a new document's pages, and appendPages reuses the current one.
   */
  private CancelFlag pageSource = null;
  private PageControlPanel controlPanel = null;
  /**
   * Page to show while showDocument is rebuilding; it takes precedence over the page-number model
   * in updatePage and is -1 when none is pending.
   */
  private int pendingPageIndex = -1;
  private JPanel hostPanel;
  /**
   * Last non-zero visible size, returned by getVisibleSize while the panel has no visible area.
   */
  private Dimension lastVisibleSize = new Dimension();
  /**
   * Bookmark whose pages are loaded; showDocument rebuilds the page list only for a different
   * bookmark, and close resets it so the same one loads again.
   */
  private Bookmark currentDocument = null;
  private boolean pageChanging = false;
  private PanelDocumentListener documentListener;
  private InstanceContext context;
  private ScaleZoomControl zoomModel = null;
  private PageNumbers pageNumberModel = null;
  private GradientPanel gradientBackground;
  private Color borderColor;
  private Color backgroundColor;
  private final boolean embedded;
  private HandlerChain pageLoader;
  private ProgressDialog progressDialog;
  private long lastRepaintTime = 0L;

  /**
   * Embedded panel: uses the given models and has no host panel and no document listener, so it
   * changes only through explicit showDocument or appendPages calls.
   */
  public VectorFormPanel(InstanceContext context, ScaleZoomControl zoomModel, PageNumbers pageNumberModel) {
    embedded = true;
    this.zoomModel = zoomModel;
    this.pageNumberModel = pageNumberModel;
    initialize();
    margin = 0;
    this.context = context;
    progressDialog = new ProgressDialog(context.getParentFrame());
    hostPanel = null;
    documentListener = null;
  }

  /**
   * Hosted panel: takes zoom and page numbers from the context, makes a ScrollHost host scrollable
   * and follows the main module's document property.
   */
  public VectorFormPanel(InstanceContext context, JPanel hostPanel) {
    embedded = false;
    if (AppContext.getInstance().isGradientEnabled()) {
      gradientBackground = new GradientPanel(GradientStyle.GRADIENT_VERTICAL, new Color(245, 244, 248), new Color(207, 206, 208));
    }
    initialize();
    this.context = context;
    progressDialog = new ProgressDialog(context.getParentFrame());
    this.hostPanel = hostPanel;
    if (this.hostPanel instanceof ScrollHost) {
      ((ScrollHost) this.hostPanel).setScrollable(true);
    }
    documentListener = new PanelDocumentListener(this);
    getMainModule().addPropertyChangeListener("document", documentListener);
  }

  private void initialize() {
    setOpaque(true);
    // Taken before any page is loaded; updatePageSize overwrites it for each page.
    contentSize = getPreferredSize();
    pageIndex = -1;
    setLayout(null);
    // Loads the theme colors so paintPage has them before the first paint.
    updateUI2();
  }

  @Override
  public InstanceContext getContext() {
    return context;
  }

  private boolean isEmbedded() {
    return embedded;
  }

  private MainActions getMainModule() {
    return getContext().getMainModule();
  }

  /**
   * Embedded panels use the model passed in, hosted ones the context's zoom, both seen through the
   * VolumeControl interface.
   */
  private VolumeControl getZoomModel() {
    if (isEmbedded()) {
      return zoomModel;
    } else {
      return getContext().getZoom();
    }
  }

  private PageNumbers getPageNumberModel() {
    if (isEmbedded()) {
      return pageNumberModel;
    } else {
      return getContext().getPageNumbers();
    }
  }

  public PageControlPanel getControlPanel() {
    return controlPanel;
  }

  /**
   * Null while no page is selected; callers that use the result directly assume pageIndex points
   * into pages.
   */
  private VectorPage getCurrentPage() {
    if (pages == null ||
        pages.size() < 1 ||
        pageIndex == -1)
      return null;
    return pages.get(pageIndex);
  }

  private GraphicsConfiguration getFrameConfiguration() {
    return getContext().getParentFrame().getGraphicsConfiguration();
  }

  /**
   * Renders the current page into a fresh image of the given size and sets imageCached on success;
   * on OutOfMemoryError it logs memory use, asks for garbage collection and tries again.
   */
  private void renderCache(int imageWidth, int imageHeight) {
    imageCached = false;
    if (cachedImage != null) {
      cachedImage = null;
    }
    // A success sets retries to 0, so the test 0 > 0 ends the loop; failures pass the test at 5,
    // 4, 3, 2 and 1, so the loop stops after the sixth failed attempt.
    int retries = 5;
    do {
      try {
        getContext().getParentFrame().setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // BITMASK transparency keeps unpainted pixels of the new image transparent, so the panel
        // background shows through them.
        cachedImage = getFrameConfiguration().createCompatibleImage(imageWidth, imageHeight, Transparency.BITMASK);
        Graphics2D imageGraphics = cachedImage.createGraphics();
        imageGraphics.setClip(0, 0, imageWidth, imageHeight);
        // The image is one pixel larger than the inner page area, so width - 1 gives the same
        // scale as direct painting: an inner width of 600 for a 595-point page gives about 1.008.
        double xRatio = (double) (imageWidth - 1) / getCurrentPage().getPageWidth();
        double yRatio = (double) (imageHeight - 1) / getCurrentPage().getPageHeight();
        imageGraphics.scale(xRatio, yRatio);

        ContentPainter printer = new ContentPainter(getCurrentPage());
        printer.paint(imageGraphics);
        imageGraphics.dispose();
        getContext().getParentFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        retries = 0;
        imageCached = true;
      }
      catch (OutOfMemoryError error) {
        long freeMemory = Runtime.getRuntime().freeMemory();
        long totalMemory = Runtime.getRuntime().totalMemory();
        long usedMemory = totalMemory - freeMemory;
        NumberFormat format = NumberFormat.getNumberInstance();
        logger.log(Level.WARNING,
            "Out of memory error. " +
            "Total: " + format.format(totalMemory) +
            ", Used: " + format.format(usedMemory) +
            ", Free: " + format.format(freeMemory));
        WorkbenchHelper.collectGarbage();
        getContext().getParentFrame().setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
      }
    }
    while (retries-- > 0);
  }

  /**
   * Paints directly when called on the event dispatch thread; otherwise the same Graphics is used
   * later from that thread.
   */
  @Override
  protected void paintComponent(final Graphics graphics) {
    if (SwingUtilities.isEventDispatchThread()) {
      paintPage(graphics);
    }
    else {
      // Painting is done on the event dispatch thread only.
      SwingUtilities.invokeLater(new Runnable() {
        @Override
        public void run() {
          paintPage(graphics);
        }
      });
    }
  }

  private void paintPage(Graphics graphics) {
    // JPanel clears the background first; with no page shown nothing else is painted.
    super.paintComponent(graphics);

    if (pages == null || pages.size() < 1 || pageIndex == -1)
      return;
    boolean gradient = AppContext.getInstance().isGradientEnabled();
    // Works on a copy so stroke and paint changes stay out of the caller's Graphics; the copy is
    // disposed at the end.
    Graphics2D g2d = (Graphics2D) graphics.create();
    if (isEmbedded()) {
      g2d.setPaint(Color.WHITE);
      g2d.fillRect(0, 0, getWidth(), getHeight());
    }
    else {
      if (gradient) {
        gradientBackground.paintBackground(g2d, this, getWidth(), getHeight());
      }
      else {
        g2d.setPaint(backgroundColor);
        g2d.fillRect(0, 0, getWidth(), getHeight());
      }
    }
    // Page frame
    Rectangle rect = new Rectangle(pageBounds.x, pageBounds.y, pageBounds.width - 1, pageBounds.height - 1);
    // The frame rectangle is one pixel smaller than pageBounds so a 1-pixel stroke stays inside
    // it; embedded panels draw no frame.
    if (!isEmbedded()) {
      if (gradient) {
        g2d.setStroke(new BasicStroke(1));
        g2d.setPaint(Color.BLACK);
        g2d.draw(rect);
        g2d.setPaint(Color.BLACK);

        // Draw shadow
        g2d.setStroke(new BasicStroke(2));
        // Two 2-pixel lines, two pixels right of and below the frame and each starting 3 pixels in
        // from its corner, give a shadow on the right and bottom edges.
        GeneralPath shadow = new GeneralPath();
        shadow.moveTo(rect.x + rect.width + 2, rect.y + 3);
        shadow.lineTo(rect.x + rect.width + 2, rect.y + rect.height + 2);
        shadow.moveTo(rect.x + 3, rect.y + rect.height + 2);
        shadow.lineTo(rect.x + rect.width + 2, rect.y + rect.height + 2);
        g2d.draw(shadow);
      }
      else {
        g2d.setStroke(new BasicStroke(1));
        g2d.setPaint(borderColor);
        g2d.draw(rect);
      }
    }

    // Content goes one pixel inside the frame on each side, the same inner rectangle layoutPage
    // gives the control panel.
    Rectangle area = new Rectangle(pageBounds);
    area.grow(-1, -1);

    // A muted zoom model renders the page on every paint; otherwise the image from renderCache is
    // copied, with direct rendering while no image exists.
    if (getZoomModel().isMuted()) {
      // on-the-fly rendering
      Graphics2D pageGraphics = (Graphics2D) g2d.create(area.x, area.y, area.width + 1, area.height + 1);

      double xRatio = (double) area.width / getCurrentPage().getPageWidth();
      double yRatio = (double) area.height / getCurrentPage().getPageHeight();
      pageGraphics.scale(xRatio, yRatio);

      ContentPainter printer = new ContentPainter(getCurrentPage());
      printer.paint(pageGraphics);
      pageGraphics.dispose();
    }
    else {
      // Copy content from the cache image to the screen.
      if (imageCached) {
        // The cached image already has the zoomed size, so it is drawn unscaled at the inner
        // area's corner.
        Graphics2D pageGraphics = (Graphics2D) g2d.create();
        pageGraphics.drawImage(cachedImage, area.x, area.y, this);
        pageGraphics.dispose();
      }
      else {
        // Content rendering
        long now = 0;
        // Clipped to the inner area plus one pixel, the size the cache image would have.
        Graphics2D pageGraphics = (Graphics2D) g2d.create(area.x, area.y, area.width + 1, area.height + 1);
        double xRatio = (double) area.width / getCurrentPage().getPageWidth();
        double yRatio = (double) area.height / getCurrentPage().getPageHeight();
        pageGraphics.scale(xRatio, yRatio);

        ContentPainter printer = new ContentPainter(getCurrentPage());
        printer.paint(pageGraphics);
        pageGraphics.dispose();
      }
    }
    g2d.dispose();
  }

  /**
   * Embedded panels report no document name and an index of -1; hosted ones take the title and
   * page count from the form list.
   */
  private String getDocumentName() {
    if (isEmbedded())
      return null;
    else
      return getMainModule().getFormList().getTitle();
  }

  private int getDocumentIndex() {
    if (isEmbedded())
      return -1;
    else
      return getMainModule().getFormList().getPageCount();
  }

  /**
   * Shows the requested page: the pending index during showDocument, otherwise the page-number
   * model's index. A new index loads that page into the control panel and re-applies the zoom; the
   * same index only re-selects the document. An index at or past the page count is ignored, an
   * empty page list only revalidates and repaints, and any Throwable is logged only while a
   * control panel exists.
   */
  private void updatePage() {
    // Without a control panel there is nothing to load a page into, so calls before showDocument
    // do nothing.
    if (controlPanel == null)
      return;
    try {
      int page = pendingPageIndex != -1 ? pendingPageIndex : getPageNumberModel().getPageIndex();
      if (pages != null && pages.size() > 0) {
        if (page < pages.size()) {
          String docName = getDocumentName();
          int docIndex = getDocumentIndex();

          // set the new index
          if (page != pageIndex) {
            pageChanging = true;
            pageIndex = page;
            // The new page's size must be known before applyZoomMode computes the fit zoom and the
            // layout.
            updatePageSize();
            // Forces layoutPage to render a new cache image for the new page even at the same
            // zoom.
            cachedZoom = -1;
            VectorPage vectorPage = getCurrentPage();
            OutlineView outline = getMainModule().getFormList();
            DocumentView2 docView = new DocumentView2(outline.getSelectedBookmark());
            controlPanel.setHandlerChain(pageLoader);
            controlPanel.loadPage(
                docView,
                vectorPage.getLocation(),
                pageWidth,
                pageHeight,
                vectorPage.getPageState(),
                docName,
                docIndex);
            Object markers = null;
            applyZoomMode(false);
            // a page shown anew starts at its top
            resetViewPosition();
          }
          else {
            controlPanel.selectPage(docName, docIndex);
          }
        }
      }
      else {
        invalidate();
        validate();
        repaint();
        revalidate();
      }
    }
    catch (Throwable t) {
      if (controlPanel != null)
        logger.log(Level.WARNING, "Unexpected.", t);
    }
  }

  /**
   * Reads the current page's size in points, cuts it to whole points and converts it to pixels for
   * this component's screen with JGoodies Sizes; 595 by 842 points come to roughly 793 by 1123
   * pixels at 96 dpi.
   */
  private void updatePageSize() {
    BasePage currentPage = getCurrentPage();
    pageWidth = currentPage.getPageWidth();
    pageHeight = currentPage.getPageHeight();
    if (embedded) {
      Rectangle2D bounds = currentPage.getContentBounds();
      if (bounds != null) {
        contentHeight = (float) bounds.getHeight();
      }
    }
    contentSize.width = Sizes.pointAsPixel((int) pageWidth, this);
    contentSize.height = Sizes.pointAsPixel((int) pageHeight, this);
  }

  /**
   * Takes the widest width and the tallest height separately, so the result can combine two
   * different pages; an empty page list gives 0 by 0.
   */
  public Dimension getMaxPageDimension() {
    int width = 0;
    int height = 0;
    for (BasePage page : pages) {
      Dimension size = computePageDimension(page);
      width = Math.max(width, size.width);
      height = Math.max(height, size.height);
    }
    return new Dimension(width, height);
  }

  /**
   * Pages with content bounds are scaled by the zoom steps as a percentage, with the height taken
   * from the content bounds rather than the page; pages without bounds keep their unzoomed size.
   * At 150 steps a 595-point width becomes 892.5 and is cut to 892 before the pixel conversion.
   */
  private Dimension computePageDimension(BasePage page) {
    float f_width = page.getPageWidth();
    float f_height = page.getPageHeight();

    Rectangle2D bounds = page.getContentBounds();
    if (bounds != null) {
      f_width *= (float) (zoomModel.getSteps() / 100d);
      f_height = (float) bounds.getHeight() * (float) (zoomModel.getSteps() / 100d);
    }
    int width = Sizes.pointAsPixel((int) f_width, this);
    int height = Sizes.pointAsPixel((int) f_height, this);
    return new Dimension(width, height);
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension preferredSize = super.getPreferredSize();
    if (isEmbedded()) {
      // Embedded height follows the content, zoomed by steps / 100 and converted to pixels, plus
      // 10, but never above JPanel's preferred height; at 200 steps, 300 points of content become
      // 600 points before conversion.
      int height = Sizes.pointAsPixel((int) (contentHeight * (float) (zoomModel.getSteps() / 100d)), this);
      return new Dimension(preferredSize.width, Math.min(height + 10, preferredSize.height));
    }
    else {
      return preferredSize;
    }
  }

  /**
   * Zoom-model events re-apply the zoom mode and page-number events switch pages; from any other
   * thread the event is re-dispatched on the event dispatch thread and the caller waits, with
   * failures only logged.
   */
  @Override
  public void stateChanged(final ChangeEvent event) {
    if (EventQueue.isDispatchThread()) {
      Object source = event.getSource();
      if (source instanceof ScaleZoomControl) {
        applyZoomMode(false);
      }
      else if (source instanceof PageNumbers) {
        updatePage();
      }
    }
    else {
      try {
        EventQueue.invokeAndWait(new Runnable() {
          @Override
          public void run() {
            stateChanged(event);
          }
        });
      }
      catch (Throwable t) {
        logger.log(Level.WARNING, "VectorFormPanel.stateChanged", t);
      }
    }
  }

  /**
   * Keeps the last size with both sides non-zero, so a hidden panel still lays out at its previous
   * size; before any such size it returns 0 by 0 and layoutPage stops early.
   */
  private Dimension getVisibleSize() {
    Dimension size = getVisibleRect().getSize();
    if (size.width != 0 && size.height != 0) {
      lastVisibleSize = getVisibleRect().getSize();
    }
    return lastVisibleSize;
  }

  /**
   * Sizes and places the page for the current zoom: the zoomed size plus a margin on each side
   * becomes the preferred size, and a hosted page is centered when the visible area is larger.
   * Content of 600 by 800 at level 1.5 with margin 10 gives 900 by 1200 and a preferred 920 by
   * 1220; a visible width of 1000 puts the page at x = (1000 - 920) / 2 + 10 = 50.
   */
  private void layoutPage(boolean sizeKnown) {
    if (pages == null || pages.size() < 1)
      return;
    Container parent = getParent();
    if (parent == null)
      return;

    Dimension size = new Dimension();
    size.width = (int) (contentSize.width * getZoomModel().getLevel());
    size.height = (int) (contentSize.height * getZoomModel().getLevel());

    Dimension maxSize = new Dimension();
    maxSize.width = 2 * margin + size.width;
    maxSize.height = 2 * margin + size.height;

    // Validating the parent lets an enclosing viewport take the new size before the visible size
    // is read below.
    if (!sizeKnown) {
      setPreferredSize(maxSize);
      revalidate();
      parent.validate();
    }

    Dimension visibleSize = getVisibleSize();

    // Nothing is placed until the panel has had a visible area at least once.
    if (visibleSize.width <= 0 || visibleSize.height <= 0)
      return;

    if (isEmbedded()) {
      pageBounds.x = margin;
    }
    else {
      if (visibleSize.width > maxSize.width) {
        pageBounds.x = (visibleSize.width - maxSize.width) / 2 + margin;
      }
      else {
        pageBounds.x = margin;
      }
    }
    pageBounds.width = size.width;
    if (isEmbedded()) {
      pageBounds.y = margin;
    }
    else {
      if (visibleSize.height > maxSize.height) {
        pageBounds.y = (visibleSize.height - maxSize.height) / 2 + margin;
      }
      else {
        pageBounds.y = margin;
      }
    }
    pageBounds.height = size.height;

    Rectangle inner = new Rectangle(pageBounds);
    inner.grow(-1, -1);
    if (inner.width <= 0 || inner.height <= 0)
      return;
    // The control panel covers the inner page area and is moved only when its bounds differ.
    if (controlPanel != null && !controlPanel.getBounds().equals(inner)) {
      controlPanel.setBounds(inner);
    }
    // A muted zoom needs no cache; leaving muted mode forces one new render even when the steps
    // are unchanged.
    if (getZoomModel().isMuted()) {
      wasFitting = true;
    }
    else {
      if (wasFitting) {
        wasFitting = false;
        cachedZoom = -1;
      }
      // The cache is rebuilt only when the steps differ from those it was rendered at; the image
      // is one pixel larger than the inner area to match paintPage's clip.
      if (cachedZoom != getZoomModel().getSteps()) {
        cachedZoom = getZoomModel().getSteps();
        renderCache(inner.width + 1, inner.height + 1);
      }
    }
    repaint();
    revalidate();
  }

  /**
   * Largest whole percentage at which the unzoomed page fits the visible area less the margins in
   * both directions; 820 by 620 visible, margin 10 and a 400 by 400 page give min(200, 150) = 150.
   */
  public int computeFitPercent(Dimension visibleSize) {
    int optimalWidth = visibleSize.width - 2 * margin;
    int optimalHeight = visibleSize.height - 2 * margin;
    return Math.min(ratioPercent(optimalWidth, contentSize.width), ratioPercent(optimalHeight, contentSize.height));
  }

  /**
   * Fits the width only, also leaving room for the look and feel's scroll bar width.
   */
  public int computeFitWidthPercent(Dimension visibleSize) {
    int scrollbarWidth = (Integer) UIManager.getDefaults().get("ScrollBar.width");
    int optimalWidth = visibleSize.width - 2 * margin - scrollbarWidth;
    return ratioPercent(optimalWidth, contentSize.width);
  }

  /**
   * Truncates the ratio to an int; a zero on either side gives 100, so an unmeasured page or area
   * leaves the zoom at 100 percent.
   */
  private int ratioPercent(double optimalSize, double currentSize) {
    if (optimalSize != 0 && currentSize != 0)
      return (int) (optimalSize / currentSize * 100.0);
    else
      return 100;
  }

  // Adjusts the zoom to the zoom mode, or lays out the page if the zoom already fits.
  private void applyZoomMode(boolean isResizing) {
    // Modes 2 and 3 are the fit modes; any other mode keeps the zoom and always resets the
    // preferred size through layoutPage(false).
    int currentMode = getZoomModel().getCode();
    switch (currentMode) {
      case 2: // fit page
        Dimension visibleSize = getVisibleSize();
        int newZoom = computeFitPercent(visibleSize);
        // A differing fit zoom is only set here, with no layout; layout waits for a later call,
        // such as the one stateChanged makes for a zoom-model event.
        if (newZoom != getZoomModel().getSteps()) {
          getZoomModel().setVolume(newZoom);
          break;
        }
        else
          layoutPage(isResizing);
        break;
      case 3: // fit width
        Dimension visibleSize2 = getVisibleSize();
        int newZoom2 = computeFitWidthPercent(visibleSize2);
        if (newZoom2 != getZoomModel().getSteps()) {
          getZoomModel().setVolume(newZoom2);
          break;
        }
        else
          layoutPage(isResizing);
        break;
      default:
        layoutPage(false);
    }
  }

  /**
   * showDocument calls this last, so its own updates to the models during the rebuild do not reach
   * stateChanged.
   */
  private void registerListeners() {
    getZoomModel().addListener(this);
    getPageNumberModel().addListener(this);
    addComponentListener(this);
  }

  private void unregisterListeners() {
    getZoomModel().removeListener(this);
    getPageNumberModel().removeListener(this);
    removeComponentListener(this);
  }

  /**
   * The panel must be the view of a JViewport, since its parent is cast to one.
   */
  public void resetViewPosition() {
    ((JViewport) getParent()).setViewPosition(new Point(0, 0));
    updateTitle();
  }

  /**
   * Leaves the panel empty: drops focus, stops listening, disposes the handler chain and control
   * panel, releases every page and forgets the document, so a later showDocument reloads even the
   * same bookmark.
   */
  public void close() {
    KeyboardFocusManager.getCurrentKeyboardFocusManager().clearGlobalFocusOwner();
    unregisterListeners();
    cancelPageLoader();
    detachControlPanel();
    clearPages();
    currentDocument = null;
  }

  /**
   * Only for a hosted panel inside a ScrollHost with a selected bookmark: the title is the
   * bookmark name, followed by " - " and the document title when that title is non-empty.
   */
  private void updateTitle() {
    if (hostPanel instanceof ScrollHost) {
      if (!isEmbedded()) {
        Bookmark node = getMainModule().getFormList().getSelectedBookmark();
        if (node != null) {
          String title = node.getName();
          String docTitle = getMainModule().getTaxData().getDocumentTitle();
          if (docTitle != null && docTitle.length() > 0) {
            title = title + " - " + docTitle;
          }
          ((ScrollHost) hostPanel).setTitle(title);
        }
      }
    }
  }

  /**
   * Removes and disposes the control panel on the event dispatch thread, re-dispatching itself and
   * waiting when called from elsewhere; does nothing when there is no control panel.
   */
  protected void detachControlPanel() {
    if (EventQueue.isDispatchThread()) {
      if (controlPanel != null) {
        ControlPanelUtil.detach(controlPanel);
        controlPanel.dispose();
        remove(controlPanel);
        controlPanel = null;
      }
    }
    else {
      try {
        EventQueue.invokeAndWait(new Runnable() {
          @Override
          public void run() {
            detachControlPanel();
          }
        });
      }
      catch (Throwable t) {
        logger.log(Level.WARNING, "FormControls.detachControlPanel", t);
      }
    }
  }

  private void loadPages(List<VectorPage> docPages, int documentId) {
    createPageLoader(docPages, documentId);
  }

  /**
   * The chain built here is what updatePage passes to the control panel for each page it loads.
   */
  private void createPageLoader(List<VectorPage> docPages, int docIndex) {
    pageLoader = HandlerChain.createFromViews(getMainModule().getTaxData().getRootForm(), docPages, docIndex);
  }

  private void cancelPageLoader() {
    if (pageLoader != null) {
      pageLoader.dispose();
      pageLoader = null;
    }
  }

  /**
   * Clears each page's state before releasing it, then empties the list in place.
   */
  private void clearPages() {
    if (pages != null) {
      for (VectorPage p : pages) {
        p.getPageState().clear();
        p.release();
      }
      pages.clear();
    }
  }

  /**
   * Passes true so that in the fit modes a resize re-fits the zoom without resetting the preferred
   * size.
   */
  @Override
  public void componentResized(ComponentEvent event) {
    applyZoomMode(true);
  }

  @Override
  public void componentMoved(ComponentEvent event) {
  }

  @Override
  public void componentShown(ComponentEvent event) {
  }

  @Override
  public void componentHidden(ComponentEvent event) {
  }

  /**
   * Shows the form list's selected bookmark at the form list's current page.
   */
  final void refreshFromDocument() {
    OutlineView outline = getMainModule().getFormList();
    // with no form selected (no declaration open) the panel shows none of the pages it had
    if (outline.getSelectedBookmark() == null) {
      close();
      repaint();
    }
    // Runs even when nothing is selected, which adds a fresh empty control panel and registers the
    // listeners again.
    showDocument(outline.getSelectedBookmark(), outline.getCurrentPage());
  }

  /**
   * Rebuilds the view for a bookmark while the wait cursor shows. Listeners stay off while a new
   * control panel is added; the page list is rebuilt only for a bookmark different from
   * currentDocument, otherwise the loaded pages are kept and only the control panel and shown page
   * are renewed.
   */
  public void showDocument(Bookmark document, int pageNumber) {
    WaitCursorManager.showWaitCursorOnActiveWindow();
    try {
      unregisterListeners();
      cancelPageLoader();
      detachControlPanel();

      controlPanel = new PageControlPanel(getContext(), isEmbedded());
      add(controlPanel);

      // With pageIndex at -1 the pending page always differs from it, so updatePage loads that
      // page into the new control panel even for the same document.
      pageIndex = -1;
      pendingPageIndex = pageNumber;
      if (document != null && !document.equals(currentDocument)) {
        imageCached = false;
        clearPages();
        pages.clear();
        getPageNumberModel().reset();
        repaint();
        revalidate();
        if (pageSource != null) {
          pageSource.cancel();
        }
        pageSource = new CancelFlag();

        FormDocument formDoc;
        if (isEmbedded()) { // embedded
          formDoc = getMainModule().getDocumentData(document);
        }
        else { // normal
          formDoc = getMainModule().getDocumentData();
          // Hosted panels fall back to the first bookmark's data, shown at its first page, when
          // the main module has no current document data.
          if (formDoc == null) {
            formDoc = getMainModule().getDocumentData(getMainModule().getFormList().getBookmarkAt(0));
            pendingPageIndex = 0;
          }
        }
        getMainModule().getDocumentDataForPrint(formDoc.getHandle().getFileName(), document.getId(), null);
        PageControlBuilder pageFactory = new PageControlBuilder();
        // Fills pages and the page-number model from the document's handle, with progress shown in
        // the dialog.
        pageFactory.buildPages(
            getContext(),
            pageSource,
            formDoc.getHandle(),
            pages,
            getPageNumberModel(),
            progressDialog);
        getPageNumberModel().setPageCount(document.getEntryCount());

        // Gives page i the bookmark's entry i, so the build must have produced at least
        // getEntryCount pages.
        for (int i = 0; i < document.getEntryCount(); i++) {
          pages.get(i).setEntry(document.getEntry(i));
        }
        FormValueBinder.bind(getMainModule().getTaxData(), document, pages);
      }
      if (document != null && pages != null) {
        loadPages(pages, document.getDynamicIndex());
      }
      // Runs before the model's index is set and before listeners return, so the pending index
      // decides the page.
      updatePage();
      // Sets the model to the page just shown, then clears the pending index so later updates
      // follow the model.
      getPageNumberModel().setPageIndex(pendingPageIndex);
      pendingPageIndex = -1;
      updateTitle();
      registerListeners();

      // Stored only after the pages are built, so an exception above leaves the previous bookmark
      // as current.
      currentDocument = document;
      if (!isEmbedded()) {
        getMainModule().fireShowMainPage();
      }
    }
    finally {
      WaitCursorManager.hideWaitCursorOnActiveWindow();
    }
  }

  /**
   * Builds a bookmark's pages into a separate list with a separate page-number model, so the
   * shared model's index stays untouched, then merges them and grows the page count by the pages
   * actually appended; null does nothing. With existing P1, P2 and new p2, P3 whose location names
   * match case-insensitively, p2 replaces P2 in place, P3 is appended and the count grows by one.
   */
  public void appendPages(Bookmark document) {
    if (document != null) {
      FormDocument formDoc = getMainModule().getDocumentData(document);
      getMainModule().getDocumentDataForPrint(formDoc.getHandle().getFileName(), document.getId(), null);
      List list = new ArrayList();
      PageNumbers pageNumbers = new PageNumbers();
      PageControlBuilder pageFactory = new PageControlBuilder();
      pageFactory.buildPages(
          getContext(),
          pageSource,
          formDoc.getHandle(),
          list,
          pageNumbers,
          progressDialog);

      for (int i = 0; i < document.getEntryCount(); i++) {
        ((VectorPage) list.get(i)).setEntry(document.getEntry(i));
      }
      loadPages(list, document.getDynamicIndex());
      // pages with the same source file replace the existing ones
      mergeDuplicatePages(list);
      pages.addAll(list);
      getPageNumberModel().setPageCount(getPageNumberModel().getPageCount() + list.size());
    }
  }

  /**
   * Matches location names ignoring case and skips pages without a location or with a blank name.
   * Each matched existing page is replaced at its index by the new page, which leaves
   * additionalPages, and the replaced page is released; when several new pages match one existing
   * page, the last one wins.
   */
  private void mergeDuplicatePages(List<VectorPage> additionalPages) {
    Map<VectorPage, VectorPage> pageMapping = new HashMap<VectorPage, VectorPage>();
    for (VectorPage addPage : additionalPages) {
      if (addPage.getLocation() != null) {
        String sourceFile = addPage.getLocation().getName();
        if (StringUtils.hasText(sourceFile)) {
          for (VectorPage currPage : pages) {
            if (currPage.getLocation() != null) {
              String sourceFile2 = currPage.getLocation().getName();
              if (StringUtils.hasText(sourceFile2)) {
                if (sourceFile2.equalsIgnoreCase(sourceFile)) {
                  pageMapping.put(currPage, addPage);
                }
              }
            }
          }
        }
      }
    }
    for (Map.Entry<VectorPage, VectorPage> iter : pageMapping.entrySet()) {
      VectorPage current = iter.getKey();
      VectorPage next = iter.getValue();
      int currentIndex = pages.indexOf(current);
      pages.set(currentIndex, next);
      additionalPages.remove(next);
      logger.fine("Page '" + next.getLabel() + ":" + next.getLocation().getName()
          + "' substitutes original page '" + current.getLabel() + ":"
          + current.getLocation().getName() + "'.");
      current.release();
    }
  }

  public List<String> getPageNames() {
    List<String> result = new ArrayList<String>();
    for (BasePage p : pages) {
      result.add(p.getPageName());
    }
    return result;
  }

  /**
   * Final teardown: stops following the document property, disposes the handler chain, pages,
   * control panel and progress dialog, and drops the context and models, so methods that reach the
   * context can no longer be used.
   */
  @Override
  public void dispose() {
    if (documentListener != null) {
      getMainModule().removePropertyChangeListener("document", documentListener);
      documentListener = null;
    }
    if (pageLoader != null) {
      pageLoader.dispose();
      pageLoader = null;
    }
    for (BasePage p : pages) {
      p.release();
    }
    pages.clear();
    if (controlPanel != null) {
      controlPanel.dispose();
      controlPanel = null;
    }
    if (progressDialog != null) {
      progressDialog.dispose();
      progressDialog = null;
    }
    hostPanel = null;
    currentDocument = null;
    gradientBackground = null;
    zoomModel = null;
    pageNumberModel = null;
    context = null;
  }

  /**
   * Position of the first page whose location contains the name, or -1.
   */
  public int indexOfPage(String name) {
    int index = 0;
    for (BasePage p : pages) {
      PageLocation l = p.getLocation();
      if (l != null && l.containsName(name)) {
        return index;
      }
      index++;
    }
    return -1;
  }

  /**
   * Needs a control panel, so it works only after showDocument.
   */
  public void openPage(String name, int value) {
    controlPanel.selectPage(name, value);
  }

  /**
   * Only the first page whose location contains the name counts: the value its location maps the
   * name to is opened when non-blank, and the search stops either way.
   */
  public void selectPageByName(String pageName) {
    for (BasePage p : pages) {
      PageLocation l = p.getLocation();
      if (l != null && l.containsName(pageName)) {
        String currentPageName = l.getNameValue(pageName);
        if (StringUtils.hasText(currentPageName)) {
          openPage(currentPageName, -1);
        }
        break;
      }
    }
  }

  public void setControlPanelActive(boolean active) {
    if (controlPanel != null) {
      controlPanel.setActive(active);
    }
  }

  /**
   * Reads the border and background colors from the current theme; paintPage uses them in hosted
   * mode without a gradient.
   */
  @Override
  public void updateUI2() {
    borderColor = ThemeManager.getCurrentTheme().getColor(ColorKey.FRAME_BORDER, ColorRole.BORDER);
    backgroundColor = ThemeManager.getCurrentTheme().getColor(ColorKey.DOCUMENT, ColorRole.BACKGROUND);
  }

  public void refreshControls() {
    if (controlPanel != null) {
      controlPanel.refresh();
    }
  }
}
