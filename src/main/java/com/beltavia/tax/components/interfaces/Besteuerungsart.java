package com.beltavia.tax.components.interfaces;

/**
 * Taxation status of a company.
 */
public enum Besteuerungsart {
	OrdentlicheGesellschaft, Holdinggesellschaft
}
