package com.fenmevex.api.inter;

import com.fenmevex.api.enums.RtdbGraphFlag;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.model.RtdbGraphData;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 方程式接口
 */
public interface IEquation
{
	/**
	 * 计算方程式
	 * @param moduleId模块ID
	 * @param decimal结果小数点位数
	 * @param startTime开始时间
	 * @param endTime结束时间
	 * @param series参数值在前结果在后
	 * @param series.length=TAGNUM
	 * @return 存档值数量
	 * @throws InvalidParameterException
	 * @throws NoAuthorityException
	 * @throws ParseException
	 * @throws IOException
	 * @throws EncodePacketErrorException
	 * @throws Exception
	 */
	public int ComputeHistory(int moduleId, short decimal, Date startTime, Date endTime, int[] series,int[]qualities)
			throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;
	/**
	 * Returns an int for the equation module and graph flag. It takes the same two arguments as
	 * getEquationGraphDatas below.
	 */
	public int getEquationGraphCount(int moduleId,RtdbGraphFlag flag)throws NoAuthorityException,Exception;
	/**
	 * Returns the graph entries for the module and flag as a List. It declares
	 * NoAuthorityException apart from the general Exception.
	 */
	public List<RtdbGraphData> getEquationGraphDatas(int moduleId,RtdbGraphFlag flag)throws NoAuthorityException,Exception;
}
