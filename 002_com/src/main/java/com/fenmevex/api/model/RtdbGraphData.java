/*
 * Plain vertex holder with getter/setter pairs; tag and error_msg are already strings, so no byte
 * decoding happens in this class.
 */
package com.fenmevex.api.model;

/**
 * 趋势、周期流向数据的一个顶点：GoldenEquationImpl.getEquationGraphDatas 从服务器返回的定长记录中读出
 * （int id、int 父 id、80 字节 GBK 标签名、100 字节 GBK 错误信息）。
 */
public class RtdbGraphData {
	int id;
	/**
	 * Stored as received; nothing here checks that it names another vertex.
	 */
	int parent_id;
	String tag;
	String error_msg;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getParent_id() {
		return parent_id;
	}
	public void setParent_id(int parent_id) {
		this.parent_id = parent_id;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public String getError_msg() {
		return error_msg;
	}
	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}
}
