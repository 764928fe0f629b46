/*
 * Holds one police station record: English and Bangla names, addresses, areas and postal texts,
 * two phone numbers and two encoded strings. Getters take a language index and return the Bangla
 * field for 1 and the English one otherwise. getFullAddress combines them into one display line.
 * decryptFields swaps the phone and encoded fields for their StringDecryptor.decrypt results,
 * guarded by a flag so the swap happens at most once.
 */
package bd.com.elites.bes.district;

import bd.com.elites.bes.progress.StringDecryptor;

public class PoliceEntry {
	public int recordId = -1;
	public String name = "";
	public String banglaName = "";
	public String phone = "";
	public String secondaryPhone = "";
	public String address = "";
	public String banglaAddress = "";
	public String area = "";
	public String banglaArea = "";
	public String postal = "";
	public String banglaPostal = "";
	public String encodedNote = "";
	public String encodedSite = "";
	
	/**
	 * Starts true and is cleared after the single decryption pass in decryptFields.
	 */
	private boolean decrypted = true;
	
	public PoliceEntry(int aRecordId, String aName, String aBanglaName, String aPhone, String aSecondaryPhone, String anAddress, String aBanglaAddress, String anArea, String aBanglaArea, 
			String aPostal, String aBanglaPostal, String aNote, String aSite) {
		this.recordId = aRecordId;
		this.name = aName;
		this.banglaName = aBanglaName;
		this.phone = aPhone;
		this.secondaryPhone = aSecondaryPhone;
		this.address = anAddress;
		this.banglaAddress = aBanglaAddress;
		this.area = anArea;
		this.banglaArea = aBanglaArea;
		this.postal = aPostal;
		this.banglaPostal = aBanglaPostal;
		this.encodedNote = aNote;
		this.encodedSite = aSite;
	}
	
	public String getNameAt(int languageIndex) {
		String text = name;
		
		// Index 1 picks the Bangla field; 0 or any other index falls back to English, as in the
		// getters below.
		switch(languageIndex) {
			case 0:
				text = name; // English
				break;
				
			case 1:
				text = banglaName; // Bangla
				break;
				
			default:
				text = name;
		} 
		
		return text;
	}
	
	public void decryptFields() {
		// The guard keeps repeated calls from decrypting already converted values; the name and
		// address fields keep their given values.
		if (decrypted == true) {
			encodedNote = StringDecryptor.decrypt(this.encodedNote);
			encodedSite = StringDecryptor.decrypt(this.encodedSite);
			phone = StringDecryptor.decrypt(this.phone);
			secondaryPhone = StringDecryptor.decrypt(this.secondaryPhone);	
			decrypted = false;
		} 
		
	}
	
	public String getAddressAt(int languageIndex) {
		String text = address;
		
		switch(languageIndex) {
		case 0:
			text = address; // English
			break;
			
		case 1:
			text = banglaAddress; // Bangla
			break;
			
		default:
			text = address;
		}
		
		return text;
	}
	
	public String getAreaAt(int languageIndex) {
		String text = area;
		
		switch(languageIndex) {
		case 0:
			text = area; // English
			break;
			
		case 1:
			text = banglaArea; // Bangla
			break;
			
		default:
			text = area;
		}
		
		return text;
	}
	
	public String getPostalAt(int languageIndex) {
		String text = postal;
		
		switch(languageIndex) {
		case 0:
			text = postal; // English
			break;
			
		case 1:
			text = banglaPostal; // Bangla
			break;
			
		default:
			text = postal;
		}
		
		return text;
	}
	
	public String getFullAddress(int languageIndex) {
		String text = "";
		
		// A non-blank postal text is returned alone and trimmed; otherwise area and address are
		// joined.
		text = getPostalAt(languageIndex).trim();
		if (text.length() == 0) {
			// Example: postal "", area "Dhanmondi", address "Road 2" gives "Dhanmondi,Road 2"; an
			// empty area leaves just the address. Area and address are used untrimmed.
			text = text + getAreaAt(languageIndex);	
			if (text.length() > 0) {
				text = text + ",";
			}
			text = text + getAddressAt(languageIndex);
		}
		
		return text;
	}


}
