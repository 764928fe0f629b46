/*
 * Holds one station's type, names and numbers, and keeps its coordinates in a Location so callers
 * can sort by distanceTo. getLatLng builds a new LatLng for the map on each call.
 */
package bd.com.elites.bes.map;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;

/**
 * A police station (type 1), fire station (2) or hospital (3) with decoded numbers and position.
 */
public class ServiceStation {
	public int type;
	public String name = "";
	public String banglaName = "";
	public String phone = "";
	public String secondaryPhone = "";
	private Location location;

	public ServiceStation(int aType, String aName, String aBengali, String aPhone,
			String aSecondaryPhone, double latitude, double longitude) {
		this.type = aType;
		this.name = aName;
		this.banglaName = aBengali;
		this.phone = aPhone;
		this.secondaryPhone = aSecondaryPhone;
		this.location = new Location("");
		// A latitude of 0 marks a station without a position, which LayoutListener leaves out.
		this.location.setLatitude(latitude);
		this.location.setLongitude(longitude);
	}

	public Location getLocation() {
		return location;
	}

	public LatLng getLatLng() {
		return new LatLng(location.getLatitude(), location.getLongitude());
	}

	/**
	 * Index 1 returns the Bangla name; any other index the English one.
	 */
	public String getName(int languageIndex) {
		return languageIndex == 1 ? banglaName : name;
	}

	public int getType() {
		return type;
	}
}
