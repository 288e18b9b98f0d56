/*
 * Holds PDF document information entries as a dictionary. The constructor fills Producer,
 * CreationDate and ModDate, and the setters store text as UTF-16 big-endian strings so non-Latin
 * characters are kept.
 */
package unnamed;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfDate;
import com.lowagie.text.pdf.PdfDictionary;
import com.lowagie.text.pdf.PdfName;
import com.lowagie.text.pdf.PdfString;

/**
 * Document metadata PDF info.
 * Manages PDF document information dictionary with default values for producer and dates.
 */
public class DocumentInfo extends PdfDictionary {

    DocumentInfo() {
        setDefaultProducer();
        setDefaultDates();
    }

    void setTitle(String title) {
        put(PdfName.TITLE, new PdfString(title, "UnicodeBig"));
    }

    void setAuthor(String author) {
        put(PdfName.AUTHOR, new PdfString(author, "UnicodeBig"));
    }

    void setSubject(String subject) {
        put(PdfName.SUBJECT, new PdfString(subject, "UnicodeBig"));
    }

    void setKeywords(String keywords) {
        put(PdfName.KEYWORDS, new PdfString(keywords, "UnicodeBig"));
    }

    void setCreator(String creator) {
        put(PdfName.CREATOR, new PdfString(creator, "UnicodeBig"));
    }

    void setDefaultProducer() {
        put(PdfName.PRODUCER, new PdfString(Document.getVersion()));
    }

    void setDefaultDates() {
        // One PdfDate, taken when this method runs, is stored under both keys, so the two dates
        // start equal.
        PdfDate date = new PdfDate();
        
        put(PdfName.CREATIONDATE, date);
        put(PdfName.MODDATE, date);
    }

    void putInfoEntry(String name, String value) {
        // Producer and CreationDate are skipped so the constructor's values stay; ModDate is not
        // excluded, and a null name throws NullPointerException.
        if (!(name.equals("Producer")) && !(name.equals("CreationDate"))) {
            put(new PdfName(name), new PdfString(value, "UnicodeBig"));
        }
    }
}
