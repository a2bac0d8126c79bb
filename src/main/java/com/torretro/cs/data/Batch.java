package com.torretro.cs.data;

// Represents a class which models
//Batch

public class Batch {
	/**
	 * The id is kept as text. Callers parse it with Integer.parseInt when they need a number.
	 */
	private String id;
	private String name;
	private String description;
	private String createdOn;
	/**
	 * In the tests the queue goes IMPORT, then INDEX, then RELEASE as the batch is closed.
	 */
	private String queue;
	private String status;
	/**
	 * Stays null until the batch is released; unreleased batches are found by RELEASED IS NULL.
	 */
	private String released;
	private String releasedDate;
	/**
	 * Kept as text, as the table shows it; a new batch starts with no documents.
	 */
	private String documentCount = "0";
	/**
	 * Names the document class whose index table, named by TableManager.formatTableName, holds
	 * this batch's documents.
	 */
	private String documentClassId;

	// Getters and Setters
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCreatedOn() {
		return createdOn;
	}

	public void setCreatedOn(String createdOn) {
		this.createdOn = createdOn;
	}

	public String getQueue() {
		return queue;
	}

	public void setQueue(String queue) {
		this.queue = queue;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getReleased() {
		return released;
	}

	public void setReleased(String released) {
		this.released = released;
	}

	public String getReleasedDate() {
		return releasedDate;
	}

	public void setReleasedDate(String releasedDate) {
		this.releasedDate = releasedDate;
	}

	public String getDocumentCount() {
		return documentCount;
	}

	public void setDocumentCount(String documentCount) {
		this.documentCount = documentCount;
	}

	public String getDocumentClassId() {
		return documentClassId;
	}

	public void setDocumentClassId(String documentClassId) {
		this.documentClassId = documentClassId;
	}
}
