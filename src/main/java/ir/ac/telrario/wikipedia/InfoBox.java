/*
 * Holds a page's infobox as pairs of header text and value text, and getInfoBox builds one from
 * page HTML. It finds the first table whose class starts with infobox and extends the cut past any
 * nested tables. It then writes the fragment to a temporary file, parses it as XML, and records
 * the caption plus the first th and td of each row. The result is null when no such table exists,
 * and a parse failure keeps the pairs collected so far. NameDownloader reads a null result as a
 * page that is not a person.
 */
package ir.ac.telrario.wikipedia;

import iust.tools.file.FileTools;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Infobox extractor from the document
 */
public class InfoBox {
    /**
     * tags and vaues stay the same length, since add is the only writer; index i of one pairs with
     * index i of the other.
     */
    private ArrayList<String> tags;
    private ArrayList<String> vaues;

    public InfoBox() {
        tags = new ArrayList<String>(10);
        vaues = new ArrayList<String>(10);
    }

    public int getNumberOfFiels() {
        return tags.size();
    }

    /**
     * pos must lie in 0 to getNumberOfFiels() - 1, or the list throws IndexOutOfBoundsException.
     */
    public String getTag(int pos) {
        return tags.get(pos);
    }

    public String getValue(int pos) {
        return vaues.get(pos);
    }

    public void add(String tag, String value) {
        tags.add(tag);
        vaues.add(value);
    }

    @Override
    public String toString() {
        return "InfoBox{" +
                "tags=" + tags +
                ", vaues=" + vaues +
                '}';
    }

    public static InfoBox getInfoBox(String pageContent) {
        InfoBox infoBox = new InfoBox();
        // A prefix match, so any class value that starts with infobox is accepted.
        int startIndex = pageContent.indexOf("<table class=\"infobox");
        if (startIndex == -1)
            return null;
        int endIndex = pageContent.indexOf("</table>", startIndex);
        // each table opened inside the infobox before this close moves the close on by one
        int nestedIndex = pageContent.indexOf("<table", startIndex + 1);
        // Example: table opens at 0, a nested table at 50, the first close at 100; since 50 < 100
        // the end moves to the next close, say 200, and the next open after 50 is searched,
        // stopping the loop when it is -1 or past 200.
        while (nestedIndex != -1 && nestedIndex < endIndex) {
            endIndex = pageContent.indexOf("</table>", endIndex + 1);
            nestedIndex = pageContent.indexOf("<table", nestedIndex + 1);
        }
        // Adding the tag length, 8, keeps the closing tag in the fragment.
        String subString = pageContent.substring(startIndex, endIndex + "</table>".length());

        String filename = "info_" + System.currentTimeMillis() + ".xml";
        FileTools.writeFileContentsFromString(filename, subString);
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // the fragment comes from a downloaded page, so no DTD or external entities are allowed
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

            Document doc = dBuilder.parse(filename);

            doc.getDocumentElement().normalize();

            NodeList nList = doc.getElementsByTagName("table");
            Element tableElement = (Element) nList.item(0);
            NodeList capNodeList = tableElement.getElementsByTagName("caption");
            if (capNodeList != null && capNodeList.getLength() > 0) {
                Element captionElement = (Element) capNodeList.item(0);
                // The caption is stored first under the tag ~, which marks it apart from row
                // headers.
                infoBox.add("~", captionElement.getTextContent());
            }
            // DOM returns all descendant rows, so rows of nested tables are read too.
            NodeList rowNodes = tableElement.getElementsByTagName("tr");
            for (int i = 0; i < rowNodes.getLength(); ++i) {
                Element rowElement = (Element) rowNodes.item(i);
                // A row needs both a th and a td; only the first of each is used and the rest of
                // the row is ignored.
                NodeList aNodes = rowElement.getElementsByTagName("th");
                if (aNodes == null || aNodes.getLength() == 0)
                    continue;
                Element thElement = (Element) aNodes.item(0);
                aNodes = rowElement.getElementsByTagName("td");
                if (aNodes == null || aNodes.getLength() == 0)
                    continue;
                Element tdElement = (Element) aNodes.item(0);
                if (thElement == null || tdElement == null)
                    continue;
                infoBox.add(thElement.getTextContent(), tdElement.getTextContent());
            }
        } catch (Exception exp) {
        } finally {
            File f = new File(filename);
            if (f != null)
                f.delete();
        }
        return infoBox;
    }
}
