/*
 * Names the kinds of large database jobs, each tied to a fixed number. parse maps a number back to
 * its constant and returns null for any number not listed, such as 0 or 6.
 */
package com.fenmevex.api.model;

public enum RtdbBigJobName {

	/**
	 * 合并
	 */
	MERGE(1), 
	/**
	 * 整理
	 */
	ARRANGE(2), 
	/**
	 * 重建索引
	 */
	REINDEX(3), 
	/**
	 * 备份
	 */
	BACKUP(4), 
	/**
	 * 激活
	 */
	REACTIVE(5), 
	/**
	 * 计算
	 */
	COMPUTE(11), 
	/**
	 * 更新表
	 */
	UPDATE_TABLE(21), 
	/**
	 * 删除表
	 */
	REMOVE_TABLE(22);
	private int num;

	private RtdbBigJobName(int num) {
		this.num = num;
	}

	public static RtdbBigJobName parse(int state) {
		switch (state) {
		case 1:
			return MERGE;
		case 2:
			return ARRANGE;
		case 3:
			return REINDEX;
		case 4:
			return BACKUP;
		case 5:
			return REACTIVE;
		case 11:
			return COMPUTE;
		case 21:
			return UPDATE_TABLE;
		case 22:
			return REMOVE_TABLE;
		default:
			return null;
		}
	}
	
	public int getNum() {
		return this.num;
	}
}
