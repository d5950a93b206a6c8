/*
 * Holds a user's name and privilege level, filled by bytesToUserInfo from a fixed binary record
 * read in order through a MemoryStream.
 */
package com.fenmevex.api.model;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;

public class UserInfo implements Serializable {
	
	private static final long serialVersionUID = 1L;

	String userName;
	
	int length;
	
	     int priv;
	     
	     public void setUserName(String userName)
	     {
	         this.userName = userName;
	     }
	     public void setPriv(int priv)
	     {
	         this.priv = priv;
	     }
	     
	     public String getUserName()
	     {
	          return userName;
	     }
	     
	     public int getPriv()
	     {
	        return priv ;
	     }
	
	public static UserInfo bytesToUserInfo(byte[] bytetag) throws UnsupportedEncodingException{
		UserInfo userInfo = new UserInfo();
		MemoryStream stream = new MemoryStream(bytetag);
		
		/**0,20*/
		userInfo.setUserName(stream.readString(20));
		/**20,4*/
		stream.readInt();
		// The read before this one discards the 4 bytes at offset 20, so the privilege comes from
		// offset 24; no field keeps the discarded value.
		userInfo.setPriv(stream.readInt());
		return userInfo;	
	}
}
