/*
 * Immutable holder pairing a key and value with a unit and numeric id; the public final fields are
 * set once by the constructor.
 */
package app.model2;

public class Entry {

	public final String key;

	public final String value;

	public final String unit;

	public final int id;

	public Entry(int id, String key, String value, String unit) {
		this.id = id;
		this.key = key;
		this.value = value;
		this.unit = unit;
	}

	public String getValue() {
		return value;
	}

	public String getUnit() {
		return unit;
	}

	public int getId() {
		return id;
	}

	public String getKey() {
		return key;
	}
}
