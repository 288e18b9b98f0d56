package com.beltavia.app.tool;

import unnamed.IndexMapper;

/** Prints a page of a form on another page of its print template: source page to target page.*/
class PageNumberTranslator implements IndexMapper
{
	private final int source;
	private final int target;

	public PageNumberTranslator(Integer source, Integer target)
	{
		this.source = source;
		this.target = target;
	}

	@Override
	public int mapIndex(final int index)
	{
		return index == source ? target : index;
	}
}
