/*
 * Moves the batch selected in the batches table to its next queue once the user confirms: a batch
 * in INDEX goes to RELEASE, and any other goes to INDEX. The action is a lazily created singleton
 * that starts disabled, so other code must enable it. It reads the id, name and queue from table
 * columns 0, 1 and 7, saves the change through BatchDAO and refreshes the table.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

@SuppressWarnings("serial")
public class CloseBatchAction extends AbstractAction {

	public static CloseBatchAction instance = null;

	/**
	 * The text, icon, tooltip and mnemonic are used only on the first call; later calls return the
	 * existing action and ignore their arguments.
	 */
	public static synchronized CloseBatchAction getInstance(String text,
			ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new CloseBatchAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private CloseBatchAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent ae) {
		// With no selection the row is -1. Any exception thrown inside the try goes to the
		// exception dialog and does not propagate.
		int selectedRow = BatchesTable.getInstance().getSelectedRow();
		try {
			String id = (String) BatchesTable.getInstance().getValueAt(
					selectedRow, 0);
			String batchName = (String) BatchesTable.getInstance().getValueAt(
					selectedRow, 1);
			String queue = (String) BatchesTable.getInstance().getValueAt(
					selectedRow, 7);

			// These defaults cover every queue other than INDEX, which gets the prompt word
			// "Importing" and a move to INDEX. The comparison below ignores case, so a queue of
			// "index" moves to RELEASE.
			String queueName = "Importing";
			String newQueue = "INDEX";

			if (queue.equalsIgnoreCase("INDEX")) {
				queueName = "Indexing";
				newQueue = "RELEASE";
			}

			String message = "Are you sure , you want to close the batch '"
					+ batchName + "' for " + queueName + "?";
			int response = UIHelper.showConfirmDeleteDialog(message);
			if (response == JOptionPane.YES_OPTION) {
				// The batch is reloaded by the id parsed from the column-0 string, so only the
				// queue changes. A non-numeric id throws NumberFormatException into the catch.
				Batch selectedBatch = BatchDAO.getInstance().readById(
						new Integer(id));
				selectedBatch.setQueue(newQueue);
				// The refresh and success message happen only when update returns true; a false
				// result leaves the table as it is, with no message.
				if (BatchDAO.getInstance().update(selectedBatch)) {
					BatchesTable.getInstance().refreshBatchList();
					message = "Batch '" + batchName
							+ "' updated successfully.";
					UIHelper.showInformationDialog(message);
				}
			}
		} catch (Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}
}
