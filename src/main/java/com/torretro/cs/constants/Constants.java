/*
 * Shared look-and-feel values: the application title, colours used for gradients, borders and
 * header labels, and Arial fonts at fixed sizes.
 */
package com.torretro.cs.constants;

import java.awt.Color;
import java.awt.Font;

public class Constants {
    /**
     * These fields are public static but not final, so an assignment anywhere changes the value
     * for every later reader.
     */
    public static String APP_TITLE = "KRYSTAL\u2122 Capture Studio";

    public static Color gradientStartColor = Color.white;
    public static Color gradientEndColor = new Color(222, 252, 253);
    public static Color borderColor = new Color(21, 160, 178);
    public static Color HEADER_LABEL_BGCOLOR = new Color(24, 187, 208);
    public static Color HEADER_LABEL_COLOR = Color.white;
    /**
     * If Arial is not installed, Java substitutes its default font, keeping the style and size.
     */
    public static Font TITLE_FONT = new Font("Arial", Font.PLAIN, 32);
    public static Font HEADER_LABEL_FONT = new Font("Arial", Font.BOLD, 14);
    public static Font LABEL_FONT = new Font("Arial", Font.PLAIN, 12);
    public static Font ERROR_LABEL_FONT = new Font("Arial", Font.BOLD, 12);
    public static Font VERSION_FONT = new Font("Arial", Font.PLAIN, 14);
    public static Font COPYRIGHT_FONT = new Font("Arial", Font.PLAIN, 12);
}
