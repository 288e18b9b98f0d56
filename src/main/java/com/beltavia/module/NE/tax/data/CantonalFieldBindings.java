/*
 * Builds the list of bindings that pair each CantonalFieldKeys constant with a location in a
 * CalculationContext tree, using helpers inherited from AbstractBindingSet. The one override,
 * createBindings, walks section prefixes in alphabetical path order. For each prefix it asks
 * childContext for a context under the root document, then creates value bindings whose absolute
 * field paths go through resolvePath with the caller's contextBindings map. Two tabular sections
 * get a selection binding whose column names and converter specs are matched by position. After
 * each of those, a list binding on the same context and path is added only when isBound reports
 * the selection key as bound.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.AbstractBindingSet;
import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingOwner;
import unnamed.CalculationContext;
import unnamed.DocumentPart;
import unnamed.ListComponent;
import unnamed.ConverterSpec;

/**
 * Declares no fields of its own. Everything it works with comes from the constructor, which hands
 * it to the superclass, and from the arguments of createBindings.
 */
public class CantonalFieldBindings extends AbstractBindingSet {

    /**
     * The three arguments go straight to AbstractBindingSet. childContext, resolvePath,
     * createValueBinding, createSelectionBinding, isBound, getListComponent and createListBinding
     * are not defined in this class, so their behaviour is set by the superclass.
     */
    public CantonalFieldBindings(DocumentPart part, BindingOwner owner, BindingFactory formatService) {
        super(part, owner, formatService);
    }

    /**
     * Builds a new list on every call and keeps nothing between calls. The document argument is
     * the root from which every section context is derived. contextBindings is passed unchanged to
     * every resolvePath call, for section prefixes and field paths alike, so a different map
     * changes how every path is resolved.
     */
    @Override
    public List<Binding> createBindings(final CalculationContext document, final Map<String, String> contextBindings) {
        // Filled strictly in the order the bindings are created below and returned without sorting
        // or filtering.
        List<Binding> list = new ArrayList<>();
        // Reassigned at every section boundary. Each createValueBinding call uses whichever
        // context was assigned last, so a binding moved past the wrong assignment would be
        // attached to another section's context.
        CalculationContext ctx;

        // The field paths below are absolute and repeat the /asset/ prefix, even though ctx
        // already points there. The prefix and each field path are resolved independently through
        // resolvePath.
        ctx = childContext(document, resolvePath("/asset/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_BUSINESS_MAIN_EXTRA_CANTONAL, ctx, resolvePath("/asset/businessMainExtraCantonal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_BUSINESS_PARTNERSHIP, ctx, resolvePath("/asset/businessPartnership", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_BUSINESS_SIDELINE, ctx, resolvePath("/asset/businessSideline", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_CASH_AND_NOBLE_METAL, ctx, resolvePath("/asset/cashAndNobleMetal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_DEBTS, ctx, resolvePath("/asset/debts", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_INSURANCES, ctx, resolvePath("/asset/insurances", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_INVESTMENTS, ctx, resolvePath("/asset/investments", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_MOTOR_VEHICLES, ctx, resolvePath("/asset/motorVehicles", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_NOT_TAXABLE, ctx, resolvePath("/asset/notTaxable", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_NOT_TAXABLE_PROPORTIONAL, ctx, resolvePath("/asset/notTaxableProportional", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_OTHER_MOVABLE_ASSET, ctx, resolvePath("/asset/otherMovableAsset", contextBindings)));

        // Keys and paths follow alphabetical order, where p1 and p2 sort between otherMovableAsset
        // and propertiesExtraCantonal. So each of these two sub-prefixes gets its own context in
        // the middle of the asset run. Both are derived from the root document, not from the
        // /asset/ context.
        ctx = childContext(document, resolvePath("/asset/p1/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_P1_BUSINESS_MAIN_INTRA_CANTONAL, ctx, resolvePath("/asset/p1/businessMainIntraCantonal", contextBindings)));

        ctx = childContext(document, resolvePath("/asset/p2/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_P2_BUSINESS_MAIN_INTRA_CANTONAL, ctx, resolvePath("/asset/p2/businessMainIntraCantonal", contextBindings)));

        // Points ctx back at /asset/ for the remaining asset fields. Without this assignment,
        // propertiesExtraCantonal through taxableNotLocal would be bound through the /asset/p2/
        // context set just above.
        ctx = childContext(document, resolvePath("/asset/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_PROPERTIES_EXTRA_CANTONAL, ctx, resolvePath("/asset/propertiesExtraCantonal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_PROPERTIES_INTRA_CANTONAL, ctx, resolvePath("/asset/propertiesIntraCantonal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_SECURITIES, ctx, resolvePath("/asset/securities", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.ASSET_TAXABLE_NOT_LOCAL, ctx, resolvePath("/asset/taxableNotLocal", contextBindings)));

        // The three children fields are bound as plain values. Their names are used as they stand,
        // with no conversion or special handling in this method.
        ctx = childContext(document, resolvePath("/children/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.CHILDREN_CHILD_COUNT_FOR_ZIFF950, ctx, resolvePath("/children/childCountForZiff950", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.CHILDREN_TOTAL_CHILD_DEDUCTION_FACTOR, ctx, resolvePath("/children/totalChildDeductionFactor", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.CHILDREN_WARNING_CHILDREN_WITH_NO_DEDUCTION, ctx, resolvePath("/children/warningChildrenWithNoDeduction", contextBindings)));

        // This is the longest run. Each key is paired with the path of the matching name. A new
        // field needs a key constant and a path added together at its alphabetical position, so
        // that it falls inside the run that shares this context.
        ctx = childContext(document, resolvePath("/deductions/cantonal/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_ALIMONIES, ctx, resolvePath("/deductions/cantonal/alimonies", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_BUSINESS_LOSSES, ctx, resolvePath("/deductions/cantonal/businessLosses", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_CHARITY_DONATIONS, ctx, resolvePath("/deductions/cantonal/charityDonations", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_CHILD_ADULT_ALIMONIES, ctx, resolvePath("/deductions/cantonal/childAdultAlimonies", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_CHILD_ADULT_ALIMONIES2, ctx, resolvePath("/deductions/cantonal/childAdultAlimonies2", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_CHILD_ADULT_DATE0, ctx, resolvePath("/deductions/cantonal/childAdultDate0", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_CHILD_ADULT_DATE2, ctx, resolvePath("/deductions/cantonal/childAdultDate2", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_CHILD_ALIMONIES, ctx, resolvePath("/deductions/cantonal/childAlimonies", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_CHILD_ALIMONIES2, ctx, resolvePath("/deductions/cantonal/childAlimonies2", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_CONTRIBUTIONS_AHVIV, ctx, resolvePath("/deductions/cantonal/contributionsAHVIV", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_CONTRIBUTIONS_PILLARS2AND3A, ctx, resolvePath("/deductions/cantonal/contributionsPillars2and3a", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_DEBT_INTERESTS, ctx, resolvePath("/deductions/cantonal/debtInterests", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_DISEASE_AND_ACCIDENT_COSTS, ctx, resolvePath("/deductions/cantonal/diseaseAndAccidentCosts", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_FURTHER_TRAINING, ctx, resolvePath("/deductions/cantonal/furtherTraining", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_HANDICAP_COSTS, ctx, resolvePath("/deductions/cantonal/handicapCosts", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_INSURANCE_FEES_AND_SAVINGS_INTEREST, ctx, resolvePath("/deductions/cantonal/insuranceFeesAndSavingsInterest", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_JOB_EXPENSES_MAIN, ctx, resolvePath("/deductions/cantonal/jobExpensesMain", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_JOB_EXPENSES_SIDELINE, ctx, resolvePath("/deductions/cantonal/jobExpensesSideline", contextBindings)));
        // The _overridden path is bound as a separate value right after jobExpensesSideline.
        // Nothing in this method links the two bindings.
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_JOB_EXPENSES_SIDELINE_OVERRIDDEN, ctx, resolvePath("/deductions/cantonal/jobExpensesSideline_overridden", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_NON_PARENTAL_SUPERVISION, ctx, resolvePath("/deductions/cantonal/nonParentalSupervision", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_NOT_TAXABLE_PROPORTIONAL, ctx, resolvePath("/deductions/cantonal/notTaxableProportional", contextBindings)));

        // Same pattern as the asset section. p1 sorts before partnerAlimonies, so the p1 and p2
        // contexts interrupt the /deductions/cantonal/ run, each for a single contributionsAHVIV
        // field.
        ctx = childContext(document, resolvePath("/deductions/cantonal/p1/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_P1_CONTRIBUTIONS_AHVIV, ctx, resolvePath("/deductions/cantonal/p1/contributionsAHVIV", contextBindings)));

        ctx = childContext(document, resolvePath("/deductions/cantonal/p2/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_P2_CONTRIBUTIONS_AHVIV, ctx, resolvePath("/deductions/cantonal/p2/contributionsAHVIV", contextBindings)));

        // Restores the /deductions/cantonal/ context for the fields that sort after p2. Without
        // it, partnerAlimonies through taxExemptGeneral would bind through the
        // /deductions/cantonal/p2/ context.
        ctx = childContext(document, resolvePath("/deductions/cantonal/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_PARTNER_ALIMONIES, ctx, resolvePath("/deductions/cantonal/partnerAlimonies", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_PAYER_NAME0, ctx, resolvePath("/deductions/cantonal/payerName0", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_PENSIONS, ctx, resolvePath("/deductions/cantonal/pensions", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_POLITICAL_DONATIONS, ctx, resolvePath("/deductions/cantonal/politicalDonations", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_SUPPORT_OF_PERSONS, ctx, resolvePath("/deductions/cantonal/supportOfPersons", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_TAX_EXEMPT_CHILDREN, ctx, resolvePath("/deductions/cantonal/taxExemptChildren", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_TAX_EXEMPT_DUAL_INCOME, ctx, resolvePath("/deductions/cantonal/taxExemptDualIncome", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.DEDUCTIONS_TAX_EXEMPT_GENERAL, ctx, resolvePath("/deductions/cantonal/taxExemptGeneral", contextBindings)));

        // This context is shared by the selection binding and the conditional list binding that
        // follow. Both use the same detail path.
        ctx = childContext(document, resolvePath("/deductions/effectiveExpenses/furtherTrainingCosts/", contextBindings));
        // The column-name array and the ConverterSpec array are read by position: column i is
        // named by the i-th string and converted by the i-th spec. Both have four entries and must
        // be edited together. For example, index 2 pairs "amountP2" with
        // FURTHER_TRAINING_COSTS_AMOUNT_P2 and index 3 pairs "amountP1" with
        // FURTHER_TRAINING_COSTS_AMOUNT_P1, so the P2 amount column comes before the P1 one.
        list.add(
                createSelectionBinding(
                        CantonalFieldKeys.FURTHER_TRAINING_COSTS_DETAIL,
                        ctx,
                        resolvePath("/deductions/effectiveExpenses/furtherTrainingCosts/detail",contextBindings),
                        new String[]{
                                "date",
                                "description",
                                "amountP2",
                                "amountP1"
                        },
                        new ConverterSpec[]{ CantonalFieldKeys.FURTHER_TRAINING_COSTS_DATE, CantonalFieldKeys.FURTHER_TRAINING_COSTS_DESCRIPTION, CantonalFieldKeys.FURTHER_TRAINING_COSTS_AMOUNT_P2, CantonalFieldKeys.FURTHER_TRAINING_COSTS_AMOUNT_P1 }));
        // The list binding depends on the isBound check for the selection key. When the check is
        // false, this section contributes only the selection binding.
        if (isBound(CantonalFieldKeys.FURTHER_TRAINING_COSTS_DETAIL)) {
            // The result of getListComponent is cast to ListComponent, so any other type would
            // throw ClassCastException here. The same ctx and path as the selection binding are
            // reused, and this binding set is passed as the last argument.
            list.add(createListBinding(
                    (ListComponent)getListComponent(),
                    ctx,
                    resolvePath("/deductions/effectiveExpenses/furtherTrainingCosts/detail",contextBindings),
                    this
            ));
        }

        // Each job-expense context, for p1 and then for p2, carries a single sideline field.
        ctx = childContext(document, resolvePath("/jobexpenses/cantonal/p1/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.JOB_EXPENSES_P1_SIDELINE, ctx, resolvePath("/jobexpenses/cantonal/p1/sideline", contextBindings)));

        ctx = childContext(document, resolvePath("/jobexpenses/cantonal/p2/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.JOB_EXPENSES_P2_SIDELINE, ctx, resolvePath("/jobexpenses/cantonal/p2/sideline", contextBindings)));

        // Only one personalData field is bound in this set.
        ctx = childContext(document, resolvePath("/personalData/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.PERSONAL_DATA_CANTON_TARIF_FOR_ZIFF950, ctx, resolvePath("/personalData/cantonTarifForZiff950", contextBindings)));

        // The /revenue/ tree is split into four runs by alphabetical order: shared fields, then
        // p1, then p2, then shared fields again from partnerAlimonies on. ctx is therefore
        // assigned four times for this tree.
        ctx = childContext(document, resolvePath("/revenue/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_CHILD_ADULT_ALIMONIES, ctx, resolvePath("/revenue/childAdultAlimonies", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_CHILD_ADULT_DATE0, ctx, resolvePath("/revenue/childAdultDate0", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_CHILD_MINOR_ALIMONIES, ctx, resolvePath("/revenue/childMinorAlimonies", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_CHILD_MINOR_ALIMONIES2, ctx, resolvePath("/revenue/childMinorAlimonies2", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_INVESTMENTS, ctx, resolvePath("/revenue/investments", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_OTHER, ctx, resolvePath("/revenue/other", contextBindings)));

        // The p1 and p2 runs list the same sixteen field names in the same order, each under its
        // own P1 or P2 key. Keeping them parallel makes a missing or misnamed entry easy to spot
        // by comparing the two blocks.
        ctx = childContext(document, resolvePath("/revenue/p1/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_ALIMONIES, ctx, resolvePath("/revenue/p1/alimonies", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_BENEFIT_IN_KIND, ctx, resolvePath("/revenue/p1/benefitInKind", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_BUSINESS_PARTNERSHIP, ctx, resolvePath("/revenue/p1/businessPartnership", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_DAILY_OTHER_ALLOWANCE, ctx, resolvePath("/revenue/p1/dailyOtherAllowance", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_DAILY_UNEMPLOYMENT_ALLOWANCE, ctx, resolvePath("/revenue/p1/dailyUnemploymentAllowance", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_DEPENDENT_MAIN, ctx, resolvePath("/revenue/p1/dependentMain", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_DEPENDENT_SIDELINE, ctx, resolvePath("/revenue/p1/dependentSideline", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_DIRECTORS_FEES, ctx, resolvePath("/revenue/p1/directorsFees", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_INDEPENDENT_MAIN_EXTRA_CANTONAL, ctx, resolvePath("/revenue/p1/independentMainExtraCantonal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_INDEPENDENT_MAIN_INTRA_CANTONAL, ctx, resolvePath("/revenue/p1/independentMainIntraCantonal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_INDEPENDENT_SIDELINE, ctx, resolvePath("/revenue/p1/independentSideline", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_INTELLECTUAL_PROPERTY_LICENSE_PATENTS, ctx, resolvePath("/revenue/p1/intellectualPropertyLicensePatents", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_PENSION_AHVIV, ctx, resolvePath("/revenue/p1/pensionAHVIV", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_PENSION_OTHER, ctx, resolvePath("/revenue/p1/pensionOther", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_PENSION_PILLAR3A, ctx, resolvePath("/revenue/p1/pensionPillar3a", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P1_PENSION_RETIREMENT, ctx, resolvePath("/revenue/p1/pensionRetirement", contextBindings)));

        // Mirrors the p1 block field for field, with the paths under /revenue/p2/ and the
        // REVENUE_P2_ keys.
        ctx = childContext(document, resolvePath("/revenue/p2/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_ALIMONIES, ctx, resolvePath("/revenue/p2/alimonies", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_BENEFIT_IN_KIND, ctx, resolvePath("/revenue/p2/benefitInKind", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_BUSINESS_PARTNERSHIP, ctx, resolvePath("/revenue/p2/businessPartnership", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_DAILY_OTHER_ALLOWANCE, ctx, resolvePath("/revenue/p2/dailyOtherAllowance", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_DAILY_UNEMPLOYMENT_ALLOWANCE, ctx, resolvePath("/revenue/p2/dailyUnemploymentAllowance", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_DEPENDENT_MAIN, ctx, resolvePath("/revenue/p2/dependentMain", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_DEPENDENT_SIDELINE, ctx, resolvePath("/revenue/p2/dependentSideline", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_DIRECTORS_FEES, ctx, resolvePath("/revenue/p2/directorsFees", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_INDEPENDENT_MAIN_EXTRA_CANTONAL, ctx, resolvePath("/revenue/p2/independentMainExtraCantonal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_INDEPENDENT_MAIN_INTRA_CANTONAL, ctx, resolvePath("/revenue/p2/independentMainIntraCantonal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_INDEPENDENT_SIDELINE, ctx, resolvePath("/revenue/p2/independentSideline", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_INTELLECTUAL_PROPERTY_LICENSE_PATENTS, ctx, resolvePath("/revenue/p2/intellectualPropertyLicensePatents", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_PENSION_AHVIV, ctx, resolvePath("/revenue/p2/pensionAHVIV", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_PENSION_OTHER, ctx, resolvePath("/revenue/p2/pensionOther", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_PENSION_PILLAR3A, ctx, resolvePath("/revenue/p2/pensionPillar3a", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_P2_PENSION_RETIREMENT, ctx, resolvePath("/revenue/p2/pensionRetirement", contextBindings)));

        // Restores the /revenue/ context after the p2 run. Without it, partnerAlimonies through
        // securities would bind through the /revenue/p2/ context.
        ctx = childContext(document, resolvePath("/revenue/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_PARTNER_ALIMONIES, ctx, resolvePath("/revenue/partnerAlimonies", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_PROPERTIES_EXTRA_CANTONAL, ctx, resolvePath("/revenue/propertiesExtraCantonal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_PROPERTIES_INTRA_CANTONAL, ctx, resolvePath("/revenue/propertiesIntraCantonal", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_RECEIVER_NAME0, ctx, resolvePath("/revenue/receiverName0", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_RECEIVER_P1, ctx, resolvePath("/revenue/receiverP1", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_RECEIVER_P2, ctx, resolvePath("/revenue/receiverP2", contextBindings)));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_SECURITIES, ctx, resolvePath("/revenue/securities", contextBindings)));

        // Only the taxableNotLocal result under /revenueCalculation/cantonal/ is bound here. The
        // federal binding set reads grossTotal from this same prefix.
        ctx = childContext(document, resolvePath("/revenueCalculation/cantonal/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.REVENUE_CALCULATION_TAXABLE_NOT_LOCAL, ctx, resolvePath("/revenueCalculation/cantonal/taxableNotLocal", contextBindings)));

        // Shared by the count value, the selection binding and the conditional list binding below.
        ctx = childContext(document, resolvePath("/supportedPersons/", contextBindings));
        list.add(createValueBinding(CantonalFieldKeys.SUPPORTED_PERSONS_AT_HOME_WITH_EXPENSES_COUNT, ctx, resolvePath("/supportedPersons/atHomeWithExpensesCount", contextBindings)));
        // Six column names against six converter specs, matched by position. Index 0 has a null
        // name paired with SUPPORTED_PERSONS_UNBOUND_COLUMN, so that column names no field.
        // Indices 4 and 5 both name isLivingInTaxablePersonHousehold and differ only in their
        // spec, so one field feeds two columns. Removing or reordering an entry in either array
        // shifts every later pairing.
        list.add(
                createSelectionBinding(
                        CantonalFieldKeys.SUPPORTED_PERSONS_LIST,
                        ctx,
                        resolvePath("/supportedPersons/supportedPersons",contextBindings),
                        new String[]{
                                null,
                                "name",
                                "birthYear",
                                "relationDegree",
                                "isLivingInTaxablePersonHousehold",
                                "isLivingInTaxablePersonHousehold"
                        },
                        new ConverterSpec[]{ CantonalFieldKeys.SUPPORTED_PERSONS_UNBOUND_COLUMN, CantonalFieldKeys.SUPPORTED_PERSONS_NAME, CantonalFieldKeys.SUPPORTED_PERSONS_BIRTH_YEAR, CantonalFieldKeys.SUPPORTED_PERSONS_RELATION_DEGREE, CantonalFieldKeys.SUPPORTED_PERSONS_LIVING_IN_HOUSEHOLD, CantonalFieldKeys.SUPPORTED_PERSONS_LIVING_IN_HOUSEHOLD_SECOND_COLUMN }));
        // Follows the same rule as the further-training list. It is added only if isBound is true
        // for SUPPORTED_PERSONS_LIST, on the same context and path as the selection binding.
        if (isBound(CantonalFieldKeys.SUPPORTED_PERSONS_LIST)) {
            list.add(createListBinding(
                    (ListComponent) getListComponent(),
                    ctx,
                    resolvePath("/supportedPersons/supportedPersons",contextBindings),
                    this
            ));
        }
        // Holds one entry per createValueBinding and createSelectionBinding call above, plus zero,
        // one or two list bindings depending on the two isBound checks.
        return list;
    }

}
