package com.beltavia.app.tool;

import java.io.File;

import javax.swing.filechooser.FileFilter;

import unnamed.StringUtils;

/**
 * Filter to handle XML files only.
 */
public class XmlFileFilter extends FileFilter {

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#accept(java.io.File)
     */
    @Override
    public boolean accept(File f) {
        // accept directories
        if (f.isDirectory()) {
            // Directories are accepted so that the chooser can navigate into them.
            return true;
        }
        // reject all but XML files
        return StringUtils.endsWithIgnoreCase(f.getAbsolutePath(), ".XML");
    }

    /* (non-Javadoc)
     * @see javax.swing.filechooser.FileFilter#getDescription()
     */
    @Override
    public String getDescription() {
        return "XML (*.xml)";
    }

}
