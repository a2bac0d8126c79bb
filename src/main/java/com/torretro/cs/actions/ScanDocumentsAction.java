package com.torretro.cs.actions;

import com.torretro.cs.utils.UIHelper;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Shared action whose only effect is an information dialog; no scanning happens here.
 */
public class ScanDocumentsAction extends AbstractAction {

	public static ScanDocumentsAction instance = null;

	/**
	 * Only the first call's arguments are used; later calls return the existing instance
	 * unchanged.
	 */
	public static synchronized ScanDocumentsAction getInstance(String text, ImageIcon icon, String desc, Integer mnemonic) {
		if (instance == null) {
			instance = new ScanDocumentsAction(text, icon, desc, mnemonic);
		}
		return instance;
	}

	private ScanDocumentsAction(String text, ImageIcon icon, String desc, Integer mnemonic) {
		super(text, icon);
		putValue(SHORT_DESCRIPTION, desc);
		putValue(MNEMONIC_KEY, mnemonic);
	}

	public void actionPerformed(ActionEvent ae) {
		UIHelper.showInformationDialog("This feature is available with KRYSTAL DMS - Enterprise and Standard edition only.");
	}

}
