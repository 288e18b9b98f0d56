/*
 * Maps page indices to rendered backgrounds kept in a shared map, using the guid array as the
 * table from index to key. Lookups and saves both resolve the guid first; any exception inside
 * them, including one from an out-of-range index, is logged as a warning instead of thrown, and
 * getBackground then returns null.
 */
package unnamed;

import java.util.Map;
import java.util.logging.Level;

class BackgroundRegistry {
	private String[] guids;
	private Map<String, RenderedPageBackground> backgrounds;

	BackgroundRegistry(String[] guids, Map<String, RenderedPageBackground> backgrounds)
	{
		this.guids = guids;
		this.backgrounds = backgrounds;
	}

	public String getGuid(int pageIndex)
	{
		return guids[pageIndex];
	}

	public RenderedPageBackground getBackground(int pageIndex)
	{
		try {
			String guid = getGuid(pageIndex);

			RenderedPageBackground background = backgrounds.get(guid);
			// Comparison ignores case; a stored background whose guid is null or different counts
			// as a mismatch and yields null after a warning.
			if (background != null && !guid.equalsIgnoreCase(background.getGuid()))
				throw new Exception("Wrong guid " + guid + " for page index " + pageIndex + ".");

			return background;

		} catch (Exception e) {
			FormRenderer.log.log(Level.WARNING, "Unexpected. Unable to get RenderedPageBackground for page index " + pageIndex + ".", e);
		}
		return null;
	}

	public void saveBackground(int pageIndex, RenderedPageBackground background, String formName)
	{
		try {
			String guid = getGuid(pageIndex);

			background.setGuid(guid);
			background.setFormName(formName);
			background.setPageIndex(pageIndex);
			// Guid, form name and index are stamped even when the guid is already mapped; in that
			// case the existing entry stays and this background is not stored.
			if (backgrounds.containsKey(guid))
				throw new Exception("A map already contains a value for page index " + pageIndex + "; guid: " + guid);

			backgrounds.put(guid, background);
		} catch (Exception e) {
			FormRenderer.log.log(Level.WARNING, "Unexpected. Unable to save RenderedPageBackground to page index " + pageIndex + ".", e);
		}
	}
}
