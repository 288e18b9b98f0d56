/*
 * Coordinates price-list handlers for a declaration document. Modules register one
 * KurslisteHandler per ImportSource, and the recalculator sends row lookups, row loads,
 * print-table creation and full recalculations to the handler whose mode matches a table's mode.
 * Handlers are initialized lazily, once, by the first call to recalculate, getRowPosition,
 * getTable or a setRowPosition overload. A recalculation loads a Kursliste. It either passes that
 * list to every handler or, in security-only mode, first repairs imported rows that carry their
 * security number in the description and then flags each securities table for recalculation.
 * dispose releases the handlers and the shared KurslisteHolder.
 */
package unnamed;

import com.beltavia.app.tool.WaitCursorManager;
import com.beltavia.tm.model.CH.ICHKursliste3;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Multi moduli handler. Stellt fest, welche Module interessiert sind für Berechnungen.
 * Macht das Rechnen.
 */
public class ValorRecalculator {
    static final Logger                       logger      = Logger.getLogger(ValorRecalculator.class.getName());
    private Document2                         document;
    private ValorHandler                      valorHandler;
    /**
     * Handlers keyed by their mode, at most one per mode; being a TreeMap, every loop over
     * values() visits them in key order.
     */
    private Map<ImportSource, KurslisteHandler> handlers;
    /**
     * Set on the first initializeHandlers call and never cleared, so a handler registered after
     * that point is not initialized by this class.
     */
    private boolean                           initialized = false;
    /**
     * Chooses the securities-table path instead of the per-handler path in recalculate and
     * getTable.
     */
    private boolean                           securityOnly = false;
    /**
     * Created on demand by getHolder and dropped by dispose, so a getHolder call after dispose
     * builds a fresh holder.
     */
    private KurslisteHolder                   holder;
    
    public ValorRecalculator(Document2 document, ValorHandler valorHandler) {
        this.document = document;
        this.valorHandler = valorHandler;
        handlers = new TreeMap<ImportSource, KurslisteHandler>();
    }
    
    /**
     * The recalculator of the declaration, made with the price-list processing of the program on
     * first use; the declaration's modules register their securities with it.
     */
    public static ValorRecalculator of(Document2 document) {
        // The instance is cached as a document extension, so every module of the same document
        // registers with the same recalculator.
        ValorRecalculator result = document.getExtension(ValorRecalculator.class);
        if (result == null) {
            result = new ValorRecalculator(document, new ValorProcessor());
            document.addExtension(ValorRecalculator.class, result);
        }
        return result;
    }

    // ------------------------------------------------------------------------------------------------------------------------------------
    // Implementation of should (only) be called by the relevant modules
    // ------------------------------------------------------------------------------------------------------------------------------------
    public KurslisteHandler register(ImportSource mode, DocumentPart module) {
        // Registering a mode a second time is allowed only for the module that owns it. The old
        // handler is released and replaced; a different module gets an IllegalStateException and
        // the existing handler stays in place.
        if (handlers.containsKey(mode)) {
            KurslisteHandler other = handlers.get(mode);
            if (other != null) {
                if (!other.getModule().equals(module)) {
                    throw new IllegalStateException("handler for kursliste mode '" + mode + "' is already defined by different module: " + other.getModule());
                }
                other.release();
            }
        }
        KurslisteHandler result = new KurslisteHandler();
        result.setOwner(this);
        result.setMode(mode);
        result.setModule(module);
        handlers.put(result.getMode(), result);
        return result;
    }

    /**
     * Any exception is logged rather than rethrown. The wait cursor is always hidden and a loaded
     * list is always disposed in the finally block. When no list can be loaded, nothing is
     * recalculated and the document is not marked dirty.
     */
    public void recalculate() {
        initializeHandlers();
        ICHKursliste3 kursliste = null;
        try {
            WaitCursorManager.showWaitCursor(document.getContext().getParentFrame());
            kursliste = loadKursliste(false);
            if (kursliste != null) {
                if (isSecurityOnly()) {
                    recalculateSecurities(kursliste);
                } else {
                    for (KurslisteHandler handler : handlers.values()) {
                        handler.recalculate(kursliste, getValorHandler());
                    }
                }
                document.setDirty(true);
            }
        } catch (Exception ex) {
            logger.log(Level.WARNING, "failed to recalculate valoren", ex);
        } finally {
            WaitCursorManager.hideWaitCursor(document.getContext().getParentFrame());
            if (kursliste != null) {
                kursliste.dispose();
            }
        }
    }
    
    /**
     * Path of the securities table container, used both by recalculateSecurities and by the
     * security-only branch of getTable.
     */
    private static String TABLE_CONTAINER_PATH = "/securities/securities";
    /**
     * Runs the import correction, then visits each securities table and sets three flags in that
     * table's context, skipping tables whose first details row is marked custom. All changes are
     * collected in the container context and applied to the document at the end.
     */
    private void recalculateSecurities(ICHKursliste3 kursliste) throws ElementAccessException {
        ReportTable container = (ReportTable) document.getContext().getDomainModel().findEntityByPath(TABLE_CONTAINER_PATH);
        if (container == null) {
            logger.log(Level.WARNING, "unexpected", new Exception("can't find needed entities for security recalculation."));
            return;
        }
        ConstrainedEntity detailsIsEmpty = (ConstrainedEntity) container.findEntity("details/isEmpty");
        ConstrainedEntity detailsCustom = (ConstrainedEntity) container.findEntity("details/custom");
        ConstrainedEntity clearOverrideRecalc = (ConstrainedEntity) container.getChild("clearOverrideRecalc");
        ConstrainedEntity overwriteValorLookup = (ConstrainedEntity) container.getChild("refreshKurslisteLookup");
        ConstrainedEntity prepareForRecalc = (ConstrainedEntity) container.getChild("prepareForRecalc");
        
        // If any of the five child entities is missing, nothing is corrected or flagged.
        if (container == null || detailsIsEmpty == null || detailsCustom == null || 
                clearOverrideRecalc == null || overwriteValorLookup == null || prepareForRecalc == null) {
            logger.log(Level.WARNING, "unexpected", new Exception("can't find needed entities for security recalculation."));
            return;
        }
  
        CalculationContext containerContext = document.getCalculationContext();
        
        // Correction of VB imported data
        try {
            // A failure here is only logged, so the per-table flagging below still runs even when
            // the correction throws.
            correctTables(kursliste, container.getParent(), detailsIsEmpty, containerContext);
            
            containerContext.flush();
        } catch (Exception ex) {
            logger.log(Level.WARNING, "correction of vb imported data failed", ex);
        }
        
        for (Item table : container.getElementScopes(containerContext)) {
            CalculationContext tableContext = containerContext.forItem(table);
            // Only the first details row (element index 0) of each table is consulted for the
            // custom flag.
            CalculationContext rowContext = tableContext.forItem(detailsIsEmpty.getParent().getElementScope(tableContext, 0));
            if (Boolean.TRUE.equals(detailsCustom.getValue(rowContext))) {
                continue;
            }
            // The three flags are written with ChangeSource.USER. Each table is flushed on its own
            // before the next table is visited.
            prepareForRecalc.updateValue(tableContext, Boolean.TRUE, ChangeSource.USER);
            overwriteValorLookup.updateValue(tableContext, Boolean.TRUE, ChangeSource.USER);
            clearOverrideRecalc.updateValue(tableContext, Boolean.TRUE, ChangeSource.USER);
            
            tableContext.flush();
        }
        document.applyModelScope(containerContext.getModelScope(), null);
    }
    
    /**
     * Does work only while vbImportCorrectionFlag starts with the "needed" prefix; the rest of the
     * flag names the tables to repair. In each listed table, a row whose description starts with a
     * security number known to the Kursliste, and which has no other values filled, is merged into
     * the preceding row: the number moves there and the row is removed.
     */
    protected void correctTables(
            ICHKursliste3 kursliste, 
            FunctionDefinition container, 
            ConstrainedEntity detailsRowIsEmpty,
            CalculationContext containerContext) throws ElementAccessException {
        ConstrainedEntity vbImportCorrectionFlag = (ConstrainedEntity) container.getChild("vbImportCorrectionFlag");
        CalculationContext flagContext = containerContext;
        String flagValue = (String) vbImportCorrectionFlag.getValue(flagContext);
        
        String correctionNeededFlag = "correctionForTablesWithoutSecurityNumberNeededType1";
        if(flagValue != null && flagValue.startsWith(correctionNeededFlag)) {
            try {
                // For example, "correctionForTablesWithoutSecurityNumberNeededType1:a,b" loses its
                // prefix and colons and splits into the table names "a" and "b". A flag holding
                // only the prefix yields one empty name.
                String[] tableNames = flagValue.replace(correctionNeededFlag, "").replace(":", "").split(",");
                for (String tableName : tableNames) {
                    // The identifier pattern must match at the start of the description, e.g.
                    // "V-Nr: 1234 Bond". The number pattern then takes the first run of at most
                    // eight digits from that match, here "1234".
                    Pattern IDENTIFYER_PATTERN = Pattern.compile("^V-Nr:\\s*\\d{1,8}\\s?");
                    Pattern NUMBER_CORE_PATTERN = Pattern.compile("\\d{1,8}");
                    ReportTable table = (ReportTable) container.getChild(tableName);
                    if (table != null) {
                        ConstrainedEntity detailedDescription = (ConstrainedEntity) table.getChild("detailedDescription");
                        ConstrainedEntity faceValueQuantity = (ConstrainedEntity) table.getChild("faceValueQuantity");
                        ConstrainedEntity securitiesNumber = (ConstrainedEntity) table.getChild("securitiesNumber");
                        ConstrainedEntity taxValueEndOfYear = (ConstrainedEntity) table.getChild("taxValueEndOfYear");
                        ConstrainedEntity grossRevenueTotal = (ConstrainedEntity) table.getChild("grossRevenueTotal");
                        
                        if (detailedDescription != null) {
                            String foundVLocalNumber = null;
                            Item itemWithFoundNumber = null;
                            // Rows are walked from last to first, so a row that is remembered has
                            // a higher index than any row still to visit. The row just before it,
                            // at index i-1, is the candidate that receives its number.
                            for (int i = table.getElementScopes(flagContext).size() - 1; i >= 0; i--) {
                                CalculationContext tableContext = flagContext.forItem(table.getElementScope(flagContext, i));
                                
                                // A number found in the row after this one is handled here. It is
                                // written only when this row's details row is empty. The
                                // remembered row is removed only if that update reports success.
                                // The state is cleared either way, so each number gets exactly one
                                // candidate row.
                                if (foundVLocalNumber != null) {
                                    CalculationContext rowContext = tableContext.forItem(detailsRowIsEmpty.getParent().getElementScope(tableContext, 0));
                                    if (Boolean.TRUE.equals(detailsRowIsEmpty.getValue(rowContext))) {
                                        if(securitiesNumber.updateValue(tableContext, foundVLocalNumber, ChangeSource.USER)) { 
                                            table.removeElementScope(flagContext, itemWithFoundNumber, ChangeSource.USER);
                                        }
                                    }
                                    foundVLocalNumber = null;
                                    itemWithFoundNumber = null;
                                } else {
                                    String currentDetailedDescription = (String) detailedDescription.getValue(tableContext);
                                    if(currentDetailedDescription != null) {
                                        Matcher matcher = IDENTIFYER_PATTERN.matcher(currentDetailedDescription);
                                        if(matcher.find()){
                                            Matcher matcherTemp = NUMBER_CORE_PATTERN.matcher(matcher.group());
                                            if(matcherTemp.find()){
                                                String number = matcherTemp.group();
                                                List kurslistePositions = kursliste.getOneValor(number);
                                                // The Kursliste must return exactly one position for
                                                // the number; no match or several matches leave the
                                                // row untouched.
                                                if (kurslistePositions != null && kurslistePositions.size() == 1) {
                                                    boolean otherVluesProvided = false;
                                                    // we continue only if no other values (i.e. securities number) are provided
                                                    for (ConstrainedEntity node : new ConstrainedEntity[] { faceValueQuantity, securitiesNumber, taxValueEndOfYear, grossRevenueTotal}) {
                                                        // Only relevant value entities that are present
                                                        // count. The detailedDescription check never applies
                                                        // because that entity is not in this array.
                                                        if(node != null && node.isValueEntity() && node.isRelevant()) {
                                                            if(node != detailedDescription && !node.isEmpty(tableContext)) {
                                                                otherVluesProvided = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                    if(!otherVluesProvided) {
                                                        foundVLocalNumber = number;
                                                        // Remembers the scope id rather than the index, so
                                                        // the removal above targets that exact row.
                                                        itemWithFoundNumber = tableContext.getScopeId();
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } finally {
                // In the finally block the flag switches to the "done" value even when the
                // correction throws. Later calls therefore no longer see the needed prefix and
                // skip the correction.
                vbImportCorrectionFlag.updateValue(flagContext, "correctionForTablesWithoutSecurityNumberDone", ChangeSource.MODEL);
            }
        }
    }
    
    public ICHKursliste3 loadKursliste(boolean forceLocalFileOverriddenInDebug) {
        return KurslisteFactory.getKursliste(document.getContext(), forceLocalFileOverriddenInDebug);
    }
    
    public RowSource createRowSource(ElementSettings table, int currentRow) {
        return new RowSourceImpl(this, table, currentRow);
    }
    
    public Position2 getRowPosition(ElementSettings table) {
        return getRowPosition(table, table.getCurrentRow());
    }
    
    /**
     * Returns null instead of throwing when the row index is outside 0..rowCount-1, when no
     * handler matches the table's mode, or when the handler fails; the cause is logged.
     */
    public Position2 getRowPosition(ElementSettings table, int tableRowIndex) {
        initializeHandlers();
        Position2 result = null;
        try {
            if (tableRowIndex < 0 || tableRowIndex >= table.getRowCount()) {
                throw new Exception(String.format("invalid row index %d, table: %s ", tableRowIndex, table));
            }
            
            KurslisteHandler handler = findHandler(ImportSource.forMode(table.getTableMode()));
            if (handler == null) { 
                throw new Exception("no kursliste handling defined for table '" + table + "', table mode: '" + table.getTableMode() + "'");
            } else {
              result = handler.getRowPosition(tableRowIndex);  
            }
        } catch (Throwable e) {
            logger.log(Level.WARNING, "failed to get row bestand. table: " + table + ". "+ e);
        }
       return result;
    }
    
    /**
     * Returns null for a non-printable table, for a missing handler or on any error. In
     * security-only mode it also returns null when the securities container cannot be found at
     * TABLE_CONTAINER_PATH.
     */
    public ElementSettings getTable(ElementSettings table, PrintOptions options) {
        initializeHandlers();
        ElementSettings result = null;
        try {
            KurslisteHandler handler = findHandler(ImportSource.forMode(table.getTableMode()));
            if (handler == null) { 
                throw new Exception("no kursliste handling defined for table '" + table + "', table mode: '" + table.getTableMode() + "'");
            } else {
                if (!options.isPrintable()) {
                  return null;
                }
                if (!isSecurityOnly()) {
                    result = handler.createTable(table);  
                } else {
                    ReportTable reoirtTable = (ReportTable) document.getContext().getDomainModel().findEntityByPath(TABLE_CONTAINER_PATH);
                    if(reoirtTable != null) {
                        result = handler.createTable(table, document.getCalculationContext(), reoirtTable);
                    }
                }
                
            }
        } catch (Throwable e) {
            logger.log(Level.WARNING, "failed to get table for printing. table: " + table + ". "+ e);
        }
       return result;
    }
    
    /**
     * Uses the table's current row and rejects a negative index. The document is marked dirty
     * right away, even though the row itself is loaded later by the queued task of the
     * three-argument overload.
     */
    public void setRowPosition(ElementSettings table, Position2 position) {
        initializeHandlers();
        try {
            int currentRow = table.getCurrentRow();
            if (currentRow < 0) {
                throw new Exception("current row index < 0, table: " + table);
            }
            setRowPosition(position, ImportSource.forMode(table.getTableMode()), currentRow);
            document.setDirty(true);
        } catch (Throwable e) {
            logger.log(Level.WARNING, "failed to set row bestand. table: " + table + ". "+ e);
        }
    }

    /**
     * The mode is derived from the position's security. Only security types get a mode, DA_1 if a
     * handler exists for it and otherwise DA_2. Any other position, or a missing handler, ends in
     * a logged KurslisteModeException.
     */
    public void setRowPosition(Position2 position, Integer row) {
        initializeHandlers();
        try {
            if(position.getSecurity() == null){
                throw new Exception("Wertschrift is null. Impossible to determine KurslisteMode.");
            }
            
            ImportSource mode = null;
            
            // securities use the DA_1 handler if one is registered, otherwise the DA_2 handler
            if (position.getSecurity().isSecurityType()) {
                KurslisteHandler theHandler = findHandler(ImportSource.DA_1);
                if (theHandler != null){
                    mode = ImportSource.DA_1;
                } else {
                    theHandler = findHandler(ImportSource.DA_2);
                    if (theHandler != null){
                        mode = ImportSource.DA_2;
                    }
                }
            }
            if (mode == null) {
                throw new KurslisteModeException("Unable to find the matching kurslistemode (or not implemented).");
            } else {
              setRowPosition(position, mode, row);
            }
        } catch (Throwable e) {
            logger.log(Level.WARNING, "failed to set row bestand. " + e);
        }
    }

    /**
     * Does not load the row immediately. It queues a task on the context's event collector, and
     * loadRow runs when that collector executes it; a failure inside the task is logged with the
     * mode.
     */
    public void setRowPosition(final Position2 position, final ImportSource mode, final Integer row) {
        initializeHandlers();
        try {
            final KurslisteHandler theHandler = findHandler(mode);
            if (theHandler == null){
                logger.log(Level.WARNING, "Unexpected.", new Exception("No kursliste handling defined for KurslisteMode: '" + mode + "'"));
            } else {
                document.getContext().getEventCollector().add(new Runnable() {
                    
                    @Override
                    public void run() {
                        try {
                            theHandler.loadRow(row, position, false);
                        } catch (Exception e) {
                            logger.log(Level.WARNING, "failed to set row bestand. kurslistemode: " + mode + ". ", e);
                        }                        
                    }
                });
            }
        } catch (Throwable e) {
            logger.log(Level.WARNING, "Failed to find kursliste handling. Kurslistemode: " + mode + ". "+ e);
        }
    }
   
    /**
     * Compares each handler's mode with == while walking the map values, and returns the first
     * match or null.
     */
    private KurslisteHandler findHandler(ImportSource key) {
        KurslisteHandler result = null;
        for (KurslisteHandler handler : handlers.values()) {
            if (key == handler.getMode()) {
                result = handler;
                break;
            }
        }
        return result;
    }
    
    /**
     * Guarded by the flag so each registered handler's initialize runs only on the first call, no
     * matter how many public entry points call this.
     */
    private void initializeHandlers() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (KurslisteHandler handler : handlers.values()) {
            handler.initialize();
        }
    }
    
    public ValorHandler getValorHandler() {
        return valorHandler;
    }

    /**
     * After this call no handler is registered until modules register again. The initialized flag
     * keeps its value.
     */
    public void dispose() {
        if (holder != null) {
            holder.dispose();
            holder = null;
        }
        for (KurslisteHandler handler : handlers.values()) {
            handler.release();
        }
        handlers.clear();
    }

    /**
     * True as soon as any registered handler accepts the table; false when no handlers are
     * registered.
     */
    public boolean handles(ElementSettings table) {
        for (KurslisteHandler handler : handlers.values()) {
            if (handler.handles(table)) {
                return true;
            }
        }
        return false;
    }
    
    public void setSecurityOnly(boolean securityOnly) {
        this.securityOnly = securityOnly;
    }
    
    public boolean isSecurityOnly() {
        return securityOnly;
    }

    /**
     * Lazily creates one holder per recalculator, bound to the document's context, and returns the
     * same instance until dispose clears it.
     */
    public KurslisteHolder getHolder() {
        if (holder == null) {
            holder = new KurslisteHolder(document.getContext());
        }
        return holder;
    }
    
}
