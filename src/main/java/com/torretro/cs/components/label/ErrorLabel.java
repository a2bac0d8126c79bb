/*
 * Builds a hidden error message label with white text in the error font on an opaque
 * header-coloured background, and repeats its text as the tooltip.
 */
package com.torretro.cs.components.label;

import com.torretro.cs.constants.Constants;

import java.awt.Color;

import javax.swing.JLabel;

public class ErrorLabel extends JLabel {
	public ErrorLabel(String labelText) {
		super(labelText);
		setToolTipText(labelText);
		setFont(Constants.ERROR_LABEL_FONT);
		setForeground(Color.WHITE);
		setBackground(Constants.HEADER_LABEL_BGCOLOR);
		setOpaque(true);
		setVisible(false);
	}
}
