package com.beltavia.tax.components.impl;

import java.util.ArrayList;

/**
 * The real estate of the taxpayer.
 */
public class LiegenschafftListe extends ArrayList<Liegenschafft> {
	private static final long serialVersionUID = 1L;
}
