/*
 * Holds shared string keys: a key and an info key for each dictionary kind, plus a display key.
 * Each value equals its field name. phoneNo is a mutable static field that any class can read or
 * set.
 */
package com.ixdevo.app.util;

public class AppHelper {
	static public String basicDictionaryKey="basicDictionaryKey";
	static public String basicDictionaryInfoKey="basicDictionaryInfoKey";

	static public String wordDictionaryKey="wordDictionaryKey";
	static public String wordDictionaryInfo="wordDictionaryInfo";

	static public String idiomsDictionaryKey="idiomsDictionaryKey";
	static public String idiomsDictionaryInfoKey="idiomsDictionaryInfoKey";


	static public String grammarDictionaryKey="grammarDictionaryKey";
	static public String grammarDictionaryInfoKey="grammarDictionaryInfoKey";

	static public String phraseDictionaryKey="phraseDictionaryKey";
	static public String phraseDictionaryInfoKey="phraseDictionaryInfoKey";

	static public String advancedDictionaryKey="advancedDictionaryKey";
	static public String advancedDictionaryInfoKey="advancedDictionaryInfoKey";

	static public String displayKey="displayKey";
	/**
	 * Not final, so its value is shared, changeable state across the app.
	 */
	public static String phoneNo="";




}
