package com.torretro.cs.actions;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.dialog.ReleaseQueueDialog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;

/**
 * Action that lets the user pick a release path through the release queue dialog's chooser.
 */
public class SelectReleasePathAction extends AbstractAction {

	public static SelectReleasePathAction instance = null;

	/**
	 * Lazily creates the shared instance, although the constructor stays public and further
	 * instances can still be made.
	 */
	public static synchronized SelectReleasePathAction getInstance(String text, ImageIcon icon, String desc,
			Integer mnemonic) {
		if (instance == null) {
			instance = new SelectReleasePathAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	public SelectReleasePathAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
	}

	public void actionPerformed(ActionEvent ae) {
		try {
			JFileChooser fileChooser = ReleaseQueueDialog.getInstance().getFileChooser();
			int returnvalue = fileChooser.showOpenDialog(ReleaseQueueDialog.getInstance());
			// Cancel or an error from the chooser leaves the current path text as it was.
			if (returnvalue == JFileChooser.APPROVE_OPTION) {
				ReleaseQueueDialog.getInstance().getReleasePath()
						.setText(fileChooser.getSelectedFile().getAbsolutePath());
			}
		} catch (Exception ie) {
			ExceptionDialog.getInstance().setException(ie);
		}
	}

}
