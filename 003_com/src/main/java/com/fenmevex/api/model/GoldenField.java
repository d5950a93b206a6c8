package com.fenmevex.api.model;

/**
 * 数据包中的一个字段(消息头、消息体、数据段的元素)，由 Golden 的 msgAdd… 方法生成，
 * GoldenServerImpl 按字段顺序编码发送、按字段顺序解码接收。
 * type: 0 string, 1 int8/byte, 2 int16, 3 int32, 4 int64, 5 float, 6 double,
 *       7~12 数据段(基本点I/U/G、采集点、计算点、自定义类型字段)
 * ivalue: 整型值(data 为 null 时)；数据段字段中 -4 表示指针数组
 * fvalue: 浮点值(data 为 null 时)
 * data: 数组/字符串/对象；0xaaaaaaaa 表示空指针
 * count: 元素个数；-1 长度取前一字段的值，-2/-3 长度取前一字段的长度数组
 * name: 字段名
 */
public class GoldenField {
	private int type;
	private long ivalue;
	private double fvalue;
	private Object data;
	private int count;
	private String name;

	/**
	 * Arguments are stored as given; nothing checks that type, count and data agree.
	 */
	public GoldenField(int type, long ivalue, double fvalue, Object data, int count, String name) {
		this.type = type;
		this.ivalue = ivalue;
		this.fvalue = fvalue;
		this.data = data;
		this.count = count;
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public long getIvalue() {
		return ivalue;
	}

	/**
	 * Value fields can change after construction, but type and name cannot, since they have no
	 * setters.
	 */
	public void setIvalue(long ivalue) {
		this.ivalue = ivalue;
	}

	public double getFvalue() {
		return fvalue;
	}

	public void setFvalue(double fvalue) {
		this.fvalue = fvalue;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
