/*
 * A third-level police unit that keeps PoliceSubUnit's code, label, detail and recordId, only as a
 * separate type.
 */
package bd.com.elites.bes.district;

/**
 * A police sub-sub unit, the third level under a sub unit.
 */
public class PoliceSubSubUnit extends PoliceSubUnit {

	public PoliceSubSubUnit(int aCode, String aLabel, String aDetail) {
		super(aCode, aLabel, aDetail);
	}
}
