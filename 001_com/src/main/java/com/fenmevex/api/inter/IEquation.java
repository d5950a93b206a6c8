package com.fenmevex.api.inter;

import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;

/**
 * 公式调用接口
 * <p>
 * 用于被外部接口调用的公式
 * </p>
 *
 */
public interface IEquation {
 /**
  * 计算历史数据
  * <p>
  * 在服务器端按给定时间范围计算历史数据。
  * </p>
  *
  * @param entryCount 项目数量
  * @param flags 标志
  * @param startTimestamp 开始时间
  * @param endTimestamp 结束时间
  * @param inBuffer 输入数据数组
  * @param outBuffer 输出数据数组
  * @return 计算结果
  * @throws InvalidParameterException  当出现无效参数时
  * @throws NoAuthorityException       当没有执行此操作的权限时
  * @throws ParseException             当解析错误时
  * @throws IOException                IO异常
  * @throws EncodePacketErrorException 编码错误
  */
 int ComputeHistory(
         int entryCount,
         short flags,
         Date startTimestamp,
         Date endTimestamp,
         int[] inBuffer,
         int[] outBuffer
 ) throws InvalidParameterException, NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception;

 /**
  * 关闭连接
  */
 void close() throws IOException, InterruptedException;

}
