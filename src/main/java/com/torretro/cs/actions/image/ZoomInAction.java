package com.torretro.cs.actions.image;

import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action, created disabled, that zooms in on the image in the active queue frame.
 */
public class ZoomInAction extends AbstractAction {

	public static ZoomInAction instance = null;

	public static synchronized ZoomInAction getInstance(String text, ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new ZoomInAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private ZoomInAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);

		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		if (ImportQueueFrame.getInstance().isActive()) {
			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomIn();
			// After a manual zoom the zoom choice is reset to entry 0, so the list no longer shows
			// a preset that has stopped applying.
			ImportQueueFrame.getInstance().getDocumentPanel().getImageToolBar().getZoomChoice().setSelectedIndex(0);
		} else if (IndexQueueFrame.getInstance().isActive()) {
			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().zoomIn();
			IndexQueueFrame.getInstance().getDocumentPanel().getImageToolBar().getZoomChoice().setSelectedIndex(0);
		}

	}

}
