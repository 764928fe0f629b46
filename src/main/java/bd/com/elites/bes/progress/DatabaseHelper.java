/*
 * Owns the app's single SQLite file, builds it once from two bundled SQL scripts, and answers the
 * list queries that DataLoadTask runs. Station-like queries go through entries, which maps a fixed
 * 13-column row onto one of three entry classes by a type number. Police units go through units
 * instead. Each query returns a fully built list and closes its cursor, so callers may close the
 * helper right after.
 */
package bd.com.elites.bes.progress;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import bd.com.elites.bes.district.Contact;
import bd.com.elites.bes.district.FireEntry;
import bd.com.elites.bes.district.HospitalEntry;
import bd.com.elites.bes.district.Option;
import bd.com.elites.bes.district.PoliceEntry;
import bd.com.elites.bes.district.PoliceSubSubUnit;
import bd.com.elites.bes.district.PoliceSubUnit;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The bundled database. On first open it is built from assets/schema.sql and assets/data.sql.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	/**
	 * Order matters: entries reads column 0 as the id and columns 1 to 12, in this order, as the
	 * twelve string arguments of the entry constructors.
	 */
	private static final String ENTRY_COLUMNS = "id, name, bangla_name, phone, secondary_phone, address, bangla_address, area, bangla_area, postal, bangla_postal, latitude, longitude";

	private final Context context;

	public DatabaseHelper(Context context) {
		// Version 1: a higher number would call the empty onUpgrade on existing databases, not
		// onCreate.
		super(context, "bes.db", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Schema first, so the tables exist before data.sql inserts into them.
		for (String file : new String[] {"schema.sql", "data.sql"}) {
			// Statements are split on a semicolon followed directly by a newline, so each one must
			// end that way; whitespace-only pieces, such as the text after the last statement, are
			// skipped.
			for (String statement : readAsset(file).split(";\n")) {
				if (statement.trim().length() > 0) {
					db.execSQL(statement);
				}
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	private String readAsset(String name) {
		try (InputStream in = context.getAssets().open(name)) {
			// The \A delimiter matches only at the start of input, so next() returns the whole
			// asset as one token; an empty asset makes next() throw.
			return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
		} catch (IOException e) {
			// Wraps the checked exception, so a missing asset makes the database creation fail.
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Districts ordered by division, as Contact(district id, English name, Bangla name, English
	 * division name, Bangla division name).
	 */
	public ArrayList districts() {
		ArrayList list = new ArrayList();
		// Sorted by division id, then district id, so each division's districts form one
		// consecutive run.
		Cursor c = getReadableDatabase().rawQuery("SELECT d.id, d.name, d.bangla_name, v.name, v.bangla_name FROM district d JOIN division v ON v.id = d.division_id ORDER BY v.id, d.id", null);
		while (c.moveToNext()) {
			list.add(new Contact(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)));
		}
		c.close();
		return list;
	}

	/**
	 * Police stations (thanas) of a district.
	 */
	public ArrayList policeStations(int districtId) {
		return stations(1, districtId);
	}

	public ArrayList fireStations(int districtId) {
		return stations(2, districtId);
	}

	public ArrayList hospitals(int districtId) {
		return stations(3, districtId);
	}

	private ArrayList stations(int type, int districtId) {
		// The type number both filters the station table and, in entries, picks the entry class: 1
		// police, 2 fire, 3 hospital.
		return entries(type, "SELECT " + ENTRY_COLUMNS + " FROM station WHERE type = ? AND district_id = ? ORDER BY id",
				String.valueOf(type), String.valueOf(districtId));
	}

	/**
	 * Police service items of a unit, sub unit and sub-sub unit.
	 */
	public ArrayList serviceItems(int unitId, int subUnitId, int subTwoUnitId) {
		// Passes type 1, so service items come back as the same class as police stations.
		return entries(1, "SELECT " + ENTRY_COLUMNS + " FROM police_service WHERE unit_id = ? AND sub_unit_id = ? AND sub_two_unit_id = ? ORDER BY id",
				String.valueOf(unitId), String.valueOf(subUnitId), String.valueOf(subTwoUnitId));
	}

	/**
	 * Rows as HospitalEntry (type 1, police), PoliceEntry (2, fire) or FireEntry (3, hospital),
	 * as the adapters read them.
	 */
	private ArrayList entries(int type, String sql, String... args) {
		ArrayList list = new ArrayList();
		Cursor c = getReadableDatabase().rawQuery(sql, args);
		while (c.moveToNext()) {
			// Every value, coordinates included, is read as text.
			String[] fields = new String[12];
			for (int i = 0; i < 12; i++) {
				fields[i] = c.getString(i + 1);
			}
			if (type == 1) {
				list.add(new HospitalEntry(c.getInt(0), fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8], fields[9], fields[10], fields[11]));
			} else if (type == 2) {
				list.add(new PoliceEntry(c.getInt(0), fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8], fields[9], fields[10], fields[11]));
			} else {
				list.add(new FireEntry(c.getInt(0), fields[0], fields[1], fields[2], fields[3], fields[4], fields[5], fields[6], fields[7], fields[8], fields[9], fields[10], fields[11]));
			}
		}
		c.close();
		return list;
	}

	/**
	 * Police units of a level (1 unit, 2 sub unit, 3 sub-sub unit) under a parent (-1 for units).
	 */
	public ArrayList units(int level, int parentId) {
		ArrayList list = new ArrayList();
		// Level-1 rows must have parent_id -1, or DataLoadTask's units(1, -1) finds none.
		Cursor c = getReadableDatabase().rawQuery("SELECT id, name, bangla_name FROM police_unit WHERE level = ? AND parent_id = ? ORDER BY id",
				new String[] {String.valueOf(level), String.valueOf(parentId)});
		while (c.moveToNext()) {
			// Any level other than 1 or 2 builds a sub-sub unit.
			if (level == 1) {
				list.add(new Option(c.getInt(0), c.getString(1), c.getString(2)));
			} else if (level == 2) {
				list.add(new PoliceSubUnit(c.getInt(0), c.getString(1), c.getString(2)));
			} else {
				list.add(new PoliceSubSubUnit(c.getInt(0), c.getString(1), c.getString(2)));
			}
		}
		c.close();
		return list;
	}
}
