package unnamed;

import java.util.HashMap;
import java.util.logging.Logger;

/**
 * Print data cache is used to resolve
 * values, which are dependent on the current
 * page number.
 */
class PrintDataCache {
	
	/** Application logger. */
	private static final Logger logger = Logger.getLogger(PrintDataCache.class.getName());


	/** Reference to document. */
	private Document2 document;
	
	/** Enable generation of page level data. */
	private boolean enabled;
	
	/**
	 * Keyed by "<name>/<pageNumber>", so table "T" on page 3 uses "T/3". Each entry pairs the
	 * source with its copy.
	 */
	private HashMap<String, PageDataPair> cache = new HashMap<String, PageDataPair>();
	
	/** 
	 * Constructor for PrintDataCache.
	 * @param document - current {@link Document2}
	 * @param enabled - value passed to the table options of each copy.
	 */
	public PrintDataCache(Document2 document, boolean enabled) {
		this.document = document;
		this.enabled = enabled;
	}

	/**
	 * Release used resources.
	 */
	public void release() {
		if (cache != null) {
			for (PageDataPair item : cache.values()) {
				if (item != null) {
					ElementSettings target = item.getSecond();
					if (target != null) {
						// The copy is detached and reset before the source's table is closed.
						// Entries without a copy are only cleared.
						target.setDescriptor((TableSource) null);
						target.reset();
						closeTable(item.getFirst());
					}
					item.clear();
				}				
			}
			cache.clear();
			// The map is set to null, so getElementSettings must not be called after release.
			cache = null;
		}
		
		document = null;		
	}

	/**
	 * Close associated data table (if any).
	 * @param source - settings object.
	 */
	private void closeTable(ElementSettings source) {
		if (source != null) {
			TableSource table = source.getDescriptor();
			if (table instanceof DirectoryTable) {				
				DirectoryTable directoryTable = (DirectoryTable) table;
				directoryTable.close();
			}		
		}
	}
	
	/**
	 * Get (resolved) settings object for given
	 * item and page number.
	 * @param source - {@link ElementSettings} source object.
	 * @param pageNumber - page number.
	 * @return {@link ElementSettings}
	 */
	public ElementSettings getElementSettings(ElementSettings source, int pageNumber) {
		String cacheName = source.getName() + "/" + Integer.toString(pageNumber);
		
		if (!cache.containsKey(cacheName)) { 
			TableOptions options = new TableOptions();
			options.setEnabled(enabled);		
			ElementSettings copy = null;
			copy = document.copyElementSettings(source, options);			
			// The copy's own table is closed right after copying. A null copy is not cached, so
			// the next call tries to copy again and the source is returned.
			if (copy != null) {
				closeTable(copy);
				cache.put(cacheName, new PageDataPair(source, copy));
			}
		}
		
		PageDataPair item = cache.get(cacheName);
		if (item != null && item.getSecond() != null) {
			return item.getSecond();
		}
		
		return source;
	}

	public ElementSettings resolve(ElementSettings source, int pageNumber) {
		return getElementSettings(source, pageNumber);
	}

	public ElementSettings resolveSettings(ElementSettings source, int pageNumber) {
		return getElementSettings(source, pageNumber);
	}
}
