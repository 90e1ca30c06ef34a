/*
 * Parses an XML string into a dom4j document and logs the root element; the document itself is
 * then dropped.
 */
package Galvenor;

import android.util.Log;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class Dom4jParser {
    public static final String TAG = "Dom4jParser";

    /**
     * Throws DocumentException when the text is not well-formed XML.
     */
    public void parse(String text) throws DocumentException {
        Document document = DocumentHelper.parseText(text);
        Element root = document.getRootElement();
        Log.d(TAG, "first elements: " + root);
    }
}
