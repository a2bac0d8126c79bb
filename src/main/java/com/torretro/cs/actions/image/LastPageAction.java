package com.torretro.cs.actions.image;

import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action, created disabled, that jumps to the last page of the document in the active queue
 * frame.
 */
public class LastPageAction extends AbstractAction {

	public static LastPageAction instance = null;

	public static synchronized LastPageAction getInstance(String text, ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new LastPageAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private LastPageAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);

		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		if (ImportQueueFrame.getInstance().isActive()) {
			// Copies the panel's LAST_PAGE into CURRENT_PAGE before redrawing; the import queue
			// frame is checked first.
			ImportQueueFrame.getInstance().getDocumentPanel().CURRENT_PAGE = ImportQueueFrame.getInstance()
					.getDocumentPanel().LAST_PAGE;
			ImportQueueFrame.getInstance().getDocumentPanel().showDocument();
		} else if (IndexQueueFrame.getInstance().isActive()) {
			IndexQueueFrame.getInstance().getDocumentPanel().CURRENT_PAGE = IndexQueueFrame.getInstance()
					.getDocumentPanel().LAST_PAGE;
			IndexQueueFrame.getInstance().getDocumentPanel().showDocument();
		}

	}

}
