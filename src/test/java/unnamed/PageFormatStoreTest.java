/*
 * Saves a landscape page format through PageFormatStore and loads it back, checking orientation,
 * paper width and imageable top are kept. The stored pageFormat preference is removed afterwards.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.print.PageFormat;
import java.awt.print.Paper;

import org.junit.jupiter.api.Test;

import com.beltavia.app.tool.ApplicationDescriptor;
import com.beltavia.app.tool.WorkbenchHelper;

/**
 * The page setup is kept for the next print: what the setup saves is what the next print loads.
 */
class PageFormatStoreTest {

	@Test
	void savedPageSetupIsLoadedForTheNextPrint() {
		// PageFormatStore keeps the format in the workbench preferences, which need an application
		// context.
		WorkbenchHelper.setContext(new ApplicationDescriptor(AppContext.getInstance()));
		PageFormat format = new PageFormat();
		Paper paper = new Paper();
		paper.setSize(595, 842);
		paper.setImageableArea(20, 30, 555, 782);
		format.setPaper(paper);
		format.setOrientation(PageFormat.LANDSCAPE);
		try {
			PageFormatStore.save(format);
			PageFormat loaded = PageFormatStore.load();
			assertEquals(PageFormat.LANDSCAPE, loaded.getOrientation());
			// The paper keeps its own width in landscape too; orientation is stored apart from the
			// paper.
			assertEquals(595, loaded.getPaper().getWidth(), 0.01);
			assertEquals(30, loaded.getPaper().getImageableY(), 0.01);
		}
		finally {
			// The stored format is removed so later runs do not load it.
			WorkbenchHelper.getPreferences().remove("pageFormat");
		}
	}
}
