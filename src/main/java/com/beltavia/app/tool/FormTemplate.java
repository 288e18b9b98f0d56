/*
 * Holds one form-template entry of the forms library: its id, an optional idAlias, and the form
 * child elements that addReferencedForms merges into the referencing element.
 */
package com.beltavia.app.tool;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Element;

/** A form template of the forms library with its version specific forms.*/
class FormTemplate
{
	final FormListBuilder owner;
	private String formTemplateId;
	private String idAlias;
	/**
	 * After clearForms this list is empty, so iterateForms yields nothing.
	 */
	private List forms;

	public FormTemplate (FormListBuilder owner, Element template)
	{
		super();
		this.owner = owner;
		formTemplateId = XmlUtils.getChildText(template, "id");
      	idAlias = XmlUtils.getChildText(template, "idAlias");
		forms = XmlUtils.getChildrenByName (template, "form");
	}

	public void clearForms()
	{
		forms.clear();
	}

	public String getId()
	{
		return formTemplateId;
	}

	public String getIdAlias() {
        return idAlias;
    }

	public Iterator iterateForms()
	{
		return forms.iterator();
	}
}
