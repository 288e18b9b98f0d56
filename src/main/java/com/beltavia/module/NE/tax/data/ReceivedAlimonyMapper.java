/*
 * Builds the bindings for received alimony under /alimonies/receivedAlimony/. It has the same
 * structure as the paid alimony mapper, using ReceivedAlimonyFields constants. The fields cover
 * the payer's name and address, a per-child table with two detail rows each, child totals, a
 * partner-alimony detail table with its total, and the receiver flags. Contexts come from the
 * caller's context per branch. List bindings are added only when a list component exists for the
 * matching table.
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

public class ReceivedAlimonyMapper extends FormDataMapper
{
   public ReceivedAlimonyMapper(DocumentPart parent, BindingOwner bindingOwner, BindingFactory bindingfactory)
   {
      super(parent, bindingOwner, bindingfactory);
   }

   @Override
   public List<Binding> createBindings(CalculationContext calculationContext, Map<String, String> map)
   {
      List<Binding> list = new ArrayList<Binding>();
      String clientId;
      CalculationContext calculationContext1;
      
      // This context covers the fields directly under receivedAlimony, up to the names.
      calculationContext1 = getContext(calculationContext, getClientId("/alimonies/receivedAlimony/", map));
      {

         clientId = getClientId("/alimonies/receivedAlimony/address", map);
         list.add(createBinding(ReceivedAlimonyFields.ADDRESS, calculationContext1, clientId));

         clientId = getClientId("/alimonies/receivedAlimony/child", map);
         // The names and specs must stay aligned across all sixteen positions. For example, index
         // 15 "childIndex" pairs with CHILD_INDEX, and index 3
         // "alimony/alimonyDetailsFirstRow/monthlyAmount" with CHILD_FIRST_ROW_MONTHLY_AMOUNT.
         // Dropping a column from only one array shifts every later pairing.
         list.add(createTableBinding(ReceivedAlimonyFields.CHILD, calculationContext1, clientId, new String[]{"firstName", "uuidChooser", "birthDate",
                    "alimony/alimonyDetailsFirstRow/monthlyAmount", "alimony/alimonyDetailsFirstRow/dateFrom", "alimony/alimonyDetailsFirstRow/dateTo", "alimony/alimonyDetailsFirstRow/months", "alimony/alimonyDetailsFirstRow/amountMinor", "alimony/alimonyDetailsFirstRow/amountAdult",
                    "alimony/alimonyDetailsSecondRow/monthlyAmount", "alimony/alimonyDetailsSecondRow/dateFrom", "alimony/alimonyDetailsSecondRow/dateTo", "alimony/alimonyDetailsSecondRow/months", "alimony/alimonyDetailsSecondRow/amountMinor", "alimony/alimonyDetailsSecondRow/amountAdult",
                    "childIndex"}, new ConverterSpec[]{ReceivedAlimonyFields.CHILD_FIRST_NAME, ReceivedAlimonyFields.CHILD_UUID_CHOOSER, ReceivedAlimonyFields.CHILD_BIRTH_DATE,
                    ReceivedAlimonyFields.CHILD_FIRST_ROW_MONTHLY_AMOUNT, ReceivedAlimonyFields.CHILD_FIRST_ROW_DATE_FROM, ReceivedAlimonyFields.CHILD_FIRST_ROW_DATE_TO, ReceivedAlimonyFields.CHILD_FIRST_ROW_MONTHS, ReceivedAlimonyFields.CHILD_FIRST_ROW_AMOUNT_MINOR, ReceivedAlimonyFields.CHILD_FIRST_ROW_AMOUNT_ADULT,
                    ReceivedAlimonyFields.CHILD_SECOND_ROW_MONTHLY_AMOUNT, ReceivedAlimonyFields.CHILD_SECOND_ROW_DATE_FROM, ReceivedAlimonyFields.CHILD_SECOND_ROW_DATE_TO, ReceivedAlimonyFields.CHILD_SECOND_ROW_MONTHS, ReceivedAlimonyFields.CHILD_SECOND_ROW_AMOUNT_MINOR, ReceivedAlimonyFields.CHILD_SECOND_ROW_AMOUNT_ADULT,
                    ReceivedAlimonyFields.CHILD_INDEX}));
         // Without a list component for ReceivedAlimonyFields.CHILD, only the table binding is
         // added for the children.
         if(hasListComponent(ReceivedAlimonyFields.CHILD))
         {
            list.add(createListBinding(((ListComponent)getComponent()), calculationContext1, getClientId("/alimonies/receivedAlimony/child", map), this));
         }

         clientId = getClientId("/alimonies/receivedAlimony/childrenAdultTotal", map);
         list.add(createBinding(ReceivedAlimonyFields.CHILDREN_ADULT_TOTAL, calculationContext1, clientId));

         clientId = getClientId("/alimonies/receivedAlimony/childrenTotal", map);
         list.add(createBinding(ReceivedAlimonyFields.CHILDREN_TOTAL, calculationContext1, clientId));

         clientId = getClientId("/alimonies/receivedAlimony/firstName", map);
         list.add(createBinding(ReceivedAlimonyFields.FIRST_NAME, calculationContext1, clientId));

         clientId = getClientId("/alimonies/receivedAlimony/lastName", map);
         list.add(createBinding(ReceivedAlimonyFields.LAST_NAME, calculationContext1, clientId));
      }

      // The second context is reassigned twice: first to partnerAlimony, then back to the
      // receivedAlimony branch.
      CalculationContext calculationContext2;
      {
         calculationContext2 = getContext(calculationContext, getClientId("/alimonies/receivedAlimony/partnerAlimony/", map));
         {
            clientId = getClientId("/alimonies/receivedAlimony/partnerAlimony/details", map);
            // The five partner-alimony columns match the five converter specs in order.
            list.add(createTableBinding(ReceivedAlimonyFields.PARTNER_ALIMONY_DETAILS, calculationContext2, clientId, new String[]{"monthlyAmount", "dateFrom", "dateTo", "months", "amount"},
                       new ConverterSpec[]{ReceivedAlimonyFields.PARTNER_ALIMONY_MONTHLY_AMOUNT, ReceivedAlimonyFields.PARTNER_ALIMONY_DATE_FROM, ReceivedAlimonyFields.PARTNER_ALIMONY_DATE_TO, ReceivedAlimonyFields.PARTNER_ALIMONY_MONTHS, ReceivedAlimonyFields.PARTNER_ALIMONY_AMOUNT}));
            // This list binding shares the partnerAlimony details client id with the table binding
            // above.
            if(hasListComponent(ReceivedAlimonyFields.PARTNER_ALIMONY_DETAILS))
            {
               list.add(createListBinding(((ListComponent)getComponent()), calculationContext2, getClientId("/alimonies/receivedAlimony/partnerAlimony/details", map), this));
            }

            clientId = getClientId("/alimonies/receivedAlimony/partnerAlimony/total", map);
            list.add(createBinding(ReceivedAlimonyFields.PARTNER_ALIMONY_TOTAL, calculationContext2, clientId));
         }

         // receiverP1 and receiverP2 live directly under receivedAlimony, so the context is taken
         // again for that branch.
         calculationContext2 = getContext(calculationContext, getClientId("/alimonies/receivedAlimony/", map));
         {
            clientId = getClientId("/alimonies/receivedAlimony/receiverP1", map);
            list.add(createBinding(ReceivedAlimonyFields.RECEIVER_P1, calculationContext2, clientId));

            clientId = getClientId("/alimonies/receivedAlimony/receiverP2", map);
            list.add(createBinding(ReceivedAlimonyFields.RECEIVER_P2, calculationContext2, clientId));
         }
      }

      // The caller gets the bindings in construction order: main fields first, then partner
      // alimony, then the receiver flags.
      return list;
   }
}
