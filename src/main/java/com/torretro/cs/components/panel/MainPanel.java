/*
 * Builds the main panel once. The header is on top, and below it sits a vertical split. The
 * split's top half is a horizontal split with document classes on the left and document indexes on
 * the right, and its bottom half is the batches panel. All three content panels are shared
 * singletons placed here by getInstance.
 */
package com.torretro.cs.components.panel;

import com.torretro.cs.constants.Constants;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.border.Border;

/**
 *
 * Main Application JPanel that shows the document classes, document indexes
 * and batch information.
 * This is a Singleton class, so only an instance of the class can be created.
 *
 */

public class MainPanel extends JPanel {

	/**
	 * Public, so other code can read or replace it without going through getInstance.
	 */
	public static MainPanel instance = null;
	JPopupMenu popUpMenu;
	JMenuItem popUpNew;
	JMenuItem popUpDelete;
	
	private JSplitPane splitPaneVertical;
	private JSplitPane splitPaneHorizontal;

	/**
	 * Synchronized lazy creation. Building the panel also creates the classes, indexes and batches
	 * panels through their own getInstance calls.
	 */
	public synchronized static MainPanel getInstance() {
		if (instance == null) {
			instance = new MainPanel();
		}
		return instance;
	}
	
	private MainPanel() {
		init();
	}

	private void init() {
		
		setLayout(new BorderLayout());
		JPanel mainPanel = new JPanel(new BorderLayout(0,0));
		HeaderPanel headerPanel = new HeaderPanel();
		
		splitPaneVertical = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPaneVertical.setBackground(Constants.gradientEndColor);
		Border outSideBorder = BorderFactory.createEmptyBorder(10, 10, 10, 10);
		Border insideBorder = BorderFactory.createMatteBorder(1, 1, 1, 1, Constants.borderColor);
		// A compound border: an outer 10-pixel empty margin around an inner 1-pixel line in the
		// border colour.
		splitPaneVertical.setBorder(BorderFactory.createCompoundBorder(outSideBorder, insideBorder));
		
		splitPaneHorizontal = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
		
		// The integer form sets the divider in pixels, so the classes panel gets 200 pixels of
		// width whatever its preferred size.
		splitPaneHorizontal.setDividerLocation(200);
		splitPaneHorizontal.setBorder(BorderFactory.createEmptyBorder());
		
		// Each singleton panel can have only one parent, so adding it here takes it out of any
		// container it was in before.
		splitPaneHorizontal.setLeftComponent(DocumentClassesPanel.getInstance());
		splitPaneHorizontal.setRightComponent(DocumentIndexesPanel.getInstance());
		
		splitPaneVertical.setLeftComponent(splitPaneHorizontal);
		splitPaneVertical.setRightComponent(BatchesPanel.getInstance());
		
		// Likewise 300 pixels from the top of the vertical split go to the classes and indexes
		// row, and the batches panel takes the rest.
		splitPaneVertical.setDividerLocation(300);
		
		mainPanel.add(headerPanel, BorderLayout.PAGE_START);
		mainPanel.add(splitPaneVertical, BorderLayout.CENTER);
		
		
		add(mainPanel,BorderLayout.CENTER);
	}
}
