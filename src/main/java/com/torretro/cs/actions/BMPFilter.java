/*
 * File-chooser filter that lists every directory, so the user can browse into it, and any file
 * whose extension from FileIOHelper equals "bmp".
 */
package com.torretro.cs.actions;

import com.torretro.cs.utils.FileIOHelper;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class BMPFilter extends FileFilter {
    public boolean accept (File f) {
        if (f.isDirectory()) {
            return true;
        }
        String extension = FileIOHelper.getExtension(f);
        // A null extension rejects the file, and equals is case-sensitive.
        if (extension != null) {
            if (extension.equals("bmp")) {
                return true;
            } else return false;
        }
        return false;
    }
    public String getDescription () {
        return "Bitmap Images (*.bmp)";
    }
}
