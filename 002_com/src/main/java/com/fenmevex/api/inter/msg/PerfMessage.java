package com.fenmevex.api.inter.msg;

import com.fenmevex.api.model.GoldenField;

import java.util.List;

/**
 * 
 * @desc 性能统计的相关的msg
 *
 */
public interface PerfMessage {

	/**
	 *  获取指定测点参数
	 * @param tagId
	 * @param keys
	 * @return
	 */
	List<GoldenField> msgGetPerfValuesFields(int tagId,  int[] keys);

	/**
	 * 获取指定测点参数新
	 * @param tagCount
	 * @return
	 */
	List<GoldenField> msgGetPerfValuesRespFields(int tagCount);

	/**
	 * 获取测点数
	 * @return
	 */
	List<GoldenField> msgGetPerfTagsCountFields();

	/**
	 * 获取测点数 - resp
	 * @return
	 */
	List<GoldenField> msgGetPerfTagsCountRespFields();
	
	/**
	 * 获取指定测点信息
	 * @param tagId
	 * @return
	 */
	List<GoldenField> msgGetPerfTagsInfoFields(int tagId);

	/**
	 * 获取指定测点信息 - resp new
	 * @param result
	 * @return
	 */
	List<GoldenField> msgGetPerfTagsInfoRespFields(int result);
	
}
