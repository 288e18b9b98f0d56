/*
 * Writes an image into an OutputCanvas: a header, then width and height, then the image bytes. The
 * bytes come from rawData when present, otherwise from url.
 */
package unnamed;

import com.lowagie.text.DocumentException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class StreamedContent extends ImageBase {

    public void writeTo(OutputCanvas cb) throws IOException, DocumentException {
        
        
        writeHeader(cb);
        
        cb.setImageWidth(getImageWidth());
        cb.setImageHeight(getImageHeight());
        
        InputStream input = null;
        try {
            if (this.rawData == null) {
                input = this.url.openStream();
            } else {
                input = new ByteArrayInputStream(this.rawData);
            }
            ImageDataWriter pdfjpg = new ImageDataWriter(input, cb);
            pdfjpg.write();
        } finally {
            if (input != null) {
                input.close();
            }
        }        
    }    
}
