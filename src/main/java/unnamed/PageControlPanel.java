package unnamed;

import java.awt.AWTKeyStroke;
import java.awt.Component;
import java.awt.Container;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.DefaultButtonModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLayeredPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import com.beltavia.app.tool.FocusCycleUtil;
import com.beltavia.app.tool.InstanceContext;
import com.beltavia.app.tool.ToolSettings;

/**
 * The transparent layer of input controls laid over a form page.
 */
public class PageControlPanel extends JLayeredPane {
	private static final long serialVersionUID = 1L;

	/** Client property of a control: its bounds in page points, before scaling to the panel. */
	private static final String PAGE_BOUNDS = "PageControlPanel.pageBounds";
	/** Client property of a control: its tool tip before a note was shown in its place. */
	private static final String LABEL = "PageControlPanel.label";

	/** The main module's commands on the shown page: clear its values, insert or delete a note. */
	private static final String[] COMMANDS = {"clear_values", "insert_note", "delete_note"};
	private final PropertyChangeListener commands = this::onCommand;

	private final InstanceContext context;
	private final boolean embedded;
	private HandlerChain handlerChain;
	private float pageWidth;
	private float pageHeight;
	/** The fields of the declaration the tax data lacks a figure for, with its warning, as the page was loaded. */
	private java.util.List<String> missingFigures = java.util.Collections.emptyList();

	/** The control the user is in (FocusChangeListener); kept when the focus leaves the controls. */
	FieldValue focusedField;
	/** The pop-up that follows a field's links to other forms, placed at anchorX, anchorY. */
	final LinkPopup popup = new LinkPopup();
	int anchorX;
	int anchorY;
	/** The options (check boxes) among the controls (ToggleStateListener). */
	final List<ToggleOption> toggles = new ArrayList<ToggleOption>();
	private final FocusChangeListener focusListener = new FocusChangeListener(this);
	private final HoverPopupListener hoverListener = new HoverPopupListener(this);
	private final ToggleStateListener toggleListener = new ToggleStateListener(this);
	private boolean active = true;
	/** The edit shortcuts of the page; none is bound yet. */
	final Set<AWTKeyStroke> editKeys = new HashSet<AWTKeyStroke>();
	/** The keys that walk the controls (Tab, Enter, Shift+Tab). */
	final Set<AWTKeyStroke> navigationKeys = new HashSet<AWTKeyStroke>();

	public PageControlPanel(InstanceContext context, boolean embedded) {
		this.context = context;
		this.embedded = embedded;
		setOpaque(false);
		// Tab and Enter walk the controls in the form's order, Shift+Tab back
		FocusCycleUtil.setFocusCycleRoot(this, true);
		navigationKeys.addAll(getFocusTraversalKeys(KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));
		navigationKeys.addAll(getFocusTraversalKeys(KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
		if (context != null && context.getMainModule() != null) {
			for (String command : COMMANDS) {
				context.getMainModule().addPropertyChangeListener(command, commands);
			}
		}
	}

	private void onCommand(PropertyChangeEvent event) {
		if (!isShowing()) {
			return;
		}
		if ("clear_values".equals(event.getPropertyName())) {
			clearValues();
		} else {
			Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
			if (owner instanceof FieldValue && SwingUtilities.isDescendingFrom(owner, this)) {
				FieldValue field = (FieldValue) owner;
				if ("delete_note".equals(event.getPropertyName())) {
					setNote(field, null);
				} else {
					String note = JOptionPane.showInputDialog(this, ((JComponent) owner).getClientProperty(LABEL), getNote(field));
					if (note != null) {
						setNote(field, note);
					}
				}
			}
		}
	}

	/** The settings kept with the open declaration; null when none is open. */
	private ToolSettings getDeclarationSettings() {
		if (context == null || context.getMainModule() == null || context.getMainModule().getTaxDeclaration() == null) {
			return null;
		}
		return context.getMainModule().getTaxDeclaration().getToolSettings();
	}

	/** The name a control's note is kept under in the declaration: the page's name and the control's key. */
	private String noteKey(FieldValue control) {
		return "note." + getName() + "." + control.getKey();
	}

	/** The note the user keeps on the control's field; null for none. */
	public String getNote(FieldValue control) {
		ToolSettings settings = getDeclarationSettings();
		return settings == null ? null : settings.getValue(noteKey(control));
	}

	/**
	 * Keeps the note with the control's field in the declaration, which saves it with its values,
	 * and shows it as the control's tool tip; null or an empty note deletes it.
	 */
	public void setNote(FieldValue control, String note) {
		ToolSettings settings = getDeclarationSettings();
		if (settings != null) {
			settings.setValue(noteKey(control), note);
			showNote((JComponent) control);
		}
	}

	private void showNote(JComponent control) {
		if (control.getClientProperty(LABEL) == null) {
			control.putClientProperty(LABEL, control.getToolTipText() == null ? "" : control.getToolTipText());
		}
		String note = getNote((FieldValue) control);
		for (String missing : missingFigures) {
			if (missing.startsWith(((FieldValue) control).getKey() + ": ")) {
				note = (note == null ? "" : note + " ") + missing.substring(missing.indexOf(": ") + 2);
			}
		}
		String label = (String) control.getClientProperty(LABEL);
		control.setToolTipText(note == null ? (label.isEmpty() ? null : label) : label.isEmpty() ? note : label + ": " + note);
	}

	/** Empties the values of the controls of the page (text, choice, check, list, table rows). */
	public void clearValues() {
		clear(this);
		if (context != null) {
			context.getApplicationEventBus().get(DomainDataChangedEvent.class).fire(new DomainDataChangedEvent());
		}
		repaint();
	}

	private static void clear(Container parent) {
		for (Component c : parent.getComponents()) {
			if (c instanceof TableBinder) {
				((TableBinder) c).clearRows();
			} else if (c instanceof JFormattedTextField && ((JFormattedTextField) c).isEditable()) {
				((JFormattedTextField) c).setValue(null);
			} else if (c instanceof JTextComponent && ((JTextComponent) c).isEditable()) {
				((JTextComponent) c).setText("");
			} else if (c instanceof JComboBox) {
				((JComboBox<?>) c).setSelectedIndex(-1);
			} else if (c instanceof JList) {
				((JList<?>) c).clearSelection();
			} else if (c instanceof AbstractButton) {
				ButtonModel model = ((AbstractButton) c).getModel();
				if (model instanceof DefaultButtonModel && ((DefaultButtonModel) model).getGroup() != null) {
					((DefaultButtonModel) model).getGroup().clearSelection();
				}
				model.setSelected(false);
			} else if (c instanceof Container) {
				clear((Container) c);
			}
		}
	}

	public InstanceContext getContext() {
		return context;
	}

	/** The navigator of the instance, which moves between forms and controls. */
	public MainController getController() {
		return context.getNavigator();
	}

	/**
	 * The control with the given name; among several with that name (the rows of a table), the one
	 * at the given index, counted from 0. Null when there is none.
	 */
	public Component findComponent(String name, int index) {
		int[] left = {Math.max(index, 0)};
		return find(this, name, left);
	}

	private static Component find(Container parent, String name, int[] left) {
		for (Component c : parent.getComponents()) {
			if (name.equals(c.getName()) && left[0]-- == 0) {
				return c;
			}
			if (c instanceof Container) {
				Component found = find((Container) c, name, left);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void setHandlerChain(HandlerChain handlerChain) {
		this.handlerChain = handlerChain;
	}

	/**
	 * Shows the controls of a page, each at the place of the page's field of its name (else at its
	 * own bounds), taken as page points and scaled to the panel's size; then the named control is
	 * selected (see selectPage).
	 */
	public void loadPage(DocumentView2 view, PageLocation location, float pageWidth, float pageHeight, PageState state,
			String name, int index) {
		removeAll();
		toggles.clear();
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		setName(view.getName());
		Document2 declaration = context != null && context.getMainModule() != null ? context.getMainModule().getTaxData() : null;
		missingFigures = declaration != null ? declaration.getMissingFigures() : java.util.Collections.<String>emptyList();
		for (Iterator<Component> it = state.elements(); it.hasNext();) {
			Component control = it.next();
			if (control instanceof JComponent && ((JComponent) control).getClientProperty(PAGE_BOUNDS) == null) {
				Rectangle2D bounds = fieldBounds(location, control.getName());
				((JComponent) control).putClientProperty(PAGE_BOUNDS, bounds != null ? bounds : control.getBounds());
			}
			add(control);
			if (control instanceof FieldValue && control instanceof JComponent) {
				showNote((JComponent) control);
			}
		}
		layoutControls();
		selectPage(name, index);
	}

	/**
	 * Gives the focus to the control with the name (among several, the one at the index); its
	 * handler moves the focus when it has one. Nothing happens when there is no such control.
	 */
	public void selectPage(String name, int index) {
		if (name == null) {
			return;
		}
		Component control = findComponent(name, index);
		if (control == null) {
			return;
		}
		if (handlerChain != null && control instanceof ValueBinding) {
			handlerChain.dispatchAll(Collections.singletonList((ValueBinding) control));
		} else if (context == null) {
			control.requestFocusInWindow();
		} else {
			// once the page is shown; the fields the tax checker lists form the control's focus group
			SwingUtilities.invokeLater(new FocusRestorer(this, this, control, new FocusGroup(this, index, control)));
		}
	}

	public void setActive(boolean active) {
		this.active = active;
		if (handlerChain != null) {
			handlerChain.setActive(active);
		}
	}

	public void refresh() {
		revalidate();
		repaint();
	}

	/** The controls of a page get the hover pop-up; its options tell the page when they change. */
	@Override
	protected void addImpl(Component control, Object constraints, int index) {
		super.addImpl(control, constraints, index);
		if (control instanceof FieldValue) {
			control.removeMouseListener(hoverListener);
			control.addMouseListener(hoverListener);
		}
		if (control instanceof ToggleOption && control instanceof AbstractButton) {
			((AbstractButton) control).removeChangeListener(toggleListener);
			((AbstractButton) control).addChangeListener(toggleListener);
			if (!toggles.contains(control)) {
				toggles.add((ToggleOption) control);
			}
		}
	}

	@Override
	public void addNotify() {
		super.addNotify();
		if (context != null) {
			KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener(focusListener);
		}
	}

	@Override
	public void removeNotify() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener(focusListener);
		super.removeNotify();
	}

	/** Focus changes are followed while the page is shown. */
	boolean isFocusTracking() {
		return isShowing();
	}

	/** No focus is given to a page that is not shown. */
	boolean isRestoreSuspended() {
		return !isShowing();
	}

	/** An inline (embedded) page shows no link pop-ups. */
	boolean isHoverEnabled() {
		return !embedded;
	}

	/** No pop-up shows while the page is not active. */
	boolean isPopupLocked() {
		return !active;
	}

	/** Busy while the page is not active or the navigator replays a history entry. */
	boolean isBusy() {
		return !active || context != null && getController().isNavigating();
	}

	/** Opens the field's control for editing: it takes the focus, with the text given (if any), all selected when asked. */
	void showFieldEditor(FieldValue field, String text, boolean selectAll) {
		Component control = (Component) field;
		if (text != null && control instanceof JTextComponent) {
			((JTextComponent) control).setText(text);
		}
		control.requestFocusInWindow();
		if (selectAll && control instanceof JTextComponent) {
			((JTextComponent) control).selectAll();
		}
	}

	/** The link of a field: its key, under the page's name when the key names no form. */
	Link getLink(FieldValue field) {
		String key = field.getKey();
		return new Link(key.indexOf('.') < 0 && getName() != null ? getName() + "." + key : key, field.getIndex(), -1, -1);
	}

	/** The pop-up of a field goes to the right of the field. */
	void showPopupFor(FieldValue field) {
		Component control = (Component) field;
		Point anchor = SwingUtilities.convertPoint(control.getParent(), control.getX() + control.getWidth(), control.getY(), this);
		anchorX = anchor.x;
		anchorY = anchor.y;
	}

	/**
	 * The help follows the field the user is in: it is the current item of the help (the page is
	 * its group), its stored help shows, and the help editor edits it.
	 */
	void updateFor(FieldValue field) {
		if (context != null) {
			ContextHelpStore help = context.getContextHelp();
			help.setItem(getName(), field.getKey(), getName(), null);
			HelpItem item = help.getCurrentItem();
			context.getMainModule().updateContextHelpInfo(item != null ? item.getHeader() : null, item != null ? item.getText() : null);
			context.getContextHelpEditor().setHelpContent(field);
			context.getContextHelpEditor().refresh();
		}
	}

	/** The focus goes to a control that is scrolled into view. */
	void restoreFocus(Component target) {
		if (target instanceof JComponent) {
			((JComponent) target).scrollRectToVisible(new Rectangle(target.getWidth(), target.getHeight()));
		}
	}

	/** The controls of the fields that depend on the page's options show while one of them is on. */
	void updateToggleState(boolean visible) {
		for (ToggleOption toggle : toggles) {
			for (String name : ((FieldValue) toggle).getField().getDependents()) {
				Component control = findComponent(name, 0);
				if (control != null) {
					control.setVisible(visible);
				}
			}
		}
	}

	/** The pop-up next to a field that has links to other forms: a click follows them. */
	class LinkPopup extends JButton {
		private static final long serialVersionUID = 1L;
		private FieldValue target;

		LinkPopup() {
			super(Messages2.getString("Framework", "FieldLink.text"));
			setFocusable(false);
			setMargin(new Insets(0, 2, 0, 2));
			addActionListener(e -> {
				setVisible(false);
				getController().navigateFrom(getLink(target), null, false);
			});
		}

		void setTarget(FieldValue target) {
			this.target = target;
		}

		void placeAt(int x, int y) {
			setBounds(x, y, getPreferredSize().width, getPreferredSize().height);
		}
	}

	public void dispose() {
		if (context != null && context.getMainModule() != null) {
			for (String command : COMMANDS) {
				context.getMainModule().removePropertyChangeListener(command, commands);
			}
		}
		removeAll();
		handlerChain = null;
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		layoutControls();
	}

	private static Rectangle2D fieldBounds(PageLocation location, String name) {
		for (int i = 0; location != null && i < location.getFieldCount(); i++) {
			FormField field = location.getField(i);
			if (field.getName() != null && field.getName().equals(name)) {
				return field.getBounds();
			}
		}
		return null;
	}

	/** Places each control at its page bounds scaled by the panel's size over the page's. */
	private void layoutControls() {
		if (pageWidth <= 0 || pageHeight <= 0) {
			return;
		}
		double sx = getWidth() / pageWidth;
		double sy = getHeight() / pageHeight;
		for (Component control : getComponents()) {
			if (control instanceof JComponent) {
				Rectangle2D r = (Rectangle2D) ((JComponent) control).getClientProperty(PAGE_BOUNDS);
				if (r != null) {
					control.setBounds((int) Math.round(r.getX() * sx), (int) Math.round(r.getY() * sy),
							(int) Math.round(r.getWidth() * sx), (int) Math.round(r.getHeight() * sy));
				}
			}
		}
	}
}
