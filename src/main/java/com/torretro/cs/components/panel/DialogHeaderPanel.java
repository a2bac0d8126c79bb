/*
 * Paints a fixed-size dialog header with a background image and two lines of white text over it, a
 * title and an information line. Both strings are set once in the constructor and have no setters.
 */
package com.torretro.cs.components.panel;

import com.torretro.cs.constants.Constants;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 *
 * Panel that displays a dialog header with a title and information text
 *
 */
public class DialogHeaderPanel extends JPanel{
	
	private String titleString;
	private String informationString;
	
	public DialogHeaderPanel(String title, String info){
		this.titleString = title;
		this.informationString = info;
		// 45 pixels of height leaves room for the title baseline at y 20 and the information
		// baseline at y 40.
		setPreferredSize(new Dimension(1018, 45));
	}
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
        // The icon is rebuilt from the returned bytes on every repaint, and it is drawn once at
        // the top-left corner without scaling or tiling.
        ImageIcon bgImage = new ImageIcon(StringHelper.getImageBytes(ImageStrings.dialogHeader));
        Image image = bgImage.getImage();
        if (image != null) {
            g.drawImage(image, 0, 0, this);
        }
        
        g.setFont(Constants.HEADER_LABEL_FONT);
        g.setColor(Color.WHITE);
        // Graphics.drawString throws NullPointerException for a null string, so neither
        // constructor argument may be null.
        g.drawString(this.titleString, 10, 20);
        g.setFont(Constants.LABEL_FONT);
        g.setColor(Color.WHITE);
        g.drawString(this.informationString, 10, 40);
		
	}
}
