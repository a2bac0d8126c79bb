package com.torretro.cs.data;

import java.awt.image.RenderedImage;

/**
 * One page of a document: its number and its rendered image. A new page starts at number 0 with no
 * image.
 */
public class ImagePage
{
	private int pageNumber;
	private RenderedImage image;
	
	public ImagePage()
	{
		pageNumber = 0;
		image = null;
	}

	/**
	 * @return the pageNumber
	 */
	public int getPageNumber() {
		return pageNumber;
	}

	/**
	 * @param pageNumber the pageNumber to set
	 */
	public void setPageNumber(int pageNumber) {
		this.pageNumber = pageNumber;
	}

	/**
	 * @return the image
	 */
	public RenderedImage getImage() {
		return image;
	}

	/**
	 * @param image the image to set
	 */
	public void setImage(RenderedImage image) {
		this.image = image;
	}
}
