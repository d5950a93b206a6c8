/*
 * Extends SearchCondition with a time accuracy, a point type filter, a value type string, a
 * SearchMask and a mask value string, all plain fields with getters and setters.
 */
package com.fenmevex.model;

import com.fenmevex.api.enums.SearchMask;

public class SearchConditionTotal extends SearchCondition{
	private int  _TimeAccuracy ;      //0 --  1.. -1, 时间精确到毫秒
    private PointType _PointType =  PointType.Every    ;                // < 搜索类型  2.. -1 专门用于筛选calcpoint 类型
    private String _ValueTypeString;
	private SearchMask _SearchCondition;
    private String SearchMaskValue;                    // < 搜索条件类型	

	

	public int get_TimeAccuracy() {
		return _TimeAccuracy;
	}
	public void set_TimeAccuracy(int _TimeAccuracy) {
		this._TimeAccuracy = _TimeAccuracy;
	}
	public PointType get_PointType() {
		return _PointType;
	}
	public void set_PointType(PointType _PointType) {
		this._PointType = _PointType;
	}
	public String get_ValueTypeString() {
		return _ValueTypeString;
	}
	public void set_ValueTypeString(String _ValueTypeString) {
		this._ValueTypeString = _ValueTypeString;
	}
	public SearchMask get_SearchCondition() {
		return _SearchCondition;
	}
	public void set_SearchCondition(SearchMask _SearchCondition) {
		this._SearchCondition = _SearchCondition;
	}
	public String getSearchMaskValue() {
		return SearchMaskValue;
	}
	public void setSearchMaskValue(String searchMaskValue) {
		SearchMaskValue = searchMaskValue;
	}
	public SearchConditionTotal() {
		super();
		// Defaults are set after the parent constructor: time accuracy -1 and mask SEARCH_NULL;
		// point type starts as Every and both strings stay null.
		this._TimeAccuracy = -1;
		this._SearchCondition=SearchMask.SEARCH_NULL;
	}
	
}
