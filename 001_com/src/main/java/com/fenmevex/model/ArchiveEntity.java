/*
 * Holds one archive record as path, file name and state, filled only through setters, with no
 * getters.
 */
package com.fenmevex.model;

import com.fenmevex.enums.ArchiveState;

/**
 * 归档文件信息：路径、文件名和归档状态，getFirstArchive / getNextArchive 的结果。
 */
public class ArchiveEntity {
	String path;//归档文件所在路径
	String file;//归档文件名
	ArchiveState state;//归档状态

	public void setPath(String path) {
		this.path = path;
	}
	public void setFile(String file) {
		this.file = file;
	}
	public void setState(ArchiveState state) {
		this.state = state;
	}

	/**
	 * Joins the three fields with single spaces; any field never set prints as "null".
	 */
	@Override
	public String toString() {
		return path + " " + file + " " + state;
	}
}
