/*
 * Loads the key.properties resource that sits beside this class and returns its "key" value
 * through slot 0 of the caller's array; main prints that value.
 */
package com.jalnovia.openapi.encrypt;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class PropertiesGet {
	 
	  public static  void getKey(String[] key){

	    	InputStream in = PropertiesGet.class.getResourceAsStream("key.properties");

	    	Properties p = new Properties();

	    	try {

	     	 p.load(in);

	    	 in.close();

	    	} catch (IOException e1) {

	     	 e1.printStackTrace();

	    	}
	    	// If the property is missing or loading failed, p holds no "key" entry and key[0]
	    	// becomes null.
	    	key[0] =p.getProperty("key");

	   }
	  
	  public static void main(String[] args) {
		  	System.out.println("getKey:");
		  	String key[] = {""};
		  	getKey(key);
		  	System.out.println(key[0]);
	  }
}
