/*
 * Binds the single global comment field to /comments/global, within a context taken from the
 * /comments/ branch of the caller's context. Each call returns a new list holding that one
 * binding.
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

public class CommentsMapper extends FormDataMapper
{
   public CommentsMapper(DocumentPart parent, BindingOwner bindingOwner, BindingFactory bindingfactory)
   {
      super(parent, bindingOwner, bindingfactory);
   }

   @Override
   public List<Binding> createBindings(CalculationContext calculationContext, Map<String, String> map)
   {
      List<Binding> list = new ArrayList<Binding>();
      String clientId;
      CalculationContext calculationContext1;
      
      // The context path ends in a slash, while the field path below does not.
      calculationContext1 = getContext(calculationContext, getClientId("/comments/", map));
      {
         clientId = getClientId("/comments/global", map);
         // The list's only element.
         list.add(createBinding(CommentFields.GLOBAL_COMMENT, calculationContext1, clientId));
      }

      return list;
   }
}
