/*
 * Chooser filter that shows directories and files whose extension is exactly "png"; the comparison
 * is case-sensitive, and files with no extension are hidden.
 */
package com.torretro.cs.actions;

import com.torretro.cs.utils.FileIOHelper;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 
 * PNGFilter - JFileChooser file filter
 * 
 */
class PNGFilter extends FileFilter {

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}

		String extension = FileIOHelper.getExtension(f);
		if (extension != null) {
			if (extension.equals("png")) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return "PNG Images (*.png)";
	}

}
