/*
 * Plain holder of three byte counts, each set separately. Nothing here keeps totalSize equal to
 * headerSize plus bodySize, so whoever fills it must keep them consistent.
 */
package com.fenmevex.api.model;

/**
 * 一个数据包按字段计算出的字节数：消息头、消息体与总长度。
 */
public class FieldSize {
	/**
	 * 消息头字节数
	 */
	private int headerSize;
	/**
	 * 消息体字节数
	 */
	private int bodySize;
	/**
	 * 总字节数
	 */
	private int totalSize;

	public int getHeaderSize() {
		return headerSize;
	}

	public void setHeaderSize(int headerSize) {
		this.headerSize = headerSize;
	}

	public int getBodySize() {
		return bodySize;
	}

	public void setBodySize(int bodySize) {
		this.bodySize = bodySize;
	}

	public int getTotalSize() {
		return totalSize;
	}

	public void setTotalSize(int totalSize) {
		this.totalSize = totalSize;
	}
}
