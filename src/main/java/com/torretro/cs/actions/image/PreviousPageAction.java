package com.torretro.cs.actions.image;

import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action, created disabled, that goes back one page in the active queue frame.
 */
public class PreviousPageAction extends AbstractAction {

	public static PreviousPageAction instance = null;

	public static synchronized PreviousPageAction getInstance(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		if (instance == null) {
			instance = new PreviousPageAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private PreviousPageAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);

		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		// The page is decreased with no lower bound check here, e.g. 0 becomes -1, so showDocument
		// sees whatever value results.
		if (ImportQueueFrame.getInstance().isActive()) {
			ImportQueueFrame.getInstance().getDocumentPanel().CURRENT_PAGE = ImportQueueFrame.getInstance()
					.getDocumentPanel().CURRENT_PAGE - 1;
			ImportQueueFrame.getInstance().getDocumentPanel().showDocument();
		} else if (IndexQueueFrame.getInstance().isActive()) {
			IndexQueueFrame.getInstance().getDocumentPanel().CURRENT_PAGE = IndexQueueFrame.getInstance()
					.getDocumentPanel().CURRENT_PAGE - 1;
			IndexQueueFrame.getInstance().getDocumentPanel().showDocument();
		}

	}

}
