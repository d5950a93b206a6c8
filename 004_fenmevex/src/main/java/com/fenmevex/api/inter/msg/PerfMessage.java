package com.fenmevex.api.inter.msg;

import com.fenmevex.api.model.RtdbField;

import java.util.List;

/**
 * 性能消息接口
 */
public interface PerfMessage {
    //获取测点数量Fields
    List<RtdbField> msgGetPerfTagsCountFields();
    //获取测点数量Resp Fields
    List<RtdbField> msgGetPerfTagsCountRespFields();
    //获取测点信息Fields
    List<RtdbField> msgGetPerfTagsInfoFields(int tag);
    //获取测点信息Resp Fields
    List<RtdbField> msgGetPerfTagsInfoRespFields(int tagCount);
    //获取数值Fields
    List<RtdbField> msgGetPerfValuesFields(int tagCount,int[] dwTags);
    //获取数值Resp Fields
    List<RtdbField> msgGetPerfValuesRespFields(int count);
}
