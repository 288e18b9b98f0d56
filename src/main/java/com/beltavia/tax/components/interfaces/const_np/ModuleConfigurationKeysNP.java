package com.beltavia.tax.components.interfaces.const_np;

/**
 * Keys of the module configuration values for natural persons.
 */
public enum ModuleConfigurationKeysNP {
	/** Income up to which a person is exempt from the fire-service levy. */
	FireServiceExempt,
	/** The standard child deduction. */
	ChildDeduction,
	/** The own income from which a child's income counts; negative without such a limit. */
	ChildIncomeLimit,
	/** The asset deduction for a minor child. */
	ChildAssetDeductionMinor,
	/** The childcare costs from which, and up to which, they are deducted. */
	ChildcareCostLimit,
	/** The assets above which a child gives no deduction. */
	ChildAssetLimit,
	/** The own income above which a child's deduction is halved. */
	ChildIncomeLowerLimit,
	/** The own income above which a child gives no deduction. */
	ChildIncomeUpperLimit,
	/** The share of the retention base that disease and accident costs are not deducted for. */
	DiseaseAndAccidentRetentionRate,
	/** The same share, on the regular income. */
	DiseaseAndAccidentRetentionRateRegular,
	/** The most that a single person's insurance premiums are deducted with. */
	InsuranceDeductionSingle,
	/** The most that a couple's insurance premiums are deducted with. */
	InsuranceDeductionCouple,
	/** The most that insurance premiums are deducted with for each child. */
	InsuranceDeductionPerChild,
	/** The contribution rate of the unemployment insurance, first band. */
	ContributionRateALV1,
	/** The contribution rate of the unemployment insurance, second band. */
	ContributionRateALV2,
	/** The yearly gross income up to which the first band's contributions are due. */
	MaxGrossIncomeALV1,
	/** The yearly gross income up to which the second band's contributions are due. */
	MaxGrossIncomeALV2,
	/** The share of the donations limit base up to which charity donations are deducted. */
	CharityDonationsRate,
	/** The least total of charity donations that is deducted. */
	CharityDonationsMinimum,
	/** The share of the lower of a couple's two incomes that is deducted. */
	DualIncomeDeductionRate,
	/** The least dual-income deduction. */
	DualIncomeDeductionMinimum,
	/** The most that the dual-income deduction amounts to. */
	DualIncomeDeductionMaximum,
	/** The income deduction for each person supported. */
	PersonSupportDeduction,
	/** The asset deduction for each person supported. */
	PersonSupportAssetDeduction,
	/** The most that insurance premiums are deducted with for each person supported. */
	InsuranceDeductionPerSupportedPerson,
	/** The income deduction every taxpayer gets. */
	IncomeDeductionBasic,
	/** The income deduction of a single person without children. */
	IncomeDeductionSingle,
	/** The income deduction of a couple or a single parent. */
	IncomeDeductionCoupleSingleParent,
	/** The asset deduction of a single person. */
	AssetDeductionSingle,
	/** The asset deduction of a couple. */
	AssetDeductionCouple,
	/** The most that the external care of a child is deducted with. */
	ChildcareExternalDeduction,
	/** The deduction for each child cared for at home. */
	ChildcareHomeDeduction,
	/** The most that the support paid for a child is deducted with. */
	ChildSupportDeduction,
	/** The asset deduction for each child supported. */
	ChildSupportAssetDeduction,
	/** The most that the education costs of a child are deducted with. */
	EducationCostDeduction,
	/** The reduction of the tax for each child. */
	ParentsTaxReduction,
	/** The deduction for the costs of living. */
	CostsOfLivingDeduction,
	/** The deduction of a married couple. */
	CoupleDeduction,
	/** The most of the fire-service pay that is tax-free. */
	FireServiceIncomeDeduction,
	/** The most that pillar 3a contributions are deducted with by a member of a pension fund. */
	Pillar3aMaximumWithPillar2,
	/** The most that pillar 3a contributions are deducted with by one who is not. */
	Pillar3aMaximumWithoutPillar2,
	/** The share of the earned income up to which one who is no member of a pension fund deducts pillar 3a contributions. */
	Pillar3aIncomeRate,
	/** The most of the pillar 3a assets that is free of the asset tax. */
	Pension3aAssetMaximum,
	/** The contribution rate of the old-age, disability, income-compensation and maternity insurances. */
	ContributionRateAHVIVEOMSV,
	/** The yearly gross income up to which those contributions are due. */
	MaxGrossIncomeAHVIVEOMSV,
	/** The yearly income from which an employee is insured in a pension fund. */
	MinNetIncomeBVG,
	/** The share of lottery winnings that is deducted as their costs. */
	LotteryCostsRate,
	/** The most that the costs of lottery winnings are deducted with. */
	LotteryCostsMaximum,
	/** The part of lottery winnings that is tax-free. */
	LotteryTaxFreeAmount,
	/** The share of the tax value of securities deducted as flat asset management costs. */
	AdministrationCostRate,
	/** The most that the flat asset management costs amount to. */
	AdministrationCostMaximum,
	/** The yearly benefit in kind of an adult living on the farm. */
	AgriculturalBenefitAdult,
	/** The yearly benefit in kind of a child living on the farm. */
	AgriculturalBenefitChild
}
