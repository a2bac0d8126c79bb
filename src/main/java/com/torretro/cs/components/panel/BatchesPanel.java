package com.torretro.cs.components.panel;

import com.torretro.cs.components.label.HeaderLabel;
import com.torretro.cs.components.table.BatchesTable;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 * Panel that populates the Batch information.
 * This is a Singleton class, so only an instance of the class can be created.
 *
 */
public class BatchesPanel extends JPanel {
	
	private static BatchesPanel instance = null;
	
	/**
	 * The lock makes concurrent first calls build one panel, and every caller shares that panel
	 * and its table.
	 */
	public synchronized static BatchesPanel getInstance(){
		if (instance == null) {
			instance = new BatchesPanel();
		}
		return instance;
	}
	
	private BatchesPanel() {
	    init();
    }
	
	private void init() {
		setLayout(new BorderLayout());
		HeaderLabel label = new HeaderLabel("Available Batches");
		add(label, BorderLayout.PAGE_START);
		
		// The table is the shared BatchesTable instance, so a Swing component can only sit in this
		// one scroll pane.
		JScrollPane batchScrollPane = new JScrollPane(BatchesTable.getInstance());
		batchScrollPane.getViewport().setBackground(Color.white);
		batchScrollPane.setBorder(BorderFactory.createEmptyBorder());
		add(batchScrollPane,BorderLayout.CENTER);
		
	}
	
	

}
