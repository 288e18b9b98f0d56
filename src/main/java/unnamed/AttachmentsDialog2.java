/*
 * Abstract Swing dialog that lists a document's attachment groups as rows and lets the user add,
 * view and move attachments. createContent builds the header, a manager area and a footer, then
 * asks subclasses for primary and secondary groups, sorts the secondary ones and creates one row
 * per secondary group. Every change path reloads the affected groups from the document, rebuilds
 * their rows and calls refresh. refresh recounts attachments, updates the footer labels and later
 * swaps the center between the row list and a large add button. dispose tears down dividers,
 * section labels, rows and the group collector.
 */
package unnamed;

import com.jgoodies.forms.builder.PanelBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.IconImageUtil;
import com.beltavia.app.tool.InstanceContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;

/**
 * Dialog for managing the attachments of a document, grouped by their
 * targets.
 */

public abstract class AttachmentsDialog2 extends
			BaseDialog {

	private static final Logger logger = Logger
			.getLogger(AttachmentsDialog2.class.getName());

	/**
	 * Icons are loaded once per class; normalIcon is addIcon tinted white at 0.5, shown at rest,
	 * while the untinted addIcon appears on rollover.
	 */
	private static final ImageIcon okIcon;

	private static final ImageIcon warningIcon;

	private static final ImageIcon addIcon;

	private static final ImageIcon normalIcon;

	private InstanceContext context;

	private Document2 document;

	private AttachmentGroupCollector groupCollector;

	private AttachmentFilter filter;

	private List<AttachmentGroup> primaryGroups;

	private List<AttachmentGroup> secondaryGroups;

	/**
	 * Package-visible row list in creation order; filled only by addRows and read by the status,
	 * selection and refresh code.
	 */
	List<AttachmentRow> rows;

	private List<SectionHeaderPanel> sectionLabels;

	private List<AttachmentsPanel> categoryDividers;

	private JComponent contentHolder;

	private JComponent rowsPanel;

	private JComponent addPanel;

	private JPanel contentPanel;

	private DialogHeader header;

	private JPanel managerPanel;

	private TopBorderPanel footer;

	private JLabel statusLabel;

	private JLabel warningLabel;

	private DialogButton closeButton;

	static {
		okIcon = IconLoader.getIcon("FlatIcon_FlagOk_20x20.icon");
		warningIcon = IconLoader.getIcon("FlatIcon_Warning_16x16.icon");
		addIcon = IconLoader.getIcon("FlatIcon_ButtonAdd_64x64.icon");
		normalIcon = IconImageUtil.createTintedIcon(addIcon, Color.WHITE, 0.5f);
	}

	public AttachmentsDialog2(InstanceContext context, AttachmentFilter filter) {
		super(context.getParentFrame());
		this.context = context;
		this.filter = filter;
		this.document = context.getMainModule().getTaxData();
		this.groupCollector = new AttachmentGroupCollector(this.document);
		this.categoryDividers = new ArrayList<AttachmentsPanel>();
		this.sectionLabels = new ArrayList<SectionHeaderPanel>();
		this.rows = new ArrayList<AttachmentRow>();

		// Preferred size comes from the overridable getDefaultSize, 800 by 600 unless a subclass
		// changes it.
		this.setPreferredSize(this.getDefaultSize());
	}

	protected Dimension getDefaultSize() {
		return new Dimension(800, 600);
	}

	@Override
	public void dispose() {
		// The window is disposed first, then each child component list is disposed and cleared.
		// Document and context are nulled, so no method that reads them may run afterwards.
		super.dispose();
		disposeAll(this.categoryDividers);
		disposeAll(this.sectionLabels);
		disposeAll(this.rows);
		if (this.groupCollector != null) {
			this.groupCollector.dispose();
			this.groupCollector = null;
		}
		this.document = null;
		this.context = null;
	}

	/**
	 * Null lists are ignored; otherwise each component is disposed and the list is emptied, so a
	 * second call on the same list disposes nothing.
	 */
	static void disposeAll(List<? extends AttachmentComponent> list) {
		if (list != null) {
			for (AttachmentComponent panel : list) {
				panel.dispose();
			}
			list.clear();
		}
	}

	@Override
	protected Border createBorder() {
		return null;
	}

	protected final AttachmentGroupCollector getGroupCollector() {
		return this.groupCollector;
	}

	/**
	 * With no filter, every attachment counts as visible.
	 */
	protected final boolean isAttachmentVisible(Attachment attachment) {
		return this.filter != null ? this.filter.accepts(attachment) : true;
	}

	/**
	 * Retrieves the first list of groups.
	 */
	protected abstract List<AttachmentGroup> getPrimaryGroups();

	/**
	 * Retrieves the second list of groups.
	 */
	protected abstract List<AttachmentGroup> getSecondaryGroups();

	/**
	 * Sorts in place; a subclass returning null from createComparator keeps the incoming order.
	 */
	protected void sortGroups(List<AttachmentGroup> groups) {
		Comparator<AttachmentGroup> comparator = this.createComparator();
		if (comparator != null) {
			Collections.sort(groups, comparator);
		}
	}

	protected Comparator<AttachmentGroup> createComparator() {
		return new AttachmentGroupComparator();
	}

	protected boolean isExpandedByDefault() {
		return true;
	}

	protected boolean isAutoOpenEnabled() {
		return true;
	}

	@Override
	protected JComponent createContent() {
		// initComponents has to come first: the header, close button and manager panel used below
		// are created there.
		this.initComponents();

		/*
		 * Initialize the UI with general properties.
		 */

		this.header.setTitle(this.localize("MainTitle"));
		this.header.setDescription(this.localize("Header"));
		this.closeButton.setText(this.localize("btnClose"));

		// Groups are fetched before any row exists; only the secondary list is sorted and turned
		// into rows.
		this.primaryGroups = this.getPrimaryGroups();
		this.secondaryGroups = this.getSecondaryGroups();
		this.sortGroups(this.secondaryGroups);

		this.addPanel = this.createAddButtonPanel();

		// The holder must be attached before buildRows, because addRows places the scrollable row
		// list inside it.
		this.contentHolder = new JPanel(new BorderLayout());
		this.contentHolder.setOpaque(false);
		this.managerPanel.add(this.contentHolder, BorderLayout.CENTER);

		// The category divider is added only when editing is allowed; updateContentView relies on
		// it being present in that case.
		if (this.showAddButton()) {
			this.addCategoryDivider();
		}

		this.buildRows();

		/*
		 * Initialize default states.
		 */

		this.applyDefaultState();

		// refresh runs last so the footer reflects the rows just built.
		this.refresh();
		return this.contentPanel;
	}

	/**
	 * Determines if the dialog is shown in a read-only mode.
	 */
	public abstract boolean isReadOnly();

	protected boolean showAddButton() {
		return !this.isReadOnly();
	}

	protected void addCategoryDivider() {
		AttachmentsPanel panelCategories = new AttachmentsPanel(this.context,
				this, this.localize("DividerCategories").toUpperCase(), false);
		this.categoryDividers.add(panelCategories);

		// A single column with one preferred-height row, placed above the content holder.
		PanelBuilder pb = new PanelBuilder(new FormLayout("F:P:G", "P"));
		pb.add(panelCategories);
		this.managerPanel.add(pb.getPanel(), BorderLayout.NORTH);
	}

	private void buildRows() {
		PanelBuilder b = new PanelBuilder(new FormLayout("F:P:G", ""));
		this.addHeaderRows(b);
		this.addRows(b);

		// Rows whose node reports children get their content opened up front.
		if (this.isAutoOpenEnabled()) {
			/*
			 * Open all possible items.
			 */

			for (AttachmentRow row : this.rows) {
				if (this.hasChildren(row)) {
					row.setContentVisible(true);
				}
			}
		}
	}

	private boolean hasChildren(AttachmentRow row) {
		List<?> children = row.getChildren();
		return children != null && children.size() > 0;
	}

	private void addHeaderRows(PanelBuilder b) {

	}

	private void addRows(PanelBuilder b) {
		// The section label appears only in grouped layout, which by default means read-only, and
		// only when there is at least one secondary group.
		if (this.isGroupedLayout() && this.secondaryGroups.size() > 0) {
			SectionHeaderPanel label = new SectionHeaderPanel(
					this.localize("DividerCategories"), false);
			this.sectionLabels.add(label);
			b.appendRow("P");
			b.add(label);
			b.nextRow();
		}

		for (AttachmentGroup group : this.secondaryGroups) {
			AttachmentRow row = this.createRow(this.context, this, group);
			this.rows.add(row);
			b.appendRow("P");
			b.add(row);
			b.nextRow();
		}

		// The built panel is wrapped in a scroll container and kept in rowsPanel, so
		// updateContentView can swap it back in.
		b.setOpaque(false);
		this.rowsPanel = ScrollPanes.createScrollContainer(b.getPanel());
		this.contentHolder.add(this.rowsPanel, BorderLayout.CENTER);

	}

	private JComponent createAddButtonPanel() {
		ThemedButton button = new ThemedButton();
		button.setIconAlwaysShown(true);
		button.setText(this.localize("AddNewAttachment"));
		button.setIcon(AttachmentsDialog2.normalIcon);
		button.setRolloverIcon(AttachmentsDialog2.addIcon);
		button.setVerticalTextPosition(SwingConstants.BOTTOM);
		button.setHorizontalTextPosition(SwingConstants.CENTER);
		FontSizes.applyTitleFont(button);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				AttachmentsDialog2.this.addNewAttachment();
			}
		});

		// The two growing one-dlu columns and rows around cell (2,2) keep the button centered in
		// whatever space the holder gives it.
		PanelBuilder b = new PanelBuilder(new FormLayout(
				"1dlu:G, P, 1dlu:G", "1dlu:G, P, 1dlu:G"));
		b.add(button, new CellConstraints().xy(2, 2));
		b.getPanel().setOpaque(false);
		return b.getPanel();
	}

	protected boolean isGroupedLayout() {
		return this.isReadOnly();
	}

	/**
	 * Clears the selection on every row and on every non-null child node.
	 */
	public void resetRowSelection(AttachmentRow selectedRow) {
		for (AttachmentRow row : this.rows) {
			row.setSelected(false);

			List<?> children = row.getChildren();
			if (children != null) {
				for (SelectableNode node : (List<SelectableNode>) children) {
					if (node != null) {
						node.setSelected(false);
					}
				}
			}
		}
	}

	protected AttachmentRow createRow(InstanceContext context,
			AttachmentsDialog2 dialog, AttachmentGroup group) {
		// Every group becomes an AttachmentSummaryPanel; usesSingleTarget is passed through and is
		// false unless a subclass overrides it.
		return new AttachmentSummaryPanel(this.context, this, group,
				this.usesSingleTarget());
	}

	protected boolean usesSingleTarget() {
		return false;
	}

	protected final boolean hasFilter() {
		return this.filter != null;
	}

	private void applyDefaultState() {
		if (this.isExpandedByDefault()) {
			/* Expand all rows. */
			this.expandAll();
		} else {
			/* Collapse all rows. */
			this.collapseAll();
		}
	}

	/**
	 * updateStatus is called first; its content swap is queued on the event thread, so it lands
	 * after this revalidate and repaint.
	 */
	public final void refresh() {
		this.updateStatus();
		this.revalidate();
		this.invalidate();
		this.repaint();
	}

	/**
	 * Counts every attachment of every row's group, ignoring the filter. Only when a filter is
	 * set, attachments with an empty comment are also counted as warnings. For example, three
	 * attachments, one without a comment, with a filter give the plural status text formatted with
	 * 3, the ok icon and a warning formatted with 1.
	 */
	protected void updateStatus() {
		/*
		 * Compute total number of attachments in all rows.
		 */

		int count = 0;
		int warnings = 0;
		boolean filtered = this.hasFilter();
		for (AttachmentRow row : this.rows) {
			AttachmentGroup group = row.getGroup();
			if (group.getAttachments() != null) {
				count += group.getAttachments().size();
				if (filtered) {
					for (Attachment attachment : group.getAttachments()) {
						if (StringUtils.isEmpty(attachment.getComment())) {
							warnings++;
						}
					}
				}
			}
		}

		/*
		 * Update status panel.
		 */

		if (count > 0) {
			// The status label's visibility doubles as the signal updateContentView reads: hidden
			// means no attachments.
			this.statusLabel.setVisible(true);
			if (filtered) {
				this.statusLabel.setIcon(AttachmentsDialog2.okIcon);
			}
			// Exactly one attachment uses the singular text; two or more format the count into the
			// plural pattern.
			if (count == 1) {
				this.statusLabel.setText(this.localize("StatusAttachmentSingular"));
			} else {
				this.statusLabel.setText(MessageFormat.format(this.localize("StatusAttachmentsPlural"),
						count));
			}
		} else {
			this.statusLabel.setVisible(false);
		}

		if (warnings > 0) {
			this.warningLabel.setVisible(true);
			this.warningLabel.setIcon(AttachmentsDialog2.warningIcon);
			this.warningLabel.setText(MessageFormat.format(this.localize("WarningNoComment"),
					warnings));
		} else {
			this.warningLabel.setVisible(false);
		}

		// Deferred to the event queue, so the view swap sees the label visibility set above.
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				AttachmentsDialog2.this.updateContentView();
			}
		});
	}

	final void updateContentView() {
		// The add button replaces the list only when there are no attachments and, in editable
		// mode, the first category divider shows all categories; otherwise the row list is shown.
		boolean showAddButton = !this.statusLabel.isVisible();

		/*
		 * The button is only shown while all categories are displayed.
		 */
		if (this.showAddButton()
				&& !this.categoryDividers.get(0).isShowingAllCategories()) {
			showAddButton = false;
		}

		/*
		 * Show either the add button or the status list.
		 */

		if (!showAddButton) {
			// removeAll before adding keeps exactly one component in the holder's center.
			this.contentHolder.removeAll();
			this.contentHolder.add(this.rowsPanel, BorderLayout.CENTER);
		} else {
			this.contentHolder.removeAll();
			this.contentHolder.add(this.addPanel, BorderLayout.CENTER);
		}

		this.revalidate();
		this.invalidate();
		this.repaint();
	}

	/**
	 * Keys are wrapped with a prefix and suffix in the Framework bundle, e.g. localize("btnClose")
	 * reads "DlgAttachmentsManager.btnClose.text".
	 */
	private String localize(String key) {
		return Messages2.getString("Framework", "DlgAttachmentsManager." + key
				+ ".text");
	}

	private void onCloseClicked(ActionEvent e) {
		this.close();
	}

	public AttachmentPanel getAttachmentsManager2() {
		return this.document.getContext().getAttachmentsManager();
	}

	/**
	 * Replaces the group's attachment list with whatever the document now holds for the group's
	 * spec id.
	 */
	public void loadGroup(AttachmentGroup group) {
		List<Attachment> list = this.document.findAttachments(new String[] { group.getSpec()
				.getId() });
		group.setAttachments(list);
	}

	void markModified() {
		this.document.setModified(true);
	}

	/**
	 * Runs later on the event thread: it reloads the group, rebuilds each row whose group equals
	 * it, then refreshes the whole dialog.
	 */
	public void scheduleGroupRefresh(final AttachmentGroup group) {
		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				/*
				 * Load item.
				 */

				AttachmentsDialog2.this.loadGroup(group);
				for (AttachmentRow row : AttachmentsDialog2.this.rows) {
					if (group.equals(row.getGroup())) {
						row.rebuild();
						row.revalidate();
						row.invalidate();
						row.repaint();
					}
				}

				AttachmentsDialog2.this.refresh();
			}
		});
	}

	public void collapseAll() {
		for (AttachmentRow row : this.rows) {
			row.setExpanded(true);
			row.refreshVisibility();
		}
		this.updateContentView();
	}

	public void expandAll() {
		for (AttachmentRow row : this.rows) {
			row.setExpanded(false);
			row.refreshVisibility();
		}
		this.updateContentView();
	}

	/**
	 * Returns the first optional row in creation order; with none, it logs a severe error with a
	 * stack trace and returns null.
	 */
	AttachmentRow findDefaultRow() {
		/*
		 * An optional target is required the find the default row.
		 */

		for (AttachmentRow row : this.rows) {
			if (row.isOptional()) {
				return row;
			}
		}

		logger.log(Level.SEVERE, "Unexpected.",
				new Exception(
						"Unable to find default target for optional attachments."));
		return null;
	}

	/**
	 * Does nothing when no optional row exists; otherwise it delegates to that row's add flow.
	 */
	void addNewAttachment() {
		/*
		 * An optional target is required the add a new file at once.
		 */

		AttachmentRow row = this.findDefaultRow();
		if (row != null) {
			row.addAttachment();
		}
	}

	/**
	 * Primary groups come before secondary ones; null lists are skipped, so the result may be
	 * empty.
	 */
	protected List<AttachmentGroup> getAllGroups() {
		List<AttachmentGroup> groups = new ArrayList<AttachmentGroup>();
		if (this.primaryGroups != null) {
			groups.addAll(this.primaryGroups);
		}
		if (this.secondaryGroups != null) {
			groups.addAll(this.secondaryGroups);
		}
		return groups;
	}

	/**
	 * Attaches the specified list of files, by asking the user in which
	 * category they should be added to.
	 */
	public void attachFiles(Attachment... attachments) {
		// The chooser offers both primary and secondary groups, but only secondary groups have
		// rows to rebuild.
		List<AttachmentGroup> groups = this.getAllGroups();
		AnchorChooserDialog dialog = new AnchorChooserDialog(this, groups);
		dialog.showDialog();

		if (!dialog.isCancelled()) {
			AttachmentGroup targetGroup = dialog.getSelectedGroup();
			List<AttachmentGroup> updateGroups = new ArrayList<AttachmentGroup>();

			if (targetGroup != null) {
				boolean anyChanges = false;
				// Each attachment is moved on its own. One already in the target is skipped, and
				// one with no known source group is still moved but adds no group to reload.
				for (Attachment attachment : attachments) {
					AttachmentGroup anchorGroup = this.findAnchorGroup(groups,
							attachment);
					if (this.relocateAttachment(attachment, anchorGroup,
							targetGroup)) {
						anyChanges = true;
						if (anchorGroup != null) {
							updateGroups.add(anchorGroup);
						}
					}
				}

				if (anyChanges) {
					/*
					 * Reload the target group and all groups the attachments
					 * were moved from.
					 */

					updateGroups.add(targetGroup);
					// A source group may be listed once per moved attachment, in which case it is
					// reloaded and rebuilt again.
					for (AttachmentGroup group : updateGroups) {
						this.loadGroup(group);
						this.updateRowState(group, false);
					}

					// A second pass over the target opens its row's content after the rebuild
					// above; the document is then marked modified.
					this.updateRowState(targetGroup, true);
					this.refresh();
					this.markModified();
				}
			}
		}
	}

	/**
	 * Matches rows by identity, not equals, so the group instance must be the one the row holds.
	 */
	private void updateRowState(AttachmentGroup group, boolean isTargetGroup) {
		for (AttachmentRow row : this.rows) {
			if (row.getGroup() == group) {
				row.rebuild();
				if (isTargetGroup) {
					row.setContentVisible(true);
				}
			}
		}
	}

	/**
	 * The first group containing the attachment wins; no match is logged as a warning and yields
	 * null.
	 */
	private AttachmentGroup findAnchorGroup(List<AttachmentGroup> groups,
			Attachment attachment) {
		for (AttachmentGroup group : groups) {
			if (group.contains(attachment)) {
				return group;
			}
		}
		logger.log(Level.WARNING, "Unexpected.",
				new Exception("Unable to identify an anchor for attachment: "
						+ attachment));
		return null;
	}

	private boolean relocateAttachment(Attachment attachment,
			AttachmentGroup sourceGroup, AttachmentGroup targetGroup) {
		// Returning false here leaves the attachment untouched and does not count as a change.
		if (targetGroup.contains(attachment)) {
			/*
			 * The attachment already belongs to the target group.
			 */

			return false;
		}

		AttachmentSpec spec = targetGroup.getSpec();
		// The attachment is removed from the document and its source group, if any, before its
		// spec fields are rewritten. It is then added back under the target spec, with relation
		// type -1, keeping its contents, so that it survives the loss of its original file.
		this.document.removeAttachment(attachment);
		if (sourceGroup != null) {
			sourceGroup.removeAttachment(attachment);
		}

		// Spec id, name, type and multi-select are all copied from the target spec, so later
		// lookups by spec id in loadGroup find it there.
		attachment.setSpecId(spec.getId());
		attachment.setSpecName(spec.getName());
		attachment.setType(spec.getType());
		attachment.setMultiSelect(spec.isMultiSelect());

		attachment.setRelationType(-1);
		this.document.addAttachment(attachment);
		return true;
	}

	private void initComponents() {
		this.contentPanel = new JPanel();
		this.header = new DialogHeader();
		this.managerPanel = new JPanel();
		this.footer = new TopBorderPanel();
		this.statusLabel = new JLabel();
		this.warningLabel = new JLabel();
		this.closeButton = new DialogButton();

		CellConstraints cc = new CellConstraints();

		// ======== contentPanel ========
		{
			this.contentPanel.setBackground(Color.white);
			this.contentPanel.setName("contentPanel");
			// One stretching column: row 1 holds the header, row 2 the manager area that takes
			// spare height, and row 3 the footer.
			this.contentPanel.setLayout(new FormLayout("default:grow",
					"default, fill:default:grow, default"));

			// ---- header ----
			this.header.setName("dialogHeader");
			this.contentPanel.add(this.header, cc.xy(1, 1));

			// ======== managerPanel ========
			{
				this.managerPanel.setOpaque(false);
				this.managerPanel.setName("panelManager");
				this.managerPanel.setLayout(new BorderLayout());
			}
			this.contentPanel.add(this.managerPanel, cc.xy(1, 2));

			// ======== footer ========
			{
				this.footer.setName("dialogFooter");
				Container footerContentPane = this.footer.getContentPanel();
				// The repeat expands to columns 1 default, 2 gap, 3 default, 4 gap, then 5
				// growing, 6 gap and 7 default. So status sits at 1, warnings at 3, and the close
				// button is pushed right into 7.
				footerContentPane.setLayout(new FormLayout(
						"2*(default, $lcgap), default:grow, $lcgap, default",
						"default"));

				// ---- statusLabel ----
				this.statusLabel.setText("[label Status]");
				this.statusLabel.setName("labelStatus");
				footerContentPane.add(this.statusLabel, cc.xy(1, 1));

				// ---- warningLabel ----
				this.warningLabel.setText("[label Warnings]");
				this.warningLabel.setName("labelWarnings");
				footerContentPane.add(this.warningLabel, cc.xy(3, 1));

				// ---- closeButton ----
				this.closeButton.setText("[button Close]");
				this.closeButton.setStyle(ButtonStyle.PRIMARY);
				this.closeButton.setName("buttonClose");
				this.closeButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						AttachmentsDialog2.this.onCloseClicked(e);
					}
				});
				footerContentPane.add(this.closeButton, cc.xy(7, 1));
			}
			this.contentPanel.add(this.footer, cc.xy(1, 3));
		}
	}
}
