/*
 * Names call kinds as string constants whose values match their field names, so one class supplies
 * both the identifier and the text it is compared with.
 */
package com.ixdevo.app.util;

public class CallTypeName {
	static public String register_job_seeker = "register_job_seeker";
	static public String register_agent = "register_agent";
	static public String language = "language";
	static public String normal = "normal";
	static public String discussion = "discussion";
	static public String debate = "debate";
	static public String female_seeker = "female_seeker";
	static public String adult = "adult";
	static public String paid = "paid";
	static public String filter = "filter";
	static public String reconnect = "reconnect";
	static public String level1 = "level1";
	static public String level2 = "level2";
}
