/*
 * A key with a mutable title and short title. ResourceTitleLoader fills these from text resources.
 */
package unnamed;

public class TitledItem
{
	/**
	 * Final; only the titles change after construction.
	 */
	private final Object	key;

	private String			title;

	private String			shortTitle;

	public TitledItem(final Object key)
	{
		this(key, null, null);
	}

	public TitledItem(final Object key, final String title,
			final String shortTitle)
	{
		this.key = key;
		this.title = title;
		this.shortTitle = shortTitle;
	}

	public Object getKey()
	{
		return this.key;
	}

	public String getTitle()
	{
		return this.title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getShortTitle()
	{
		return this.shortTitle;
	}

	public void setShortTitle(String shortTitle)
	{
		this.shortTitle = shortTitle;
	}

	/**
	 * Resets both titles to null, so a reload starts with no stale text.
	 */
	public void clear()
	{
		this.title = null;
		this.shortTitle = null;
	}
}
