package com.fenmevex.api.inter.msg;

import com.fenmevex.api.enums.RtdbGraphFlag;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 
 * @desc 方程相关的msg：EquationAdapter 实现，EquationProtocol21/30 覆盖，GoldenEquationImpl 调用
 *
 */
public interface EquationMessage {

	/**
	 * 获取趋势、周期流向数据
	 * @param id 趋势id，或者是周期流向方程id
	 * @param flag 方程type
	 * @return
	 */
	List<GoldenField> msgEquationGraphDatasFields(int id, RtdbGraphFlag flag);

	/**
	 * 获取趋势、周期流向数据 - resp
	 * @return
	 */
	List<GoldenField> msgEquationGraphDatasRespFields();

	/**
	 * 获取趋势、周期流向顶点数
	 * @param id 趋势id，或者是周期流向方程id
	 * @param flag 方程type
	 * @return
	 */
	List<GoldenField> msgEquationGraphCountFields(int id, RtdbGraphFlag flag);

	/**
	 * 获取趋势、周期流向顶点数 - resp
	 * @return
	 */
	List<GoldenField> msgEquationGraphCountRespFields();

	/**
	 * 主动计算方程
	 * @param flag entry_interpolation,entry_non_interpolation(不插值)
	 * @param datetime1 start time
	 * @param ms1 start ms
	 * @param datetime2 end time
	 * @param ms2 end ms
	 * @param ids
	 * @param count
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgComputeHistoryFields(short flag, int datetime1, short ms1,
			int datetime2, short ms2, int[] ids, int count) throws UnsupportedEncodingException;

	/**
	 * 主动计算方程 - resp
	 * @param errors
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	List<GoldenField> msgComputeHistoryRespFields(int[] errors) throws UnsupportedEncodingException;

}
