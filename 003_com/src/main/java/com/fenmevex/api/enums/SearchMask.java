package com.fenmevex.api.enums;

/**
 * 搜索标签点时的附加条件类型，以序号(ordinal)发给服务器；
 * 采集点条件位于 SEARCH_SCAN_BEGIN 与 SEARCH_SCAN_END 之间，计算点条件位于 SEARCH_CALC_BEGIN 与 SEARCH_CALC_END 之间。
 */
public enum SearchMask {
	/**
	 * Sent by ordinal, so inserting or reordering constants changes what the server receives.
	 */
	SEARCH_NULL, // 无附加条件
	SEARCH_SCAN_BEGIN,
	SEARCH_SCAN_END,
	SEARCH_CALC_BEGIN,
	SEARCH_CALC_END
}
