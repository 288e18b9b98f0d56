/*
 * Static switches read the global AppContext directly, while the instance methods read the context
 * handed to the constructor. The shared instance is built on the global context, so both agree
 * unless another context is passed to the package-private constructor. Table names are built by
 * plain string concatenation of base path, module code and table name. The four static accessors
 * all return the same object.
 */
package unnamed;

import java.util.Locale;

/**
 * The start-up configuration: resource locations, module and year, and the switches read from
 * the "config." keys of the program's settings file (see AppContext; a key is "config." and the
 * getter's name). Licence queries answer "not licensed".
 */
public final class AppConfig {
	/**
	 * Initializing this class first initializes AppContext, whose settings file is read at that
	 * point.
	 */
	private static final AppConfig INSTANCE = new AppConfig(AppContext.getInstance());

	private final AppContext context;

	AppConfig(AppContext context) {
		this.context = context;
	}

	public static AppConfig getInstance() {
		return INSTANCE;
	}

	public static AppConfig get() {
		return INSTANCE;
	}

	public static AppConfig current() {
		return INSTANCE;
	}

	public static AppConfig getConfig() {
		return INSTANCE;
	}

	public static boolean isDebugMode() {
		return AppContext.getInstance().isDebugMode();
	}

	/** The class-path folder the localized XML configuration lies under ("" for the root). */
	public static String getResourceBasePath() {
		// A non-empty base path must end in a slash, because getBaseResourceName and
		// getResourceName append "tables/" directly, e.g. "cfg" would give "cfgtables/x.xml".
		return AppContext.getInstance().text("config.resourceBasePath", "");
	}

	/** The class-path folder of the static data (static_data/...). */
	public static String getResourcePrefix() {
		return AppContext.getInstance().text("config.resourcePrefix", "");
	}

	public static boolean isSafeMode() {
		// These static flags ignore the instance's context and go to the global one; an absent key
		// reads as false.
		return AppContext.getInstance().flag("config.isSafeMode");
	}

	public static boolean isReadOnly() {
		return AppContext.getInstance().flag("config.isReadOnly");
	}

	public static boolean isFixedRowHeight() {
		return AppContext.getInstance().flag("config.isFixedRowHeight");
	}

	public static boolean isServerMode() {
		return AppContext.getInstance().flag("config.isServerMode");
	}

	public static boolean useBundledImages() {
		return AppContext.getInstance().flag("config.useBundledImages");
	}

	public static boolean isTaxFormsImportAvailable() {
		return AppContext.getInstance().flag("config.isTaxFormsImportAvailable");
	}

	public static boolean isStatusUpdateDisabled() {
		return AppContext.getInstance().flag("config.isStatusUpdateDisabled");
	}

	public static boolean isSignatureAllowed() {
		return AppContext.getInstance().flag("config.isSignatureAllowed");
	}

	public static boolean isConfigureDisabled() {
		return AppContext.getInstance().flag("config.isConfigureDisabled");
	}

	public Locale getLocale() {
		return context.getLocale();
	}

	public Locale getDefaultLocale() {
		return getPrimaryLocale();
	}

	/** The first language the forms exist in. */
	public Locale getPrimaryLocale() {
		// With supportedLocales "fr,de" the primary locale is French; with an empty list it falls
		// back to the context's current locale.
		return context.getSupportedLocales().isEmpty() ? context.getLocale() : context.getSupportedLocales().get(0);
	}

	public int getYear() {
		return context.getYear();
	}

	public int getTaxYear() {
		return context.getTaxYear();
	}

	public Canton getCanton() {
		return context.getCanton();
	}

	public String getCantonName() {
		// Gives the canton's code, which comes from the module name, not a separate name text.
		return context.getCanton().getCode();
	}

	public String getModuleCode() {
		return context.getModuleName();
	}

	public boolean hasProfessionalLicense() {
		return false;
	}

	public boolean hasCantonalLicense() {
		return false;
	}

	/** The class-path name of a table shared by all modules ("tables/&lt;name&gt;.xml"; null for "base"). */
	public String getBaseResourceName(String name) {
		// With an empty base path, name "rates" gives "tables/rates.xml" and a null name gives
		// "tables/base.xml".
		return getResourceBasePath() + "tables/" + (name == null ? "base" : name) + ".xml";
	}

	/** The class-path name of a table of the module ("&lt;module&gt;/tables/&lt;name&gt;.xml"). */
	public String getResourceName(String name) {
		// With the default module "NE" and name "cantons" this gives "NE/tables/cantons.xml"; a
		// null name becomes "null" in the path.
		return getResourceBasePath() + getModuleCode() + "/tables/" + name + ".xml";
	}

	/** The class-path location of a module table for the given load context. */
	public String loadResource(String name, Object loadContext) {
		return name;
	}

	public String loadBaseResource(String name, Object loadContext) {
		return name;
	}

	public boolean isWideLayout() {
		// Unlike the static switches, these instance flags read this object's own context.
		return context.flag("config.isWideLayout");
	}

	public boolean isUseSimpleLayout() {
		return context.flag("config.isUseSimpleLayout");
	}

	public boolean isTaxManagerMode() {
		return context.flag("config.isTaxManagerMode");
	}

	public boolean isTaxManagerEnabled() {
		return context.flag("config.isTaxManagerEnabled");
	}

	public boolean isPrintAllowed() {
		return context.flag("config.isPrintAllowed");
	}

	public boolean isPrecompilerEnabled() {
		return context.flag("config.isPrecompilerEnabled");
	}

	public boolean isPrecompiler() {
		return context.flag("config.isPrecompiler");
	}

	public boolean isOneTableLayout() {
		return context.flag("config.isOneTableLayout");
	}

	public boolean isExtendedModeAllowed() {
		return context.flag("config.isExtendedModeAllowed");
	}

	public boolean isExtendedModeActive() {
		return context.flag("config.isExtendedModeActive");
	}

	public boolean isDeveloperMode() {
		return context.flag("config.isDeveloperMode");
	}

	public boolean isOverwriteImport() {
		return context.flag("config.isOverwriteImport");
	}

	public boolean isSortByPriority() {
		return context.flag("config.isSortByPriority");
	}

	public boolean isCachingAllowed() {
		return context.flag("config.isCachingAllowed");
	}

	public boolean isEmbeddedModule() {
		return context.flag("config.isEmbeddedModule");
	}

	public boolean isPlainPreview() {
		return context.flag("config.isPlainPreview");
	}

	public boolean isAdminMode() {
		return context.flag("config.isAdminMode");
	}

	public boolean isPdfDisabled() {
		return context.flag("config.isPdfDisabled");
	}

	public boolean isPanningPreview() {
		return context.flag("config.isPanningPreview");
	}

	public boolean useImageIcons() {
		return context.flag("config.useImageIcons");
	}
}
