package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * A theme icon that takes its colours from the caller. The drawings of the theme icons are not
 * there, so it is a blank placeholder of its size that keeps the colours it is given.
 */
public class ColorStateIcon implements Icon {

	private final IconId id;
	private Dimension size;
	private Color color;
	private Color shadowColor;
	private Color bottomShadowColor;
	private boolean alternate;

	public ColorStateIcon(IconId id, Dimension size) {
		this.id = id;
		this.size = new Dimension(size);
	}

	public void setIconSize(Dimension size) {
		this.size = new Dimension(size);
	}

	public void setColor(Color color) {
		this.color = color;
	}

	/** Colours the icon for the current state of its button. */
	public void applyColor(Color color) {
		setColor(color);
	}

	/** Colours icon and shadows; alternate selects the alternate state of the icon. */
	public void applyColors(Color color, Color shadowColor, Color bottomShadowColor, boolean alternate) {
		this.color = color;
		this.shadowColor = shadowColor;
		this.bottomShadowColor = bottomShadowColor;
		this.alternate = alternate;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y) {
		// blank placeholder
	}

	@Override
	public int getIconWidth() {
		return size.width;
	}

	@Override
	public int getIconHeight() {
		return size.height;
	}
}
