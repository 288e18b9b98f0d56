/*
 * Undo command bound to Ctrl+Z in the editor's text fields. It undoes one edit in the shared undo
 * manager, then syncs itself, the redo action and Save. Save turns off once nothing remains to
 * undo.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.undo.CannotUndoException;

class UndoAction extends AbstractAction
{
    final ContextHelpEditor editor;

    public UndoAction(ContextHelpEditor editor)
    {
        super("Undo");
        this.editor = editor;

        setEnabled(false);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        try
        {
            editor.undoManager.undo();
        }
        catch (CannotUndoException ex)
        {
        }

        setEnabled(editor.undoManager.canUndo());
        editor.redoAction.setEnabled(editor.undoManager.canRedo());
        editor.getSaveButton().setEnabled(editor.undoManager.canUndo());
    }
}
