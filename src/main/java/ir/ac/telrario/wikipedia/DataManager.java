/*
 * Gives the rest of the program one entry point for storing and querying persons, categories,
 * person-in-category links and relations. Every method forwards its argument to the object
 * returned by databaseAccess.getPersonDataAccess() and hands back its result unchanged, so add and
 * update return that object's success flag and delete returns nothing. No caching or checking
 * happens here, so callers see the database layer's own null and false results directly.
 */
package ir.ac.telrario.wikipedia;

import ir.ac.telrario.wikipedia.dbaccess.DatabaseAccess;
import ir.ac.telrario.wikipedia.dbaccess.person.Category;
import ir.ac.telrario.wikipedia.dbaccess.person.Person;
import ir.ac.telrario.wikipedia.dbaccess.person.PersonInCategory;
import ir.ac.telrario.wikipedia.dbaccess.person.Relation;

import java.util.List;

/**
 * Bridge between databaseAccess and the program
 */
public class DataManager {
    /**
     * The only state, set once by the constructor and never checked for null, so a null argument
     * shows up as a NullPointerException on the first call.
     */
    private DatabaseAccess databaseAccess;

    public DataManager(DatabaseAccess databaseAccess) {
        this.databaseAccess = databaseAccess;
    }

    public boolean addPerson(Person person) {
        return databaseAccess.getPersonDataAccess().addPerson(person);
    }

    public boolean updatePerson(Person person) {
        return databaseAccess.getPersonDataAccess().updatePerson(person);
    }

    public void deletePerson(Person person) {
        databaseAccess.getPersonDataAccess().deletePerson(person);
    }

    public boolean addCategory(Category category) {
        return databaseAccess.getPersonDataAccess().addCategory(category);
    }

    public boolean updateCategory(Category category) {
        return databaseAccess.getPersonDataAccess().updateCategory(category);
    }

    public void deleteCategory(Category category) {
        databaseAccess.getPersonDataAccess().deleteCategory(category);
    }

    public boolean addPersonInCategory(PersonInCategory personInCategory) {
        return databaseAccess.getPersonDataAccess().addPersonInCategory(personInCategory);
    }

    public boolean updatePersonInCategory(PersonInCategory personInCategory) {
        return databaseAccess.getPersonDataAccess().updatePersonInCategory(personInCategory);
    }

    public void deletePersonInCategory(PersonInCategory personInCategory) {
        databaseAccess.getPersonDataAccess().deletePersonInCategory(personInCategory);
    }

    public boolean addRelation(Relation relation) {
        return databaseAccess.getPersonDataAccess().addRelation(relation);
    }

    public boolean updateRelation(Relation relation) {
        return databaseAccess.getPersonDataAccess().updateRelation(relation);
    }

    public void deleteRelation(Relation relation) {
        databaseAccess.getPersonDataAccess().deleteRelation(relation);
    }

    /**
     * NameDownloader asks for batches of 50 and treats a null or empty list as nothing left to do.
     */
    public List<Category> getUnproccesdCategory(int size) {
        return databaseAccess.getPersonDataAccess().getUnproccesdCategory(size);
    }

    /**
     * NameDownloader reads a null result as an empty category table and seeds it.
     */
    public Category getACategory() {
        return databaseAccess.getPersonDataAccess().getACategory();
    }

    /**
     * Lookup by link; a null result is what makes NameDownloader treat a category as new and
     * download it.
     */
    public Category getCategory(String link) {
        return databaseAccess.getPersonDataAccess().getCategory(link);
    }

    public List<Person> getUnproccesdPerson(int size) {
        return databaseAccess.getPersonDataAccess().getUnproccesdPerson(size);
    }
    public List<Person> getNotDownloadedPerson(int size) {
        return databaseAccess.getPersonDataAccess().getNotDownloadedPerson(size);
    }

    public Person getPerson(String link) {
        return databaseAccess.getPersonDataAccess().getPerson(link);
    }

    /**
     * Used as the fallback when adding a person by link fails, and by FileToDatabase to fetch the
     * row it just marked.
     */
    public Person getPersonByName(String name) {
        return databaseAccess.getPersonDataAccess().getPersonByName(name);
    }

    public List<Person> getAllPersons() {
        return databaseAccess.getPersonDataAccess().getAllPersons();
    }

    /**
     * FileToDatabase calls this once, only after setRowAsPerson has run for every name in its
     * file.
     */
    public void setAllNotPersonRows(){
        databaseAccess.getPersonDataAccess().setAllNotPersonRows();
    }

    public void setRowAsPerson(String name) {
        databaseAccess.getPersonDataAccess().setRowAsPerson(name);
    }
}
