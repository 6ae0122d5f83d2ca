/*
 * Builds the Hibernate helper from the SQL connection settings and hands it to a single
 * PersonDataAccess. The constructor also stores itself in a static field read through the
 * package-level getInstance, so each new DatabaseAccess replaces the one recorded before.
 */
package ir.ac.telrario.wikipedia.dbaccess;

public class DatabaseAccess {

    private IustHibernateUtil hibernateUtil;
    private PersonDataAccess personDataAccess;
    private static DatabaseAccess instance;

    static DatabaseAccess getInstance() {
        return instance;
    }

    static void setInstance(DatabaseAccess aInstance) {
        instance = aInstance;
    }

    public DatabaseAccess(String sqlHost, int sqlPort, String sqlUser, String sqlPass, String sqlDbName) {
        hibernateUtil = new IustHibernateUtil(sqlHost, sqlPort, sqlUser, sqlPass, sqlDbName);
        accessInitialization();
    }

    private void accessInitialization() {
        personDataAccess = new PersonDataAccess();
        personDataAccess.setHibernateUtil(hibernateUtil);
        setInstance(this);
    }

    public PersonDataAccess getPersonDataAccess() {
        return personDataAccess;
    }
}
