/*
 * Opens the working screen for the batch selected in BatchesTable, chosen by the queue the batch
 * is in. The id in column 0 of the selected row is used to reload the batch through BatchDAO.
 * IMPORT shows ImportQueueFrame with the batch's documents, INDEX shows IndexQueueFrame with its
 * indexes, and any other value opens ReleaseQueueDialog. For the two frames the main frame is
 * hidden first.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.dialog.ReleaseQueueDialog;
import com.torretro.cs.components.frames.CaptureStudioMainFrame;
import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * ProcessBatchAction
 * 
 */
public class ProcessBatchAction extends AbstractAction {

	public static ProcessBatchAction instance = null;

	/**
	 * Returns the instance of ProcessBatchAction
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 * @return
	 */
	public synchronized static ProcessBatchAction getInstance(String text,
			ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new ProcessBatchAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	public ProcessBatchAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
		// Starts disabled, so it cannot fire until something enables it.
		this.setEnabled(false);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		int selectedRow = BatchesTable.getInstance().getSelectedRow();
		String id = (String) BatchesTable.getInstance().getValueAt(selectedRow,
				0);
		try {
			Batch selectedBatch = BatchDAO.getInstance().readById(
					new Integer(id));
			// Queue names are compared case-insensitively; a null queue matches neither string and
			// falls through to the release dialog.
			if ("IMPORT".equalsIgnoreCase(selectedBatch.getQueue())) {
				CaptureStudioMainFrame.getInstance().setVisible(false);
				ImportQueueFrame.getInstance().populateDocuments(selectedBatch);
				ImportQueueFrame.getInstance().setVisible(true);
			} else if ("INDEX".equalsIgnoreCase(selectedBatch.getQueue())) {
				CaptureStudioMainFrame.getInstance().setVisible(false);
				IndexQueueFrame.getInstance().displayIndexes(selectedBatch);
				IndexQueueFrame.getInstance().setVisible(true);
			} else {
				ReleaseQueueDialog.getInstance().setVisible(true);
			}
		} catch (Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}

}
