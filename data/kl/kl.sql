-- The securities price list (Kursliste) of the tax year 2016 in its plainest form: the tables and
-- columns that KurslisteCacheEntry reads, with a few entries. kl.mv.db beside this file is built
-- from it (see README).
create table Gesellschaft(Gesellschafts_Id int primary key, Bezeichnung varchar, KurBez varchar, Sub_Fonds varchar,
    Ort varchar);
create table Kategorie(Kategorie_Id int primary key, Kategorie varchar);
create table Valor(Valornummer int primary key, Gesellschafts_Id int, Waehrungscode varchar, Nominalwert double,
    Zins double, Rueckzahlungsdatum date, Steuerwert double, SteuerwertBL double, Emissionsjahr int, Isocode varchar,
    Kategorie_Id int, ISIN varchar, Land varchar, InstrumentType varchar, Datum_Kotiert_Ab date, QuotationType int,
    Emissionspreis double, Rueckzahlungspreis double);
create table Ausschuettung(Ausschuettungs_Id int, Gesellschafts_Id int, Valornummer int, EX_Datum varchar,
    Zahlbar_bis varchar, Coupon varchar, Bruttobetrag_CHF double, Steuerbetrag double, Abkuerzung varchar,
    Zinssatz21 double, ZinsDat21 varchar, withHoldingTax boolean, paymentAscertained boolean, taxEvent boolean,
    capitalGain boolean, gratis boolean);
create table Bemerkung(Gesellschafts_Id int, Valornummer int, Bemerkung varchar);
create table Waehrung(Waehrungscode varchar primary key, Kurs double, Pro int, Land varchar, Name varchar,
    YearEndPrice double);
create table Param(ParaNr int primary key, LMutDat timestamp);

insert into Kategorie values (1, 'Aktien'), (2, 'Obligationen'), (3, 'Anlagefonds');
insert into Gesellschaft values
    (1, 'Muster Holding AG', 'MUSTER', null, 'Neuchâtel'),
    (2, 'Exemple Obligations SA', 'EXOBL', null, 'Lausanne'),
    (3, 'Beispiel Europa AG', 'BEIEUR', null, 'Frankfurt'),
    (4, 'Ville de Neuchâtel', 'VNE', null, 'Neuchâtel');
-- Tax values: shares per unit in CHF, bonds in percent of the nominal value; a bond's interest is per bond of
-- its nominal value (Nominalwert).
insert into Valor values
    (1234567, 1, 'CHF', 10, 0, null, 55.5, 55.5, 2001, 'CHF', 1, 'CH0012345678', 'CH', 'SHARE', null, 1, 0, 0),
    (2345678, 2, 'CHF', 1000, 2.5, date '2020-06-30', 101.2, 101.2, 2010, 'CHF', 2, 'CH0023456789', 'CH', 'BOND',
        null, 2, 100, 100),
    (3456789, 3, 'EUR', 1, 0, null, 43.8, 43.8, 1998, 'EUR', 1, 'DE0034567890', 'DE', 'SHARE', null, 1, 0, 0),
    (4567890, 4, 'CHF', 5000, 1.25, date '2023-11-15', 98.75, 98.75, 2013, 'CHF', 2, 'CH0045678901', 'CH', 'BOND',
        null, 2, 100, 100);
insert into Ausschuettung values
    (1, 1, 1234567, '10.05.2016', '12.05.2016', '5', 2.5, 0.875, 'KG', 0, null, true, true, false, false, false),
    (2, 2, 2345678, '28.06.2016', '30.06.2016', '6', 25, 8.75, 'KG', 0, null, true, true, false, false, false),
    (3, 3, 3456789, '20.04.2016', '22.04.2016', '18', 1.31, 0, 'KG', 0, null, false, true, false, false, false),
    (4, 4, 4567890, '11.11.2016', '15.11.2016', '3', 62.5, 21.875, 'KG', 0, null, true, true, false, false, false);
insert into Bemerkung values (1, 1234567, 'Dividende ordinaire');
insert into Waehrung values ('EUR', 1.09, 1, 'EU', 'Euro', 1.072), ('USD', 1.02, 1, 'US', 'US-Dollar', 1.016);
-- The date of the last change: a list for 2016 is not out of date.
insert into Param values (1, timestamp '2017-01-15 00:00:00');
