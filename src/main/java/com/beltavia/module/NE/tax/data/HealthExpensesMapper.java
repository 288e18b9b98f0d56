/*
 * Binds two health expense fields, one for disease and accident and one for handicap. Each uses
 * its own context, taken from the caller's context for the matching /health/ sub-branch. The
 * returned list holds these two bindings in that order.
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

public class HealthExpensesMapper extends FormDataMapper
{
   public HealthExpensesMapper(DocumentPart parent, BindingOwner bindingOwner, BindingFactory bindingfactory)
   {
      super(parent, bindingOwner, bindingfactory);
   }

   @Override
   public List<Binding> createBindings(CalculationContext calculationContext, Map<String, String> map)
   {
      List<Binding> list = new ArrayList<Binding>();
      String clientId;
      CalculationContext calculationContext1;
      
      // The first context serves only the diseaseAndAccident expenses binding.
      calculationContext1 = getContext(calculationContext, getClientId("/health/diseaseAndAccident/", map));
      {
         clientId = getClientId("/health/diseaseAndAccident/expenses", map);
         list.add(createBinding(HealthFields.DISEASE_AND_ACCIDENT_EXPENSES, calculationContext1, clientId));
      }

      // calculationContext1 is reassigned to the handicap branch, so anything bound after this
      // point uses the handicap context.
      calculationContext1 = getContext(calculationContext, getClientId("/health/handicap/", map));
      {
         clientId = getClientId("/health/handicap/expenses", map);
         list.add(createBinding(HealthFields.HANDICAP_EXPENSES, calculationContext1, clientId));
      }

      // The list always has exactly two elements.
      return list;
   }
}
