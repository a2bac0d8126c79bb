package com.torretro.cs.actions;

import com.torretro.cs.utils.FileIOHelper;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter that shows folders and files with a tif or tiff extension.
 */
class TIFFilter extends FileFilter {
	public boolean accept(File f) {
		// Directories are always accepted so the user can navigate.
		if (f.isDirectory()) {
			return true;
		}

		String extension = FileIOHelper.getExtension(f);
		// Files with no extension are rejected; the match is case-sensitive.
		if (extension != null) {
			if (extension.equals("tif") || extension.equals("tiff")) {
				return true;
			} else {
				return false;
			}
		}

		return false;
	}

	// The description of this filter
	public String getDescription() {
		return "TIF Fiels (*.tif , .tiff)";
	}

}
