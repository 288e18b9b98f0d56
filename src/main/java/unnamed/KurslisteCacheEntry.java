/*
 * Serves read-only lookups against a local H2 copy of the Kursliste: search titles, list
 * securities (Valoren), fetch distributions and currencies. All queries go through one connection
 * that is opened lazily and shared until closeConnection or dispose. Each query method builds SQL
 * as a string, runs it, maps rows to model entries, logs any failure and returns whatever it
 * collected. Currencies are loaded once into a map that also serves as the lock for currency
 * access. load must run before isReady reports true; it checks the list's last update year against
 * the application year.
 */
package unnamed;

import com.beltavia.app.tool.Dialogs;
import com.beltavia.tm.model.CH.AusschuettungEntry;
import com.beltavia.tm.model.CH.ICHKursliste3;
import com.beltavia.tm.model.CH.KLUtil;
import com.beltavia.tm.model.CH.TitelEntry;
import com.beltavia.tm.model.CH.TitelGruppenFilter;
import com.beltavia.tm.model.CH.ValorEntry3;
import com.beltavia.tm.model.CH.Waehrung;

import java.awt.Frame;
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * H2 database based implementation of the Kursliste data service.
 */
public final class KurslisteCacheEntry implements ICHKursliste3 {
    private static final Logger log = Logger.getLogger(KurslisteCacheEntry.class.getName());

    /**
     * Driver and account used by getConnection to open the embedded database.
     */
    private final String driverClass = "org.h2.Driver";
    private final String dbUser = "KLDBAdmin";
    private final String dbPassword = "<DB_PASSWORD>";
    /**
     * Only Canton.BL changes behaviour: it makes security queries read SteuerwertBL instead of
     * Steuerwert.
     */
    private Canton canton;
    /**
     * Returned by getTaxYear; needNewVersion lowers it by one when it falls back to an older list.
     */
    private int taxYear;
    private File dataFile = null;
    private String dataPath = null;
    /**
     * Shared by all queries; null until first use and again after closeConnection, so the next
     * query reopens it.
     */
    private Connection connection = null;
    /**
     * Keyed by ISO 4217 code. An empty map means the currencies are not loaded yet. The map is
     * also the monitor that guards loading and reading them.
     */
    private Map<String, Waehrung> currencies;
    /**
     * Overwritten by every getWaehrungSortedList call with a freshly sorted list.
     */
    private List<Waehrung> currencyList;
    /**
     * Limits the fallback to the previous tax year in needNewVersion to one attempt per instance.
     */
    private boolean retried;
    /**
     * Set only by load; nothing shown here clears it.
     */
    private boolean ready;

    /**
     * Constructor.
     *
     * @param canton Canton
     * @param taxYear taxYear
     */
    public KurslisteCacheEntry(Canton canton, int taxYear) {
        this.canton = canton;
        this.taxYear = taxYear;
        this.retried = false;
        this.currencies = new HashMap<String, Waehrung>();
        this.currencyList = null;
    }

    /**
     * Returns a connection to the H2 database installed at the customer
     * location.
     *
     * @return java.sql.Connection
     */
    private Connection getConnection() throws Exception {
        // Opens the connection once and caches it. Later calls return the same object until
        // closeConnection sets it back to null.
        if (connection == null) {
            // Instanziierung des Datenbanktreibers
            DriverManager db = null;
            // Loads the H2 driver class so DriverManager can resolve the jdbc:h2 URL.
            Class.forName(driverClass);
            // Erstellen einer Verbindung zum Datenbank Server
            String dbPath = AppContext.getInstance().getDataDirectory().getAbsolutePath();
            // The alternative path, when enabled, fully replaces the data directory as the
            // database root.
            if (AppContext.getInstance().useAlternativeDataPath()) {
                dbPath = AppContext.getInstance().getAlternativeDataPath();
            }
            // The database is the file kl/kl under the chosen root. It is opened without a file
            // lock and with read-only data access, so the methods here only ever query.
            connection = DriverManager.getConnection("jdbc:h2:file:"
                    + dbPath + "/kl/kl;FILE_LOCK=NO;ACCESS_MODE_DATA=r",
                    dbUser, dbPassword);
        }

        return connection;
    }

    /**
     * Close connection.
     *
     * @see #getConnection()
     */
    public void closeConnection() {
        if (connection != null) {
            // Errors while closing are swallowed. The field is cleared afterwards so a later query
            // opens a fresh connection.
            FileUtils.closeQuietly(connection);
            connection = null;
        }
    }

    /**
     * Reports that the database is out of date, either as a log warning or
     * as a message dialog.
     *
     * @param parent Owner frame
     */
    public void showOutOfDateMessage(Frame parent) {
        // When the list is known to be missing, only a warning is logged and no dialog appears.
        if (AppContext.getInstance().isKurslisteMissing()) {
            log.warning("Die aktuelle Kursliste konnte nicht gefunden werden.");
        } else {
            Dialogs.showMessage(getOutOfDateMessage());
        }
    }

    /**
     * Ready-to-use flag.
     *
     * @return Returns true if the database is ready for use.
     */
    public boolean isReady() {
        return ready;
    }

    public boolean needsLoading() {
        return !ready;
    }

    /**
     * Opens the database, reports an out-of-date list to the user and marks it ready.
     *
     * @param parent Owner frame
     */
    public void load(Frame parent) {
        // The check can lower taxYear as a side effect. ready becomes true even when the list is
        // out of date or could not be opened.
        if (needNewVersion()) {
            showOutOfDateMessage(parent);
        }
        ready = true;
    }

    @Override
    public int getTaxYear() {
        return taxYear;
    }

    /**
     * Returns a list of given security titel entries.
     *
     * @param title Titel to search for
     * @param instrumentTypes Instrument types
     * @param requiredLand Exchange countries
     *
     * @return List of {@link TitelEntry}
     */
    @Override
    public List<TitelEntry> getTitelList(String title,
            List<String> instrumentTypes,
            TitelGruppenFilter requiredLand) {
        HashSet<String> instrumentSet = null;
        // A null list stays null, which later means no instrument filter. Duplicates collapse into
        // the set.
        if (instrumentTypes != null) {
            instrumentSet = new HashSet<String>(instrumentTypes);
        }

        return getTitelList(title, instrumentSet, requiredLand);
    }

    @Override
    public List<TitelEntry> getTitelList(String title,
            String[] instrumentTypes,
            TitelGruppenFilter requiredLand) {
        HashSet<String> instrumentSet = null;
        // A null or empty array gives a null set and null elements are dropped. For example, {"A",
        // null, "A"} becomes {"A"}.
        if ((instrumentTypes != null) && (instrumentTypes.length > 0)) {
            instrumentSet = new HashSet<String>(instrumentTypes.length);
            for (String type : instrumentTypes) {
                if (type != null) {
                    instrumentSet.add(type);
                }
            }
        }

        return getTitelList(title, instrumentSet, requiredLand);
    }

    @Override
    public List<TitelEntry> getTitelList(String title,
            Set<String> instrumentTypes,
            TitelGruppenFilter requiredLand) {
        // An empty or null title skips the database and returns this empty list.
        List<TitelEntry> resultList = new ArrayList<TitelEntry>();

        if (StringUtils.isNotEmpty(title)) {
            StringBuffer buf = new StringBuffer();

            // Input that looks like a valor number or ISIN is matched exactly against Valor. Any
            // other text is treated as a name fragment.
            if (KLUtil.isValorOrIsinNumber(title)) { // Search by IDs
                buf.append("select distinct ");
                buf.append("Gesellschaft.Gesellschafts_Id, ");
                buf.append("Gesellschaft.Bezeichnung, ");
                buf.append("Gesellschaft.KurBez, ");
                buf.append("Gesellschaft.Sub_Fonds, ");
                buf.append("Gesellschaft.Ort ");
                buf.append("from Gesellschaft ");
                // Companies are selected through a subquery on Valor. Every filter below, up to
                // the closing parenthesis, therefore applies to the matching securities and not to
                // the company row.
                buf.append("where Gesellschaft.Gesellschafts_Id in ");
                buf.append("(select Valor.Gesellschafts_Id ");
                buf.append("from Valor ");
                buf.append("where ");
                if (KLUtil.isValorNumber(title)) { // ID is a valor
                    String[] criteria = KLUtil.getValorCriteria(title);
                    if (criteria.length > 0) {
                        // The first criterion from getValorCriteria is inserted as a bare number,
                        // without quotes.
                        buf.append("Valor.Valornummer = " + criteria[0]);
                    }
                } else { // ID is an ISIN
                    // The ISIN is compared in upper case, so "ch..." and "CH..." find the same
                    // row.
                    buf.append("Valor.ISIN = '"
                            + KLUtil.escapeSqlStringParameter(title).
                            toUpperCase() + "'");
                }
                // The IN clause is added only when at least one type is non-null, which avoids
                // writing an empty "IN ()".
                if (countNonNull(instrumentTypes) > 0) {
                    buf.append(" and Valor.InstrumentType IN (");
                    String sep = "";
                    for (String instrumentType : instrumentTypes) {
                        if (instrumentType != null) {
                            buf.append(sep);
                            sep = ", ";
                            buf.append(quoteSql(instrumentType));
                        }
                    }
                    buf.append(") ");
                }
                // requiredLand must not be null, because switching on a null enum throws
                // NullPointerException. Any other filter value adds no country condition.
                switch (requiredLand) {
                    case NurUS:
                        buf.append(" and Valor.Land = 'US' ");
                        break;
                    case NurCH:
                        buf.append(" and Valor.Land = 'CH' ");
                        break;
                    case NurAuslaendisische:
                        buf.append(" and Valor.Land <> 'CH' ");
                        break;
                    default:
                        break;
                }
                // Closes the Valor subquery.
                buf.append(") ");
                buf.append("order by ");
                buf.append("Gesellschaft.Bezeichnung, ");
                buf.append("Gesellschaft.Sub_Fonds, ");
                buf.append("Gesellschaft.Ort");

            } else { // Search by titel
                buf.append("select distinct ");
                buf.append("Gesellschaft.Gesellschafts_Id, ");
                buf.append("Gesellschaft.Bezeichnung, ");
                buf.append("Gesellschaft.KurBez, ");
                buf.append("Gesellschaft.Sub_Fonds, ");
                buf.append("Gesellschaft.Ort ");
                buf.append("from Gesellschaft ");
                // The join yields one row per security, so "distinct" is needed to return each
                // company only once.
                buf.append("inner join Valor on ");
                buf.append("Gesellschaft.Gesellschafts_Id = ");
                buf.append("Valor.gesellschafts_id ");
                // The match is a case-insensitive substring search on either the name or the
                // sub-fund, so "bond" matches "Global Bonds". The caller's text is escaped before
                // it is embedded.
                buf.append("where (lower(Gesellschaft.Bezeichnung) like '%");
                buf.append(KLUtil.escapeSqlStringParameter(
                        title.toLowerCase()));
                buf.append("%' or lower(Gesellschaft.Sub_Fonds) like '%");
                buf.append(KLUtil.escapeSqlStringParameter(
                        title.toLowerCase()));
                buf.append("%') ");
                if (countNonNull(instrumentTypes) > 0) {
                    // The type filter is a separate subquery. A company qualifies if any of its
                    // securities has one of the types, even a security other than the one that
                    // matched by country.
                    buf.append("and Gesellschaft.Gesellschafts_Id in (select distinct Valor.gesellschafts_id from Valor where ");
                    buf.append("Valor.InstrumentType IN (");
                    String sep = "";
                    for (String instrumentType : instrumentTypes) {
                        if (instrumentType != null) {
                            buf.append(sep);
                            sep = ", ";
                            buf.append(quoteSql(instrumentType));
                        }
                    }
                    buf.append(") ");
                    buf.append(") ");
                }
                // This country filter applies to the joined Valor row, so at least one security of
                // the company must satisfy it.
                switch (requiredLand) {
                    case NurUS:
                        buf.append(" and Valor.Land = 'US' ");
                        break;
                    case NurCH:
                        buf.append(" and Valor.Land = 'CH' ");
                        break;
                    case NurAuslaendisische:
                        buf.append(" and Valor.Land <> 'CH' ");
                        break;
                    default:
                        break;
                }
                buf.append("order by ");
                buf.append("Gesellschaft.Bezeichnung, ");
                buf.append("Gesellschaft.Sub_Fonds, ");
                buf.append("Gesellschaft.Ort");
            }

            String sql = buf.toString();
            Statement stmt = null;
            try {
                // Rows read before an error stay in resultList. A failure part-way through
                // therefore returns a partial list, not an empty one.
                stmt = getConnection().createStatement();
                ResultSet results = stmt.executeQuery(sql);
                while (results.next()) {
                    resultList.add(new TitelEntry(results.getInt(1),
                            results.getString(2),
                            results.getString(3),
                            results.getString(4),
                            results.getString(5)));
                }
            } catch (Exception ex) {
                log.log(Level.WARNING, "Kursliste.getTitelList", ex);
            } finally {
                // Closing the statement also closes its ResultSet under JDBC rules.
                closeStatement(stmt);
            }
        }

        return resultList;
    }

    /**
     * Returns a list of security entries for the given security titel.
     *
     * @param titelEntryId Id
     * @param instrumentTypes Instrument types
     * @param requiredLand Exchange countries
     * @return List of {@link ValorEntry3}
     */
    @Override
    public List<ValorEntry3> getValoren(int titelEntryId,
            List<String> instrumentTypes, TitelGruppenFilter requiredLand) {
        HashSet<String> instrumentSet = null;
        // Same conversion as the list-based getTitelList: a null list means no type filter.
        if (instrumentTypes != null) {
            instrumentSet = new HashSet<String>(instrumentTypes);
        }
        return getValoren(titelEntryId, instrumentSet, requiredLand);
    }

    @Override
    public List<ValorEntry3> getValoren(int titelEntryId,
            String[] instrumentTypes, TitelGruppenFilter requiredLand) {
        HashSet<String> instrumentSet = null;
        // An empty array or one holding only nulls results in no type filter.
        if ((instrumentTypes != null) && (instrumentTypes.length > 0)) {
            instrumentSet = new HashSet<String>(instrumentTypes.length);
            for (String type : instrumentTypes) {
                if (type != null) {
                    instrumentSet.add(type);
                }
            }
        }
        return getValoren(titelEntryId, instrumentSet, requiredLand);
    }

    @Override
    public List<ValorEntry3> getValoren(int gesellschaftsId,
            Set<String> instrumentTypes, TitelGruppenFilter requiredLand) {
        // The gesellschaftsId is the Gesellschafts_Id returned in a TitelEntry from getTitelList.
        LinkedList<ValorEntry3> resultList
                = new LinkedList<ValorEntry3>();

        StringBuffer buf = new StringBuffer();
        buf.append("select ");
        buf.append("Valor.Valornummer, Valor.Waehrungscode, ");
        buf.append("Valor.Nominalwert, Valor.Zins, ");
        buf.append("Valor.Rueckzahlungsdatum, ");
        // Steuerwerte
        if (canton == Canton.BL) {
            buf.append("Valor.SteuerwertBL, ");
        } else {
            buf.append("Valor.Steuerwert, ");
        }
        buf.append("Valor.Emissionsjahr, ");
        buf.append("Valor.Isocode, ");
        buf.append("Kategorie.Kategorie, ");
        buf.append("Valor.ISIN, ");
        buf.append("Valor.Land, ");
        buf.append("Valor.InstrumentType, ");
        buf.append("Valor.Datum_Kotiert_Ab, ");
        buf.append("Valor.QuotationType, ");
        buf.append("Valor.Emissionspreis, ");
        buf.append("Valor.Rueckzahlungspreis ");
        buf.append("from Valor ");
        buf.append("inner join Kategorie on ");
        buf.append("Valor.Kategorie_Id = ");
        buf.append("Kategorie.Kategorie_Id ");
        buf.append("where ");
        buf.append("Valor.Gesellschafts_Id = ");
        buf.append(gesellschaftsId);
        // The type and country filters are the same as in getTitelList, but here they apply
        // directly to each security row.
        if (countNonNull(instrumentTypes) > 0) {
            buf.append(" and Valor.InstrumentType in (");
            String sep = "";
            for (String instrumentType : instrumentTypes) {
                if (instrumentType != null) {
                    buf.append(sep);
                    sep = ", ";
                    buf.append(quoteSql(instrumentType));
                }
            }
            buf.append(") ");
        }
        switch (requiredLand) {
            case NurUS:
                buf.append(" and Valor.Land = 'US' ");
                break;
            case NurCH:
                buf.append(" and Valor.Land = 'CH' ");
                break;
            case NurAuslaendisische:
                buf.append(" and Valor.Land <> 'CH' ");
                break;
            default:
                break;
        }
        buf.append(" order by Valor.Valornummer");

        String sql = buf.toString();

        Statement stmt = null;
        try {
            stmt = getConnection().createStatement();
            ResultSet results = stmt.executeQuery(sql);
            while (results.next()) {
                // Columns map by position to the constructor: 1-6 fill the first six arguments and
                // a literal 0 is passed seventh. Columns 7 to 16 then follow in order, so adding a
                // selected column shifts every later index.
                resultList.add(new ValorEntry3(results.getInt(1),
                        results.getString(2), results.getDouble(3),
                        results.getDouble(4), results.getDate(5),
                        results.getDouble(6),
                        0, results.getInt(7),
                        results.getString(8),
                        results.getString(9),
                        results.getString(10),
                        results.getString(11),
                        results.getString(12), results.getDate(13),
                        results.getInt(14),
                        results.getDouble(15),
                        results.getDouble(16)));
            }
        } catch (Exception ex) {
            log.log(Level.WARNING, "Kursliste.getValoren", ex);
        } finally {
            closeStatement(stmt);
        }

        return resultList;
    }

    /**
     * Returns the security entry for the given valor.
     *
     * @param valorNumber Valor number or ISIN
     * @return List of {@link ValorEntry3}
     */
    @Override
    public List<ValorEntry3> getOneValor(String valorNumber) {
        LinkedList<ValorEntry3> resultList
                = new LinkedList<ValorEntry3>();

        // Input that is neither a valor number nor an ISIN returns an empty list without any
        // query.
        if (KLUtil.isValorOrIsinNumber(valorNumber)) {
            StringBuffer buf = new StringBuffer();

            buf.append("select ");
            buf.append("Valor.Valornummer, Valor.Waehrungscode, ");
            buf.append("Valor.Nominalwert, Valor.Zins, ");
            buf.append("Valor.Rueckzahlungsdatum, ");
            // Steuerwerte
            if (canton == Canton.BL) {
                buf.append("Valor.SteuerwertBL, ");
            } else {
                buf.append("Valor.Steuerwert, ");
            }
            buf.append("Valor.Emissionsjahr, Valor.Isocode, ");
            buf.append("Kategorie.Kategorie, ");
            buf.append("Valor.ISIN, ");
            buf.append("Valor.Land, ");
            buf.append("Valor.InstrumentType, ");
            buf.append("Valor.Datum_Kotiert_Ab, ");
            buf.append("Valor.QuotationType, ");
            buf.append("Valor.Emissionspreis, ");
            buf.append("Valor.Rueckzahlungspreis ");
            buf.append("from Valor ");
            buf.append("inner join Kategorie on ");
            buf.append("Valor.Kategorie_Id = ");
            buf.append("Kategorie.Kategorie_Id ");
            buf.append("where ");

            // Uses the same identification rules as getTitelList. Several rows can match, so a
            // list is returned.
            if (KLUtil.isValorNumber(valorNumber)) { // Search by valor number
                String[] criteria = KLUtil.getValorCriteria(valorNumber);
                if (criteria.length > 0) {
                    buf.append("Valor.Valornummer = " + criteria[0]);
                }
            } else { // Search by ISIN
                buf.append("Valor.ISIN = '"
                        + KLUtil.escapeSqlStringParameter(valorNumber.
                        toUpperCase())
                        + "'");
            }
            buf.append(";");

            String sql = buf.toString();

            Statement stmt = null;
            try {
                stmt = getConnection().createStatement();
                ResultSet results = stmt.executeQuery(sql);
                while (results.next()) {
                    // Uses the same column-to-argument mapping as getValoren; the two select lists
                    // must stay identical.
                    resultList.add(new ValorEntry3(results.getInt(1),
                            results.getString(2), results.getDouble(3),
                            results.getDouble(4), results.getDate(5),
                            results.getDouble(6),
                            0, results.getInt(7),
                            results.getString(8),
                            results.getString(9),
                            results.getString(10),
                            results.getString(11),
                            results.getString(12), results.getDate(13),
                            results.getInt(14),
                            results.getDouble(15),
                            results.getDouble(16)));
                }
            } catch (Exception ex) {
                log.log(Level.WARNING, "Kursliste.getOneValor", ex);
            } finally {
                closeStatement(stmt);
            }
        }

        return resultList;
    }

    /**
     * Returns a list of tax relvant data entries.
     *
     *
     * @param valorNumber Valor
     * @return List of {@link AusschuettungEntry}
     */
    @Override
    public List<AusschuettungEntry> getAusschuettung(int valorNumber) {
        List<AusschuettungEntry> resultList
                = new ArrayList<AusschuettungEntry>();

        StringBuffer buf = new StringBuffer();

        // Build SQL.
        buf.append("select ");
        buf.append("Ausschuettung.Ausschuettungs_Id, ");
        buf.append("Ausschuettung.EX_Datum, ");
        buf.append("Bemerkung.Bemerkung, ");
        buf.append("Ausschuettung.Valornummer, ");
        buf.append("Ausschuettung.Zahlbar_bis, ");
        buf.append("Ausschuettung.Coupon, ");
        buf.append("Ausschuettung.Bruttobetrag_CHF, ");
        buf.append("Ausschuettung.Steuerbetrag, ");
        buf.append("Ausschuettung.Abkuerzung, ");
        buf.append("Ausschuettung.Zinssatz21, ");
        buf.append("Ausschuettung.ZinsDat21, ");
        buf.append("Ausschuettung.withHoldingTax, ");
        buf.append("Ausschuettung.paymentAscertained, ");
        buf.append("Ausschuettung.taxEvent, ");
        buf.append("Ausschuettung.capitalGain, ");
        buf.append("Ausschuettung.gratis ");
        buf.append("from Ausschuettung ");
        // The left join keeps distributions that have no remark. A distribution with several
        // remarks, however, appears as several rows that share one Ausschuettungs_Id.
        buf.append("left join Bemerkung on ");
        buf.append("Ausschuettung.Gesellschafts_Id "
                + "= Bemerkung.Gesellschafts_Id ");
        buf.append("AND Ausschuettung.Valornummer = Bemerkung.Valornummer ");
        buf.append("where ");
        buf.append("Ausschuettung.Valornummer = ");
        buf.append(valorNumber);
        // Ordering by id puts duplicate rows for one distribution next to each other, which the
        // merge loop below depends on.
        buf.append(" order by Ausschuettung.Ausschuettungs_Id");

        String sql = buf.toString();

        // Execute.
        Statement stmt = null;
        try {
            stmt = getConnection().createStatement();
            ResultSet results = stmt.executeQuery(sql);
            AusschuettungEntry ae = null;
            // Starts at -1 so the first row always creates an entry, assuming ids are never -1.
            int oldId = -1;
            while (results.next()) {
                // The first row for an id builds the entry; later rows only add their remark. For
                // ids 5, 5, 7 this gives two entries, and entry 5 receives the second row's remark
                // through addComment.
                if (results.getInt(1) != oldId) {
                    ae = new AusschuettungEntry(results.getInt(1),
                            results.getString(2),
                            results.getString(3),
                            results.getInt(4),
                            results.getString(5),
                            results.getString(6),
                            results.getDouble(7),
                            results.getDouble(8),
                            0,
                            results.getString(9),
                            results.getDouble(10),
                            results.getString(11),
                            results.getBoolean(12),
                            results.getBoolean(13),
                            results.getBoolean(14),
                            results.getBoolean(15),
                            results.getBoolean(16));

                    resultList.add(ae);
                    oldId = ae.getid();
                } else {
                    if (ae != null) {
                        ae.addComment(results.getString(3));
                    }
                }
            }
        } catch (Exception ex) {
            log.log(Level.WARNING, "Kursliste.getAusschuettung", ex);
        } finally {
            closeStatement(stmt);
        }

        return resultList;
    }

    /**
     * Returns a message that states the passed datastore is out of date.
     *
     * @return Localized message.
     */
    public static String getOutOfDateMessage() {
        // Every "#" in the localized text is replaced by the application year plus one. For
        // example, application year N produces the text with N+1 in place of "#".
        String oldestYear = String.valueOf(AppContext.getInstance().getYear() + 1);
        return Messages2.getString("Framework",
                "Kursliste.OutOfDate.text").replaceAll("#", oldestYear);
    }

    /**
     * Dispose.
     */
    @Override
    public void dispose() {
        // Only the connection is released; the loaded currency map is kept.
        closeConnection();
    }

    /**
     * Returns the currency for the given code. The currency code is
     * specified by ISO 4217.
     *
     * @param code Currency code
     * @return Currency entry
     */
    @Override
    public Waehrung getWaehrung(String code) {
        // Loading and lookup share the map's lock, so concurrent callers trigger at most one load.
        // A failed load leaves the map empty, and the next call tries again.
        synchronized (currencies) {
            if (currencies.size() == 0) {
                loadCurrencies();
            }

            if (currencies.containsKey(code)) {
                return currencies.get(code);
            }
        }

        // An unknown code, or currencies that could not be loaded, is logged and returns null.
        log.warning("Kursliste.getWaehrung. Unable to find currecy with code: "
                + code);

        return null;
    }

    /**
     * Returns the sorted list of currencies.
     *
     * @return Sorted list of {@link Waehrung}
     */
    @Override
    public List<Waehrung> getWaehrungSortedList() {
        synchronized (currencies) {
            if (currencies.size() == 0) {
                loadCurrencies();
            }

            // The sorted list is rebuilt on every call from the current map.
            currencyList = Waehrung.getSortedArray(currencies);
            return currencyList;
        }
    }

    /**
     * Loads the content for the currency map.
     */
    private void loadCurrencies() {
        // Callers must hold the currencies lock, as getWaehrung and getWaehrungSortedList do.
        String sql = "select * from Waehrung order by Waehrungscode;";
        Statement stmt = null;
        try {
            stmt = getConnection().createStatement();
            ResultSet results = stmt.executeQuery(sql);
            while (results.next()) {
                String wkey = results.getString("Waehrungscode");
                double worth = results.getDouble("Kurs");
                int count = results.getInt("Pro");
                String country = results.getString("Land");
                String name = results.getString("Name");
                double unitYearEndPrice = results.getDouble("YearEndPrice");

                // A later row with the same code would replace an earlier one; the query orders
                // rows by code.
                currencies.put(wkey, new Waehrung(wkey, name, country, worth,
                        count, unitYearEndPrice));
            }
            results.close();
            stmt.close();

            // Lokale Währung
            Waehrung localeCurrency = Waehrung.prepareLocal();
            if (!currencies.containsKey(localeCurrency.getCode())) {
                currencies.put(localeCurrency.getCode(), localeCurrency);
            }
        } catch (Exception ex) {
            // On any failure the map is emptied, so no partial set is kept and the next access
            // reloads from scratch.
            currencies.clear();
            log.log(Level.WARNING, "Kursliste.loadWaehrungMap", ex);
        } finally {
            closeStatement(stmt);
        }
    }

    /**
     * Checks if a newer database version is needed for the requested year.
     *
     * @return Returns true if a newer database version is needed
     */
    private boolean needNewVersion() {
        Statement stmt = null;
        try {
            // A null statement means the connection or statement could not be created. That is
            // treated as needing a new version.
            stmt = createStatement2();
            // a database that cannot be opened (a missing price list) needs a new version
            if (stmt == null) {
                return true;
            }
            ResultSet rs = stmt.
                    executeQuery("select LMutDat from Param where ParaNr = 1");
            // A missing Param row counts as up to date.
            if (rs.next()) {
                java.sql.Date lastUpdate = rs.getDate(1);
                GregorianCalendar cal = new GregorianCalendar();
                cal.setTime(lastUpdate);
                int lastUpdateYear = cal.get(GregorianCalendar.YEAR);

                // Equivalent to applicationYear >= lastUpdateYear. For an update year N, an
                // application year of N or later returns true, and only N-1 or earlier returns
                // false.
                if (AppContext.getInstance().getYear() > (lastUpdateYear - 1)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } catch (SQLException ex) {
            // check if an older version exists
            if (ex.getErrorCode() == 42102 && !retried) {
                taxYear--; // retry with previous year
                retried = true;
                try {
                    if (stmt != null) {
                        stmt.close();
                    }
                } catch (SQLException ex2) {
                }
                // The statement is set to null after closing so the finally block below does not
                // close it again after the recursive call returns.
                stmt = null;

                return needNewVersion(); // check for older version
            } else {
                log.log(Level.SEVERE, "Kursliste.needNewVersion", ex);
            }
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                // no action
            }
            stmt = null;
        }

        return false;
    }

    /**
     * Returns null instead of throwing when the connection or statement cannot be created; callers
     * must check for it.
     */
    private Statement createStatement2() {
        try {
            Connection c = getConnection();
            return c.createStatement();
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Kursliste. Unable to create statement", ex);
        }
        return null;
    }

    /**
     * Returns the last update timestamp.
     *
     * @return Returns the timestamp of last update as java.util.Date. If
     * unavailable, null will be returned
     */
    @Override
    public java.util.Date getKLTimeStamp() {
        Statement stmt = null;
        ResultSet rs = null;

        try {
            // Called for its side effects: it may move taxYear back one year before the timestamp
            // is read.
            needNewVersion();
            stmt = createStatement2();
            // If createStatement2 returned null, this call throws. The catch below logs it and the
            // method returns null.
            rs = stmt.
                    executeQuery("select LMUTDAT from Param where ParaNr = 1");
            if (rs.next()) {
                return rs.getTimestamp(1);
            }
        } catch (Exception ex) {
            log.log(Level.SEVERE, "Kursliste.timestamp", ex);
        } finally {
            try {
                if (rs != null) {
                    rs.close();
                }
            } catch (SQLException ex) {
                // no action
            }
            rs = null;

            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException ex) {
                // no action
            }
            stmt = null;
        }
        return null;
    }

    /**
     * A null set counts as zero. The count decides whether an IN clause is written at all.
     */
    private int countNonNull(Set<String> values) {
        int count = 0;
        if (values != null) {
            for (String value : values) {
                if (value != null) {
                    count++;
                }
            }
        }
        return count;
    }

    private String quoteSql(String s) {
        // Single quotes are doubled so the value stays one SQL literal, e.g. O'X becomes 'O''X'.
        return "'" + s.replaceAll("'", "''") + "'";
    }

    /**
     * Closes the statement, and with it its result set, ignoring errors.
     */
    private void closeStatement(Statement stmt) {
        try {
            if (stmt != null) {
                stmt.close();
            }
        } catch (SQLException ex) {
            // no action
        }
    }

}
