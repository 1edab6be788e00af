/*
 * Holds one row of settings in plain package-visible fields, which DataBaseHandler fills and tests
 * read directly. The setters store values without checks.
 */
package com.dorralin.passcodescreenlock;

/**
 * One row of DataBaseHandler's contacts table: the lock screen settings and the background and
 * photo as PNG bytes.
 */
public class Contact {

	/**
	 * The database assigns the id. The tests show a second added row coming back with id 2.
	 */
	int _id;
	String _name_enable, _name_text, _name_color;
	String _date_enable, _date_color, _time_enable, _time_color;
	/**
	 * The setters keep the caller's array reference, so changing that array after set_photo also
	 * changes this object.
	 */
	byte[] _background, _photo;

	public void set_id(int id) {
		_id = id;
	}

	public void set_name_enable(String name_enable) {
		_name_enable = name_enable;
	}

	public void set_name_text(String name_text) {
		_name_text = name_text;
	}

	public void set_name_color(String name_color) {
		_name_color = name_color;
	}

	public void set_date_enable(String date_enable) {
		_date_enable = date_enable;
	}

	public void set_date_color(String date_color) {
		_date_color = date_color;
	}

	public void set_time_enable(String time_enable) {
		_time_enable = time_enable;
	}

	public void set_time_color(String time_color) {
		_time_color = time_color;
	}

	public void set_background(byte[] background) {
		_background = background;
	}

	public void set_photo(byte[] photo) {
		_photo = photo;
	}
}
