package com.torretro.cs.actions.image;

import com.torretro.cs.components.frames.ImportQueueFrame;
import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action, created disabled, that rotates the displayed image counterclockwise in the active
 * queue frame.
 */
public class RotateCounterClockwiseAction extends AbstractAction {

	public static RotateCounterClockwiseAction instance = null;

	public static synchronized RotateCounterClockwiseAction getInstance(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		if (instance == null) {
			instance = new RotateCounterClockwiseAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private RotateCounterClockwiseAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
		setEnabled(false);
	}

	public void actionPerformed(ActionEvent e) {
		// Import queue takes priority over the index queue; when neither frame is active the
		// action has no effect.
		if (ImportQueueFrame.getInstance().isActive()) {
			ImportQueueFrame.getInstance().getDocumentPanel().getImagePanel().rotateCounterClockwise();
		} else if (IndexQueueFrame.getInstance().isActive()) {
			IndexQueueFrame.getInstance().getDocumentPanel().getImagePanel().rotateCounterClockwise();
		}

	}

}
