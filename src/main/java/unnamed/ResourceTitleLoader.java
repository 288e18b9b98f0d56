/*
 * Fills the titles and short titles of items from the current text resources, using keys of the
 * form prefix + "." + item key. It returns the label styles it managed to set.
 */
package unnamed;

import java.util.EnumSet;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ResourceTitleLoader
{
	private static final Logger	logger	= Logger
												.getLogger(ResourceTitleLoader.class
														.getName());

	public static EnumSet<LabelStyle> loadTitles(final String prefix,
			final List<TitledItem> items)
	{
		TextResources bundle = TextResourceProvider.get();
		// The resource file is looked up once, with the first list entry. An empty list throws
		// IndexOutOfBoundsException here.
		String bundlePath = bundle.findFile(prefix
				+ "." + items.get(0));

		EnumSet<LabelStyle> result = EnumSet.noneOf(LabelStyle.class);
		if (bundlePath != null)
		{
			for (TitledItem item : items)
			{
				// Old titles are cleared first, so an item whose key is missing ends up with null
				// titles.
				item.clear();
				String key = prefix + "." + item.getKey();
				String title = bundle.getText(key);
				if (title == null)
				{
					logger.log(Level.WARNING, "Resource '" + key
							+ "' not found in file '" + bundlePath
							+ "'.");
				}
				else
				{
					// Format "Kurztitel¦Titel"
					int i = title.indexOf("¦");
					if (i == -1)
						item.setTitle(title.trim());
					else
					{
						// Example: "Kurz ¦ Lang" gives short title "Kurz" and title "Lang", and
						// adds both ShortTitle and Title to the result.
						String shortTitle = title.substring(0, i)
								.trim();
						item.setTitle(title.substring(i + 1)
								.trim());
						item.setShortTitle(shortTitle);
						result.add(LabelStyle.ShortTitle);
					}
					result.add(LabelStyle.Title);
				}
			}
		}
		// The set is empty when no resource file was found or no key resolved.
		return result;
	}
}
