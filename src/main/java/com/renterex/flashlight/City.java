/*
 * Serializable city entry whose equals compares names only, ignoring pinyin; toString joins name
 * and pinyin with no separator.
 */
package com.renterex.flashlight;

import java.io.Serializable;

class City implements Serializable{
	String name="";
	String pinyin="";
	
	@Override
	public boolean equals(Object o){
		if(!(o instanceof City)){
			return false;
		}
		City other_city=(City)o;		
		return other_city.name.equals(name);
		
	}
	
	@Override
	public String toString(){
		return name+pinyin;
	}
}
