/*
 * Parses a settings file into typed Setting objects kept in a list, then hands them out one at a
 * time. Each line not starting with / or # is split on spaces, semicolons, equals signs and
 * colons. The first token becomes the name, and the remaining tokens are joined into the value.
 * The value is tried as a double (only if it has a dot), then as an int, then as a boolean, and is
 * otherwise kept as a string. hasMoreSetting and nextSetting share a cursor that only moves
 * forward.
 */
package iust.nlp.settings;

import iust.tools.data.DataConverter;
import iust.tools.data.FileLines;

import java.io.File;
import java.util.ArrayList;
import java.util.StringTokenizer;

public class SettingsLoader {
	
	private ArrayList<Setting> settings = new ArrayList<Setting>();
	
	public SettingsLoader(String filename){
		File file = new File(filename);
		// A missing file leaves the list empty, so hasMoreSetting is false from the start.
		if (!file.exists()){
			System.out.println("No Settings file");
			return;
		}
		FileLines lines = DataConverter.getFileContentsAsLines(filename);
		String name, value;
		for (String line: lines){
			if (line.startsWith("/") || line.startsWith("#"))
				continue;
			StringTokenizer tokenizer = new StringTokenizer(line, " ;=:");
			int len = tokenizer.countTokens();
			if (len < 2)
				continue;
			name = tokenizer.nextToken();
			value = "";
			while (tokenizer.hasMoreElements()){
				// Tokens are joined with no separator, so "title = big cat" gives the value
				// "bigcat".
				value = value + tokenizer.nextToken();
			}
			//try double
			if (value.indexOf('.') > -1){
				try{
					double doubleValue = Double.parseDouble(value);
					Setting setting = new Setting(name, doubleValue);
					settings.add(setting);
					continue;
				}catch(Exception x){}
			}
			//try int
			try{
				int intValue = Integer.parseInt(value);
				Setting setting = new Setting(name, intValue);
				settings.add(setting);
				continue;
			}catch(Exception x){}
			//try boolean
			if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")){
				boolean boolValue = value.equalsIgnoreCase("true");
				Setting setting = new Setting(name, boolValue);
				settings.add(setting);
				continue;
			}
			//so it is a string
			{
				Setting setting = new Setting(name, value);
				settings.add(setting);
			}
		}
	}
	
	int pos = 0;
	public boolean hasMoreSetting(){
		return pos < settings.size();	
	}
	public Setting nextSetting(){
		// Call only after hasMoreSetting returns true; past the end, get throws
		// IndexOutOfBoundsException.
		return settings.get(pos++);	
	}
}
