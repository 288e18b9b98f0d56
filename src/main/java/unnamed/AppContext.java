/*
 * Every getter reads one Properties object that is loaded once during class initialization and
 * never reloaded, so changes to the file need a restart. Most getters are thin wrappers over text,
 * flag and number, and a missing key yields the default written at the call site. Many getters are
 * aliases that forward to another, such as getYear to getTaxYear or getAppId to
 * getApplicationCode. The only state changed at run time is the shutting-down flag. Locales,
 * folders and the price-list check are derived from several keys in the order their getters show.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The program's edition and runtime settings, read once from /app.properties on the class path
 * (a key is the name of the getter that reads it). getConfig() gives the same object for the menu
 * feature switches. Licence queries answer "not licensed": the program holds no way to obtain a
 * licence, and no setting changes that.
 */
public final class AppContext {
	/**
	 * Must be declared before INSTANCE: static fields initialize in textual order and load() logs,
	 * so with the order reversed LOGGER would still be null and a missing file would throw
	 * NullPointerException during class initialization.
	 */
	private static final Logger LOGGER = Logger.getLogger(AppContext.class.getName());

	/**
	 * The leading slash makes getResourceAsStream look from the class-path root instead of this
	 * class's package.
	 */
	static final String SETTINGS = "/app.properties";

	/**
	 * A missing or unreadable file leaves an empty Properties, so every getter then returns its
	 * default.
	 */
	private static final AppContext INSTANCE = new AppContext(load());

	private final Properties settings;

	/**
	 * Volatile so a value set by the shutdown on one thread is seen by windows closing on another.
	 */
	private volatile boolean shuttingDown;

	AppContext(Properties settings) {
		this.settings = settings;
	}

	private static Properties load() {
		Properties p = new Properties();
		// try-with-resources closes the stream when one was found and skips the close when the
		// resource is absent and in is null.
		try (InputStream in = AppContext.class.getResourceAsStream(SETTINGS)) {
			if (in != null) {
				p.load(in);
			} else {
				LOGGER.warning("settings " + SETTINGS + " not found, using defaults");
			}
		} catch (IOException e) {
			// The Properties object is still returned, with whatever entries had been read before
			// the failure.
			LOGGER.log(Level.WARNING, "failed to read settings " + SETTINGS, e);
		}
		return p;
	}

	public static AppContext getInstance() {
		return INSTANCE;
	}

	public static AppContext get() {
		return INSTANCE;
	}

	/** The menu feature switches (supportsDocuments, hasEFiling ...). */
	public static AppContext getConfig() {
		return INSTANCE;
	}

	public static int getDefaultTaxYear() {
		return INSTANCE.getTaxYear();
	}

	public static String getDefaultModuleId() {
		return INSTANCE.getModuleId();
	}

	/** Formats a number with the grouping and decimals of the program's locale. */
	public static String formatNumber(double number) {
		// A new NumberFormat is made on each call because NumberFormat instances are not
		// thread-safe and must not be shared.
		NumberFormat format = NumberFormat.getNumberInstance(INSTANCE.getLocale());
		format.setMinimumFractionDigits(2);
		format.setMaximumFractionDigits(2);
		// Always two decimals, e.g. 1234.5 becomes 1234.50 with the locale's grouping separator.
		return format.format(number);
	}

	String text(String key, String def) {
		String value = settings.getProperty(key);
		// Found values are trimmed, so "  " reads as ""; the default is returned as given and is
		// not trimmed.
		return value == null ? def : value.trim();
	}

	boolean flag(String key) {
		// Boolean.parseBoolean is true only for "true", in any case, so "TRUE" is true while
		// "yes", "1" or an absent key are false.
		return Boolean.parseBoolean(text(key, "false"));
	}

	int number(String key, int def) {
		String value = text(key, null);
		// A value such as "2017 " works because text() trims it; a non-numeric value makes
		// parseInt throw NumberFormatException to the caller.
		return value == null ? def : Integer.parseInt(value);
	}

	private static Locale toLocale(String tag) {
		String[] parts = tag.trim().split("_");
		// "de_CH" gives language de and country CH, "fr" gives language only; any third part is
		// ignored.
		return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
	}

	private List<Locale> locales(String key) {
		List<Locale> result = new ArrayList<Locale>();
		for (String tag : text(key, "").split(",")) {
			// "de, ,fr_CH" yields [de, fr_CH]; an empty setting splits into one blank tag, which
			// is skipped, giving an empty list.
			if (tag.trim().length() > 0) {
				result.add(toLocale(tag));
			}
		}
		// Unmodifiable, so callers cannot change the list they receive.
		return Collections.unmodifiableList(result);
	}

	private static String folder(String path) {
		// "forms" becomes "forms" plus the platform separator, while "forms/" is kept as it is.
		return path.endsWith("/") || path.endsWith(File.separator) ? path : path + File.separator;
	}

	// ---- module, year, locales

	public String getModuleName() {
		// The default "NE" also feeds the module id, the canton and the application code.
		return text("moduleName", "NE");
	}

	public String getModuleId() {
		return getModuleName();
	}

	public Canton getCanton() {
		return Canton.fromCode(getModuleName());
	}

	public int getTaxYear() {
		// The default 2016 also feeds getYear, getDefaultTaxYear and getApplicationKey.
		return number("taxYear", 2016);
	}

	public int getYear() {
		return getTaxYear();
	}

	/** The languages the forms exist in; the first one is the primary language. */
	public List<Locale> getSupportedLocales() {
		return locales("supportedLocales");
	}

	/** The languages a declaration can be printed in. */
	public List<Locale> getLanguages() {
		return getSupportedLocales();
	}

	public boolean hasAlternativeLanguages() {
		return getLanguages().size() > 1;
	}

	public Locale getLocale() {
		// An explicit locale key wins; otherwise the first supported locale, otherwise the JVM
		// default.
		String tag = text("locale", null);
		if (tag != null) {
			return toLocale(tag);
		}
		List<Locale> supported = getSupportedLocales();
		return supported.isEmpty() ? Locale.getDefault() : supported.get(0);
	}

	public Locale getDateLocale() {
		return getLocale();
	}

	public String getDateFormat() {
		return text("dateFormat", "dd.MM.yyyy");
	}

	public Formats getFormats() {
		return new Formats(getDateFormat());
	}

	public Formats getFormatSettings() {
		return getFormats();
	}

	/** The text of a form code (the declaration type), in the private edition's wording if asked. */
	public String localize(int formCode, boolean privateVersion) {
		String key = "FormCode." + formCode;
		// For form code 3 in the private edition, "FormCode.3.private.text" is used when it
		// exists, else "FormCode.3.text".
		if (privateVersion && Messages2.containsKey("Framework", key + ".private.text")) {
			return Messages2.getString("Framework", key + ".private.text");
		}
		return Messages2.getString("Framework", key + ".text");
	}

	// ---- application identity

	public String getApplicationCode() {
		// Without an applicationCode key the module name is used.
		return text("applicationCode", getModuleName());
	}

	public String getApplicationId() {
		return getApplicationCode();
	}

	public String getAppId() {
		return getApplicationCode();
	}

	/** The address of the program update's installer (helpLiveUpdates); null when there is none. */
	public String getUpdateUrl() {
		return text("updateUrl", null);
	}

	/** The SHA-256 the installer must have, in hexadecimal; null when none is known. */
	public String getUpdateChecksum() {
		return text("updateChecksum", null);
	}

	/** The address of the remote-support client (helpRemoteSupport); null when there is none. */
	public String getRemoteSupportUrl() {
		return text("remoteSupportUrl", null);
	}

	public String getApplicationKey() {
		// With all defaults this is "NE2016".
		return getApplicationCode() + getTaxYear();
	}

	public String getProductCode() {
		// Without a productCode key the application key is used.
		return text("productCode", getApplicationKey());
	}

	public String getVersion() {
		return text("version", "1.0");
	}

	// ---- folders

	/** The folder the configuration folder ("config") lies in. */
	public String getBaseDirectory() {
		return text("baseDirectory", ".");
	}

	public File getDataDirectory() {
		return new File(text("dataDirectory", "data"));
	}

	public boolean useAlternativeDataPath() {
		return getAlternativeDataPath() != null;
	}

	public String getAlternativeDataPath() {
		return text("alternativeDataPath", null);
	}

	/** The folder the installed forms are in, with a trailing separator. */
	public String getInstallFormPath() {
		return folder(text("formPath", "forms"));
	}

	/** The user's own forms folder, or the installed one. */
	public String getFormPath(boolean useUserDir) {
		if (useUserDir) {
			// Without a userFormPath key this is the forms folder under the user's home directory.
			return folder(text("userFormPath", System.getProperty("user.home") + File.separator + "forms"));
		}
		return getInstallFormPath();
	}

	public boolean isKurslisteAvailable() {
		// The alternative data path wins when set; otherwise the data directory, by default "data"
		// resolved against the working directory, so the check looks for data/kl/kl.mv.db there.
		String base = useAlternativeDataPath() ? getAlternativeDataPath() : getDataDirectory().getAbsolutePath();
		// isFile is false for a missing path and for a directory of that name.
		return new File(base, "kl" + File.separator + "kl.mv.db").isFile();
	}

	public boolean isKurslisteMissing() {
		return !isKurslisteAvailable();
	}

	// ---- edition and licence

	public boolean isPrivateVersion() {
		// The comparison is case-sensitive: a missing edition key counts as private, while
		// "Private" makes all three edition checks false.
		return "private".equals(text("edition", "private"));
	}

	public boolean isStandardEdition() {
		return "standard".equals(text("edition", "private"));
	}

	public boolean isProfessionalEdition() {
		return "professional".equals(text("edition", "private"));
	}

	public boolean isFullVersion() {
		return false;
	}

	public boolean isTrialVersion() {
		return false;
	}

	public boolean isSubYearLicensed() {
		return false;
	}

	public boolean isLimitedVersion() {
		return false;
	}

	/** From the module's RuntimeSettings.properties (TEST_VERSION). */
	public boolean isTestVersion() {
		// A new RuntimeSettings is built on each call rather than kept.
		return new RuntimeSettings().getTestVersion();
	}

	// ---- running mode

	public boolean isStandalone() {
		return flag("isStandalone");
	}

	public boolean isFileBased() {
		return flag("isFileBased");
	}

	public boolean isBatch() {
		return flag("isBatch");
	}

	public boolean isSilentMode() {
		return flag("isSilentMode");
	}

	public boolean isTaxOfficeMode() {
		return flag("isTaxOfficeMode");
	}

	public boolean isDetachedMode() {
		return flag("isDetachedMode");
	}

	public boolean isFormMode() {
		return flag("isFormMode");
	}

	public boolean isDefaultMode() {
		return flag("isDefaultMode");
	}

	public boolean isBlankPaperMode() {
		return flag("isBlankPaperMode");
	}

	public boolean isShuttingDown() {
		return shuttingDown;
	}

	/** Set by the shutdown of the program, so that windows closing then store no state. */
	public void setShuttingDown(boolean value) {
		shuttingDown = value;
	}

	public boolean isUnterjaehrig() {
		return flag("isUnterjaehrig");
	}

	public boolean supportsSubYear() {
		return flag("supportsSubYear");
	}

	/** From the module's RuntimeSettings.properties (UNTERJAEHRIG_ONLY). */
	public boolean isSubYearOnly() {
		return new RuntimeSettings().getUnterjaehrigOnly();
	}

	public boolean usesConfigurableTaxData() {
		return flag("usesConfigurableTaxData");
	}

	// ---- forms and chapters shown

	public boolean isKantonFormsExcluded() {
		return flag("isKantonFormsExcluded");
	}

	public boolean isProfessionalFormsExcluded() {
		return flag("isProfessionalFormsExcluded");
	}

	public boolean hidesKantonVersionChapters() {
		return flag("hidesKantonVersionChapters");
	}

	public boolean hidesProfessionalChapters() {
		return flag("hidesProfessionalChapters");
	}

	public boolean hidesStammdataChapters() {
		return flag("hidesStammdataChapters");
	}

	public boolean isFormTemplatesEnabled() {
		return flag("isFormTemplatesEnabled");
	}

	public boolean isAddMoreFormsEnabled() {
		return flag("isAddMoreFormsEnabled");
	}

	public boolean isAttachmentsEnabled() {
		return flag("isAttachmentsEnabled");
	}

	public boolean isAttachmentsAvailable() {
		return isAttachmentsEnabled();
	}

	public boolean isAttachmentAutoSave() {
		return flag("isAttachmentAutoSave");
	}

	public boolean isSignatureEnabled() {
		return flag("isSignatureEnabled");
	}

	// ---- look and behaviour

	public boolean isNewLayout() {
		return flag("isNewLayout");
	}

	public boolean isCompactLayout() {
		return flag("isCompactLayout");
	}

	public boolean useTabbedLayout() {
		return flag("useTabbedLayout");
	}

	public boolean isInlineEditing() {
		return flag("isInlineEditing");
	}

	public boolean isAnimationEnabled() {
		return flag("isAnimationEnabled");
	}

	public boolean isGradientEnabled() {
		return flag("isGradientEnabled");
	}

	public boolean usesCustomPaint() {
		return flag("usesCustomPaint");
	}

	public boolean isShowIcons() {
		return flag("isShowIcons");
	}

	public boolean isSplashEnabled() {
		return flag("isSplashEnabled");
	}

	public boolean isPreloadEnabled() {
		return flag("isPreloadEnabled");
	}

	public boolean useExtendedLinkDialog() {
		return flag("useExtendedLinkDialog");
	}

	public boolean isTaxPanelLinkEnabled() {
		return flag("isTaxPanelLinkEnabled");
	}

	public boolean isLockEnabled() {
		return flag("isLockEnabled");
	}

	public boolean isUserLanguageEnabled() {
		return flag("isUserLanguageEnabled");
	}

	public boolean isFollowUpEnabled() {
		return flag("isFollowUpEnabled");
	}

	public boolean isStatisticsEnabled() {
		return flag("isStatisticsEnabled");
	}

	// ---- logging

	public boolean isLoggingEnabled() {
		return flag("isLoggingEnabled");
	}

	public boolean isDebugLogging() {
		return flag("isDebugLogging");
	}

	public boolean isVerboseLogging() {
		return flag("isVerboseLogging");
	}

	public boolean isLogViewEnabled() {
		return flag("isLogViewEnabled");
	}

	public boolean shouldLogWarnings() {
		return flag("shouldLogWarnings");
	}

	// ---- menu features (getConfig())

	public boolean supportsDocuments() {
		return flag("supportsDocuments");
	}

	public boolean supportsPasswordProtection() {
		return flag("supportsPasswordProtection");
	}

	public boolean usesDatabaseStorage() {
		return flag("usesDatabaseStorage");
	}

	public boolean usesNativeMenuBar() {
		return flag("usesNativeMenuBar");
	}

	public boolean hasStammdatenMenu() {
		return flag("hasStammdatenMenu");
	}

	public boolean isDeclarationConfigurable() {
		return flag("isDeclarationConfigurable");
	}

	public boolean hasStatusEditor() {
		return flag("hasStatusEditor");
	}

	public boolean hasOriginalsPrinting() {
		return flag("hasOriginalsPrinting");
	}

	public boolean hasDuplexPrinting() {
		return flag("hasDuplexPrinting");
	}

	public boolean hasEFiling() {
		return flag("hasEFiling");
	}

	public boolean hasEFilingHistory() {
		return flag("hasEFilingHistory");
	}

	public boolean hasTaxChecker() {
		return flag("hasTaxChecker");
	}

	public boolean hasMissingDocuments() {
		return flag("hasMissingDocuments");
	}

	public boolean hasSteueramt() {
		return flag("hasSteueramt");
	}

	public boolean hasOnlineSupport() {
		return flag("hasOnlineSupport");
	}

	public boolean hasFeedbackLink() {
		return flag("hasFeedbackLink");
	}

	public boolean hasKursliste() {
		return flag("hasKursliste");
	}

	public boolean hasDeclarationItem() {
		return flag("hasDeclarationItem");
	}

	public boolean isDebugMode() {
		return flag("isDebugMode");
	}

	/** The date pattern the program shows dates in. */
	public static final class Formats {
		private final String datePattern;

		/**
		 * Only built by getFormats, which passes the dateFormat setting or "dd.MM.yyyy".
		 */
		Formats(String datePattern) {
			this.datePattern = datePattern;
		}

		public String getDatePattern() {
			return datePattern;
		}
	}
}
