/*
 * Validates the New Batch dialog and creates a batch from it. The name and description must be
 * non-blank, and the document class combo must not be at index 0; the first failing check shows
 * its message and stops. The new batch, in queue IMPORT with status "Y", is checked by
 * BatchDAO.validate, where true means a duplicate. Otherwise it is created, the dialog reports
 * success and BatchesTable is refreshed.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.dialog.NewBatchDialog;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.DocumentClass;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * SaveBatchAction to save a new batch
 * 
 */
public class SaveBatchAction extends AbstractAction {

	public SaveBatchAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
	}

	/**
	 * Adds ACTION_COMMAND_KEY to the settings made by the four-argument constructor.
	 */
	public SaveBatchAction(String text, ImageIcon icon, String desc,
			Integer mnemonic, String actionCommand) {
		this(text, icon, desc, mnemonic);
		this.putValue(ACTION_COMMAND_KEY, actionCommand);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {

		/**
		 * 
		 * Validate the input parameters from New Batch dialog
		 * 
		 */
		NewBatchDialog.getInstance().getErrorMessageLabel().setVisible(false);
		// Both message labels are hidden first, so only the outcome of this attempt is shown.
		NewBatchDialog.getInstance().getSuccessMessageLabel()
				.setVisible(false);
		String batchName = NewBatchDialog.getInstance().getBatchName()
				.getText();
		String batchDescription = NewBatchDialog.getInstance()
				.getBatchDescription().getText();
		DocumentClass documentClass = null;
		if (batchName.trim().length() <= 0) {
			NewBatchDialog.getInstance().getErrorMessageLabel().setVisible(true);
			NewBatchDialog.getInstance().getErrorMessageLabel().setText(
					"Please enter Batch Name");
			return;
		}
		if (batchDescription.trim().length() <= 0) {
			NewBatchDialog.getInstance().getErrorMessageLabel().setVisible(true);
			NewBatchDialog.getInstance().getErrorMessageLabel().setText(
					"Please enter Batch Description");
			return;
		}
		// Index 0 of the combo is treated as no selection, so a real class must be picked; the
		// selected item is then cast to DocumentClass.
		if (NewBatchDialog.getInstance().getDocumentClass().getSelectedIndex() == 0) {
			NewBatchDialog.getInstance().getErrorMessageLabel().setVisible(true);
			NewBatchDialog.getInstance().getErrorMessageLabel().setText(
					"Please select Document Class");
			return;
		} else {
			documentClass = (DocumentClass) NewBatchDialog.getInstance()
					.getDocumentClass().getSelectedItem();
		}

		Batch batch = new Batch();
		batch.setName(batchName);
		batch.setDescription(batchDescription);
		batch.setDocumentClassId(documentClass.getId());
		// New batches always start in the IMPORT queue, which ProcessBatchAction opens in
		// ImportQueueFrame.
		batch.setQueue("IMPORT");
		batch.setStatus("Y");
		try {
			/**
			 * Validate the batch with the existing batches.
			 */
			if (BatchDAO.getInstance().validate(batch)) {
				// A true result from validate is handled as a name clash, and the batch is not
				// created.
				NewBatchDialog.getInstance().getErrorMessageLabel()
						.setVisible(true);
				NewBatchDialog.getInstance().getErrorMessageLabel().setText(
						"Batch '" + batch.getName() + "' already exist");
			} else {
				// If create returns false, neither message is shown and the table is not
				// refreshed.
				if (BatchDAO.getInstance().create(batch)) {
					NewBatchDialog.getInstance().getSuccessMessageLabel()
							.setVisible(true);
					NewBatchDialog.getInstance().getSuccessMessageLabel()
							.setText("Batch '" + batch.getName() + "' created successfully.");
					BatchesTable.getInstance().refreshBatchList();
				}
			}
		} catch (Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}
}
