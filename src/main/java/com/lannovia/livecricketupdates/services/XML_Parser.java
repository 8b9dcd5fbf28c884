package com.lannovia.livecricketupdates.services;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Parses feed text into a DOM and reads the text of an item's child elements by tag name.
 */
public class XML_Parser {

	/**
	 * Returns the parsed document, or null when the text is not well-formed XML.
	 */
	public Document getDomElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XML_Parser", "Parse error: " + e.getMessage());
			return null;
		}
	}

	/**
	 * Text of the first element named tag inside item, or "" when there is none.
	 */
	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		if (nodes.getLength() == 0)
			return "";
		return nodes.item(0).getTextContent();
	}
}
