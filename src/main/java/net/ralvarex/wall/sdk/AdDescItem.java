/*
 * Serializable record holding four string fields that describe one ad description item.
 */
package net.ralvarex.wall.sdk;

import java.io.Serializable;

public class AdDescItem implements Serializable{
	private static final long serialVersionUID = 1L;

	public String adDescID;
	
	public String adDescDay;
	
	public String adDescScore;
	
	public String adDescDescr;
	
}
