/*
 * Builds a hidden success label: text in the gradient start colour and the error font on an opaque
 * header background, with the text repeated as tooltip.
 */
package com.torretro.cs.components.label;

import com.torretro.cs.constants.Constants;

import javax.swing.JLabel;

public class SuccessLabel extends JLabel {
	public SuccessLabel(String labelText) {
		super(labelText);
		setToolTipText(labelText);
		setFont(Constants.ERROR_LABEL_FONT);
		setForeground(Constants.gradientStartColor);
		setBackground(Constants.HEADER_LABEL_BGCOLOR);
		setOpaque(true);
		setVisible(false);
	}
}
