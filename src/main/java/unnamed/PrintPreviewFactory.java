/*
 * Builds the objects for printing or previewing a document. Both window builders create a page
 * data cache and a report renderer from the document and options, combine them in a job context,
 * and queue a mark-printed callback for editable documents before they wrap everything in a
 * FormPrintable. Other helpers build a page generator whose session switches report printing on
 * and off, a tax handler, and an entry builder for selected bookmarks.
 */
package unnamed;

import java.awt.Window;
import java.awt.print.PrinterJob;
import java.util.Locale;
import java.util.logging.Logger;

public class PrintPreviewFactory {
	private static final Logger logger = Logger.getLogger(PrintPreviewFactory.class.getName());

	/**
	 * For the preview, the renderer gets the locale from the job spec and the FormPrintable gets
	 * the parent window.
	 */
	static FormPrintable createPreviewWindow(Document2 document, PrinterJob printerJob, PrintJobSpec printJobSpec, PrintOptions options, Window parentWindow) {
		PrintDataCache printDataCache = createPageSetup(document, options);
		ReportRenderer reportRenderer = createLayoutOptions(document, options, printJobSpec.getLocale());
		PrintJobContext printJobContext = new PrintJobContext(printJobSpec, document, printDataCache, reportRenderer, options);
		registerEventListener(document);
		return new FormPrintable(printJobContext, printJobSpec, printerJob, parentWindow);
	}

	/**
	 * The print path passes a null locale to the renderer and gives no parent window to the
	 * FormPrintable.
	 */
	static FormPrintable createPrintWindow(Document2 document, PrinterJob printerJob, PrintTask printTask, PrintOptions options) {
		PrintDataCache printDataCache = createPageSetup(document, options);
		ReportRenderer reportRenderer = createLayoutOptions(document, options, null);
		PrintJobContext printJobContext = new PrintJobContext(printTask, document, printDataCache, reportRenderer, options);
		registerEventListener(document);
		return new FormPrintable(printJobContext, printTask, printerJob);
	}

	private static PrintDataCache createPageSetup(Document2 document, PrintOptions options) {
		return new PrintDataCache(document, options.isShowProgress());
	}

	/**
	 * The renderer's last flag is true exactly when the options carry a layout, and address
	 * autosizing follows the outline setting of the document's form list.
	 */
	private static ReportRenderer createLayoutOptions(Document2 document, PrintOptions options, Locale preferedLocale) {
		final boolean autosizeAddresses = document.getContext().getFormListHolder().getOutline().isAutosizeAddresses();
		return new ReportRenderer(document, options.getDocument(), preferedLocale, autosizeAddresses, options.getLayout() != null);
	}

	/**
	 * The callback is only queued, through the context's event collector, and only for documents
	 * that are editable and not read-only, so other documents are never marked as printed.
	 */
	private static void registerEventListener(final Document2 document) {
		if (document instanceof EditableDocument && !document.isReadOnly()) {
			document.getContext().getEventCollector().enqueue(new Runnable() {
				public void run() {
					((EditableDocument) document).markPrinted();
				}
			});
		}
	}

	/**
	 * The generator of a print's report pages: its session switches the texts to the job's
	 * language while the reports are filled, and back when it is closed.
	 */
	static DynamicPageGenerator registerEventListener(final PrintJobContext context) {
		return new DynamicPageGenerator(new PrintSession() {
			// This flag ties prepare and release together, so that endPrinting runs only after a
			// matching beginPrinting.
			private boolean ready;

			@Override
			public boolean isReady() {
				return ready;
			}

			@Override
			public void prepare() {
				ReportUtils.beginPrinting(context);
				ready = true;
			}

			@Override
			public void release() {
				// If release runs twice or before prepare, this test turns it into a no-op instead
				// of ending printing that never began.
				if (ready) {
					ReportUtils.endPrinting(context);
					ready = false;
				}
			}
		});
	}

	static TaxPrintHandler createTaxHandler(PrintJobContext context) {
		// The adapter stays null when the tax manager is disabled in the configuration, and the
		// handler is built with null in that case.
		TaxManagerAdapter taxManagerAdapter = null;

		if (AppConfig.getInstance().isTaxManagerEnabled()) {
			taxManagerAdapter = new TaxManagerAdapter(context.getInstanceContext().getTaxManager());
		}

		return new TaxPrintHandler(taxManagerAdapter);
	}

	public static ReportEntryBuilder createPrintJob(Document2 document, Bookmark[] selectedEntries) {
		// This cache is created with its progress flag off.
		PrintDataCache printDataCache = new PrintDataCache(document, false);
		return new ReportEntryBuilder(document, selectedEntries, printDataCache);
	}
}
