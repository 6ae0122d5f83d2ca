/*
 * Writes the general field of every stored person to a UTF-8 text file named persian names, one
 * entry per line. It loads settings and runs the database.sql import first, then builds the whole
 * text in memory and writes it in one call. FileToDatabase reads the same file back.
 */
package ir.ac.telrario.wikipedia;

import ir.ac.telrario.wikipedia.config.ConfigReader;
import ir.ac.telrario.wikipedia.dbaccess.DatabaseAccess;
import ir.ac.telrario.wikipedia.dbaccess.person.Person;

import iust.tools.file.FileTools;

import java.util.List;

/**
 * produce file versin of databaseAccess
 */
public class DatabaseToFile {
    public static void main(String[] args) {
        // Configuraton
        ConfigReader configReader = new ConfigReader();
        configReader.loadSettings("settings");
        // The import runs before the connection used here is opened, so this dump reflects the
        // imported data.
        NameDownloader.importDatabase(configReader);
        DatabaseAccess databaseAccess = new DatabaseAccess(configReader.getSqlHost(), configReader.getSqlPort(), configReader.getSqlUsername(), configReader.getSqlPassword(), configReader.getSqlDatabase());
        DataManager dataManager = new DataManager(databaseAccess);
        // Only an initial capacity; the builder grows as needed.
        StringBuilder toOutput = new StringBuilder(20000);
        List<Person> persons = dataManager.getAllPersons();
        for(int i=0;i<persons.size();++i){
            Person person = persons.get(i);
            toOutput.append(person.getGeneral()).append('\n');
        }
        FileTools.writeFileContentsFromString("persian names",toOutput.toString(),"UTF-8");
    }
}
