package com.fenmevex.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务层的公共结果集：结果列表、成功条数与返回描述。
 * 列表一开始就是空的 ArrayList，调用者可以直接往 getList() 里添加。
 */
public class Entity<T> {
	/**
	 * 业务返回结果集
	 */
	private List<T> list = new ArrayList<T>();
	/**
	 * 成功条数
	 */
	private int sucCount;
	/**
	 * 返回描述
	 */
	private StringBuffer retInfo;

	public List<T> getList() {
		return list;
	}

	public void setList(List<T> list) {
		this.list = list;
	}

	public int getSucCount() {
		return sucCount;
	}

	public void setSucCount(int sucCount) {
		this.sucCount = sucCount;
	}

	public StringBuffer getRetInfo() {
		return retInfo;
	}

	public void setRetInfo(StringBuffer retInfo) {
		this.retInfo = retInfo;
	}
}
