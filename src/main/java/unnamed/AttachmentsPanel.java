package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.InstanceContext;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

/**
 * Panel intended for the root node of attachments. It shows links in order
 * to add a new attachment (belege) or to show and hide empty categories.
 */
public class AttachmentsPanel
    extends JPanel
    implements AttachmentComponent
{
    private static final Logger logger   = Logger.getLogger(AttachmentsPanel.class.getName());
    private static final ImageIcon addIcon  = IconLoader.loadIcon("FlatIcon_AttachAdd_16x16.icon");

    private AttachmentsDialog2 listener            = null;
    private boolean       showAllCategories = true;

    private JPanel        operationsPanel;
    private ThemedButton   addLink;
    private ThemedButton   categoriesLink;

    /**
     * Creates new panel listening at given dialog to display operations buttons for
     * attachment zoo.
     *
     * @param context instance context
     * @param listener listener notified on user actions
     * @param moduleKey module key
     * @param withBorder flag to determine if border should be drawn
     */
    public AttachmentsPanel(final InstanceContext context, final AttachmentsDialog2 listener,
            final String moduleKey, final boolean withBorder)
    {
        super();

        this.listener = listener;
        // The listener must not be null here. Only the link text follows this flag; expandAll or
        // collapseAll is not called until the first toggle.
        this.showAllCategories = listener.isExpandedByDefault();

        // Built-up panel content
        initComponents();

        // Localize components and apply options to it.
        applyOptions(moduleKey, withBorder);
    }

    /**
     * Releases the listener.
     */
    @Override
    public void dispose()
    {
        // After this, clicking either link would dereference a null listener.
        listener = null;
    }

    /**
     * Sets all necessary properties to buttons.
     *
     * @param moduleKey module key
     * @param withBorder flag to enable border or not
     */
    private void applyOptions(final String moduleKey, final boolean withBorder)
    {
        if (withBorder)
        {
            setBorder(Borders.DLU2_BORDER);
        }

        // This replaces the placeholder texts set in initComponents.
        this.addLink.setText(localize("AddNewAttachment"));
        this.addLink.setIcon(addIcon);

        updateToggleText();
    }

    /**
     * Fetches localization looking for the given key.
     *
     * @param key key to localize
     * @return localized text
     */
    private String localize(final String key)
    {
        // For example, the key "AddNewAttachment" is looked up as
        // "DlgAttachmentsManager.AddNewAttachment.text" in the "Framework" messages.
        return Messages2.get("Framework", "DlgAttachmentsManager." + key + ".text");
    }

    /**
     * Calls listener to add new attachment node.
     *
     * @param event event describing operation
     */
    private void onAddClicked(final ActionEvent event)
    {
        this.listener.addNewAttachment();
    }

    /**
     * Toggles category visibility switches between collapse all and expand all.
     *
     * @param event
     */
    final void onToggleCategories(final ActionEvent event)
    {
        // The flag is flipped before the text and the tree are updated, so both follow the new
        // state.
        this.showAllCategories = !this.showAllCategories;

        updateToggleText();
        updateCategoryVisibility();
    }

    /**
     * Collapses or expand all categories.
     */
    private void updateCategoryVisibility()
    {
        if (this.showAllCategories)
        {
            // true expands every category. false collapses them.
            this.listener.expandAll();
        }
        else
        {
            this.listener.collapseAll();
        }
    }

    /**
     * Updates text of categories visibility link depending on the current state.
     */
    private void updateToggleText()
    {
        if (this.showAllCategories)
        {
            this.categoriesLink.setText(localize("ShowAllCategories"));
        }
        else
        {
            this.categoriesLink.setText(localize("HideEmptyCategories"));
        }
    }

    /**
     * Returns flag indicating that all categories are shown.
     *
     * @return flag indicating that all categories are shown
     */
    public boolean isShowingAllCategories()
    {
        return this.showAllCategories;
    }

    // - User components - //////////////////////////////////////////////////////

    private void initComponents()
    {
        this.operationsPanel = new JPanel();
        this.addLink = new ThemedButton();
        this.categoriesLink = new ThemedButton();

        CellConstraints cc = new CellConstraints();

        //======== this ========
        setBackground(Color.white);
        setBorder(new CompoundBorder(
            new MatteBorder(0, 0, 1, 0, new Color(225, 225, 225)),
            Borders.createEmptyBorder("2dlu, 4dlu, 2dlu, 4dlu")));
        setName("this");
        // Column 3 grows, which pushes the categories link in column 5 to the right edge.
        setLayout(new FormLayout(
            "default, $lcgap, default:grow, $lcgap, default",
            "[18dlu,default]"));

        //======== operationsPanel ========
        {
            this.operationsPanel.setOpaque(false);
            this.operationsPanel.setName("panelOperations");
            this.operationsPanel.setLayout(new FormLayout(
                "default, $lcgap, default, $ugap",
                "default"));
        }
        add(this.operationsPanel, cc.xy(1, 1));

        //---- linkAddAttachment ----
        this.addLink.setText("[Belege hinzufügen]");
        this.addLink.setName("linkAddAttachment");
        this.addLink.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                onAddClicked(e);
            }
        });
        add(this.addLink, cc.xy(1, 1));

        //---- linkCategoriesVisibility ----
        this.categoriesLink.setText("show all categories");
        this.categoriesLink.setOpaque(false);
        this.categoriesLink.setName("linkCategoriesVisibility");
        this.categoriesLink.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                onToggleCategories(e);
            }
        });
        add(this.categoriesLink, cc.xy(5, 1));
    }
}
