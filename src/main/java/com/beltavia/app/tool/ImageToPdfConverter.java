/*
 * Turns one readable image file into a single-page A4 PDF in the temporary directory. convertToPdf
 * reads the file with ImageIO and redraws it as an 8-bit grayscale copy. It picks landscape when
 * the image is wider than tall, then scales and centres the copy on the page and saves it under
 * the source name with a .pdf extension. The readable extensions are collected once, from the
 * ImageIO readers, when the class loads, and isReadableImageFile checks names against them. A
 * failed read returns null; running out of memory while copying shows an error dialog.
 */
package com.beltavia.app.tool;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.print.attribute.standard.MediaSize;

import unnamed.Messages2;
import unnamed.PdfDocument;
import unnamed.PdfGraphics;
import unnamed.PdfPage;
import unnamed.StringUtils;

public class ImageToPdfConverter {

    private static final Logger logger = Logger
            .getLogger(ImageToPdfConverter.class.getName());

    /** Definition of postfixes of image files. */
    private static String[] imageExtensions = getReaderFileExtensions();

    /**
     * Converts an image to a PDF file and return it.
     * 
     * @param imageFile
     *            A file containing an image.
     * @return The created PDF file or null when the image file cannot be read.
     */
    public File convertToPdf(File imageFile) {
        WorkbenchHelper.collectGarbage();
        WorkbenchHelper.collectGarbage();
        BufferedImage image = null;
        File pdf = null;
        BufferedImage roImage = null;
        try {
            image = ImageIO.read(imageFile);
        } catch (IOException e) {
            logger.log(Level.WARNING,
                    "ImageConverter.convertToPdf. Unable to read file: " + e);
            return null;
        }
        if (image == null) {
            // no registered reader could decode the file
            return null;
        }

        try {
            // The grayscale copy is what gets drawn, so the PDF never carries the source's colours
            // or transparency.
            roImage = copyImage(image);
        } catch (OutOfMemoryError e) {
            showMemoryError();
            return null;
        }

        int imageWidth = roImage.getWidth(null);
        int imageHeight = roImage.getHeight(null);
        // Landscape only when width strictly exceeds height; a square image stays portrait.
        PageFormat pf = createPageFormat(imageWidth > imageHeight);
        PdfDocument pdfDoc = new PdfDocument();
        PdfPage page = pdfDoc.newPage(pf);
        pdfDoc.addPage(page);
        Graphics2D g2d = page.getGraphics();
        ((PdfGraphics) g2d).setStrokeMode(1);
        ((PdfGraphics) g2d).setAlpha(0.8f);
        // Example, portrait A4 at 595.3 x 841.9 points with a 575.3 x 821.9 imageable area and an
        // image of 1000 x 2000 pixels: computeScale gives min(460.2/1000, 657.5/2000) = 0.3288, so
        // the image is drawn 328.8 x 657.5 and the offsets are (595.3 - 328.8)/2 = 133.2 and
        // (841.9 - 657.5)/2 = 92.2.
        double scale = computeScale(roImage, pf);
        g2d.translate((pf.getWidth() - (imageWidth * scale)) / 2.0,
                (pf.getHeight() - (imageHeight * scale)) / 2.0);
        // The offset is applied before scaling, so it stays in page points; in the other order the
        // scale would shrink the offset too.
        g2d.scale(scale, scale);
        try {
            g2d.drawImage(roImage, 0, 0, null);
            g2d.dispose();
            pdf = createOutputFile(imageFile);
            pdfDoc.save(pdf.getAbsolutePath());
        } catch (IOException e) {
            logger.log(Level.WARNING, "ImageConverter.convertToPdf: " + e);
            pdf = null;
        } catch (OutOfMemoryError e) {
            showMemoryError();
        }
        // Null when reading, copying or drawing fails before the output file is chosen, or when
        // saving throws an I/O error.
        return pdf;
    }

    /**
     * TYPE_BYTE_GRAY keeps one 8-bit channel, so colour and alpha of the source are lost in the
     * copy.
     */
    private BufferedImage copyImage(BufferedImage source) {
        BufferedImage image = new BufferedImage(source.getWidth(),
                source.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        Graphics g = image.createGraphics();
        g.drawImage(source, 0, 0, null);
        g.dispose(); // Make sure all system resources allocated to Graphics
        // are
        // released
        return image;
    }

    /**
     * The name depends only on the source file name, so two images named alike in different
     * folders write to the same temporary PDF.
     */
    private File createOutputFile(File source) {
        String pdfName = replaceExtensionWithPdf(source.getName());
        // adds a separator to get valid path
        String tmpDir = System.getProperty("java.io.tmpdir");
        if (!tmpDir.endsWith(File.separator)) tmpDir = tmpDir + File.separator;
        String path = tmpDir + pdfName;
        File out = new File(path);
        out.deleteOnExit();
        return out;
    }

    /**
     * Cuts at the last dot: "photo.jpg" becomes "photo.pdf", "a.tar.gz" becomes "a.tar.pdf",
     * "scan" becomes "scan.pdf" and ".hidden" becomes ".pdf".
     */
    private static String replaceExtensionWithPdf(String fileName) {
        String newName = fileName;
        int posPoint = fileName.lastIndexOf('.');
        if ((posPoint != -1) && (fileName.length() > posPoint)) {
            newName = fileName.substring(0, posPoint);
        }
        return newName + ".pdf";
    }

    /**
     * @return String-array with all file extensions (dot included) of image
     *         files that can be read by ImageIO.
     */
    public static String[] getReaderFileExtensions() {
        // These are ImageIO format names, not file suffixes; lowercasing them lets the set fold
        // pairs such as "JPEG" and "jpeg" into one entry, and the returned array has no fixed
        // order.
        String[] readFormatNames = ImageIO.getReaderFormatNames();
        Set<String> results = new HashSet<String>();
        for (int i = 0; i < readFormatNames.length; i++) {
            results.add("." + readFormatNames[i].toLowerCase());
        }
        return results.toArray(new String[0]);
    }

    /**
     * The name is lowercased before the check, and the stored extensions are already lowercase, so
     * "SCAN.PNG" matches ".png".
     */
    public static boolean isReadableImageFile(String fileName) {
        for (int i = 0; i < imageExtensions.length; i++) {
            if (StringUtils.endsWith(fileName == null ? null : fileName.toLowerCase(),
                    imageExtensions[i])) { return true; }
        }
        return false;
    }

    private static PageFormat createPageFormat(boolean landscape) {
        // 72 points per inch converts the A4 size from inches to page units.
        double factor = 72.0f; // default factor
        MediaSize mediaSize = MediaSize.ISO.A4;
        double width = mediaSize.getX(MediaSize.INCH) * factor;
        double height = mediaSize.getY(MediaSize.INCH) * factor;
        double margin = 10d;
        Paper paper = new Paper();
        paper.setSize(width, height);
        paper.setImageableArea(margin,
                                         margin,
                                         paper.getWidth() - 2 * margin,
                                         paper.getHeight() - 2 * margin);
        PageFormat format = new PageFormat();
        format.setPaper(paper);
        format.setOrientation(landscape
                ? PageFormat.LANDSCAPE : PageFormat.PORTRAIT);
        return format;
    }

    /**
     * Only shrinks: each factor stays 1.0 unless the image exceeds 80% of that imageable side, so
     * the result is at most 1 and small images keep their pixel size.
     */
    private static double computeScale(Image image, PageFormat pf) {
        // apply factor 0.8 to shrink image a little bit
        double w = 0.8 * pf.getImageableWidth();
        double h = 0.8 * pf.getImageableHeight();
        double imgW = image.getWidth(null);
        double imgH = image.getHeight(null);
        double factorW = 1.0;
        double factorH = 1.0;
        if (imgW > w) {
            factorW = w / imgW;
        }
        if (imgH > h) {
            factorH = h / imgH;
        }
        return Math.min(factorW, factorH);
    }

    static void showMemoryError() {
        WorkbenchHelper.collectGarbage();
        Dialogs.showError(Messages2.getString("Framework",
                "Message.MemoryProblem.text"));
        WorkbenchHelper.collectGarbage();
    }

}
