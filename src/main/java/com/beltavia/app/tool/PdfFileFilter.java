package com.beltavia.app.tool;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import unnamed.StringUtils;

/**
 * Filter to handle PDF files.
 */
public class PdfFileFilter extends FileFilter {

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
     */
    @Override
    public boolean accept(File f) {
        // Accept Directories
        if (f.isDirectory()) {
            // Directories are accepted so that the chooser can navigate into them.
            return true;
        }
        // Reject files extensions other than PDF
        return StringUtils.endsWithIgnoreCase(f.getAbsolutePath(), ".PDF");
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    @Override
    public String getDescription() {
        return "Adobe PDF (*.pdf)";
    }

}
