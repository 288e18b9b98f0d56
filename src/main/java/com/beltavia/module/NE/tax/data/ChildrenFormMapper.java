/*
 * Builds the bindings that connect one child's form fields to values under the /children/children/
 * branch of the calculation data. createBindings gets a calculation context for each sub-branch
 * from the caller's context. It then pairs each field constant with a client id taken from a path
 * and the map. Alimony and external-care rows become table bindings, and each also gets a list
 * binding when a list component exists for it. The mapper keeps no state of its own beyond what
 * FormDataMapper is given, and each call returns a new list.
 */
package com.beltavia.module.NE.tax.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.Binding;
import unnamed.BindingFactory;
import unnamed.BindingOwner;
import unnamed.CalculationContext;
import unnamed.ConverterSpec;
import unnamed.DocumentPart;
import unnamed.FormDataMapper;
import unnamed.ListComponent;

public class ChildrenFormMapper extends FormDataMapper
{
   /**
    * All three collaborators go straight to FormDataMapper, and the inherited helpers used in
    * createBindings work on them.
    */
   public ChildrenFormMapper(DocumentPart parent, BindingOwner bindingOwner, BindingFactory bindingfactory)
   {
      super(parent, bindingOwner, bindingfactory);
   }

   /**
    * Each getContext call here takes the calculationContext parameter itself, never a context
    * built earlier, so the nested braces only group lines visually. The order of the returned
    * bindings is the order of the add calls.
    */
   @Override
   public List<Binding> createBindings(CalculationContext calculationContext, Map<String, String> map)
   {
      // A fresh list per call, so bindings from earlier calls are never mixed in.
      List<Binding> list = new ArrayList<Binding>();
      String clientId;
      CalculationContext calculationContext1;
      CalculationContext calculationContext2;
      
      // Context paths end in a slash while field paths do not; this child-level context serves the
      // address and age bindings that follow.
      calculationContext1 = getContext(calculationContext, getClientId("/children/children/", map));

      clientId = getClientId("/children/children/address", map);
      // The clientId variable is overwritten before every add, so each binding must be created
      // right after its own getClientId call.
      list.add(createBinding(ChildFields.ADDRESS, calculationContext1, clientId));

      clientId = getClientId("/children/children/ageInfo", map);
      list.add(createBinding(ChildFields.AGE_INFO, calculationContext1, clientId));

      // alimony

      calculationContext1 = getContext(calculationContext, getClientId("/children/children/alimony/", map));
      {
         // From here calculationContext1 refers to the alimony branch, so only
         // /children/children/alimony/ fields should be bound with it.
         clientId = getClientId("/children/children/alimony/adultTotal", map);
         list.add(createBinding(ChildFields.ALIMONY_ADULT_TOTAL, calculationContext1, clientId));

         clientId = getClientId("/children/children/alimony/alimonyDetails", map);
         // The column names and ConverterSpecs are matched by position: column 0 "monthlyAmount"
         // uses ALIMONY_DETAILS_MONTHLY_AMOUNT, and column 5 "amountAdult" uses
         // ALIMONY_DETAILS_AMOUNT_ADULT. A new column needs an entry at the same index in both
         // arrays, keeping six and six in step.
         list.add(createTableBinding(ChildFields.ALIMONY_DETAILS, calculationContext1, clientId, new String[]{"monthlyAmount", "dateFrom", "dateTo", "months", "amountMinor", "amountAdult"},
                    new ConverterSpec[]{ChildFields.ALIMONY_DETAILS_MONTHLY_AMOUNT, ChildFields.ALIMONY_DETAILS_DATE_FROM, ChildFields.ALIMONY_DETAILS_DATE_TO, ChildFields.ALIMONY_DETAILS_MONTHS, ChildFields.ALIMONY_DETAILS_AMOUNT_MINOR, ChildFields.ALIMONY_DETAILS_AMOUNT_ADULT}));
         // The list binding is added only when hasListComponent reports one for ALIMONY_DETAILS.
         // Otherwise the table binding stands alone.
         if(hasListComponent(ChildFields.ALIMONY_DETAILS))
         {
            // The client id matches the table binding's, so both bindings address the same
            // alimonyDetails data. This mapper is passed as the last argument.
            list.add(createListBinding(((ListComponent)getComponent()), calculationContext1, getClientId("/children/children/alimony/alimonyDetails", map), this));
         }

         clientId = getClientId("/children/children/alimony/alimonyReceiverLabel", map);
         list.add(createBinding(ChildFields.ALIMONY_RECEIVER_LABEL, calculationContext1, clientId));

         // Three field constants get separate bindings that all share the one
         // hasAdultSupportFromBothParents client id. A change to that value therefore reaches all
         // three fields.
         clientId = getClientId("/children/children/alimony/hasAdultSupportFromBothParents", map);
         list.add(createBinding(ChildFields.HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS_1, calculationContext1, clientId));
         clientId = getClientId("/children/children/alimony/hasAdultSupportFromBothParents", map);
         list.add(createBinding(ChildFields.HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS_2, calculationContext1, clientId));
         clientId = getClientId("/children/children/alimony/hasAdultSupportFromBothParents", map);
         list.add(createBinding(ChildFields.HAS_ADULT_SUPPORT_FROM_BOTH_PARENTS_3, calculationContext1, clientId));

         // The same three-to-one pattern as above, here for hasHigherSupportFromTaxablePerson.
         clientId = getClientId("/children/children/alimony/hasHigherSupportFromTaxablePerson", map);
         list.add(createBinding(ChildFields.HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON_1, calculationContext1, clientId));
         clientId = getClientId("/children/children/alimony/hasHigherSupportFromTaxablePerson", map);
         list.add(createBinding(ChildFields.HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON_2, calculationContext1, clientId));
         clientId = getClientId("/children/children/alimony/hasHigherSupportFromTaxablePerson", map);
         list.add(createBinding(ChildFields.HAS_HIGHER_SUPPORT_FROM_TAXABLE_PERSON_3, calculationContext1, clientId));

         {
            // calculationContext2 is built from the root context, not from calculationContext1,
            // and is pointed at the otherParent sub-branch.
            calculationContext2 = getContext(calculationContext, getClientId("/children/children/alimony/otherParent/", map));
            {
               clientId = getClientId("/children/children/alimony/otherParent/address", map);
               list.add(createBinding(ChildFields.OTHER_PARENT_ADDRESS, calculationContext2, clientId));

               clientId = getClientId("/children/children/alimony/otherParent/firstName", map);
               list.add(createBinding(ChildFields.OTHER_PARENT_FIRST_NAME, calculationContext2, clientId));

               clientId = getClientId("/children/children/alimony/otherParent/lastName", map);
               list.add(createBinding(ChildFields.OTHER_PARENT_LAST_NAME, calculationContext2, clientId));
            }

            // This resolves the same alimony path as calculationContext1 into calculationContext2.
            // The receiver and total fields below are bound through it.
            calculationContext2 = getContext(calculationContext, getClientId("/children/children/alimony/", map));
            {
               clientId = getClientId("/children/children/alimony/receiverP1", map);
               list.add(createBinding(ChildFields.ALIMONY_RECEIVER_P1_1, calculationContext2, clientId));
               clientId = getClientId("/children/children/alimony/receiverP1", map);
               list.add(createBinding(ChildFields.ALIMONY_RECEIVER_P1_2, calculationContext2, clientId));
               clientId = getClientId("/children/children/alimony/receiverP2", map);
               list.add(createBinding(ChildFields.ALIMONY_RECEIVER_P2_1, calculationContext2, clientId));
               clientId = getClientId("/children/children/alimony/receiverP2", map);
               list.add(createBinding(ChildFields.ALIMONY_RECEIVER_P2_2, calculationContext2, clientId));
               // total is bound three times with one shared client id, like the support flags
               // above.
               clientId = getClientId("/children/children/alimony/total", map);
               list.add(createBinding(ChildFields.ALIMONY_TOTAL_1, calculationContext2, clientId));
               clientId = getClientId("/children/children/alimony/total", map);
               list.add(createBinding(ChildFields.ALIMONY_TOTAL_2, calculationContext2, clientId));
               clientId = getClientId("/children/children/alimony/total", map);
               list.add(createBinding(ChildFields.ALIMONY_TOTAL_3, calculationContext2, clientId));
               // totalMonths is the last alimony field. After this, calculationContext1 still
               // holds the alimony context until the external-care section reassigns it.
               clientId = getClientId("/children/children/alimony/totalMonths", map);
               list.add(createBinding(ChildFields.ALIMONY_TOTAL_MONTHS, calculationContext2, clientId));
            }
         }
      }

      // calculationContext2 goes back to the child level, so the cover, label, warning and
      // relation fields sit beside alimony, not inside it.
      calculationContext2 = getContext(calculationContext, getClientId("/children/children/", map));

      clientId = getClientId("/children/children/alimonyControlsCover", map);
      list.add(createBinding(ChildFields.ALIMONY_CONTROLS_COVER, calculationContext2, clientId));
      clientId = getClientId("/children/children/alimonyDetailsCover", map);
      list.add(createBinding(ChildFields.ALIMONY_DETAILS_COVER, calculationContext2, clientId));
      clientId = getClientId("/children/children/alimonyLabel", map);
      list.add(createBinding(ChildFields.ALIMONY_LABEL, calculationContext2, clientId));
      clientId = getClientId("/children/children/alimonyOtherPersonLabel", map);
      list.add(createBinding(ChildFields.ALIMONY_OTHER_PERSON_LABEL, calculationContext2, clientId));
      clientId = getClientId("/children/children/alimonyRelationId", map);
      list.add(createBinding(ChildFields.ALIMONY_RELATION_ID, calculationContext2, clientId));
      clientId = getClientId("/children/children/alimonyTypeLabel", map);
      list.add(createBinding(ChildFields.ALIMONY_TYPE_LABEL, calculationContext2, clientId));
      clientId = getClientId("/children/children/alimonyWarningLabel", map);
      list.add(createBinding(ChildFields.ALIMONY_WARNING_LABEL, calculationContext2, clientId));
      clientId = getClientId("/children/children/alimonyWarningMessage", map);
      list.add(createBinding(ChildFields.ALIMONY_WARNING_MESSAGE, calculationContext2, clientId));

      clientId = getClientId("/children/children/birthDate", map);
      list.add(createBinding(ChildFields.BIRTH_DATE, calculationContext2, clientId));

      // Four custody-owner constants share one client id, so all four bindings follow the same
      // custodyOwner value.
      clientId = getClientId("/children/children/custodyOwner", map);
      list.add(createBinding(ChildFields.CUSTODY_OWNER_1, calculationContext2, clientId));
      clientId = getClientId("/children/children/custodyOwner", map);
      list.add(createBinding(ChildFields.CUSTODY_OWNER_2, calculationContext2, clientId));
      clientId = getClientId("/children/children/custodyOwner", map);
      list.add(createBinding(ChildFields.CUSTODY_OWNER_3, calculationContext2, clientId));
      clientId = getClientId("/children/children/custodyOwner", map);
      list.add(createBinding(ChildFields.CUSTODY_OWNER_4, calculationContext2, clientId));

      // deduction and deductionCH are separate paths and get separate bindings.
      clientId = getClientId("/children/children/deduction", map);
      list.add(createBinding(ChildFields.DEDUCTION, calculationContext2, clientId));
      clientId = getClientId("/children/children/deductionCH", map);
      list.add(createBinding(ChildFields.DEDUCTION_CH, calculationContext2, clientId));

      clientId = getClientId("/children/children/educationLocation", map);
      list.add(createBinding(ChildFields.EDUCATION_LOCATION, calculationContext2, clientId));

      clientId = getClientId("/children/children/estimatedEducationEnd", map);
      list.add(createBinding(ChildFields.ESTIMATED_EDUCATION_END, calculationContext2, clientId));

      // externalCare
      calculationContext1 = getContext(calculationContext, getClientId("/children/children/externalCare/", map));
      {
         // calculationContext1 now points at the externalCare branch. The old alimony context is
         // no longer referenced after this.
         clientId = getClientId("/children/children/externalCare/externalCareDetails", map);
         // The three columns date, address and amount match the three converter specs in the same
         // order.
         list.add(createTableBinding(ChildFields.EXTERNAL_CARE_DETAILS, calculationContext1, clientId, new String[]{"date", "address", "amount"},
                    new ConverterSpec[]{ChildFields.EXTERNAL_CARE_DETAILS_DATE, ChildFields.EXTERNAL_CARE_DETAILS_ADDRESS, ChildFields.EXTERNAL_CARE_DETAILS_AMOUNT}));
         // As with alimony details, the list binding exists only when a list component is found
         // for EXTERNAL_CARE_DETAILS. It reuses the table's client id.
         if(hasListComponent(ChildFields.EXTERNAL_CARE_DETAILS))
         {
            list.add(createListBinding(((ListComponent)getComponent()), calculationContext1, getClientId("/children/children/externalCare/externalCareDetails", map), this));
         }

         clientId = getClientId("/children/children/externalCare/otherParentAmount", map);
         list.add(createBinding(ChildFields.EXTERNAL_CARE_OTHER_PARENT_AMOUNT, calculationContext1, clientId));

         clientId = getClientId("/children/children/externalCare/receivedAmount", map);
         list.add(createBinding(ChildFields.EXTERNAL_CARE_RECEIVED_AMOUNT, calculationContext1, clientId));
         // receivedAmount and receivedAmountFlat are distinct paths, each with its own binding.
         clientId = getClientId("/children/children/externalCare/receivedAmountFlat", map);
         list.add(createBinding(ChildFields.EXTERNAL_CARE_RECEIVED_AMOUNT_FLAT, calculationContext1, clientId));

         clientId = getClientId("/children/children/externalCare/taxablePersonAmount", map);
         list.add(createBinding(ChildFields.EXTERNAL_CARE_TAXABLE_PERSON_AMOUNT, calculationContext1, clientId));

         clientId = getClientId("/children/children/externalCare/total", map);
         list.add(createBinding(ChildFields.EXTERNAL_CARE_TOTAL, calculationContext1, clientId));
      }

      // The child-level context is resolved again into calculationContext2, with the same path
      // used for the earlier child-level block.
      calculationContext2 = getContext(calculationContext, getClientId("/children/children/", map));
      {

         clientId = getClientId("/children/children/externalCareControlsCover", map);
         list.add(createBinding(ChildFields.EXTERNAL_CARE_CONTROLS_COVER, calculationContext2, clientId));

         clientId = getClientId("/children/children/externalCareDeduction", map);
         list.add(createBinding(ChildFields.EXTERNAL_CARE_DEDUCTION, calculationContext2, clientId));

         clientId = getClientId("/children/children/externalCareDeductionCH", map);
         list.add(createBinding(ChildFields.EXTERNAL_CARE_DEDUCTION_CH, calculationContext2, clientId));

         clientId = getClientId("/children/children/externalCareWarningMessage", map);
         list.add(createBinding(ChildFields.EXTERNAL_CARE_WARNING_MESSAGE, calculationContext2, clientId));

         clientId = getClientId("/children/children/firstName", map);
         list.add(createBinding(ChildFields.FIRST_NAME, calculationContext2, clientId));

         // Five constants share the hasParentsLivingInConcubinate client id, so all five bindings
         // track one value.
         clientId = getClientId("/children/children/hasParentsLivingInConcubinate", map);
         list.add(createBinding(ChildFields.HAS_PARENTS_LIVING_IN_CONCUBINATE_1, calculationContext2, clientId));
         clientId = getClientId("/children/children/hasParentsLivingInConcubinate", map);
         list.add(createBinding(ChildFields.HAS_PARENTS_LIVING_IN_CONCUBINATE_2, calculationContext2, clientId));
         clientId = getClientId("/children/children/hasParentsLivingInConcubinate", map);
         list.add(createBinding(ChildFields.HAS_PARENTS_LIVING_IN_CONCUBINATE_3, calculationContext2, clientId));
         clientId = getClientId("/children/children/hasParentsLivingInConcubinate", map);
         list.add(createBinding(ChildFields.HAS_PARENTS_LIVING_IN_CONCUBINATE_4, calculationContext2, clientId));
         clientId = getClientId("/children/children/hasParentsLivingInConcubinate", map);
         list.add(createBinding(ChildFields.HAS_PARENTS_LIVING_IN_CONCUBINATE_5, calculationContext2, clientId));

         // Five bindings here also share the single hasTaxablePersonAndPartnerAsParents client id.
         clientId = getClientId("/children/children/hasTaxablePersonAndPartnerAsParents", map);
         list.add(createBinding(ChildFields.HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_1, calculationContext2, clientId));
         clientId = getClientId("/children/children/hasTaxablePersonAndPartnerAsParents", map);
         list.add(createBinding(ChildFields.HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_2, calculationContext2, clientId));
         clientId = getClientId("/children/children/hasTaxablePersonAndPartnerAsParents", map);
         list.add(createBinding(ChildFields.HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_3, calculationContext2, clientId));
         clientId = getClientId("/children/children/hasTaxablePersonAndPartnerAsParents", map);
         list.add(createBinding(ChildFields.HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_4, calculationContext2, clientId));
         clientId = getClientId("/children/children/hasTaxablePersonAndPartnerAsParents", map);
         list.add(createBinding(ChildFields.HAS_TAXABLE_PERSON_AND_PARTNER_AS_PARENTS_5, calculationContext2, clientId));

         clientId = getClientId("/children/children/insuranceDeduction", map);
         list.add(createBinding(ChildFields.INSURANCE_DEDUCTION, calculationContext2, clientId));

         clientId = getClientId("/children/children/insuranceDeductionCH", map);
         list.add(createBinding(ChildFields.INSURANCE_DEDUCTION_CH, calculationContext2, clientId));

         clientId = getClientId("/children/children/lastName", map);
         list.add(createBinding(ChildFields.LAST_NAME, calculationContext2, clientId));

         // Five bindings on one livingInSharedHousehold client id.
         clientId = getClientId("/children/children/livingInSharedHousehold", map);
         list.add(createBinding(ChildFields.LIVING_IN_SHARED_HOUSEHOLD_1, calculationContext2, clientId));
         clientId = getClientId("/children/children/livingInSharedHousehold", map);
         list.add(createBinding(ChildFields.LIVING_IN_SHARED_HOUSEHOLD_2, calculationContext2, clientId));
         clientId = getClientId("/children/children/livingInSharedHousehold", map);
         list.add(createBinding(ChildFields.LIVING_IN_SHARED_HOUSEHOLD_3, calculationContext2, clientId));
         clientId = getClientId("/children/children/livingInSharedHousehold", map);
         list.add(createBinding(ChildFields.LIVING_IN_SHARED_HOUSEHOLD_4, calculationContext2, clientId));
         clientId = getClientId("/children/children/livingInSharedHousehold", map);
         list.add(createBinding(ChildFields.LIVING_IN_SHARED_HOUSEHOLD_5, calculationContext2, clientId));

         // Two constants share livingInTaxablePersonHousehold, and the next group does the same
         // for minorAlimonyType.
         clientId = getClientId("/children/children/livingInTaxablePersonHousehold", map);
         list.add(createBinding(ChildFields.LIVING_IN_TAXABLE_PERSON_HOUSEHOLD_1, calculationContext2, clientId));
         clientId = getClientId("/children/children/livingInTaxablePersonHousehold", map);
         list.add(createBinding(ChildFields.LIVING_IN_TAXABLE_PERSON_HOUSEHOLD_2, calculationContext2, clientId));

         clientId = getClientId("/children/children/minorAlimonyType", map);
         list.add(createBinding(ChildFields.MINOR_ALIMONY_TYPE_1, calculationContext2, clientId));
         clientId = getClientId("/children/children/minorAlimonyType", map);
         list.add(createBinding(ChildFields.MINOR_ALIMONY_TYPE_2, calculationContext2, clientId));

         clientId = getClientId("/children/children/parentsTaxReduction", map);
         list.add(createBinding(ChildFields.PARENTS_TAX_REDUCTION, calculationContext2, clientId));

         clientId = getClientId("/children/children/supportDeduction", map);
         list.add(createBinding(ChildFields.SUPPORT_DEDUCTION, calculationContext2, clientId));

         clientId = getClientId("/children/children/supportDeductionCH", map);
         list.add(createBinding(ChildFields.SUPPORT_DEDUCTION_CH, calculationContext2, clientId));
      }

      // The caller receives the whole list in the order built above: child fields, alimony,
      // child-level alimony labels, external care, then the remaining child fields.
      return list;
   }
}
