package com.torretro.cs.actions.image;

import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action, created disabled, that advances one page in the active queue frame.
 */
public class NextPageAction extends AbstractAction {

	public static NextPageAction instance = null;

	public static synchronized NextPageAction getInstance(String text, ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new NextPageAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private NextPageAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);

		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		// The page is increased with no upper bound check here, e.g. 4 becomes 5 even if 4 is the
		// last page, so showDocument sees whatever value results.
		if (ImportQueueFrame.getInstance().isActive()) {
			ImportQueueFrame.getInstance().getDocumentPanel().CURRENT_PAGE = ImportQueueFrame.getInstance()
					.getDocumentPanel().CURRENT_PAGE + 1;
			ImportQueueFrame.getInstance().getDocumentPanel().showDocument();
		} else if (IndexQueueFrame.getInstance().isActive()) {
			IndexQueueFrame.getInstance().getDocumentPanel().CURRENT_PAGE = IndexQueueFrame.getInstance()
					.getDocumentPanel().CURRENT_PAGE + 1;
			IndexQueueFrame.getInstance().getDocumentPanel().showDocument();
		}

	}

}
