/*
 * Groups Contact records under a division name that has an English and a Bangla label.
 */
package bd.com.elites.bes.district;

import java.util.ArrayList;

/**
 * A division holding the list of district contacts that addContact fills.
 */
public class Division {
	public String name = "";
	public String banglaName = "";
	public ArrayList<Contact> contacts = new ArrayList<Contact>();
	
	/**
	 * banglaName stays empty here, so index 1 of getLabelAt then yields only a space and the
	 * Bangla suffix.
	 */
	public Division(String aDivision) {
		this.name = aDivision;
	}
	
	public Division(String aName, String aBanglaName) {
		this.name = aName;
		this.banglaName = aBanglaName;
	}
	
	public String getLabelAt(int languageIndex) {
		String text = name + " Division";
		
		// Only index 1 gives the Bangla form; every other index gives the English name with "
		// Division" appended.
		switch(languageIndex) {
			case 0:
				text = name + " Division"; // English
				break;
				
			case 1:
				text = banglaName + " বিভাগ"; // Bangla
				break;
				
			default:
				text = name + " Division";
		} 
	
		return text;
	}
	
	public void addContact(Contact contact) {
		contacts.add(contact);
	}

}
