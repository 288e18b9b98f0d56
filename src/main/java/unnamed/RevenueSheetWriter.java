/*
 * Fills the revenue sheet of a report for one security. write clears the dirty flag and writes the
 * title through the base report. It then fills the details/revenue table from the filtered
 * distributions and tells the listener whether the title reported revenue. Each table row receives
 * its dates, coupon, flags, amount columns and remark, and isKep and isGross decide which amount
 * columns are filled.
 */
package unnamed;

import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.ValorEntry3;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class RevenueSheetWriter extends BaseRevenueReport {

    private static final Logger logger = Logger.getLogger( RevenueSheetWriter.class.getName() );
    /**
     * Set as soon as any written row is a bonus share; it is only ever set to true, so it stays
     * true across later write calls.
     */
    private boolean hasGratis;

    public RevenueSheetWriter( ValueResolver dataProvider, boolean recapitalization ) {
        super( dataProvider, recapitalization );
    }

    public void write( TitelEntry titelEntry, ValorEntry3 valorEntry, List<AusschuettungEntry> revenueList ) {
        setDirty( false );
        CalculationContext calculationContext = getRootContext();
        boolean hasRevenue = writeTitle( titelEntry, valorEntry );
        if ( null != revenueList ) {
            // A null list leaves the table as it was, but the listener is still notified.
            writeDetails( calculationContext, AusschuettungFilter.filterEntries( valorEntry.getValornummer(), revenueList ) );
        }
        if ( null != getListener() ) {
            getListener().onWritten( hasRevenue );
        }
    }

    private void writeDetails( final CalculationContext calculationContext, final List<AusschuettungEntry> revenueList ) {
        ReportTable table = (ReportTable) lookup("details/revenue");
        CalculationContext tableContext = createContext( calculationContext, table );
        // The row count is set before the loop, so each index below has a row scope.
        setRowCount( table, tableContext, revenueList.size() );

        for ( int i = 0; i < revenueList.size(); i++ ) {
            CalculationContext context = tableContext.forItem( table.getElementScope( tableContext, i ) );
            AusschuettungEntry ausschuettungEntry = revenueList.get( i );
            Date paymentDate = parseDate( ausschuettungEntry.getZahlbar_bis() );
            ConstrainedEntity exDateField = (ConstrainedEntity) table.findEntity( "exDate" );
            Date exDate = parseDate( ausschuettungEntry.getEX_Datum() );
            // an ex-date after the payment date belongs to the previous year
            if ( paymentDate != null && exDate != null && exDate.after( paymentDate ) ) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime( exDate );
                calendar.add( Calendar.YEAR, -1 );
                exDate = calendar.getTime();
            }
            setValue( context, exDateField, exDate );
            setValue( context, (ConstrainedEntity) table.findEntity( "payDate" ), paymentDate );
            setValue( context, (ConstrainedEntity) table.findEntity( "coupon" ), ausschuettungEntry.getCoupon() );
            setValue( context, (ConstrainedEntity) table.findEntity( "withholdingTax" ), ausschuettungEntry.isWithHoldingTax() );
            setValue( context, (ConstrainedEntity) table.findEntity( "bonusShare" ), ausschuettungEntry.isGratis() );
            if ( ausschuettungEntry.isGratis() ) {
                hasGratis = true;
            }
            boolean gross = isGross( ausschuettungEntry );
            // There are three cases. A regular distribution fills the foreign-currency and CHF
            // revenue columns. A KEP or KG distribution puts its CHF amount into kepCHF. A gross
            // (G) distribution clears all three columns and shows its amount in the remark
            // instead.
            if ( !isKep( ausschuettungEntry ) && !gross ) {
                setValue( context, (ConstrainedEntity) table.findEntity( "regularReverue" ),
                                ausschuettungEntry.getBetrag_FrW() );
                setValue( context, (ConstrainedEntity) table.findEntity( "kepCHF" ), null );
                setValue( context, (ConstrainedEntity) table.findEntity( "regularRevenueCHF" ),
                                ausschuettungEntry.getBetrag_CHF() );
            } else {
                setValue( context, (ConstrainedEntity) table.findEntity( "regularReverue" ), null );
                setValue( context, (ConstrainedEntity) table.findEntity( "kepCHF" ), gross ? null : ausschuettungEntry
                                .getBetrag_CHF() );
                setValue( context, (ConstrainedEntity) table.findEntity( "regularRevenueCHF" ), null );
            }
            ConstrainedEntity remarkEntity = (ConstrainedEntity) table.findEntity( "bemerkung" );
            String bemerkung = ausschuettungEntry.getBemerkung();
            // A remark from the Kursliste takes precedence; only gross entries without a remark
            // get the generated text with the CHF amount.
            if ( StringUtils.isEmpty( bemerkung ) && gross ) {
                bemerkung = Messages2.format( "withholdingTaxFreeCapitalGain.amountCHF",
                                Double.valueOf( ausschuettungEntry.getBetrag_CHF() ) );
            }
            setValue( context, remarkEntity, bemerkung );
        }
    }

    public static boolean isKep( final AusschuettungEntry entry ) {
        if ( null != entry.getAbkuerzung() ) {
            // The abbreviation is upper-cased before comparing, so a lower-case abbreviation also
            // matches; a null abbreviation never matches.
            final String code = entry.getAbkuerzung().toUpperCase();
            if ( StringUtils.isEqual( code, ValueType3.KEP.getCode()) )
                return true;
            else if ( StringUtils.isEqual( code, ValueType3.KG.getCode() ) )
                return true;
        }
        return false;
    }

    public static boolean isGross( final AusschuettungEntry entry ) {
        // Unlike isKep, the abbreviation is compared as given, without upper-casing.
        final String code = entry.getAbkuerzung();

        if ( StringUtils.isEqual(code, ValueType3.G.getCode()) ) {
            return true;
        } else {
            return false;
        }
    }

    public boolean hasGratis() {
        return hasGratis;
    }
}
