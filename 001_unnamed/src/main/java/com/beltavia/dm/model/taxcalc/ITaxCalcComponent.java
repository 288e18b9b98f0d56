package com.beltavia.dm.model.taxcalc;

import com.beltavia.dm.model.IDocumentListener;

/**
 * The tax calculator component loaded by the main module; it reports to the host through its
 * processor.
 */
public interface ITaxCalcComponent {

	public IDocumentListener getComponentProcessor();
}
