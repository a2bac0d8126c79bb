package com.torretro.cs.actions;

import com.torretro.cs.components.table.BatchesTable;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * 
 * RefreshBatchAction to refresh batches table
 * 
 */
public class RefreshBatchAction extends AbstractAction {

	public static RefreshBatchAction instance = null;

	/**
	 * Returns the instance of RefreshBatchAction object
	 * 
	 * @param text
	 * @param icon
	 * @param desc
	 * @param mnemonic
	 * @return
	 */
	public synchronized static RefreshBatchAction getInstance(String text,
			ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			// Only the first call's arguments are applied; later calls return the same action.
			instance = new RefreshBatchAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private RefreshBatchAction(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		super(text, icon);
		this.putValue(SHORT_DESCRIPTION, desc);
		this.putValue(MNEMONIC_KEY, mnemonic);
	}

	@Override
	public void actionPerformed(ActionEvent ae) {
		// Reloads the batches table from its source.
		BatchesTable.getInstance().refreshBatchList();
	}

}
