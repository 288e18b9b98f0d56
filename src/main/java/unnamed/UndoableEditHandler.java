/*
 * Records every edit from the watched text documents in the editor's shared undo manager and then
 * updates undo, redo and Save. Any text change, typed or set by code, therefore enables Save.
 */
package unnamed;

import javax.swing.event.UndoableEditEvent;
import javax.swing.event.UndoableEditListener;

class UndoableEditHandler implements UndoableEditListener
{
    final ContextHelpEditor editor;

    public UndoableEditHandler(ContextHelpEditor editor)
    {
        this.editor = editor;
    }

    @Override
    public void undoableEditHappened(UndoableEditEvent e)
    {
        editor.undoManager.addEdit(e.getEdit());

        editor.undoAction.setEnabled(editor.undoManager.canUndo());
        editor.redoAction.setEnabled(editor.undoManager.canRedo());
        editor.getSaveButton().setEnabled(editor.undoManager.canUndo());
    }
}
