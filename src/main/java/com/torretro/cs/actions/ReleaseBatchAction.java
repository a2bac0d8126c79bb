/*
 * Starts releasing the batch selected in BatchesTable to the path typed in ReleaseQueueDialog. It
 * first hides the dialog's three message labels and rejects a blank path with an error message. It
 * then enlarges the dialog and shows its progress bar and a releasing message. The batch is
 * reloaded by the id in column 0 of the selected row and handed with the path to a
 * ReleaseManagerThread, so the release runs off the event thread and this method returns at once.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.dialog.ReleaseQueueDialog;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.manager.ReleaseManagerThread;

import java.awt.Dimension;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * ReleaseBatchAction
 * 
 */
public class ReleaseBatchAction extends AbstractAction {

	public static ReleaseBatchAction instance = null;

	/**
	 * Creates new ReleaseBatchAction Object
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 */
	public ReleaseBatchAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		String releasePath = ReleaseQueueDialog.getInstance().getReleasePath()
				.getText();
		ReleaseQueueDialog.getInstance().getErrorMessageLabel().setVisible(
				false);
		ReleaseQueueDialog.getInstance().getSuccessMessageLabel().setVisible(
				false);
		ReleaseQueueDialog.getInstance().getReleaseMessageLabel().setVisible(
				false);
		// Whitespace-only paths count as blank; the method returns before any batch lookup or
		// thread start.
		if (releasePath.trim().length() <= 0) {
			ReleaseQueueDialog.getInstance().getErrorMessageLabel()
					.setVisible(true);
			ReleaseQueueDialog.getInstance().getErrorMessageLabel().setText(
					"Please select a valid Release Path");

			return;
		}
		// The preferred size is set before pack, so pack sizes the dialog to 480 by 255 with the
		// progress bar and message shown.
		ReleaseQueueDialog.getInstance().setPreferredSize(
				new Dimension(480, 255));
		ReleaseQueueDialog.getInstance().pack();
		ReleaseQueueDialog.getInstance().getProgressBar().setVisible(true);
		ReleaseQueueDialog.getInstance().getReleaseMessageLabel().setVisible(
				true);
		ReleaseQueueDialog.getInstance().getReleaseMessageLabel().setText(
				"Releasing documents...");

		int selectedRow = BatchesTable.getInstance().getSelectedRow();
		String id = (String) BatchesTable.getInstance().getValueAt(selectedRow,
				0);
		try {
			Batch batch = BatchDAO.getInstance().readById(new Integer(id));
			Thread releaseThread = new ReleaseManagerThread(batch, releasePath);
			releaseThread.start();
		} catch (Exception e) {
			ExceptionDialog.getInstance().setException(e);
		}
	}

}
