package com.torretro.cs.actions;

import com.torretro.cs.components.frames.IndexQueueFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * PreviousRecordAction to navigate to the previous record in Index Queue Frame
 * 
 */
public class PreviousRecordAction extends AbstractAction {

	public static PreviousRecordAction instance = null;

	/**
	 * Returns the instance of PreviousRecordAction object
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 * @return PreviousRecordAction instance of PreviousRecordAction
	 */
	public synchronized static PreviousRecordAction getInstance(String text,
			ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			// Only the first call's arguments are used; the shared action is returned afterwards.
			instance = new PreviousRecordAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private PreviousRecordAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
		// Starts disabled; it is enabled elsewhere when a previous record exists.
		this.setEnabled(false);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Moves back one record with no lower-bound check here; the enabled state must keep it at
		// zero or above.
		IndexQueueFrame.CURRENT_RECORD_INDEX--;

		IndexQueueFrame.getInstance().showDocument();
	}

}
