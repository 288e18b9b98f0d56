/*
 * Reads the print settings from the shared AppContext: each getter builds a key from "print." and
 * a name, asks the context for text or a flag, and turns the text into a number, an enum constant,
 * a paper size or a page order. One instance, made when the class is loaded, is returned by both
 * static accessors. When the context gives null for a text key, the getter returns its default.
 * Text that does not parse makes the parser throw, except for the paper size, which falls back to
 * A4 with a warning. Nothing is cached, so each call sees what the context holds at that moment.
 */
package unnamed;

import java.util.logging.Logger;

import javax.print.attribute.standard.MediaSizeName;

/**
 * The print settings, read from the "print." keys of the program's settings file (see
 * AppContext; a key is "print." and the getter's name).
 */
public final class AppSettings {
	private static final Logger LOGGER = Logger.getLogger(AppSettings.class.getName());

	/**
	 * Built during class initialisation, so AppContext.getInstance() is called the first time
	 * AppSettings is used and must be able to answer then.
	 */
	private static final AppSettings INSTANCE = new AppSettings(AppContext.getInstance());

	private final AppContext context;

	/**
	 * Package-private, so code in this package can read the same keys from a context other than
	 * the shared one.
	 */
	AppSettings(AppContext context) {
		this.context = context;
	}

	public static AppSettings getInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the same object as getInstance().
	 */
	public static AppSettings getSettings() {
		return INSTANCE;
	}

	/**
	 * Asks for "print." plus the key with null as fallback, and a null result yields def. Example:
	 * print.scale=0.8 gives 0.8, and a null answer gives 1.0. Text such as "0,8" makes
	 * Double.parseDouble throw NumberFormatException.
	 */
	private double decimal(String key, double def) {
		String value = context.text("print." + key, null);
		return value == null ? def : Double.parseDouble(value);
	}

	/** The paper the forms are printed on (an ISO or North American size name, e.g. iso-a4). */
	public MediaSizeName getPaperSize() {
		// The fallback "iso-a4" is the string name of ISO_A4, so it matches in the loop below.
		String name = context.text("print.paperSize", "iso-a4");
		// Compares with the string name of every standard MediaSizeName, such as iso-a4 or
		// na-letter. The match is exact and case-sensitive, so "ISO-A4" finds nothing.
		for (MediaSizeName size : new MediaSizeNames().all()) {
			if (size.toString().equals(name)) {
				return size;
			}
		}
		// An unknown name does not throw, unlike the numeric and enum settings. It logs a warning
		// and prints on A4.
		LOGGER.warning("unknown paper size " + name + ", printing on A4");
		return MediaSizeName.ISO_A4;
	}

	/** Factor applied to the page margins. */
	public double getMarginScale() {
		return decimal("marginScale", 1.0d);
	}

	/** Scale of printed attachments. */
	public double getScale() {
		return decimal("scale", 1.0d);
	}

	/** Vertical offset of the page header, in points. */
	public double getHeaderOffset() {
		return decimal("headerOffset", 0d);
	}

	/** A fixed vertical position of the page content in points, or null to centre it. */
	public Double getOverrideY() {
		// Kept as a Double so that a missing value can be told apart from 0, and null means the
		// content is centred. Malformed text makes Double.valueOf throw NumberFormatException.
		String value = context.text("print.overrideY", null);
		return value == null ? null : Double.valueOf(value);
	}

	public float getWatermarkOpacity() {
		// Read as a double with default 0.3 and narrowed to float. The value is not clamped to the
		// range 0 to 1 here.
		return (float) decimal("watermarkOpacity", 0.3d);
	}

	public PositionMode getHeaderPosition() {
		// valueOf needs the exact constant name, so any other text, including the name in lower
		// case, throws IllegalArgumentException. The same holds for the two getters below.
		return PositionMode.valueOf(context.text("print.headerPosition", PositionMode.POSITION_AFTER_PAGE.name()));
	}

	public PositionMode getListingPosition() {
		return PositionMode.valueOf(context.text("print.listingPosition", PositionMode.POSITION_AFTER_PRINTOUT.name()));
	}

	public IncrementMode getIncrementMode() {
		return IncrementMode.valueOf(context.text("print.incrementMode", IncrementMode.INCREMENTAL_AFTER_FORM.name()));
	}

	/**
	 * The order pages of a document are printed in ("print.pageOrder.&lt;document id&gt;" = page
	 * indexes separated by commas), or null for the document's own order.
	 */
	public PageOrder getPageOrder(Object documentId) {
		// documentId enters the key through its string form, so a null id reads the key
		// "print.pageOrder.null".
		String value = context.text("print.pageOrder." + documentId, null);
		if (value == null) {
			return null;
		}
		// Example: "2, 0, 1" splits into "2", " 0" and " 1", which trim and parse to {2, 0, 1}.
		// split drops trailing empty parts, so "2,0," gives {2, 0}. An empty part in the middle,
		// as in "2,,1", makes parseInt throw NumberFormatException.
		String[] parts = value.split(",");
		int[] order = new int[parts.length];
		for (int i = 0; i < parts.length; i++) {
			order[i] = Integer.parseInt(parts[i].trim());
		}
		return new PageOrder(order, false);
	}

	/**
	 * Each flag below reads the key "print." plus its getter's name. What an absent key yields is
	 * decided by AppContext.flag.
	 */
	public boolean isAllowEditing() {
		return context.flag("print.isAllowEditing");
	}

	public boolean isAlternativeLanguageAllowed() {
		return context.flag("print.isAlternativeLanguageAllowed");
	}

	public boolean isAuthoritySyncEnabled() {
		return context.flag("print.isAuthoritySyncEnabled");
	}

	public boolean isAutoSelectSubforms() {
		return context.flag("print.isAutoSelectSubforms");
	}

	public boolean isColorOptionEnabled() {
		return context.flag("print.isColorOptionEnabled");
	}

	public boolean isColorPrintAllowed() {
		return context.flag("print.isColorPrintAllowed");
	}

	public boolean isColorPrintAvailable() {
		return context.flag("print.isColorPrintAvailable");
	}

	public boolean isDoubleSideOnA3Allowed() {
		return context.flag("print.isDoubleSideOnA3Allowed");
	}

	public boolean isDuplexAllowed() {
		return context.flag("print.isDuplexAllowed");
	}

	public boolean isFooterOnAttachment() {
		return context.flag("print.isFooterOnAttachment");
	}

	public boolean isFooterOnRegular() {
		return context.flag("print.isFooterOnRegular");
	}

	public boolean isHeaderOnAttachment() {
		return context.flag("print.isHeaderOnAttachment");
	}

	public boolean isIncludePrimaryEntries() {
		return context.flag("print.isIncludePrimaryEntries");
	}

	public boolean isKeepSelection() {
		return context.flag("print.isKeepSelection");
	}

	public boolean isLabelOnlyHidden() {
		return context.flag("print.isLabelOnlyHidden");
	}

	public boolean isLeadingMarkEnabled() {
		return context.flag("print.isLeadingMarkEnabled");
	}

	public boolean isListingLockEnabled() {
		return context.flag("print.isListingLockEnabled");
	}

	public boolean isMarkFormsHidden() {
		return context.flag("print.isMarkFormsHidden");
	}

	public boolean isMovementPrintAllowed() {
		return context.flag("print.isMovementPrintAllowed");
	}

	public boolean isMovementsPrintedByDefault() {
		return context.flag("print.isMovementsPrintedByDefault");
	}

	public boolean isMultiSelect() {
		return context.flag("print.isMultiSelect");
	}

	public boolean isPaintContent() {
		return context.flag("print.isPaintContent");
	}

	public boolean isPdfPrintDefault() {
		return context.flag("print.isPdfPrintDefault");
	}

	public boolean isPinToEnd() {
		return context.flag("print.isPinToEnd");
	}

	public boolean isPlaceByPosition() {
		return context.flag("print.isPlaceByPosition");
	}

	public boolean isPlaceEnabled() {
		return context.flag("print.isPlaceEnabled");
	}

	public boolean isPrimarySelect() {
		return context.flag("print.isPrimarySelect");
	}

	public boolean isPrintAllByDefault() {
		return context.flag("print.isPrintAllByDefault");
	}

	public boolean isPrintAllForced() {
		return context.flag("print.isPrintAllForced");
	}

	public boolean isPrintAllValues() {
		return context.flag("print.isPrintAllValues");
	}

	public boolean isPrintColors() {
		return context.flag("print.isPrintColors");
	}

	public boolean isRefreshAfter() {
		return context.flag("print.isRefreshAfter");
	}

	public boolean isRotate180Allowed() {
		return context.flag("print.isRotate180Allowed");
	}

	public boolean isScalingEnabled() {
		return context.flag("print.isScalingEnabled");
	}

	public boolean isShowDialogs() {
		return context.flag("print.isShowDialogs");
	}

	public boolean isShowEmptySections() {
		return context.flag("print.isShowEmptySections");
	}

	public boolean isShowFirstPage() {
		return context.flag("print.isShowFirstPage");
	}

	public boolean isShowHeader() {
		return context.flag("print.isShowHeader");
	}

	public boolean isShowHeaderPerForm() {
		return context.flag("print.isShowHeaderPerForm");
	}

	public boolean isShowHidden() {
		return context.flag("print.isShowHidden");
	}

	public boolean isShowPageNumbers() {
		return context.flag("print.isShowPageNumbers");
	}

	public boolean isShowPageNumbersListing() {
		return context.flag("print.isShowPageNumbersListing");
	}

	public boolean isShowPhotos() {
		return context.flag("print.isShowPhotos");
	}

	public boolean isShowRowNumbers() {
		return context.flag("print.isShowRowNumbers");
	}

	public boolean isShowRowTotals() {
		return context.flag("print.isShowRowTotals");
	}

	public boolean isSingleFormHeader() {
		return context.flag("print.isSingleFormHeader");
	}

	public boolean isSingleLanguageMode() {
		return context.flag("print.isSingleLanguageMode");
	}

	public boolean isSkipCopies() {
		return context.flag("print.isSkipCopies");
	}

	public boolean isSkipDefaults() {
		return context.flag("print.isSkipDefaults");
	}

	public boolean isSyncSelection() {
		return context.flag("print.isSyncSelection");
	}

	public boolean isTaxPayerCopyAllowed() {
		return context.flag("print.isTaxPayerCopyAllowed");
	}

	public boolean isTimestampDisabled() {
		return context.flag("print.isTimestampDisabled");
	}

	public boolean isUseBookmarks() {
		return context.flag("print.isUseBookmarks");
	}

	public boolean isUseColorOutput() {
		return context.flag("print.isUseColorOutput");
	}

	public boolean isUseCompactLayout() {
		return context.flag("print.isUseCompactLayout");
	}

	public boolean hasBlankPaperPrint() {
		return context.flag("print.hasBlankPaperPrint");
	}

	/** Gives access to the protected table of MediaSizeName. */
	private static final class MediaSizeNames extends MediaSizeName {
		private static final long serialVersionUID = 1L;

		/**
		 * The code 0 only satisfies the protected constructor. The instance is never used as a
		 * paper size, only to reach the table.
		 */
		MediaSizeNames() {
			super(0);
		}

		/**
		 * getEnumValueTable is protected in EnumSyntax, so only a subclass can call it.
		 * MediaSizeName returns its table of standard names as an array whose run-time type is
		 * MediaSizeName[], so the cast succeeds.
		 */
		MediaSizeName[] all() {
			return (MediaSizeName[]) getEnumValueTable();
		}
	}
}
