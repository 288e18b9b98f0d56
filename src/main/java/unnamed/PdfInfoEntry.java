/*
 * Holds one document-information entry for a PDF visitor: a numeric type code and its text. It has
 * no children and is neither a dictionary nor an array. accept hands the entry to the visitor and
 * reports false when the visitor throws a DocumentException. getKeyName maps the codes 1 to 6 to
 * lower-case info key names and any other code to "unknown".
 */
package unnamed;

import com.lowagie.text.DocumentException;

import java.util.ArrayList;

public class PdfInfoEntry implements PdfObject2 {
    private int type;
    private StringBuffer text;

    PdfInfoEntry(int type, String text) {
        this.type = type;
        this.text = new StringBuffer(text);
    }

    @Override
    public boolean accept(PdfVisitor visitor) {
        // Starts as true but is always replaced, either by the visitor's answer or by false on a
        // DocumentException.
        boolean retval = true;
        try {
            retval = visitor.visit(this);
        }
        catch (DocumentException e) {
            retval = false;
        }
        return retval;
    }

    @Override
    public int getType() {
        return this.type;
    }

    @Override
    public ArrayList<PdfChild> getChildren() {
        return new ArrayList<PdfChild>();
    }

    @Override
    public boolean isDictionary() {
        return false;
    }

    @Override
    public boolean isArray() {
        return false;
    }

    public String getText() {
        return this.text.toString();
    }

    public String getKeyName() {
        switch (this.type){
        case 1:
            return "title";
        case 4:
            return "author";
        case 2:
            return "subject";
        case 6:
            return "creationdate";
        case 5:
            return "producer";
        case 3:
            return "keywords";
        }

        return "unknown";
    }
}
