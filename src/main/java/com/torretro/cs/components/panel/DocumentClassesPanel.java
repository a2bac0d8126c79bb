/*
 * Singleton panel that puts a "Document Classes" header label above a scrolling view of the shared
 * DocumentClassTree instance.
 */
package com.torretro.cs.components.panel;

import com.torretro.cs.components.label.HeaderLabel;
import com.torretro.cs.components.tree.DocumentClassTree;
import com.torretro.cs.constants.Constants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 * Panel that populates the DocumentClasses information.
 * This is a Singleton class, so only an instance of the class can be created.
 *
 */
public class DocumentClassesPanel extends JPanel {
	
	private static DocumentClassesPanel instance = null;
	
	
	/**
	 * Synchronized lazy creation means concurrent first calls still build one panel. A Swing
	 * component has one parent at a time, so this panel and its tree can be shown in only one
	 * container.
	 */
	public synchronized static DocumentClassesPanel getInstance(){
		if (instance == null) {
			instance = new DocumentClassesPanel();
		}
		return instance;
	}
	
	private DocumentClassesPanel() {
	   
		init();
    }
	
	private void init() {
		setLayout(new BorderLayout(0,0));
		// In MainPanel a horizontal divider location of 200 pixels decides the real width, not the
		// 400 asked for here.
		setPreferredSize(new Dimension(400,250));
        HeaderLabel label = new HeaderLabel("Document Classes");
		add(label, BorderLayout.NORTH);
		
		JScrollPane treeScrollPane = new JScrollPane(DocumentClassTree.getInstance());
		// Draws a 1-pixel line on the bottom and right edges only.
		treeScrollPane.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, Constants.borderColor));
		
		add(treeScrollPane,BorderLayout.CENTER);
		
	}

}
