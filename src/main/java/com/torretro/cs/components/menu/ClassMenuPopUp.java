/*
 * Popup with New and Delete document class items, built once through getInstance. Its init calls
 * both lazy getters, which create each item with its icon on first use and return that same item
 * afterwards.
 */
package com.torretro.cs.components.menu;

import com.torretro.cs.actions.DeleteDocumentClassAction;
import com.torretro.cs.actions.NewDocumentClassAction;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;

import javax.swing.ImageIcon;
import javax.swing.JPopupMenu;

/*
 * Title: 	 ClassMenuPopUp.java 	      
 * Description:  ClassMenuPopUp is class represents popup menu for Document Class
 */

public class ClassMenuPopUp extends JPopupMenu {
	
	/**
	 * Public, so code may read it directly, but it stays null until getInstance first runs.
	 */
	public static ClassMenuPopUp instance = null;
	
	private KMenuItem popUpNew;
	private KMenuItem popUpDelete;
	
	public static synchronized ClassMenuPopUp getInstance(){
		if(instance==null)
			instance = new ClassMenuPopUp();
		return instance;
	}
	
	private ClassMenuPopUp(){
		init();
	}
	
	private void init() {
		add(getPopUpNew());
		add(getPopUpDelete());
		setOpaque(true);
	}

	//Methods returning Menu Items
	public KMenuItem getPopUpNew(){
		if(popUpNew == null){			
			ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.newDocumentClass));
			// Passes null for both trailing arguments, so no key code reaches this action.
			popUpNew = new KMenuItem(new NewDocumentClassAction("New...",icon, "New", null, null));
		}		
		return popUpNew;
	}	
	
	public KMenuItem getPopUpDelete(){
		if(popUpDelete == null){
			ImageIcon icon = new ImageIcon(StringHelper.getImageBytes(ImageStrings.deleteDocumentClass));
			popUpDelete = new KMenuItem(DeleteDocumentClassAction.getInstance("Delete",icon, "Delete", null));
			// Delete starts disabled and stays off unless a caller enables the item returned by
			// getPopUpDelete().
			popUpDelete.setEnabled(false);
		}		
		return popUpDelete;
	}
}
