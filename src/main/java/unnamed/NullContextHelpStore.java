/*
 * ContextHelpStore that holds nothing but its context. Every setter, save and add or select call
 * is a no-op, every lookup returns null, and hasItem and removeItem return false. The null results
 * decide which branches ContextHelpEditor takes when it runs against this store.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.util.Locale;

/**
 * Null implementation of context help data store.
 */
public class NullContextHelpStore
    implements ContextHelpStore
{
    private InstanceContext context;

    public NullContextHelpStore(InstanceContext context)
    {
        this.context = context;
    }

    @Override
    public InstanceContext getContext()
    {
        return context;
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void setDirty(boolean b)
    {
    }

    @Override
    public void setLocale(Locale locale)
    {
    }

    @Override
    public void setModified(boolean b)
    {
    }

    @Override
    public void setItem(String groupName,
                        String helpId,
                        String header,
                        String text)
    {
    }

    @Override
    public String getGroup()
    {
        return null;
    }

    @Override
    public String getTitle()
    {
        // A null title makes ContextHelpEditor.updateFields skip the combo refresh and clear and
        // lock all of its fields.
        return null;
    }

    @Override
    public String getSelectedGroup()
    {
        return null;
    }

    @Override
    public String getModuleName()
    {
        return null;
    }

    @Override
    public String getCurrentId()
    {
        return null;
    }

    @Override
    public HelpItem getCurrentItem()
    {
        return null;
    }

    @Override
    public HelpItem getItem(String id, String group)
    {
        return null;
    }

    @Override
    public String[] getGroupNames()
    {
        // Null rather than an empty array, so callers building lists from it must check for null
        // first.
        return null;
    }

    @Override
    public void addItem(boolean groupMode, String helpId)
    {
    }

    @Override
    public void selectItem(boolean groupMode, String helpId)
    {
    }

    @Override
    public boolean hasItem(String helpId, boolean groupMode)
    {
        // With hasItem false and getFileForId null, ContextHelpEditor.delete takes its file
        // branch, finds no file and returns false.
        return false;
    }

    @Override
    public boolean removeItem(String helpId, boolean groupMode)
    {
        return false;
    }

    @Override
    public String getLabel(String title, String helpId)
    {
        return null;
    }

    @Override
    public ContextHelpFile getFileForId(String helpId)
    {
        return null;
    }

    @Override
    public ContextHelpFile getFileByName(String fileName)
    {
        return null;
    }

    @Override
    public String getDisplayName(String group, boolean groupMode)
    {
        return null;
    }

    @Override
    public void addFile(ContextHelpFile file)
    {
    }

    @Override
    public void save()
    {
    }

    @Override
    public String[] getIds()
    {
        return null;
    }
}
