/*
 * Starts the application: it sets Swing defaults for table and list selection colours and for
 * text-field and combo-box borders, then creates the main frame through its getInstance accessor.
 */
package com.torretro.cs;

import com.torretro.cs.components.frames.CaptureStudioMainFrame;
import com.torretro.cs.constants.Constants;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

public class Main {

	public static void main(String[] args) {
		
		// These UIManager defaults are set before the main frame is created, so the components
		// built with it pick them up.
		UIManager.put("Table.selectionBackground", Constants.gradientEndColor);
		UIManager.put("List.selectionBackground", Constants.gradientEndColor);
		UIManager.put("TextField.border",BorderFactory.createLineBorder(Constants.borderColor));
		UIManager.put("ComboBox.border",BorderFactory.createLineBorder(Constants.borderColor));
		CaptureStudioMainFrame.getInstance();
		
	}
}
