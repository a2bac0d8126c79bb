/*
 * Singleton panel that puts a "Document Indexes" header label above a scrolling view of the shared
 * IndexesTable instance.
 */
package com.torretro.cs.components.panel;

import com.torretro.cs.components.label.HeaderLabel;
import com.torretro.cs.components.table.IndexesTable;
import com.torretro.cs.constants.Constants;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 * Panel that populates the DocumentIndexes information.
 * This is a Singleton class, so only an instance of the class can be created.
 *
 */
public class DocumentIndexesPanel extends JPanel {

	private static DocumentIndexesPanel instance = null;

	/**
	 * Synchronized lazy creation keeps one instance even when several threads ask first. The
	 * wrapped table is also a shared instance, so it can sit in only this scroll pane.
	 */
	public synchronized static DocumentIndexesPanel getInstance() {
		if (instance == null) {
			instance = new DocumentIndexesPanel();
		}
		return instance;
	}

	private DocumentIndexesPanel() {
		init();
	}

	private void init() {

		setLayout(new BorderLayout());
		HeaderLabel label = new HeaderLabel("Document Indexes");
		add(label, BorderLayout.PAGE_START);

		JScrollPane indexScrollPane = new JScrollPane(IndexesTable.getInstance());
		// A 1-pixel line on the left and bottom edges only. The white viewport colours the empty
		// area below the last table row.
		indexScrollPane.setBorder(BorderFactory.createMatteBorder(0, 1, 1, 0, Constants.borderColor));
		indexScrollPane.getViewport().setBackground(Color.white);
		add(indexScrollPane, BorderLayout.CENTER);
	}
}
