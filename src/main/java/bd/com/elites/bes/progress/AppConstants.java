/*
 * Holds mutable static state shared across the whole process: the current selection, the main
 * menu's labels and icon names, and a list of Division objects kept in memory.
 */
package bd.com.elites.bes.progress;

import bd.com.elites.bes.district.Division;

import java.util.ArrayList;

public class AppConstants {
	
	public static int selectedIndex = 0;
	public static String selectedName = "";
	
	/**
	 * Starts at -1, as selectedPosition does, until something assigns it.
	 */
	public static int selectedId = -1;
	public static String selectedPhone = "";
	
	public static int selectedPosition = -1;
	
	public static String selectedAddress = "";
	
	/**
	 * Both arrays list four entries in the same order, so one index addresses a label and its icon
	 * name.
	 */
	public static String[] menuLabels = {"Police Station", "Fire Station", "Nearest Hospital", "View on Map"};
	public static String[] menuIcons = {"ic_police_1", "ic_fire_2", "ic_hos_2", "bangladesh_map"};
	
	public static ArrayList<Division> cachedItems = new ArrayList<Division>();

}
