/*
 * Copies Kursliste data onto positions and turns a valor's distributions into revenue or tax
 * entries. updateFromKursliste looks the valor up, fills the position and then picks
 * getRevenueEntries or getTaxEntries by position type. Both entry builders filter the
 * distributions through AusschuettungFilter and parse their date strings with parseDate. When
 * TaxSettings asks for it, they also shift the dates into the tax year with adjustToYear.
 */
package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.List;
import java.util.logging.Logger;

public abstract class KurslisteValorUtil {

    private static final Logger logger = Logger.getLogger( KurslisteValorUtil.class.getName() );
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat( "dd.MM.yyyy" );

    /**
     * Updates the given position with the data of the Kursliste.
     * 
     * @param kursliste
     *            the Kursliste
     * @param position
     *            the position
     * 
     * @return false if the position was skipped and true otherwise
     */
    public static boolean updateFromKursliste( final ICHKursliste3 kursliste, final ExtendedPosition position ) {
        // Manual positions and positions without a valor number are left untouched and reported as
        // skipped.
        if ( position.isManual() || position.getValorNumber() == null ) {
            return false;
        }
        final String valornr = Integer.toString( position.getValorNumber() );

        final List<ValorEntry3> foundValors = kursliste.getOneValor( valornr );
        // Zero or several matches mark the position as not found and clear its timestamp, yet the
        // position still counts as processed.
        if ( foundValors == null || foundValors.size() != 1 ) {
            position.setNotFound( true );
            position.setKurslisteTimestamp( (Date) null );
            return true; // continue nonetheless
        }

        final ValorEntry3 valor = foundValors.get( 0 );

        // Tax-value-only positions receive just the tax value and, below, the timestamp.
        if ( position.isTaxValueOnly() ) {
            position.setTaxValue( valor.getSteuerwert() );
        } else {
            position.setCountry( valor.getCountry() );
            // The repayment date is taken over only when the position already has one; otherwise
            // it is cleared to null.
            position.setRepaymentDate( position.hasRepaymentDate() ? valor.getRueckzahlungsdatum() : null );
            position.setTaxValue( valor.getSteuerwert() );
            // A nominal value of 0 is stored as null, meaning no nominal value.
            position.setNominalValue( valor.getNominalwert() != 0 ? valor.getNominalwert() : null );
            // Existing entries are replaced rather than merged, so repeated updates do not
            // duplicate them.
            position.getEntries().clear();
            position
                    .getEntries()
                    .addAll(
                            position.isRevenuePosition() ? getRevenueEntries( kursliste, valor.getValornummer() )
                                                        : getTaxEntries( kursliste, valor.getValornummer() ) );

            final List<TitelEntry> titelListe = kursliste.getTitelList( valornr, new HashSet<String>(),
                            TitelGruppenFilter.Alle );

            // The title is set only for exactly one match; otherwise the previous title stays.
            if ( titelListe != null && titelListe.size() == 1 ) {
                final TitelEntry titel = titelListe.get( 0 );
                position.setTitle( titel.getBezeichnung(), titel.getOrt() );
            }
        }
        position.setKurslisteTimestamp( kursliste.getKLTimeStamp() );

        return true;
    }

    public static List<RevenueEntry> getRevenueEntries( final ICHKursliste3 kursliste, final int valorNr ) {
        final List<RevenueEntry> result = new ArrayList<RevenueEntry>();

        // AusschuettungFilter decides which distributions of the valor are used; each kept one
        // becomes one entry, in the same order.
        final List<AusschuettungEntry> ausschtungList = AusschuettungFilter.filterEntries( valorNr,
                        kursliste.getAusschuettung( valorNr ) );
        for ( int j = 0; j < ausschtungList.size(); j++ ) {
            final AusschuettungEntry ausschtg = ausschtungList.get( j );
            Date zahlBisDate = parseDate( ausschtg.getZahlbar_bis() );
            Date exDate = parseDate( ausschtg.getEX_Datum() );
            //
            // Korrektur Ex-Datum
            //
            if ( exDate != null && zahlBisDate != null ) {
                // Liegt das Ex-Datum nach dem Zahlungsdatum, wird es
                // als Ex-Datum des Vorjahres interpretiert.
                if ( exDate.after( zahlBisDate ) ) {
                    // Example: an ex-date of 20.12 and a payable-until date of 10.01, both parsed
                    // in the same year, give an ex-date of 20.12 in the year before.
                    final GregorianCalendar ex = new GregorianCalendar();
                    ex.setTime( exDate );
                    ex.add( Calendar.YEAR, -1 );
                    exDate = ex.getTime();
                }
            }
            // Daten ins Steuerjahr verschieben
            if ( TaxSettings.getInstance().isAdjustDates() ) {
                // Dates are shifted only when the year of the Kursliste timestamp is not after the
                // tax year. For example, tax year T with a Kursliste for tax year T−1 moves each
                // date forward by one year.
                if ( FormFields.getYear( kursliste.getKLTimeStamp() ) <= TaxSettings.getInstance().getTaxYear() ) {
                    if ( zahlBisDate != null ) {
                        zahlBisDate = adjustToYear( kursliste, zahlBisDate );
                    }
                    
                    if ( exDate != null ) {
                        exDate = adjustToYear( kursliste, exDate );
                    }
                }
            }

            final RevenueEntry e = new RevenueEntry();
            e.setExDate( exDate );
            e.setPaymentDate( zahlBisDate );
            e.setGratis( ausschtg.isGratis() );
            // KEP distributions fill the KEP amount and all others fill the regular amount; the
            // abbreviation is compared without changing its case.
            if ( StringUtils.isEqual( ausschtg.getAbkuerzung(), ValueType3.KEP.getCode() ) ) {
                e.setKepAmount( ausschtg.getBetrag_CHF() );
            } else {
                e.setAmount( ausschtg.getBetrag_CHF() );
            }
            // The amounts taken here are the CHF values, hence the fixed exchange rate of 1.
            e.setExchangeRate( 1. );
            e.setWithholdingTax( ausschtg.isWithHoldingTax() );

            result.add( e );
        }

        return result;
    }

    public static List<TaxEntry> getTaxEntries( final ICHKursliste3 kursliste, final int valorNr ) {
        final List<TaxEntry> result = new ArrayList<TaxEntry>();

        // Uses the same filtering as getRevenueEntries, but only the payment date is carried over;
        // there is no ex-date handling.
        final List<AusschuettungEntry> ausschtungList = AusschuettungFilter.filterEntries( valorNr,
                        kursliste.getAusschuettung( valorNr ) );
        for ( int j = 0; j < ausschtungList.size(); j++ ) {
            final AusschuettungEntry ausschtg = ausschtungList.get( j );
            Date zahlBisDate = parseDate( ausschtg.getZahlbar_bis() );
            // Zahlungsdatum ins Steuerjahr verschieben
            if ( TaxSettings.getInstance().isAdjustDates() ) {
                if ( FormFields.getYear( kursliste.getKLTimeStamp() ) <= TaxSettings.getInstance().getTaxYear() ) {
                    if ( zahlBisDate != null ) {
                        zahlBisDate = adjustToYear( kursliste, zahlBisDate );
                    }
                }
            }

            final TaxEntry e = new TaxEntry();
            // A CHF amount of 0 marks the entry as having no amount, while the 0 is still stored
            // as its amount.
            e.setHasAmount( ausschtg.getBetrag_CHF() != 0 );
            e.setPaymentDate( zahlBisDate );
            e.setAmount( ausschtg.getBetrag_CHF() );
            e.setExchangeRate( 1. );
            e.setWithholdingTax( ausschtg.isWithHoldingTax() );
            result.add( e );
        }

        return result;
    }

    /**
     * Returns null for empty input or when both attempts fail. A value without a year gets the tax
     * year appended, so "15.06" and "15.06." both parse as 15.06 of tax year T.
     */
    private static Date parseDate( final String value ) {
        Date result = null;

        if ( StringUtils.isNotEmpty( value ) ) {
            try {
                result = dateFormat.parse( value );
            } catch ( final ParseException e ) {
                // try again with year suffix
                try {
                    result = dateFormat.parse( value
                                    + ( value.endsWith( "." ) ? "" : "." )
                                    + Integer.toString( TaxSettings.getInstance().getTaxYear() ) );
                } catch ( final ParseException e1 ) {
                    // can be ignored
                }
            }
        }

        return result;
    }

    private static Date adjustToYear( final ICHKursliste3 kursliste, final Date date ) {
        final Calendar c = new GregorianCalendar();
        c.setTime( date );
        // Moves the date by the configured tax year minus the Kursliste's tax year.
        // GregorianCalendar turns 29.02 into 28.02 when the target year has no leap day.
        c.add( Calendar.YEAR, TaxSettings.getInstance().getTaxYear() - kursliste.getTaxYear() );
        
        return c.getTime();
    }
}
