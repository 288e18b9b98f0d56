/*
 * Builds the list of report entries for an array of bookmarks. buildEntries skips bookmarks that
 * are hidden, deleted or disabled and loads each remaining one's form data for printing. For each
 * page of the form's printer settings it asks a PageFinder for secondary matches and, when the
 * application setting allows, for primary matches. Each match becomes a ReportEntry titled with
 * the element's title, described by the printer id plus a label, and opened through the main
 * module's listing status.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

public class ReportEntryBuilder {
    
    private static final Logger logger = Logger.getLogger(ReportEntryBuilder.class.getName());
    
    final Document2 context;
    
    final Bookmark[] items;
    
    final PrintDataCache printOptions;

    ReportEntryBuilder(Document2 context_, Bookmark[] bookmarks_, PrintDataCache printOptions_) {
        super();
        context = context_;
        items = bookmarks_;
        printOptions = printOptions_;
    }
    
    public List<ReportEntry> buildEntries() {
        List<ReportEntry> result = new ArrayList<ReportEntry>();
        com.beltavia.app.tool.MainActions main = getMainModule2();
        // Entries keep bookmark order, and within a bookmark page order, with secondary entries
        // before primary ones on each page.
        for (int i = 0; i < items.length; i++) {
            Bookmark current = items[i]; 
            if (current.isHidden())
                continue;
            if (current.isDeleted())
                continue;
            if (current.isDisabled())
                continue;
            FormDocument model = main.getDocumentDataForPrint(current.getFormKey(), current.getName(), current.getVersion());
            PrintTask tmpPrintItem = new PrintTask(model, current);
            // A task that reports itself as selected contributes no entries.
            if (tmpPrintItem.isSelected())
                continue;
            int listingNumber = current != null ? current.getListingNumber() : -1;
            for (int j = 0; j < tmpPrintItem.getPrinterSettings().getPageCount(); j++) {
                PageLocation page = tmpPrintItem.getPrinterSettings().getPage(j);
                String printerId = tmpPrintItem.getPrinter().getId();
                result.addAll(collectSecondaryEntries(current, page, printerId, listingNumber));
                // Primary matches are added only when the application setting is on, while
                // secondary ones are added on each page.
                if (AppSettings.getInstance().isIncludePrimaryEntries()) {
                    result.addAll(collectPrimaryEntries(current, page, printerId, listingNumber));
                }
            }
        }
        return result;
    }
    
    private com.beltavia.app.tool.MainActions getMainModule2() {
        return getContext2().getContext().getMainModule();
    }
    
    private List<ReportEntry> collectPrimaryEntries(Bookmark current, PageLocation page, String printerId, int listingNumber) {
        List<ReportEntry> targets = new ArrayList<ReportEntry>();
        // A new PageFinder is made on each call, which is once per page.
        PageFinder pF = new PageFinder(getContext2(), printOptions);
        List<PageMatch> matches = pF.findPrimaryMatches(page, listingNumber); 
        for (Iterator<PageMatch> iter = matches.iterator(); iter.hasNext();) {
            PageMatch match = iter.next();
            EntryOpener formatter = getContext2().getContext().getMainModule().getListingStatus();
            String subtitle = match.getElement().getTitle();
            ExpirableEntry target = formatter.openEntry(current.getId(), subtitle);
            // Elements marked as printouts give PRINTOUT entries, and all others give LISTING.
            EntryKind kind = match.getElement().isPrintout() ?  EntryKind.PRINTOUT : EntryKind.LISTING;
            ReportEntry entry = new ReportEntry(
                current,
                subtitle,
                buildEntryLabel(printerId, match.getElement(), match.getSettings()),
                kind,
                target);
            targets.add(entry);
        }
        return targets;
    }
    
    /**
     * Works like collectPrimaryEntries, except that it asks the finder for secondary matches.
     */
    private List<ReportEntry> collectSecondaryEntries(Bookmark item, PageLocation location, String printer, int listingNumber) {
        List<ReportEntry> targets = new ArrayList<ReportEntry>();
        PageFinder finder = new PageFinder(getContext2(), printOptions);
        List<PageMatch> matches = finder.findSecondaryMatches(location, listingNumber);
        for (Iterator<PageMatch> iter = matches.iterator(); iter.hasNext();) {
            PageMatch match = iter.next();
            EntryOpener formatter = getContext2().getContext().getMainModule().getListingStatus();
            String subtitle = match.getElement().getTitle();
            ExpirableEntry target = formatter.openEntry(item.getId(), subtitle);
            EntryKind kind = match.getElement().isPrintout() ? EntryKind.PRINTOUT : EntryKind.LISTING;
            ReportEntry ee = new ReportEntry(
                item,
                (subtitle),
                buildEntryLabel(printer, match.getElement(), match.getSettings()),
                kind,
                target);
            targets.add(ee);
        }
        return targets;
    }

    private Document2 getContext2() {
        return context;
    }

    /**
     * Starts from the element's own label; when the settings carry a reference, the reference is
     * resolved first and EntryLabelBuilder rebuilds the label. The result is the printer id,
     * followed by " - " and the label only when the label is non-empty. Example: id F1 with the
     * label Annex gives "F1 - Annex", and with an empty label just "F1".
     */
    private String buildEntryLabel(String printerId, PageElement entry, ElementSettings ts) {
        String label = entry.getLabel();
        if (ts.getReference() != null) {
            ts.getReference().resolve();
            label = EntryLabelBuilder.buildLabel(entry, ts, null);
        }
        
        StringBuilder result = new StringBuilder();
        result.append(printerId);
        if (StringUtils.isNotEmpty(label)) {
            result.append(" - ");
            result.append(label);
        }
        return result.toString();
    }

}
