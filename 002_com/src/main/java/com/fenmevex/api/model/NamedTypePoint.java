/*
 * Groups what describes one point of a named type: the type name, its field definitions as an
 * array, a description, and base and scan point settings. The constructor gives each new instance
 * its own RtdbBasePoint and RtdbScanPoint, so those getters return non-null objects until a setter
 * replaces them, while name, fields and description start null.
 */
package com.fenmevex.api.model;

/**
 * 对NamedTypePoint类的属性封装
 * @package com.fenmevex.api.model
 */
public class NamedTypePoint{

    public   NamedTypePoint() {
        // Both sub-objects exist from construction, so callers can reach them through the getters
        // without creating them first.
        this.BasePoint = new RtdbBasePoint();
        this.ScanPoint = new RtdbScanPoint();
    }
    /**
     * 返回NamedTypeName
     * @return
     */
    public String getNamedTypeName() {
        return NamedTypeName;
    }

    /**
     * 设置 NamedTypeName
     * @param namedTypeName
     */
    public void setNamedTypeName(String namedTypeName) {
        NamedTypeName = namedTypeName;
    }

    /**
     * 返回NamedDataTypeField数组
     */
    public NamedDataTypeField[] getFields() {
        return Fields;
    }

    /**
     * 设置NamedDataTypeField数组
     * @param fields 存储NamedDataTypeField类的数组
     */
    public void setFields(NamedDataTypeField[] fields) {
        // The array is stored as passed, so this object and the caller share it.
        Fields = fields;
    }

    /**
     * 返回描述信息
     * @return
     */
    public String getDesc() {
        return Desc;
    }

    /**
     * 设置Desc
     * @param desc 描述
     */
    public void setDesc(String desc) {
        Desc = desc;
    }

    /**
     * 返回基础点
     * @return
     */
    public RtdbBasePoint getBasePoint() {
        return BasePoint;
    }

    /**
     * 设置基础点
     * @param basePoint 基础点对象实例
     */
    public void setBasePoint(RtdbBasePoint basePoint) {
        BasePoint = basePoint;
    }

    /**
     * 返回扫描点
     */
    public RtdbScanPoint getScanPoint() {
        return ScanPoint;
    }

    /**
     * 设置扫描点
     * @param scanPoint 扫描对象实例
     */
    public void setScanPoint(RtdbScanPoint scanPoint) {
        ScanPoint = scanPoint;
    }

    private String NamedTypeName;
    private NamedDataTypeField[] Fields;
    private String Desc;
    private RtdbBasePoint BasePoint;
    private RtdbScanPoint ScanPoint;
}
