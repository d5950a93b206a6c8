/*
 * Holds the configurable attributes of one BASE point as a plain bean: identity, value type,
 * owning table, limits, compression and exception settings, change and creation records, and SCAN,
 * CALC and ALARM indexes. Fields start with defaults: empty strings, the REAL32 value type and the
 * BASE class, while the two dates start null. The setters for tag, description, unit, changer and
 * creator cap string length, and every other setter stores its argument as given.
 */
package com.fenmevex.model;

import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.enums.ValueType;

import java.util.Date;

/**
 * BASE点属性
 *
 */
public class BasePoint {
	String tag = "";//BASE点标签名
	int	id;//点标签ID
	ValueType type = ValueType.RTDB_REAL32;//点数据类型
	int	table;//点所属表ID
	String desc = "";//点描述
	String unit = "";//点单位
	boolean	archive;//是否归档存储
	short digits;//数值位数
	boolean	shutdown;//停机状态
	double lowlimit;//量程下限
	double highlimit;//量程上限
	boolean	step;//是否阶跃
	double typical;//典型值
	boolean	compress;//是否压缩
	double compdev;//压缩偏差
	double compdevpercent;//压缩偏差百分比
	int	comptimemax;//最大压缩间隔
	int	comptimemin;//最短压缩间隔
	double excdev;//例外偏差
	double excdevpercent;//例外偏差百分比
	int	exctimemax;//最大例外间隔
	int	exctimemin;//最短例外间隔
	RTDBClass classof = RTDBClass.RTDB_BASE;//点类别
	Date changedate;//点修改时间
	String changer = "";//点修改人
	Date createdate;//点创建时间
	String creator = "";//点创建人
	boolean	mirror;//是否镜像
	boolean	microsecond;//时间戳精度
	int	scanindex;//SCAN点索引
	int	calcindex;//CALC点索引
	int	alarmindex;//ALARM点索引
	String table_dot_tag = "";//点的全名称, 即表名+点名, 用"."号连接
	/**
	 * Twelve filler bytes. The getter and setter hand over the array itself rather than a copy, so
	 * writes through either reach this object.
	 */
	byte[] padding = new byte[12];
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		// A tag of at most 79 characters is kept whole, while a longer one keeps only its first 78
		// characters, so an 85-character tag becomes 78. A null tag throws NullPointerException at
		// length().
		if(tag.length()>79){
			this.tag = tag.substring(0, 78);
		}else{
			this.tag = tag;
		}
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public ValueType getType() {
		return type;
	}
	public void setType(ValueType type) {
		this.type = type;
	}
	public int getTable() {
		return table;
	}
	public void setTable(int table) {
		this.table = table;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		// Same pattern with limit 99: text of up to 99 characters is kept, and longer text is cut
		// to 98. A null value throws NullPointerException.
		if(desc.length()>99){
			this.desc = desc.substring(0, 98);
		}else{
			this.desc = desc;
		}
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		// Limit 19: a unit of up to 19 characters is kept, and a 25-character unit becomes 18.
		if(unit.length()>19){
			this.unit = unit.substring(0, 18);
		}else{
			this.unit = unit;
		}
	}
	public boolean getArchive() {
		return archive;
	}
	public void setArchive(boolean archive) {
		this.archive = archive;
	}
	public short getDigits() {
		return digits;
	}
	public void setDigits(short digits) {
		this.digits = digits;
	}
	public boolean getShutdown() {
		return shutdown;
	}
	public void setShutdown(boolean shutdown) {
		this.shutdown = shutdown;
	}
	public double getLowlimit() {
		return lowlimit;
	}
	public void setLowlimit(double lowlimit) {
		this.lowlimit = lowlimit;
	}
	public double getHighlimit() {
		return highlimit;
	}
	public void setHighlimit(double highlimit) {
		this.highlimit = highlimit;
	}
	public boolean getStep() {
		return step;
	}
	public void setStep(boolean step) {
		this.step = step;
	}
	public double getTypical() {
		return typical;
	}
	public void setTypical(double typical) {
		this.typical = typical;
	}
	public boolean getCompress() {
		return compress;
	}
	public void setCompress(boolean compress) {
		this.compress = compress;
	}
	public double getCompdev() {
		return this.compdev;
	}
	public void setCompdev(double compdev) {
		this.compdev = compdev;
	}
	public double getCompdevpercent() {
		return compdevpercent;
	}
	public void setCompdevpercent(double compdevpercent) {
		this.compdevpercent = compdevpercent;
	}
	public int getComptimemax() {
		return comptimemax;
	}
	public void setComptimemax(int comptimemax) {
		this.comptimemax = comptimemax;
	}
	public int getComptimemin() {
		return comptimemin;
	}
	public void setComptimemin(int comptimemin) {
		this.comptimemin = comptimemin;
	}
	public double getExcdev() {
		return excdev;
	}
	public void setExcdev(double excdev) {
		this.excdev = excdev;
	}
	public double getExcdevpercent() {
		return excdevpercent;
	}
	public void setExcdevpercent(double excdevpercent) {
		this.excdevpercent = excdevpercent;
	}
	public int getExctimemax() {
		return exctimemax;
	}
	public void setExctimemax(int exctimemax) {
		this.exctimemax = exctimemax;
	}
	public int getExctimemin() {
		return exctimemin;
	}
	public void setExctimemin(int exctimemin) {
		this.exctimemin = exctimemin;
	}
	public RTDBClass getClassof() {
		return classof;
	}
	public void setClassof(RTDBClass classof) {
		this.classof = classof;
	}
	public Date getChangedate() {
		return changedate;
	}
	/**
	 * Stores the Date reference itself, so later changes made to that Date object show through
	 * getChangedate.
	 */
	public void setChangedate(Date changedate) {
		this.changedate = changedate;
	}
	public String getChanger() {
		return changer;
	}
	public void setChanger(String changer) {
		// Same 19-character rule as setUnit; null throws NullPointerException.
		if(changer.length()>19){
			this.changer = changer.substring(0, 18);
		}else{
			this.changer = changer;
		}
	}
	public Date getCreatedate() {
		return createdate;
	}
	/**
	 * Keeps the given Date reference in the same way as setChangedate.
	 */
	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}
	public String getCreator() {
		return creator;
	}
	public void setCreator(String creator) {
		// Same 19-character rule as setUnit; null throws NullPointerException.
		if(creator.length()>19){
			this.creator = creator.substring(0, 18);
		}else{
			this.creator = creator;
		}
	}
	public boolean getMirror() {
		return mirror;
	}
	public void setMirror(boolean mirror) {
		this.mirror = mirror;
	}
	public boolean getMicrosecond() {
		return microsecond;
	}
	public void setMicrosecond(boolean microsecond) {
		this.microsecond = microsecond;
	}
	public int getScanindex() {
		return scanindex;
	}
	public void setScanindex(int scanindex) {
		this.scanindex = scanindex;
	}
	public int getCalcindex() {
		return calcindex;
	}
	public void setCalcindex(int calcindex) {
		this.calcindex = calcindex;
	}
	public int getAlarmindex() {
		return alarmindex;
	}
	public void setAlarmindex(int alarmindex) {
		this.alarmindex = alarmindex;
	}
	public String getTable_dot_tag() {
		return table_dot_tag;
	}
	/**
	 * Unlike the name setters, stores the full name with no length cap and accepts null.
	 */
	public void setTable_dot_tag(String table_dot_tag) {
		this.table_dot_tag = table_dot_tag;
	}
	
	/**总点是否加入结果集**/
	public boolean summary = false;
	
	public boolean getSummary() {
		return summary;
	}
	public void setSummary(boolean summary) {
		this.summary = summary;
	}
	public byte[] getPadding() {
		return padding;
	}
	
	public void setPadding(byte[] padding) {
		this.padding = padding;
	}
}
