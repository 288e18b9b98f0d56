/*
 * A BasePage that also owns a PageState; release frees the base page, then disposes the state
 * once, after which getPageState returns null.
 */
package unnamed;

import java.util.logging.Logger;

public final class VectorPage extends BasePage {
  private static final Logger logger = Logger.getLogger(VectorPage.class.getName());

  private PageState pageState = new PageState();

  public VectorPage(DocumentHandle handle, DocumentSettings settings, PageLocation location, int pageIndex) {
    super(handle, settings, location, pageIndex, false);
  }

  @Override
  public void release() {
    super.release();
    if (pageState != null) {
      pageState.dispose();
      pageState = null;
    }
  }

  public PageState getPageState() {
    return pageState;
  }
}
