/*
 * Names the parts a tax calculation can produce. The calculation classes pick parts by comparing
 * these constants by identity, and a municipal part treats GemeindeVermoegenssteuer,
 * SchulgemeindeVermoegenssteuer and the three Fortune ids as wealth-based and any other id as
 * income-based.
 */
package com.beltavia.tax.components.interfaces;

/**
 * Ids of the parts of a tax calculation.
 */
public enum Cpid {
	BeteiligungReduktionSteuerbarerVermoegen,
	BeteiligungReduktionSteuerbaresEinkommen,
	EinkommenssteuerAbzug,
	EinkommenssteuerBund,
	Feuerwehr,
	FortuneCentimeAdditionelAideaDomicile,
	FortuneCentimesAdditionelsCantonaux,
	FortuneImpotSupplementaire,
	GemeindeEinkommenssteuer,
	GemeindeEinkommenssteuerErleichterung,
	GemeindeVermoegenssteuer,
	KinderabzugEinkommenssteuerBund,
	KirchensteuerGemeinde,
	Liegenschaftssteuer,
	MinimalStaatsEinkommenssteuer,
	Personalsteuer,
	RevenuCentimeAdditionelAideaDomicile,
	RevenuCentimesAdditionelsCantonaux,
	SchulgemeindeEinkommenssteuer,
	SchulgemeindeVermoegenssteuer,
	Spielgewinnsteuer,
	StaatsEinkommenssteuer,
	StaatsEinkommenssteuerAufLotterieGewinn,
	StaatsEinkommenssteuerErlechterung,
	StaatsEinkommenssteuerKinderAbzug,
	StaatsEinkommenssteueraufQualifizierteBeteiligung,
	StaatsVermoegenssteuer,
	StaatsVermoegenssteueraufQualifizierteBeteiligung,
	Staatssteuer,
	TotalSteuerAbzug,
	VermoegenssteuerAbzug
}
