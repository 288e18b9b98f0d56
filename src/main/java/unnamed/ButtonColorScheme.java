package unnamed;

import java.awt.Color;

import javax.swing.ButtonModel;

/**
 * Thema, dass die Farben für einen Button definiert. 
 * Es sind verschiedene Farben für die Zustände Disabled, Default, Rollover und 
 * Pressed vorgesehen. Das Thema sollte auf {@link AbstractThemedButton}
 * angewendet werden.  
 *
 */
public class ButtonColorScheme
{
	/** Der Themenbereich, aus dem die Farben gelesen werden. */
	private final ColorKey			theme;

	/** Standardfarbe. */
	private Color						defaultBackground;
	/**
	 * Every state has the same nine colors. The default set is the fallback whenever a state color
	 * is null.
	 */
	private Color						defaultText;
	private Color						defaultBorder;
	private Color						defaultInnerShadow;
	private Color						defaultDropShadow;
	private Color						defaultTextShadow;
	private Color						defaultIcon;
	private Color						defaultIconShadow;
	private Color						defaultIconShadowBottom;
												
	/** Mouse-Rollover-Farbe. */			
	private Color						rolloverBackground;
	private Color						rolloverText;
	private Color						rolloverBorder;
	private Color						rolloverInnerShadow;
	private Color						rolloverDropShadow;
	private Color						rolloverTextShadow;
	private Color						rolloverIcon;
	private Color						rolloverIconShadow;
	private Color						rolloverIconShadowBottom;
												
	/** Angedrückt-Farbe. */				
	private Color						pressedBackground;
	private Color						pressedText;
	private Color						pressedBorder;
	private Color						pressedInnerShadow;
	private Color						pressedDropShadow;
	private Color						pressedTextShadow;
	private Color						pressedIcon;
	private Color						pressedIconShadow;
	private Color						pressedIconShadowBottom;
												
	/** Deaktiviert-Farbe. */				
	private Color						disabledBackground;
	private Color						disabledText;
	private Color						disabledBorder;
	private Color						disabledInnerShadow;
	private Color						disabledDropShadow;
	private Color						disabledTextShadow;
	private Color						disabledIcon;
	private Color						disabledIconShadow;
	private Color						disabledIconShadowBottom;

	/** Rahmen für den fokussierten Zustand. */  
	private Color						focusedBorder;
	
	/** Outer Glow für den fokussierten Zustand. */  
	private Color						focusedOuterGlow;

	/**
	 * Erzeugt ein neues Standard ButtonColoring. 
	 * @param layout
	 */
	public ButtonColorScheme(final ColorKey layout) {
		// Colors are read at once, so the current theme must already be available when a scheme is
		// built.
		this.theme = layout;
		loadColors();
	}

	/**
	 * Lädt alle Buttonfarben neu.
	 */
	public void loadColors() {

		// The theme is looked up on every call and every field is overwritten. A theme switch
		// takes effect only after this runs again, and a null from the theme replaces the old
		// value.
		final Theme currentTheme = ThemeManager.getCurrentTheme();
		
		defaultBackground = currentTheme.getColor(theme, ColorRole.BUTTON_DEFAULT);
		defaultText = currentTheme.getColor(theme, ColorRole.BUTTON_DEFAULT_TEXT);
		defaultBorder = currentTheme.getColor(theme, ColorRole.BUTTON_DEFAULT_BORDER);
		defaultInnerShadow = currentTheme.getColor(theme, ColorRole.BUTTON_DEFAULT_INNER_SHADOW);
		defaultDropShadow = currentTheme.getColor(theme, ColorRole.BUTTON_DEFAULT_DROP_SHADOW);
		defaultTextShadow = currentTheme.getColor(theme, ColorRole.BUTTON_DEFAULT_TEXT_SHADOW);
		defaultIcon = currentTheme.getColor(theme, ColorRole.BUTTON_DEFAULT_ICON);
		defaultIconShadow = currentTheme.getColor(theme, ColorRole.BUTTON_DEFAULT_ICON_SHADOW);
		defaultIconShadowBottom = currentTheme.getColor(theme, ColorRole.BUTTON_DEFAULT_ICON_SHADOW_BOTTOM);

		rolloverBackground = currentTheme.getColor(theme, ColorRole.BUTTON_ROLLOVER);
		rolloverText = currentTheme.getColor(theme, ColorRole.BUTTON_ROLLOVER_TEXT);
		rolloverBorder = currentTheme.getColor(theme, ColorRole.BUTTON_ROLLOVER_BORDER);
		rolloverInnerShadow = currentTheme.getColor(theme, ColorRole.BUTTON_ROLLOVER_INNER_SHADOW);
		rolloverDropShadow = currentTheme.getColor(theme, ColorRole.BUTTON_ROLLOVER_DROP_SHADOW);
		rolloverTextShadow = currentTheme.getColor(theme, ColorRole.BUTTON_ROLLOVER_TEXT_SHADOW);
		rolloverIcon = currentTheme.getColor(theme, ColorRole.BUTTON_ROLLOVER_ICON);
		rolloverIconShadow = currentTheme.getColor(theme, ColorRole.BUTTON_ROLLOVER_ICON_SHADOW);
		rolloverIconShadowBottom = currentTheme.getColor(theme, ColorRole.BUTTON_ROLLOVER_ICON_SHADOW_BOTTOM);


		pressedBackground = currentTheme.getColor(theme, ColorRole.BUTTON_PRESSED);
		pressedText = currentTheme.getColor(theme, ColorRole.BUTTON_PRESSED_TEXT);
		pressedBorder = currentTheme.getColor(theme, ColorRole.BUTTON_PRESSED_BORDER);
		pressedInnerShadow = currentTheme.getColor(theme, ColorRole.BUTTON_PRESSED_INNER_SHADOW);
		pressedDropShadow = currentTheme.getColor(theme, ColorRole.BUTTON_PRESSED_DROP_SHADOW);
		pressedTextShadow = currentTheme.getColor(theme, ColorRole.BUTTON_PRESSED_TEXT_SHADOW);
		pressedIcon = currentTheme.getColor(theme, ColorRole.BUTTON_PRESSED_ICON);
		pressedIconShadow = currentTheme.getColor(theme, ColorRole.BUTTON_PRESSED_ICON_SHADOW);
		pressedIconShadowBottom = currentTheme.getColor(theme, ColorRole.BUTTON_PRESSED_ICON_SHADOW_BOTTOM);
		

		disabledBackground = currentTheme.getColor(theme, ColorRole.BUTTON_DISABLED);
		disabledText = currentTheme.getColor(theme, ColorRole.BUTTON_DISABLED_TEXT);
		disabledBorder = currentTheme.getColor(theme, ColorRole.BUTTON_DISABLED_BORDER);
		disabledInnerShadow = currentTheme.getColor(theme, ColorRole.BUTTON_DISABLED_INNER_SHADOW);
		disabledDropShadow = currentTheme.getColor(theme, ColorRole.BUTTON_DISABLED_DROP_SHADOW);
		disabledTextShadow = currentTheme.getColor(theme, ColorRole.BUTTON_DISABLED_TEXT_SHADOW);
		disabledIcon = currentTheme.getColor(theme, ColorRole.BUTTON_DISABLED_ICON);
		disabledIconShadow = currentTheme.getColor(theme, ColorRole.BUTTON_DISABLED_ICON_SHADOW);
		disabledIconShadowBottom = currentTheme.getColor(theme, ColorRole.BUTTON_DISABLED_ICON_SHADOW_BOTTOM);

		
		focusedBorder = currentTheme.getColor(theme, ColorRole.BUTTON_FOCUSED_BORDER);
		focusedOuterGlow = currentTheme.getColor(theme, ColorRole.BUTTON_FOCUSED_OUTER_GLOW);
	}

	/**
	 * A press counts only while armed. A selected button counts as active even when not pressed.
	 */
	private boolean isActive(final ButtonModel model) {
		return (model.isPressed() && model.isArmed()) || model.isSelected();
	}

	
	//===========================================================================
	// Farbe für verschiedene Zustände. 

	/**
	 * Liefert je nach Zustand des Buttons die Hintergrundfarbe in 
	 * Abhängigkeit des ButtonModels.
	 * @param model Zustandsinformationen des Buttons.
	 * @return Farbe für einen Zustand.
	 */
	public Color getBackground(final ButtonModel model) {
		// Precedence is disabled, then active, then rollover, then default. For example, an
		// enabled, selected button under the pointer gets pressedBackground. If that is null it
		// falls back to defaultBackground, not to rolloverBackground.
		Color color = null;
		// Checked first, so a disabled but selected button still gets disabled colors.
		if (!model.isEnabled()) {
			color = disabledBackground;
		} else if (isActive(model)) {
			color = pressedBackground;
		} else if (model.isRollover()) {
			color = rolloverBackground;
		}

		// Returns null only when both the state color and the default are null.
		return color != null ? color : defaultBackground;
	}

	/**
	 * Liefert je nach Zustand des Buttons die Vordergrund- bzw. Textfarbe in 
	 * Abhängigkeit des ButtonModels.
	 * @param model Zustandsinformationen des Buttons.
	 * @return Farbe für einen Zustand.
	 */
	public Color getTextColor(final ButtonModel model) {
		// AbstractThemedButton uses this for its foreground, the text label and the icon tint.
		Color color = null;
		if (!model.isEnabled()) {
			color = disabledText;
		} else if (isActive(model)) {
			color = pressedText;
		} else if (model.isRollover()) {
			color = rolloverText;
		}

		return color != null ? color : defaultText;
	}

	/**
	 * Liefert je nach Zustand des Buttons die Rahmenfarbe.
	 * @param model Zustandsinformationen des Buttons.
	 * @return Farbe für einen Zustand.
	 */
	public Color getBorderColor(final ButtonModel model) {
		Color color = null;
		if (!model.isEnabled()) {
			color = disabledBorder;
		} else if (isActive(model)) {
			color = pressedBorder;
		} else if (model.isRollover()) {
			color = rolloverBorder;
		}

		return color != null ? color : defaultBorder;
	}

	/**
	 * Liefert je nach Zustand eine Farbe für optischen Effekt eines 
	 * inneren Schattens in Abhängikeit des Zustandes.
	 * @param model Zustandsinformationen des Buttons.
	 * @return Farbe für einen Zustand.
	 */
	public Color getInnerShadowColor(final ButtonModel model) {
		Color color = null;
		if (!model.isEnabled()) {
			color = disabledInnerShadow;
		} else if (isActive(model)) {
			color = pressedInnerShadow;
		} else if (model.isRollover()) {
			color = rolloverInnerShadow;
		}

		return color != null ? color : defaultInnerShadow;
	}

	/**
	 * Liefert je nach Zustand eine Farbe für optischen Effekt eines 
	 * äußeren Schattens in Abhängikeit des Zustandes.
	 * @param model Zustandsinformationen des Buttons.
	 * @return Farbe für einen Zustand.
	 */
	public Color getDropShadowColor(final ButtonModel model) {
		Color color = null;
		if (!model.isEnabled()) {
			color = disabledDropShadow;
		} else if (isActive(model)) {
			color = pressedDropShadow;
		} else if (model.isRollover()) {
			color = rolloverDropShadow;
		}

		return color != null ? color : defaultDropShadow;
	}

	/**
	 * Liefert je nach Zustand die Farbe für optischen Effekt eines 
	 * Text-Schattens in Abhängigkeit des Zustandes.
	 * @param model Zustandsinformationen des Buttons.
	 * @return Farbe für einen Zustand.
	 */
	public Color getTextShadowColor(final ButtonModel model) {
		Color color = null;
		if (!model.isEnabled()) {
			color = disabledTextShadow;
		} else if (isActive(model)) {
			color = pressedTextShadow;
		} else if (model.isRollover()) {
			color = rolloverTextShadow;
		}

		return color != null ? color : defaultTextShadow;
	}

	/**
	 * Liefert je nach Zustand die Icon-Farbe in Abhängigkeit 
	 * des ButtonModels.
	 * @param model Zustandsinformationen des Buttons.
	 * @return Farbe für einen Zustand.
	 */
	public Color getIconColor(final ButtonModel model) {
		Color color = null;
		if (!model.isEnabled()) {
			color = disabledIcon;
		} else if (isActive(model)) {
			color = pressedIcon;
		} else if (model.isRollover()) {
			color = rolloverIcon;
		}

		return color != null ? color : defaultIcon;
	}

	/**
	 * Liefert je nach Zustand die Icon-Schatten-Farbe in 
	 * Abhängigkeit des ButtonModels.
	 * 
	 * @param model Zustandsinformationen des Buttons.
	 * @return Farbe für einen Zustand.
	 */
	public Color getIconShadowColor(final ButtonModel model)
	{
		Color color = null;
		
		if (!model.isEnabled())
		{
			color = disabledIconShadow;
		}
		else if (isActive(model))
		{
			color = pressedIconShadow;
		}
		else if (model.isRollover())
		{
			color = rolloverIconShadow;
		}

		return color != null ? color : defaultIconShadow;
	}

	/**
	 * Liefert je nach Zustand die Farbe des Schattens unter dem Icon.
	 * @param model Zustandsinformationen des Buttons.
	 * @return Farbe für einen Zustand.
	 */
	public Color getIconShadowBottomColor(final ButtonModel model)
	{
		Color color = null;
		if (!model.isEnabled())
		{
			color = disabledIconShadowBottom;
		}
		else if (isActive(model))
		{
			color = pressedIconShadowBottom;
		}
		else if (model.isRollover())
		{
			color = rolloverIconShadowBottom;
		}

		return color != null ? color : defaultIconShadowBottom;
	}

	/**
	 * Liefert die Rahmenfarbe für den fokussierten Zustand.
	 * @return Rahmenfarbe im fokussierten Zustand.
	 */
	public Color getFocusedBorderColor()
	{
		// Not state-dependent and without fallback, so this is null whenever the theme returned
		// null.
		return focusedBorder;
	}

	/**
	 * Liefert die Outer-Glow-Farbe für den fokussierten Zustand.
	 * @return Outer-Glow-Farbe im fokussierten Zustand.
	 */
	public Color getFocusedOuterGlowColor()
	{
		return focusedOuterGlow;
	}
}
