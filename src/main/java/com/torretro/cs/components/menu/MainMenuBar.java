/*
 * Builds the application's single menu bar with File, Document Class, Batch and About menus, each
 * given a keyboard mnemonic. getInstance creates it once; init then creates the menus, fills them
 * through the lazy item getters and adds them left to right. Each getter builds its KMenuItem on
 * the first call, pairing an action with an icon decoded from StringHelper image bytes, and
 * returns that same item afterwards, so callers reach the exact items shown. The batch and index
 * items mirror the popup menus but are separate objects.
 */
package com.torretro.cs.components.menu;

import com.torretro.cs.actions.AboutAction;
import com.torretro.cs.actions.CloseBatchAction;
import com.torretro.cs.actions.DeleteBatchAction;
import com.torretro.cs.actions.DeleteDocumentClassAction;
import com.torretro.cs.actions.DeleteIndexAction;
import com.torretro.cs.actions.ExitAction;
import com.torretro.cs.actions.NewBatchAction;
import com.torretro.cs.actions.NewDocumentClassAction;
import com.torretro.cs.actions.NewIndexAction;
import com.torretro.cs.actions.ProcessBatchAction;
import com.torretro.cs.actions.RefreshBatchAction;
import com.torretro.cs.constants.Constants;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;

/*
 * Title: 	 MainMenuBar.java 	      
 * Description:  MainMenuBar is class represents Application's Menu bar
 */

public class MainMenuBar extends JMenuBar {
	
	/**
	 * Public and null until getInstance first runs, so reading it directly before then gives null.
	 */
	public static MainMenuBar instance = null;

	/**
	 * Item fields stay null until their getter is called. init calls all of them, so each one is
	 * set once construction finishes.
	 */
	private KMenuItem menuFileExit;

	private KMenuItem menuDocumentClassNew;
	private KMenuItem menuDocumentClassDelete;

	private KMenuItem menuDocumentClassNewIndex;
	private KMenuItem menuDocumentClassDeleteIndex;

	private KMenuItem menuBatchNew;
	private KMenuItem menuBatchProcess;
	private KMenuItem menuBatchClose;
	private KMenuItem menuBatchRefresh;
	private KMenuItem menuBatchDelete;

	private KMenuItem menuHelpAbout;

	private MainMenuBar() {
		init();
	}

	private void init() {

		// Each menu gets a distinct mnemonic matching the first letter of its title.
		KMenu menuFile = new KMenu("File");
		menuFile.setMnemonic(KeyEvent.VK_F);

		KMenu menuDocumentClass = new KMenu("Document Class");
		menuDocumentClass.setMnemonic(KeyEvent.VK_D);

		KMenu menuBatch = new KMenu("Batch");
		menuBatch.setMnemonic(KeyEvent.VK_B);

		KMenu menuAbout = new KMenu("About");
		menuAbout.setMnemonic(KeyEvent.VK_A);

		// Add MenuItems to Menus
		menuFile.add(getMenuFileExit());
		// The order of these calls sets the on-screen order: class New and Delete, a separator,
		// then the two index items.
		menuDocumentClass.add(getMenuDocumentClassNew());
		menuDocumentClass.add(getMenuDocumentClassDelete());
		menuDocumentClass.addSeparator();
		menuDocumentClass.add(getMenuDocumentClassNewIndex());
		menuDocumentClass.add(getMenuDocumentClassDeleteIndex());

		// Batch repeats BatchMenuPopUp's layout. The popup builds its own items because a Swing
		// component can sit in only one container at a time.
		menuBatch.add(getMenuBatchNew());
		menuBatch.addSeparator();
		menuBatch.add(getMenuBatchProcess());
		menuBatch.add(getMenuBatchRefresh());
		menuBatch.add(getMenuBatchClose());
		menuBatch.addSeparator();
		menuBatch.add(getMenuBatchDelete());

		menuAbout.add(getMenuAboutHelp());

		// Add Menus To MenuBar
		add(menuFile);
		// File was added just above; Document Class, Batch and About follow it from left to right.
		add(menuDocumentClass);
		add(menuBatch);
		add(menuAbout);
	}

	/**
	 * Synchronized lazy creation: the private constructor runs at most once, so every caller gets
	 * the same bar.
	 */
	public static synchronized MainMenuBar getInstance() {
		if (instance == null)
			instance = new MainMenuBar();
		return instance;
	}

	// Methods returning Menu Items
	public KMenuItem getMenuFileExit() {
		if (menuFileExit == null) {
			// The trailing spaces are part of the displayed label and widen the item. Exit passes
			// null for the icon argument.
			menuFileExit = new KMenuItem(new ExitAction("Exit          ", null,
					"Exit from application", new Integer(KeyEvent.VK_X)));
		}
		return menuFileExit;
	}

	public KMenuItem getMenuDocumentClassNew() {
		if (menuDocumentClassNew == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.newDocumentClass));
			// Unlike the popup's New item, this one passes a key code and no fifth argument, so it
			// uses a different NewDocumentClassAction constructor.
			menuDocumentClassNew = new KMenuItem(new NewDocumentClassAction(
					"New...", icon, "Create new document class", new Integer(
							KeyEvent.VK_N)));
		}
		return menuDocumentClassNew;
	}

	public KMenuItem getMenuDocumentClassDelete() {
		if (menuDocumentClassDelete == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.deleteDocumentClass));
			// Not disabled here, unlike the popup's Delete item, so it starts with whatever
			// enabled state the action gives it.
			menuDocumentClassDelete = new KMenuItem(DeleteDocumentClassAction
					.getInstance("Delete", icon, "Delete document class",
							new Integer(KeyEvent.VK_D)));
		}
		return menuDocumentClassDelete;
	}

	public KMenuItem getMenuDocumentClassNewIndex() {
		if (menuDocumentClassNewIndex == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.newIndex));
			// Uses the same factory as the index popup, but with key code VK_I instead of null.
			menuDocumentClassNewIndex = new KMenuItem(NewIndexAction
					.getInstance("New Index...", icon,
							"Create new Document Class Index", new Integer(
									KeyEvent.VK_I)));
		}
		return menuDocumentClassNewIndex;
	}

	public KMenuItem getMenuDocumentClassDeleteIndex() {
		if (menuDocumentClassDeleteIndex == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.deleteIndex));
			// Passes VK_E, while the class Delete item in this menu passes VK_D.
			menuDocumentClassDeleteIndex = new KMenuItem(DeleteIndexAction
					.getInstance("Delete Index", icon,
							"Delete Document Class Index", new Integer(
									KeyEvent.VK_E)));
		}
		return menuDocumentClassDeleteIndex;
	}

	public KMenuItem getMenuBatchNew() {
		if (menuBatchNew == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.newBatch));
			// A fresh NewBatchAction, separate from the one the batch popup creates.
			menuBatchNew = new KMenuItem(new NewBatchAction("New...", icon,
					"Create New Batch", new Integer(KeyEvent.VK_B)));
		}
		return menuBatchNew;
	}

	public KMenuItem getMenuBatchProcess() {
		if (menuBatchProcess == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.processBatch));
			// Process, Refresh, Close and Delete get their actions from getInstance with the same
			// text, tooltip and key code that the batch popup uses.
			menuBatchProcess = new KMenuItem(ProcessBatchAction.getInstance(
					"Process...", icon, "Process Batch", new Integer(
							KeyEvent.VK_P)));
		}
		return menuBatchProcess;
	}

	public KMenuItem getMenuBatchRefresh() {
		if (menuBatchRefresh == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.refreshBatch));
			menuBatchRefresh = new KMenuItem(RefreshBatchAction.getInstance(
					"Refresh", icon, "Refresh Batch",
					new Integer(KeyEvent.VK_R)));
		}
		return menuBatchRefresh;
	}

	public KMenuItem getMenuBatchClose() {
		if (menuBatchClose == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.closeBatch));
			menuBatchClose = new KMenuItem(CloseBatchAction.getInstance(
					"Close", icon, "Close Batch", new Integer(KeyEvent.VK_C)));
		}
		return menuBatchClose;
	}

	public KMenuItem getMenuBatchDelete() {
		if (menuBatchDelete == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.deleteBatch));
			menuBatchDelete = new KMenuItem(DeleteBatchAction.getInstance(
					"Delete", icon, "Delete Batch", new Integer(KeyEvent.VK_L)));
		}
		return menuBatchDelete;
	}

	public KMenuItem getMenuAboutHelp() {
		if (menuHelpAbout == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.captureStudioIcon));
			// The label text is "About " plus the application title from Constants, and the icon
			// comes from the captureStudioIcon image entry.
			menuHelpAbout = new KMenuItem(new AboutAction("About "
					+ Constants.APP_TITLE, icon,
					"About KRYSTAL Capture Studio", new Integer(KeyEvent.VK_A)));
		}
		return menuHelpAbout;
	}
}
