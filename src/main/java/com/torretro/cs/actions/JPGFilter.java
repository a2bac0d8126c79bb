/*
 * Chooser filter that shows directories, so the user can move through folders, and files whose
 * extension is exactly "jpg" or "jpeg"; the match is case-sensitive and files with no extension
 * are hidden.
 */
package com.torretro.cs.actions;

import com.torretro.cs.utils.FileIOHelper;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * 
 * JPG Filter for JFileChooser
 * 
 */
class JPGFilter extends FileFilter {

	@Override
	public boolean accept(File f) {
		if (f.isDirectory()) {
			return true;
		}

		String extension = FileIOHelper.getExtension(f);
		if (extension != null) {
			if (extension.equals("jpeg") || extension.equals("jpg")) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	@Override
	public String getDescription() {
		return "JPEG Files (*.jpg, *.jpeg)";
	}

}
