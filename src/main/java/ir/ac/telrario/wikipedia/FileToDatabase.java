/*
 * Reads the persian names file written by DatabaseToFile and, for each line, marks the row with
 * that name as a person, then sets its process level to 1 and saves it. After every line is
 * handled, setAllNotPersonRows runs once, so the per-name marks must all come before that bulk
 * call.
 */
package ir.ac.telrario.wikipedia;

import ir.ac.telrario.wikipedia.config.ConfigReader;
import ir.ac.telrario.wikipedia.dbaccess.DatabaseAccess;
import ir.ac.telrario.wikipedia.dbaccess.person.Person;

import iust.tools.file.FileTools;

import java.util.ArrayList;

/**
 * Adding file version of personNames to the database
 */
public class FileToDatabase {
    public static void main(String[] args) {
        // Configuraton
        ConfigReader configReader = new ConfigReader();
        configReader.loadSettings("settings");
        NameDownloader.importDatabase(configReader);
        DatabaseAccess databaseAccess = new DatabaseAccess(configReader.getSqlHost(), configReader.getSqlPort(), configReader.getSqlUsername(), configReader.getSqlPassword(), configReader.getSqlDatabase());
        DataManager dataManager = new DataManager(databaseAccess);
        ArrayList<String> lines = FileTools.getFileContentsAsLines("persian names");
        System.out.println("number of lines = " + lines.size());
        for(int i=0;i<lines.size();++i){
            if(i%100==0)
                System.out.println("line number " + i);
            String name = lines.get(i);
            dataManager.setRowAsPerson(name);
            // Each line must match a stored name, because the result is used without a null check.
            Person person = dataManager.getPersonByName(name);
            person.setProcessLevel(1);
            dataManager.updatePerson(person);
        }
        dataManager.setAllNotPersonRows();
    }
}
