/*
 * Builds a raw-type OpenPDF Image from pixel bytes, with no source URL. Width and height become
 * the scaled size and the rectangle's right and top edges. The component count and the bits per
 * component are checked before being stored as colorspace and bpc.
 */
package unnamed;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Image;
import com.lowagie.text.error_messages.MessageLocalization;

import java.net.URL;

public class ImageData extends Image
{  
   /**
    * Image built from raw pixel bytes without a URL. Throws BadElementException unless components is 1,
    * 3 or 4 and bits per component is 1, 2, 4 or 8.
    */
   public ImageData(int width, int height, int components, int bitsPerComponent, byte[] pixels)
      throws BadElementException
   {
      super((URL)null);

      type = IMGRAW;

      scaledHeight = height;
      setTop(scaledHeight);

      scaledWidth = width;
      setRight(scaledWidth);

      if (components!=1 && components!=3 && components!=4) {
         throw new BadElementException(MessageLocalization.getComposedMessage("components.must.be.1.3.or.4")); 
      }
           
      if (bitsPerComponent!=1 && bitsPerComponent!=2 && bitsPerComponent!=4 && bitsPerComponent!=8) { 
         throw new BadElementException(MessageLocalization.getComposedMessage("bits.per.component.must.be.1.2.4.or.8")); 
      }

      colorspace = components;
      bpc = bitsPerComponent;
      rawData = pixels;
	  
      // getWidth and getHeight read the rectangle set by setRight and setTop, so these assignments
      // must stay after those calls.
      plainWidth = getWidth();
      plainHeight = getHeight();
   }
}
