package unnamed;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;
import java.awt.event.FocusEvent;

import javax.swing.JTextField;
import javax.swing.UIManager;

/**
 * A text field for a comment that shows a hint while it is empty. In an asset panel it shows the
 * asset's value at its binding path and writes the text back when the user leaves it or presses
 * Enter.
 */
public class CommentField extends JTextField implements AssetField {

	private String hint;
	private String bindingPath;
	private EditorModel model;

	public CommentField() {
		addActionListener(e -> commit());
	}

	/** The text is written after the other listeners of the focus loss, which may still change it. */
	@Override
	protected void processFocusEvent(FocusEvent e) {
		super.processFocusEvent(e);
		if (e.getID() == FocusEvent.FOCUS_LOST) {
			commit();
		}
	}

	@Override
	public String getBindingPath() {
		return bindingPath;
	}

	@Override
	public void setBindingPath(String bindingPath) {
		this.bindingPath = bindingPath;
	}

	/** The place of the field in the order of its panel's fields. */
	public void setTabIndex(int tabIndex) {
		putClientProperty("tabIndex", Integer.valueOf(tabIndex));
	}

	/** Shows the model's value; a field the user is typing in keeps the text until it is written. */
	@Override
	public void refresh() {
		if (model != null && !isFocusOwner()) {
			setText(format(model.getValue(bindingPath)));
		}
	}

	/** Writes the text to the model as the value it stands for. */
	protected void commit() {
		if (model != null && isEditable()) {
			model.setValue(bindingPath, parse(getText()));
		}
	}

	/** The value the text stands for, null for none. */
	protected Object parse(String text) {
		return text == null || text.trim().isEmpty() ? null : text.trim();
	}

	protected String format(Object value) {
		return value == null ? "" : value.toString();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		model = bindingPath == null ? null : AssetField.findModel(this);
		if (model != null) {
			model.add(this);
		}
	}

	@Override
	public void removeNotify() {
		if (model != null) {
			model.remove(this);
			model = null;
		}
		super.removeNotify();
	}

	public void setHint(String hint) {
		this.hint = hint;
		repaint();
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (hint != null && getText().isEmpty()) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g2.setColor(UIManager.getColor("TextField.inactiveForeground"));
			Insets insets = getInsets();
			g2.drawString(hint, insets.left, insets.top + g2.getFontMetrics().getAscent());
			g2.dispose();
		}
	}
}
