/*
 * A church tax part that carries, besides base, rate and amount, the church municipality, the
 * confession id, the kind of base, what the part belongs to and a tag. Unlike the municipal part,
 * the base kind is passed in rather than derived from the Cpid.
 */
package com.beltavia.tax.components.impl;

import com.beltavia.tax.components.interfaces.Cpid;
import com.beltavia.tax.components.interfaces.IKirchensteuerKalkulationTeil;
import com.beltavia.tax.components.interfaces.SteuerbasisNatur;
import com.beltavia.tax.components.interfaces.TeilZugehoerigkeit;

public class KirchensteuerKalkulationTeil extends SteuerKalkulationTeil implements IKirchensteuerKalkulationTeil {
	private final int kirchenGemeindeId;
	private final int konfessionId;
	private final SteuerbasisNatur basisNatur;
	private final TeilZugehoerigkeit zugehoerigkeit;
	/**
	 * The only mutable field: it stays null until setTag is called after construction.
	 */
	private Object tag;

	public KirchensteuerKalkulationTeil(Cpid id, int kirchenGemeindeId, int konfessionId, SteuerbasisNatur basisNatur,
			TeilZugehoerigkeit zugehoerigkeit, double basisBetrag, double satz, double steuerBetrag) {
		// The split quota stays at the base class's constant 1.0.
		super(id, basisBetrag, satz, steuerBetrag);
		this.kirchenGemeindeId = kirchenGemeindeId;
		this.konfessionId = konfessionId;
		this.basisNatur = basisNatur;
		this.zugehoerigkeit = zugehoerigkeit;
	}

	@Override
	public int getKirchenGemeindeId() {
		return kirchenGemeindeId;
	}

	@Override
	public int getKonfessionId() {
		return konfessionId;
	}

	@Override
	public SteuerbasisNatur getBasisNatur() {
		return basisNatur;
	}

	@Override
	public TeilZugehoerigkeit getZugehoerigkeit() {
		return zugehoerigkeit;
	}

	@Override
	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}
}
