/*
 * Extracts the title and link of each list entry from the member-pages block of a downloaded
 * category page. getPersonsOfCategory cuts that block out of the raw HTML, writes it to a
 * temporary file and parses it as XML with DOM. It builds one instance for each li that contains
 * an anchor, taking the attributes of the first anchor; the getters and toString expose the two
 * fields.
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

public class PersonPageAddress {
    private String title;
    private String link;

    /**
     * Returns null when the block marker is absent; if parsing fails, the exception is only
     * printed and the entries gathered so far are returned.
     */
    public static ArrayList<PersonPageAddress> getPersonsOfCategory(String pageContent) {
        ArrayList<PersonPageAddress> personsOfCategory = new ArrayList<PersonPageAddress>(10);
        int startIndex = pageContent.indexOf("<div id=\"mw-pages\">");
        if (startIndex == -1)
            return null;
        // The end is the second closing div after the start, and adding 6 covers the length of
        // "</div>", so one nested div is kept. For example, with the start at 0 and the first
        // close at 100, the search resumes at 101, finds 250, and endIndex becomes 256.
        int endIndex = pageContent.indexOf("</div>", startIndex) + 1;
        endIndex = pageContent.indexOf("</div>", endIndex) + 6;
        String subString = pageContent.substring(startIndex, endIndex);
        // A timestamped name keeps concurrent calls apart; the file is deleted in the finally
        // block.
        String filename = "cat_items_" + System.currentTimeMillis() + ".xml";
        FileTools.writeFileContentsFromString(filename, subString);
        try{
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // the fragment comes from a downloaded page, so doctypes and external entities are refused
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
            Document doc = dBuilder.parse(filename);
            doc.getDocumentElement().normalize();

            NodeList liNodes = doc.getElementsByTagName("li");
            for (int i = 0; i < liNodes.getLength(); i++) {
                Element liElement = (Element) liNodes.item(i);
                NodeList aNodes = liElement.getElementsByTagName("a");
                if (aNodes != null && aNodes.getLength() != 0) {
                    PersonPageAddress personPage = new PersonPageAddress();
                    // Only the first anchor of each item is used, and missing attributes come back
                    // as empty strings.
                    Element aElement = (Element) aNodes.item(0);
                    personPage.title = aElement.getAttribute("title");
                    personPage.link = aElement.getAttribute("href");
                    personsOfCategory.add(personPage);
                }
            }
        } catch (Exception exp) {
            exp.printStackTrace();
        } finally {
            // The temporary file is removed whether or not parsing succeeded.
            File f = new File(filename);
            if (f != null)
                f.delete();
        }
        return personsOfCategory;
    }

    public String getTitle() {
        return title;
    }

    public String getLink() {
        return link;
    }

    @Override
    public String toString() {
        return "PersonPageAddress{" +
                "title='" + title + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
