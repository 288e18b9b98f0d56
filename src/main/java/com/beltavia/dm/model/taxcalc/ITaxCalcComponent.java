package com.beltavia.dm.model.taxcalc;

import com.beltavia.dm.model.IDocumentListener;
import com.beltavia.dm.model.taxcalc.mapping.ITccFaktoren;

/**
 * The tax calculator component loaded by the main module; it reports to the host through its
 * processor.
 */
public interface ITaxCalcComponent {

	public IDocumentListener getComponentProcessor();

	/** The names the component knows the declaration's factors under. */
	public ITccFaktoren getFaktorenMapping();
}
