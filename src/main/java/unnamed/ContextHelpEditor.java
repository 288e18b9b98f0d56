/*
 * Side panel for editing the context help of the help ID or group that the shared ContextHelpStore
 * reports as current. updateFields copies the store's current state into the fields, then resets
 * the undo history and disables Save. Later edits flow through UndoableEditHandler, and the
 * enabled state of the Save button doubles as the unsaved-changes flag. refresh and close go
 * through confirmDiscard, so pending edits are saved, kept or dropped before the fields are
 * reloaded or hidden. Saving writes the item into a ContextHelpFile and then saves the store, and
 * actionPerformed dispatches button clicks by event source.
 */
package unnamed;

import com.jgoodies.forms.builder.ButtonBarBuilder;
import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif.component.UIFButton;
import com.beltavia.app.tool.Dialogs;
import com.beltavia.app.tool.InstanceContext;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.TitledBorder;
import javax.swing.undo.UndoManager;

/**
 * Context help editor that can be displayed in context help area.
 */
public class ContextHelpEditor
    implements ContextHelpView
{
    private static final Logger logger = Logger.getLogger(ContextHelpEditor.class.getName());

    private InstanceContext context;
    private JComponent panel;
    private JTextField fileNameField;
    private JTextField helpIdField;
    private JTextArea headerArea;
    private JTextArea textArea;
    /**
     * Lists either group names or help IDs depending on groupMode; refreshHelpIds rebuilds its
     * model.
     */
    private NoShrinkComboBox helpIdCombo;

    private UIFButton prevButton;
    private UIFButton addButton;
    private UIFButton deleteButton;
    private UIFButton saveButton;
    private UIFButton closeButton;

    // undo/redo manager
    UndoAction undoAction = new UndoAction(this);
    /**
     * Package-visible so UndoAction, RedoAction and UndoableEditHandler can reach them directly.
     * The single undoManager collects edits from helpIdField, headerArea and textArea together.
     */
    RedoAction redoAction = new RedoAction(this);
    UndoManager undoManager = new UndoManager();
    private UndoableEditHandler editListener = new UndoableEditHandler(this);

    // current context (updated in updateFields())
    private String currentGroup = ""; // last selected group
    /**
     * True when the store's module is a group module. It chooses what the combo lists and is
     * passed to the store's hasItem, removeItem, selectItem and addItem. updateFields recomputes
     * it only when the group name changes.
     */
    private boolean groupMode = false;
    /**
     * Kept as a field so updateFields can rewrite its title with the store's title.
     */
    private TitledBorder titledBorder = BorderFactory.createTitledBorder("Context help editor");

    // main help content to be repainted
    private HelpComponent helpContent = null;

    /**
     * The components must exist before createPanel lays them out; the panel starts hidden until
     * show is called.
     */
    public ContextHelpEditor(InstanceContext context)
    {
        this.context = context;

        initComponents();
        panel = createPanel();
        panel.setVisible(false);
    }

    @Override
    public InstanceContext getContext()
    {
        return context;
    }

    @Override
    public void dispose()
    {
        // Only drops the context, so methods that go through getContext must not be called
        // afterwards.
        context = null;
    }

    @Override
    public JComponent getComponent()
    {
        return panel;
    }

    @Override
    public void show()
    {
        // close other tool windows
        getContext().getTaxChecker().close();

        // show new editor
        panel.setVisible(true);
        // revalidate makes the enclosing layout account for the newly visible panel.
        panel.revalidate();

        // refresh has to come after setVisible, because it returns early while the panel is
        // hidden.
        refresh();

        // The current help component is repainted whenever the editor opens or closes.
        if (helpContent != null)
            repaintContent();
    }

    @Override
    public boolean isShowing()
    {
        return panel.isVisible();
    }

    public void close()
    {
        // Closing is abandoned when the user cancels the save prompt or the save fails, and the
        // panel then stays visible.
        if (confirmDiscard())
        {
            if (helpContent != null)
                repaintContent();

            panel.setVisible(false);
            panel.revalidate();
        }
    }

    /**
     * Refresh context help editors for selected group.
     */
    @Override
    public void refresh()
    {
        // A hidden editor ignores refreshes; whatever changed meanwhile is loaded by the refresh
        // inside show.
        if (!panel.isVisible())
            return;

        if (confirmDiscard())
        {
            updateFields();
        }
    }

    /**
     * Confirm discarding of unsaved changes.
     * 
     * @return true if it is OK to discard unsaved changes.
     */
    public boolean confirmDiscard()
    {
        if (hasUnsavedChanges())
        {
            return promptSave();
        }

        return true;
    }

    /**
     * Check if editor has unsaved changes.
     * 
     * @return true if there are unsaved changes.
     */
    public boolean hasUnsavedChanges()
    {
        // Save is enabled by edits and by the undo and redo actions while undo is possible, and
        // disabled by updateFields and clearFields. That makes its state the dirty flag.
        return getSaveButton().isEnabled();
    }

    /**
     * Prompt to save changes. Called when there are unsaved changes.
     * 
     * @return true if it is OK to continue.
     */
    public boolean promptSave()
    {
        // The case values match JOptionPane's YES_OPTION (0), NO_OPTION (1) and CANCEL_OPTION (2).
        // A save that is refused as incomplete or fails returns false, so the caller keeps the
        // edits.
        switch (Dialogs.confirm("Context help editor has unsaved changes.\n\nDo you want to save these changes?",
                                         JOptionPane.YES_NO_CANCEL_OPTION))
        {
            case 0:
                // save changes
                return save();

            case 2:
                // userCancel - don't save changes
                return false;

            // Discarding clears the fields and disables Save, so hasUnsavedChanges is false before
            // the caller continues.
            case 1:
                // discard
                clearFields();
                return true;
        }

        // Any other result, such as closing the dialog, is treated as cancel and keeps the
        // unsaved changes.
        return false;
    }

    /**
     * All five buttons report to actionPerformed, which tells them apart by source. Only the two
     * text areas are ever made editable, and only by updateFields.
     */
    private void initComponents()
    {
        closeButton = new UIFButton("Close");
        closeButton.addActionListener(this);
        closeButton.setOpaque(false);

        saveButton = new UIFButton("Save");
        saveButton.addActionListener(this);
        saveButton.setEnabled(false);
        saveButton.setOpaque(false);

        deleteButton = new UIFButton("Delete");
        deleteButton.addActionListener(this);
        deleteButton.setOpaque(false);

        fileNameField = new JTextField();
        fileNameField.setEditable(false);
        fileNameField.addActionListener(this);
        fileNameField.setOpaque(false);

        helpIdField = new JTextField();
        helpIdField.setEditable(false);
        helpIdField.setOpaque(false);
        // helpIdField cannot be edited by the user, but its document is still watched. Its setText
        // calls therefore become undo edits and enable Save until they are discarded.
        helpIdField.getDocument().addUndoableEditListener(editListener);
        bindUndoKeys(helpIdField);

        headerArea = new JTextArea();
        headerArea.setLineWrap(true);
        headerArea.setWrapStyleWord(true);
        headerArea.setTabSize(2);

        headerArea.getDocument().addUndoableEditListener(editListener);
        bindUndoKeys(headerArea);

        textArea = new JTextArea();
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setTabSize(2);

        textArea.getDocument().addUndoableEditListener(editListener);
        bindUndoKeys(textArea);

        prevButton = new UIFButton("<-");
        prevButton.addActionListener(this);
        prevButton.setOpaque(false);

        addButton = new UIFButton("+");
        addButton.addActionListener(this);
        addButton.setOpaque(false);

        helpIdCombo = new NoShrinkComboBox(this);
        helpIdCombo.setMaximumRowCount(30);
    }

    private JComponent createPanel()
    {
        JComponent panel = createMainPanel();
        panel.setOpaque(true);
        panel.setBackground(UIManager.getColor("info"));
        panel.setBorder(titledBorder);
        return panel;
    }

    /**
     * Create panel with contents.
     */
    private JComponent createMainPanel()
    {

        // Two equally growing columns hold the fields panel and the text panel, separated by a
        // fixed 10dlu gap. The single row starts at 80dlu and grows.
        FormLayout layout = new FormLayout(
            "fill:1dlu:grow, 10dlu, fill:1dlu:grow",
            "fill:80dlu:grow");

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(createFieldsPanel(), cc.xy(1, 1));
        builder.add(createTextPanel(), cc.xy(3, 1));

        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    /**
     * Create panel with labeled fields.
     */
    private JComponent createFieldsPanel()
    {
        // A label column at preferred width sits beside a growing field column. Only the header
        // row (5) grows vertically, so the scrolling header area takes extra height and the button
        // bar stays in row 7 at the bottom.
        FormLayout layout = new FormLayout(
            "pref, 2dlu, 1dlu:grow",
            "pref, 4dlu, pref, 4dlu, fill:20dlu:grow, 4dlu, pref");

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.addLabel("File name", cc.xy(1, 1));
        builder.add(fileNameField, cc.xy(3, 1));

        builder.addLabel("Help ID", cc.xy(1, 3));
        builder.add(createHelpIdRow(), cc.xy(3, 3));

        builder.addLabel("Header", cc.xy(1, 5, "left, top"));
        builder.add(new JScrollPane(headerArea), cc.xy(3, 5));

        builder.add(createButtonBar(), cc.xy(3, 7, "fill, bottom"));

        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private JComponent createHelpIdRow()
    {
        // The help ID field and the combo share the spare width equally, with the prev and add
        // buttons at preferred size after each.
        FormLayout layout = new FormLayout(
            "fill:1dlu:grow, 4dlu, pref, 4dlu, fill:1dlu:grow, 4dlu, pref",
            "pref");

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(helpIdField, cc.xy(1, 1));
        builder.add(prevButton, cc.xy(3, 1));
        builder.add(helpIdCombo, cc.xy(5, 1));
        builder.add(addButton, cc.xy(7, 1));

        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    /**
     * Create panel with text area.
     */
    private JComponent createTextPanel()
    {
        FormLayout layout = new FormLayout(
            "fill:1dlu:grow",
            "fill:1dlu:grow");

        PanelBuilder builder = new PanelBuilder(layout);
        CellConstraints cc = new CellConstraints();

        builder.add(new JScrollPane(textArea), cc.xy(1, 1));

        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    private JComponent createButtonBar()
    {
        // Glue keeps Delete on the left and pushes Save and Close to the right; gridded buttons
        // share a common width.
        ButtonBarBuilder builder = new ButtonBarBuilder();
        builder.addGridded(deleteButton);
        builder.addGlue();
        builder.addRelatedGap();
        builder.addGridded(saveButton);
        builder.addRelatedGap();
        builder.addGridded(closeButton);
        builder.getPanel().setOpaque(false);
        return builder.getPanel();
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent)
    {
        if (actionEvent.getSource().equals(closeButton))
        {
            close();
            return;
        }
        else if (actionEvent.getSource().equals(saveButton))
        {
            save();
            return;
        }
        else if (actionEvent.getSource().equals(deleteButton))
        {
            delete();
            return;
        }
        else if (actionEvent.getSource().equals(prevButton))
        {
            // The selection is read before delete runs, because delete ends in updateFields, which
            // can replace the combo model.
            String id = (String)helpIdCombo.getSelectedItem();

            ContextHelpStore contextHelp = getContext().getContextHelp();

            // delete current item if the store has it
            if (StringUtils.isNotEmpty(contextHelp.getCurrentId()))
            {
                // Since hasItem was already checked here, delete takes its store branch, which
                // removes the item without a confirmation prompt.
                if (contextHelp.hasItem(contextHelp.getCurrentId(), groupMode))
                {
                    delete();
                }
            }

            selectHelpId(id);
            return;
        }
        else if (actionEvent.getSource().equals(addButton))
        {
            addGroup();
            return;
        }
    }

    public JButton getSaveButton()
    {
        return saveButton;
    }

    JButton getDeleteButton()
    {
        return deleteButton;
    }

    /**
     * Bind Ctrl+Z and Ctrl+Y to undo and redo actions.
     * 
     * @param comp text component.
     */
    private void bindUndoKeys(JComponent comp)
    {
        InputMap inputMap = comp.getInputMap();
        // The no-argument getInputMap is the focused-component map. Both key bindings resolve to
        // the shared undoAction and redoAction, so the same history applies in every bound
        // component.
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ActionEvent.CTRL_MASK), "undoEdit");
        inputMap.put(KeyStroke.getKeyStroke(KeyEvent.VK_Y, ActionEvent.CTRL_MASK), "redoEdit");
        comp.getActionMap().put("undoEdit", undoAction);
        comp.getActionMap().put("redoEdit", redoAction);
    }

    /**
     * Refresh help IDs list.
     */
    private void refreshHelpIds()
    {
        ContextHelpStore contextHelp = getContext().getContextHelp();
        DefaultComboBoxModel model;
        if (groupMode)
        {
            // Group names in group mode, help IDs otherwise.
            model = new DefaultComboBoxModel(contextHelp.getGroupNames());
        }
        else
        {
            model = new DefaultComboBoxModel(contextHelp.getIds());
        }
        helpIdCombo.setModel(model);
        // An empty list disables both the combo and the prev button.
        helpIdCombo.setEnabled(model.getSize() > 0);
        prevButton.setEnabled(helpIdCombo.isEnabled());
    }

    /**
     * Update field contents.
     */
    public void updateFields()
    {
        ContextHelpStore contextHelp = getContext().getContextHelp();

        // A null title means there is no help context. The border, group and combo are then left
        // as they were, and the fields are cleared and locked further down.
        if (contextHelp.getTitle() != null)
        {
            titledBorder.setTitle(" Context help editor: " + contextHelp.getTitle() + " ");
            panel.invalidate();
            panel.repaint();

            // Group names compare case-insensitively, so a switch from "Tax" to "tax" counts as no
            // change and keeps the old groupMode. Because currentGroup starts as "", the first
            // non-empty group always sets the mode.
            boolean changedGroup = !currentGroup.equalsIgnoreCase(contextHelp.getGroup());
            currentGroup = contextHelp.getGroup();
            if (changedGroup)
            {
                groupMode = (getContext().getMainModule().isGroupModule(contextHelp.getModuleName())); // refresh on group change
            }

            refreshHelpIds();
        }

        // enable group controls when a group is selected
        if (!StringUtils.isEmpty(contextHelp.getSelectedGroup()))
        {
            // With a group selected, the combo and prev button follow whether the list has
            // entries, and add is always allowed. Without a selected group all three are disabled,
            // overriding what refreshHelpIds set.
            boolean state = helpIdCombo.getModel().getSize() > 0;
            prevButton.setEnabled(state);
            helpIdCombo.setEnabled(state);
            addButton.setEnabled(true);
        }
        else
        {
            prevButton.setEnabled(false);
            helpIdCombo.setEnabled(false);
            addButton.setEnabled(false);
        }

        // There are three cases. An existing item in a known file is loaded for editing. A title
        // with no item gets an empty new-item form. No title clears and locks every field.
        String currentId = contextHelp.getCurrentId();
        HelpItem item = contextHelp.getCurrentItem();
        ContextHelpFile file = contextHelp.getFileForId(currentId);

        if ((file != null) && (item != null))
        {
            // help item exists for component
            fileNameField.setText(file.getName());
            helpIdField.setText(currentId);
            headerArea.setText(item.getHeader());
            textArea.setText(item.getText());

            fileNameField.setEditable(false);
            helpIdField.setEditable(false);
            headerArea.setEditable(true);
            textArea.setEditable(true);
        }
        else
        {
            // new item - new file
            if (contextHelp.getTitle() != null)
            {
                // The name shown here is the one doSave looks up, or creates a file under, on the
                // first save.
                fileNameField.setText(contextHelp.getDisplayName(currentGroup, groupMode));
                helpIdField.setText(currentId);
                headerArea.setText("");
                textArea.setText("");

                fileNameField.setEditable(false);
                helpIdField.setEditable(false);
                headerArea.setEditable(true);
                textArea.setEditable(true);
            }
            else
            {
                logger.log(Level.WARNING, "Empty editor");

                // no groups defined - no editing
                fileNameField.setText("");
                helpIdField.setText("");
                headerArea.setText("");
                textArea.setText("");

                fileNameField.setEditable(false);
                helpIdField.setEditable(false);
                headerArea.setEditable(false);
                textArea.setEditable(false);
            }
        }

        // These resets must follow every setText above. Those calls fire undoable edits through
        // editListener, which would otherwise leave Save enabled and make freshly loaded text look
        // unsaved.
        headerArea.setCaretPosition(0);
        textArea.setCaretPosition(0);
        undoManager.discardAllEdits();
        getSaveButton().setEnabled(false);
        // Delete is offered only while the store has a current item.
        getDeleteButton().setEnabled(item != null);
    }

    /**
     * Clear input fields.
     */
    public void clearFields()
    {
        fileNameField.setText("");
        helpIdField.setText("");
        headerArea.setText("");
        textArea.setText("");
        // Same order as updateFields: clearing the text creates edits, which are then dropped so
        // Save ends up disabled.
        undoManager.discardAllEdits();
        getSaveButton().setEnabled(false);
    }

    /**
     * Validate that all controls are completed.
     * 
     * @return true if all controls are filled.
     */
    public boolean isInputComplete()
    {
        // The file name is not checked, since it is read-only and filled in by updateFields.
        if (StringUtils.isEmpty(helpIdField.getText()))
            return false;
        if (StringUtils.isEmpty(headerArea.getText()))
            return false;
        if (StringUtils.isEmpty(textArea.getText()))
            return false;

        return true;
    }

    /**
     * Save contents to context help file.
     */
    public boolean save()
    {
        return doSave(true);
    }

    /**
     * Save contents to context help file.
     */
    public boolean doSave(boolean validate)
    {
        // validate input
        if (validate)
        {
            // With validate false the fields are stored as they stand, which is how selectHelpId
            // saves without a prompt.
            if (!isInputComplete())
            {
                Dialogs.showError("Information is not complete. Unable to save.");
                return false;
            }
        }

        String fileName = fileNameField.getText().trim();
        String helpId = helpIdField.getText().trim();
        String header = headerArea.getText().trim();
        String text = textArea.getText().trim();

        ContextHelpStore contextHelp = getContext().getContextHelp();

        // select or create new file
        ContextHelpFile file = contextHelp.getFileForId(helpId);
        if (file == null)
        {
            file = contextHelp.getFileByName(fileName);

            if (file == null)
            {
                // create new file (on save only)
                file = new ContextHelpFile(fileName);
                contextHelp.addFile(file);
            }
        }

        // update item and save file
        file.putItem(helpId, new HelpItem(header, text));

        // putItem replaces any earlier entry for the same ID. A failed file write returns false
        // before the store is touched or the fields are reloaded.
        if (!file.save())
        {
            return false;
        }

        // update context help data store
        contextHelp.setModified(false);
        // updateFields afterwards reloads the fields from the store and clears the dirty state.
        contextHelp.save();

        updateFields();
        return true;
    }

    /**
     * Delete item for specified help ID.
     */
    public boolean delete()
    {
        ContextHelpStore contextHelp = getContext().getContextHelp();

        // There are two paths. Items the store holds for the current ID in the current mode are
        // removed by the store without asking. Otherwise an item in the ID's file is removed only
        // after the user confirms. Either path returns true only after its save succeeds and the
        // fields are reloaded.
        String currentId = contextHelp.getCurrentId();

        // delete item from join store
        if (contextHelp.hasItem(currentId, groupMode))
        {
            if (contextHelp.removeItem(currentId, groupMode))
            {
                // save all updated files
                contextHelp.setModified(false);
                contextHelp.save();

                updateFields();

                return true;
            }
        }
        else
        {
            // delete item from operational file
            ContextHelpFile file = contextHelp.getFileForId(currentId);
            if (file != null)
            {
                if (Dialogs.confirm(
                    "Do you want to detele context help for '"
                    + currentId
                    + "'?",
                    JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
                {
                    file.removeItem(currentId);
                    // If the file save fails, the removal remains in the in-memory entries, and
                    // the method returns false without saving the store.
                    if (file.save())
                    {
                        // save all updated files
                        contextHelp.setModified(false);
                        contextHelp.save();

                        updateFields();

                        return true;
                    }
                }
            }
        }

        return false;
    }

    private void selectHelpId(String helpId)
    {
        ContextHelpStore contextHelp = getContext().getContextHelp();

        // The store learns of the selection first. If it has no item for the ID, the header and
        // text keep their previous content.
        contextHelp.selectItem(groupMode, helpId);

        // update field contents
        helpIdField.setText(helpId);
        HelpItem item = contextHelp.getItem(helpId, helpId);
        if (item != null)
        {
            headerArea.setText(item.getHeader());
            textArea.setText(item.getText());
        }

        // doSave(false) skips the completeness check and ends in updateFields, which also discards
        // the undo edits produced by the setText calls above.
        doSave(false); // save group first then repaint

        repaintContent();
    }

    private void addGroup()
    {
        AddGroupDialog dialog = new AddGroupDialog(getContext().getParentFrame());
        dialog.showDialog();
        // A cancelled dialog changes nothing. Otherwise the name is added to the store in the
        // current mode, the list is rebuilt and the new entry is selected.
        if (!dialog.isCancelled())
        {
            String newGroup = dialog.getGroupName();

            getContext().getContextHelp().addItem(groupMode, newGroup);
            refreshHelpIds();
            // Selecting has to follow refreshHelpIds, because the new name only appears in the
            // model after the rebuild.
            helpIdCombo.setSelectedItem(newGroup);
        }
    }

    /**
     * Set context help for this component.
     */
    @Override
    public void setHelpContent(FieldValue value)
    {
        // Values that are not a HelpComponent are ignored and the previous content stays. The
        // casts to Component below require each HelpComponent passed here to also be an AWT
        // Component.
        if (!(value instanceof HelpComponent)) return;

        HelpComponent oldContent = helpContent;
        helpContent = (HelpComponent)value;

        // repaint old content as it is no longer used
        if (oldContent != null)
        {
            ((Component)oldContent).invalidate();
            ((Component)oldContent).repaint();
        }

        // repaint new content if editor is displayed
        if (isShowing())
        {
            repaintContent();
        }
    }

    /**
     * Repaint help content source.
     */
    private void repaintContent()
    {
        if (helpContent != null)
        {
            ((Component)helpContent).invalidate();
            ((Component)helpContent).repaint();
        }
    }

    /**
     * Get text of help content.
     */
    @Override
    public String getHelpText()
    {
        // Having no content, or any failure while reading the value (including a failed cast to
        // FieldValue), yields the empty string.
        if (helpContent != null)
        {
            try
            {
                return ((FieldValue)helpContent).getValueString();
            }
            catch (Throwable exc)
            {
                // just return empty string
            }
        }
        return "";
    }
}
