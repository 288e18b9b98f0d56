package unnamed;

import java.util.Locale;

import com.beltavia.app.tool.ContextAware;

/**
 * The context help data of one instance: the help files, the shared help of groups, and the
 * current help id the editor works on.
 */
public interface ContextHelpStore extends ContextAware {

	public void setDirty(boolean dirty);

	public void setLocale(Locale locale);

	public void setModified(boolean modified);

	/** Makes the given group, module title and help id the current context. */
	public void setItem(String groupName, String helpId, String header, String text);

	public String getGroup();

	public String getTitle();

	public String getSelectedGroup();

	public String getModuleName();

	public String getCurrentId();

	public HelpItem getCurrentItem();

	public HelpItem getItem(String id, String group);

	public String[] getGroupNames();

	public void addItem(boolean groupMode, String helpId);

	public void selectItem(boolean groupMode, String helpId);

	public boolean hasItem(String helpId, boolean groupMode);

	public boolean removeItem(String helpId, boolean groupMode);

	public String getLabel(String title, String helpId);

	public ContextHelpFile getFileForId(String helpId);

	public ContextHelpFile getFileByName(String fileName);

	public String getDisplayName(String group, boolean groupMode);

	public void addFile(ContextHelpFile file);

	public void save();

	public String[] getIds();
}
