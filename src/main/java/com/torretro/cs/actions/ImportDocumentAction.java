/*
 * Imports image files the user picks into the batch selected in BatchesTable. actionPerformed
 * reads the batch id from column 0 of the selected row and loads the batch through BatchDAO. It
 * then shows a multi-select JFileChooser limited to five image filters. Each chosen file that
 * exists and has an accepted extension becomes a Document. Only when DocumentManager stores that
 * Document is the file copied by FileIOHelper and counted. The new count is saved on the batch,
 * and ImportQueueFrame reloads its documents.
 */
package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.Document;
import com.torretro.cs.manager.DocumentManager;
import com.torretro.cs.utils.FileIOHelper;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

/**
 * 
 * ImportDocumentAction
 * 
 * Opens JFileChooser Dialog.
 * 
 * Imports documents into a batch
 */
public class ImportDocumentAction extends AbstractAction {

	/**
	 * Shared instance created lazily by getInstance; the arguments are used only by the first
	 * call, and later calls return this object unchanged.
	 */
	public static ImportDocumentAction instance = null;

	/**
	 * Returns the instance of ImportDocumentAction
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 * @return
	 */
	public synchronized static ImportDocumentAction getInstance(String text,
			ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new ImportDocumentAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private ImportDocumentAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		/**
		 * Import documents into the batch. On successful import update the
		 * document count of the batch and update the table of
		 * ImportQueueFrame.
		 * 
		 */
		int selectedRow = BatchesTable.getInstance().getSelectedRow();
		try {
			// Column 0 holds the batch id as a String; it is parsed to an Integer, and a
			// non-numeric value throws into the catch below.
			String id = (String) BatchesTable.getInstance().getValueAt(
					selectedRow, 0);
			Batch selectedBatch = BatchDAO.getInstance().readById(
					new Integer(id));

			JFileChooser fileChooser = new JFileChooser();
			fileChooser.setDialogTitle("Import Documents.");
			fileChooser.setMultiSelectionEnabled(true);
			fileChooser.setAcceptAllFileFilterUsed(false);
			fileChooser.addChoosableFileFilter(new BMPFilter());
			fileChooser.addChoosableFileFilter(new GIFFilter());
			fileChooser.addChoosableFileFilter(new JPGFilter());
			fileChooser.addChoosableFileFilter(new PNGFilter());
			fileChooser.addChoosableFileFilter(new TIFFilter());
			int returnValue = fileChooser.showOpenDialog(ImportQueueFrame
					.getInstance());
			if (returnValue == JFileChooser.APPROVE_OPTION) {
				File[] selectedFiles = fileChooser.getSelectedFiles();
				// The running count starts from the batch's stored count string, e.g. "3"; after
				// two files are stored it becomes 5 and is written back as "5".
				int documentCount = new Integer(selectedBatch
						.getDocumentCount());
				for (File selectedFile : selectedFiles) {
					if (selectedFile.exists()) {
						String extension = FileIOHelper
								.getExtension(selectedFile);
						// The extension is checked again, case-insensitively, so only these seven
						// extensions are imported whichever filter was showing.
						if (extension != null
								&& (extension.equalsIgnoreCase("bmp")
								|| extension.equalsIgnoreCase("gif")
								|| extension.equalsIgnoreCase("jpg")
								|| extension.equalsIgnoreCase("jpeg")
								|| extension.equalsIgnoreCase("png")
								|| extension.equalsIgnoreCase("tif")
								|| extension.equalsIgnoreCase("tiff"))) {

							Document document = new Document();
							document
									.setBatchId(new Integer(selectedBatch
											.getId()));
							document.setDocumentFileName(selectedFile.getName());
							document.setFileSize(selectedFile.length());
							document.setBatch(selectedBatch);
							// Only stored files are counted.
							if (DocumentManager.createDocument(document)) {
								FileIOHelper.saveFileToBatch(selectedFile,
										document);
								documentCount = documentCount + 1;
							}
						}
					}
				}
				// The batch is updated even when no file was stored, in which case the count is
				// written back unchanged.
				selectedBatch.setDocumentCount(String.valueOf(documentCount));
				BatchDAO.getInstance().update(selectedBatch);
				ImportQueueFrame.getInstance()
						.populateDocuments(selectedBatch);
			}
		} catch (Exception e) {
			// Any failure, from parsing the id to storing a file, goes to ExceptionDialog, and the
			// batch count is then not updated for files stored before it.
			ExceptionDialog.getInstance().setException(e);
		}
	}
}
