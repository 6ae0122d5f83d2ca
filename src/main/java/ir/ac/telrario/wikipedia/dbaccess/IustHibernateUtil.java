/*
 * Builds one Hibernate SessionFactory per instance from a hibernate.cfg.xml found on disk or on
 * the classpath, then overrides its JDBC URL and credentials with the values passed in. The
 * factory is built once in the constructor and kept in a final field. Callers reach it through
 * getSessionFactory or take the thread-bound session through getCurrentSession.
 */
package ir.ac.telrario.wikipedia.dbaccess;

import java.io.File;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;

class IustHibernateUtil {

    private final SessionFactory sessionFactory;

    IustHibernateUtil(String sqlHost, int sqlPort, String sqlUser, String sqlPass, String sqlDbName) {
        try {
            // Create the SessionFactory from hibernate.cfg.xml
            sessionFactory = configureSessionFactory(sqlHost, sqlPort, sqlUser, sqlPass, sqlDbName);
        } catch (Throwable ex) {
            // Any failure while building, checked or not, leaves the constructor as an
            // ExceptionInInitializerError, so callers see an Error rather than an Exception.
            throw new ExceptionInInitializerError(ex);
        }
    }

    private SessionFactory configureSessionFactory(String sqlHost, int sqlPort, String sqlUser, String sqlPass, String sqlDbName) {
        AnnotationConfiguration configuration;
        // The first of three relative paths that exists wins, each resolved against the working
        // directory; only when none exists does the no-argument configure() load hibernate.cfg.xml
        // from the classpath.
        File file = new File("src" + File.separator + "ir" + File.separator + "ac" + File.separator + "iust" + File.separator + "wikipedia" + File.separator + "dbaccess" + File.separator + "hibernate.cfg.xml");
        if (file.exists()) {
            configuration = new AnnotationConfiguration().configure(file.getAbsoluteFile());
        } else {
            file = new File("config" + File.separator + "hibernate.cfg.xml");
            if (file.exists()) {
                configuration = new AnnotationConfiguration().configure(file.getAbsoluteFile());
            } else {
                file = new File("hibernate.cfg.xml");
                if (file.exists()) {
                    configuration = new AnnotationConfiguration().configure(file.getAbsoluteFile());
                } else {
                    configuration = new AnnotationConfiguration().configure();
                }
            }
        }
        configuration.setProperty("hibernate.connection.url", "jdbc:mysql://" + sqlHost + ":" + sqlPort + "/" + sqlDbName + "?useUnicode=true&characterEncoding=UTF-8");
        configuration.setProperty("hibernate.connection.username", sqlUser);
        configuration.setProperty("hibernate.connection.password", sqlPass);
        //Properties
        Properties properties = new Properties();
        // The thread context binds getCurrentSession to the calling thread, and PersonDataAccess
        // relies on it; such a session is closed when its transaction commits or rolls back.
        properties.setProperty("hibernate.current_session_context_class", "thread");
        properties.setProperty("connection.pool_size", "4");
        configuration.addProperties(properties);
        // shut up hibernate
        Logger.getLogger("net.sf.hibernate").setLevel(Level.OFF);
        return configuration.buildSessionFactory();
    }

    SessionFactory getSessionFactory() {
        return sessionFactory;
    }

    /**
     * Works only because of the thread session context set during configuration; without it
     * getCurrentSession has no session to return.
     */
    Session getCurrentSession() {
        return sessionFactory.getCurrentSession();
    }
}
