package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.frames.IndexQueueFrame;
import com.torretro.cs.data.Document;
import com.torretro.cs.manager.DocumentManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action, created disabled, that writes the index values shown in the index queue frame
 * back to the current document.
 */
public class SaveRecordAction extends AbstractAction {

	public static SaveRecordAction instance = null;

	/**
	 * The first call fixes the text, icon and description; arguments passed on later calls are
	 * ignored.
	 */
	public static synchronized SaveRecordAction getInstance(String text, ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new SaveRecordAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private SaveRecordAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent ae) {
		try {
			// Field values are copied into the document before it is read, so the save sees the
			// latest edits.
			IndexQueueFrame.getInstance().setDocumentIndexes();
			Document document = IndexQueueFrame.getInstance().getDocument();
			if (DocumentManager.updateDocumentIndex(document)) {
				IndexQueueFrame.getInstance().getMessage().setText("Record saved successfully.");
			}
		} catch (Exception ie) {
			ExceptionDialog.getInstance().setException(ie);
		}
	}

}
