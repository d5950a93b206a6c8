/*
 * Describes one field of a named type (name, RtdbType, length, description) and converts it to and
 * from a fixed binary record. The record is 21 bytes of GBK name, 3 zero bytes, then the type
 * number and the length as 4-byte ints from BytesConvertUtil, then 100 bytes of GBK description,
 * 132 bytes in all. bytesToNamedDataTypeField reads the same layout back through MemoryStream.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.util.BytesConvertUtil;

import java.io.UnsupportedEncodingException;

/**
 * 封装命名类型的字段
 */
public class NamedDataTypeField {

    /**
     * 获取字段名称
     * @return  返回字段名称
     */
    public String getFieldName() {
        // trim also strips the zero padding, since readString decodes the whole fixed-width slot
        // including its trailing zero bytes.
        return FieldName.trim();
    }

    /**
     * 设置字段名称
     * @param fieldName 字段名称
     */
    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    /**
     * 获取字段类型
     * @return 字段类型
     */
    public RtdbType getType() {
        return Type;
    }

    /**
     * 设置字段类型
     * @param type 字段类型
     */
    public void setType(RtdbType type) {
        Type = type;
    }

    /**
     * 获取字段长度
     * @return 字段长度
     */
    public int getLength() {
        return Length;
    }

    /**
     * 设置字段长度
     * @param length 字段长度
     */
    public void setLength(int length) {
        Length = length;
    }

    /**
     * 获取字段描述
     * @return 字段描述
     */
    public String getDesc() {
        return Desc;
    }

    /**
     * 设置字段描述
     * @param desc 字段描述
     */
    public void setDesc(String desc) {
        Desc = desc;
    }

    /**
     * 构造
     */
    public NamedDataTypeField()
    {
        this.FieldName = "";
        this.Type = RtdbType.RTDB_REAL32;
        this.Desc = "";
    }

    /**
     * 字段名称
     */
    private String FieldName ;
    /**
     * 字段类型
     */
    private RtdbType Type ;
    /**
     * 字段长度
     */
    private int Length ;
    /**
     * 字段描述
     */
    private String Desc ;

    /**
     * 将bytes转换成命名类型字段对象
     * @param bytes 命名类型字段的数据流
     * @return NamedDataTypeField 命名类型字段
     * @throws UnsupportedEncodingException 编码异常
     */
    public static NamedDataTypeField bytesToNamedDataTypeField(byte[] bytes) throws UnsupportedEncodingException {
        NamedDataTypeField ndtf = new NamedDataTypeField();
        MemoryStream stream = new MemoryStream(bytes);
        // Only an empty array yields null; any other array is read as a full record.
        if (bytes.length <= 0) {
            return null;
        }
        // readString(21) decodes the first 20 bytes but advances 21, so the slot's last byte never
        // enters the name.
        ndtf.setFieldName(stream.readString(21));
        // Skips the 3 padding bytes so the two ints start at offset 24.
        stream.readBytes(3);
        ndtf.setType(RtdbType.parse(stream.readInt()));
        ndtf.setLength(stream.readInt());
        ndtf.setDesc(stream.readString(100));
        return ndtf;
    }

    /**
     * 将字段对象转换成字节流
     * @param ndtf 字段对象
     * @return byte[] 字节数据
     * @throws Exception 编码或写入异常
     */
    public static byte[] namedDataTypeFieldToByte(NamedDataTypeField ndtf) throws Exception {
        MemoryStream stream=new MemoryStream();
        byte[] name= ndtf.getFieldName().getBytes("GBK");
        byte[] nbname=new byte[21];
        // The name is not clipped, so it must encode to at most 21 GBK bytes or arraycopy throws;
        // shorter names are zero-padded.
        System.arraycopy(name, 0, nbname, 0, name.length);
        stream.writeBytes(nbname);
        byte duiqiByte[] = new byte[3];
        stream.writeBytes(duiqiByte);
        // Type number and length land at offsets 24 and 28, matching the two readInt calls in
        // bytesToNamedDataTypeField.
        stream.writeBytes(BytesConvertUtil.intToBytes(ndtf.Type.getNum()));
        stream.writeBytes(BytesConvertUtil.intToBytes(ndtf.Length));
        String descText = ndtf.getDesc() == null ? "" : ndtf.getDesc();
        byte[] desc= descText.getBytes("GBK");
        byte[] nbdesc=new byte[100];
        // The description is clipped to 100 bytes, and a null description is written as all zeros.
        System.arraycopy(desc, 0, nbdesc, 0, Math.min(desc.length, nbdesc.length));
        stream.writeBytes(nbdesc);
        byte[] byteResult= stream.toByteArray();
        return byteResult;
    }
}
