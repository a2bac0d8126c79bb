package com.torretro.cs.components.label;

import com.torretro.cs.constants.Constants;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

/*
 * Title: 	 KLabel.java 	      
 * Description:  KLabel is class used for displaying labels in Krystal application
 */

public class KLabel extends JLabel {
	/**
	 * Class contructor
	 * @param labelText - String - represents label text
	 */
	public KLabel(String labelText) {
		super(labelText);		
		setFont(Constants.LABEL_FONT);
		setBackground(Color.WHITE);		
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
		// Opaque so the white background is painted over whatever panel holds the label.
		setOpaque(true);
	}	
}
