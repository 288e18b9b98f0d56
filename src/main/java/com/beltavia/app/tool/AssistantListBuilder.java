/*
 * Builds the chapter tree of an assistant from an XML steps definition, read either from a
 * localized classpath resource chosen by year offset or from a caller-supplied string. Both entry
 * points hand the parsed DOM to parseDocument. It walks the top-level chapter elements and lets
 * parseChapter build each node and recurse through flavors and includes. It then drops top-level
 * chapters the application context hides and finally calls complete() on the collection. Parse and
 * format failures are logged and yield an empty or partly filled collection instead of an
 * exception.
 */
package com.beltavia.app.tool;

import java.io.ByteArrayInputStream;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import unnamed.AppContext;
import unnamed.Assistent;
import unnamed.AssistentCollection;
import unnamed.StringUtils;

public final class AssistantListBuilder {

    private static final Logger logger = Logger.getLogger(AssistantListBuilder.class.getName());

    private InstanceContext context;

    public AssistantListBuilder(InstanceContext context) {
        this.context = context;
    }

    /**
     * Picks the supported locale whose language equals the current application locale's language;
     * with several matches the last one wins because the loop never stops early. With no match it
     * falls back to the first supported locale, and with an empty list it logs and returns null,
     * which parseLocalizedFile treats as no language suffix.
     */
    private static Locale getSupportedLocale() {
        Locale currentLocale = AppContext.getInstance().getLocale();
        Locale supportedLocale = null;

        if (AppContext.getInstance().getSupportedLocales().size() == 0) {
            logger.log(Level.WARNING, "Unexpected.", new Exception("Supported locales are not declared!"));
        } else {
            for (Locale localeSupport : AppContext.getInstance().getSupportedLocales()) {
                if (currentLocale.getLanguage().equals(localeSupport.getLanguage())) {
                    supportedLocale = localeSupport;
                }
            }
            if (supportedLocale == null) {
                supportedLocale = AppContext.getInstance().getSupportedLocales().get(0);
            }
        }
        return supportedLocale;
    }

    public AssistentCollection loadSteps(int pYearOffset) {
        // Example: application code abc and offset 2 give abc/config/steps_abc_2, to which
        // parseLocalizedFile adds the resource base path, a language suffix and .xml.
        Document xmlDoc = XmlUtils.parseLocalizedFile(getStepsFilePath(pYearOffset), getSupportedLocale());
        // parseLocalizedFile returns null both for a missing file and for one that fails to parse,
        // so both give an empty collection.
        if (xmlDoc == null) {
            // no steps file. No problem!
            return new AssistentCollection(context);
        }
        return parseDocument(xmlDoc);
    }

    public AssistentCollection loadStepsFromXml(String pStepsXml) {
        AssistentCollection result = new AssistentCollection(context);

        try {
            if (StringUtils.isNotEmpty(pStepsXml)) {
                // Null or empty input skips this and returns the empty collection; if parseStream
                // fails it returns null, and parseDocument catches the resulting exception and
                // returns an empty collection.
                Document xmlDoc = XmlUtils.parseStream(new ByteArrayInputStream(pStepsXml.getBytes("UTF-8")),
                        "steps xml string");
                result = parseDocument(xmlDoc);
            }
        } catch (Exception e) {
            logger.log(Level.WARNING, "unexpected", e);
        }
        return result;
    }

    private static String getStepsFilePath(final int pYearOffset) {
        StringBuffer oFileName = new StringBuffer();
        oFileName.append(AppContext.getInstance().getApplicationCode());
        oFileName.append("/");
        oFileName.append("config");
        oFileName.append("/");
        oFileName.append("steps");
        oFileName.append("_");
        oFileName.append(AppContext.getInstance().getApplicationCode());
        oFileName.append("_");
        oFileName.append(pYearOffset);

        return oFileName.toString();
    }

    private AssistentCollection parseDocument(Document pXmlDoc) {
        AssistentCollection result = new AssistentCollection(context);
        try {
            // Normalizing merges adjacent text nodes, so getNodeText, which reads only the first
            // child, sees a field's whole text.
            pXmlDoc.getDocumentElement().normalize();

            // Takes the first chapters element anywhere; if there is none, item(0) is null, the
            // child lookup throws and the catch returns an empty collection.
            Node rootChapters = pXmlDoc.getElementsByTagName("chapters").item(0);
            // The cast holds because text nodes are named #text and never match chapter, so only
            // elements come back.
            List<Element> chapterElements = (List<Element>) (List) XmlUtils.getChildrenByName(rootChapters, "chapter");
            for (Element chapterElem : chapterElements) {
                Assistent assistent = parseChapter(chapterElem, null, result);
                // Only top-level chapters are filtered; flavors and includes under a kept chapter
                // stay regardless of these flags.
                if ((assistent.isKantonVersion() && AppContext.getInstance().hidesKantonVersionChapters())
                        ||
                        (assistent.isProfessional() && AppContext.getInstance().hidesProfessionalChapters()) ||
                        (assistent.isStammdata() && AppContext.getInstance().hidesStammdataChapters())) {
                    continue;
                }
                result.add(assistent);
            }
            // Skipped when an exception occurs midway, in which case the chapters added so far are
            // returned.
            result.complete();

        } catch (Exception e) {
            logger.log(Level.WARNING, "failed to build a assistent list. Exception: " + e);
        }
        return result;
    }

    /**
     * Missing child elements read as empty strings, so a missing or non-numeric id makes
     * Integer.parseInt throw and aborts the whole parse in parseDocument.
     */
    private Assistent parseChapter(Element chapterElem, Assistent parent,
            AssistentCollection oAssistants) {
        String sIndex = XmlUtils.getChildText(chapterElem, "id");
        String title = XmlUtils.getChildText(chapterElem, "title");
        String sFilePath = XmlUtils.getChildText(chapterElem, "file_path");
        String sPosIndex = XmlUtils.getChildText(chapterElem, "pos");
        String sSelected = XmlUtils.getChildText(chapterElem, "selected");
        String sDynIndex = XmlUtils.getChildText(chapterElem, "dyn_index");

        String sIsCommon = XmlUtils.getAttribute(XmlUtils.getChild(chapterElem, "file_path"), "common");
        String sIsHidden = XmlUtils.getAttribute(chapterElem, "hidden");
        String sIsProfssional = XmlUtils.getAttribute(chapterElem, "professional");
        String sIsKantonVersion = XmlUtils.getAttribute(chapterElem, "kantonVersion");
        String sIsGdmsEditor = XmlUtils.getAttribute(chapterElem, "stammdata");

        // The id is relative to the parent: a parent with final index 10 and child id 3 give 13,
        // and a grandchild id 1 under that gives 14.
        int index = Integer.parseInt(sIndex);
        if (parent != null) {
            index += parent.getIndex();
        }
        // pos and dyn_index default to -1 when absent; dyn_index is one-based in the XML and
        // stored zero-based, so 1 becomes 0.
        int posIndex = -1;
        if (sPosIndex.length() > 0) {
            posIndex = Integer.parseInt(sPosIndex);
        }
        int dynIndex = -1;
        if (sDynIndex.length() > 0) {
            dynIndex = Integer.parseInt(sDynIndex) - 1;
        }

        boolean selected = parseBoolean(sSelected);
        Assistent assistent = new Assistent(parent, index, sFilePath, title, posIndex, selected, dynIndex);
        // Set before recursion so flavors and includes can read the collection back from their
        // parent.
        assistent.setCollection(oAssistants);
        assistent.setCommon(parseBoolean(sIsCommon));
        assistent.setHidden(parseBoolean(sIsHidden));
        assistent.setProfessional(parseBoolean(sIsProfssional));
        assistent.setKantonVersion(parseBoolean(sIsKantonVersion));
        assistent.setStammdata(parseBoolean(sIsGdmsEditor));

        // childs:
        parseFlavors(chapterElem, assistent);
        parseIncludes(chapterElem, assistent);

        return assistent;
    }

    /**
     * Only the text true, in any letter case, gives true; a missing attribute reads as empty and
     * gives false.
     */
    private boolean parseBoolean(String pValue) {
        return Boolean.valueOf(pValue);
    }

    /**
     * Uses only the first flavors element; each chapter in it gets this assistent as parent, so
     * its index is offset by the parent's.
     */
    private void parseFlavors(Element pChapterElem, Assistent pAssistent) {
        List<Node> oFlavors = XmlUtils.getChildrenByName(pChapterElem, "flavors");
        if (oFlavors.size() > 0) {
            List<Element> oFlavorChapters = (List<Element>) (List) XmlUtils.getChildrenByName(oFlavors.get(0), "chapter");
            for (Element flavorChapterElem : oFlavorChapters) {
                Assistent childAssistent = parseChapter(flavorChapterElem, pAssistent, pAssistent.getCollection());
                pAssistent.addFlavor(childAssistent);
            }
        }
    }

    /**
     * Same as parseFlavors but reads the first includes element and registers children with
     * addInclude.
     */
    private void parseIncludes(Element pChapterElem, Assistent pAssistent) {
        List<Node> oFlavors = XmlUtils.getChildrenByName(pChapterElem, "includes");
        if (oFlavors.size() > 0) {
            List<Element> includesChapters = (List<Element>) (List) XmlUtils.getChildrenByName(oFlavors.get(0), "chapter");
            for (Element includeChapterElem : includesChapters) {
                Assistent childAssistent = parseChapter(includeChapterElem, pAssistent, pAssistent.getCollection());
                pAssistent.addInclude(childAssistent);
            }
        }
    }
}
