package unnamed;

/**
 * The Role with a color relationship.
 */

public enum ColorRole {
	/**
	 * General usage <br>
	 * Used for the background color off the Component.
	 */
	BACKGROUND,
	/**
	 * General usage <br>
	 * Used for the text color off the Component.
	 */
	TEXT,
	/**
	 * General usage <br>
	 * Used for the text shadow color off the Component.
	 */
	TEXT_SHADOW,
	/**
	 * General usage <br>
	 * Used for the separator color off the Component.
	 */
	SEPARATOR,
	/**
	 * General usage <br>
	 * Used for the border color off the Component.
	 */
	BORDER,
	/**
	 * General usage <br>
	 * Used for the border color off the Zoom-Gaajet.
	 */
	ZOOM_GADGET_BORDER,
	/**
	 * General usage <br>
	 * Used for the title color off the Component.
	 */
	TITLE,
	
	/**
	 * General usage <br>
	 * Used for the description text color of plus delta (e.g. tax delta)
	 */
	DELTA_GOOD,

	/**
	 * General usage <br>
	 * Used for the description text color of minus delta (e.g. tax delta)
	 */
	DELTA_BAD,
	
	/**
	 * Bright selection background color
	 */
	SELECTION,
	/**
	 * Selection border color (usually slightly darker than {@link #SELECTION})
	 */
	SELECTION_BORDER,
	
	/**
	 * Like every role, a theme may leave this unset for a key; getColor then returns null.
	 */
	HOOVER,
	HOOVER_BORDER,
	
	/********** Button Section **********/

	/**
	 * button usage <br>
	 * Used for the background color for the Button in the Idle-State.
	 */
	BUTTON_DEFAULT,
	/**
	 * button usage <br>
	 * Used for the background color for the Button in the Roll-Over-State.
	 */
	BUTTON_ROLLOVER,
	/**
	 * button usage <br>
	 * Used for the background color for the Button in the Pressed-State.
	 */
	BUTTON_PRESSED,
	/**
	 * button usage <br>
	 * Used for the background color for the Button in the Disabled-State.
	 */
	BUTTON_DISABLED,
	/**
	 * button usage <br>
	 * Used for the text color for the Button in the Idle-State.
	 */
	BUTTON_DEFAULT_TEXT,
	/**
	 * button usage <br>
	 * Used for the text color for the Button in the Roll-Over-State.
	 */
	BUTTON_ROLLOVER_TEXT,
	/**
	 * button usage <br>
	 * Used for the text color for the Button in the Pressed-State.
	 */
	BUTTON_PRESSED_TEXT,
	/**
	 * button usage <br>
	 * Used for the text color for the Button in the Disabled-State.
	 */
	BUTTON_DISABLED_TEXT,
	/**
	 * button usage <br>
	 * Used for the border color for the Button in the Idle-State.
	 */
	BUTTON_DEFAULT_BORDER,

	/**
	 * button usage <br>
	 * Used for the border color for the Button in the Roll-Over-State.
	 */
	BUTTON_ROLLOVER_BORDER,
	/**
	 * button usage <br>
	 * Used for the border color for the Button in the Pressed-State.
	 */
	BUTTON_PRESSED_BORDER,
	/**
	 * button usage <br>
	 * Used for the border color for the Button in the Disabled-State.
	 */
	BUTTON_DISABLED_BORDER,
	/**
	 * button usage <br>
	 * Used for the icon color for the Button in the Idle-State.
	 */
	BUTTON_DEFAULT_ICON,
	/**
	 * button usage <br>
	 * Used for the icon color for the Button in the Roll-Over-State.
	 */
	BUTTON_ROLLOVER_ICON,
	/**
	 * button usage <br>
	 * Used for the icon color for the Button in the Pressed-State.
	 */
	BUTTON_PRESSED_ICON,
	/**
	 * button usage <br>
	 * Used for the icon color for the Button in the Disabled-State.
	 */
	BUTTON_DISABLED_ICON,
	/**
	 * button usage <br>
	 * Used for the icon shadow color for the Button in the Idle-State.
	 */
	BUTTON_DEFAULT_ICON_SHADOW,
	/**
	 * button usage <br>
	 * Used for the icon shadow color for the Button in the Roll-Over-State.
	 */
	BUTTON_ROLLOVER_ICON_SHADOW,
	/**
	 * button usage <br>
	 * Used for the icon shadow color for the Button in the Pressed-State.
	 */
	BUTTON_PRESSED_ICON_SHADOW,
	/**
	 * button usage <br>
	 * Used for the icon shadow color for the Button in the Disabled-State.
	 */
	BUTTON_DISABLED_ICON_SHADOW,
	/**
	 * button usage <br>
	 * Used for the icon bottom shadow color for the Button in the Idle-State.
	 */
	BUTTON_DEFAULT_ICON_SHADOW_BOTTOM,
	/**
	 * button usage <br>
	 * Used for the icon bottom shadow color for the Button in the Roll-Over-State.
	 */
	BUTTON_ROLLOVER_ICON_SHADOW_BOTTOM,
	/**
	 * button usage <br>
	 * Used for the icon bottom shadow color for the Button in the Pressed-State.
	 */
	BUTTON_PRESSED_ICON_SHADOW_BOTTOM,
	/**
	 * button usage <br>
	 * Used for the icon bottom shadow color for the Button in the Disabled-State.
	 */
	BUTTON_DISABLED_ICON_SHADOW_BOTTOM,
	/**
	 * button usage <br>
	 * Used for the inner shadow color for the Button in the Idle-State.
	 */
	BUTTON_DEFAULT_INNER_SHADOW,
	/**
	 * button usage <br>
	 * Used for the inner shadow color for the Button in the Roll-Over-State.
	 */
	BUTTON_ROLLOVER_INNER_SHADOW,
	/**
	 * button usage <br>
	 * Used for the inner shadow color for the Button in the Pressed-State.
	 */
	BUTTON_PRESSED_INNER_SHADOW,
	/**
	 * button usage <br>
	 * Used for the inner shadow color for the Button in the Disabled-State.
	 */
	BUTTON_DISABLED_INNER_SHADOW,
	/**
	 * button usage <br>
	 * Used for the drop shadow color for the Button in the Idle-State.
	 */
	BUTTON_DEFAULT_DROP_SHADOW,
	/**
	 * button usage <br>
	 * Used for the drop shadow color for the Button in the Roll-Over-State.
	 */
	BUTTON_ROLLOVER_DROP_SHADOW,
	/**
	 * button usage <br>
	 * Used for the drop shadow color for the Button in the Pressed-State.
	 */
	BUTTON_PRESSED_DROP_SHADOW,
	/**
	 * button usage <br>
	 * Used for the drop shadow color for the Button in the Disabled-State.
	 */
	BUTTON_DISABLED_DROP_SHADOW,
	/**
	 * button usage <br>
	 * Used for the text shadow color for the Button in the Idle-State.
	 */
	BUTTON_DEFAULT_TEXT_SHADOW,
	/**
	 * button usage <br>
	 * Used for the text shadow color for the Button in the Roll-Over-State.
	 */
	BUTTON_ROLLOVER_TEXT_SHADOW,
	/**
	 * button usage <br>
	 * Used for the text shadow color for the Button in the Pressed-State.
	 */
	BUTTON_PRESSED_TEXT_SHADOW,
	/**
	 * button usage <br>
	 * Used for the text shadow color for the Button in the Disabled-State.
	 */
	BUTTON_DISABLED_TEXT_SHADOW,
	/**
	 * button usage <br>
	 * Used for the focused border color for the Button.
	 */
	BUTTON_FOCUSED_BORDER,
	/**
	 * button usage <br>
	 * Used for the focused outer glow color for the Button.
	 */
	BUTTON_FOCUSED_OUTER_GLOW,

	/********** Menu Section **********/

	/**
	 * menu usage <br>
	 * Used for the background color for the Menu in the Idle-State.
	 */
	MENU_DEFAULT_BACK,
	/**
	 * menu usage <br>
	 * Used for the background color for the Menu in the Roll-Over-State.
	 */
	MENU_ROLLOVER_BACK,
	/**
	 * menu usage <br>
	 * Used for the background color for the Menu in the Pressed-State.
	 */
	MENU_PRESSED_BACK,
	/**
	 * menu usage <br>
	 * Used for the background color for the Menu in the Disabled-State.
	 */
	MENU_DISABLED_BACK,

	/**
	 * menu usage <br>
	 * Used for the color of the menu border in the Idle-State.
	 */
	MENU_DEFAULT_BACK_BORDER,

	/**
	 * menu usage <br>
	 * Used for the color of the menu border in the Roll-Over-State.
	 */
	MENU_ROLLOVER_BACK_BORDER,

	/**
	 * menu usage <br>
	 * Used for the color of the menu border in the Pressed-State.
	 */
	MENU_PRESSED_BACK_BORDER,

	/**
	 * menu usage <br>
	 * Used for the color of the menu border in the Disabled-State.
	 */
	MENU_DISABLED_BACK_BORDER,

	/**
	 * menu usage <br>
	 * Used for the text color for the Menu in the Idle-State.
	 */
	MENU_DEFAULT_TEXT,
	/**
	 * menu usage <br>
	 * Used for the text color for the Menu in the Roll-Over-State.
	 */
	MENU_ROLLOVER_TEXT,
	/**
	 * menu usage <br>
	 * Used for the text color for the Menu in the Pressed-State.
	 */
	MENU_PRESSED_TEXT,
	/**
	 * menu usage <br>
	 * Used for the text color for the Menu in the Disabled-State.
	 */
	MENU_DISABLED_TEXT,

	/********** Header Section **********/

	/**
	 * Heder usage <br>
	 * Used for the color of the Header(Sidebar,Headerbar..) background.
	 */
	HEADER_BACKGROUND, HEADER_TEXT, HEADER_BORDER, HEADER_BORDER_SHADOW, HEADER_SEPARATOR,

	/**************************************/

	PANEL_GRAY_BACKGROUND,

	/** is used in tables */
	TABLE_HEADER_BACKGROUND;

}
