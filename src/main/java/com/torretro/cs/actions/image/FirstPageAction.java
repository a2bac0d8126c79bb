package com.torretro.cs.actions.image;

import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action, created disabled, that jumps to page 0 in whichever queue frame is active.
 */
public class FirstPageAction extends AbstractAction {

	public static FirstPageAction instance = null;

	public static synchronized FirstPageAction getInstance(String text, ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new FirstPageAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private FirstPageAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);

		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		// Only the active frame is affected; the import queue takes priority, and nothing happens
		// if neither frame is active.
		if (ImportQueueFrame.getInstance().isActive()) {
			ImportQueueFrame.getInstance().getDocumentPanel().CURRENT_PAGE = 0;
			ImportQueueFrame.getInstance().getDocumentPanel().showDocument();
		} else if (IndexQueueFrame.getInstance().isActive()) {
			IndexQueueFrame.getInstance().getDocumentPanel().CURRENT_PAGE = 0;
			IndexQueueFrame.getInstance().getDocumentPanel().showDocument();
		}

	}

}
