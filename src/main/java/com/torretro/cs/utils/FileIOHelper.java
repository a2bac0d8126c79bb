package com.torretro.cs.utils;

import com.torretro.cs.data.Batch;
import com.torretro.cs.data.Document;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.DecimalFormat;

/**
 * Keeps the imported files of each batch in its own folder, data/batches/<batch id>/, under their
 * own names.
 */
public class FileIOHelper {

	/**
	 * Returns the text after the last dot of the file name as it is, or null when there is none.
	 */
	public static String getExtension(File file) {
		String fileName = file.getName();
		int dot = fileName.lastIndexOf('.');
		// dot > 0 gives ".profile" no extension, and a trailing dot also gives null.
		if (dot > 0 && dot < fileName.length() - 1) {
			return fileName.substring(dot + 1);
		}
		return null;
	}

	// For example 2560 gives "2.5 KB"
	public static String formatFileSize(long size) {
		String[] units = { "bytes", "KB", "MB", "GB" };
		int unit = 0;
		double value = size;
		// GB is the last unit, so larger sizes stay in GB. For example, 2 TB reads "2,048 GB".
		while (value >= 1024 && unit < units.length - 1) {
			value = value / 1024;
			unit++;
		}
		return new DecimalFormat("#,##0.#").format(value) + " " + units[unit];
	}

	public static File getBatchDirectory(Batch batch) {
		return new File("data/batches", batch.getId());
	}

	public static File getDocumentFile(Document document) {
		return new File(getBatchDirectory(document.getBatch()), document.getDocumentFileName());
	}

	/**
	 * The document carries the chosen file's name, so the copy lands where getDocumentFile looks.
	 */
	public static void saveFileToBatch(File file, Document document) throws Exception {
		File storedFile = getDocumentFile(document);
		// Creates data/batches/<id> on the batch's first import.
		storedFile.getParentFile().mkdirs();
		// A second file with the same name replaces the first.
		Files.copy(file.toPath(), storedFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}

	public static boolean deleteDocumentFromBatch(Document document) {
		return getDocumentFile(document).delete();
	}

	public static boolean deleteBatchDirectory(Batch batch) {
		File batchDirectory = getBatchDirectory(batch);
		// listFiles returns null when the folder does not exist. File.delete fails on a non-empty
		// folder, so anything left makes the final delete return false.
		File[] files = batchDirectory.listFiles();
		if (files != null) {
			for (File file : files) {
				file.delete();
			}
		}
		return batchDirectory.delete();
	}

	/**
	 * Copies the stored file into the release folder as "<batch name>_<file name>", the name the
	 * release manifest gives it.
	 */
	public static void releaseDocument(Document document, File releaseFolder) throws Exception {
		File releasedFile = new File(releaseFolder, document.getBatch().getName() + "_" + document.getDocumentFileName());
		Files.copy(getDocumentFile(document).toPath(), releasedFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
