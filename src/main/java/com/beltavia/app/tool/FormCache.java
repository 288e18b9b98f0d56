package com.beltavia.app.tool;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import unnamed.AppContext;
import unnamed.Bookmark;
import unnamed.ColorPolicy;
import unnamed.FormData;
import unnamed.FormDocument;
import unnamed.FormField;
import unnamed.FormField2;
import unnamed.OutlineView;
import unnamed.PaperSize;

/**
 * A helper class that loads forms and provides caching of the loaded forms pages. 
 * 
 * The form list of the InstanceContext is used as 
 * an index to find the forms and pages.   
 */
public class FormCache {

    private static final Logger logger = Logger.getLogger(FormCache.class.getName());
    
    /**
     * Values are soft references, so the collector may clear any entry under memory pressure.
     * Every reader has to treat a cleared reference as a miss and reload.
     */
    private Map<FormKey, SoftReference<FormDocument>> pageCache =
        new HashMap<FormKey, SoftReference<FormDocument>>();
    /**
     * Every request that has a locale lands in the cache of its locale, whatever its paper size or
     * attachment setting, because selectCache checks the locale first.
     */
    private Map<Locale, Map<FormKey, SoftReference<FormDocument>>> localePageCache =
        new HashMap<Locale, Map<FormKey, SoftReference<FormDocument>>>();
    /**
     * Holds items where the item itself or any ancestor allows attachments.
     */
    private Map<FormKey, SoftReference<FormDocument>> atPageCache = 
        new HashMap<FormKey, SoftReference<FormDocument>>();
    /**
     * Used only when the item supports paper sizes and A4 is requested without a locale.
     */
    private Map<FormKey, SoftReference<FormDocument>> a4PageCache = 
        new HashMap<FormKey, SoftReference<FormDocument>>();
    private Map<FormKey, SoftReference<FormDocument>> a3PageCache = 
        new HashMap<FormKey, SoftReference<FormDocument>>();
    
    /**
     * This is the first form loaded successfully. It is passed to FormDocument.load for every
     * later load and is reset only by clear().
     */
    private FormDocument currentForm = null;
    
    /** this InstanceContext provides the form list */
    private InstanceContext instanceContext;
    /** passed on when resolving the path of form files */
    private boolean useUserDir = false;
    
    private String language;
    
    /**
     * Creates a FormCache instance.
     * 
     * @param instanceContext the InstanceContext to get the OutlineView from
     * @param useUserDir passed on when resolving the path of form files
     */
    public FormCache(InstanceContext instanceContext, boolean useUserDir) {
        super();
        // Must be assigned before the language lookup below, which reads the form list through
        // this context.
        this.instanceContext = instanceContext;
        this.useUserDir = useUserDir;
        // determine language from form list
        this.language = getFormList().getLocale().getLanguage().toLowerCase();
    }

    /**
     * Removes all stored references for the loaded forms.
     */
    public void clear() {
        currentForm = null;
        // Disposes every document still reachable in all caches, not only the default one.
        disposeCaches();
    }

    /**
     * Disposes this FormCache. 
     * The FormCache will not be usable after a call to this method.
     */
    public void dispose() {
        clear();
        // After this, any call that reads the form list throws a NullPointerException.
        this.instanceContext = null;
    }
    
    /**
     * Returns the form list for the current context
     * 
     * @return the OutlineView containing the forms
     */
    private OutlineView getFormList() {
        return instanceContext.getFormListHolder().getFormList(); 
    }
    
    /**
     * Disposes all document caches.
     */
    private void disposeCaches() {

        ColorPolicy.getInstance().reset();

        disposeCache(pageCache);
        for (Map<FormKey, SoftReference<FormDocument>> cache : localePageCache.values()) {
            disposeCache(cache);
        }
        disposeCache(atPageCache);
        disposeCache(a4PageCache);
        disposeCache(a3PageCache);
    }
    /**
     * Disposes the by the given Map referenced forms.
     * 
     * @param cache the Map containing the forms to dispose
     */
    private void disposeCache(Map<FormKey, SoftReference<FormDocument>> cache) {
        
        if (cache != null) {
            for (SoftReference<FormDocument> reference : cache.values()) {
                // Entries whose document was already collected are skipped, since there is nothing
                // left to dispose.
                FormDocument document = reference.get();
                if (document != null) {
                    document.dispose();
                }
            }
            // Also drops the cleared references, so the maps hold no stale keys.
            cache.clear();
        }
    }
    /**
     * Replaces the language part of the given file name with the language
     * of the given locale if possible.
     * <p>
     * For example "_en." or "_en_" becomes "_de." or "_de_" when the form list
     * language is "en" and the locale language is "de".
     * 
     * @param name the filename to localize
     * @param locale the locale to use
     * @return the localized filename
     */
    private String localizeName(String name, Locale locale) {
        if (locale != null) {
            String localeLanguage = locale.getLanguage().toLowerCase();
            // The "_xx." pattern is tried before "_xx_", and replaceAll changes every occurrence.
            // For example, with form list language "en" and locale "de", "tax_en.frm" becomes
            // "tax_de.frm". A null locale, or a name without the pattern, returns the name
            // unchanged.
            if (name.contains("_" + language + ".")) {
                return name.replaceAll("_" + language + "\\.", 
                    "_" + localeLanguage + "\\.");
            } else if (name.contains("_" + language + "_")) {
                return name.replaceAll("_" + language + "_", 
                    "_" + localeLanguage + "_");
            }
        }
        return name;
    }

    /**
     * Returns a File reference to a form file.
     * 
     * @param name name of the file to create the path for 
     * @param shared <code>true</code> to resolve the file against the installation form path,
     *        <code>false</code> to resolve it against the form path selected by useUserDir
     * @return the create File reference
     */
    private File resolveFile(String name, boolean shared) {
        if (shared) {
            // The name is appended directly to the configured path, and no separator is added.
            return new File(AppContext.getInstance().getInstallFormPath() + name);
        } else {
            return new File(AppContext.getInstance().getFormPath(useUserDir) + name);
        }
    }

    /**
     * Returns a list of all FormDocuments currently in the cache.
     * 
     * @return a List of loaded FormDocuments 
     */
    public List<FormDocument> getLoadedForms() {
        // Lists only the default cache. Locale, paper-size and attachment documents are not
        // included, and collected entries are skipped.
        List<FormDocument> forms = new ArrayList<FormDocument>();

        for (SoftReference<FormDocument> reference : pageCache.values()) {
            FormDocument document = reference.get();
            if (document != null) {
                forms.add(document);
            }
        }
        
        return forms;
    }

    /**
     * (Internal method to) load all forms for the form list.
     * 
     * @param id (short) ID of item to open
     * @param name (long) name of item to open
     * @param fileName name of the file to load
     * @return the FormDocument found with the given id and name
     */
    private FormDocument loadForm(String id, String name, String fileName) {
        
        // Throws IllegalArgumentException if the ID or the name is empty.
        FormKey key = new FormKey(id, name);
        
        // check if form was loaded already
        FormDocument formDoc = null;
        // Only the default cache is consulted here, whatever the item's attachment setting.
        SoftReference<FormDocument> reference = pageCache.get(key);
        if (reference != null) {
            formDoc = reference.get();
        }
        
        if (formDoc == null) {
            Bookmark item = getFormList().findBookmark(
                    id, name, fileName);
            if (item == null) {
                // A missing item is only logged here. preloadItem then passes null to
                // loadItemInto, which throws IllegalArgumentException.
                logger.log(
                    Level.WARNING,
                    "Unexpected", 
                    new Exception("Unable to find FormListItem for key: " + key));
            }
            
            // Loads the item and its whole subtree into the default cache, without a locale or
            // paper size.
            preloadItem(item);
        
            // May still be null if loading failed or the reference was already cleared.
            return getCachedForm(key, pageCache);
        }
        return formDoc;
    }

    /**
     * Finds the form document identified by the key in the hashmap.
     * 
     * @param key key to the cache map
     * @param cache map of form keys to form documents
     * @return the document associated with the key or 
     * <code>null</code> if not found.
     */
    private static FormDocument getCachedForm(FormKey key, Map<FormKey, SoftReference<FormDocument>> cache) {
        SoftReference<FormDocument> ref = cache.get(key);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    /**
     * Gets the FormDocument for the given FormListItem. If the 
     * form was not yet loaded, a new instance will be loaded from file,
     * otherwise the document is returned from cache.
     * 
     * @param item the item to retrieve the form document for.
     * @return the FormDocument for the input item.
     */
    public FormDocument getForm(Bookmark item) {
        if (item == null) {
            logger.log(
                Level.WARNING, 
                "Unexpected.", 
                new IllegalArgumentException("FormListItem is null."));
            // Returns null instead of throwing, so callers must check the result.
            return null;
        }
        return loadForm(item.getId(), item.getName(), item.getFileName());
    }
    
    /**
     * Gets the FormDocument based on the given 
     * form id, form name and file name. If the form is not yet loaded, a new
     * instance will be loaded from file, otherwise the document is returned  
     * from the cache.
     * 
     * @param id the (short) ID of form to find and open
     * @param name the (long) name of the form to find and open
     * @param fileName the filename of the form to find and open
     * @param locale used to translate the file name
     * @param paperSize the PaperSize to use or <code>null</code> if default
     *        size is applied
     * @return the found and loaded FormDocument
     */
    public FormDocument openForm(
        String id, 
        String name, 
        String fileName,
        Locale locale,
        PaperSize paperSize) {

        Bookmark bookmark = getFormList().findBookmark(
            id, name, fileName);
        if (bookmark == null) {
            return null;
        }
        
        FormKey key = new FormKey(id, name);
        
        SoftReference<FormDocument> reference = null;
        
        FormDocument document = null;
        
        // The lookup must use the same selectCache arguments as loadItem below; otherwise the
        // freshly loaded document is looked for in a different map.
        Map<FormKey, SoftReference<FormDocument>> cache = selectCache(bookmark, locale, paperSize);
        
        reference = cache.get(key);
        if (reference != null) {
            document = reference.get();
        }
        
        if (document == null) {
            // Loads the item and all its children, not only the requested form.
            loadItem(bookmark, locale, paperSize);
            
            // get the freshly loaded one
            document = getCachedForm(key, cache);
        }
        
        return document;
    }

    /**
     * Gets the FormDocument based on the given 
     * form id and form name. If the form is not yet loaded, a new
     * instance will be loaded from file, otherwise the document is returned  
     * from the cache.
     * 
     * @param id the (short) ID of form to find and open
     * @param name the (long) name of the form to find and open
     * @param source passed on to the form list lookup
     * @param locale used to translate the file name
     * @return the found and loaded FormDocument
     */
    /** The form of the file, by its title, for the paper; the date is the form's version. */
    public FormDocument getDocument(String fileName, String title, java.util.Date date, Locale locale, PaperSize paperSize) {
        Bookmark bookmark = getFormList().findBookmark(null, title, fileName);
        return bookmark == null ? null : openForm(bookmark.getId(), bookmark.getName(), fileName, locale, paperSize);
    }

    public FormDocument openForm(String id, String name, boolean source, Locale locale) {

        Bookmark bookmark = getFormList().findBookmarkIn(id, name, source);
        if (bookmark == null) {
            return null;
        }
        // This key uses the item ID, the same one loadItemInto stores under.
        FormKey key = new FormKey(bookmark.getId(), bookmark.getName());
        
        SoftReference<FormDocument> reference = null;
        FormDocument document = null;
        Map<FormKey, SoftReference<FormDocument>> localcache = selectCache(bookmark, locale, null);
        
        reference = localcache.get(key);
        if (reference != null) {
            document = reference.get();
        }
        
        if (document == null) {
            loadItem(bookmark, locale, null);
            
            // get the freshly loaded one
            document = getCachedForm(key, localcache);
        }

        return document;
    }
    

    /**
     * Gets the FormDocument of the default item. If the 
     * form is not yet loaded, a new instance will be loaded from file, 
     * otherwise the document is returned from the cache.
     *  
     * @param locale used to translate the file name.
     * @return the default form item, or <code>null</code> if there is none.
     */
    public FormDocument openDefaultForm(Locale locale) {
        // Returns null when the form list has no parent bookmark.
        Bookmark item = getFormList().getParentBookmark();
        
        if (item != null) {
            FormKey key = new FormKey(item.getId(), item.getName());
            
            SoftReference<FormDocument> ref = null;
            FormDocument aDoc = null;
            
            Map<FormKey, SoftReference<FormDocument>> localcache = selectCache(item, locale, null);
            
            ref = localcache.get(key);
            if (ref != null) {
                aDoc = ref.get();
            }
            
            if (aDoc == null) {
                loadItem(item, locale, null);
                
                // get the freshly loaded one
                aDoc = getCachedForm(key, localcache);
            }
                
            return aDoc;
        }
        
        return null;
    }

    /**
     * Loads the given bookmark and adds it to the default cache.
     * 
     * @param item The bookmark to pre-load.
     */
    private void preloadItem(Bookmark item) {
        // Always targets the default cache, whatever the locale, paper size or attachment rules
        // say.
        loadItemInto(
            pageCache,
            item,
            false,
            null,
            null);
    }

    /**
     * Loads the given bookmark into the matching cache.
     * @param item the FormListItem to load
     * @param locale the locale used for translations or <code>null</code>
     * @param paperSize the intended PaperSize or <code>null</code>
     *        if any size is applicable
     */
    private void loadItem(Bookmark item, Locale locale, PaperSize paperSize) {

        Map<FormKey, SoftReference<FormDocument>> cache =
            selectCache(item, locale, paperSize);

        loadItemInto(
            cache,
            item,
            true,
            locale,
            paperSize);
    }

    /**
     * Returns the apropriate cache by the given FormListItem
     * @param item The bookmark to check
     * @param locale the locale used for translations or <code>null</code>
     * @param paperSize the intended PaperSize or <code>null</code>
     *        if any size is applicable
     */
    private Map<FormKey, SoftReference<FormDocument>> selectCache(
        Bookmark item, Locale locale, PaperSize paperSize) {
    
        // If locale is applied must always be split to own cache.
        if (locale != null) {
            // The locale takes precedence over both the paper size and the attachment setting.
            return localePageCache.computeIfAbsent(
                locale, k -> new HashMap<FormKey, SoftReference<FormDocument>>());
        }
        // If PaperSize is applied must always be split to own cache.
        if (paperSize != null && item.supportsPaperSize()) {
            // Only A3 and A4 get their own caches. Other sizes, and items without paper-size
            // support, fall through to the attachment check.
            switch (paperSize) {
                case A3 : return a3PageCache;    
                case A4 : return a4PageCache;    
            default:
                break;
            }
        }
        
        // the item or any of its ancestors may allow attachments
        boolean attachAllowed = item.isAttachAllowed();
        // Walks up the ancestors and stops at the first one that allows attachments.
        Bookmark testItem = item.getParent();
        while ( !attachAllowed && testItem != null ) {
            attachAllowed = testItem.isAttachAllowed();
            testItem = testItem.getParent();
        }
        
        Map<FormKey, SoftReference<FormDocument>> cache;
        if (attachAllowed) {
            cache = atPageCache;
        } else {
            cache = pageCache;
        }
        return cache;
    }

    /**
     * Creates and loads a bookmark and any of it children into 
     * the given cache.
     * <p>
     * An omnibus item without a form of its own uses the form of the
     * nearest ancestor that has one. If the item has an omnibus parent,
     * the fields of the parent pages are added to the loaded form.
     * 
     * @param cache the cache to fill
     * @param item the Bookmark to cache
     * @param parse passed on when resolving the form source of an item
     * @param locale used for translations
     * @param paperSize the PaperSize to use for any page.
     *        This parameter may be <code>null</code>, in this 
     *        case the paper size information of the page is used.
     */
    private void loadItemInto(
        Map<FormKey, SoftReference<FormDocument>> cache, 
        Bookmark item,
        boolean parse,
        Locale locale,
        PaperSize paperSize) {
        
        if (item == null) {
            throw new IllegalArgumentException("item may not be null");
        }

        FormKey key = new FormKey(item.getId(), item.getName());

        // A key whose reference was cleared counts as not loaded and is loaded again.
        if (cache.containsKey(key) && cache.get(key).get() != null) {
            // form was already loaded: need not reload but add children 
            for (int i = 0; i < item.getChildCount(); i++) {
                // Children are still visited, because their own entries may have been cleared or
                // never loaded.
                loadItemInto(cache, item.getChild(i), parse, locale, paperSize);
            }            
        } else {
            
            FormDocument formDoc = null;
            
            FormField2 field = item.getFormSource(parse, paperSize);
            
            // Check for Omnibus pointing to an empty page.
            if (item.isOmnibus() && field.isEmpty()) {
                Bookmark fetchItem = item;
                if (fetchItem.getParent() == null) {
                    logger.warning("Form list item '" + fetchItem.getName() + "' has no parent.");
                }
                SoftReference<FormDocument> ref = null;
                FormDocument parent = null;
                ref = cache.get(key);
                if (ref != null) parent = ref.get();
                if ( parent != null) {
                    // form was already loaded --> fetch
                    formDoc = (FormDocument) parent.clone();
                } else if (fetchItem.getParent() != null) {
                    fetchItem = fetchItem.getParent();
                    field = fetchItem.getFormSource(parse, paperSize);
                    // walk up the ancestors until one has a form
                    while (field.isEmpty() && fetchItem != null) {
                        fetchItem = fetchItem.getParent();
                        if (fetchItem != null) {
                            field = fetchItem.getFormSource(parse, paperSize);
                        }
                    }
                }
            }
            
            if (formDoc == null ) {
                String name = field.getFileName();
                // The name is localized before the path is resolved. The shared flag decides which
                // base path is used.
                name = localizeName(name, locale);
                
                // The current form is null for the very first load.
                formDoc = FormDocument.load(
                    resolveFile(name, field.isShared()), 
                    getCurrentForm());
                if (formDoc != null) {
    
                    // The declared page count. A matching paper-size variant overrides it.
                    int numberFormPages = item.getPageCount();
                    
                    Bookmark matchedItem = 
                        item.forPaperSize(paperSize);
                    if (matchedItem != null) {
                        numberFormPages = 
                            matchedItem.getPageCount();
                    }
                    
                    // Validation check: warn if the loaded form has
                    // a different page count than declared.
                    if (numberFormPages != formDoc.getItemCount()
                      && item.ignoresPageCount() == false) {
                        logger.warning("Form '" 
                                + name 
                                + "' has differnt number of pages than declared in XML file."
                                + " Please check.");
                    }
                    
                    // If this item has an omnibus parent, add parent data
                    if (item.hasOmnibusParent()) {
                        String parentPath =
                            localizeName(item.getOmnibusParent().getFilePath(), locale);
                        // The omnibus parent is always resolved against the non-shared form path.
                        FormDocument parent =
                            FormDocument.load(
                                resolveFile(parentPath, false),
                                getCurrentForm());
                        
                        if (parent != null) {
                            FormData parentData = parent.getData();
                            FormData data = formDoc.getData();
                            // Copy the fields of each parent page to the matching child page.
                            for (int pageNo = 0; pageNo < data.getPageCount(); pageNo++) {
                                List<FormField> parentFields = new ArrayList<FormField>();
                                parentData.getPage(pageNo).collectFields(parentFields);
                                for (FormField parentField : parentFields) {
                                    data.getPage(pageNo).addField(parentField);
                                }
                            }
                        }
                    }
                }
            }
            
            if (formDoc != null) {
                formDoc.setTitle(item.getName());
                formDoc.setDescription(item.getDescription());
                // A new form was loaded, store it
                cache.put(key, new SoftReference<FormDocument>(formDoc));
                
                // Only the first form loaded becomes current.
                if (getCurrentForm() == null) {
                    setCurrentForm(formDoc);
                }
                // set the max ID of the item from the form data,
                // but never overwrite a given max ID.
                if (!item.hasMaxId()) {
                    item.setMaxId(
                        formDoc.getData().getMaxId());
                }
                
                // generate uuids for form fields
                formDoc.generateUuids();
            }
    
            // release the local reference
            formDoc = null;
            
            // Recursion depth equals the depth of the bookmark tree.
            for (int i = 0; i < item.getChildCount(); i++) {
                loadItemInto(cache, item.getChild(i), parse, locale, paperSize);
            }
        }
    }

    /**
     * Returns the current loaded form.
     */
    private FormDocument getCurrentForm() {
        return currentForm;
    }

    /**
     * Sets the currently loaded form. It is passed on when loading
     * further forms.
     * 
     * Only the first form is set here.
     */
    private void setCurrentForm(FormDocument currentForm) {
        this.currentForm = currentForm;
    }

}
