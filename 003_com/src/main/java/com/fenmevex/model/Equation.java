/*
 * Plain bean with getter/setter pairs. The equation text is stored unparsed, error starts at 0,
 * and no setter links the two.
 */
package com.fenmevex.model;

/**
 * 一个计算点的方程式属性：点 ID、方程式与错误码。
 */
public class Equation {
	/**
	 * 标签点ID
	 */
	private int id;
	/**
	 * 方程式
	 */
	private String equation;
	/**
	 * 错误码
	 */
	private int error;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEquation() {
		return equation;
	}

	public void setEquation(String equation) {
		this.equation = equation;
	}

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}
}
