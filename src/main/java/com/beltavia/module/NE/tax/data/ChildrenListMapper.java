/*
 * Builds the bindings for the list of all children. A context is taken from the /children/ branch
 * of the caller's context. One table binding is created over the /children/children collection,
 * and a list binding is added when a list component exists for ChildListFields.CHILDREN.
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

public class ChildrenListMapper extends FormDataMapper
{
   public ChildrenListMapper(DocumentPart parent, BindingOwner bindingOwner, BindingFactory bindingfactory)
   {
      super(parent, bindingOwner, bindingfactory);
   }

   @Override
   public List<Binding> createBindings(CalculationContext calculationContext, Map<String, String> map)
   {
      // A new list per call, holding at most two bindings.
      List<Binding> list = new ArrayList<Binding>();
      String clientId;
      CalculationContext calculationContext1;
      
      calculationContext1 = getContext(calculationContext, getClientId("/children/", map));
      {

         clientId = getClientId("/children/children", map);
         // The seven column names line up by index with the seven ChildListFields specs. For
         // example, column 3 "educationLocation" is converted by EDUCATION_LOCATION, so both
         // arrays must change together.
         list.add(createTableBinding(ChildListFields.CHILDREN, calculationContext1, clientId, new String[]{"hasNameAndBirthDate", "firstName", "birthDate", "educationLocation",
                    "estimatedEducationEnd", "labelNoDeduction", "hasDeduction"},
                    new ConverterSpec[]{ChildListFields.HAS_NAME_AND_BIRTH_DATE, ChildListFields.FIRST_NAME, ChildListFields.BIRTH_DATE, ChildListFields.EDUCATION_LOCATION, ChildListFields.ESTIMATED_EDUCATION_END, ChildListFields.LABEL_NO_DEDUCTION, ChildListFields.HAS_DEDUCTION})
             );
         // Without a list component only the table binding is returned. With one, the list binding
         // reuses the same /children/children client id.
         if(hasListComponent(ChildListFields.CHILDREN))
         {
            list.add(createListBinding(((ListComponent)getComponent()), calculationContext1, getClientId("/children/children", map), this));
         }
      }

      return list;
   }
}
