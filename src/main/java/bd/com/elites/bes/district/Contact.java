/*
 * Holds one contact record with a numeric kind, two texts and two phone numbers, and picks which
 * text to show for a language index.
 */
package bd.com.elites.bes.district;

public class Contact {
	public int kind = -1;
	public String title = "";
	public String subtitle = "";
	public String primaryNumber = "";
	public String secondaryNumber = "";
	
	public Contact(int aCode, String aLabel, String aDetail, String aPhone, String aSecondaryPhone) {
		this.kind = aCode;
		this.title = aLabel;
		this.subtitle = aDetail;
		this.primaryNumber = aPhone;
		this.secondaryNumber = aSecondaryPhone;
	}
	
	public String getTextAt(int languageIndex) {
		String text = title;
		
		// Index 1 yields subtitle; 0 and any other value fall back to title.
		switch(languageIndex) {
			case 0:
				text = title; // English
				break;
				
			case 1:
				text = subtitle; // Bangla
				break;
				
			default:
				text = title;
		} 
		
		return text;
	}

}
