package com.beltavia.tax.components.interfaces;

/**
 * Whether a qualified participation is held privately or as business assets.
 */
public enum BeteiligungsTyp {
	Beteiligung_im_Privatvermoegen,
	Beteiligung_im_Geschaeftsvermoegen
}
