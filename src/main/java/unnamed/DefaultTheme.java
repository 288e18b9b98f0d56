/*
 * Fills the theme's colour table, where each colour is stored under a ColorKey and a ColorRole.
 * put writes the three base roles (background, text and border) from RGB ints. The form tree and
 * the tax amount field add their own further roles on top of those. putButton derives every state
 * colour of a button key from a single base colour and a text colour, walking BUTTON_ROLES row by
 * row. Changing a key's base colour in putButton therefore shifts all of its state, border and
 * shadow colours together.
 */
package unnamed;

import static unnamed.ColorRole.*;

import java.awt.Color;

import com.beltavia.app.tool.ColorUtil;

/**
 * The default theme: dark text on light grey surfaces, blue selections. Every ColorKey gets a
 * background, text and border colour; buttons, the form tree and the tax amount field get the
 * further roles they read.
 */
public class DefaultTheme extends Theme {

	/** The button roles of one state: background, text, border, icon, icon shadow, icon bottom shadow, inner, drop and text shadow. */
	private static final ColorRole[][] BUTTON_ROLES = {
			{ BUTTON_DEFAULT, BUTTON_DEFAULT_TEXT, BUTTON_DEFAULT_BORDER, BUTTON_DEFAULT_ICON,
					BUTTON_DEFAULT_ICON_SHADOW, BUTTON_DEFAULT_ICON_SHADOW_BOTTOM, BUTTON_DEFAULT_INNER_SHADOW,
					BUTTON_DEFAULT_DROP_SHADOW, BUTTON_DEFAULT_TEXT_SHADOW },
			{ BUTTON_ROLLOVER, BUTTON_ROLLOVER_TEXT, BUTTON_ROLLOVER_BORDER, BUTTON_ROLLOVER_ICON,
					BUTTON_ROLLOVER_ICON_SHADOW, BUTTON_ROLLOVER_ICON_SHADOW_BOTTOM, BUTTON_ROLLOVER_INNER_SHADOW,
					BUTTON_ROLLOVER_DROP_SHADOW, BUTTON_ROLLOVER_TEXT_SHADOW },
			{ BUTTON_PRESSED, BUTTON_PRESSED_TEXT, BUTTON_PRESSED_BORDER, BUTTON_PRESSED_ICON,
					BUTTON_PRESSED_ICON_SHADOW, BUTTON_PRESSED_ICON_SHADOW_BOTTOM, BUTTON_PRESSED_INNER_SHADOW,
					BUTTON_PRESSED_DROP_SHADOW, BUTTON_PRESSED_TEXT_SHADOW },
			{ BUTTON_DISABLED, BUTTON_DISABLED_TEXT, BUTTON_DISABLED_BORDER, BUTTON_DISABLED_ICON,
					BUTTON_DISABLED_ICON_SHADOW, BUTTON_DISABLED_ICON_SHADOW_BOTTOM, BUTTON_DISABLED_INNER_SHADOW,
					BUTTON_DISABLED_DROP_SHADOW, BUTTON_DISABLED_TEXT_SHADOW } };

	public DefaultTheme() {
		super(ThemeType.DEFAULT);
	}

	@Override
	protected void initColors() {
		put(ColorKey.WINDOW, 0xEEEEEE, 0x000000, 0xA0A0A0);
		put(ColorKey.FRAME_BORDER, 0xEEEEEE, 0x000000, 0xA0A0A0);
		put(ColorKey.DOCUMENT, 0x969696, 0x000000, 0x787878);
		put(ColorKey.TOOLBAR, 0xECECEC, 0x202020, 0xBEBEBE);
		put(ColorKey.KURSLISTE_TOOLBAR, 0xECECEC, 0x202020, 0xBEBEBE);
		put(ColorKey.ASSISTANT_TOOLBAR, 0xECECEC, 0x202020, 0xBEBEBE);
		put(ColorKey.SIDEBAR, 0xF5F5F5, 0x202020, 0xC8C8C8);
		put(ColorKey.SIDEBAR_TITLE, 0xE1E1E1, 0x202020, 0xC8C8C8);
		put(ColorKey.HEADERBAR, 0x406080, 0xFFFFFF, 0x304860);
		put(ColorKey.MENU, 0xFFFFFF, 0x000000, 0xBEBEBE);
		put(ColorKey.NOTE, 0xFFFFE1, 0x000000, 0xD2D2A0);
		put(ColorKey.CAPTION, 0xECECEC, 0x406080, 0xBEBEBE);
		put(ColorKey.STATUS_BAR, 0xECECEC, 0x202020, 0xBEBEBE);
		put(ColorKey.TAX_CHECKER_ICON_HAS_ERRORS, 0xECECEC, 0xC00000, 0xC00000);
		put(ColorKey.TAX_CHECKER_ICON_OK, 0xECECEC, 0x008000, 0x008000);
		put(ColorKey.TAX_CHECKER_ICON_HAS_WARNINGS, 0xECECEC, 0xE69600, 0xE69600);
		put(ColorKey.ATTCHMENTS_ICON_STATUS_BAR, 0xECECEC, 0x406080, 0x406080);
		put(ColorKey.DIALOG_HEADER, 0xFFFFFF, 0x000000, 0xC8C8C8);
		put(ColorKey.DIALOG_CONTENT, 0xF5F5F5, 0x000000, 0xC8C8C8);
		put(ColorKey.DIALOG_FOOTER, 0xECECEC, 0x000000, 0xC8C8C8);
		put(ColorKey.POPUP_HEADER, 0x406080, 0xFFFFFF, 0x304860);
		put(ColorKey.GENERAL_TABLE, 0xFFFFFF, 0x000000, 0xC8C8C8);
		put(ColorKey.GENERAL_LIST, 0xFFFFFF, 0x000000, 0xC8C8C8);
		put(ColorKey.TABBED_PANE, 0xF5F5F5, 0x000000, 0xC8C8C8);
		put(ColorKey.TABBED_PANE_COMPACT, 0xF5F5F5, 0x000000, 0xC8C8C8);
		put(ColorKey.KURSLISTE_DIALOG, 0xFFFFFF, 0x000000, 0xC8C8C8);

		put(ColorKey.FORM_TREE, 0xFFFFFF, 0x000000, 0xC8C8C8);
		// The selection fill shares 0xCCE8FF with the hover border, so a hovered item's border and
		// a selected item's fill match.
		putColor(ColorKey.FORM_TREE, HOOVER, new Color(0xE5F3FF));
		putColor(ColorKey.FORM_TREE, HOOVER_BORDER, new Color(0xCCE8FF));
		putColor(ColorKey.FORM_TREE, SELECTION, new Color(0xCCE8FF));
		putColor(ColorKey.FORM_TREE, SELECTION_BORDER, new Color(0x99D1FF));

		put(ColorKey.TAX_AMOUNT_FIELD, 0xECECEC, 0x202020, 0xBEBEBE);
		putColor(ColorKey.TAX_AMOUNT_FIELD, TITLE, new Color(0x606060));
		putColor(ColorKey.TAX_AMOUNT_FIELD, TEXT_SHADOW, Color.WHITE);
		putColor(ColorKey.TAX_AMOUNT_FIELD, DELTA_GOOD, new Color(0x008000));
		putColor(ColorKey.TAX_AMOUNT_FIELD, DELTA_BAD, new Color(0xC00000));

		putButton(ColorKey.TOOLBAR_BUTTON, 0xECECEC, 0x202020);
		putButton(ColorKey.SIDEBAR_BUTTON, 0xF5F5F5, 0x202020);
		putButton(ColorKey.HEADERBAR_BUTTON, 0x406080, 0xFFFFFF);
		putButton(ColorKey.STATUS_BAR_BUTTON, 0xECECEC, 0x202020);
		putButton(ColorKey.KURSLISTE_TOOLBAR_BUTTON, 0xECECEC, 0x202020);
		putButton(ColorKey.GENERAL_BUTTON, 0xE1E1E1, 0x202020);
		putButton(ColorKey.PRIMARY_BUTTON, 0x0066CC, 0xFFFFFF);
	}

	/**
	 * new Color(int) ignores the top byte of the value, so all three colours are opaque.
	 */
	private void put(ColorKey key, int background, int text, int border) {
		putColor(key, BACKGROUND, new Color(background));
		putColor(key, TEXT, new Color(text));
		putColor(key, BORDER, new Color(border));
	}

	/**
	 * Button colours per state from a base and a text colour: rollover a little brighter, pressed
	 * darker, disabled grey. Shadows are light on light buttons and dark on dark ones.
	 */
	private void putButton(ColorKey key, int base, int text) {
		Color background = new Color(base);
		// The HSB brightness is the largest channel divided by 255. For example, 0x406080 gives
		// 128/255 ≈ 0.50, which is dark, so it gets a black shadow. 0x0066CC gives 204/255 = 0.80,
		// which is light, so even the blue primary button gets the white shadow.
		boolean dark = Color.RGBtoHSB(background.getRed(), background.getGreen(), background.getBlue(), null)[2] < 0.6f;
		Color shadow = dark ? new Color(0, 0, 0, 64) : new Color(255, 255, 255, 128);
		Color disabledText = new Color(0x969696);
		// Indexed by state in the row order of BUTTON_ROLES: the base colour itself, a brightened
		// rollover, a shaded pressed colour and a fixed grey for disabled.
		Color[] backgrounds = { background, ColorUtil.adjustBrightness(background, 1.08), ColorUtil.shade(background, 0.15),
				new Color(0xE6E6E6) };
		// The state index picks both a row of BUTTON_ROLES and an entry of backgrounds. The checks
		// for 2 (pressed) and 3 (disabled) below depend on that row order.
		for (int state = 0; state < BUTTON_ROLES.length; state++) {
			ColorRole[] roles = BUTTON_ROLES[state];
			// A disabled button always gets grey text, whatever text colour was passed in.
			Color textColor = state == 3 ? disabledText : new Color(text);
			putColor(key, roles[0], backgrounds[state]);
			putColor(key, roles[1], textColor);
			// Each state's border is a shade of that state's own background, so pressed borders
			// come out darker than default ones.
			putColor(key, roles[2], ColorUtil.shade(backgrounds[state], 0.3));
			putColor(key, roles[3], textColor);
			putColor(key, roles[4], shadow);
			// Same colour at half the alpha: 64 becomes 32 on dark buttons, 128 becomes 64 on
			// light ones.
			putColor(key, roles[5], new Color(shadow.getRed(), shadow.getGreen(), shadow.getBlue(), shadow.getAlpha() / 2));
			// A white inner highlight at alpha 64, made fully transparent for the pressed state.
			putColor(key, roles[6], new Color(255, 255, 255, state == 2 ? 0 : 64));
			// A black drop shadow at alpha 32, dropped for disabled buttons.
			putColor(key, roles[7], new Color(0, 0, 0, state == 3 ? 0 : 32));
			putColor(key, roles[8], shadow);
		}
		// The focus colours do not depend on the state, so they are written once per key after the
		// loop.
		putColor(key, BUTTON_FOCUSED_BORDER, new Color(0x3399FF));
		putColor(key, BUTTON_FOCUSED_OUTER_GLOW, new Color(0x33, 0x99, 0xFF, 64));
	}

	@Override
	public String getName() {
		return "Default"; //$NON-NLS-1$
	}
}
