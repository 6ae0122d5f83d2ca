/*
 * Builds a Person record from the fields of an infobox. When the class loads, the static blocks
 * run in the order written. The first fills the constant-name array. The second reads
 * necessary_items.xml and registers the text of each s1 or s2 element as a key in parallelSearch,
 * mapped to the constant whose name matches its item or subitem name. fillPerson looks up each
 * infobox tag through that search and appends the value to the matching Person text field.
 * Relation tags instead resolve each listed name to a person through the DataManager and record a
 * Relation.
 */
package ir.ac.telrario.wikipedia.person;

import ir.ac.telrario.wikipedia.DataManager;
import ir.ac.telrario.wikipedia.InfoBox;
import ir.ac.telrario.wikipedia.dbaccess.PersonDataAccess;
import ir.ac.telrario.wikipedia.dbaccess.person.Person;
import ir.ac.telrario.wikipedia.dbaccess.person.Relation;

import iust.tools.data.ParallelSearch;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class PersonXmlExtractor {

	/**
	 * Item and subitem names in the XML are matched against these constant names ignoring case, so
	 * renaming a constant changes which XML entries are recognised; relations has no case in
	 * fillPerson, so fields mapped to it fall through to default and are dropped.
	 */
	private enum Wikitags {
		name, fullname, nickname, nationality, citizen,

		birth, birth_date, birth_location,

		death, death_date, death_location, death_reason,

		job, job_location, prises, education, education_location, worldview, religion,

		relations, spouse, kin, parents, progenies, influenced_by, influencing,

		works, works_duration, works_book, works_publications, work_roles, work_genre, work_instruments
	}

	/**
	 * Parallel to wikitagValues: entry i is the name of constant i, built once so getWikitags
	 * compares strings without calling toString on every lookup.
	 */
	private static String[] wikitagStrings = null;
	private static Wikitags[] wikitagValues = Wikitags.values();
	static {
		wikitagStrings = new String[wikitagValues.length];
		for (int i = 0; i < wikitagStrings.length; i++)
			wikitagStrings[i] = wikitagValues[i].toString();
	}

	/**
	 * Linear case-insensitive scan, so "Birth_Date" yields birth_date while "birthdate" yields
	 * null; callers skip null.
	 */
	private static Wikitags getWikitags(String text) {
		for (int i = 0; i < wikitagStrings.length; i++) {
			if (wikitagStrings[i].equalsIgnoreCase(text))
				return wikitagValues[i];
		}
		return null;
	}

	/**
	 * Filled only in the static block below and then read by fillPerson; keys are the XML strings,
	 * values the constants they stand for.
	 */
	private static ParallelSearch<Wikitags> parallelSearch;

	static {
		parallelSearch = new ParallelSearch<Wikitags>();
		// Any failure while reading or parsing is printed and swallowed, so the class still loads,
		// with only the keys added before the failure.
		try {
			DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
			// External entities are off and entity references are not expanded, so the parser
			// neither fetches nor inlines content that the file refers to.
			dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			dbFactory.setExpandEntityReferences(false);
			DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
			// Relative path, resolved against the working directory of the running process.
			Document doc = dBuilder.parse("necessary_items.xml");
			doc.getDocumentElement().normalize();

			NodeList items = doc.getElementsByTagName("item");
			System.out.println("number of items = " + items.getLength());
			for (int i = 0; i < items.getLength(); i++) {
				Element element = (Element) items.item(i);

				String elementName = element.getAttribute("name");
				System.out.println("element name =" + elementName);
				// An item whose name matches no constant is skipped together with all its
				// subitems.
				Wikitags wikitags = getWikitags(elementName);
				if (wikitags == null)
					continue;

				// getElementsByTagName searches all descendants, so s1 elements placed inside a
				// subitem still map to the item's constant, while s2 elements are read only per
				// subitem.
				NodeList stringNodes = element.getElementsByTagName("s1");
				for (int j = 0; j < stringNodes.getLength(); j++) {
					Element stringElement = (Element) stringNodes.item(j);
					parallelSearch.add(stringElement.getTextContent(), wikitags);
				}

				NodeList subItemNodes = element.getElementsByTagName("subitem");
				for (int j = 0; j < subItemNodes.getLength(); j++) {
					Element subItemElement = (Element) subItemNodes.item(j);
					String subItemName = subItemElement.getAttribute("name");
					// Reusing the variable means each subitem's s2 strings map to the subitem's
					// own constant rather than to the item's.
					wikitags = getWikitags(subItemName);
					if (wikitags == null)
						continue;

					NodeList subItemStringNodes = subItemElement.getElementsByTagName("s2");
					for (int k = 0; k < subItemStringNodes.getLength(); k++) {
						Element stringElement = (Element) subItemStringNodes.item(k);
						parallelSearch.add(stringElement.getTextContent(), wikitags);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Runs after every add, including when parsing failed part way.
		parallelSearch.makeArrays();
	}

	/**
	 * Mutates and returns the given person. Values are trimmed, and empty values or tags that find
	 * no constant are skipped. Repeated tags accumulate rather than overwrite.
	 */
	public static Person fillPerson(Person person, InfoBox infoBox, DataManager dataManager) {
		for (int i = 0; i < infoBox.getNumberOfFiels(); i++) {
			String tag = infoBox.getTag(i);
			String string = infoBox.getValue(i).trim();
			String tempString = null;
			Wikitags wikitags = parallelSearch.searchText(tag);
			if (wikitags == null || string == null || string.length() <= 0)
				continue;

			// Text fields keep the first value as it is and append later ones after a comma:
			// nickname "Ali" and then fullname "Ali Rezaei" give nicknames "Ali,Ali Rezaei". All
			// three of name, fullname and nickname feed the nicknames field.
			switch (wikitags) {
			case name:
				tempString = person.getNicknames();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setNicknames(tempString);
				break;
			case fullname:
				tempString = person.getNicknames();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setNicknames(tempString);
				break;
			case nickname:
				tempString = person.getNicknames();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setNicknames(tempString);
				break;
			case nationality:
				tempString = person.getNationality();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setNationality(tempString);
				break;
			case citizen:
				tempString = person.getCitizen();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setCitizen(tempString);
				break;
			case birth:
				tempString = person.getBirthString();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setBirthString(tempString);
				break;
			case birth_date:
				tempString = person.getBirthday();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setBirthday(tempString);
				break;
			case birth_location:
				tempString = person.getBirthLocation();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setBirthLocation(tempString);
				break;
			case death:
				tempString = person.getDeathString();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setDeathString(tempString);
				break;
			case death_date:
				tempString = person.getDeathDate();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setDeathDate(tempString);
				break;
			case death_location:
				tempString = person.getDeathLocation();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setDeathLocation(tempString);
				break;
			case death_reason:
				tempString = person.getDeathReason();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setDeathReason(tempString);
				break;
			case job:
				tempString = person.getJobString();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setJobString(tempString);
				break;
			case job_location:
				tempString = person.getJobLocation();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setJobLocation(tempString);
				break;
			case prises:
				tempString = person.getJobPrises();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setJobPrises(tempString);
				break;
			case education:
				tempString = person.getEducationString();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setEducationString(tempString);
				break;
			case education_location:
				tempString = person.getEducationLocation();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setEducationLocation(tempString);
				break;
			case worldview:
				tempString = person.getWorldView();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setWorldView(tempString);
				break;
			case religion:
				tempString = person.getReligion();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setReligion(tempString);
				break;
			case spouse:
			case kin:
			case parents:
			case progenies:
			case influenced_by:
			case influencing:
				String family = null;
				// Splits on the Arabic comma, on the letter و with a space on each side, on a
				// comma, or on a semicolon, so "A، B و C" yields A, B and C.
				String[] splits = string.split("،| و |,|;");
				for (int j = 0; j < splits.length; j++) {
					String split = splits[j].trim();
					if (split.length() == 0)
						continue;
					// a single-word name gets the family name of this person appended
					if (split.indexOf(' ') == -1) {
						// The family part is taken once per field from the person's general name.
						// It is everything after the first space, so "Reza Ahmadi Far" gives
						// "Ahmadi Far" and "Sara" becomes "Sara Ahmadi Far". If the general name
						// holds a comma or no inner space, the single-word entry is skipped and
						// family stays null.
						if (family == null) {
							String generalName = person.getGeneral().trim();
							if (generalName.indexOf(",") > -1)
								continue;
							int spaceIndex = generalName.indexOf(' ');
							if (spaceIndex == -1 || spaceIndex > generalName.length() - 2)
								continue;
							family = generalName.substring(spaceIndex + 1);
						}
						split += " " + family;
					}
					// An unknown name gets a new person whose two link values are NO_LINK plus the
					// current time in milliseconds. It is added to the DataManager so later
					// mentions of the same name resolve to it.
					Person relatedPerson = dataManager.getPersonByName(split);
					if (relatedPerson == null) {
						relatedPerson = new Person(split, PersonDataAccess.NO_LINK + System.currentTimeMillis(), false,
								PersonDataAccess.NO_LINK + System.currentTimeMillis(), false);
						dataManager.addPerson(relatedPerson);
					}

					PersonDataAccess.PersonRelation rel = null;
					switch (wikitags) {
					case spouse:
						rel = PersonDataAccess.PersonRelation.spouse;
						break;
					case kin:
						rel = PersonDataAccess.PersonRelation.kin;
						break;
					case parents:
						rel = PersonDataAccess.PersonRelation.parents;
						break;
					case progenies:
						rel = PersonDataAccess.PersonRelation.progenies;
						break;
					case influenced_by:
						rel = PersonDataAccess.PersonRelation.influenced_by;
						break;
					case influencing:
						rel = PersonDataAccess.PersonRelation.influencing;
						break;
					default:
						break;
					}
					// The related person comes first and this person second. The stored code is
					// the constant's ordinal, so reordering PersonRelation changes what existing
					// codes mean.
					Relation relation = new Relation(relatedPerson, person, rel.ordinal());
					dataManager.addRelation(relation);
				}
				break;
			case works:
				tempString = person.getWorksString();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setWorksString(tempString);
				break;
			case works_duration:
				tempString = person.getWorksDuration();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setWorksDuration(tempString);
				break;
			case works_book:
				tempString = person.getWorksBooks();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setWorksBooks(tempString);
				break;
			case works_publications:
				tempString = person.getWorksPublications();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setWorksPublications(tempString);
				break;
			case work_roles:
				tempString = person.getWorkRoles();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setWorkRoles(tempString);
				break;
			case work_genre:
				tempString = person.getWorkGenres();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setWorkGenres(tempString);
				break;
			case work_instruments:
				tempString = person.getWorkInstruments();
				if (tempString == null)
					tempString = string;
				else
					tempString = tempString + "," + string;
				person.setWorkInstruments(tempString);
				break;
			default:
				break;
			}
		}
		// Same instance as the argument, now holding the accumulated fields.
		return person;
	}
}
