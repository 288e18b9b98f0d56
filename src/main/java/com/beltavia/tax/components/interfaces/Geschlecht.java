/*
 * Sex of a taxpayer, as kept by Steuerpflichtige.
 */
package com.beltavia.tax.components.interfaces;

public enum Geschlecht {
	masculin,
	feminine
}
