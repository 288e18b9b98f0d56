/*
 * DOM helpers for reading and editing XML configuration. They parse from a file, stream or
 * localized classpath resource, read and write the text of elements and named children, read
 * attributes, and find children and descendants by name. They also filter or detect characters in
 * strings. Name matching is case-insensitive throughout, and the read helpers return empty strings
 * instead of null, so callers can test length directly. Every parse goes through parseStream,
 * which turns off external entities and DTD loading where the parser allows and returns null on
 * any failure. The file and resource variants open and close the stream around it.
 */
package com.beltavia.app.tool;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import unnamed.AppConfig;
import unnamed.AppContext;
import unnamed.SerializationUtil;

public final class XmlUtils {

    private static final Logger logger = Logger.getLogger(XmlUtils.class.getName());

    /**
     * Matches any of the five characters with markup meaning in XML: less-than, greater-than,
     * ampersand, double quote and apostrophe.
     */
    private static final Pattern specialCharsPattern = Pattern.compile("[<>&\"']");
    /**
     * Matches control characters other than tab, line feed and carriage return, plus 0x7F; NUL is
     * not in the class.
     */
    private static final Pattern invalidCharsPattern = Pattern
            .compile("["
                    +
                    "\\x01" + "\\x02" + "\\x03" + "\\x04" + "\\x05" + "\\x06" + "\\x07" + "\\x08" + "\\x0B" + "\\x0C"
                    + "\\x0E"
                    + "\\x0F"
                    +

                    "\\x10" + "\\x11" + "\\x12" + "\\x13" + "\\x14" + "\\x15" + "\\x16" + "\\x17" + "\\x18" + "\\x19"
                    + "\\x1A"
                    + "\\x1B"
                    + "\\x1C"
                    +

                    "\\x1D" + "\\x1E" + "\\x1F" + "\\x7F" +

                    "]");

    /**
     * Reads only the first child node and trims it, so an id element containing " 7 " gives 7. A
     * null node gives an empty string. So does an element with no children, where the null item
     * makes getNodeValue throw and the exception is caught. A first child whose value is null,
     * such as a nested element, also gives an empty string.
     */
    public static String getNodeText(Node pNode) {
        if (pNode == null) {
            return "";
        }

        NodeList naValue = pNode.getChildNodes();
        String sValue = "";
        try {
            sValue = naValue.item(0).getNodeValue();
            if (sValue == null) {
                return "";
            } else {
                sValue = sValue.trim();
            }
        } catch (Exception e) {
            // no text content
        }
        return sValue;
    }

    public static String getChildText(Node pNode, String pName) {
        Node child = getChild(pNode, pName);

        return getNodeText(child);
    }

    /**
     * Overwrites the first child's value; with no child, item(0) is null, the call throws and a
     * new text node is appended instead.
     */
    public static void setNodeText(Node pNode, String pValue) {
        NodeList naValue = pNode.getChildNodes();
        try {
            naValue.item(0).setNodeValue(pValue);
        } catch (Exception e) {
            pNode.appendChild(pNode.getOwnerDocument().createTextNode(pValue));
        }
    }

    /**
     * Creates the named child element when it is missing, then sets its text.
     */
    public static void setChildText(Node pNode, String pName, String pText) {
        Node child = getChild(pNode, pName);
        if (child == null) {
            child = pNode.appendChild(pNode.getOwnerDocument().createElement(pName));
        }

        setNodeText(child, pText);
    }

    /**
     * Gives an empty string for a null node, a node without attributes or a missing attribute;
     * present values are trimmed.
     */
    public static String getAttribute(Node pNode, String pAttributeName) {
        if (pNode == null) {
            return "";
        }

        String sValue = "";
        NamedNodeMap attributes = pNode.getAttributes();
        if (attributes != null) {
            Node oAttr = attributes.getNamedItem(pAttributeName);
            if (oAttr != null) {
                sValue = oAttr.getNodeValue().trim();
            }
        }
        return sValue;
    }

    /**
     * Scans direct children only; text nodes pass the type check but are named #text, so for an
     * ordinary element name only elements come back.
     */
    public static List<Node> getChildrenByName(Node pParent, String pName) {
        List<Node> result = new ArrayList<Node>();
        Node child = pParent.getFirstChild();
        while (child != null) {
            if (isElementOrText(child.getNodeType()) && pName.equalsIgnoreCase(child.getNodeName())) {
                result.add(child);
            }
            child = child.getNextSibling();
        }
        return result;
    }

    public static boolean isElementOrText(short type) {
        switch (type) {
        case Node.ELEMENT_NODE:
        case Node.TEXT_NODE:
            return true;
        default:
            return false;
        }
    }

    /**
     * First direct element child with a matching name, or null; text nodes are ignored.
     */
    public static Node getChild(Node pParent, String pName) {
        Node child = pParent.getFirstChild();
        while (child != null) {
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase(pName)) {
                return child;
            }
            child = child.getNextSibling();
        }
        return null;
    }

    /**
     * Returns null when the file is missing or does not parse; the stream is closed either way.
     */
    public static Document parseFile(String pPath) {
        try {
            FileInputStream fis = new FileInputStream(pPath);
            try {
                return parseStream(fis, pPath);
            } finally {
                SerializationUtil.closeQuietly(fis);
            }
        } catch (FileNotFoundException e) {
            logger.log(Level.WARNING, "failed to open xml file '" + pPath + "'. " + e);
            return null;
        }
    }

    /**
     * Tries up to three resources below the base path. For pPath abc/x and language fr these are
     * abc/x_fr.xml, then abc/x.xml, then abc/x with the application locale's language.
     * filePathWithLanguage holds the path without any suffix and is the name logged on parse
     * errors.
     */
    public static Document parseLocalizedFile(String pPath, Locale pLocale) {
        final StringBuffer oFilePathBuffer = new StringBuffer();
        oFilePathBuffer.append(AppConfig.getResourceBasePath());
        oFilePathBuffer.append(pPath);
        final String filePathWithLanguage = oFilePathBuffer.toString();

        if (pLocale != null) {
            oFilePathBuffer.append("_");
            oFilePathBuffer.append(pLocale.getLanguage());
        }

        URL url = XmlUtils.class.getClassLoader().getResource(oFilePathBuffer.toString() + ".xml");
        if (url == null) {
            // try to load without language suffix
            url = XmlUtils.class.getClassLoader().getResource(filePathWithLanguage + ".xml");
        }
        if (url == null) {
            // file not found, try to use the default application language
            final String fallbackPath = filePathWithLanguage + "_"
                    + AppContext.getInstance().getLocale().getLanguage();
            url = XmlUtils.class.getClassLoader().getResource(fallbackPath + ".xml");
        }
        if (url == null) {
            return null;
        }

        InputStream oStream;
        try {
            // An unreadable resource gives null, like a missing one.
            oStream = url.openStream();
        } catch (IOException e) {
            return null;
        }
        try {
            return parseStream(oStream, filePathWithLanguage);
        } finally {
            SerializationUtil.closeQuietly(oStream);
        }
    }

    /**
     * Does not close pStream, which stays with the caller; pAssumedPath is used only in the log
     * message.
     */
    public static Document parseStream(InputStream pStream, String pAssumedPath) {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // If the parser rejects a feature, the ones after it in this block are not set and
            // parsing continues with factory defaults.
            try {
                // external entities and DTDs are not resolved
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException e) {
                // parser does not support these features
            }
            DocumentBuilder builder = factory.newDocumentBuilder();

            Document result = builder.parse(pStream);

            return result;
        } catch (Exception e) {
            logger.log(Level.WARNING, "failed to parse '" + pAssumedPath + "'. " + e);
            return null;
        }
    }

    public static boolean containsSpecialChars(final String pValue) {
        if (specialCharsPattern.matcher(pValue).find()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps only code points allowed as XML 1.0 characters, stepping by code point so a valid
     * surrogate pair stays whole while a lone surrogate falls outside every range and is dropped;
     * a, U+0001, b gives ab.
     */
    public static String removeInvalidChars(final String pValue) {
        StringBuffer sb = new StringBuffer();

        for (int i = 0; i < pValue.length(); ) {
            int ch = pValue.codePointAt(i);
            if (ch == 0x9 || ch == 0xA || ch == 0xD || (ch >= 0x20 && ch <= 0xD7FF)
                    || (ch >= 0xE000 && ch <= 0xFFFD)
                    || (ch >= 0x10000 && ch <= 0x10FFFF)) {
                sb.appendCodePoint(ch);
            }
            i += Character.charCount(ch);
        }
        return sb.toString();
    }

    /**
     * Returns {@code pNode} itself if it is named {@code pNodeName}, otherwise
     * the first descendant of {@code pNode} that is named {@code pNodeName},
     * or null.
     */
    public static Node findDescendant(Node pNode, String pNodeName) {
        if (pNode.getNodeType() == Node.ELEMENT_NODE && pNode.getNodeName().equalsIgnoreCase(pNodeName)) {
            return pNode;
        }

        // Depth-first in document order: each child is tested, then searched recursively, before
        // the next sibling.
        Node child = pNode.getFirstChild();
        while (child != null) {
            if (child.getNodeType() == Node.ELEMENT_NODE && child.getNodeName().equalsIgnoreCase(pNodeName)) {
                return child;
            }
            Node tmp = findDescendant(child, pNodeName);
            if (tmp != null) {
                return tmp;
            }
            child = child.getNextSibling();
        }

        return null;
    }

    /**
     * Imports a deep copy of each source child into the target's document when the target has no
     * element child of that name, compared case-insensitively. Text and other non-element children
     * never match that element check, so they are always copied.
     */
    public static void copyMissingChildren(Node pSourceNode, Node pTargetNode) {
        NodeList children = pSourceNode.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            Node alreadyExists = XmlUtils.getChild(pTargetNode, child.getNodeName());
            if (alreadyExists == null) {
                Node importedNode = pTargetNode.getOwnerDocument().importNode(child, true);
                pTargetNode.appendChild(importedNode);
            }
        }
    }
}
