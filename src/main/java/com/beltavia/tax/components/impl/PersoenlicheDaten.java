/*
 * Groups the taxpayers of a household with its children and supported persons. The two taxpayer
 * references are fixed at construction, while children and supported persons are appended one by
 * one to lists that the getters return directly, so callers see later additions.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.IKind;
import com.beltavia.tax.components.interfaces.IUnterstuetztePerson;

import java.util.ArrayList;
import java.util.List;

/**
 * The household: one or two taxpayers, their children and the persons they support.
 */
public class PersoenlicheDaten {
	private final Steuerpflichtige steuerpflichtige1;
	private final Steuerpflichtige steuerpflichtige2;
	private final List<IKind> kinder = new ArrayList<>();
	private final List<IUnterstuetztePerson> unterstuetztePersonen = new ArrayList<>();

	/**
	 * @param steuerpflichtige2 the partner, null for a single taxpayer
	 */
	public PersoenlicheDaten(Steuerpflichtige steuerpflichtige1, Steuerpflichtige steuerpflichtige2) {
		this.steuerpflichtige1 = steuerpflichtige1;
		this.steuerpflichtige2 = steuerpflichtige2;
	}

	public Steuerpflichtige getSteuerpflichtige1() {
		return steuerpflichtige1;
	}

	public Steuerpflichtige getSteuerpflichtige2() {
		return steuerpflichtige2;
	}

	/**
	 * The taxpayers present, the first one first.
	 */
	public List<Steuerpflichtige> getSteuerpflichtige() {
		// A new list on each call with 0, 1 or 2 entries; a null first taxpayer is skipped as
		// well, so the partner then stands at index 0.
		List<Steuerpflichtige> result = new ArrayList<>();
		if (steuerpflichtige1 != null) {
			result.add(steuerpflichtige1);
		}
		if (steuerpflichtige2 != null) {
			result.add(steuerpflichtige2);
		}
		return result;
	}

	public void addKind(IKind kind) {
		// Adding the same child twice puts it in the list twice.
		kinder.add(kind);
	}

	public List<IKind> getKinder() {
		return kinder;
	}

	public void addUnterstuetztePerson(IUnterstuetztePerson person) {
		unterstuetztePersonen.add(person);
	}

	public List<IUnterstuetztePerson> getUnterstuetztePersonen() {
		return unterstuetztePersonen;
	}
}
