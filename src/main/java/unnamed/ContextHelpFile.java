/*
 * Holds the help items of one file in a map keyed by help ID and moves them to and from XML. read
 * parses the file and adds an item for each item element, built from its id, header and text
 * children. save builds an items root with one item child per complete entry and passes it to the
 * inherited writeDocument with the inherited fileName. Because entries is a TreeMap, items are
 * written in ascending help ID order.
 */
package unnamed;

import java.io.File;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.logging.Logger;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import com.beltavia.app.tool.Dialogs;

/**
 * Context help file contains help items.
 */
public class ContextHelpFile
    extends PersistentFile
{
    private static final Logger logger = Logger.getLogger(ContextHelpFile.class.getName());

    /**
     * Raw TreeMap from String help ID to HelpItem; putItem on an existing ID replaces its item.
     */
    private SortedMap entries = new TreeMap();

    public ContextHelpFile(String fileName)
    {
        super(fileName);
    }

    public void clear()
    {
        if (entries != null)
        {
            entries.clear();
        }
    }

    public void putItem(String helpId, HelpItem item)
    {
        entries.put(helpId, item);
    }

    public void removeItem(String helpId)
    {
        entries.remove(helpId);
    }

    public boolean hasItem(String helpId)
    {
        return entries.containsKey(helpId);
    }

    public HelpItem getItem(String helpId)
    {
        return (HelpItem)entries.get(helpId);
    }

    /**
     * Reads the help items the file holds (as save writes them).
     */
    public void read() throws Exception
    {
        // read adds to whatever entries already holds, so call clear first to load the file on its
        // own.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new File(fileName));
        NodeList items = document.getElementsByTagName("item");
        for (int i = 0; i < items.getLength(); i++)
        {
            Element item = (Element)items.item(i);
            putItem(childText(item, "id"), new HelpItem(childText(item, "header"), childText(item, "text")));
        }
    }

    private static String childText(Element item, String name)
    {
        // Takes the first element below the item with that tag; getTextContent joins all text
        // inside it.
        return item.getElementsByTagName(name).item(0).getTextContent();
    }

    /**
     * Save help items to file.
     */
    public boolean save()
    {
        // Returns whatever writeDocument reports; the document passed in can be null when
        // buildDocument failed.
        return writeDocument(fileName, buildDocument());
    }

    private Document buildDocument()
    {
        Document document = null;
        try
        {
            DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
            DocumentBuilder parser = docBuilderFactory.newDocumentBuilder();
            document = parser.newDocument();
        }
        catch (Exception e)
        {
            // On failure the error is shown and document stays null, so the element building below
            // is skipped.
            Dialogs.showError(
                    "Unable to save file."
                    + " createDOM"
                    + " - Error: " + e.getMessage());
        }

        if (document != null)
        {
            Element items = document.createElement("items");
            document.appendChild(items);

            Set keys = entries.keySet();
            for (Iterator iterator = keys.iterator(); iterator.hasNext();)
            {
                String helpId = (String)iterator.next();

                Element item = createItemElement(document, helpId);
                if (item != null)
                {
                    items.appendChild(item);
                }
            }

        }
        return document;
    }

    private Element createItemElement(Document doc, String helpId)
    {
        HelpItem hItem = (HelpItem)entries.get(helpId);
        // Items lacking a header or a text are left out of the written file.
        if (!hItem.isComplete())
            return null;

        Element item = doc.createElement("item");

        item.appendChild(createTextElement(doc, "id", helpId));
        item.appendChild(createTextElement(doc, "header", hItem.getHeader()));
        item.appendChild(createTextElement(doc, "text", hItem.getText()));

        return item;
    }
}
