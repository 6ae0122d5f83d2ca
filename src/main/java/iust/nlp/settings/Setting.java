package iust.nlp.settings;

/**
 * One "name value" pair read by SettingsLoader. The value is a Double, an Integer, a Boolean or a
 * String, as SettingsLoader parsed it.
 */
public class Setting {

	private String name;
	private Object value;

	public Setting(String name, Object value){
		this.name = name;
		this.value = value;
	}

	public String getName(){
		return name;
	}

	public Object getValue(){
		return value;
	}
}
