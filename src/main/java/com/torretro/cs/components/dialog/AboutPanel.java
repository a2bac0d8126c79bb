package com.torretro.cs.components.dialog;

import com.torretro.cs.constants.Constants;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

@SuppressWarnings("serial")
class AboutPanel extends JPanel {
	Image image = null;

	public AboutPanel(Image image) {
		this.image = image;
	}

	/**
	 * Overriding paint instead of paintComponent means each repaint draws only the image and the
	 * text, without the default background, border or child painting.
	 */
	public void paint(Graphics g) {
		g.drawImage(image, 0, 0, this);
		
		g.setFont(Constants.TITLE_FONT);
		g.setColor(Color.WHITE);
		g.drawString("KRYSTAL\u2122", 185, 145);
		g.drawString("Capture Studio", 185, 180);

		g.setFont(Constants.VERSION_FONT);
		g.drawString("Version 2.0", 325, 200);
		
		g.setFont(Constants.COPYRIGHT_FONT);
		g.drawString("Visit http://www.vendor.example", 260, 230);
		g.drawString("Visit http://www.docsuite.example/capture", 210, 250);
		
		// Only the last line uses the header background colour; every line above it is drawn in
		// white.
		g.setColor(Constants.HEADER_LABEL_BGCOLOR);
		g.drawString("Copyright \u00a9 2010 Example Software Ltd. All rights reserved.", 55, 270);
	}

	/**
	 * Routes update straight to paint so no background fill happens first.
	 */
	public void update(Graphics g) {
		paint(g);
	}
}
