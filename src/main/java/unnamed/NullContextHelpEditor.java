/*
 * ContextHelpView that does nothing but keep its context. It ignores actions, content and refresh
 * calls, never reports itself as showing, and returns null for both its component and its help
 * text. Callers must therefore handle null help text, unlike with ContextHelpEditor, which returns
 * an empty string.
 */
package unnamed;

import com.beltavia.app.tool.InstanceContext;

import java.awt.event.ActionEvent;

import javax.swing.JComponent;

/**
 * Dummy context help editor.
 */
public class NullContextHelpEditor
    implements ContextHelpView
{
    private InstanceContext context;

    public NullContextHelpEditor(InstanceContext context)
    {
        this.context = context;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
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
    public JComponent getComponent()
    {
        return null;
    }

    @Override
    public void show()
    {
    }

    @Override
    public boolean isShowing()
    {
        return false;
    }

    @Override
    public void refresh()
    {
    }

    @Override
    public void setHelpContent(FieldValue content)
    {
    }

    @Override
    public String getHelpText()
    {
        return null;
    }
}
