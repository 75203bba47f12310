/*
 * Parses an XML string into a list of Transaction objects using SAX callbacks. parse() passes the
 * string's bytes to a namespace-aware SAX parser, with this handler receiving the events.
 * startElement clears the text buffer and begins a new Transaction at each TRANSACTION tag.
 * characters appends text to that buffer. endElement copies the collected text into the current
 * transaction's matching field, and adds the transaction to the list when TRANSACTION closes. Call
 * parse() before getParseTransactionList().
 */
package com.renreren.airpaysdk_simplifiedotp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class ParseTransAction extends DefaultHandler{
	
	ArrayList<Transaction> transactionList = new ArrayList<Transaction>();
	
	String data;
	String tempVal;
	String hello;

	//to maintain context
	Transaction transaction;


	public ParseTransAction(String data)
	{
		this.data = data;
				
	}
	
	/**
	 * Returns 1 if at least one transaction was collected, otherwise 0. Parser errors are printed
	 * and swallowed, so the result covers only the records that closed before the failure.
	 */
	public byte parse() {
		byte ret = 0;
		InputStream is = null;
		try {
                        
			is = new ByteArrayInputStream(data.getBytes());
			SAXParserFactory spf = SAXParserFactory.newInstance();
			if (spf != null) {
				spf.setNamespaceAware(true);
				SAXParser sp = spf.newSAXParser();
				// Each SAX event comes back to this object's handler methods, which fill
				// transactionList as they go.
				sp.parse(is, this);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if(is != null) {
					is.close();
				}
			} catch (Exception e) {}
		}

		// A partial parse still counts: if one TRANSACTION closed before an error, the result is
		// 1.
		if(transactionList != null && transactionList.size() > 0) {
			ret = 1;
		}
		return ret;
	}	

	// External entities are never loaded; they resolve to empty content
	@Override
	public InputSource resolveEntity(String publicId, String systemId) {
		return new InputSource(new StringReader(""));
	}
	
	// Event Handlers
	public void characters(char[] ch, int start, int length) throws SAXException {
		
		// A text node may arrive over several callbacks. Each chunk is kept in hello and added
		// to the text collected since the element opened. For example, "abc" then "]def" gives
		// "abc]def".
		hello = new String(ch, start, length);
		tempVal = (tempVal == null) ? hello : tempVal + hello;
	
	}
	
	
	public ArrayList<Transaction> getParseTransactionList() {
		return transactionList;
	}
	
	// Event Handlers
	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
		//reset
		tempVal = "";
		// The local name is matched without regard to case, so <transaction> also starts a new
		// record.
		if(localName.equalsIgnoreCase("TRANSACTION")) {
			//create a new transaction instance
			transaction = new Transaction();
		}
		
	}
	/**
	 * tempVal holds only the text read since the most recent start tag, so for <STATUS>OK</STATUS>
	 * the status becomes "OK".
	 */
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// The list stores this object reference, so field tags closing after </TRANSACTION> still
		// write into it until the next TRANSACTION opens.
		if(localName.equalsIgnoreCase("TRANSACTION")) {
			//add transaction object to list
			transactionList.add(transaction);
		}
		if(localName.equalsIgnoreCase("STATUS")) {
			transaction.setSTATUS(tempVal);
		}
		if(localName.equalsIgnoreCase("STATUSMSG")) {
			transaction.setSTATUSMSG(tempVal);
		}
		if(localName.equalsIgnoreCase("TXN_MODE")) {
			transaction.setTXN_MODE(tempVal);
		}
		if(localName.equalsIgnoreCase("TRANSACTIONID")) {			
			transaction.setTRANSACTIONID(tempVal);
		}
		if(localName.equalsIgnoreCase("TRANSACTIONAMT")) {
			transaction.setTRANSACTIONAMT(tempVal);
		}
		if(localName.equalsIgnoreCase("TRANSACTIONSTATUS")) {
			transaction.setTRANSACTIONSTATUS(tempVal);
		}
		if(localName.equalsIgnoreCase("MERCHANTTRANSACTIONID")) {
			transaction.setMERCHANTTRANSACTIONID(tempVal);
		}
		if(localName.equalsIgnoreCase("MERCHANTPOSTTYPE")) {
			transaction.setMERCHANTPOSTTYPE(tempVal);
		}
		if(localName.equalsIgnoreCase("MERCHANTKEY")) {
			transaction.setMERCHANTKEY(tempVal);
		}
		if(localName.equalsIgnoreCase("CUSTOMVAR")) {
			transaction.setCUSTOMVAR(tempVal);
		}
		// The AP_SECUREHASH tag is stored through setSECUREHASH, whose name differs from the tag.
		if(localName.equalsIgnoreCase("AP_SECUREHASH")) {
			transaction.setSECUREHASH(tempVal);
		}		
	}
}
