/*
 * Holds a numeric code with two texts and returns one of them for a language index.
 */
package bd.com.elites.bes.district;

public class Option {
	public int code = -1;
	public String label = "";
	public String detail = "";
	
	public Option(int aCode, String aLabel, String aDetail) {
		this.code = aCode;
		this.label = aLabel;
		this.detail = aDetail;
	}
	
	public String getTextAt(int languageIndex) {
		String text = label;
		
		// Index 1 returns detail; any other index returns label.
		switch(languageIndex) {
			case 0:
				text = label; // English
				break;
				
			case 1:
				text = detail; // Bangla
				break;
				
			default:
				text = label;
		} 
		
		return text;
	}

}
