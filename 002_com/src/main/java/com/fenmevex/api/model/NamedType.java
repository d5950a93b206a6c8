/*
 * Holds a named type's name, description and list of field definitions; with no constructor all
 * three start null, and the list is kept as passed, so later changes a caller makes to it show
 * here too.
 */
package com.fenmevex.api.model;

import java.util.List;

/**
 * 命名类型
 */
public class NamedType {

    /**
     * 获取NAME字段
     * @return
     */
    public String getName() {
        return Name;
    }

    /**
     * 设置NAME字段
     * @param name
     */
    public void setName(String name) {
        Name = name;
    }

    /**
     * 获取多字段对象集合
     * @return
     */
    public List<NamedDataTypeField> getTypeFields() {
        return TypeFields;
    }

    /**
     * 设置多字段对象集合
     * @param typeFields
     */
    public void setTypeFields(List<NamedDataTypeField> typeFields) {
        TypeFields = typeFields;
    }

    /**
     * 获取备注信息
     * @return
     */
    public String getDesc() {
        return Desc;
    }

    /**
     * 设置备注信息
     * @param desc
     */
    public void setDesc(String desc) {
        Desc = desc;
    }

    private String Name ;
    private List<NamedDataTypeField> TypeFields;
    private String Desc ;
}
