package com.obrirel.E156_727_77;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.xml.parsers.DocumentBuilderFactory;

public class XMLParser {

	// The body of the answer to a GET of url, or null when it fails
	public String getXmlFromUrl(String url) {
		try {
			HttpURLConnection connection = (HttpURLConnection) new URL(url)
					.openConnection();
			InputStream in = connection.getInputStream();
			String xml = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
			in.close();
			return xml;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public Document getDomElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	// Text of the first child element named str, or "" when there is none
	public String getValue(Element item, String str) {
		NodeList n = item.getElementsByTagName(str);
		return n.getLength() > 0 ? n.item(0).getTextContent() : "";
	}
}
