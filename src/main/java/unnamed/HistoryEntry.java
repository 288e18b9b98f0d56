/*
 * Describes one place in the navigation history: a form with a page and, optionally, a form name,
 * key, control name, dynamic index and inner page name. Navigator stores these in its history list
 * and compares them to detect revisits. Its findLinks uses the text from describe as link labels.
 */
package unnamed;

public class HistoryEntry 
{

	private Bookmark                 form;
	private String                 formName;
	private String                      key;
	private String              controlName;
	private int               dynamicIndex;
	private int                       page;
	private String                pageName; // name of the inner page
	
	/**
	 * Entry for just a form page: empty form name, key and control name, and dynamic index -1. The
	 * page name stays null until setPageName is called.
	 */
	public HistoryEntry(Bookmark form, int page) {
		this(form, "", page, "", "", -1);
	}
	public HistoryEntry(Bookmark form, String formName, int page, String key, String controlName, int dynamicIndex) {
		this.form = form;
		this.formName = formName;
		this.page = page;
		this.key = key;
		this.controlName = controlName;
		this.dynamicIndex = dynamicIndex;	
	}

	/**
	 * Releases the form and drops the reference, so getForm returns null afterwards. Because
	 * describe, equals and hashCode dereference the form, they must not be called after this.
	 */
	protected void release()
	{
		if (this.form != null)
			this.form.release();
		this.form = null;
	}
	public Bookmark getForm() {
		return form;
	}
	public String getFormName() {
		return formName;
	}
	public int getPage() {
		return page;
	}
	public String getControlName() {
		return controlName;
	}
	public int getDynamicIndex() {
		return dynamicIndex;
	}
	public String getPageName() {
		return pageName;
	}
	public void setPageName(String pageName) {
		this.pageName = pageName;
	}
	
	@Override
	public String toString()
	{
		return describe(false);
	}
	/**
	 * Starts with the form title and adds the page's name only when the form has more than one
	 * page. With details it also appends control name, dynamic index and page name; the page name
	 * prints as null when it was never set.
	 */
	public String describe(boolean details)
	{
		StringBuffer buff = new StringBuffer();
		buff.append(this.form.getTitle());
		if (this.form.getPageCount() > 1)
		{
			buff.append(" ");
			buff.append(this.form.getPageName(this.page));
		}
		if (details)
		{
			buff.append(" ctrl: ");
			buff.append(this.controlName);
			buff.append(" dyn_idx: ");
			buff.append(this.dynamicIndex);
			buff.append(" pageName: ");
			buff.append(this.pageName);
		}
		return buff.toString();
	}
	/**
	 * Names compare ignoring case, and the key and page name take no part in equality.
	 */
	@Override
	public boolean equals(Object o)
	{
		// self check
		if (this == o)
			return true;
		// type check and cast
        if (!(o instanceof HistoryEntry))
        	return false;
		HistoryEntry entry = (HistoryEntry)o;
		// Compare the data members and return accordingly
        if (!this.getForm().equals(entry.getForm()))
        	return false;
        if (this.getFormName().compareToIgnoreCase(entry.getFormName()) != 0)
        	return false;
        if (this.getControlName().compareToIgnoreCase(entry.getControlName()) != 0)
        	return false;
        if (this.getDynamicIndex() != entry.getDynamicIndex())
        	return false;
        if (this.getPage() != entry.getPage())
        	return false;
        
        return true;
	}
	@Override
	public int hashCode()
	{
		// The hash text joins form id, form name, control name, dynamic index and page without
		// separators.
		String hashKey = this.getForm().getId() +
								this.getFormName() +
								this.getControlName() +
								this.getDynamicIndex() +
								this.getPage();

		return hashKey.hashCode();
	}
}
