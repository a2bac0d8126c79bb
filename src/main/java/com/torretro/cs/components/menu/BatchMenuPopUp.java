/*
 * Provides one lazily built popup menu of batch commands: New, a separator, then Process, Refresh
 * and Close, a separator, then Delete. getInstance creates it on the first call, and the
 * constructor's init then calls every item getter. Each getter builds its KMenuItem once, with an
 * icon decoded from the bytes StringHelper.getImageBytes returns, and keeps it in a field. The
 * getters are public, so callers reach the same items that sit in the menu.
 */
package com.torretro.cs.components.menu;

import com.torretro.cs.actions.CloseBatchAction;
import com.torretro.cs.actions.DeleteBatchAction;
import com.torretro.cs.actions.NewBatchAction;
import com.torretro.cs.actions.ProcessBatchAction;
import com.torretro.cs.actions.RefreshBatchAction;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/*
 * Title: 	 BatchMenuPopUp.java 	      
 * Description:  BatchMenuPopUp is class represents popup menu for Batch
 */

public class BatchMenuPopUp extends JPopupMenu {
	
	/**
	 * This field holds the popup for the life of the class. getInstance is synchronized so that
	 * two concurrent first calls cannot build two popups.
	 */
	private static BatchMenuPopUp instance = null;
	
	private KMenuItem popUpNew;
	private KMenuItem popUpProcess;
	private KMenuItem popUpRefresh;
	private KMenuItem popUpClose;
	private KMenuItem popUpDelete;

	public static synchronized BatchMenuPopUp getInstance() {
		if (instance==null)
			instance = new BatchMenuPopUp();
		return instance;
	}
	
	private BatchMenuPopUp() {
		init();
	}

	private void init() {
		add(getPopUpNew());
		addSeparator();
		add(getPopUpProcess());
		add(getPopUpRefresh());
		add(getPopUpClose());
		addSeparator();
		add(getPopUpDelete());
		// Opaque so the popup paints its own background.
		setOpaque(true);
	}

	// Methods returning Menu Items
	public KMenuItem getPopUpNew() {
		// Later calls return the item already placed in the menu rather than building a new one.
		if (popUpNew == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.newBatch));
			// New wraps a freshly constructed NewBatchAction, while the other four items take
			// their actions from the action classes' getInstance methods.
			popUpNew = new KMenuItem(new NewBatchAction("New...", icon,
					"Create New Batch", new Integer(KeyEvent.VK_B)));
		}
		return popUpNew;
	}

	public KMenuItem getPopUpProcess() {
		if (popUpProcess == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.processBatch));
			popUpProcess = new KMenuItem(ProcessBatchAction.getInstance(
					"Process...", icon, "Process Batch", new Integer(
							KeyEvent.VK_P)));
		}
		return popUpProcess;
	}

	public KMenuItem getPopUpRefresh() {
		if (popUpRefresh == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.refreshBatch));
			popUpRefresh = new KMenuItem(RefreshBatchAction.getInstance(
					"Refresh", icon, "Refresh Batch",
					new Integer(KeyEvent.VK_R)));
		}
		return popUpRefresh;
	}

	public KMenuItem getPopUpClose() {
		if (popUpClose == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.closeBatch));
			popUpClose = new KMenuItem(CloseBatchAction.getInstance("Close",
					icon, "Close Batch", new Integer(KeyEvent.VK_C)));
		}
		return popUpClose;
	}

	public KMenuItem getPopUpDelete() {
		if (popUpDelete == null) {
			ImageIcon icon = new ImageIcon(StringHelper
					.getImageBytes(ImageStrings.deleteBatch));
			popUpDelete = new KMenuItem(DeleteBatchAction.getInstance(
					"Delete", icon, "Delete Batch", new Integer(KeyEvent.VK_L)));
		}
		return popUpDelete;
	}

}
