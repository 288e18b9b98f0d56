/*
 * Builds and drives one row of an attachment list: a file name link with size and timestamp, a
 * comment that can be edited in place, a tax-relevance toggle and a small toolbar. initComponents
 * creates and lays out the widgets, then populate fills them from the Attachment and gives every
 * child component a hover listener. Hover and selection share a background rule in which selection
 * wins. The hovered, selected and editing flags decide whether a click selects the row, whether
 * deselection cancels an edit and whether losing focus saves the comment. Edits write to the
 * Attachment and report back through the AttachmentsDialog2 controller.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.IconImageUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

/**
 * Controls a single Attachment item in the item list of the "Attachments" dialog.
 */
public class AttachmentRowPanel extends AbstractTreeNodePanel {

    private static final Logger LOGGER = Logger.getLogger(AttachmentRowPanel.class.getName());

    /**
     * Each hover variant is the plain icon passed through IconImageUtil.createTintedIcon with
     * white at 0.3. It is built once for the class, and populate makes it the resting icon.
     */
    private static final ImageIcon deleteIcon = IconLoader.loadIcon("FlatIcon_Delete_16x16.icon");
    private static final ImageIcon deleteIconHover = IconImageUtil.createTintedIcon(deleteIcon, Color.WHITE, 0.3f);

    private static final ImageIcon editIcon = IconLoader.loadIcon("FlatIcon_Just_Pencil_16x16.icon");
    private static final ImageIcon editIconHover = IconImageUtil.createTintedIcon(editIcon, Color.WHITE, 0.3f);

    private static final ImageIcon tagEditIcon = IconLoader.loadIcon("FlatIcon_Tag_Edit_16x16.icon");
    private static final ImageIcon tagEditIconHover = IconImageUtil.createTintedIcon(tagEditIcon, Color.WHITE, 0.3f);

    private static final ImageIcon okIcon = IconLoader.loadIcon("FlatIcon_OK_16x16.icon");
    private static final ImageIcon stopIcon = IconLoader.loadIcon("FlatIcon_Stop_16x16.icon");

    private static final ImageIcon attachIcon = IconLoader.loadIcon("FlatIcon_SourceCode_Attach_16x16.icon");
    private static final ImageIcon removeIcon = IconLoader.loadIcon("FlatIcon_SourceCode_Remove_16x16.icon");

    /**
     * The two empty icons reserve indent space in the leading column. panelEmpty2 holds the 20x20
     * one and is shown only when the manager reports the list editable.
     */
    private static final ImageIcon emptyIcon20 = IconLoader.loadIcon("EmptyIcon_20x20.icon");
    private static final ImageIcon emptyIcon16 = IconLoader.loadIcon("EmptyIcon_16x16.icon");

    /**
     * Shared by every row and filled lazily by initColors, so the first row constructed fixes the
     * colours that all later rows use.
     */
    private static Color hoverBackground;
    private static Color selectedBackground;
    private static Color defaultBackground;

    private AttachmentsDialog2 controller;

    private AttachmentRow listItem;
    private Attachment attachment;

    /**
     * hovered and selected feed updateBackground. While editing is true, a row click does not
     * select, and deselecting the row cancels the edit.
     */
    private boolean hovered = false;
    private boolean selected = false;
    private boolean editing = false;

    private JPanel panelEmpty;
    private JLabel labelEmpty1;
    private JPanel panelEmpty2;
    private JLabel labelEmpty2;
    private JPanel panelFileNameAndSize;
    private ThemedButton linkFileName;
    private JLabel labelFileSize;
    private JLabel labelTimestamp;
    private JPanel panelToolbar;
    private ThemedButton linkChangeCategory;
    private ThemedButton linkDelete;
    private JPanel panelRelevant;
    private ThemedButton linkStatusRelevant;
    private JPanel panelComment;
    private JPanel panelShowComment;
    private TableCellLabel labelComment;
    private ThemedButton linkEditComment;
    private JPanel panelEditComment;
    CommentField commentField;
    private ThemedButton linkEditAccept;
    private ThemedButton linkEditCancel;
    private JPanel panelOptionTaxRelevant;
    private JCheckBox fieldTaxIrrelevant;

    /** Creates a new form for a single attachment item. */
    public AttachmentRowPanel(AttachmentsDialog2 controller, AttachmentRow listItem, Attachment attachment) {
        this.controller = controller;
        this.listItem = listItem;
        this.attachment = attachment;
        // Widgets must exist before populate writes to them. initColors must run before any
        // background change reads the shared colours.
        initComponents();
        initColors();
        populate();
    }

    @Override
    public void dispose() {
        // Drops the references so the dialog, row and attachment can be released. Every handler
        // below dereferences them, so this must only run once the row no longer receives events.
        controller = null;
        listItem = null;
        attachment = null;
    }

    /**
     * Each colour is set only while still null, so repeated calls from later constructors leave
     * the values from the first call in place.
     */
    private static void initColors() {
        if (defaultBackground == null) {
            defaultBackground = Color.WHITE;
        }
        if (hoverBackground == null) {
            hoverBackground = ColorPalette.getInstance().getColor(ColorName.riagBlue, ColorShade.Minus90);
        }
        if (selectedBackground == null) {
            selectedBackground = ColorPalette.getInstance().getColor(ColorName.riagBlue, ColorShade.Minus80);
        }
    }

    private boolean isEditable() {
        // Queries the manager on every call, so the answer follows the manager's current state
        // rather than the state when the row was built.
        return controller.getAttachmentsManager2().isEditable();
    }

    private boolean isEditableByUser() {
        return controller.getAttachmentsManager2().isEditable();
    }

    private void populate() {
        // The toolbar starts hidden and is shown only between onHoverEnter and onHoverExit.
        panelToolbar.setVisible(false);
        // The tinted icon is the normal one and the untinted icon is the rollover, so the icon
        // shows at full colour only under the pointer. linkDelete and linkEditComment below follow
        // the same pattern.
        linkChangeCategory.setIcon(tagEditIconHover);
        linkChangeCategory.setRolloverIcon(tagEditIcon);
        linkChangeCategory.setText(null);
        linkChangeCategory.setToolTipText(translate("ChangeCategory.Tooltip"));
        linkChangeCategory.setIconAlwaysShown(true);
        linkDelete.setIconAlwaysShown(true);
        linkDelete.setText(null);
        linkDelete.setIcon(deleteIconHover);
        linkDelete.setRolloverIcon(deleteIcon);

        linkFileName.setText(attachment.getFileName());
        linkFileName.setToolTipText(translate("ViewAttachment.Tooltip"));

        // This text is replaced a few lines further down by the combined size and date text.
        labelFileSize.setText("(" + attachment.getFileSize() + " K)");

        labelTimestamp.setText(translate("Attachment.Column.FileTimestamp") + " "
                + new SimpleDateFormat("dd.MM.yyyy HH:mm").format(attachment.getFileTimestamp()));

        // For size 46, the combined text reads "(46 K, 23.12.2017 14:05)", with the date in
        // dd.MM.yyyy HH:mm. It replaces the separate timestamp label, which is hidden.
        StringBuilder sup = new StringBuilder();
        sup.append("(");
        sup.append(attachment.getFileSize());
        sup.append(" K, ");
        sup.append(new SimpleDateFormat("dd.MM.yyyy HH:mm").format(attachment.getFileTimestamp()));
        sup.append(")");
        labelTimestamp.setVisible(false);
        labelFileSize.setText(sup.toString());
        labelFileSize.setForeground(Color.GRAY);

        linkEditComment.setIcon(editIconHover);
        linkEditComment.setRolloverIcon(editIcon);
        linkEditComment.setText(null);
        linkEditComment.setToolTipText(translate("EditAttachmentComment.Tooltip"));
        linkEditComment.setIconAlwaysShown(true);
        // The edit link, like the toolbar, only appears while hovering.
        linkEditComment.setVisible(false);

        linkEditAccept.setIcon(okIcon);
        linkEditAccept.setText(null);
        linkEditAccept.setIconAlwaysShown(true);

        linkEditCancel.setIcon(stopIcon);
        linkEditCancel.setText(null);
        linkEditCancel.setIconAlwaysShown(true);

        linkEditAccept.setVisible(false);
        linkEditCancel.setVisible(false);

        commentField.setHint(translate("EditAttachmentComment.Hint"));
        // The edit panel stays hidden until startEditing swaps it with the read-only comment
        // panel.
        panelEditComment.setVisible(false);

        panelShowComment.setVisible(true);
        this.showComment(attachment.getComment());
        labelComment.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

        linkStatusRelevant.setText(null);
        linkStatusRelevant.setIconAlwaysShown(true);
        panelRelevant.setVisible(false);
        this.updateTaxIcon();

        panelOptionTaxRelevant.setVisible(false);
        fieldTaxIrrelevant.setText(translate("fieldTaxIrrelevant"));
        // The checkbox shows the inverse of the attachment flag: it is ticked when the attachment
        // is not tax relevant.
        fieldTaxIrrelevant.setSelected(!attachment.isTaxRelevant());

        labelEmpty1.setIcon(emptyIcon16);
        labelEmpty1.setText(null);
        labelEmpty2.setIcon(emptyIcon20);
        labelEmpty2.setText(null);
        panelEmpty2.setVisible(isEditableByUser());

        // propagate mouse-enter, mouse-exit and click events of all child
        // components to this row, so that the toolbar links are shown only
        // while the mouse pointer hovers over the attachment item
        final AttachmentHoverListener hoverListener = new AttachmentHoverListener(this);
        // The TabIndexSetter callback ignores the index it is handed. It is used only to visit
        // components and attach the shared hover listener to each non-null one.
        ComponentTreeWalker.walk(this, 0, new TabIndexSetter() {
            @Override
            public void setTabIndex(Component component, int index) {
                if (component != null) {
                    // Listeners run in the order they were added. linkDelete's own click listener,
                    // added in initComponents, therefore consumes the event before this listener's
                    // onRowClick sees it, so deleting does not also select the row.
                    component.addMouseListener(hoverListener);
                }
            }
        });
    }

    private void updateTaxIcon() {
        // The icon and tooltip key are chosen from the current flag on every call.
        // toggleTaxRelevant therefore re-runs this after flipping the flag.
        linkStatusRelevant.setIcon(attachment.isTaxRelevant() ? attachIcon : removeIcon);
        linkStatusRelevant.setToolTipText(translate(
                attachment.isTaxRelevant() ? "StatusIsTaxRelevalt.Tooltip" : "StatusIsNotTaxRelevalt.Tooltip"));
    }

    private void showComment(String comment) {
        // An empty comment shows the edit hint in its place. The hint is red when the list is
        // editable and light grey when it is not.
        if (StringUtils.isEmpty(comment)) {
            labelComment.setIcon(null);
            labelComment.setText(translate("EditAttachmentComment.Hint"));
            if (isEditable()) {
                labelComment.setForeground(Color.RED);
            } else {
                labelComment.setForeground(Color.LIGHT_GRAY);
            }

        } else {
            labelComment.setIcon(null);
            labelComment.setText(comment);
            // A fresh JLabel supplies the look-and-feel default text colour, undoing the red or
            // grey that the hint branch set earlier.
            labelComment.setForeground((new JLabel().getForeground()));
        }
    }

    private void updateBackground() {
        // Selection takes precedence over hover. A row that is both selected and hovered shows
        // selectedBackground, and leaving it keeps that colour.
        if (selected) {
            setBackground(selectedBackground);
        } else if (hovered) {
            setBackground(hoverBackground);
        } else {
            setBackground(defaultBackground);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        // Only an actual change does work, so repeated calls with the same value do not repaint or
        // cancel anything.
        if (selected != this.selected) {
            this.selected = selected;
            updateBackground();
            // Deselecting a row mid-edit clicks the cancel link. That runs onEditCancel, so the
            // typed text is discarded and the attachment keeps its old comment.
            if (!this.selected && editing) {
                this.linkEditCancel.doClick();
            }
        }
    }

    /**
     * Overrides the abstract method from the AbstractTreeNodePanel; always
     * returns null.
     */
    @Override
    public List<SelectableNode> getChildren() {
        // A null list marks this node as having no children.
        return null;
    }

    void onHoverEnter(MouseEvent e) {
        hovered = true;
        updateBackground();
        // Showing the toolbar and edit link here, and hiding them in onHoverExit, is what limits
        // those controls to the hovered row.
        panelToolbar.setVisible(true);
        linkEditComment.setVisible(true);
    }

    void onHoverExit(MouseEvent e) {
        hovered = false;
        updateBackground();
        panelToolbar.setVisible(false);
        linkEditComment.setVisible(false);
    }

    private String translate(String tag) {
        // Keys are looked up in the "Framework" bundle. For example, tag "ChangeCategory.Tooltip"
        // becomes "DlgAttachmentsManager.ChangeCategory.Tooltip.text".
        return Messages2.getString("Framework", "DlgAttachmentsManager." + tag + ".text");
    }

    private void onAttachmentClick(MouseEvent e) {
        // Consuming first makes onRowClick, which runs afterwards for the same click, skip
        // selecting the row.
        e.consume();
        // Only when the manager reports the attachment removed is a refresh of this row's group
        // scheduled.
        if (controller.getAttachmentsManager2().removeAttachment(controller, attachment)) {
            controller.scheduleGroupRefresh(listItem.getGroup());
        }
    }

    private void openAttachment(ActionEvent e) {
        // Passes the single attachment to the controller's attachFiles as a one-element array.
        controller.attachFiles(new Attachment[]{attachment});
    }

    private void deleteAttachment(ActionEvent e) {
        // Hands the attachment to the manager's viewAttachment. This runs when the file name link
        // is clicked.
        controller.getAttachmentsManager2().viewAttachment(attachment);
    }

    void onRowClick(MouseEvent e) {
        // Clicks already consumed by a child, such as delete, and clicks made while the comment is
        // being edited leave the selection unchanged.
        if (!e.isConsumed() && !editing) {
            selectRow();
        }
    }

    private void selectRow() {
        // The controller clears selection on the other rows first, so at most this row ends up
        // selected.
        controller.resetRowSelection(listItem);
        setSelected(true);
    }

    private void startEditing() {
        // Selecting happens while editing is still false, so setSelected does not trigger the
        // cancel path for this row.
        selectRow();
        // The field is refilled from the attachment on each start, so text left over from a
        // cancelled edit is never shown again.
        commentField.setText(attachment.getComment());
        panelShowComment.setVisible(false);
        panelEditComment.setVisible(true);
        editing = true;
        // Focus is requested on a later turn of the event queue, after the edit panel has just
        // been made visible, and selectAll lets typing replace the old comment.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                commentField.requestFocusInWindow();
                commentField.selectAll();
            }
        });
    }

    private void onEditComment(ActionEvent e) {
        startEditing();
    }

    private void onEditClick(MouseEvent e) {
        startEditing();
    }

    private void onEditAccept(ActionEvent e) {
        saveComment();
    }

    private void onEditFocusLost(FocusEvent e) {
        // When focus moves to the cancel link, saving is skipped. Otherwise the focus loss would
        // save before the cancel action runs. The editing check also stops a second save after
        // Enter or accept has already ended the edit.
        if (editing && e.getOppositeComponent() != linkEditCancel) {
            saveComment();
        }
    }

    private void saveComment() {
        // The flag is cleared before the edit panel is hidden. A focus loss caused by hiding the
        // panel then finds editing false and does not save again.
        editing = false;
        attachment.setComment(commentField.getText());
        this.showComment(attachment.getComment());
        // The rows are laid out again because the comment label's text, and so possibly its size,
        // has changed.
        listItem.layoutRows();
        panelEditComment.setVisible(false);
        panelShowComment.setVisible(true);
        // The controller is refreshed and the dialog is marked modified, so the new comment counts
        // as an unsaved change.
        controller.refresh();
        controller.markModified();
    }

    private void cancelEdit() {
        // Only the view is restored. The attachment's comment is left untouched.
        editing = false;
        panelEditComment.setVisible(false);
        panelShowComment.setVisible(true);
    }

    private void onEditCancel(ActionEvent e) {
        cancelEdit();
    }

    private void onEditKey(KeyEvent e) {
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            saveComment();
        } else if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
            cancelEdit();
            // The Escape key is consumed so that no later listener or key binding acts on it.
            e.consume();
        }
    }

    private void toggleTaxRelevant() {
        // Flips the attachment flag, for example from relevant to not relevant, then updates the
        // status icon and tooltip to match and marks the dialog modified.
        boolean relevant = attachment.isTaxRelevant();
        attachment.setTaxRelevant(!relevant);
        updateTaxIcon();
        controller.markModified();
    }

    final void onToggleTaxRelevant(ActionEvent e) {
        toggleTaxRelevant();
    }

    /**
     * A click on the checkbox has already flipped the checkbox itself, so flipping the attachment
     * keeps the two inverse.
     */
    final void onToggleTaxCheckbox(ActionEvent e) {
        toggleTaxRelevant();
    }

    // begin: initComponents
    private void initComponents() {
        this.panelEmpty = new JPanel();
        this.labelEmpty1 = new JLabel();
        this.panelEmpty2 = new JPanel();
        this.labelEmpty2 = new JLabel();
        this.panelFileNameAndSize = new JPanel();
        this.linkFileName = new ThemedButton();
        this.labelFileSize = new JLabel();
        this.labelTimestamp = new JLabel();
        this.panelToolbar = new JPanel();
        this.linkChangeCategory = new ThemedButton();
        this.linkDelete = new ThemedButton();
        this.panelRelevant = new JPanel();
        this.linkStatusRelevant = new ThemedButton();
        this.panelComment = new JPanel();
        this.panelShowComment = new JPanel();
        this.labelComment = new TableCellLabel();
        this.linkEditComment = new ThemedButton();
        this.panelEditComment = new JPanel();
        this.commentField = new CommentField();
        this.linkEditAccept = new ThemedButton();
        this.linkEditCancel = new ThemedButton();
        this.panelOptionTaxRelevant = new JPanel();
        this.fieldTaxIrrelevant = new JCheckBox();

        CellConstraints cc = new CellConstraints();

        // ======== this ========
        this.setBorder(new CompoundBorder(
                new MatteBorder(0, 0, 1, 0, new Color(225, 225, 225)),
                Borders.createEmptyBorder("2dlu, 2dlu, 2dlu, 8dlu")));
        this.setBackground(Color.white);
        this.setName("this");
        // Clicks on the row's own background select it through onRowClick, just as clicks on
        // children do through the hover listener.
        this.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                onRowClick(e);
            }
        });
        // The layout has five columns: spacer, content, a growing column, a gap and the toolbar.
        // Its four rows are: name, a gap, comment and relevance, then the tax option.
        this.setLayout(new FormLayout(
                "2*(default), 1dlu:grow, $lcgap, default",
                "default, $lgap, 2*(default)"));

        // ======== panelEmpty ========
        this.panelEmpty.setOpaque(false);
        // Child panels are non-opaque so that the row's hover and selected background shows
        // through them.
        this.panelEmpty.setName("panelEmpty");
        this.panelEmpty.setLayout(new FormLayout(
                "default, $lcgap, default:grow",
                "fill:default:grow"));

        // ---- labelEmpty1 ----
        this.labelEmpty1.setText("empty-1");
        this.labelEmpty1.setName("labelEmpty1");
        this.panelEmpty.add(this.labelEmpty1, cc.xy(1, 1));

        // ======== panelEmpty2 ========
        this.panelEmpty2.setOpaque(false);
        this.panelEmpty2.setName("panelEmpty2");
        this.panelEmpty2.setLayout(new FormLayout(
                "default:grow, $rgap",
                "fill:default:grow"));

        // ---- labelEmpty2 ----
        this.labelEmpty2.setText("empty-2");
        this.labelEmpty2.setName("labelEmpty2");
        this.panelEmpty2.add(this.labelEmpty2, cc.xy(1, 1));
        this.panelEmpty.add(this.panelEmpty2, cc.xy(3, 1));
        // The spacer panel spans all four rows of the first column.
        this.add(this.panelEmpty, cc.xywh(1, 1, 1, 4));

        // ======== panelFileNameAndSize ========
        this.panelFileNameAndSize.setOpaque(false);
        this.panelFileNameAndSize.setName("panelFileNameAndSize");
        this.panelFileNameAndSize.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                onHoverEnter(e);
            }

            @Override
            public void mouseExited(MouseEvent e) {
                onHoverExit(e);
            }
        });
        // The file name, size and timestamp sit side by side, with a larger gap before the
        // timestamp.
        this.panelFileNameAndSize.setLayout(new FormLayout(
                "default, $lcgap, default, $ugap, default",
                "default"));

        // ---- linkFileName ----
        this.linkFileName.setText("Some attachment file.pdf");
        this.linkFileName.setFont(new Font("Segoe UI", Font.BOLD, 12));
        this.linkFileName.setName("linkFileName");
        this.linkFileName.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                deleteAttachment(e);
            }
        });
        this.panelFileNameAndSize.add(this.linkFileName, cc.xy(1, 1));

        // ---- labelFileSize ----
        this.labelFileSize.setText("(46 K)");
        this.labelFileSize.setName("labelFileSize");
        // These labels add an extra enter-only listener on top of the shared hover listener added
        // later in populate.
        this.labelFileSize.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                onHoverEnter(e);
            }
        });
        this.panelFileNameAndSize.add(this.labelFileSize, cc.xy(3, 1));

        // ---- labelTimestamp ----
        this.labelTimestamp.setText("Erstell am: 23.12.2017");
        this.labelTimestamp.setName("labelTimestamp");
        this.labelTimestamp.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseEntered(MouseEvent e) {
                onHoverEnter(e);
            }
        });
        this.panelFileNameAndSize.add(this.labelTimestamp, cc.xy(5, 1));
        // The name panel spans the content and growing columns of the first row.
        this.add(this.panelFileNameAndSize, cc.xywh(2, 1, 2, 1));

        // ======== panelToolbar ========
        this.panelToolbar.setOpaque(false);
        this.panelToolbar.setName("panelToolbar");
        this.panelToolbar.setLayout(new FormLayout(
                "default, $lcgap, default",
                "default"));

        // ---- linkChangeCategory ----
        this.linkChangeCategory.setText("change");
        this.linkChangeCategory.setName("linkChangeCategory");
        this.linkChangeCategory.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                openAttachment(e);
            }
        });
        this.panelToolbar.add(this.linkChangeCategory, cc.xy(1, 1));

        // ---- linkDelete ----
        this.linkDelete.setText("delete");
        this.linkDelete.setIconAlwaysShown(true);
        this.linkDelete.setName("linkDelete");
        this.linkDelete.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                onAttachmentClick(e);
            }
        });
        this.panelToolbar.add(this.linkDelete, cc.xy(3, 1));
        // The toolbar sits in the last column of the first row, at the right edge.
        this.add(this.panelToolbar, cc.xy(5, 1));

        // ======== panelRelevant ========
        this.panelRelevant.setOpaque(false);
        this.panelRelevant.setName("panelRelevant");
        this.panelRelevant.setLayout(new FormLayout(
                "default, $lcgap",
                "default"));

        // ---- linkStatusRelevant ----
        this.linkStatusRelevant.setText("relevant");
        this.linkStatusRelevant.setName("linkStatusRelevant");
        this.linkStatusRelevant.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onToggleTaxRelevant(e);
            }
        });
        this.panelRelevant.add(this.linkStatusRelevant, cc.xy(1, 1));
        // The relevance link goes in the content column of the comment row, left of the comment.
        this.add(this.panelRelevant, cc.xy(2, 3));

        // ======== panelComment ========
        this.panelComment.setOpaque(false);
        this.panelComment.setName("panelComment");
        // The comment area stacks two rows: the read-only comment above and the edit form below.
        // Only one of the two is visible at a time.
        this.panelComment.setLayout(new FormLayout(
                "1dlu:grow",
                "2*(default)"));

        // ======== panelShowComment ========
        this.panelShowComment.setOpaque(false);
        this.panelShowComment.setName("panelShowComment");
        this.panelShowComment.setLayout(new FormLayout(
                "default, 1dlu, default",
                "default"));

        // ---- labelComment ----
        this.labelComment.setText("label comment");
        this.labelComment.setName("labelComment");
        // Clicking the comment text starts editing, the same as the edit link.
        this.labelComment.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                onEditClick(e);
            }
        });
        this.panelShowComment.add(this.labelComment, cc.xy(1, 1));

        // ---- linkEditComment ----
        this.linkEditComment.setText("edit comment");
        this.linkEditComment.setName("linkEditComment");
        this.linkEditComment.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onEditComment(e);
            }
        });
        this.panelShowComment.add(this.linkEditComment, cc.xy(3, 1));
        this.panelComment.add(this.panelShowComment, cc.xy(1, 1));

        // ======== panelEditComment ========
        this.panelEditComment.setOpaque(false);
        this.panelEditComment.setName("panelEditComment");
        // The comment field column is at least 200dlu wide or its preferred width, whichever is
        // larger, and it grows. The accept and cancel links follow it, 1dlu apart.
        this.panelEditComment.setLayout(new FormLayout(
                "[200dlu,default]:grow, 2*(1dlu, default)",
                "default"));

        // ---- fieldComment ----
        this.commentField.setColumns(10);
        this.commentField.setName("fieldComment");
        this.commentField.addKeyListener(new KeyAdapter() {
            @Override
            public void keyPressed(KeyEvent e) {
                onEditKey(e);
            }
        });
        this.commentField.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                onEditFocusLost(e);
            }
        });
        this.panelEditComment.add(this.commentField, cc.xy(1, 1));

        // ---- linkEditAccept ----
        this.linkEditAccept.setText("editOK");
        this.linkEditAccept.setName("linkEditAccept");
        this.linkEditAccept.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onEditAccept(e);
            }
        });
        this.panelEditComment.add(this.linkEditAccept, cc.xy(3, 1));

        // ---- linkEditCancel ----
        this.linkEditCancel.setText("editCancel");
        this.linkEditCancel.setName("linkEditCancel");
        this.linkEditCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onEditCancel(e);
            }
        });
        this.panelEditComment.add(this.linkEditCancel, cc.xy(5, 1));
        this.panelComment.add(this.panelEditComment, cc.xy(1, 2));
        // The comment area spans from the growing column to the toolbar column in the third row.
        this.add(this.panelComment, cc.xywh(3, 3, 3, 1));

        // ======== panelOptionTaxRelevant ========
        this.panelOptionTaxRelevant.setOpaque(false);
        this.panelOptionTaxRelevant.setName("panelOptionTaxRelevant");
        this.panelOptionTaxRelevant.setLayout(new FormLayout(
                "default, $lcgap, default",
                "default"));

        // ---- fieldTaxIrrelevant ----
        this.fieldTaxIrrelevant.setOpaque(false);
        this.fieldTaxIrrelevant.setText("nicht Steuerrelevant");
        this.fieldTaxIrrelevant.setName("fieldTaxIrrelevant");
        this.fieldTaxIrrelevant.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                onToggleTaxCheckbox(e);
            }
        });
        this.panelOptionTaxRelevant.add(this.fieldTaxIrrelevant, cc.xy(3, 1));
        // The tax option spans the content and growing columns in the last row. populate hides it.
        this.add(this.panelOptionTaxRelevant, cc.xywh(2, 4, 2, 1));
    }
    // end: initComponents
}
