/*
 * Shows a splash image decoded from an embedded image string, runs com.torretro.cs.Main with the
 * same arguments, and disposes the splash once that call returns.
 */
package com.torretro.cs.splash;

import com.torretro.cs.utils.ImageStrings;
import com.torretro.cs.utils.StringHelper;

import java.awt.Image;

import javax.swing.ImageIcon;

public class CSSplasher {
    public static void main(String args[]) {
        ImageIcon bgImage=new ImageIcon(StringHelper.getImageBytes(ImageStrings.splashBackground));
        Image image = bgImage.getImage();
        CSSplashWindow.splash(image);
        CSSplashWindow.invokeMain("com.torretro.cs.Main", args);
        CSSplashWindow.disposeSplash();
    }
}
