package com.torretro.cs.utils;

/**
 * The program's images as Base64 text of PNG files, read through StringHelper.getImageBytes. The
 * art is missing, so each is a blank placeholder of one flat colour: the 16x16 icons in
 * Constants.borderColor, the headers and the splash background in Constants.HEADER_LABEL_BGCOLOR.
 */
public class ImageStrings {

	/**
	 * Every icon field shares this one string, so all the icons show the same image.
	 */
	private static final String ICON = "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAMAAAAoLQ9TAAAAA1BMVEUVoLI2/zIIAAAADUlEQVR42mNgGAXIAAABEAABf80DtQAAAABJRU5ErkJggg==";

	/**
	 * These fields are not final, so different Base64 text can be assigned before the images are
	 * decoded.
	 */
	public static String captureStudioIcon = ICON;
	public static String closeBatch = ICON;
	public static String deleteBatch = ICON;
	public static String deleteDocumentClass = ICON;
	public static String deleteIcon = ICON;
	public static String deleteIndex = ICON;
	/**
	 * Unlike the icons, dialogHeader, header and splashBackground each hold their own text.
	 */
	public static String dialogHeader = "iVBORw0KGgoAAAANSUhEUgAAAeAAAAAtCAMAAABBC0h5AAAAA1BMVEUYu9A0rWq1AAAAK0lEQVR42u3BAQEAAACCIP+vbkhAAQAAAAAAAAAAAAAAAAAAAAAAAAAAFwZUjQABtlFIKgAAAABJRU5ErkJggg==";
	public static String first = ICON;
	public static String header = "iVBORw0KGgoAAAANSUhEUgAAA/oAAAAqCAMAAAA07tAhAAAAA1BMVEUYu9A0rWq1AAAAQElEQVR42u3BAQ0AAADCoPdPbQ8HFAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA/wanLgAB/AnITAAAAABJRU5ErkJggg==";
	public static String last = ICON;
	public static String newBatch = ICON;
	public static String newDocumentClass = ICON;
	public static String newIndex = ICON;
	public static String next = ICON;
	public static String previous = ICON;
	public static String processBatch = ICON;
	public static String refreshBatch = ICON;
	public static String rotateClockWise = ICON;
	public static String rotateCounterClockWise = ICON;
	public static String saveIcon = ICON;
	public static String splashBackground = "iVBORw0KGgoAAAANSUhEUgAAAaIAAAEWCAMAAAATjmM+AAAAA1BMVEUYu9A0rWq1AAAAiElEQVR42u3BMQEAAADCoPVPbQwfoAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAACAnwHHEQABcW3G5AAAAABJRU5ErkJggg==";
	public static String zoomIn = ICON;
	public static String zoomOut = ICON;
}
