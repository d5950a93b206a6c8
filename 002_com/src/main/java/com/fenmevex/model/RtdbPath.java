/*
 * Forwards path, directory flag, three int times and size to Rtdb_Path's constructor.
 */
package com.fenmevex.model;

import com.fenmevex.api.model.Rtdb_Path;

public class RtdbPath extends Rtdb_Path {
	public RtdbPath(String path,short isDir,int atime,int ctime,int mtime,long size) 
	{
		super(path,isDir,atime,ctime,mtime,size);
	}
}
