/*
 * Holds one category label, which the list adapter shows as a row name.
 */
package com.prirotix.bestcomics;

public class Categories {
	String name;
	
	public Categories() { name= ""; }
	public Categories(final String name) {
		this.name = name;
	}

}
