package com.beltavia.app.tool;

import java.util.ArrayList;
import java.util.List;

/** The form templates of the forms library, looked up by id.*/
class FormTemplateSet
{
	final FormListBuilder owner;
	private final List<FormTemplate> templates = new ArrayList<FormTemplate>();

	public FormTemplateSet (FormListBuilder owner)
	{
		this.owner = owner;
	}

	public void add(FormTemplate template)
	{
		templates.add(template);
	}

	/** The first template with the id, or null.*/
	public FormTemplate findById(String id)
	{
		for (FormTemplate template : templates) {
			if (template.getId() != null && template.getId().equals(id)) {
				return template;
			}
		}
		return null;
	}

	/** Releases the templates and their forms.*/
	public void clear()
	{
		for (FormTemplate template : templates) {
			template.clearForms();
		}
		templates.clear();
	}
}
