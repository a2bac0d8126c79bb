/*
 * Holds one document in memory: its IDs, file details, the batch it belongs to, its index values
 * and its pages. It has plain getters and setters and no logic of its own.
 */
package com.torretro.cs.data;

import java.util.ArrayList;
import java.util.Hashtable;

// Represents a class which models
//Document

public class Document {
	private int documentId;
	/**
	 * Kept apart from the batch field; setting one does not change the other, so callers must keep
	 * them in step.
	 */
	private int batchId;
	private String documentFileName;
	private String createdOn;
	private long fileSize;
	private String fileType;
	private Batch batch;

	// Getters and Setters
	public Batch getBatch() {
		return batch;
	}

	public void setBatch(Batch batch) {
		this.batch = batch;
	}

	public int getDocumentId() {
		return documentId;
	}

	public void setDocumentId(int documentId) {
		this.documentId = documentId;
	}

	public int getBatchId() {
		return batchId;
	}

	public void setBatchId(int batchId) {
		this.batchId = batchId;
	}

	public String getDocumentFileName() {
		return documentFileName;
	}

	public void setDocumentFileName(String documentFileName) {
		this.documentFileName = documentFileName;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}

	public Hashtable<String, String> getIndexValues() {
		return indexValues;
	}

	public void setIndexValues(Hashtable<String, String> indexValues) {
		this.indexValues = indexValues;
	}

	public ArrayList<ImagePage> getPages() {
		return pages;
	}

	public void setPages(ArrayList<ImagePage> pages) {
		this.pages = pages;
	}

	/**
	 * Both start null rather than empty, so readers must check for null. The getters hand out
	 * these same objects, so changes made through them are seen by this document.
	 */
	private Hashtable<String, String> indexValues = null;
	private ArrayList<ImagePage> pages = null;

	// Overriding the toString method to have the document file name
	@Override
	public String toString() {
		// Returns the file name, which is null until setDocumentFileName is called.
		return getDocumentFileName();
	}

}
