/*
 * All six values are set only in the constructor, and only path has a getter, so isDir, the three
 * times and size cannot be read back from outside.
 */
package com.fenmevex.api.model;

/**
 * 服务器目录中的一项(readPath 的结果)：路径、是否目录、访问/创建/修改时间(秒)与文件大小。
 */
public class Rtdb_Path {
	/**
	 * 路径
	 */
	private String path;
	/**
	 * 是否目录，1 为目录
	 */
	private short isDir;
	/**
	 * 访问时间
	 */
	private int atime;
	/**
	 * 创建时间
	 */
	private int ctime;
	/**
	 * 修改时间
	 */
	private int mtime;
	/**
	 * 文件大小
	 */
	private long size;

	/**
	 * Times stay as int seconds; no conversion to Date happens here.
	 */
	public Rtdb_Path(String path, short isDir, int atime, int ctime, int mtime, long size) {
		this.path = path;
		this.isDir = isDir;
		this.atime = atime;
		this.ctime = ctime;
		this.mtime = mtime;
		this.size = size;
	}

	public String getPath() {
		return path;
	}
}
