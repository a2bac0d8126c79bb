/*
 * Releases one batch in a background thread. It copies each of the batch's documents into the
 * release folder and builds an XML upload descriptor in memory. The descriptor covers the document
 * class, its index fields, the batch and each document's index values, and is written as the batch
 * name plus .xml into the same folder. Progress goes to the shared release queue dialog through
 * the Swing event queue. Only after the descriptor is written does it report success, delete the
 * batch record and its documents, and close the dialog. Any exception stops the run and goes to
 * the exception dialog, so documents already copied stay in the folder and the batch is kept.
 */
package com.torretro.cs.manager;

import com.torretro.cs.components.dialog.ExceptionDialog;
import com.torretro.cs.components.dialog.ReleaseQueueDialog;
import com.torretro.cs.components.table.BatchesTable;
import com.torretro.cs.data.Batch;
import com.torretro.cs.data.BatchDAO;
import com.torretro.cs.data.DocumentClass;
import com.torretro.cs.data.DocumentClassDAO;
import com.torretro.cs.data.DocumentIndex;
import com.torretro.cs.data.DocumentIndexDAO;
import com.torretro.cs.utils.FileIOHelper;
import com.torretro.cs.utils.UIHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each instance carries one batch and one target folder, set in the constructor and only read by
 * run.
 */
public class ReleaseManagerThread extends Thread {
	Batch batch = null;
	String releasePath = null;

	public ReleaseManagerThread(Batch batch, String releasePath) {
		this.batch = batch;
		this.releasePath = releasePath;
	}

	@Override
	public void run() {
		try {
			DocumentClass documentClass = DocumentClassDAO.getInstance().readById(new Integer(batch.getDocumentClassId()));
			// The count text is parsed to an int here, so a non-numeric count throws before any
			// file is copied and ends in the exception dialog; it is final so the queued Runnables
			// can capture it.
			final int documentCount = new Integer(batch.getDocumentCount());
			// The bar's maximum comes from the batch's stored count, while the loop below sets its
			// value to each document number, so the bar fills only if the two agree. The dialog is
			// changed on the event thread.
			SwingUtilities.invokeLater(new Runnable() {
				public void run() {
					ReleaseQueueDialog.getInstance().getProgressBar().setMaximum(documentCount);
				}
			});
			
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			DocumentBuilder builder = factory.newDocumentBuilder();
			DOMImplementation impl = builder.getDOMImplementation();
			// The root element is upload, created with no namespace and no doctype.
			Document uploadDocument = impl.createDocument(null, "upload", null);
			Element root = uploadDocument.getDocumentElement();
			
			// The six section elements are filled first and attached to the root only after the
			// document loop, which fixes their order in the output.
			Element elmDocConfig = uploadDocument.createElement("docConfig");
			Element elmIndexConfig = uploadDocument.createElement("indexConfig");
			Element elmBatchInfo = uploadDocument.createElement("batchInfo");
			Element elmDocuments = uploadDocument.createElement("documents");
			Element elmWFConfig = uploadDocument.createElement("wfconfig");
			Element elmWorkflowInstances = uploadDocument.createElement("workflowInstances");
			
			Element elmClassName = uploadDocument.createElement("className");
			Element elmClassDesc = uploadDocument.createElement("classDesc");
			// docConfig names the class and carries a fixed create flag of Y.
			Element elmCreate = uploadDocument.createElement("create");
			
			Node txtClassName = uploadDocument.createTextNode(documentClass.getName());
			elmClassName.appendChild(txtClassName);
			
			Node txtClassDesc = uploadDocument.createTextNode(documentClass.getDescription());
			elmClassDesc.appendChild(txtClassDesc);
			
			Node txtCreate = uploadDocument.createTextNode("Y");
			elmCreate.appendChild(txtCreate);

			elmDocConfig.appendChild(elmClassName);
			elmDocConfig.appendChild(elmClassDesc);
			elmDocConfig.appendChild(elmCreate);
			
			// The workflow section is always filled from the class, but it and workflowInstances
			// reach the root only when the class has a workflow id.
			Element elmWFID = uploadDocument.createElement("wfid");
			Element elmWFName = uploadDocument.createElement("wfName");
			Element elmWPDL = uploadDocument.createElement("wpdl");
			Element elmWFCreate = uploadDocument.createElement("create");
			
			Node txtWFID = uploadDocument.createTextNode(documentClass.getWorkflowId());
			elmWFID.appendChild(txtWFID);
			
			Node txtWFName = uploadDocument.createTextNode(documentClass.getWorkflowName());
			elmWFName.appendChild(txtWFName);
			
			Node txtWPDL = uploadDocument.createTextNode("");
			elmWPDL.appendChild(txtWPDL);
			
			Node txtWFCreate = uploadDocument.createTextNode("Y");
			elmWFCreate.appendChild(txtWFCreate);
			
			
			elmWFConfig.appendChild(elmWFID);
			elmWFConfig.appendChild(elmWFName);
			elmWFConfig.appendChild(elmWPDL);
			elmWFConfig.appendChild(elmWFCreate);
			
			// The index definitions for this class, in the order the DAO returns them; that order
			// sets each index's sequence here and again for every indexValue below, which is what
			// ties a value to its definition.
			ArrayList<DocumentIndex> documentIndexes = DocumentIndexDAO.getInstance().readAll(new StringBuilder(" DOCUMENT_CLASS_ID = ").append(documentClass.getId()).toString());
			int i = 1;
			for (DocumentIndex index : documentIndexes) {
				Element elmIndex = uploadDocument.createElement("index");
				// Sequences start at 1, so the third index in the list gets sequence 3.
				elmIndex.setAttribute("sequence", String.valueOf(i));
				
				Element elmShortName = uploadDocument.createElement("shortName");
				Element elmDisplayName = uploadDocument.createElement("displayName");
				Element elmType = uploadDocument.createElement("type");
				Element elmLength = uploadDocument.createElement("length");
				
				Node indexName = uploadDocument.createTextNode(index.getName());
				elmShortName.appendChild(indexName);
				
				Node indexDisplayName = uploadDocument.createTextNode(index.getDescription());
				elmDisplayName.appendChild(indexDisplayName);
				
				Node indexType = uploadDocument.createTextNode(index.getType());
				elmType.appendChild(indexType);
				
				Node indexSize = uploadDocument.createTextNode(index.getSize());
				elmLength.appendChild(indexSize);
				
				elmIndex.appendChild(elmShortName);
				elmIndex.appendChild(elmDisplayName);
				elmIndex.appendChild(elmType);
				elmIndex.appendChild(elmLength);
				
				elmIndexConfig.appendChild(elmIndex);
				i++;
			}
			
			Element elmBasePath = uploadDocument.createElement("basePath");
			Node txtBasePath = uploadDocument.createTextNode("./");
			elmBasePath.appendChild(txtBasePath);

			Element elmBatchDate = uploadDocument.createElement("batchDate");
			// batchDate holds the whole created-on string, time included, while batchTime below
			// holds only its time part.
			Node txtBatchDate = uploadDocument.createTextNode(batch.getCreatedOn());
			elmBatchDate.appendChild(txtBatchDate);

			Element elmBatchTime = uploadDocument.createElement("batchTime");
			// The created-on string reads yyyy-mm-dd hh:mm:ss.fff, so the time starts at
			// character 11.
			Node txtBatchTime = uploadDocument.createTextNode(batch.getCreatedOn().substring(11));
			elmBatchTime.appendChild(txtBatchTime);

			Element elmDocumentCount = uploadDocument.createElement("docCount");
			Node txtDocumentCount = uploadDocument.createTextNode(batch.getDocumentCount());
			elmDocumentCount.appendChild(txtDocumentCount);
			
			// delete is fixed at Y and externalDoc at N for every batch.
			Element elmDelete = uploadDocument.createElement("delete");
			Node txtDelete = uploadDocument.createTextNode("Y");
			elmDelete.appendChild(txtDelete);
			
			Element elmExternalDoc = uploadDocument.createElement("externalDoc");
			Node txtExternalDoc= uploadDocument.createTextNode("N");
			elmExternalDoc.appendChild(txtExternalDoc);

			elmBatchInfo.appendChild(elmBasePath);
			elmBatchInfo.appendChild(elmBatchDate);
			elmBatchInfo.appendChild(elmBatchTime);
			elmBatchInfo.appendChild(elmDocumentCount);
			elmBatchInfo.appendChild(elmDelete);
			elmBatchInfo.appendChild(elmExternalDoc);
			
			ArrayList<com.torretro.cs.data.Document> documents = DocumentManager.getDocumentsForBatch(batch);
			// nr numbers documents from 1 in the order DocumentManager returns them, and the same
			// nr labels a document and its matching workflowInstance.
			int nr = 1;
			for (com.torretro.cs.data.Document document : documents) {
				Element elmDocument = uploadDocument.createElement("document");
				elmDocument.setAttribute("nr", String.valueOf(nr));

				Element elmWorkflowInstance = uploadDocument.createElement("workflowInstance");
				elmWorkflowInstance.setAttribute("nr", String.valueOf(nr));
				
				Element elmFileName = uploadDocument.createElement("fileName");
				// The listed file name is the batch name, an underscore and the stored file name,
				// e.g. batch B7 and scan1.tif give B7_scan1.tif.
				Node txtFileName = uploadDocument.createTextNode(batch.getName() + "_" + document.getDocumentFileName());
				elmFileName.appendChild(txtFileName);
				elmDocument.appendChild(elmFileName);
				
				int sequence = 1;
				for(DocumentIndex index:documentIndexes){
					String indexName = index.getName();
					// The value is looked up by index name, so an index absent from the document's
					// map yields null here.
					String indexValue = document.getIndexValues().get(indexName);
					Element elmIndexValue = uploadDocument.createElement("indexValue");
					elmIndexValue.setAttribute("sequence", String.valueOf(sequence));
					Node txtIndexValue = uploadDocument.createTextNode(indexValue);
					elmIndexValue.appendChild(txtIndexValue);
					elmDocument.appendChild(elmIndexValue);

					// A DOM node can have only one parent, so the same value goes into a second,
					// separate node for the workflow instance.
					Element elmWFIndexValue = uploadDocument.createElement("indexValue");
					elmWFIndexValue.setAttribute("sequence", String.valueOf(sequence));
					Node txtWFIndexValue = uploadDocument.createTextNode(indexValue);
					elmWFIndexValue.appendChild(txtWFIndexValue);
					elmWorkflowInstance.appendChild(elmWFIndexValue);

					
					sequence++;
				}
				elmDocuments.appendChild(elmDocument);
				elmWorkflowInstances.appendChild(elmWorkflowInstance);
				// nr changes on each pass, so its current value is copied into a final local for
				// the queued Runnable; with 40 documents the third pass shows Releasing document 3
				// of 40.
				final int released = nr;
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						ReleaseQueueDialog.getInstance().getProgressBar().setValue(released);
						ReleaseQueueDialog.getInstance().getReleaseMessageLabel().setText("Releasing document " + released + " of " + documentCount);
						ReleaseQueueDialog.getInstance().repaint();
					}
				});
				// Each file is copied while the XML is still only in memory; the descriptor is
				// written after every document has been released.
				FileIOHelper.releaseDocument(document, new File(releasePath));
				nr++;
				// Each document adds a 50 ms pause, so 200 documents add about ten seconds.
				sleep(50);
			}

			// Root children are appended in this order: docConfig, indexConfig, optional wfconfig,
			// batchInfo, documents, optional workflowInstances.
			root.appendChild(elmDocConfig);
			root.appendChild(elmIndexConfig);
			if(documentClass.getWorkflowId()!=null){
				root.appendChild(elmWFConfig);				
			}
			root.appendChild(elmBatchInfo);
			root.appendChild(elmDocuments);
			if(documentClass.getWorkflowId()!=null){
				root.appendChild(elmWorkflowInstances);				
			}

			DOMSource domSource = new DOMSource(uploadDocument);
			// The descriptor is named after the batch inside the release folder, e.g. release path
			// /out and batch B7 give /out/B7.xml.
			File uploadDocumentFile = new File(releasePath + "/" + batch.getName() + ".xml");
			FileOutputStream fos = new FileOutputStream(uploadDocumentFile);
			StreamResult streamResult = new StreamResult(fos);

			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer transformer = tf.newTransformer();
			// The transformer writes ISO-8859-1 and declares that encoding in the XML header, with
			// indented output.
			transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			
			// The stream is closed whether or not transform throws, and a failure still reaches
			// the outer catch.
			try {
				transformer.transform(domSource, streamResult);
			} finally {
				fos.close();
			}
			streamResult = null;
			uploadDocument = null;
			transformer = null;
			domSource = null;
			fos = null;
			
			// The message dialog is modal, so the cleanup below runs only after the user dismisses
			// it.
			JOptionPane.showMessageDialog(ReleaseQueueDialog.getInstance(), "Batch Released Successfully.", "Information", JOptionPane.INFORMATION_MESSAGE);
			BatchesTable.getInstance().refreshBatchList();
			// The batch record and its stored documents are deleted only now, after the descriptor
			// is on disk, and the list is refreshed again so the deleted batch disappears from it.
			BatchDAO.getInstance().delete(new Integer(batch.getId()));
			DocumentManager.deleteBatchDocument(batch);
			BatchesTable.getInstance().refreshBatchList();
			UIHelper.closeReleaseQueueDialog();
		} catch (Exception e) {
			// Any failure, whether in parsing, DOM building, copying or writing, ends here; the
			// batch is then neither deleted nor is the dialog closed by this code.
			ExceptionDialog.getInstance().setException(e);
		}
	}
}
