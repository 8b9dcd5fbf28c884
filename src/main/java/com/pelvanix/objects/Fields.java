/*
 * Lazily creates one shared instance, synchronized so concurrent first calls build just one; its
 * RSS item list starts as null.
 */
package com.pelvanix.objects;

import java.util.ArrayList;
import java.util.HashMap;

public class Fields {

	private static Fields mInstance= null;

	/* List of RSS feed items */
	public ArrayList<HashMap<String, String>> rssItemList = null;
	
	protected Fields(){}

	public static synchronized Fields getInstance(){
		if(null == mInstance){
			mInstance = new Fields();
		}
		return mInstance;
	}

}
