/*
 * Builds the bindings for the insurance fee reduction form under /insurancefeereduction/. The
 * groups cover assets, the header flags, six reductionCalculation groups of amount and number, the
 * reduction total, revenue figures and the revenue calculation. Every context comes straight from
 * the caller's context for its own branch. Two local context variables are reused as the branch
 * changes. One extra binding reads a field from /personalData/p1/, outside this form's branch.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingOwner;
import unnamed.CalculationContext;
import unnamed.DocumentPart;
import unnamed.FormDataMapper;

public class InsuranceFeeReductionMapper extends FormDataMapper
{
   public InsuranceFeeReductionMapper(DocumentPart parent, BindingOwner bindingOwner, BindingFactory bindingfactory)
   {
      super(parent, bindingOwner, bindingfactory);
   }

   @Override
   public List<Binding> createBindings(CalculationContext calculationContext, Map<String, String> map)
   {
      List<Binding> list = new ArrayList<Binding>();
      String clientId;
      CalculationContext calculationContext1;
      
      // The asset context serves the asset reduction, initial asset and household count fields.
      calculationContext1 = getContext(calculationContext, getClientId("/insurancefeereduction/asset/", map));
      {

         clientId = getClientId("/insurancefeereduction/asset/assetReduction", map);
         list.add(createBinding(InsuranceFeeReductionFields.ASSET_REDUCTION, calculationContext1, clientId));

         // INITIAL_ASSET_1 and INITIAL_ASSET_2 both bind to the one initialAsset client id, so
         // they share a value.
         clientId = getClientId("/insurancefeereduction/asset/initialAsset", map);
         list.add(createBinding(InsuranceFeeReductionFields.INITIAL_ASSET_1, calculationContext1, clientId));
         clientId = getClientId("/insurancefeereduction/asset/initialAsset", map);
         list.add(createBinding(InsuranceFeeReductionFields.INITIAL_ASSET_2, calculationContext1, clientId));

         clientId = getClientId("/insurancefeereduction/asset/numberAdult", map);
         list.add(createBinding(InsuranceFeeReductionFields.NUMBER_ADULT, calculationContext1, clientId));

         clientId = getClientId("/insurancefeereduction/asset/numberChild", map);
         list.add(createBinding(InsuranceFeeReductionFields.NUMBER_CHILD, calculationContext1, clientId));
      }

      // calculationContext1 now points at the form's root branch, for getDataFromTaxdeclaration
      // and header.
      calculationContext1 = getContext(calculationContext, getClientId("/insurancefeereduction/", map));
      {
         clientId = getClientId("/insurancefeereduction/getDataFromTaxdeclaration", map);
         list.add(createBinding(InsuranceFeeReductionFields.GET_DATA_FROM_TAX_DECLARATION, calculationContext1, clientId));

         clientId = getClientId("/insurancefeereduction/header", map);
         list.add(createBinding(InsuranceFeeReductionFields.HEADER, calculationContext1, clientId));
      }

      // This context holds each reductionCalculation sub-branch in turn. Every group reassigns it
      // before binding its amount and number.
      CalculationContext calculationContext2;
      {
         // adult is the first of the amount and number pairs. Each pair binds the amount before
         // the number.
         calculationContext2 = getContext(calculationContext, getClientId("/insurancefeereduction/reductionCalculation/adult/", map));
         {
            clientId = getClientId("/insurancefeereduction/reductionCalculation/adult/amount", map);
            list.add(createBinding(InsuranceFeeReductionFields.ADULT_AMOUNT, calculationContext2, clientId));
            clientId = getClientId("/insurancefeereduction/reductionCalculation/adult/number", map);
            list.add(createBinding(InsuranceFeeReductionFields.ADULT_NUMBER, calculationContext2, clientId));
         }

         calculationContext2 = getContext(calculationContext, getClientId("/insurancefeereduction/reductionCalculation/adultEducation/", map));
         {
            clientId = getClientId("/insurancefeereduction/reductionCalculation/adultEducation/amount", map);
            list.add(createBinding(InsuranceFeeReductionFields.ADULT_EDUCATION_AMOUNT, calculationContext2, clientId));
            clientId = getClientId("/insurancefeereduction/reductionCalculation/adultEducation/number", map);
            list.add(createBinding(InsuranceFeeReductionFields.ADULT_EDUCATION_NUMBER, calculationContext2, clientId));
         }

         calculationContext2 = getContext(calculationContext, getClientId("/insurancefeereduction/reductionCalculation/child/", map));
         {
            clientId = getClientId("/insurancefeereduction/reductionCalculation/child/amount", map);
            list.add(createBinding(InsuranceFeeReductionFields.CHILD_AMOUNT, calculationContext2, clientId));
            clientId = getClientId("/insurancefeereduction/reductionCalculation/child/number", map);
            list.add(createBinding(InsuranceFeeReductionFields.CHILD_NUMBER, calculationContext2, clientId));
         }

         // classification sits directly under reductionCalculation, so the context is pointed back
         // at that branch for this one field.
         calculationContext2 = getContext(calculationContext, getClientId("/insurancefeereduction/reductionCalculation/", map));
         {
            clientId = getClientId("/insurancefeereduction/reductionCalculation/classification", map);
            list.add(createBinding(InsuranceFeeReductionFields.CLASSIFICATION, calculationContext2, clientId));
         }

         calculationContext2 = getContext(calculationContext, getClientId("/insurancefeereduction/reductionCalculation/young/", map));
         {
            clientId = getClientId("/insurancefeereduction/reductionCalculation/young/amount", map);
            list.add(createBinding(InsuranceFeeReductionFields.YOUNG_AMOUNT, calculationContext2, clientId));
            clientId = getClientId("/insurancefeereduction/reductionCalculation/young/number", map);
            list.add(createBinding(InsuranceFeeReductionFields.YOUNG_NUMBER, calculationContext2, clientId));
         }

         // youngEducation is the last pair. After it, calculationContext2 is not used again.
         calculationContext2 = getContext(calculationContext, getClientId("/insurancefeereduction/reductionCalculation/youngEducation/", map));
         {
            clientId = getClientId("/insurancefeereduction/reductionCalculation/youngEducation/amount", map);
            list.add(createBinding(InsuranceFeeReductionFields.YOUNG_EDUCATION_AMOUNT, calculationContext2, clientId));
            clientId = getClientId("/insurancefeereduction/reductionCalculation/youngEducation/number", map);
            list.add(createBinding(InsuranceFeeReductionFields.YOUNG_EDUCATION_NUMBER, calculationContext2, clientId));
         }
      }

      // The root /insurancefeereduction/ context is resolved again for reductionTotal. It uses the
      // same path as the earlier header block.
      calculationContext1 = getContext(calculationContext, getClientId("/insurancefeereduction/", map));
      {
         clientId = getClientId("/insurancefeereduction/reductionTotal", map);
         list.add(createBinding(InsuranceFeeReductionFields.REDUCTION_TOTAL, calculationContext1, clientId));
      }

      // The revenue context covers the revenue inputs that follow.
      calculationContext1 = getContext(calculationContext, getClientId("/insurancefeereduction/revenue/", map));
      {

         clientId = getClientId("/insurancefeereduction/revenue/adjustedRevenue", map);
         list.add(createBinding(InsuranceFeeReductionFields.ADJUSTED_REVENUE, calculationContext1, clientId));

         clientId = getClientId("/insurancefeereduction/revenue/alimonies", map);
         list.add(createBinding(InsuranceFeeReductionFields.ALIMONIES, calculationContext1, clientId));

         clientId = getClientId("/insurancefeereduction/revenue/contributionsAHVIV", map);
         list.add(createBinding(InsuranceFeeReductionFields.CONTRIBUTIONS_AHV_IV, calculationContext1, clientId));

         clientId = getClientId("/insurancefeereduction/revenue/inheritanceCommunities", map);
         list.add(createBinding(InsuranceFeeReductionFields.INHERITANCE_COMMUNITIES, calculationContext1, clientId));

         // INITIAL_REVENUE_1 and INITIAL_REVENUE_2 share one client id and so follow the same
         // initialRevenue value.
         clientId = getClientId("/insurancefeereduction/revenue/initialRevenue", map);
         list.add(createBinding(InsuranceFeeReductionFields.INITIAL_REVENUE_1, calculationContext1, clientId));
         clientId = getClientId("/insurancefeereduction/revenue/initialRevenue", map);
         list.add(createBinding(InsuranceFeeReductionFields.INITIAL_REVENUE_2, calculationContext1, clientId));

         clientId = getClientId("/insurancefeereduction/revenue/jobExpenses", map);
         list.add(createBinding(InsuranceFeeReductionFields.JOB_EXPENSES, calculationContext1, clientId));

         clientId = getClientId("/insurancefeereduction/revenue/jobExpensesSideline", map);
         list.add(createBinding(InsuranceFeeReductionFields.JOB_EXPENSES_SIDELINE, calculationContext1, clientId));
      }

      // assetPercentage and relevantRevenue are bound under revenueCalculation, separate from the
      // revenue inputs.
      calculationContext1 = getContext(calculationContext, getClientId("/insurancefeereduction/revenueCalculation/", map));
      {

         clientId = getClientId("/insurancefeereduction/revenueCalculation/assetPercentage", map);
         list.add(createBinding(InsuranceFeeReductionFields.ASSET_PERCENTAGE, calculationContext1, clientId));
         clientId = getClientId("/insurancefeereduction/revenueCalculation/relevantRevenue", map);
         list.add(createBinding(InsuranceFeeReductionFields.RELEVANT_REVENUE, calculationContext1, clientId));
      }

      // The context comes from the personal data branch, not from /insurancefeereduction/, so
      // AHV_N13 binds to the p1 entry there.
      calculationContext1 = getContext(calculationContext, getClientId("/personalData/p1/", map));
      {

         clientId = getClientId("/personalData/p1/ahvN13", map);
         list.add(createBinding(InsuranceFeeReductionFields.AHV_N13, calculationContext1, clientId));
      }

      // The order of the list follows the order of the add calls above.
      return list;
   }
}
