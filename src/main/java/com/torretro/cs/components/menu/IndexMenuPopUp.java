/*
 * Single popup holding the New Index and Delete Index items, in that order. The private
 * constructor's init triggers both lazy getters, and each builds its item once with an icon and an
 * action from that action class's getInstance.
 */
package com.torretro.cs.components.menu;

import com.torretro.cs.actions.DeleteIndexAction;
import com.torretro.cs.actions.NewIndexAction;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/*
 * Title: 	 IndexMenuPopUp.java 	      
 * Description:  IndexMenuPopUp is class represents popup menu for Index
 */

public class IndexMenuPopUp extends JPopupMenu {

	private static IndexMenuPopUp instance = null;

	private KMenuItem popUpNewIndex;
	private KMenuItem popUpDeleteIndex;

	/**
	 * Synchronized so that concurrent first calls cannot create two popups.
	 */
	public static synchronized IndexMenuPopUp getInstance() {
		if (instance == null)
			instance = new IndexMenuPopUp();
		return instance;
	}

	private IndexMenuPopUp() {
		init();
	}

	private void init() {
		add(getPopUpNewIndex());
		add(getPopUpDeleteIndex());
		// Opaque so the popup paints its own background.
		setOpaque(true);
	}

	public KMenuItem getPopUpNewIndex() {
		if (popUpNewIndex == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.newIndex));
			// The fourth argument is null here, whereas the main menu bar passes key codes to the
			// same getInstance factories.
			popUpNewIndex = new KMenuItem(NewIndexAction.getInstance(
					"New Index...", icon, "Create new Document Class Index",
					null));
		}
		return popUpNewIndex;
	}

	public KMenuItem getPopUpDeleteIndex() {
		if (popUpDeleteIndex == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.deleteIndex));
			popUpDeleteIndex = new KMenuItem(DeleteIndexAction.getInstance(
					"Delete Index", icon, "Delete Document Class Index", null));
		}
		return popUpDeleteIndex;
	}
}
