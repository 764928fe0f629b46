/*
 * A second-level police unit built on Option; recordId repeats the code given, and the name per
 * language comes from getTextAt.
 */
package bd.com.elites.bes.district;

/**
 * A police sub unit: an Option of the second level, with its row id.
 */
public class PoliceSubUnit extends Option {
	public int recordId = -1;

	public PoliceSubUnit(int aCode, String aLabel, String aDetail) {
		super(aCode, aLabel, aDetail);
		this.recordId = aCode;
	}

	public String getNameAt(int languageIndex) {
		return getTextAt(languageIndex);
	}
}
