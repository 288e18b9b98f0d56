/*
 * Builds the federal set of bindings: createBindings pairs FederalFieldKeys constants with paths
 * in a CalculationContext tree and returns them as a list, using helpers inherited from
 * AbstractBindingSet. Each section prefix gets a context from childContext on the root document,
 * and both the prefix and every absolute field path go through resolvePath with the caller's
 * contextBindings map. Only value bindings are created, with no selection or list bindings and no
 * conditional step, so every call yields the same number of bindings in the same order.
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

/**
 * Declares no fields. It relies only on what the constructor passes to AbstractBindingSet and on
 * the arguments of createBindings.
 */
public class FederalFieldBindings extends AbstractBindingSet {

    public FederalFieldBindings(DocumentPart part, BindingOwner owner, BindingFactory formatService) {
        super(part, owner, formatService);
    }

    /**
     * Returns a new list per call, in creation order. Sections are ordered alphabetically by path.
     * Unlike the cantonal set, each prefix here is given a context only once, so no section has to
     * be restored after a sub-prefix.
     */
    @Override
    public List<Binding> createBindings(final CalculationContext document, final Map<String, String> contextBindings) {
        List<Binding> list = new ArrayList<>();
        CalculationContext ctx;

        // total1 and totalSocial sit alongside the individual deduction items and are bound as
        // plain values like the rest. Any totalling happens elsewhere, not in this method.
        ctx = childContext(document, resolvePath("/deductions/federal/", contextBindings));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_ALIMONIES, ctx, resolvePath("/deductions/federal/alimonies", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_BUSINESS_LOSSES, ctx, resolvePath("/deductions/federal/businessLosses", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_CHARITY_DONATIONS, ctx, resolvePath("/deductions/federal/charityDonations", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_CONTRIBUTIONS_AHVIV, ctx, resolvePath("/deductions/federal/contributionsAHVIV", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_CONTRIBUTIONS_PILLARS2AND3A, ctx, resolvePath("/deductions/federal/contributionsPillars2and3a", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_DEBT_INTERESTS, ctx, resolvePath("/deductions/federal/debtInterests", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_DISEASE_AND_ACCIDENT_COSTS, ctx, resolvePath("/deductions/federal/diseaseAndAccidentCosts", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_FURTHER_TRAINING, ctx, resolvePath("/deductions/federal/furtherTraining", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_HANDICAP_COSTS, ctx, resolvePath("/deductions/federal/handicapCosts", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_INSURANCE_FEES_AND_SAVINGS_INTEREST, ctx, resolvePath("/deductions/federal/insuranceFeesAndSavingsInterest", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_JOB_EXPENSES_MAIN, ctx, resolvePath("/deductions/federal/jobExpensesMain", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_JOB_EXPENSES_SIDELINE, ctx, resolvePath("/deductions/federal/jobExpensesSideline", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_NON_PARENTAL_SUPERVISION, ctx, resolvePath("/deductions/federal/nonParentalSupervision", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_PENSIONS, ctx, resolvePath("/deductions/federal/pensions", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_POLITICAL_DONATIONS, ctx, resolvePath("/deductions/federal/politicalDonations", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_SUPPORT_OF_PERSONS, ctx, resolvePath("/deductions/federal/supportOfPersons", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_TAX_EXEMPT_CHILDREN, ctx, resolvePath("/deductions/federal/taxExemptChildren", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_TAX_EXEMPT_COUPLE, ctx, resolvePath("/deductions/federal/taxExemptCouple", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_TAX_EXEMPT_DUAL_INCOME, ctx, resolvePath("/deductions/federal/taxExemptDualIncome", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_TOTAL1, ctx, resolvePath("/deductions/federal/total1", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.DEDUCTIONS_TOTAL_SOCIAL, ctx, resolvePath("/deductions/federal/totalSocial", contextBindings)));

        // Each federal job-expense context, for p1 and then for p2, carries a single premainIFD
        // field.
        ctx = childContext(document, resolvePath("/jobexpenses/federal/p1/", contextBindings));
        list.add(createValueBinding(FederalFieldKeys.JOB_EXPENSES_P1_PREMAIN_IFD, ctx, resolvePath("/jobexpenses/federal/p1/premainIFD", contextBindings)));

        ctx = childContext(document, resolvePath("/jobexpenses/federal/p2/", contextBindings));
        list.add(createValueBinding(FederalFieldKeys.JOB_EXPENSES_P2_PREMAIN_IFD, ctx, resolvePath("/jobexpenses/federal/p2/premainIFD", contextBindings)));

        // The address fields sit one level below /personalData/, so they get their own context
        // before the /personalData/ context used for identification. Both contexts come from the
        // root document.
        ctx = childContext(document, resolvePath("/personalData/address/", contextBindings));
        list.add(createValueBinding(FederalFieldKeys.ADDRESS_FIRST_NAMES, ctx, resolvePath("/personalData/address/firstNames", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.ADDRESS_LAST_NAMES, ctx, resolvePath("/personalData/address/lastNames", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.ADDRESS_STREET_AND_NUMBER, ctx, resolvePath("/personalData/address/streetAndNumber", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.ADDRESS_ZIP_AND_CITY, ctx, resolvePath("/personalData/address/zipAndCity", contextBindings)));

        ctx = childContext(document, resolvePath("/personalData/", contextBindings));
        list.add(createValueBinding(FederalFieldKeys.PERSONAL_DATA_IDENTIFICATION, ctx, resolvePath("/personalData/identification", contextBindings)));

        ctx = childContext(document, resolvePath("/personalData/taxMunicipality/", contextBindings));
        list.add(createValueBinding(FederalFieldKeys.TAX_MUNICIPALITY_CITY, ctx, resolvePath("/personalData/taxMunicipality/city", contextBindings)));

        ctx = childContext(document, resolvePath("/revenue/", contextBindings));
        list.add(createValueBinding(FederalFieldKeys.REVENUE_LOTTERIES, ctx, resolvePath("/revenue/lotteries", contextBindings)));

        // A cantonal figure bound under a federal key. CANTONAL_GROSS_TOTAL reads
        // /revenueCalculation/cantonal/grossTotal, so this set is not limited to paths under a
        // federal prefix.
        ctx = childContext(document, resolvePath("/revenueCalculation/cantonal/", contextBindings));
        list.add(createValueBinding(FederalFieldKeys.CANTONAL_GROSS_TOTAL, ctx, resolvePath("/revenueCalculation/cantonal/grossTotal", contextBindings)));

        // Four federal totals share this context, bound in alphabetical order of their field
        // names.
        ctx = childContext(document, resolvePath("/revenueCalculation/federal/", contextBindings));
        list.add(createValueBinding(FederalFieldKeys.FEDERAL_ADJUSTED_NET_TOTAL, ctx, resolvePath("/revenueCalculation/federal/adjustedNetTotal", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.FEDERAL_GROSS_TOTAL, ctx, resolvePath("/revenueCalculation/federal/grossTotal", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.FEDERAL_NET_TOTAL, ctx, resolvePath("/revenueCalculation/federal/netTotal", contextBindings)));
        list.add(createValueBinding(FederalFieldKeys.FEDERAL_TAXABLE_TOTAL, ctx, resolvePath("/revenueCalculation/federal/taxableTotal", contextBindings)));

        // Holds exactly one binding per createValueBinding call above, since nothing in this
        // method is conditional.
        return list;
    }

}
