/*
 * Expands a selected dynamic print task into one BasePage per page of its Jasper pageable. Each
 * page carries the pageable, its index, the page count, the page format and the form's id and
 * title.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

class PageRequestFactory {

	private final static Logger LOG = Logger.getLogger(PageRequestFactory.class.getName());

	public static List<BasePage> createPageRequests(PrintTask range, FormDocument printer,
			Map<String, RenderedPageBackground> backgrounds) {
		List<BasePage> list = new ArrayList<BasePage>();
		// Static or unselected tasks, and empty pageables, give an empty list.
		if (range.isDynamic() && range.isSelected()) {
			// add dynamic pages
			FormInfo info = range.getFormItem().getFormInfo();
			JasperPageable pageable = (JasperPageable) range.getPageable();
			if (pageable.getNumberOfPages() == 0) {
				LOG.log(Level.INFO, "Dynamic print, empty pageable, skipping: {0}", info.getCode());
				return list;
			}
			boolean directPrint = false;
			PrinterSettings printerSettings = null;
			// Reference comparison: direct print applies only when the document's form data is the
			// very object held as the task's printer settings. The page settings are then looked
			// up by the form's description in that object's first element.
			if (printer.getHandle().getFormData() == range.getPrinterSettings()) {
				directPrint = true;
				String formSettingsName = range.getFormItem().getFormInfo().getDescription();
				printerSettings = (PrinterSettings) range.getPrinterSettings().getElement(0).findByName(formSettingsName);
			}
			for (int i = 0; i < pageable.getNumberOfPages(); i++) {
				BasePage page = ReportUtils.createPage(printer, backgrounds);
				page.setDirectPrint(directPrint);
				page.setPrinterSettings(printerSettings);
				page.setDynamic(true);
				page.setPageable(pageable);
				page.setPageCount(pageable.getNumberOfPages());
				page.setPageIndex(i);
				page.setPageFormat(pageable.getPageFormat(i));
				page.setFormId(range.getFormItem().getId());
				page.setTitle(range.getFormItem().getTitle());
				list.add(page);
			}
		}
		return list;
	}
}
