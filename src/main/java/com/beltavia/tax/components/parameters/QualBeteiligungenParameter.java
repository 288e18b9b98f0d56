package com.beltavia.tax.components.parameters;

import com.beltavia.tax.components.interfaces.Gp;
import com.beltavia.tax.components.interfaces.IQualBeteiligung;

import java.util.Arrays;
import java.util.List;

/**
 * The qualified participations, in the order their privileges are applied.
 */
public class QualBeteiligungenParameter extends Parameter<List<IQualBeteiligung>> {
	public QualBeteiligungenParameter(Gp key, IQualBeteiligung... value) {
		super(key, Arrays.asList(value));
	}
}
