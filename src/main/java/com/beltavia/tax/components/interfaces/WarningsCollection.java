package com.beltavia.tax.components.interfaces;

import unnamed.LocalizedWarning;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * The warnings of a calculation, in the order they arose.
 */
public class WarningsCollection extends ArrayList<LocalizedWarning> {
	private static final long serialVersionUID = 1L;

	/**
	 * Appends all warnings of another collection; null adds nothing.
	 */
	public boolean add(WarningsCollection warnings) {
		return warnings != null && warnings != this && addAll(warnings);
	}

	/**
	 * The texts of the warnings, one after the other: the reason of a failed calculation.
	 */
	public String getText() {
		return stream().map(LocalizedWarning::getMessage).collect(Collectors.joining(" "));
	}
}
