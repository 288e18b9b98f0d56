package unnamed;

/**
 * The general resources for the theming.
 */
public enum ColorKey {
		
	/** The toolbar resouce */
	TOOLBAR,
	
	/** The toolbar buttons resouce */
	TOOLBAR_BUTTON,
	
	/** The sidebar resource */
	SIDEBAR,

	/** The sidebar title resource */
	SIDEBAR_TITLE,
	
	/** The sidebar buttons resource */
	SIDEBAR_BUTTON,
	
	/** The headerbar resource */
	HEADERBAR,
	
	/** The headerbar buttons resource */
	HEADERBAR_BUTTON,
	
	/** The menu resource */
	MENU,
	
	/** The note resource */
	NOTE,
	
	/** The caption resource */
	CAPTION,
	
	/**
	 * The status bar
	 */
	STATUS_BAR,

	/**
	 * The button on status bar
	 */
	STATUS_BAR_BUTTON,

	/**
	 * The border of the frame
	 */
	FRAME_BORDER,

	/**
	 * the background of the entire document
	 */
	DOCUMENT,

	/**
	 * Tax-Checker icons
	 */
	TAX_CHECKER_ICON_HAS_ERRORS, TAX_CHECKER_ICON_OK, TAX_CHECKER_ICON_HAS_WARNINGS,

	/**
	 * Attachment icon at statusbar 
	 */
	ATTCHMENTS_ICON_STATUS_BAR,

	/** Foreground and background color for JFrame, JInternalFrame and the SplashScreen. */
	WINDOW,

	/** The Kursliste specified Toolbar */
	KURSLISTE_TOOLBAR,

	/** The Kursliste specified Toolbar Button */
	KURSLISTE_TOOLBAR_BUTTON,

	/** Assistant Toolbar */
	ASSISTANT_TOOLBAR,

	/** The Button design for deactivated form fields */
	GENERAL_BUTTON,

	/** The high light button usage */
	PRIMARY_BUTTON,

	/**
	 * Dialog header
	 */
	DIALOG_HEADER,

	/**
	 * Dialog content
	 */
	DIALOG_CONTENT,

	/**
	 * Dialog Footer
	 */
	DIALOG_FOOTER,

	/**
	 * Popup header
	 */
	POPUP_HEADER,

	/** the amount fields in forms. the color different to general form fields. */
	TAX_AMOUNT_FIELD,

	/** a tree used in major forms */
	FORM_TREE,

	/** a table used in forms */
	GENERAL_TABLE, 
	
	/** a general list */
	GENERAL_LIST,
	
	/** a general tabbed pane area */
	TABBED_PANE, 
	
	/** a general tabbed pane area with compact tabs and tab-buttons */
	TABBED_PANE_COMPACT,

	/** The Kurslisten BubbleDiagram Dialog **/
	KURSLISTE_DIALOG
}
