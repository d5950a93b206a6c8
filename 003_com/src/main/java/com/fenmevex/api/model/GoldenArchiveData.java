/*
 * Mutable bean with getter/setter pairs for an archive's path, file name and state. No field is
 * validated, and all start null until set. State is held as a GoldenArchiveState, not a raw code.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.GoldenArchiveState;

/**
 * 一个存档文件：路径、文件名与状态。
 */
public class GoldenArchiveData {
	/**
	 * 存档路径
	 */
	private String path;
	/**
	 * 存档文件名
	 */
	private String file;
	/**
	 * 存档状态
	 */
	private GoldenArchiveState state;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public GoldenArchiveState getState() {
		return state;
	}

	public void setState(GoldenArchiveState state) {
		this.state = state;
	}
}
