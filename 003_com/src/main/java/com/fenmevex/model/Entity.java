package com.fenmevex.model;

import com.fenmevex.api.model.GoldenEntity;

import java.util.ArrayList;

/**
 * 服务层的公共结果集：结果列表、成功条数与返回描述，成员同 GoldenEntity。
 * 列表一开始就是空的 ArrayList，调用者可以直接往 getList() 里添加。
 */
public class Entity<T> extends GoldenEntity<T> {

	public Entity() {
		// Starts with an empty list, so getList() is not null until setList replaces it.
		setList(new ArrayList<T>());
	}
}
