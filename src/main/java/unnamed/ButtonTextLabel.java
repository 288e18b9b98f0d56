package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

public class ButtonTextLabel
	extends JLabel
{
	private static final Logger	logger			= Logger.getLogger(ButtonTextLabel.class.getName());

	private Color				shadowColor;
	private boolean				shadowEnabled	= true;
	private boolean				offsetText;

	/**
	 * Construye una etiqueta vacia.
	 */
	public ButtonTextLabel() {
		this(null);
	}

	/**
	 * Construye un nuevo JLabel que representa un texto de acción.
	 * @param text El texto de accion.
	 */
	public ButtonTextLabel(final String text) {
		super(text);
		// The JLabel constructor calls updateUI, which is empty here, so no look-and-feel UI is
		// installed before this one. Later look-and-feel changes keep it as well.
		setUI(new ButtonTextLabelUI(this));
	}

	@Override
	public void updateUI() {
		// No resend
	}

	//===========================================================================
	// No Icons

	@Override
	public final Icon getIcon() {
		return null;
	}

	@Override
	public final void setIcon(final Icon icon) {
		// no icon.
	}

	public final void setColors(final Color text) {
		// One color serves as both text and shadow color.
		setColors(text, text);
	}

	public final void setColors(final Color text, final Color shadow) {
		// Resets the text offset to false on every call.
		setColors(text, shadow, false);
	}
	
	public final void setColors(final Color text, final Color shadow, final boolean offsetText) {
		// Off the event thread this blocks in invokeAndWait, and failures are only logged.
		if (EventQueue.isDispatchThread()) {
			setForeground(text);
			setShadowColor(shadow);
			this.offsetText = offsetText;
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					invalidate();
					repaint();
				}
			});
		} else {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						setColors(text, shadow, offsetText);
					}});
			} catch (Throwable e) {
				logger.log(Level.WARNING, "ButtonText.updateColors", e);
			}
		}
	}

	/**
	 * Gibt die Schattenfarbe zurück.
	 * 
	 * @return Die aktuelle Schattenfarbe.
	 */
	final Color getShadowColor() {
		return shadowColor;
	}

	private void setShadowColor(final Color shadowColor) {
		this.shadowColor = shadowColor;
	}

	final boolean isOffsetText() {
		return offsetText;
	}

	/**
	 * Creates a simple static label, that looks like copy of this label and is used
	 * for painting shadows and foreground text.
	 * @param color Color of the text.
	 * @return A newly created JLabel.
	 */
	final JLabel createShadowLabel(final Color color)
	{
		// The copy carries text, font, alignment and bounds but no icon, and is never added to a
		// container.
		JLabel label = new JLabel(getText());

		label.setFont(getFont());
		label.setForeground(color);
		label.setHorizontalAlignment(getHorizontalAlignment());
		label.setVerticalAlignment(getVerticalAlignment());
		label.setBounds(getBounds());
		return label;
	}

	/**
	 * @return the shadowEnabled
	 */
	public boolean isShadowEnabled()
	{
		return shadowEnabled;
	}

	/**
	 * @param shadowEnabled the shadowEnabled to set
	 */
	public void setShadowEnabled(boolean shadowEnabled)
	{
		this.shadowEnabled = shadowEnabled;
	}
}
