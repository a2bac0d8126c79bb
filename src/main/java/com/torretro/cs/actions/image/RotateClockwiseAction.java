package com.torretro.cs.actions.image;

import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action, created disabled, that rotates the displayed image clockwise in the active queue
 * frame.
 */
public class RotateClockwiseAction extends AbstractAction {

	public static RotateClockwiseAction instance = null;

	public static synchronized RotateClockwiseAction getInstance(String text, ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new RotateClockwiseAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private RotateClockwiseAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);

		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		// Only one frame is rotated, with import queue first; if neither frame is active the click
		// does nothing.
		if (ImportQueueFrame.getInstance().isActive()) {
			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().rotateClockwise();
		} else if (IndexQueueFrame.getInstance().isActive()) {
			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().rotateClockwise();
		}

	}

}
