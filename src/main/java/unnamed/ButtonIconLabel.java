package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

/**
 * Label für Icon (grafisches Symbol) der Buttons.
 */
public class ButtonIconLabel
	extends JLabel
{
	private static final Logger	logger	= Logger.getLogger(ButtonIconLabel.class.getName());

	/**
	 * Construye un icono vacio.
	 */
	public ButtonIconLabel() {
	}

	/**
	 * Construye un nuevo icon con el icono definido por <code>icon</code>.
	 * @param icon El icono utilizado.
	 */
	public ButtonIconLabel(final Icon icon) {
		super(icon);
	}

	/* getText: Make sure that we will get no text.
	 */
	@Override
	public final String getText() {
		// Always null, so the label shows only its icon even if text is passed in.
		return null;
	}

	/*
	 * setText: Make sure that we will get no text.
	 */
	@Override
	public final void setText(final String text) {}

	/**
	 * Aktualisiert die Farben
	 * @param color Die neue Farbe für das Icon.
	 */
	public final void updateIconColor(
		final Color color)
	{
		// Off the event thread this blocks in invokeAndWait and re-enters here. Failures,
		// including interruption, are only logged. Icons that are not ColorStateIcon stay
		// unchanged.
		if (EventQueue.isDispatchThread()) {
			final Icon icon = getIcon();
			// Icon umfärben, falls es änderbar ist.
			if (icon instanceof ColorStateIcon) {
				((ColorStateIcon) icon).applyColor(color);

				// The repaint is queued so it runs in a later event, after the recolor.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						invalidate();
						repaint();
					}
				});
			}
		} else {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						updateIconColor(color);
					}});
			} catch (Throwable e) {
				logger.log(Level.WARNING, "ButtonIcon.updateColor", e);
			}			
		}
	}

	/**
	 * Aktualisiert Farbe und Icon State durch zwei einzelne Übergabeparameter. 
	 * So ist es möglich einen State des alterniereden Icons den aktuellen Farben anzupassen.
	 * 
	 * @param iconColor Die Farbe für das Icon.
	 * @param shadowColor Die Farbe für das Icon-Schatten.
	 * @param bottomShadowColor Die Farbe für den unter dem Icon befindlichen Schatten / Spiegelung.
	 * @param ALTERNATE_STATE Gibt an ob das Icon alterniert werden soll oder nicht. 
	 */
	public void updateIconColors(
		final Color iconColor,
		final Color shadowColor,
		final Color bottomShadowColor,
		final boolean ALTERNATE_STATE)
	{
		// Same threading as updateIconColor. Only a ColorStateIcon takes the colors and the
		// alternate state; other icons are left as they are.
		if (EventQueue.isDispatchThread()) {
			final Icon icon = getIcon();

			if (icon instanceof ColorStateIcon) {
				((ColorStateIcon) icon).applyColors(iconColor, shadowColor, bottomShadowColor, ALTERNATE_STATE);

				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						invalidate();
						repaint();
					}
				});
			}
		} else {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						updateIconColors(iconColor, shadowColor, bottomShadowColor, ALTERNATE_STATE);
					}});
			} catch (Throwable e) {
				logger.log(Level.WARNING, "ButtonIcon.updateColorAndState", e);
			}
		}
	}
}
