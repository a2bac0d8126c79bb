package com.torretro.cs.actions.image;

import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action, created disabled, that zooms out on the image in the active queue frame.
 */
public class ZoomOutAction extends AbstractAction {

	public static ZoomOutAction instance = null;

	public static synchronized ZoomOutAction getInstance(String text, ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new ZoomOutAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private ZoomOutAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);

		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		// Unlike zoom in, this leaves the toolbar's zoom choice selection as it was.
		if (ImportQueueFrame.getInstance().isActive()) {
			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomOut();
		} else if (IndexQueueFrame.getInstance().isActive()) {
			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomOut();
		}

	}

}
