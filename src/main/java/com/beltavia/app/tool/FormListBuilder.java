/*
 * Builds the application's form tree from forms XML, read either from a localized file chosen by
 * list number or from an XML string. Each load first resolves a locale from the document. When
 * templates are enabled it then replaces the form-template library. Only then does it build the
 * Bookmark tree, because reference forms are resolved against that library while the tree is
 * built. After all top-level forms are added, printouts are linked, which hides every bookmark
 * that a printout points to, and the list is sorted by position. Admin forms are appended last
 * when kanton forms are excluded.
 */
package com.beltavia.app.tool;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.Document2;
import unnamed.Bookmark;
import unnamed.FormInfo;
import unnamed.FormList;
import unnamed.NodeState;
import unnamed.IndexMapper;
import unnamed.Printout;
import unnamed.StringUtils;

/**
 * Baut die Formularliste aus den forms-XML-Dateien auf.
 */
public final class FormListBuilder
{
	static final Logger log = Logger.getLogger(FormListBuilder.class.getName());

	/**
	 * Supplies the application event bus given to every bookmark, and the main module whose
	 * version info decides whether final-required forms stay visible.
	 */
	private InstanceContext context;

  // Vorlagen aus der Formularbibliothek - null solange keine geladen sind
  private FormTemplateSet formTemplates = null;

  /**
   * Builds the form structure.
   * @param context the instance context
   */
  public FormListBuilder(final InstanceContext context) {
  	super();
  	this.context = context;
  }

	/**
	 * Tries to determine locale for forms from xml
	 * @param forms parsed forms document
	 * @return resolved locale or supported locale
	 */
	private static Locale resolveLocale(final Document forms) {
    // Reads the language attribute of the first forms element. Any exception here, including the
    // NullPointerException from a null document, is logged and the fallback below is used instead.
    try {
			String language = XmlUtils.getAttribute(forms.getElementsByTagName("forms").item(0), "language");
			if (StringUtils.isNotEmpty(language)) {
				return new Locale(language);
			}
			/* Not declared*/
		} catch (Exception e){
			log.log(Level.WARNING, "Unexpected.", e);
		}
		/* Return current locale if no locales are supported, else the first supported locale.*/
		Locale supportedLocale = AppContext.getInstance().getLocale();
		if (AppContext.getInstance().getSupportedLocales().size() == 0) {
			log.log(Level.WARNING, "Unexpected.", new Exception("Supported locales are not declared!"));
		} else {
			supportedLocale = AppContext.getInstance().getSupportedLocales().get(0);
			if (AppContext.getInstance().getSupportedLocales().size() > 1) {
				log.warning("Attribute 'language' does not exist in main tag 'forms'. Using default language: " + supportedLocale.getLanguage());
			}
		}
		return supportedLocale;
	}

	/**
	 * Picks the supported locale whose language matches the AppContext locale. The loop does not
	 * stop at a match, so the last match wins: with app locale de_CH and supported [de_DE, fr_CH,
	 * de_CH], the result is de_CH. If no language matches, the first supported locale is used.
	 * With an empty supported list the result stays null.
	 */
	private static Locale getDefaultLocale() {
		Locale result = null;
		Locale staticLocale = AppContext.getInstance().getLocale();
		if (AppContext.getInstance().getSupportedLocales().size() == 0) {
			log.log(Level.WARNING, "Unexpected.", new Exception("Supported locales are not declared!"));
		} else {
			for (Iterator iter = AppContext.getInstance().getSupportedLocales().iterator(); iter.hasNext();) {
				Locale supportedLocale = (Locale) iter.next();
				if (staticLocale.getLanguage().equals(supportedLocale.getLanguage())) {
					result = supportedLocale;
				}
			}
			if (result == null) {
				/* Fall back on the first supported locale*/
				result = AppContext.getInstance().getSupportedLocales().get(0);
			}
		}		
		return result;
	}
	
  /**
   * Uses the locale from getDefaultLocale, which is null when no supported locales are declared.
   */
  public FormList loadForms(final int mainFormListNumber, final Document2 mainModule) {
  	return loadFormsForLocale(mainFormListNumber, mainModule, getDefaultLocale());
  }

  /**
   * The given locale only selects which localized file is parsed. The forms and templates are then
   * built with the locale declared in the document, which may differ from the one passed in. If
   * the file for the given number cannot be read, list number 1 is parsed instead.
   */
  public FormList loadFormsForLocale(final int mainFormListNumber, final Document2 mainModule, final Locale locale) {
		Document formsDoc = XmlUtils.parseLocalizedFile(formFilePath(mainFormListNumber, mainModule), locale);
		/* fallback*/
		if (formsDoc == null) {
			log.log(Level.WARNING, "failed to read forms xml file for index: "+mainFormListNumber);
			formsDoc = XmlUtils.parseLocalizedFile(formFilePath(1, mainModule), locale);
		}
		// Resolved before the template library is parsed, because the library is read in this same
		// locale.
		Locale finalLocale = resolveLocale(formsDoc);
    // The previous template set is cleared before reloading, and it is replaced only when the
    // library file parses. Templates must be in place before buildForms, because
    // addReferencedForms looks references up in this field.
    if( AppContext.getInstance().isFormTemplatesEnabled() ) {
      // release old ones if any
      if(formTemplates!=null) {
				formTemplates.clear();
			}


      final Document formTemplatesDoc = XmlUtils.parseLocalizedFile(libraryFormsPath(), finalLocale);

      if(formTemplatesDoc!=null) {
				formTemplates = loadFormTemplates(formTemplatesDoc);
			}
    }

    // Admin forms are appended after the main list has been built, linked and sorted.
    return addAdminForms(buildForms(formsDoc, finalLocale));
  }

  /**
   * Same flow as loadFormsForLocale, but the forms come from a string encoded as UTF-8. The
   * template library is still read from its file, and the locale is always the one declared in the
   * string's document. Any exception during parsing or building is logged and results in null.
   */
  public FormList loadFormsFromXml(String xml) {
    try {
			Document formsDoc = XmlUtils.parseStream(new ByteArrayInputStream(xml.getBytes("UTF-8")), "forms xml string");
			Locale locale = resolveLocale(formsDoc);
			if( AppContext.getInstance().isFormTemplatesEnabled() ) {
				// release old ones if any
				if (formTemplates != null) {
					formTemplates.clear();
				}


				final Document formTemplatesDoc = XmlUtils.parseLocalizedFile(libraryFormsPath(), locale);

				if (formTemplatesDoc != null) {
					formTemplates = loadFormTemplates(formTemplatesDoc);
				}
			}
      return addAdminForms(buildForms(formsDoc, locale));

    } catch(Exception e) {
      log.log(Level.WARNING,"unexpected",e);
    }
    return null;
  }

  /**
   * Builds a path relative to the application id, with no extension. For example, app id "tax",
   * list 2 and suffix "_b" give "tax/config/forms_tax_2_b". The suffix is added only when the
   * module is non-null, reports a suffix and that suffix is non-null.
   */
  private static String formFilePath(final int mainFormListNumber, final Document2 mainModule) {
    final StringBuffer sb = new StringBuffer();
    sb.append(AppContext.getInstance().getApplicationId());
    sb.append("/");
    sb.append("config");
    sb.append("/");
    sb.append("forms");
    sb.append("_");
    sb.append(AppContext.getInstance().getApplicationId());
    sb.append("_");
    sb.append(mainFormListNumber);
    if( mainModule!=null && mainModule.hasFormsSuffix() ) {
      final String msfs = mainModule.getFormsSuffix();
      if (msfs != null) {
				sb.append(msfs);
			}
    }
    return sb.toString();
  }

  /**
   * Unlike the forms file, the library path starts at the base directory, for example
   * "<base>/config/forms_lib".
   */
  private static String libraryFormsPath() {
    final StringBuffer sb = new StringBuffer();
    sb.append(AppContext.getInstance().getBaseDirectory());
    sb.append("/");
    sb.append("config");
    sb.append("/");
    sb.append("forms");
    sb.append("_");
    sb.append("lib");
    return sb.toString();
  }

  /**
   * Builds a list of forms from the parsed forms document.
   * @param formsDoc the parsed forms document.
   * @return the list of forms.
   */
  private FormList buildForms(final Document formsDoc, final Locale language)
	{
		FormList formList = new FormList(context, language);
		// DOM normalize joins adjacent text nodes, so each child text below reads as a single
		// string.
		formsDoc.getDocumentElement().normalize();

		// Only the first forms element is read. Its form children become the top-level bookmarks.
		Node formGroup = formsDoc.getElementsByTagName("forms").item(0);

		for (Element formElement : (List<Element>) (List) XmlUtils.getChildrenByName (formGroup, "form"))
		{
			// A true result means the reference was either expanded from a template or skipped
			// because its edition is excluded. In both cases the element itself is not built.
			if (addReferencedForms(formElement, formList)) {
				// already added from the form templates
				continue;
			}
      final Bookmark form = buildForm(formElement, null, false);
			// Visibility rules applied in order: an excluded kanton or professional form is
			// dropped, but a test-version form is always kept in a test build, because that check
			// runs last. For example, versionKanton=true with kanton forms excluded is dropped
			// unless testVersion=true and the app is a test version.
			boolean show = true;
			if (form.isVersionKanton() && AppContext.getInstance().isKantonFormsExcluded()) {
				show = false;
			}
			if (form.isVersionProfessional() && AppContext.getInstance().isProfessionalFormsExcluded()) {
				show = false;
			}
			if (form.isTestVersion() && AppContext.getInstance().isTestVersion()) {
				show = true;
			}
			if (show)
			{
				formList.addItem(form);
			}
		}

		// Runs only after every top-level form has been added, because a printout may point to any
		// bookmark in the list.
		Iterator topForm = formList.itemIterator();
		while (topForm.hasNext())
		{
			linkPrintouts((Bookmark) topForm.next(), formList);
		}

		// Sorting happens after linking, so it uses each bookmark's final position.
		formList.sortByPosition();

		return formList;
	}

	/**
	 * Visits children first (depth-first), then this form's own printouts. Each printout's table
	 * id is parsed as an integer and looked up with getBookmarkById. A bookmark that is found is
	 * hidden both in use and in the tree, and an id with no match only logs a warning. A
	 * non-numeric table id throws a NumberFormatException out of the build.
	 */
	private void linkPrintouts(final Bookmark form, final FormList formList)
	{
			for (int i = 0; i < form.getChildCount(); i++)
			{
				linkPrintouts(form.getChild(i), formList);
			}

			Collection printouts = form.getPrintouts().values();
			Iterator itr = printouts.iterator();

			while (itr.hasNext())
			{
				Printout printout = (Printout) itr.next();

				final String printoutId = printout.getTableId();
				final Bookmark child = formList.getBookmarkById(Integer.parseInt(printoutId));
				if( child!=null ) {
					child.setHidden(true);
					child.setHiddenInTree(true);
				} else {
					log.warning("Unable to find printout by position '" + printoutId + "' for item '" + form.getId() + "'.");
				}
			}
	}

	/**
	 * Merges the umbrella form element into the version specific one.
	 * @param umbrella form
	 * @param version version specific form (gets only the missing children)
	 * @param idForTemplate null or set from template override id
	 */
	private static Element mergeFormElements(final Element umbrella, final Element version, final String idForTemplate) {
		// Changes the given version element in place and returns it, so the caller passes a copy of
		// the template's element.
		String old_id = XmlUtils.getChildText(umbrella, "id");
		// The umbrella values are read before anything is written into the version element. The
		// umbrella must have a numeric pos, because it is parsed without a check.
		String old_pos = XmlUtils.getChildText(umbrella, "pos");
		String old_print_order = XmlUtils.getChildText(umbrella, "print_order");

		final String newPos = XmlUtils.getChildText(version, "pos");
		final String newPrintOrder = XmlUtils.getChildText(version, "print_order");

		// A non-empty template alias replaces the umbrella id as the id of every merged version.
		if (StringUtils.isNotEmpty(idForTemplate)) {
			old_id = idForTemplate;
		}

		XmlUtils.setChildText(version, "id", old_id);
		// Merged position is umbrellaPos * 1000 + versionPos. For example, umbrella pos 12 and
		// version pos 3 give 12003; without a version pos it stays 12. print_order follows the
		// same rule, but only when the umbrella has one.
		int newVal = Integer.parseInt(old_pos);
		if (StringUtils.isNotEmpty(newPos)) {
			newVal = newVal * 1000 + Integer.parseInt(newPos);
		}
		XmlUtils.setChildText(version, "pos", String.valueOf(newVal));
		if (StringUtils.isNotEmpty(old_print_order)) {
			newVal = Integer.parseInt(old_print_order);
			if (StringUtils.isNotEmpty(newPrintOrder)) {
				newVal = newVal * 1000 + Integer.parseInt(newPrintOrder);
			}
			XmlUtils.setChildText(version, "print_order", String.valueOf(newVal));
		}

		// Runs after id, pos and print_order have been written, so the umbrella's children fill in
		// only what the version still lacks.
		XmlUtils.copyMissingChildren(umbrella, version);
		return version;
	}

  /**
   * Returns false when the element is not a reference, when no templates are loaded, or when no
   * template has the element's id. In those cases the caller builds the element as an ordinary
   * form. The edition exclusion is checked before any lookup, so an excluded reference adds
   * nothing.
   */
  private boolean addReferencedForms(final Element formElement, final FormList formList) {
    /* A reference can add more than one form.*/
    if( toBoolean(XmlUtils.getAttribute(formElement, "reference")) ) {

      String idFromUmbrella = XmlUtils.getChildText(formElement, "id");

      boolean versionProfessional = toBoolean(XmlUtils.getAttribute(formElement, "versionProfessional"));
      boolean versionKanton = toBoolean(XmlUtils.getAttribute(formElement, "versionKanton"));
      if (versionKanton && AppContext.getInstance().isKantonFormsExcluded()) {
        return true;
      }
      if (versionProfessional && AppContext.getInstance().isProfessionalFormsExcluded()) {
        return true;
      }

      if( formTemplates != null) {
      	FormTemplate versions = formTemplates.findById(idFromUmbrella);
      	if (versions != null) {
	        // Adds one bookmark per form in the template. A single reference can therefore produce
	        // several top-level forms.
	        final Iterator itVersions = versions.iterateForms();
	        while(itVersions.hasNext()) {
	          final Element templateForm = (Element) itVersions.next();
	          // The template element is cloned, so the merge leaves the library's DOM untouched
	          // for later references to the same template. A form prefix of true gives its
	          // printout positions the merged form position times 1000. The edition flags taken
	          // from the umbrella then replace those parsed from the template form.
	          final Bookmark child = buildForm(mergeFormElements(formElement, (Element) templateForm.cloneNode(true), versions.getIdAlias()), null, true);
	          child.setVersionProfessional(versionProfessional);
	          child.setVersionKanton(versionKanton);
	          formList.addItem(child);
            // Reads the form-extension of the umbrella element. The merged element's own extension
            // was already read inside createForm.
            readFormExtension(child, formElement);
	        }
	        return true;
				}
      }
    }
    return false;
  }

	/**
	 * Creates a form from a node.
	 * @param formElement node containing form
	 * @param parent parent form or null for a top level form
	 * @param hasFormPrefix whether printout positions get the form position as prefix
	 */
	private Bookmark buildForm(final Element formElement, final Bookmark parent, final boolean hasFormPrefix)
	{
    // Ordinary forms always go through with the extension flag false, so a missing name is
    // reported for them.
    return createForm(formElement, parent, hasFormPrefix, false);

	}

  /**
   * Reads every child and attribute first, then fills a new Bookmark. After that it reads pages,
   * dynamic print, printouts and sub forms, calls finishLoading, attaches the original A4/A3
   * bookmarks and finally the form extension. testFormExtension is true only when called from
   * readFormExtension, and it only silences the missing-name warning.
   */
  private Bookmark createForm(final Element formElement, final Bookmark parent, final boolean hasFormPrefix, final boolean testFormExtension)
  {
	final String posText = XmlUtils.getChildText (formElement, "pos");
	final String idText = XmlUtils.getChildText (formElement, "id");
	final String idModText = XmlUtils.getChildText (formElement, "idAlias");
	final String printOrderText = XmlUtils.getChildText (formElement, "print_order");
	final String reportIndex = XmlUtils.getChildText (formElement, "dyn_index");
	String nameText = XmlUtils.getChildText (formElement, "name");
	if (!StringUtils.isNotEmpty(nameText) && !testFormExtension) {
		log.log(Level.WARNING, "Form ID: "+idText+". Form name is missing! Is this a reference? ");
	}
	final String nameModText = XmlUtils.getChildText (formElement, "name_modifier");
	final String fullName = XmlUtils.getChildText (formElement, "full_name");
	/* Check if information is generic or for specific application language only!*/
	Node filePath = XmlUtils.getChild (formElement, "file_path");
	String filePathText = XmlUtils.getNodeText (filePath);
	String common = XmlUtils.getAttribute(filePath, "common");
	Node alterantiveFilePath = XmlUtils.getChild (formElement, "file_path_alternative");
	String alternativeFilePathText = XmlUtils.getNodeText (alterantiveFilePath);
	String supportedLocale = XmlUtils.getAttribute(alterantiveFilePath, "locale");
	Node templateFn = XmlUtils.getChild (formElement, "file_path_print");
	String templateFnText = XmlUtils.getNodeText (templateFn);
	String templateCommon = XmlUtils.getAttribute(templateFn, "common");

	// The page translator is taken only from the file_path_print element.
	IndexMapper pageTranslator = readPageTranslator(templateFn);

	String alias = XmlUtils.getChildText (formElement, "alias");
	Node varName = XmlUtils.getChild (formElement, "var_name");
	String varNameText = XmlUtils.getNodeText (varName);
	String varNameShiftText = XmlUtils.getAttribute(varName, "shift");
	String steText = XmlUtils.getChildText (formElement, "ste");
	String wretschrText = XmlUtils.getChildText (formElement,
							   "wertschriften");
	String berechnungText = XmlUtils.getChildText (formElement,
							   "berechnung");
	String extra_formText = XmlUtils.getChildText (formElement,
							   "extra-form");
	String auswertungText = XmlUtils.getChildText(formElement, "auswertung");
	String barcodeText = XmlUtils.getChildText(formElement, "barcode");
	String nonprintableText = XmlUtils.getChildText(formElement, "nonprintable");
	String printAlwaysText = XmlUtils.getChildText(formElement, "print_always");

	String printWithSteText = XmlUtils.getChildText(formElement, "print_with_ste");
	String printAloneText = XmlUtils.getChildText(formElement, "print_alone");
	String printOriginalText = XmlUtils.getChildText(formElement, "print_original");

	String isSkipEmptyPagesText = XmlUtils.getChildText(formElement, "skip_empty_pages");
	String separatorText = XmlUtils.getChildText(formElement, "separator");
	String iconName = XmlUtils.getChildText(formElement, "iconFull");
	String iconEmptyName = XmlUtils.getChildText(formElement, "iconEmpty");
	String iconWarningName = XmlUtils.getChildText(formElement, "iconWarning");
	String scaleText = XmlUtils.getChildText(formElement, "scale");
	String hiddenText = XmlUtils.getAttribute(formElement, "hidden");
	String hiddenButPrintableText = XmlUtils.getAttribute(formElement, "hiddenButPrintable");

	String isTemplatedText = XmlUtils.getAttribute(formElement, "template");
	String useTemplateText = XmlUtils.getChildText(formElement, "use_template");
	String isLandscape = XmlUtils.getAttribute(formElement, "landscape");
	String notesEnabledText = XmlUtils.getChildText(formElement, "notes_enabled");
	String dirRootText = XmlUtils.getChildText(formElement, "dir-root");
	String suppressDirControlText = XmlUtils.getChildText(formElement, "supress-dir-control");
	String hidePositionText = XmlUtils.getChildText(formElement, "hide-position");
	String receiptText = XmlUtils.getAttribute(formElement, "receipt");
	String versionProfessionalText = XmlUtils.getAttribute(formElement, "versionProfessional");
	String versionKantonText = XmlUtils.getAttribute(formElement, "versionKanton");
	String testVersionText = XmlUtils.getAttribute(formElement, "testVersion");
	String ignoreClipText = XmlUtils.getChildText(formElement, "ignore_clip");
	String listingAfterPrintoutText = XmlUtils.getChildText(formElement, "listings_after_page");
	String singleSelectText = XmlUtils.getChildText(formElement, "print-select-only-first");

	Node listingPerPageText = XmlUtils.getChild(formElement, "number-pages-as-listing");
	String listingPerPageTextText = XmlUtils.getNodeText (listingPerPageText);
	String listingTo = XmlUtils.getAttribute(listingPerPageText, "listingTo");

	String directPrintingOnForScanning = XmlUtils.getChildText(formElement, "print_for_scanning");
	String direktSteFormText = XmlUtils.getChildText(formElement, "direkte_bundessteuer_form");
	String isReportTemplateText = XmlUtils.getAttribute(formElement, "report_template");
	String placeholderId = XmlUtils.getAttribute(formElement, "placeholderId");
	String displayInDialog = XmlUtils.getAttribute(formElement, "show-in-dialog");
	String stammdaten = XmlUtils.getAttribute(formElement, "stammdaten");
	String pageCountText = XmlUtils.getAttribute(formElement, "ignore-page-cout-diff");


	String excludePageCount = XmlUtils.getAttribute(formElement, "excludeFromPageCount");
	String submissionText = XmlUtils.getAttribute(formElement, "onlyForSubmission");
	String officialCopyText = XmlUtils.getAttribute(formElement, "onlyForOfficialCopy");
	String customerCopyText = XmlUtils.getAttribute(formElement, "onlyForCustomerCopy");


        /* The alias replaces the id when given. */
        String idForBookmark = idText;
        if( StringUtils.isNotEmpty(idModText) ) {
          idForBookmark = idModText;
        }

	// A form without pos gets -1.
	int posVal = -1;
	if (StringUtils.isNotEmpty(posText)) {
		posVal = Integer.parseInt(posText);
	}
	// The fourth argument is the var_name text converted by toBoolean, so only the text "true" (in
	// any case) gives true.
	final Bookmark bookmark = new Bookmark(parent, idForBookmark, posVal, toBoolean(varNameText));
	bookmark.setEventBus(context.getApplicationEventBus());

	bookmark.setName(nameText);
	bookmark.setNameModifier(nameModText);
	bookmark.setFullName(fullName);
	bookmark.setFilePath(filePathText);

	/* Has specific supported locale, *only if* matching default one*/
	if (StringUtils.isNotEmpty(alternativeFilePathText)) {
		final Locale defaultLocale = AppConfig.getInstance().getLocale();
		if (defaultLocale.getLanguage().equalsIgnoreCase(supportedLocale)) {
			bookmark.setFilePath(alternativeFilePathText);
		}
	}
	bookmark.setPrintFilePath(templateFnText);
	bookmark.setPrintFileCommon(toBoolean(templateCommon));
  bookmark.setAlias(alias);
	bookmark.setSte(toBoolean( steText ) );
	bookmark.setWertschriften(toBoolean(wretschrText));
	bookmark.setBerechnung(toBoolean(berechnungText));
	bookmark.setExtraForm(toBoolean(extra_formText));
	bookmark.setAuswertung(toBoolean(auswertungText));
	bookmark.setBarcode(toBoolean(barcodeText));
	bookmark.setVersionProfessional(toBoolean(versionProfessionalText));
	bookmark.setVersionKanton(toBoolean(versionKantonText));
	bookmark.setTestVersion(toBoolean(testVersionText));
	bookmark.setIgnoreClip(toBoolean(ignoreClipText));
	bookmark.setPageTranslator(pageTranslator);
	bookmark.setExcludedFromPageCount(toBoolean(excludePageCount));
	bookmark.setOnlyForSubmission(toBoolean(submissionText));
	bookmark.setOnlyForOfficialCopy(toBoolean(officialCopyText));
	bookmark.setOnlyForCustomerCopy(toBoolean(customerCopyText));
	// listingTo is applied only when the number-pages-as-listing flag is true and the attribute is
	// non-empty.
	if (toBoolean(listingPerPageTextText)) {
		bookmark.setNumberPagesAsListing(true);
		if (StringUtils.isNotEmpty(listingTo)) {
			bookmark.setListingTo(listingTo);
		}
	}

	boolean hidden = toBoolean(hiddenText);
	boolean hiddenButPrintable = toBoolean(hiddenButPrintableText);
	// A final-required form is forced hidden and not printable when the main module reports no
	// final version. If checking throws, finalExists stays true and the form keeps its configured
	// visibility.
	if (bookmark.isFinalRequired()) {
		boolean finalExists = true;
		try {
			if (!context.getMainModule().getVersionInfo().hasFinalVersion()) {
				finalExists = false;
			}
		} catch (Exception e) {
			/* Ignoring*/
		}
		if (!finalExists) {
			hidden = true;
			hiddenButPrintable = false;
		}
	}
	if (hidden) {
		bookmark.setHidden(true);
		bookmark.setHiddenInTree(true);
	}
	// hiddenButPrintable also hides the form, and additionally marks it printable.
	if (hiddenButPrintable) {
		bookmark.setHidden(true);
		bookmark.setPrintable(true);
		bookmark.setHiddenInTree(true);
	}


	bookmark.setListingsAfterPage(toBoolean(listingAfterPrintoutText));
	bookmark.setNonPrintable(toBoolean(nonprintableText));
	bookmark.setPrintAlways(toBoolean(printAlwaysText));
	bookmark.setPrintWithSte(toBoolean(printWithSteText));
	bookmark.setPrintAlone(toBoolean(printAloneText));
	bookmark.setDirRoot(toBoolean(dirRootText));
	bookmark.setSuppressDirControl(toBoolean(suppressDirControlText));
	bookmark.setHidePosition(toBoolean(hidePositionText));
	bookmark.setPrintSelectOnlyFirst(toBoolean(singleSelectText));
	bookmark.setPrintForScanning(toBoolean(directPrintingOnForScanning));
  bookmark.setDirekteBundessteuerForm(toBoolean(direktSteFormText));
	bookmark.setStammdaten(toBoolean(stammdaten));
	bookmark.setIgnorePageCountDiff(toBoolean(pageCountText));
	if (toBoolean(displayInDialog)) {
		bookmark.setHiddenInTree(true);
	}

	// print_original, notes_enabled and var_name shift are set only when present, so the
	// Bookmark's own defaults apply otherwise.
	if (StringUtils.isNotEmpty(printOriginalText)) {
		bookmark.setPrintOriginal(toBoolean(printOriginalText));
	}
  bookmark.setSkipEmptyPages( toBoolean(isSkipEmptyPagesText));

	bookmark.setSeparator(toBoolean(separatorText));
	bookmark.setIcons(iconEmptyName, iconName, iconWarningName);

	if (StringUtils.isNotEmpty(notesEnabledText)) {
		bookmark.setNotesEnabled(toBoolean(notesEnabledText));
	}
	if (StringUtils.isNotEmpty(varNameShiftText)) {
		bookmark.setVarNameShift(Integer.parseInt(varNameShiftText));
	}

  if(StringUtils.isNotEmpty(displayInDialog)) {
    bookmark.setShowInDialog(toBoolean(displayInDialog));
  }

	// A scale that is not a number is logged and the Bookmark's default scale is kept.
	try {
		if (scaleText != null && scaleText.length() > 0) {
			bookmark.setScale(Double.parseDouble(scaleText));
		}
	} catch (NumberFormatException nfe) {
		log.log(Level.WARNING, "FormListBuilder - Wrong scale ratio: " + scaleText);
	}

	if (reportIndex != null && reportIndex.length() > 0) {
		/* dyn_index is 1-based*/
		int reportIndexVal = Integer.parseInt(reportIndex);
		// Stored 0-based: dyn_index "3" becomes report index 2.
		bookmark.setReportIndex(reportIndexVal - 1);
        bookmark.setEventBus(context.getApplicationEventBus());
	}
	/* Sub forms inherit the common flag of their parent*/
	boolean isCommon = toBoolean(common);
	// Sub forms are common if either their own common attribute or their parent is common. A
	// common parent therefore makes the whole subtree common.
	if (parent != null) {
		isCommon |= parent.isCommon();
	}
	bookmark.setCommon(isCommon);

	// Both values are applied only when their text is non-empty. print_order must then be an
	// integer.
	if (printOrderText.length() > 0) {
		bookmark.setPrintOrder(Integer.parseInt(printOrderText));
	}
	if (useTemplateText.length() > 0) {
		bookmark.setUseTemplate(useTemplateText);
	}
	// The landscape attribute takes effect only on template or report-template forms. Template
	// forms are also hidden from the tree.
	if (toBoolean(isTemplatedText)) {
		bookmark.setTemplate(true);
		bookmark.setHiddenInTree(true);
		if (toBoolean(isLandscape)) {
			bookmark.setLandscape(true);
		}
	}
	if (toBoolean(isReportTemplateText)) {
		bookmark.setReportTemplate(true);
		if (toBoolean(isLandscape)) {
			bookmark.setLandscape(true);
		}
	}
	if (StringUtils.isNotEmpty(placeholderId)) {
		bookmark.setPlaceholderId(placeholderId);
	}
	if (toBoolean(receiptText)) {
		bookmark.setReceipt(true);
	}

	// Sub forms are built after the printouts and receive the same prefix flag. finishLoading is
	// called only after all children are attached.
	readPages(bookmark, formElement);

  readDynamicPrint(bookmark, formElement);
  readPrintouts(bookmark, formElement, hasFormPrefix);
	readSubForms(bookmark, formElement, hasFormPrefix);
	bookmark.finishLoading();

	// Only the first original_form_A4 element is used. Its position is parsed from pos without the
	// -1 default, so a form with an original needs a numeric pos. The original is given to this
	// form and to every direct child that has none of its own. The children already exist at this
	// point because sub forms were read above.
	final List original_form_list = XmlUtils.getChildrenByName (formElement, "original_form_A4");
	if (original_form_list != null && original_form_list.size() > 0) {
		final Element original_form = (Element) original_form_list.get(0);

		final Bookmark originalBookmark = new Bookmark(parent, bookmark, Integer.parseInt(posText));
		originalBookmark.prepareAsOriginal();
		originalBookmark.finishOriginalSetup();
        originalBookmark.setEventBus(context.getApplicationEventBus());
		originalBookmark.setFilePath( XmlUtils.getChildText (original_form, "file_path"));
		readPages(originalBookmark, original_form);

		bookmark.setOriginalA4(originalBookmark);
		for (int i = 0; i < bookmark.getChildCount(); i++)
		{
			if (bookmark.getChild(i).getOriginalA4() == null )
			{
				bookmark.getChild(i).setOriginalA4(originalBookmark);
			}
		}
	}

	// Same handling as the A4 original: the first original_form_A3 element only, and pos must be
	// numeric. Direct children without an A3 original receive this one.
	final List original_form_A3_list = XmlUtils.getChildrenByName (formElement, "original_form_A3");
	if (original_form_A3_list != null && original_form_A3_list.size() > 0) {
		final Element original_form = (Element) original_form_A3_list.get(0);

		final Bookmark originalBookmark = new Bookmark(parent, bookmark,
		Integer.parseInt(posText));
		originalBookmark.prepareAsOriginal();
		originalBookmark.finishOriginalSetup();
        originalBookmark.setEventBus(context.getApplicationEventBus());
		originalBookmark.setFilePath(XmlUtils.getChildText (original_form, "file_path"));
		readPages(originalBookmark, original_form);

		bookmark.setOriginalA3(originalBookmark);
		for (int i = 0; i < bookmark.getChildCount(); i++) {
			if (bookmark.getChild(i).getOriginalA3() == null )	{
				bookmark.getChild(i).setOriginalA3(originalBookmark);
			}
		}
	}

    // Read last, after the bookmark is otherwise complete.
    readFormExtension(bookmark, formElement);

    return bookmark;
  }

	// Page settings (text, rotation, print selection) of a form
	private void readPages(Bookmark bookmark, Element form)
	{
		// Reads only the first pages element. Each page becomes a NodeState that is added in
		// document order. The text sets the name when non-empty. rotate "right" gives 90 and
		// "left" gives 270, and any other value leaves the rotation unset.
		// skip_page_print_selection is parsed with Boolean.parseBoolean when present.
		List pages = XmlUtils.getChildrenByName (form, "pages");
		if (pages.size() > 0)
		{
			Node forms = (Node) pages.get(0);
			List singlePage = XmlUtils.getChildrenByName (forms, "page");
			for (int i = 0; i < singlePage.size(); i++)
			{
				final Node page = (Node) singlePage.get(i);
				NodeState pageState = new NodeState();
				String nodeText = XmlUtils.getNodeText (page);
				if (nodeText.length() > 0) {
					pageState.setName(nodeText);
				}
				// The kursliste attribute is only reported; it changes nothing on the page.
				String forPrintoutTypeAttribute = XmlUtils.getAttribute(page, "kursliste");
				if (forPrintoutTypeAttribute.length() > 0) {
					// obsolete attribute
					log.log(Level.WARNING, "obsolete attribute: 'kursliste', item: "+bookmark+", form: "+form);
				}

				String rotate = XmlUtils.getAttribute(page, "rotate");
				if(StringUtils.isEqual(rotate,"right")) {
					pageState.setRotation(90);
				} else if(StringUtils.isEqual(rotate,"left")) {
					pageState.setRotation(270);
				}

				String toggleSelect = XmlUtils.getAttribute(page, "skip_page_print_selection");
				if(StringUtils.isNotEmpty(toggleSelect)) {
                  pageState.setSkipPrintSelection(Boolean.parseBoolean(toggleSelect));
				}

				bookmark.addPage(pageState);
			}
		}
	}

    /**
     * A dynamic_print without report_name is ignored completely. The report template is attached
     * only when both its text and its placeholderId are non-empty. Otherwise the FormInfo is still
     * set, just without a template.
     */
    private void readDynamicPrint(Bookmark bookmark, Element form) {
        final Node reportNode = XmlUtils.getChild(form, "dynamic_print");
        if (reportNode != null) {
            String reportName = XmlUtils.getChildText(reportNode, "report_name");
            if (StringUtils.isEmpty(reportName)) {
              log.log(Level.WARNING, "Dynamic print <report_name> is required, will be ignored.");
            } else {
                final FormInfo dynamicPrint = new FormInfo(reportName);

                Node template = XmlUtils.getChild(reportNode, "report_template");
                if (template != null) {
                    String templateName = XmlUtils.getNodeText(template);
                    String placeholderId = XmlUtils.getAttribute(template, "placeholderId");
                    if (StringUtils.isEmpty(templateName)) {
                      log.log(Level.WARNING, "Dynamic print <report_template> is empty, will be ignored.");
                    } else if (StringUtils.isEmpty(placeholderId)) {
                      log.log(Level.WARNING, "Dynamic print report template 'placeholderId' attribute is required, will be ignored.");
                    } else {
                        dynamicPrint.setTemplateName(templateName);
                        dynamicPrint.setPlaceholderId(placeholderId);
                    }
                }

                bookmark.setDynamicPrint(dynamicPrint);
            }
        }
    }

	/**
	 * Reads only the first printouts element. A position repeated in the same form is warned about
	 * unless the printout is shared, but it is still added. A printout is created only when it has
	 * a tableID, and its text must then be an integer.
	 */
	private void readPrintouts(Bookmark bookmark, Element form, boolean hasFormPrefix) {

		List printouts = XmlUtils.getChildrenByName (form, "printouts");
		if (printouts.size() > 0)
		{
			Node printoutsDom = (Node) printouts.get(0);

			List existing = new ArrayList();
			List singlePrintout = XmlUtils.getChildrenByName (printoutsDom, "printout");
			for (int i = 0; i < singlePrintout.size(); i++) {
				final Node printoutNode = (Node) singlePrintout.get(i);

				String tableID = XmlUtils.getAttribute (printoutNode, "tableID");
				boolean sharedElement = toBoolean(XmlUtils.getAttribute(printoutNode, "shared"));
				String value = XmlUtils.getNodeText (printoutNode);

				if (existing.indexOf(value) != -1) {
				  /* Duplicate positions are only reported for printouts that are not shared.*/
					if (!sharedElement) {
						log.warning("Form '"+bookmark.getId()+"'. Duplicate printout position '" + value + "'.");
					}
				} else {
					existing.add(value);
				}

				if (StringUtils.isNotEmpty(tableID))	{
					int entryVal = Integer.parseInt(value);
					// With a form prefix, the position becomes formPos * 1000 + value. For
					// example, form pos 7 and printout 15 give 7015, which matches the merged
					// positions from mergeFormElements.
					if (hasFormPrefix) {
						// prefix the position with the form position
						entryVal = Integer.parseInt(XmlUtils.getChildText (form, "pos")) * 1000 + entryVal;
					}
					final Printout p = new Printout(tableID, entryVal, sharedElement);
					bookmark.addPrintout(p);
				} else {
					log.warning("Form '"+bookmark.getId()+"'. Printout without tableID.");
				}
			}
		}
	}

  /**
   * Only the first nested forms element is read. Each child is built recursively with this
   * bookmark as parent before any of the adjustments below. Because those adjustments happen after
   * the child's own sub forms were built, the inherited values reach direct children only.
   */
  private void readSubForms(Bookmark bookmark, Element form, boolean hasParentPrefix) {

      List sub_forms_list = XmlUtils.getChildrenByName(form, "forms");
      if (sub_forms_list.size() > 0) {
        final Node sub_forms = (Node) sub_forms_list.get(0);
        List singleForm = XmlUtils.getChildrenByName(sub_forms, "form");

        for (int i = 0; i < singleForm.size(); i++) {
          final Bookmark child = buildForm((Element) singleForm.get(i), bookmark, hasParentPrefix);

          // sub forms without own report index take the one of the parent
          if (bookmark.hasReportIndex() && !child.hasReportIndex()) {
            child.setReportIndex(bookmark.getReportIndex());
                child.setEventBus(context.getApplicationEventBus());			}

					if (StringUtils.isEmpty(child.getFilePath())) {
							child.setWithoutFile(true);
					}

					// The child's print order becomes relative to the parent. For example, parent
					// 2 and child 5 give 7.
					int printOrder = bookmark.getPrintOrder() + child.getPrintOrder();
					child.setPrintOrder(printOrder);

                    /* Sub forms inherit a disabled print original flag */
                    if (!bookmark.isPrintOriginal()) {
          			child.setPrintOriginal(false);
          		}

					if (bookmark.isExtraForm()) {
						child.setExtraForm(true);
					}
					if (bookmark.isAuswertung()) {
						child.setAuswertung(true);
					}

					if (bookmark.isExcludedFromPageCount()) {
						child.setExcludedFromPageCount(true);
					}

                    bookmark.addChild(child);
            }
        }
    }

    /**
     * The extension is built as a separate bookmark with no parent and no prefix. It is not added
     * to the form's children.
     */
    private void readFormExtension(Bookmark bookmark, Element form) {
        Element formExtensionElement = (Element) XmlUtils.getChild(form, "form-extension");
        if (formExtensionElement != null) {
            final Bookmark itemForm = createForm(formExtensionElement, null, false, true);
            bookmark.setFormExtension(itemForm);
        }
    }

	/**
	 * Reads the form-template children of the first forms-lib element. Templates of an excluded
	 * edition are skipped, so references to them find nothing and the reference element is then
	 * built as an ordinary form.
	 */
	private FormTemplateSet loadFormTemplates(final Document formTemplatesDom) {
		FormTemplateSet formTemplateLib = new FormTemplateSet(this);
		formTemplatesDom.getDocumentElement().normalize();

		final Node formsLibGroup = formTemplatesDom.getElementsByTagName("forms-lib").item(0);

		for (Element formTemplateElement : (List<Element>) (List) XmlUtils.getChildrenByName (formsLibGroup, "form-template")) {
			boolean versionProfessional = toBoolean(XmlUtils.getAttribute(formTemplateElement, "versionProfessional"));
			boolean versionKanton = toBoolean(XmlUtils.getAttribute(formTemplateElement, "versionKanton"));

			if (versionKanton && AppContext.getInstance().isKantonFormsExcluded()) {
				continue;
			}
			if (versionProfessional && AppContext.getInstance().isProfessionalFormsExcluded()) {
				continue;
			}


			FormTemplate formTemplate = new FormTemplate(this, formTemplateElement);
			formTemplateLib.add(formTemplate);
		}

		return formTemplateLib;
	}

	/**
	 * Boolean.valueOf gives true only for "true" in any case; null, empty or any other text gives
	 * false.
	 */
	private boolean toBoolean(final String inputString) {
		return Boolean.valueOf(inputString);
	}

  /**
   * Resolves to "<base>/config/admin_forms", which parseLocalizedFile resolves for the given
   * locale.
   */
  private static String adminFormsPath() {
    final StringBuffer sb = new StringBuffer();
    sb.append(AppContext.getInstance().getBaseDirectory());
    sb.append("/");
    sb.append("config");
    sb.append("/");
    sb.append("admin_forms");
    return sb.toString();
  }

	/**
	 * Returns null when the file cannot be parsed. Otherwise admin forms go through buildForms, so
	 * references resolve against whatever template set is currently loaded.
	 */
	public FormList loadAdminForms(final Locale language) {
		Document adminForms = XmlUtils.parseLocalizedFile(adminFormsPath(), language);
		return adminForms == null
			? null
			: buildForms(adminForms, language);
	}

  /**
   * Extend the forms list by adding admin forms.
   * @param formList the application forms list.
   */
  private FormList addAdminForms(final FormList formList) {
    // Admin forms are added only when kanton forms are excluded. Each one is marked as an admin
    // form, common and hidden in the tree before being appended.
    if (AppContext.getInstance().isKantonFormsExcluded()) {
			FormList extList = loadAdminForms(formList.getLocale());
			if (extList != null) {
				for (Iterator iter = extList.itemIterator(); iter.hasNext();) {
					final Bookmark element = (Bookmark) iter.next();
					element.setAdminForm(true);
					element.setCommon(true);
					element.setHiddenInTree(true);
					formList.addItem(element);
				}
			}
		}

		return formList;
	}



	/* Parses translator parameter from template information; only the first print-page is used*/
	private IndexMapper readPageTranslator(final Node templateFn) {
		// Only the first print-page is used. A missing or non-numeric source or target makes
		// Integer.valueOf throw a NumberFormatException, which is logged and leaves the result
		// null, as when no translator is declared.
		IndexMapper result = null;
		if (templateFn != null) {
			Node pageTranslator = XmlUtils.getChild(templateFn, "page-translator");
			if (pageTranslator != null) {
				List printPages = XmlUtils.getChildrenByName(pageTranslator, "print-page");
				Iterator pageIter = printPages.iterator();
				if (pageIter.hasNext()) {
					Node printPage = (Node) pageIter.next();
					String source = XmlUtils.getAttribute(printPage, "source");
					String target = XmlUtils.getAttribute(printPage, "target");
					try {
						result = new PageNumberTranslator(Integer.valueOf(source), Integer.valueOf(target));
					} catch (NumberFormatException e) {
						log.log(Level.WARNING, "Failed to parse 'PageNumberTranslator' for file: "+ XmlUtils.getNodeText(templateFn), e);
						result = null;
					}
				}
			}
		}
		return result;
	}
}
