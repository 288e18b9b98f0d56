/*
 * Renders one attachment group as a collapsible row: a header with expand toggle, status flag,
 * field code, title, count link and add button, and under it a panel holding the group's
 * attachment list. Construction builds the widgets, fills the class-wide icons and colors once,
 * then updateHeader sets the header text and calls rebuild. rebuild derives the status, expand
 * icon and count text from whether the group is ready, disposes the old contents, and for a ready
 * group inserts a fresh AttachmentListPanel and checks visibility through layoutRows. Clicks on
 * the header select this row through the owner, and a left double-click expands it. Expansion is
 * refused while the group is not ready, and the header color follows selected, then hovered, then
 * default.
 */
package unnamed;

import com.jgoodies.forms.factories.Borders;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.beltavia.app.tool.IconImageUtil;
import com.beltavia.app.tool.InstanceContext;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.MatteBorder;

class AttachmentSummaryPanel extends AttachmentRow {

	@SuppressWarnings("unused")
	private static final Logger logger = Logger.getLogger(AttachmentSummaryPanel.class.getName());

	private static final ImageIcon attachAddIcon = IconLoader.load("FlatIcon_AttachAdd_16x16.icon");
	/**
	 * White-tinted copy at 0.3 strength; updateHeader shows it at rest and the plain icon on
	 * rollover.
	 */
	private static final ImageIcon attachAddHoverIcon = IconImageUtil.createTintedIcon(attachAddIcon, Color.WHITE, 0.3f);
	private static final ImageIcon flagOkIcon = IconLoader.load("FlatIcon_FlagOk_20x20.icon");
	private static final ImageIcon flagErrorIcon = IconLoader.load("FlatIcon_FlagError_20x20.icon");
	private static final ImageIcon emptyIcon20 = IconLoader.load("EmptyIcon_20x20.icon");
	private static final ImageIcon emptyIcon16 = IconLoader.load("EmptyIcon_16x16.icon");

	/**
	 * Shared by all instances and null until the first constructor runs initStaticResources.
	 */
	private static Icon treeCollapsedIcon;
	private static Icon treeCollapsedHoverIcon;
	private static Icon treeExpandedIcon;
	private static Icon treeExpandedHoverIcon;
	private static Color hoverBackground;
	private static Color selectedBackground;
	private static Color defaultBackground;
	/**
	 * List panel currently inside attachmentsPanel; null when the group is not ready or after
	 * dispose.
	 */
	private AttachmentListPanel attachmentList;
	private boolean hovered = false;
	private boolean selected = false;
	/**
	 * True while attachmentsPanel is shown; only setContentVisible changes it.
	 */
	private boolean expanded2 = false;
	private boolean compact;
	/**
	 * Trimmed title kept as the base for the compact "title (count)" text, so repeated rebuilds
	 * don't stack counts.
	 */
	private String description;

	private JPanel headerPanel;

	private ThemedButton expandLink;

	private JPanel statusPanel;

	private JLabel statusLabel;

	private JLabel fieldCodeLabel;

	private JLabel descriptionLabel;

	private ThemedButton countLink;

	private ThemedButton addAttachmentLink;

	private JPanel attachmentsPanel;

	/**
	 * initStaticResources must come before updateHeader, because rebuild reads the tree icons and
	 * updateBackground reads the shared colors.
	 */
	public AttachmentSummaryPanel(InstanceContext context, AttachmentsDialog2 ctx, AttachmentGroup group, boolean compact) {
		super(context, ctx, group);

		this.compact = compact;
		this.description = null;

		initComponents();
		initStaticResources();
		updateHeader();
	}

	@Override
	public void dispose() {
		// There is only a list to dispose when the group was ready at the last rebuild.
		if (attachmentList != null) {
			attachmentList.dispose();
			attachmentList = null;
		}

		super.dispose();
	}
	
	private void updateHeader() {
		statusLabel.setText(null);

		expandLink.setIconAlwaysShown(true);
		expandLink.setText(null);
		expandLink.setIcon(emptyIcon16);
		expandLink.setRolloverIcon(emptyIcon16);

		// field code
		String fieldCode = AttachmentSpec.getFieldCode(getGroup().getSpec().getKind());
		// The tooltip cast requires the group's spec to be an AttachmentDetails; any other spec
		// type throws ClassCastException here.
		fieldCodeLabel.setText(fieldCode.toUpperCase());
		fieldCodeLabel.setToolTipText(((AttachmentDetails) getGroup().getSpec()).getTooltip());

		// field title
		String title = getGroup().getSpec().getDescription();

		// file attachments are titled by their file name
		if (getGroup().getSpec() instanceof FileAttachmentSpec) {
			title = ((FileAttachmentSpec) getGroup().getSpec()).getFileName();
		}
		this.description = title.trim();
		descriptionLabel.setText(title);

		countLink.setIcon(null);
		// In compact mode the count is appended to the description label instead, so the count
		// link is hidden.
		if (compact) {
			countLink.setVisible(false);
		}

		addAttachmentLink.setIconAlwaysShown(true);
		addAttachmentLink.setText(null);
		addAttachmentLink.setToolTipText(getLocalizedText("AddNewAttachment"));
		addAttachmentLink.setIcon(attachAddHoverIcon);
		addAttachmentLink.setRolloverIcon(attachAddIcon);

		// Starts collapsed, matching expanded2 = false.
		attachmentsPanel.setVisible(false);

		statusPanel.setVisible(getOwner().getAttachmentsManager2().canShowStatus());

		attachmentsPanel.add(new AttachmentRowPanel2(getOwner(), this), BorderLayout.CENTER);

		rebuild();
		updateBackground();
	}

	@Override
	public void rebuild() {
		// The empty 20px icon keeps the status column's width when not ready; for a ready group
		// layoutRows may replace the OK flag with the error flag.
		statusLabel.setIcon(getGroup().isReady() ? flagOkIcon : emptyIcon20);

		if (getGroup().isReady()) {
			expandLink.setIcon(expanded2 ?
				treeExpandedIcon : treeCollapsedIcon);
			expandLink.setRolloverIcon(expanded2 ?
				treeExpandedHoverIcon : treeCollapsedHoverIcon);

			int count = getGroup().getAttachments().size();
			if (compact) {
				descriptionLabel.setText(description + " (" + count + ")");
			} else {
				// Counts above 1 use the plural pattern, e.g. 3 gives the plural text formatted
				// with 3; a ready group holds at least one.
				countLink.setText(count > 1 ? MessageFormat.format(getLocalizedText("AttachmentsCountPlural"), count) :
					getLocalizedText("AttachmentsCountSingular"));
			}
		} else {
			// An unready group cannot be expanded (see toggleExpanded), so an open one is
			// collapsed and its icons blanked.
			if (expanded2) {
				setContentVisible(false);
			}

			expandLink.setIcon(emptyIcon16);
			expandLink.setRolloverIcon(emptyIcon16);

			// Restores the bare description, dropping any earlier " (n)" suffix.
			if (compact) {
				descriptionLabel.setText(description);
			} else {
				countLink.setText("");
			}
		}

		// Each AttachmentComponent child is disposed before removeAll so it drops its references;
		// the field is cleared because its panel is among those removed.
		for (int i = 0; i < attachmentsPanel.getComponentCount(); ++i) {
			Component c = attachmentsPanel.getComponent(i);
			if (c instanceof AttachmentComponent) {
				((AttachmentComponent) c).dispose();
			}
		}
		attachmentsPanel.removeAll();
		attachmentList = null;

		if (getGroup().isReady()) {
			// Built and filled before being added; the field is set only once it is in place.
			AttachmentListPanel attachmentList = new AttachmentListPanel(getOwner(), this);
			attachmentList.rebuild();
			attachmentsPanel.add(attachmentList, BorderLayout.CENTER);

			this.attachmentList = attachmentList;

			// Runs after the list exists so its flag overrides the OK flag set at the top of
			// rebuild.
			layoutRows();
		}

		refreshVisibility();
	}

	@Override
	protected void setContentVisible(boolean visible) {
		// Stores the state, swaps the icon pair and shows or hides the content; revalidate and
		// repaint make the parent resize and redraw.
		this.expanded2 = visible;

		expandLink.setIcon(expanded2 ?
			treeExpandedIcon : treeCollapsedIcon);
		expandLink.setRolloverIcon(expanded2 ?
			treeExpandedHoverIcon : treeCollapsedHoverIcon);

		attachmentsPanel.setVisible(expanded2);

		revalidate();
		invalidate();
		repaint();
	}

	@Override
	protected void populateItems() {
		// The owner first resets the row selection, with this row passed in, then this row marks
		// itself selected.
		getOwner().resetRowSelection(this);
		setSelected(true);
	}

	@Override
	public void setSelected(boolean selected) {
		// A repeated call with the same value does nothing, so the background and list are only
		// touched on a real change.
		if (selected != this.selected) {
			this.selected = selected;

			updateBackground();

			// eliminate selection on item row
			if (selected && attachmentList != null) {
				attachmentList.clearSelection();
			}
		}
	}

	@Override
	public List<SelectableNode> getChildren() {
		List<SelectableNode> result = new ArrayList<SelectableNode>();

		if (attachmentList != null) {
			for (SelectableNode node : attachmentList.getItems()) {
				result.add(node);
			}
		}

		return result;
	}

	/**
	 * Each value is filled only while null, so later constructors reuse it. The tree icons must be
	 * ColorStateIcon for the casts; Minus60 is the resting shade and Plus80 the hover shade.
	 */
	private static void initStaticResources() {
		if (treeCollapsedIcon == null) {
			treeCollapsedIcon = IconRegistry.getInstance().getIcon(IconId.TREE_NODE_COLLAPSED);
			((ColorStateIcon) treeCollapsedIcon).setColor(ColorPalette.getInstance().getColor(ColorName.modGraphite, ColorShade.Minus60));
		}

		if (treeCollapsedHoverIcon == null) {
			treeCollapsedHoverIcon = IconRegistry.getInstance().getIcon(IconId.TREE_NODE_COLLAPSED);
			((ColorStateIcon) treeCollapsedHoverIcon).setColor(ColorPalette.getInstance().getColor(ColorName.modGraphite, ColorShade.Plus80));
		}

		if (treeExpandedIcon == null) {
			treeExpandedIcon = IconRegistry.getInstance().getIcon(IconId.TREE_NODE_EXPANDED);
			((ColorStateIcon) treeExpandedIcon).setColor(ColorPalette.getInstance().getColor(ColorName.modGraphite, ColorShade.Minus60));
		}

		if (treeExpandedHoverIcon == null) {
			treeExpandedHoverIcon = IconRegistry.getInstance().getIcon(IconId.TREE_NODE_EXPANDED);
			((ColorStateIcon) treeExpandedHoverIcon).setColor(ColorPalette.getInstance().getColor(ColorName.modGraphite, ColorShade.Plus80));
		}

		if (defaultBackground == null) {
			defaultBackground = ColorPalette.getInstance().getColor(ColorName.modAntraciteLight, ColorShade.Minus80);
		}

		if (hoverBackground == null) {
			hoverBackground = ColorPalette.getInstance().getColor(ColorName.modAntraciteLight, ColorShade.Minus60);
		}

		if (selectedBackground == null) {
			selectedBackground = ColorPalette.getInstance().getColor(ColorName.riagBlue, ColorShade.Minus80);
		}
	}

	/**
	 * Selects the row first, then toggles, so expanding also moves the selection here.
	 */
	private void onExpandAction(ActionEvent e) {
		populateItems();
		toggleExpanded();
	}

	private void onAddAttachmentAction(ActionEvent e) {
		addAttachment();
	}

	private String getLocalizedText(String key) {
		return Messages2.getString("Framework", "DlgAttachmentsManager." + key + ".text");
	}

	/**
	 * Any click selects the row; only a left-button double-click also toggles expansion.
	 */
	private void onHeaderClick(MouseEvent e) {
		populateItems();

		if (e.getButton() == MouseEvent.BUTTON1 && e.getClickCount() == 2) {
			toggleExpanded();
		}
	}

	private void onHoverEnter(MouseEvent e) {
		hovered = true;
		updateBackground();
	}

	/**
	 * Selection wins over hover; e.g. a selected row keeps the selected color while the mouse is
	 * over it.
	 */
	private void updateBackground() {
		if (selected) {
			headerPanel.setBackground(selectedBackground);
		} else if (hovered) {
			headerPanel.setBackground(hoverBackground);
		} else {
			headerPanel.setBackground(defaultBackground);
		}
	}

	private void onHoverExit(MouseEvent e) {
		hovered = false;
		updateBackground();
	}

	/**
	 * Does nothing for an unready group, so a click on an empty row never opens it.
	 */
	public void toggleExpanded() {
		if (getGroup().isReady()) {
			setContentVisible(!expanded2);
		}
	}

	private void onCountAction(ActionEvent e) {
		toggleExpanded();
	}

	@Override
	public void layoutRows() {
		boolean showError = false;
		for	(Attachment att : getGroup().getAttachments()) {
			if (!getOwner().isAttachmentVisible(att)) {
				showError = true;
				break;
			}
		}
		
		statusLabel.setIcon(showError ? flagErrorIcon : flagOkIcon);
	}

	/**
	 * The outer layout has one growing column, with the header in row 1 and the attachment content
	 * in row 2.
	 */
	private void initComponents() {
		headerPanel = new JPanel();
		expandLink = new ThemedButton();
		statusPanel = new JPanel();
		statusLabel = new JLabel();
		fieldCodeLabel = new JLabel();
		descriptionLabel = new JLabel();
		countLink = new ThemedButton();
		addAttachmentLink = new ThemedButton();
		attachmentsPanel = new JPanel();
		CellConstraints cc = new CellConstraints();

		//======== this ========
		setBackground(Color.white);
		setName("this");
		setLayout(new FormLayout(
			"default:grow",
			"default, fill:pref"));

		//======== headerPanel ========
		{
			headerPanel.setBackground(Color.white);
			// A 2px white bottom line outside the dlu padding.
			headerPanel.setBorder(new CompoundBorder(
				new MatteBorder(0, 0, 2, 0, Color.white),
				Borders.createEmptyBorder("3dlu, 2dlu, 3dlu, 2dlu")));
			headerPanel.setName("panelAnchorInfo");
			// The header and its labels all send clicks and hover to the same handlers, so the
			// whole strip acts as one target. expandLink and addAttachmentLink forward hover only,
			// since their clicks arrive as actions, and countLink forwards neither.
			headerPanel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					onHeaderClick(e);
				}
				@Override
				public void mouseEntered(MouseEvent e) {
					onHoverEnter(e);
				}
				@Override
				public void mouseExited(MouseEvent e) {
					onHoverExit(e);
				}
			});
			// Columns in use: 1 expand, 3 status, 4 field code, 6 description (takes spare width),
			// 10 count (at least 40dlu), 12 add; column 8 is left empty.
			headerPanel.setLayout(new FormLayout(
				"default, $lcgap, 2*(default), $lcgap, default:grow, $lcgap, default, $lcgap, left:[40dlu,default], $ugap, default, 6dlu",
				"default"));

			//---- expandLink ----
			expandLink.setText("text");
			expandLink.setName("linkExpand");
			expandLink.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					onHoverEnter(e);
				}
				@Override
				public void mouseExited(MouseEvent e) {
					onHoverExit(e);
				}
			});
			expandLink.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onExpandAction(e);
				}
			});
			headerPanel.add(expandLink, cc.xy(1, 1));

			//======== statusPanel ========
			{
				statusPanel.setOpaque(false);
				statusPanel.setName("panelStatus");
				// A single label followed by a related gap before the field code.
				statusPanel.setLayout(new FormLayout(
					"default, $rgap",
					"default"));

				//---- statusLabel ----
				statusLabel.setText("text");
				statusLabel.setName("labelStatus");
				statusLabel.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseClicked(MouseEvent e) {
						onHeaderClick(e);
					}
					@Override
					public void mouseEntered(MouseEvent e) {
						onHoverEnter(e);
					}
					@Override
					public void mouseExited(MouseEvent e) {
						onHoverExit(e);
					}
				});
				statusPanel.add(statusLabel, cc.xy(1, 1));
			}
			headerPanel.add(statusPanel, cc.xy(3, 1));

			//---- fieldCodeLabel ----
			fieldCodeLabel.setText("[1.110]");
			fieldCodeLabel.setName("labelFieldCode");
			fieldCodeLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					onHeaderClick(e);
				}
				@Override
				public void mouseEntered(MouseEvent e) {
					onHoverEnter(e);
				}
				@Override
				public void mouseExited(MouseEvent e) {
					onHoverExit(e);
				}
			});
			headerPanel.add(fieldCodeLabel, cc.xy(4, 1));

			//---- descriptionLabel ----
			descriptionLabel.setText("[Landwirtschaftliche Haupt-/Nebenerwerbst\u00e4tigkeit (Bilanz und Erfolgsrechnung)]");
			descriptionLabel.setName("labelDescription");
			descriptionLabel.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					onHeaderClick(e);
				}
				@Override
				public void mouseEntered(MouseEvent e) {
					onHoverEnter(e);
				}
				@Override
				public void mouseExited(MouseEvent e) {
					onHoverExit(e);
				}
			});
			headerPanel.add(descriptionLabel, cc.xy(6, 1));

			//---- countLink ----
			countLink.setText("[x documents]");
			countLink.setName("linkCount");
			countLink.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onCountAction(e);
				}
			});
			headerPanel.add(countLink, cc.xy(10, 1));

			//---- addAttachmentLink ----
			addAttachmentLink.setText("[Belege hinzuf\u00fcgen]");
			addAttachmentLink.setIconAlwaysShown(true);
			addAttachmentLink.setName("linkAddAttachment");
			addAttachmentLink.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					onAddAttachmentAction(e);
				}
			});
			addAttachmentLink.addMouseListener(new MouseAdapter() {
				@Override
				public void mouseEntered(MouseEvent e) {
					onHoverEnter(e);
				}
				@Override
				public void mouseExited(MouseEvent e) {
					onHoverExit(e);
				}
			});
			headerPanel.add(addAttachmentLink, cc.xy(12, 1));
		}
		add(headerPanel, cc.xy(1, 1));

		//======== attachmentsPanel ========
		{
			attachmentsPanel.setBackground(Color.orange);
			attachmentsPanel.setName("panelAttachments");
			// BorderLayout with CENTER placement means a newly added child takes the whole area;
			// rebuild clears it before each add.
			attachmentsPanel.setLayout(new BorderLayout());
		}
		add(attachmentsPanel, cc.xy(1, 2));
	}
}
