/*
 * Substitutes form list items with their counterparts from a form list loaded for the print job's
 * locale. The constructor loads that list once, and only when the context has a locale. It skips
 * the load when configurable tax data is in use and tax data is present. findAlternative then
 * matches items by id and name.
 */
package unnamed;

import com.beltavia.app.tool.FormListBuilder;
import java.util.logging.Logger;

class AlternativeLanguageHelper {

	private final static Logger LOG = Logger.getLogger(AlternativeLanguageHelper.class.getName());

	private FormList helper;

	AlternativeLanguageHelper(PrintJobContext serviceContext) {
		if (serviceContext.getLocale() != null) {
			FormListBuilder formListBuilder = new FormListBuilder(serviceContext.getInstanceContext());
			Document2 taxData = serviceContext.getContext3();
			if (AppContext.getInstance().usesConfigurableTaxData() && taxData != null) {
				LOG.warning("AlternativeLanguageHelper. Configurable tax data is not yet supported.");
				helper = null;
			}
			else {
				helper = formListBuilder.loadFormsForLocale(serviceContext.getMainModule3().getFormListId(), taxData, serviceContext.getLocale());
			}
		}
	}

	Bookmark findAlternative(Bookmark item) {
		if (helper != null) {
			Bookmark alternative = helper.findItemByIdAndName(item.getId(), item.getName());
			if (alternative != null) {
				return alternative;
			}
			LOG.warning("AlternativeLanguageHelper. Failed to find alternative FormListItem for " + item);
		}

		// Fallback when no locale list was loaded or no match was found.
		return item;
	}
}
