/*
 * Builds a flate-compressed PDF stream from raw bytes. The first constructor adds a Length entry
 * plus Length1, Length2 and so on from the lengths array. The second adds a Filter name when one
 * is given. Any exception in either constructor becomes a DocumentException.
 */
package unnamed;

import com.lowagie.text.DocumentException;
import com.lowagie.text.pdf.PdfName;

/**
 * Stream.
 *
 */
class PdfStream extends com.lowagie.text.pdf.PdfStream
{
    public PdfStream(byte[] data, int[] lengths, int rl) throws DocumentException
    {
        try
        {
            bytes = data;
            // Length holds the byte count of the data before compression runs.
            this.put(PdfName.LENGTH, new DecimalNumber(bytes.length));
            for(int i=0;i<lengths.length;i++)
                this.put( new PdfName("Length"+(i+1)), new DecimalNumber(lengths[i]));

            // rl is passed on as the compression level.
            flateCompress(rl);
        }
        catch(Exception ex)
        {
            // Any failure, including null data or lengths, surfaces as DocumentException.
            throw new DocumentException(ex);
        }
    }

    public PdfStream(byte[] data, String flateFilter, int rl) throws DocumentException
    {
        try
        {
            this.bytes = data;
            this.put(PdfName.LENGTH, new DecimalNumber(bytes.length));
            if(flateFilter!=null)
                this.put(PdfName.FILTER, new PdfName(flateFilter));

            flateCompress(rl);
        }
        catch(Exception ex)
        {
            throw new DocumentException(ex);
        }
    }

}
