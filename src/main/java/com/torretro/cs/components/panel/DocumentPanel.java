/*
 * Shows one page of a Document at a time, with an ImageToolBar on top and an ImagePanel in a
 * padded background panel below. setDocument starts at the first page and records the last page
 * index. showDocument loads page CURRENT_PAGE into the image panel and then matches the toolbar's
 * navigation actions to that position. CURRENT_PAGE is public, so other code can change it and
 * then call showDocument.
 */
package com.torretro.cs.components.panel;

import com.torretro.cs.components.toolbar.ImageToolBar;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.data.Document;
import com.torretro.cs.data.ImagePage;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 *
 * Panel that displays the Document Image with navigation.
 *
 */
public class DocumentPanel extends JPanel {
	
	private Document document = null;
	private ImagePanel imagePanel = null;
	private ImageToolBar imageToolBar = null;
	
	
	/**
	 * Zero-based page index used directly in List.get. It must stay between 0 and LAST_PAGE, or
	 * showDocument throws IndexOutOfBoundsException.
	 */
	public int CURRENT_PAGE=0;
	public int LAST_PAGE=0;
	
	public DocumentPanel() {
		init();
	}

	/**
	 * init calls both lazy getters, so the image panel and the toolbar already exist once
	 * construction ends.
	 */
	public ImagePanel getImagePanel(){
		if(imagePanel == null){
			imagePanel = new ImagePanel();
		}
		return imagePanel;
	}
	
	public ImageToolBar getImageToolBar() {
		if(imageToolBar==null){
			imageToolBar = new ImageToolBar();
		}
		return imageToolBar;
	}

	private void init() {
		
		setLayout(new BorderLayout());
		add(getImageToolBar(),BorderLayout.PAGE_START);
		JPanel imagePanelBG = new JPanel(new BorderLayout());
		imagePanelBG.setBackground(Constants.gradientStartColor);
		imagePanelBG.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
		imagePanelBG.add(getImagePanel(),BorderLayout.CENTER);
		add(imagePanelBG,BorderLayout.CENTER);
		setBackground(Constants.gradientStartColor);
	}
	
	/**
	 * The document must be non-null. With no pages, LAST_PAGE becomes -1 and the get(0) in
	 * showDocument throws.
	 */
	public void setDocument(Document document) {
		this.document = document;
		CURRENT_PAGE = 0;
		LAST_PAGE = this.document.getPages().size()-1;
		showDocument();
	}
	
	public void showDocument(){
		// Calling this before setDocument fails with NullPointerException because document is
		// still null.
		ImagePage imagePage = document.getPages().get(CURRENT_PAGE);
		
		getImagePanel().set(imagePage);
		setImageNavigation();
	}
	
	/**
	 * Enables every action first, then disables the ones that do not apply at the ends. Example: a
	 * one-page document has CURRENT_PAGE 0 and LAST_PAGE 0, so First, Previous, Next and Last are
	 * all disabled and the label reads "1 Of 1". The zoom choice is reset to index 5 on every page
	 * shown.
	 */
	private void setImageNavigation() {
		getImageToolBar().getFirstButton().getAction().setEnabled(true);
		getImageToolBar().getPreviousButton().getAction().setEnabled(true);
		getImageToolBar().getNextButton().getAction().setEnabled(true);
		getImageToolBar().getLastButton().getAction().setEnabled(true);
		getImageToolBar().getZoomInButton().getAction().setEnabled(true);
		getImageToolBar().getZoomOutButton().getAction().setEnabled(true);
		getImageToolBar().getRotateClockwiseButton().getAction().setEnabled(true);
		getImageToolBar().getRotateCounterClockwiseButton().getAction().setEnabled(true);
		getImageToolBar().getZoomChoice().setEnabled(true);
		getImageToolBar().getZoomChoice().setSelectedIndex(5);
		
		if(CURRENT_PAGE <= 0){
			getImageToolBar().getFirstButton().getAction().setEnabled(false);
			getImageToolBar().getPreviousButton().getAction().setEnabled(false);
		}
		if(CURRENT_PAGE >= LAST_PAGE){
			getImageToolBar().getNextButton().getAction().setEnabled(false);
			getImageToolBar().getLastButton().getAction().setEnabled(false);
		}
		// Shown 1-based: page index 2 of LAST_PAGE 4 reads "3 Of 5".
		getImageToolBar().getPositionLabel().setText((CURRENT_PAGE+1)+" Of "+(LAST_PAGE+1));
	}

}
