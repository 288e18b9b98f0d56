/*
 * Fills three registries for a tax model: a ModelLoader2 with named function and deduction
 * classes, a ProcessorFactory with named synchronizer and processor classes, and a
 * DomainEnvironment with table resources loaded through the AppConfig singleton. Each override
 * lets the superclass contribute first, then adds its own entries in a fixed order under string
 * keys. The keys, not the class names, are what a lookup in these registries has to use. Loading
 * the tables depends on getLoadContext and on AppConfig resolving each part name to a resource it
 * can load.
 */
package unnamed;

/**
 * Adds the deduction functions, synchronizers and tables this form family needs on top of
 * BaseTaxSettings. Subclasses pass in the two environments and can add their own tables through
 * registerTable.
 */
public abstract class DeductionTaxSettings extends BaseTaxSettings {

    /**
     * Both environments go straight to BaseTaxSettings. This class keeps no reference of its own
     * to either one.
     */
    protected DeductionTaxSettings(DomainEnvironment primary, DomainEnvironment secondary) {
        // The arguments keep their order: primary first, secondary second.
        super(primary, secondary);
    }

    /**
     * Each call binds a key to a class object. No instance of any of these classes is created in
     * this method.
     */
    @Override
    protected void registerDeductionTypes(ModelLoader2 ml) {
        // The base registrations run first, so everything below is added after them. If a key here
        // repeats one from the superclass, the result is left to ModelLoader2.register.
        super.registerDeductionTypes(ml);
        // Supported persons get three keys: a deduction, an asset deduction and a count. The
        // child, child care and child support keys below follow a similar split.
        ml.register("personSupportDeduction", PersonSupportDeduction.class);
        ml.register("personSupportAssetDeduction", PersonSupportAssetDeduction.class);
        ml.register("personSupportCount", PersonSupportCount.class);
        ml.register("childDeduction", ChildDeduction.class);
        ml.register("childCount", ChildCount.class);
        ml.register("childCareHomeCount", ChildCareHomeCount.class);
        ml.register("parentsTaxReduction", ParentsTaxReduction.class);
        ml.register("childCareDeduction", ChildCareDeduction.class);
        ml.register("childCareExternalDeduction", ChildCareExternalDeduction.class);
        ml.register("childCareHomeDeduction", ChildCareHomeDeduction.class);
        ml.register("childSupportDeduction", ChildSupportDeduction.class);
        ml.register("childSupportCount", ChildSupportCount.class);
        ml.register("childSupportAssetDeduction", ChildSupportAssetDeduction.class);
        ml.register("educationCostDeduction", EducationCostDeduction.class);
        ml.register("childAssetDeduction", ChildAssetDeduction.class);
        // insuranceMaxDeduction and its four suffixed variants (Basic, Children, ChildrenSupport,
        // PersonSupport) are five separate keys, each bound to its own class.
        ml.register("insuranceDeduction", InsuranceDeduction.class);
        ml.register("insuranceDeductionChildrenCount", InsuranceDeductionChildrenCount.class);
        ml.register("insuranceDeductionSupportedPersonsCount", InsuranceDeductionSupportedPersonsCount.class);
        ml.register("insuranceMaxDeduction", InsuranceMaxDeduction.class);
        ml.register("insuranceMaxDeductionBasic", InsuranceMaxDeductionBasic.class);
        ml.register("insuranceMaxDeductionChildren", InsuranceMaxDeductionChildren.class);
        ml.register("insuranceMaxDeductionChildrenSupport", InsuranceMaxDeductionChildrenSupport.class);
        ml.register("insuranceMaxDeductionPersonSupport", InsuranceMaxDeductionPersonSupport.class);
        // The income and asset deductions are split by household case into separate keys. For
        // example, coupleSingleParentAssetDeduction and coupleAssetDeduction are two entries, not
        // one entry with a parameter.
        ml.register("dualIncomeDeduction", DualIncomeDeduction.class);
        ml.register("assetDeduction", AssetDeduction.class);
        ml.register("incomeDeduction", IncomeDeduction.class);
        ml.register("basicIncomeDeduction", BasicIncomeDeduction.class);
        ml.register("coupleSingleParentIncomeDeduction", CoupleSingleParentIncomeDeduction.class);
        ml.register("singleIncomeDeduction", SingleIncomeDeduction.class);
        ml.register("coupleSingleParentAssetDeduction", CoupleSingleParentAssetDeduction.class);
        ml.register("coupleAssetDeduction", CoupleAssetDeduction.class);
        ml.register("singleSingleParentAssetDeduction", SingleSingleParentAssetDeduction.class);
        ml.register("singleAssetDeduction", SingleAssetDeduction.class);
        ml.register("pillar3aMaxDeduction", Pillar3aMaxDeduction.class);
        ml.register("pillar3aLocalMax", Pillar3aLocalMax.class);
        ml.register("fireserviceIncomeDeduction", FireserviceIncomeDeduction.class);
        ml.register("costsOfLivingDeduction", CostsOfLivingDeduction.class);
        // repartitionRate and reverseRepartitionRate are bound to two distinct classes.
        ml.register("repartitionRate", RepartitionRate.class);
        ml.register("reverseRepartitionRate", ReverseRepartitionRate.class);
        ml.register("activeWorkdays", ActiveWorkdays.class);
        ml.register("workDaysInYear", WorkDaysInYear.class);
        // Some keys drop a "Function" suffix that their class has, for example taxDays for
        // TaxDaysFunction and reduceToTaxPeriod for ReduceToTaxPeriodFunction. A class name
        // therefore cannot be worked out from its key by a fixed rule.
        ml.register("taxDaysInYear", TaxDaysInYearFunction.class);
        ml.register("taxDays", TaxDaysFunction.class);
        ml.register("expandToYear", ExpandToYear.class);
        ml.register("expandToYearMonthly", ExpandToYearMonthly.class);
        ml.register("reduceToTaxPeriod", ReduceToTaxPeriodFunction.class);
        ml.register("dateInsideTaxPeriod", DateInsideTaxPeriod.class);
        // messageResource goes into the same ModelLoader2 registry as the deductions, so its key
        // shares one namespace with them.
        ml.register("messageResource", MessageResource.class);
        // The two rounding keys are separate, one for taxable income and one for rate-determining
        // income.
        ml.register("roundTaxableIncome", RoundTaxableIncomeFunction.class);
        ml.register("roundRateDeterminingIncome", RoundRateDeterminingIncomeFunction.class);
        ml.register("notionalEquityCapitalInterestRate", NotionalEquityCapitalInterestRate.class);
        ml.register("privateDebtInterestsDeduction", PrivateDebtInterestsDeduction.class);
        // Key and class differ in casing here ("BVG" against "Bvg"), as they also do for
        // "maxAnnualSalaryAHV" and "contributionRateAHVIVEOMSV". The literal key is what counts.
        ml.register("minNetIncomeBVG", MinNetIncomeBvg.class);
        ml.register("politicalDonations", PoliticalDonationsFunction.class);
        // taxMunicipality and taxMunicipalityPrRegion are distinct keys with distinct classes.
        ml.register("taxMunicipality", TaxMunicipality.class);
        ml.register("taxMunicipalityPrRegion", TaxMunicipalityPrRegion.class);
        ml.register("cantonOrAuCode", CantonOrAuCode.class);
        ml.register("maxAnnualSalaryAHV", MaxAnnualSalaryAhv.class);
        ml.register("maxPension3aAsset", MaxPension3aAsset.class);
        ml.register("taxExemptCouple", TaxExemptCouple.class);
        ml.register("charityDonations", CharityDonations.class);
        ml.register("charityDonationsMaxDeduction", CharityDonationsMaxDeduction.class);
        ml.register("investmentsPartialTaxation", InvestmentsPartialTaxation.class);
        ml.register("diseaseAndAccidentDeduction", DiseaseAndAccidentDeduction.class);
        ml.register("diseaseAndAccidentDeductionRegular", DiseaseAndAccidentDeductionRegular.class);
        ml.register("diseaseAndAccidentRetention", DiseaseAndAccidentRetention.class);
        ml.register("diseaseAndAccidentRetentionRegular", DiseaseAndAccidentRetentionRegular.class);
        ml.register("handicapDeduction", HandicapDeduction.class);
        ml.register("healthDeduction", HealthDeduction.class);
        // These keys come from each class's NAME constant instead of a literal. A key therefore
        // has to be changed in its class, not here, and two classes with the same NAME value would
        // register under one key.
        ml.register(JobTransport.NAME, JobTransport.class);
        ml.register(JobTransportBike.NAME, JobTransportBike.class);
        ml.register(JobTransportBikeLimit.NAME, JobTransportBikeLimit.class);
        ml.register(JobTransportCar.NAME, JobTransportCar.class);
        ml.register(JobTransportCarPrice.NAME, JobTransportCarPrice.class);
        ml.register(JobTransportLimit.NAME, JobTransportLimit.class);
        ml.register(JobTransportMotorVehicle.NAME, JobTransportMotorVehicle.class);
        ml.register(JobShiftCateringSubsidized.NAME, JobShiftCateringSubsidized.class);
        ml.register(JobShiftCateringSubsidizedLimit.NAME, JobShiftCateringSubsidizedLimit.class);
        ml.register(JobShiftCateringSubsidizedRate.NAME, JobShiftCateringSubsidizedRate.class);
        ml.register(JobShiftCateringUnsubsidized.NAME, JobShiftCateringUnsubsidized.class);
        ml.register(JobShiftCateringUnsubsidizedLimit.NAME, JobShiftCateringUnsubsidizedLimit.class);
        ml.register(JobShiftCateringUnsubsidizedRate.NAME, JobShiftCateringUnsubsidizedRate.class);
        // Sideline and reentry deductions each come as a family of three keys: a base key plus
        // Effective and Flat variants.
        ml.register(JobSidelineDeduction.NAME, JobSidelineDeduction.class);
        ml.register(JobSidelineDeductionEffective.NAME, JobSidelineDeductionEffective.class);
        ml.register(JobSidelineDeductionFlat.NAME, JobSidelineDeductionFlat.class);
        ml.register(JobReentryDeduction.NAME, JobReentryDeduction.class);
        ml.register(JobReentryDeductionEffective.NAME, JobReentryDeductionEffective.class);
        ml.register(JobReentryDeductionFlat.NAME, JobReentryDeductionFlat.class);
        ml.register(JobQualificationLimit.NAME, JobQualificationLimit.class);
        // The key "hasAdministrationCostFlatRateDeduction" spells out "administration", while the
        // next key shortens it to "admin". A lookup must use each literal exactly as written.
        ml.register("hasAdministrationCostFlatRateDeduction", HasAdministrationCostFlatRateDeduction.class);
        ml.register("adminCostFlatRateDeduction", AdminCostFlatRateDeduction.class);
        // The "2" variants, here and for qualifiedGrossRevenueBusiness, are separate keys bound to
        // separate classes. Changing one leaves the other as it is.
        ml.register("adminCostFlatRateDeduction2", AdminCostFlatRateDeduction2.class);
        // Here the key again uses the long spelling "administration", unlike
        // adminCostFlatRateDeduction above it.
        ml.register("administrationCostTaxValueFlatBase", AdministrationCostTaxValueFlatBase.class);
        // The three security date keys (balance on date, addition date, divestiture date) are
        // bound to three separate classes.
        ml.register("securityBalanceOnDate", SecurityBalanceOnDate.class);
        ml.register("securityAdditionDate", SecurityAdditionDate.class);
        ml.register("securityDivestitureDate", SecurityDivestitureDate.class);
        ml.register("lotteryIncomeCostsFlatDeduction", LotteryIncomeCostsFlatDeduction.class);
        ml.register("declaredTaxFreeLotteryIncome", DeclaredTaxFreeLotteryIncome.class);
        ml.register("extractValor", ExtractValor.class);
        ml.register("qualifiedRevenuePrivateDeduction", QualifiedRevenuePrivateDeduction.class);
        ml.register("qualifiedRevenueBusinessDeduction", QualifiedRevenueBusinessDeduction.class);
        ml.register("qualifiedGrossRevenueBusiness", QualifiedGrossRevenueBusiness.class);
        ml.register("qualifiedGrossRevenueBusiness2", QualifiedGrossRevenueBusiness2.class);
        ml.register("qualifiedGrossAssetPrivate", QualifiedGrossAssetPrivate.class);
        // The currency rates come as two keys, one for the year average and one for the year end.
        ml.register("currencyYearAverageRate", CurrencyYearAverageRate.class);
        ml.register("currencyYearEndRate", CurrencyYearEndRate.class);
        ml.register("depreciatedCarValue", DepreciatedCarValue.class);
        ml.register("agriculturalBenefitInKind", AgriculturalBenefitInKind.class);
        ml.register("contributionRateAHVIVEOMSV", ContributionRateAhvIvEoMsv.class);
        // The ALV keys keep "ALV" uppercase in both key and class name, unlike the AHV keys, whose
        // class names use "Ahv".
        ml.register("contributionRateALV1", ContributionRateALV1.class);
        ml.register("contributionRateALV2", ContributionRateALV2.class);
        ml.register("maxContributionGrossIncomeALV1", MaxContributionGrossIncomeALV1.class);
    }

    /**
     * Registers processor classes in the ProcessorFactory, a separate registry from the
     * ModelLoader2 filled above. Its keys therefore live in their own namespace.
     */
    @Override
    protected void registerSynchronizers(ProcessorFactory pf) {
        // The superclass synchronizers are registered before the ones below.
        super.registerSynchronizers(pf);
        // Several keys here differ from their class names, for example oneWaySynchronizer for
        // CopySourceToTargetRule and groupOverride for TargetOverrideRule. Code that looks up
        // these entries goes by the key.
        pf.register("oneWaySynchronizer", CopySourceToTargetRule.class);
        pf.register("clearOverride", ClearOverride.class);
        pf.register("conditionalClearOverride", ConditionalClearOverride.class);
        pf.register("groupOverride", TargetOverrideRule.class);
        pf.register("securityInventorySynchronizer", SecurityInventorySynchronizer.class);
        // The key "kursliste" is all lowercase while its class is Kursliste, and the lookup must
        // match the key.
        pf.register("kursliste", Kursliste.class);
        pf.register("flatRateTaxChargingRates", FlatRateTaxChargingRates.class);
        // There are three two-way synchronizers: a plain one, and one each that pairs a decimal or
        // a date with a string.
        pf.register("twoWaySynchronizer", TwoWaySynchronizer.class);
        pf.register("twoWayDecimalToStrSynchronizer", TwoWayDecimalToStrSynchronizer.class);
        pf.register("twoWayDateToStrSynchronizer", TwoWayDateToStrSynchronizer.class);
        // prepareSecurityForRecalc maps to SecuritiesNumberExtractor and securityDetailInitializer
        // to TriggerCopier. Keys and class names share no common wording here.
        pf.register("prepareSecurityForRecalc", SecuritiesNumberExtractor.class);
        pf.register("securityArraySorter", SecuritySorter.class);
        pf.register("securityDetailInitializer", TriggerCopier.class);
        pf.register("taxMunicipalityAddress", TaxMunicipalityAddress.class);
        pf.register("addressFormatter", AddressFormatter.class);
        pf.register("partialTaxPeriod", PartialTaxPeriod.class);
        pf.register("taxRepartition", TaxRepartition.class);
        pf.register("uncoveredInterestInput", UncoveredInterestInput.class);
        pf.register("uncoveredInterestOutput", UncoveredInterestOutput.class);
        pf.register("uncoveredInterestRepartition", UncoveredInterestRepartition.class);
        pf.register("cantonalLossCompensation", CantonalLossCompensation.class);
        pf.register("alimonyChildChanger", AlimonyChildChanger.class);
        // The key says "primaryUuidChooser" while the bound class is SecondaryChooserLinker. Only
        // the literal key is used to find it.
        pf.register("primaryUuidChooser", SecondaryChooserLinker.class);
        // taxCalc and taxCalcSimple are bound to two different classes, TaxCalculator2 and
        // TaxCalculationDataProvider, not to two modes of one class.
        pf.register("taxCalc", TaxCalculator2.class);
        pf.register("taxCalcSimple", TaxCalculationDataProvider.class);
        pf.register("commonRepartitionObjects", CommonRepartitionObjects.class);
        pf.register("multiTaxRepartition", MultiTaxRepartition.class);
        pf.register("percentageDistribution", PercentageDistribution.class);
        pf.register("percentageSplitTotal", PercentageSplitTotal.class);
        pf.register("filteredTotal", FilteredTotal.class);
        // The key "relativeDistribution" is bound to AmountDistributor, next to the separately
        // keyed percentage-based entries above it.
        pf.register("relativeDistribution", AmountDistributor.class);
        pf.register("mutualRelease", MutualRelease.class);
        // recursionController maps to RecursiveCopier, while grossupRecursionController maps to a
        // class of its own name. The two are independent entries.
        pf.register("recursionController", RecursiveCopier.class);
        pf.register("grossupRecursionController", GrossupRecursionController.class);
        pf.register("oneWayArraySizeSynchronizer", OneWayArraySizeSynchronizer.class);
        pf.register("conditionalOneWayArrayEntitySynchronizer", ConditionalOneWayArrayEntitySynchronizer.class);
        // activityTaxDays is a ProcessorFactory key and is separate from the taxDays function
        // registered in the ModelLoader2.
        pf.register("activityTaxDays", ActivityDaysCalculator.class);
    }

    /**
     * Each table is loaded as it is registered. If a load throws, the exception leaves this method
     * and none of the tables after it are registered.
     */
    @Override
    protected void registerTables(DomainEnvironment env) {
        // Only the superclass's common tables are taken over, through registerCommonTables.
        // super.registerTables itself is not called, so anything else it registers is absent here
        // and in subclasses unless they add it.
        super.registerCommonTables(env);
        // Every name is resolved by getBaseResourceName before loading, and the resolved name is
        // also the key the table is registered under. The null argument resolves the name without
        // a part name, while each call after it passes one.
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName(null));
        // AppConfig.getInstance() is called again for every table rather than held in a local.
        // Each line is self-contained and can be moved or removed alone.
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("asset"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("assetdevelopment"));
        // "assetdevelopment2" is its own part name and loads its own resource, separate from
        // "assetdevelopment". The same holds for "assetmanagementcosts2".
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("assetdevelopment2"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("children"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("comments"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("constraints"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("minimalchildren"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("alimony"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("debts"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("donations"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("health"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("insurancefees"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("jobexpenses"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("revenue"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("deductions"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("assetmanagementcosts"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("assetmanagementcosts2"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("revenuecalculation"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("securities"));
        // The selfemployed_ part names share a prefix but are six independent resources, each
        // resolved and registered under its own key.
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("selfemployed_base"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("selfemployed_accounting"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("selfemployed_lawyer"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("selfemployed_engineer"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("selfemployed_doctor"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("selfemployed_agriculture"));
        // The three taxrepartition part names load as three separate tables.
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("taxrepartition"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("taxrepartition_tax"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("taxrepartition_grossup"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("ratedetermination"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("assessmentcontrol"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("development"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("personsupport"));
        // taxcalc2 and taxcalc2_exp are resolved and registered independently of each other.
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("taxcalc2"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("taxcalc2_exp"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("grossup"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("expendituretaxation"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("licensefees"));
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("fabi"));
        // This is the last base table. A subclass that adds tables through registerTable after
        // calling this method adds them after this one.
        registerTableBase(env, AppConfig.getInstance().getBaseResourceName("insurancefeereduction"));
    }

    /**
     * For subclasses. Takes a short name, resolves it through getResourceName and loads it with
     * loadResource, unlike the base tables above. Later lookups in env must use the resolved key,
     * not the short name. The method is final, so subclasses cannot change how the key is built.
     */
    protected final void registerTable(DomainEnvironment env, String name) {
        // Example: for the short name "extra", the key is whatever getResourceName("extra")
        // returns. That string, not "extra", is both the resource loaded and the name it is
        // registered under in env.
        String key = AppConfig.getInstance().getResourceName(name);
        // The same resolved key is used both to load the resource and to register it.
        env.registerResource(key, AppConfig.getInstance().loadResource(key, getLoadContext()));
    }

    /**
     * Expects a name already resolved by getBaseResourceName and uses it unchanged as the key. A
     * short name passed here would be registered under that short name.
     */
    private void registerTableBase(DomainEnvironment env, String name) {
        // The load context is fetched again on every call.
        env.registerResource(name, AppConfig.getInstance().loadBaseResource(name, getLoadContext()));
    }

}
