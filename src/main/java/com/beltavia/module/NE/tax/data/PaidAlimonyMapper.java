/*
 * Builds the bindings for paid alimony under /alimonies/paidAlimony/. The fields cover the
 * recipient's name and address, a per-child table with two alimony detail rows per child, child
 * totals, a partner-alimony detail table with its total, and the two receiver flags. Each context
 * is taken from the caller's context for its own branch. Each table gets a list binding when a
 * list component exists for it, and each call returns a new list.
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

public class PaidAlimonyMapper extends FormDataMapper
{
   public PaidAlimonyMapper(DocumentPart parent, BindingOwner bindingOwner, BindingFactory bindingfactory)
   {
      super(parent, bindingOwner, bindingfactory);
   }

   @Override
   public List<Binding> createBindings(CalculationContext calculationContext, Map<String, String> map)
   {
      List<Binding> list = new ArrayList<Binding>();
      String clientId;
      CalculationContext calculationContext1;
      
      // The paidAlimony context covers address, the child table, the child totals and the names.
      calculationContext1 = getContext(calculationContext, getClientId("/alimonies/paidAlimony/", map));
      {

         clientId = getClientId("/alimonies/paidAlimony/address", map);
         list.add(createBinding(PaidAlimonyFields.ADDRESS, calculationContext1, clientId));

         clientId = getClientId("/alimonies/paidAlimony/child", map);
         // The sixteen column names match the sixteen ConverterSpecs by index. These are three
         // child fields, six first-row and six second-row alimony fields, then childIndex. For
         // example, column 9, "alimony/alimonyDetailsSecondRow/monthlyAmount", is converted by
         // CHILD_SECOND_ROW_MONTHLY_AMOUNT. Columns may be nested paths below each child row.
         list.add(createTableBinding(PaidAlimonyFields.CHILD, calculationContext1, clientId, new String[]{"firstName", "uuidChooser", "birthDate",
                    "alimony/alimonyDetailsFirstRow/monthlyAmount", "alimony/alimonyDetailsFirstRow/dateFrom", "alimony/alimonyDetailsFirstRow/dateTo", "alimony/alimonyDetailsFirstRow/months", "alimony/alimonyDetailsFirstRow/amountMinor", "alimony/alimonyDetailsFirstRow/amountAdult",
                    "alimony/alimonyDetailsSecondRow/monthlyAmount", "alimony/alimonyDetailsSecondRow/dateFrom", "alimony/alimonyDetailsSecondRow/dateTo", "alimony/alimonyDetailsSecondRow/months", "alimony/alimonyDetailsSecondRow/amountMinor", "alimony/alimonyDetailsSecondRow/amountAdult",
                    "childIndex"}, new ConverterSpec[]{PaidAlimonyFields.CHILD_FIRST_NAME, PaidAlimonyFields.CHILD_UUID_CHOOSER, PaidAlimonyFields.CHILD_BIRTH_DATE,
                    PaidAlimonyFields.CHILD_FIRST_ROW_MONTHLY_AMOUNT, PaidAlimonyFields.CHILD_FIRST_ROW_DATE_FROM, PaidAlimonyFields.CHILD_FIRST_ROW_DATE_TO, PaidAlimonyFields.CHILD_FIRST_ROW_MONTHS, PaidAlimonyFields.CHILD_FIRST_ROW_AMOUNT_MINOR, PaidAlimonyFields.CHILD_FIRST_ROW_AMOUNT_ADULT,
                    PaidAlimonyFields.CHILD_SECOND_ROW_MONTHLY_AMOUNT, PaidAlimonyFields.CHILD_SECOND_ROW_DATE_FROM, PaidAlimonyFields.CHILD_SECOND_ROW_DATE_TO, PaidAlimonyFields.CHILD_SECOND_ROW_MONTHS, PaidAlimonyFields.CHILD_SECOND_ROW_AMOUNT_MINOR, PaidAlimonyFields.CHILD_SECOND_ROW_AMOUNT_ADULT,
                    PaidAlimonyFields.CHILD_INDEX}));
         // The list binding for the child table is added only when hasListComponent reports one.
         // It uses the same client id as the table.
         if(hasListComponent(PaidAlimonyFields.CHILD))
         {
            list.add(createListBinding(((ListComponent)getComponent()), calculationContext1, getClientId("/alimonies/paidAlimony/child", map), this));
         }

         clientId = getClientId("/alimonies/paidAlimony/childrenAdultTotal", map);
         list.add(createBinding(PaidAlimonyFields.CHILDREN_ADULT_TOTAL, calculationContext1, clientId));

         clientId = getClientId("/alimonies/paidAlimony/childrenTotal", map);
         list.add(createBinding(PaidAlimonyFields.CHILDREN_TOTAL, calculationContext1, clientId));

         clientId = getClientId("/alimonies/paidAlimony/firstName", map);
         list.add(createBinding(PaidAlimonyFields.FIRST_NAME, calculationContext1, clientId));

         clientId = getClientId("/alimonies/paidAlimony/lastName", map);
         list.add(createBinding(PaidAlimonyFields.LAST_NAME, calculationContext1, clientId));
      }

      // This context is taken from the caller's context, not nested in calculationContext1, first
      // for partnerAlimony and then for the receiver flags.
      CalculationContext calculationContext2;
      {
         calculationContext2 = getContext(calculationContext, getClientId("/alimonies/paidAlimony/partnerAlimony/", map));
         {
            clientId = getClientId("/alimonies/paidAlimony/partnerAlimony/details", map);
            // The five partner-alimony columns map in order onto the five PARTNER_ALIMONY specs,
            // with "amount" last.
            list.add(createTableBinding(PaidAlimonyFields.PARTNER_ALIMONY_DETAILS, calculationContext2, clientId, new String[]{"monthlyAmount", "dateFrom", "dateTo", "months", "amount"},
                       new ConverterSpec[]{PaidAlimonyFields.PARTNER_ALIMONY_MONTHLY_AMOUNT, PaidAlimonyFields.PARTNER_ALIMONY_DATE_FROM, PaidAlimonyFields.PARTNER_ALIMONY_DATE_TO, PaidAlimonyFields.PARTNER_ALIMONY_MONTHS, PaidAlimonyFields.PARTNER_ALIMONY_AMOUNT}));
            // The same conditional list binding as for the child table, here over the
            // partnerAlimony details.
            if(hasListComponent(PaidAlimonyFields.PARTNER_ALIMONY_DETAILS))
            {
               list.add(createListBinding(((ListComponent)getComponent()), calculationContext2, getClientId("/alimonies/paidAlimony/partnerAlimony/details", map), this));
            }

            clientId = getClientId("/alimonies/paidAlimony/partnerAlimony/total", map);
            list.add(createBinding(PaidAlimonyFields.PARTNER_ALIMONY_TOTAL, calculationContext2, clientId));
         }

         // The context is pointed back at the paidAlimony branch, because receiverP1 and
         // receiverP2 are not under partnerAlimony.
         calculationContext2 = getContext(calculationContext, getClientId("/alimonies/paidAlimony/", map));
         {
            clientId = getClientId("/alimonies/paidAlimony/receiverP1", map);
            list.add(createBinding(PaidAlimonyFields.RECEIVER_P1, calculationContext2, clientId));

            clientId = getClientId("/alimonies/paidAlimony/receiverP2", map);
            list.add(createBinding(PaidAlimonyFields.RECEIVER_P2, calculationContext2, clientId));
         }
      }

      // The list holds the bindings in the order they were built. The table bindings are always
      // present, and the list bindings only when their components exist.
      return list;
   }
}
