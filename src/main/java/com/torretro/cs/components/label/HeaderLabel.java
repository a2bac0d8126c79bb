package com.torretro.cs.components.label;

import com.torretro.cs.constants.Constants;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

/*
 * Title: 	 HeaderLabel.java 	      
 * Description:  HeaderLabel is class used for displaying headers in Krystal application
 */

public class HeaderLabel extends JLabel {
	
	/**
	 * Class contructor
	 * @param labelText - String - represents label text
	 */
	public HeaderLabel(String labelText) {
		super(labelText);
		setFont(Constants.HEADER_LABEL_FONT);
		setForeground(Constants.HEADER_LABEL_COLOR);
		setBackground(Constants.HEADER_LABEL_BGCOLOR);
		Border insideBorder = BorderFactory.createEmptyBorder(4, 4, 4, 4);
		Border outSideBorder = BorderFactory.createMatteBorder(0, 0, 1, 0,
				Constants.borderColor);
		// The matte border is outside, so the one-pixel bottom line sits below the 4-pixel
		// padding.
		setBorder(BorderFactory.createCompoundBorder(outSideBorder, insideBorder));
		// Without opaque the header background color would not be painted.
		setOpaque(true);
	}
}
