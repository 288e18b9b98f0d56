package unnamed;

/**
 * Registers what the models of a module need with the environments they load from: the functions
 * of their formulas (registerDeductionTypes), their processors (registerSynchronizers) and their
 * tables (registerTables). Both environments get the same registrations, so a model and the models
 * imported into it know the same names.
 */
public abstract class BaseTaxSettings implements ImportSettings {

	/**
	 * Registers everything with the primary environment and, when given and different, with the
	 * secondary one.
	 */
	protected BaseTaxSettings(DomainEnvironment primary, DomainEnvironment secondary) {
		register(primary);
		if (secondary != null && secondary != primary) {
			register(secondary);
		}
	}

	private void register(DomainEnvironment env) {
		registerDeductionTypes(env.getDomainData());
		registerSynchronizers(env.getFunctions());
		registerTables(env);
	}

	/**
	 * The settings of the program that the formulas read.
	 */
	protected void registerDeductionTypes(ModelLoader2 ml) {
		ml.register("cantonalLicense", CantonalLicenseFunction.class);
		ml.register("professionalLicense", ProfessionalLicenseFunction.class);
		ml.register("isEmbeddedModule", EmbeddedModuleFunction.class);
		ml.register("taxYear", TaxYearFunction.class);
	}

	/**
	 * The base registers no processor of its own.
	 */
	protected void registerSynchronizers(ProcessorFactory pf) {
	}

	protected void registerTables(DomainEnvironment env) {
		registerCommonTables(env);
	}

	/**
	 * The tables every module shares; the base knows none of its own, subclasses register theirs.
	 */
	protected void registerCommonTables(DomainEnvironment env) {
	}

	/**
	 * What the tables are loaded with: the class loader their class-path names resolve in.
	 */
	protected Object getLoadContext() {
		return getClass().getClassLoader();
	}
}
