/*
 * Data holder for one entry in the city picker: a type, display name, code and id, plus a
 * selection flag that starts false and is set by ItemClickListener.
 */
package com.renterex.flashlight;

public class CityItem {

	private String name;
	private String code;
	private boolean selected;
	private int id;
	private int type;

	public CityItem(int type, String name, String code,int id) {
		this.id=id;
		this.type = type;
		this.name = name;
		this.code = code;
		selected = false;
		
	}

	public void setSelected(boolean v) {
		selected = v;
	}

	public boolean isSelected() {
		return this.selected;
	}

	public int getType() {
		return this.type;
	}
	public int getId() {
		return this.id;
	}

	public String getName() {
		return this.name;
	}

	public String getCode() {
		return this.code;
	}

	/**
	 * Two entries are equal when their ids match, whatever their names, codes, types or selection
	 * state.
	 */
	@Override
	public boolean equals(Object obj) {
		boolean result = false;
		if (obj != null) {
			if (obj == this)
				result = true;
			else if (obj instanceof CityItem
					&& ((CityItem) obj).getId() == this.id)
				result = true;
		}
		return result;
	}

}
