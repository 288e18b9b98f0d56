package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Font;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.plaf.ButtonUI;

public abstract class AbstractThemedButton
	extends JButton
	implements UIUpdatable
{
	private static final Logger logger = Logger.getLogger(AbstractThemedButton.class.getName());
	
	private ButtonColorScheme	colorScheme;
	private StateChangeListener	stateListener;

	protected JPanel			panel;
	protected Spacer			spacer;
	protected ButtonIconLabel	iconLabel;
	protected ButtonTextLabel	textLabel;
	
	private boolean				rolloverEnabled;
	private Icon				baseIcon;
	private String				actionName;

	/**
	 * Construye Un boton con icono y texto.
	 */
	public AbstractThemedButton(final ButtonColorScheme colorScheme) {
		this(colorScheme, null, false);
	}

	/**
	 * Construye un nuevo boton con el esquea de coores descrito
	 */
	public AbstractThemedButton(final ButtonColorScheme colorScheme, final boolean rolloverEnabled) {
		this(colorScheme, null, rolloverEnabled);
	}

	/**
	 * @param colorScheme
	 * @param action
	 */
	public AbstractThemedButton(final ButtonColorScheme colorScheme, final Action action) {
		this(colorScheme, action, false);
	}

	/**
	 * @param colorScheme
	 * @param action
	 * @param rolloverEnabled
	 */
	public AbstractThemedButton(final ButtonColorScheme colorScheme, final Action action, boolean rolloverEnabled) {
		// When an action is given, the JButton constructor runs setModel and
		// configurePropertiesFromAction here, before colorScheme and the labels exist. The
		// action's icon and text then land in baseIcon and actionName.
		super(action);
		this.colorScheme = colorScheme;
		this.rolloverEnabled = rolloverEnabled;
	}

	/**
	 * Subclasses call this once after construction, since these constructors do not.
	 * configureComponents must create the labels before the UI and colors are applied. A null
	 * color scheme fails in updateUI2.
	 */
	protected void initialize() {
		configureComponents();

		// Capture UI from sub class
		setUI(createUI());

		// Adjust the text label if available.
		if (textLabel != null) {
			layoutTextLabel();
		}

		// Force normal text alignment
		setVerticalTextPosition(SwingConstants.CENTER);
		setHorizontalTextPosition(SwingConstants.TRAILING);

		// Install mouse listener
		addMouseListener(new ButtonMouseListener(this));
		updateUI2();
	}

	protected void layoutTextLabel() {
		FontSizes.applyBodyFont(textLabel);
	}

	protected abstract ButtonUI createUI();

	//===========================================================================

	// Do nothing: Borders are handled by UI factory
	@Override
	public final void setBorder(final Border border) {}

	// New borders are not allowed. 
	@Override
	public final Border getBorder() {
		return null;
	}

	// Buttons have no painted border.
	@Override
	public final boolean isBorderPainted() { 
		return false;
	}

	// Always ask for a rollover effect.
	@Override
	public final boolean isRolloverEnabled() {
		return true;
	}

	@Override
	public final boolean isFocusPainted() {
		return false;
	}

	@Override
	public final boolean isContentAreaFilled() {
		return false;
	}

	@Override
	public final boolean isOpaque() {
		return false;
	}

	/**
	 * Specialization for making the model stick to the content arrea.
	 * @param model
	 */
	@Override
	public final void setModel(final ButtonModel model) {
		// Detach from the old model first, or it keeps pushing color updates to this button. The
		// listener is null only for the first model, which is set inside the JButton constructor.
		if (stateListener != null) {
			getModel().removeChangeListener(stateListener);
		}

		super.setModel(model);
		installStateListener();
	}

	/*
	 * Pushes the request through, because we manage ourselves the icon and 
	 * text label.
	 */
	@Override
	public final Icon getIcon() {
		if (iconLabel != null) {
			return iconLabel.getIcon();
		} else {
			return super.getIcon();
		}
	}

	/*
	 * Pushes the request through, because we manage ourselves the icon and 
	 * text label.
	 */
	@Override
	public final String getText() {
		if (textLabel != null) {
			return textLabel.getText();
		} else {
			return super.getText();
		}
	}

	protected abstract void configureComponents();

	/**
	 * Pushes the request through, because we manage ourselves the icon label.
	 */
	@Override
	public final void setIcon(final Icon icon) {
		// Off the event thread the call blocks in invokeAndWait and re-enters here, and any
		// failure is only logged. Without an icon label the icon is only stored as base icon and
		// is not shown.
		if (EventQueue.isDispatchThread()) {
			if (iconLabel != null) {
				baseIcon = null;
				applyIcon(icon);
				iconLabel.setIcon(icon);
				updateUI2();
				updateIconVisibility();
				onContentChanged();

				// Deferred so revalidation runs in a later event, after the label holds the new
				// icon.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						iconLabel.revalidate();
						revalidate();
						invalidate();
						repaint();
					}
				});
			} else {
				setBaseIcon(icon);
			}
		} else {
			try {
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						setIcon(icon);
					}});
			} catch (Throwable e) {
				logger.log(Level.WARNING, "error in setText", e);
			}
		}
	}

	protected void applyIcon(Icon icon) {}

	/**
	 * Pushes the request through, because we manage ourselves the text label.
	 */
	@Override
	public final void setText(final String s) {
		
		// Same threading as setIcon. Without a text label the text is stored as action name and is
		// not shown.
		if (EventQueue.isDispatchThread()) {	
			if (textLabel != null) {
				textLabel.setText(s);
				updateUI2();
				updateIconVisibility();
				onContentChanged();
	
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						textLabel.revalidate();
						revalidate();
						invalidate();
						repaint();
					}
				});
			} else {
				setActionName(s);
			}
		} else {
			
			try {
				EventQueue.invokeAndWait(new Runnable() {
					@Override
					public void run() {
						setText(s);
					}});
			} catch (Throwable e) {
				logger.log(Level.WARNING,"error in setText", e);
			}
		}
	}

	protected void onContentChanged() {}
	
	@Override
	public final void setFont(final Font font) {
		if (textLabel != null) {
			textLabel.setFont(font);
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					textLabel.revalidate();
					revalidate();
					invalidate();
					repaint();
				}
			});
		} else {
			super.setFont(font);
		}
	}

	@Override
	public final Font getFont() {
		if (textLabel != null) {
			return textLabel.getFont();
		} else {
			return super.getFont();
		}
	}

	// No icon gap is allowed.
	@Override
	public final void setIconTextGap(final int iconTextGap) {}

	@Override
	public final void setHorizontalAlignment(final int aligment) {
		if (textLabel != null) {
			textLabel.setHorizontalAlignment(aligment);
		} else {
			super.setHorizontalAlignment(aligment);
		}
	}

	/**
	 * Shows the spacer between icon and text only when both are present.
	 */
	private void updateIconVisibility() {
		if ( spacer != null ) {
			// Whenever a spacer exists, iconLabel and textLabel must both be set, since both are
			// read here.
			spacer.setVisible(iconLabel.getIcon() != null && StringUtils.hasText(textLabel.getText()));
		}
	}

	/**
	 * Setzt den Font des Labels als Fett.
	 * @param bold true für Fettschrift.
	 */
	protected final void setTextBold(final boolean bold) {
		if (bold) {
			// deriveFont replaces the whole style, so turning bold off also drops italic.
			setFont(getFont().deriveFont(Font.BOLD));
		} else {
			setFont(getFont().deriveFont(Font.PLAIN));
		}
	}

	/**
	 * Ändert dynamisch das Farbschema des Buttons. Zusätzlich wird das 
	 * Layout ungültig und es wird neuzeichnet veranlasst.
	 * @param colorScheme Das neue Farbschema.
	 */
	protected final void setColorScheme(final ButtonColorScheme colorScheme) {
		this.colorScheme = colorScheme;
		updateUI2();
		invalidate();
		revalidate();
		repaint();
	}

	@Override
	public final void updateUI2() {
		colorScheme.loadColors();
		updateColors();
	}

	protected void updateColors() {
		if (textLabel != null) {
			textLabel.setColors(colorScheme.getTextColor(getModel()), colorScheme.getTextShadowColor(getModel()));
		}

		// createExtraIconLabel is called again for the update, so an override must return the same
		// label each time.
		if (iconLabel != null || createExtraIconLabel() != null) {
			updateIconColor();
		}
	}

	private void updateIconColor() {
		// Icons are tinted with the text color for the current state, not the scheme's icon
		// colors.
		final Color c = colorScheme.getTextColor(getModel());

		if(iconLabel != null)
			iconLabel.updateIconColor(c);
		if(createExtraIconLabel() != null)
			createExtraIconLabel().updateIconColor(c);
	}
	
	protected ButtonIconLabel createExtraIconLabel() {
		return null;
	}
	/**
	 * Kept empty so a look-and-feel change never replaces the UI set in initialize. Theme changes
	 * go through updateUI2 instead.
	 */
	@Override
	public final void updateUI() {}

	public final ButtonColorScheme getColorScheme() {
		return colorScheme;
	}

	@Override
	public final Color getForeground() {
		return colorScheme.getTextColor(getModel());
	}

	/**
	 * Prüft ob der aktuelle Zustand das Aktiv ist.
	 * @return True: Wenn der Button aktiv ist, 
	 * ansonsten false.
	 */
	protected final boolean isActive() {
		// A press counts only while the model is also armed. A selected button counts on its own.
		return (getModel().isPressed() && getModel().isArmed()) ||
				getModel().isSelected();
	}
	
	/*
	 * (non-Javadoc)
	 * @see javax.swing.AbstractButton#configurePropertiesFromAction(javax.swing.Action)
	 */
	@Override
	protected final void configurePropertiesFromAction(final Action a) {
		super.configurePropertiesFromAction(a);

		if (a != null)
		{
			// Look up the icon registered for the action id
			final IconId iconId = IconRegistry.getInstance().findIconId(getActionId(a));

			if (iconId != null)
			{
				setThemeIcon(iconId);
			}
			
			// The NAME value must be a String or the cast fails.
			actionName = (String) a.getValue(Action.NAME);
		}
	}

	/**
	 * @param iconId the icon to show.
	 */
	public final void setThemeIcon(final IconId iconId)
	{
		setIcon(IconRegistry.getInstance().createIcon(iconId,getIconSize()));
	}

	protected Dimension getIconSize() {
		return new Dimension(24, 24);
	}
	
	/**
	 * @param a
	 * @return Der Identifier der Action.
	 */
	private String getActionId(final Action a)
	{
		return (String) a.getValue("actionId");
	}

	protected final Icon getBaseIcon() {
		return baseIcon;
	}

	public void setBaseIcon(final Icon baseIcon) {
		this.baseIcon = baseIcon;
	}
	
	protected final String getActionName() {
		return actionName;
	}
	
	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	private void installStateListener() {
		stateListener = new StateChangeListener(this);
		getModel().addChangeListener(stateListener);
	}

	/**
	 * A button that cannot take the focus gets no focus ring from RoundedFocusButtonUI.
	 */
	public boolean isFocusBorderEnabled() {
		return isFocusable();
	}

	public boolean isCompact() {
		// Returns the constructor flag, while isRolloverEnabled always answers true regardless.
		return rolloverEnabled;
	}
}
