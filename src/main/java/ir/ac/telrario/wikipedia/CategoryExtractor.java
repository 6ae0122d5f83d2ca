/*
 * Pulls the category links out of a downloaded wiki page. getCategories cuts out the normal
 * category-links div, writes it to a temporary file and parses that file as XML with DOM. The
 * first anchor of each list item becomes a Category with a title and an absolute link in which
 * parentheses are escaped. The result is null when the page has no such div, and otherwise a list
 * that is empty or partial if parsing stops early.
 */
package ir.ac.telrario.wikipedia;

import ir.ac.telrario.wikipedia.dbaccess.person.Category;

import iust.tools.file.FileTools;

import java.io.File;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Extracting the categories of a document
 */
public class CategoryExtractor {
    public static ArrayList<Category> getCategories(String pageContent) {
        ArrayList<Category> categories = new ArrayList<Category>(10);
        // A missing block gives null, while a block that yields nothing gives an empty list.
        int startIndex = pageContent.indexOf("<div id=\"mw-normal-catlinks\"");
        if (startIndex == -1)
            return null;
        // Adding 6, the length of the closing tag, keeps that tag in the cut, which ends at the
        // first closing div after the start.
        int endIndex = pageContent.indexOf("</div>", startIndex) + 6;
        String subString = pageContent.substring(startIndex, endIndex);

        String filename = "cats_" + System.currentTimeMillis() + ".xml";
        FileTools.writeFileContentsFromString(filename, subString);
        try {
            DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
            // the fragment comes from a downloaded page, so no DTD or external entities are allowed
            dbFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            dbFactory.setExpandEntityReferences(false);
            DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();

            // The fragment is parsed from the file just written, so the write above must finish
            // first.
            Document doc = dBuilder.parse(filename);

            doc.getDocumentElement().normalize();

            // Only the first list is read; with none, the null item makes the next line throw, and
            // the catch leaves the list empty.
            NodeList nList = doc.getElementsByTagName("ul");
            Element ulElement = (Element) nList.item(0);
            NodeList liNodes = ulElement.getElementsByTagName("li");
            for (int i = 0; i < liNodes.getLength(); ++i) {
                Element liElement = (Element) liNodes.item(i);
                NodeList aNodes = liElement.getElementsByTagName("a");
                if (aNodes == null || aNodes.getLength() == 0)
                    continue;
                Category category = new Category();
                Element aElement = (Element) aNodes.item(0);
                category.setTitle(aElement.getAttribute("title"));
                category.setLink(aElement.getAttribute("href"));
                // Relative links get the host prefix and then %28 and %29 for parentheses, so
                // /wiki/A_(B) ends as the absolute form of /wiki/A_%28B%29, the same escaping
                // URLEncoder gives the seed links in NameDownloader.
                if(category.getLink().startsWith("/wiki"))
                    category.setLink("http://fa.wikipedia.org" + category.getLink());
                category.setLink(category.getLink().replaceAll("\\(","%28"));
                category.setLink(category.getLink().replaceAll("\\)","%29"));
                categories.add(category);
            }
        } catch (Exception exp) {
        } finally {
            // Runs whether or not parsing succeeded, so the temporary file is removed in both
            // cases.
            File f = new File(filename);
            if (f != null)
                f.delete();
        }
        return categories;
    }
}
