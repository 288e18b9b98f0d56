package com.beltavia.app.tool;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import unnamed.Messages2;
import unnamed.StringUtils;

/**
 * Filters file extensions
 */
public class AttachmentFileFilter extends FileFilter {

    /** Extension of the default reader (PDF) */
    private String defaultExtension = ".pdf";
    /** list of other acceptable extensions */
    private String[] extraExtensions = 
        ImageToPdfConverter.getReaderFileExtensions();
    
    /** stored description string */
    private static String filterDescription = null;
    
    /**
     * Create the properly formatted description string 
     * from extensions and label.
     */
    public AttachmentFileFilter() {
        // The description is static and built once, by the first instance; later instances reuse
        // it unchanged. For example, prefix P with extra extensions .png and .tif gives "P (*.pdf;
        // *.png; *.tif)".
        if (filterDescription == null) {
            String prefix = 
                Messages2.getText("Framework","AttachmentsManager.FileFilterDescription.text"); 
            filterDescription = prefix + " (*"+defaultExtension;
            for (int ii=0; ii<extraExtensions.length; ii++) {
                filterDescription += "; *" + extraExtensions[ii];
            }
            filterDescription += ")";
        }
    }
    
    /**
     * @see FileFilter#accept(File)
     */
    @Override
    public boolean accept(File f) {
        // Accept Directories
        if (f.isDirectory()) {
            // Directories are accepted so that the chooser can navigate into them.
            return true;
        }
        // check for default extension
        if (StringUtils.endsWithIgnoreCase(f.getAbsolutePath(), defaultExtension)) {
            return true;
        }
        // check for extra extensions
        for (int ii=0; ii<extraExtensions.length; ii++) {
            if (StringUtils.endsWithIgnoreCase(f.getAbsolutePath(), extraExtensions[ii])) {
                return true;
            }
        }
        // no match
        return false;
    } 

    /**
     * @see FileFilter#getDescription()
     */
    @Override
    public String getDescription() {
        return filterDescription;
    }

}
