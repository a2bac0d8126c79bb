/*
 * Paints the application header. It tiles the header image across the area inside the panel's
 * border, clipping there so the last row and column of tiles do not spill over. It then draws the
 * application title in white on top.
 */
package com.torretro.cs.components.panel;

import com.torretro.cs.constants.Constants;
import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Shape;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 *
 * Panel that displays application header information
 *
 */
public class HeaderPanel extends JPanel{
	
	public HeaderPanel(){
		setPreferredSize(new Dimension(1018, 42));
	}
	
	
	public void paintComponent(Graphics g) {
		super.paintComponent(g);
		
		 // The icon is decoded again from the bytes on every repaint. The tile step below comes
		 // from its pixel width and height.
		 ImageIcon bgImage = new ImageIcon(StringHelper.getImageBytes(ImageStrings.header));
		 Image image = bgImage.getImage();
	        int tileheight = 0;
	        int tilewidth = 0;
	        if ((image != null) && (tilewidth <= 0)) {
	            tileheight = image.getHeight(this);
	            tilewidth = image.getWidth(this);
	        }
	        Rectangle rb = new Rectangle(0, 0, 1, 1);
	        Insets ri = new Insets(0, 0, 0, 0);
	        
	        if (image != null) {
	            Color bg = getBackground();
	            // Starts from the panel's bounds and shrinks the rectangle by the insets on each
	            // side, leaving only the area inside the border.
	            getBounds(rb);
	            Insets riv = getInsets(ri);
	            rb.translate(riv.left, riv.top);
	            rb.width -= (riv.left + riv.right);
	            rb.height -= (riv.top + riv.bottom);
	            // The old clip is saved and restored after tiling, so the title text is drawn
	            // under the clip that was in place before.
	            Shape ccache = g.getClip();
	            g.clipRect(rb.x, rb.y, rb.width, rb.height);
	            // Tile the header image across the panel
	            for (int yp = rb.y; yp < (rb.y + rb.height); yp += tileheight) {
	                // Example: with no insets, a 1018-pixel-wide panel and a 100-pixel-wide tile,
	                // xp runs 0, 100, … 1000, giving 11 tiles per row. The clip cuts off the last
	                // tile.
	                for (int xp = rb.x; xp < (rb.x + rb.width); xp += tilewidth) {
	                    // Passing the background colour fills any transparent pixels of the tile
	                    // with it.
	                    g.drawImage(image, xp, yp, bg, this);
	                }
	            }
	            g.setClip(ccache);
	        }
	        
	        g.setFont(Constants.TITLE_FONT);
	        g.setColor(Color.WHITE);
	        // Baseline at y 34 keeps the text inside the 42-pixel preferred height.
	        g.drawString(Constants.APP_TITLE, 10, 34);
	}

}
