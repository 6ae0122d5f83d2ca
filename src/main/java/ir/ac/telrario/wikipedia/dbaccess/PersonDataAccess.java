/*
 * Reads and writes Person, Category, PersonInCategory and Relation rows through the Hibernate
 * helper that DatabaseAccess injects with setHibernateUtil, which must happen before any other
 * call. Each method is its own unit of work: it takes a session, begins a transaction, runs one
 * save, update, delete, HQL query or bulk update, and commits. Failures are printed and swallowed,
 * so writers report them as false, single-row lookups as null and most list lookups as an empty
 * list. The add, update and delete methods are synchronized on this object; the lookups and the
 * two bulk updates are not.
 */
package ir.ac.telrario.wikipedia.dbaccess;

import ir.ac.telrario.wikipedia.dbaccess.person.Category;
import ir.ac.telrario.wikipedia.dbaccess.person.Person;
import ir.ac.telrario.wikipedia.dbaccess.person.PersonInCategory;
import ir.ac.telrario.wikipedia.dbaccess.person.Relation;

import java.util.ArrayList;
import java.util.List;

import org.hibernate.Query;
import org.hibernate.Session;

public class PersonDataAccess {
        public enum PersonRelation {

        spouse,
        kin,
        parents,
        progenies,
        influenced_by,
        influencing
    }
    /**
     * Marker string used in the link condition of getUnproccesdPerson and getNotDownloadedPerson.
     * It is not final, so reassigning it changes those queries.
     */
    public static String NO_LINK = "no_link";
    /**
     * Set by DatabaseAccess right after construction; every method dereferences it, including in
     * its finally block, so a call made before setHibernateUtil ends in a NullPointerException.
     */
    private IustHibernateUtil hibernateUtil;

    /**
     * Returns every Person whose first field is not the one-character text ?, the quotes making ?
     * a string literal rather than a parameter placeholder. On failure it returns null, unlike the
     * other list lookups, which fall back to an empty list.
     */
    public List<Person> getAllPersons() {
         List<Person> persons = null;
        Session hiberanateSession = null;
        try {
            // getCurrentSession returns the session bound to this thread, opening one if none
            // exists; the thread context requires an active transaction before any query, hence
            // beginTransaction next.
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            String HQL = "select    p "
                    + "from         Person as p "
                    + "where p.first!='?'";
            Query q = hiberanateSession.createQuery(HQL);
            persons =  q.list();
            // With the thread context the commit also closes the session, so the returned persons
            // are detached and any lazy association on them can no longer be loaded.
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
        } catch (Exception e) {
            System.out.println("getPerson(String link) exception: " + e);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();
        }
        return persons;
    }
        /**
         * Runs on a session from openSession, not the thread-bound one, in its own transaction. The
         * count of changed rows is only printed.
         */
        public void setAllNotPersonRows() {

        Session hiberanateSession = null;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().openSession();
            hiberanateSession.beginTransaction();
            // A bulk HQL update runs straight in the database and bypasses entities already loaded
            // in any session, so Person objects fetched earlier keep their old processLevel in
            // memory. Every row at level 0 moves to 2; rows already at 1 or 2 are untouched.
            Query query = hiberanateSession.createQuery("update Person as p set p.processLevel=2 where p.processLevel=0");
            int size = query.executeUpdate();
            hiberanateSession.getTransaction().commit();
            hiberanateSession.close();
        System.out.println(size+" rows has been changed!");
            hibernateUtil.getSessionFactory().close();
        } catch (Exception e) {
            System.out.println("getPerson(String link) exception: " + e);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
    }
        /**
         * Sets processLevel to 1 on every Person whose general equals name exactly, in its own
         * openSession session that is closed by hand after commit. If two rows share that general,
         * both change; matching no row is not an error, and the count returned by executeUpdate is
         * discarded.
         */
        public void setRowAsPerson(String name) {

        Session hiberanateSession = null;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().openSession();
            hiberanateSession.beginTransaction();
            Query query = hiberanateSession.createQuery("update Person as p set p.processLevel = 1 where p.general=:name");
            query.setParameter("name",name);
            query.executeUpdate();
            hiberanateSession.getTransaction().commit();
            hiberanateSession.close();
            hibernateUtil.getSessionFactory().close();
        } catch (Exception e) {
            System.out.println("getPerson(String link) exception: " + e);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
    }
    
    /**
     * Package-private so only classes in this package, such as DatabaseAccess, can inject the
     * helper.
     */
    void setHibernateUtil(IustHibernateUtil hibernateUtil) {
        this.hibernateUtil = hibernateUtil;
    }

    /**
     * save makes the person persistent and the commit flushes the insert; true means the commit
     * returned. The commit also closes the thread-bound session, so the person is detached
     * afterwards and later changes need updatePerson.
     */
    public synchronized boolean addPerson(Person person) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.save(person);
            hiberanateSession.getTransaction().commit();
            success = true;
        } catch (Exception e) {
            // The exception is only printed; callers learn of the failure only through the false
            // result.
            System.out.println("add person exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * update reattaches a detached person, such as one returned by getPerson, and writes all its
     * fields on commit; if no row has that identifier the flush fails and the method returns
     * false.
     */
    public synchronized boolean updatePerson(Person person) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.update(person);
            hiberanateSession.getTransaction().commit();
            success = true;
        } catch (Exception e) {
            System.out.println("update person exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * delete accepts a detached instance and removes its row by identifier on commit; false means
     * the commit or an earlier step threw.
     */
    public synchronized boolean deletePerson(Person person) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.delete(person);
            hiberanateSession.getTransaction().commit();
            success = true;
        } catch (Exception e) {
            System.out.println("delete person exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Same save, commit and return pattern as addPerson, applied to a Category.
     */
    public synchronized boolean addCategory(Category category) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.save(category);
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
            success = true;
        } catch (Exception e) {
            System.out.println("add cat exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Same reattach and write pattern as updatePerson, applied to a Category.
     */
    public synchronized boolean updateCategory(Category category) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.update(category);
            hiberanateSession.getTransaction().commit();
            success = true;
        } catch (Exception e) {
            System.out.println("update cat exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Same pattern as deletePerson, applied to a Category.
     */
    public synchronized boolean deleteCategory(Category category) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.delete(category);
            hiberanateSession.getTransaction().commit();
            success = true;
        } catch (Exception e) {
            System.out.println("delete cat exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Same save pattern as addPerson, applied to a PersonInCategory.
     */
    public synchronized boolean addPersonInCategory(PersonInCategory personInCategory) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.save(personInCategory);
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
            success = true;
        } catch (Exception e) {
            System.out.println("add pic exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Same reattach and write pattern as updatePerson, applied to a PersonInCategory.
     */
    public synchronized boolean updatePersonInCategory(PersonInCategory personInCategory) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.update(personInCategory);
            hiberanateSession.getTransaction().commit();
            success = true;
        } catch (Exception e) {
            System.out.println("update pic exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Same pattern as deletePerson, applied to a PersonInCategory.
     */
    public synchronized boolean deletePersonInCategory(PersonInCategory personInCategory) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.delete(personInCategory);
            hiberanateSession.getTransaction().commit();
            success = true;
        } catch (Exception e) {
            System.out.println("delete pic exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Same save pattern as addPerson, applied to a Relation.
     */
    public synchronized boolean addRelation(Relation relation) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.save(relation);
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
            success = true;
        } catch (Exception e) {
            System.out.println("add rel exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Same reattach and write pattern as updatePerson, applied to a Relation.
     */
    public synchronized boolean updateRelation(Relation relation) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.update(relation);
            hiberanateSession.getTransaction().commit();
            success = true;
        } catch (Exception e) {
            System.out.println("update rel exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Same pattern as deletePerson, applied to a Relation.
     */
    public synchronized boolean deleteRelation(Relation relation) {
        Session hiberanateSession = null;
        boolean success = false;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            hiberanateSession.delete(relation);
            hiberanateSession.getTransaction().commit();
            success = true;
        } catch (Exception e) {
            System.out.println("delete rel exeption = " + e);
            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return success;
    }

    /**
     * Returns up to size categories whose processed flag is false, in whatever order the database
     * returns them; with size 50 and 120 matching rows, setMaxResults keeps 50. The same rows come
     * back on each call until something marks them processed and saves that through
     * updateCategory.
     */
    public List<Category> getUnproccesdCategory(int size) {
        Session hiberanateSession = null;
        List<Category> categorys = null;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            String HQL = "select    c "
                    + "from         Category as c "
                    + "where        c.processed=false";
            Query q = hiberanateSession.createQuery(HQL);
            q.setMaxResults(size);
            categorys = q.list();
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
        } catch (Exception e) {
            System.out.println("getUnproccesdCategory exception: " + e);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        // The fallback to an empty list lets callers loop over the result without a null check,
        // even after a failure.
        if (categorys == null) {
            return (new ArrayList<Category>(1));
        } else {
            return categorys;
        }
    }

    /**
     * Returns the first category the database hands back, with no ordering. With an empty table,
     * get(0) throws IndexOutOfBoundsException, which the catch turns into a null result.
     */
    public Category getACategory() {
        Category category = null;
        Session hiberanateSession = null;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            String HQL = "select    c "
                    + "from         Category as c ";
            Query q = hiberanateSession.createQuery(HQL);
            q.setMaxResults(1);
            category = (Category) q.list().get(0);
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
        } catch (Exception e) {
            System.out.println("getACategory exception: " + e);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return category;
    }

    /**
     * Looks up a category by exact link, bound as a positional parameter so the link is passed as
     * a value and not as query text. All matches are fetched and the first is kept; no match or a
     * failure gives null.
     */
    public Category getCategory(String link) {
        Category category = null;
        Session hiberanateSession = null;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            String HQL = "select    c "
                    + "from         Category as c "
                    + "where c.link=?";
            Query q = hiberanateSession.createQuery(HQL);
            q.setParameter(0, link);
            List<Category> categories = q.list();
            if (categories != null && !categories.isEmpty()) {
                category = categories.get(0);
            }
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
        } catch (Exception e) {
            System.out.println("getCategory(String link) exception = " + e + " link = " + link);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return category;
    }

    /**
     * Returns up to size persons whose extracted flag is false and whose link does not contain
     * NO_LINK anywhere. NO_LINK is pasted into the LIKE pattern, so its underscore is itself a
     * one-character wildcard: with no_link, a link holding noXlink is also left out. A person with
     * a null link is left out too, since NOT LIKE on null is never true.
     */
    public List<Person> getUnproccesdPerson(int size) {
        Session hiberanateSession = null;
        List<Person> persons = null;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            String HQL = "select    p "
                    + "from         Person as p "
                    + "where        p.extracted=false and "
                    + "         p.link not like '%" + NO_LINK + "%'";
            Query q = hiberanateSession.createQuery(HQL);
            q.setMaxResults(size);
            persons = q.list();
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
        } catch (Exception e) {
            System.out.println("getUnproccesdPerson(int size) exception = " + e);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        // Falls back to an empty list on failure, as getUnproccesdCategory does.
        if (persons == null) {
            return (new ArrayList<Person>(1));
        } else {
            return persons;
        }
    }

    /**
     * Finds a person by exact link through a positional parameter. setMaxResults(1) fetches only
     * the first match when several persons share a link; no match or a failure returns null.
     */
    public Person getPerson(String link) {
        Person person = null;
        Session hiberanateSession = null;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            String HQL = "select    p "
                    + "from         Person as p "
                    + "where p.link=?";
            Query q = hiberanateSession.createQuery(HQL);
            {
                q.setMaxResults(1);
                q.setParameter(0, link);
                List<Person> persons = q.list();
                if (persons != null && !persons.isEmpty()) {
                    person = persons.get(0);
                }
            }
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
        } catch (Exception e) {
            System.out.println("getPerson(String link) exception: " + e);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return person;
    }

    /**
     * Returns at most size persons with downloaded false, leaving out those whose link holds
     * NO_LINK, as they have no page to download yet. A failure gives an empty list, never null.
     */
    public List<Person> getNotDownloadedPerson(int size) {
        Session hiberanateSession = null;
        List<Person> persons = null;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            String HQL = "select    p "
                    + "from         Person as p "
                    + "where        p.downloaded=false and "
                    + "         p.link not like '%" + NO_LINK + "%'";
            Query q = hiberanateSession.createQuery(HQL);
            q.setMaxResults(size);
            persons = q.list();
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
            // The finally block still runs before this list reaches the caller. The code after the
            // try is reached only through the catch, where persons is null unless the failure came
            // after list had returned, in which case that list is returned.
            return persons;
        } catch (Exception e) {
            System.out.println("getNotDownloadedPerson(int size) exception: " + e);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        if (persons == null) {
            return (new ArrayList<Person>(1));
        } else {
            return persons;
        }

    }

    /**
     * One named parameter is bound once and compared with four fields, so a match on general,
     * first, last or nicknames counts. Each comparison is whole-value equality, so a name that is
     * only part of a stored value does not match. Only the first match is returned, and which row
     * that is depends on the database; no match or a failure gives null.
     */
    public Person getPersonByName(String name) {
        Person person = null;
        Session hiberanateSession = null;
        try {
            hiberanateSession = hibernateUtil.getSessionFactory().getCurrentSession();
            hiberanateSession.beginTransaction();
            String HQL = "select    p "
                    + "from         Person as p "
                    + "where p.general=:name or "
                    + "   p.first=:name or "
                    + "   p.last=:name or "
                    + "   p.nicknames=:name ";
            Query q = hiberanateSession.createQuery(HQL);
            {
                q.setMaxResults(1);
                q.setParameter("name", name);
                List<Person> persons = q.list();
                if (persons != null && !persons.isEmpty()) {
                    person = persons.get(0);
                }
            }
            hiberanateSession.getTransaction().commit();
            hibernateUtil.getSessionFactory().close();
        } catch (Exception e) {
            System.out.println("getPersonByName(String name) exception = " + e);

            if (hiberanateSession != null) {
                hiberanateSession.close();
            }
        } finally {
            hibernateUtil.getSessionFactory().close();

        }
        return person;
    }
}
