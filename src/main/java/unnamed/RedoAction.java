/*
 * Redo command bound to Ctrl+Y in the editor's text fields. It redoes one edit in the shared undo
 * manager, then syncs its own enabled state, the undo action and Save, even when nothing could be
 * redone.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotRedoException;

class RedoAction extends AbstractAction
{
    final ContextHelpEditor editor;

    public RedoAction(ContextHelpEditor editor)
    {
        super("Redo");
        this.editor = editor;

        setEnabled(false);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            editor.undoManager.redo();
        }
        catch (CannotRedoException ex)
        {
        }

        setEnabled(editor.undoManager.canRedo());
        editor.undoAction.setEnabled(editor.undoManager.canUndo());
        editor.getSaveButton().setEnabled(editor.undoManager.canUndo());
    }
}
