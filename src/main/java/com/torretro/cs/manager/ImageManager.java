/*
 * Opens a stored document's file through ImageIO and returns every image in it as an ImagePage,
 * numbered from 1. The file is found by FileIOHelper.getDocumentFile. One shared instance comes
 * from getInstance, which creates it on first call under the class lock.
 */
package com.torretro.cs.manager;

import com.torretro.cs.data.Document;
import com.torretro.cs.data.ImagePage;
import com.torretro.cs.utils.FileIOHelper;

import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Reads the pages of a stored document; a multi-page file such as a TIFF gives one page per image.
 */
public class ImageManager {

	private static ImageManager instance;

	private ImageManager() {

	}

	public static synchronized ImageManager getInstance() {
		if (instance == null) {
			instance = new ImageManager();
		}
		return (instance);
	}

	/**
	 * Page numbers start at 1.
	 */
	public ArrayList<ImagePage> getPages(Document document) throws Exception {
		ArrayList<ImagePage> pages = new ArrayList<ImagePage>();
		ImageInputStream input = ImageIO.createImageInputStream(FileIOHelper.getDocumentFile(document));
		// The first reader ImageIO offers for the stream is used; if none knows the format, next()
		// throws NoSuchElementException.
		ImageReader reader = ImageIO.getImageReaders(input).next();
		reader.setInput(input);
		// Passing true makes the reader scan the whole stream, so a multi-page file reports its
		// full count; three images give pages 1, 2 and 3.
		int pageCount = reader.getNumImages(true);
		for (int i = 0; i < pageCount; i++) {
			ImagePage page = new ImagePage();
			page.setPageNumber(i + 1);
			page.setImage(reader.read(i));
			pages.add(page);
		}
		reader.dispose();
		input.close();
		return pages;
	}
}
