/*
 * Holds the general settings of one database point of any type, and converts them to and from a
 * fixed-width binary record. The setters for tag, description, unit, changer and creator clip text
 * that is too long. basePointToByte walks the getters in one fixed order, writing GBK text into
 * zero-filled fields, then ints, shorts, one-byte flags and floats. bytesToBasePoint reads that
 * order back through a MemoryStream into a new point. Date-time points are written as RTDB_INT64
 * points with a raised class number, and the reader turns them back into date-time points.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.DateUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * 用来描述任意点类型的基类信息
 */
public class RtdbBasePoint implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * 点名，最多79个字符
	 */
	String tag="";

	/**
	 * 全局唯一的点号
	 */
	int id;

	/**
	 * 数据类型
	 */
	RtdbType type = RtdbType.RTDB_REAL32;

	/**
	 * 所在表号
	 */
	int table;

	/**
	 * 点描述，最多99个字符
	 */
	String desc="";

	/**
	 * 工程单位，最多19个字符
	 */
	String unit="";

	/**
	 * 归档/转储标志
	 */
	boolean archive;

	/**
	 * 测量值小数位数
	 */
	short digits;

	/**
	 * 停用标志
	 */
	boolean shutdown;

	/**
	 * 量程下限
	 */
	double lowlimit;

	/**
	 * 量程上限
	 */
	double highlimit;

	/**
	 * 阶梯压缩类型
	 */
	boolean step;

	/**
	 * 阶梯压缩类型的有效值
	 */
	double typical;

	/**
	 * 压缩标志
	 */
	boolean compress;

	/**
	 * 压缩死区
	 */
	double compdev;

	/**
	 * 压缩死区百分比
	 */
	double compdevpercent;

	/**
	 * 压缩最大时间间隔
	 */
	int comptimemax;

	/**
	 * 压缩最小时间间隔
	 */
	int comptimemin;

	/**
	 * 越限死区
	 */
	double excdev;

	/**
	 * 越限死区百分比
	 */
	double excdevpercent;

	/**
	 * 越限最大时间间隔
	 */
	int exctimemax;

	/**
	 * 越限最小时间间隔
	 */
	int exctimemin;

	/**
	 * 测点类别
	 */
	RTDBClass classof;

	/**
	 * 点最近修改日期
	 */
	Date changedate;

	/**
	 * 修改者
	 */
	String changer="";

	/**
	 * 点创建日期
	 */
	Date createdate;

	/**
	 * 创建人
	 */
	String creator="";

	/**
	 * 冗余标志
	 */
	boolean mirror;

	/**
	 * 时标单位是否以微秒计
	 */
	boolean microsecond;

	/**
	 * 扫描指针
	 */
	int scanindex;

	/**
	 * 计算指针
	 */
	int calcindex;

	/**
	 * 告警指针
	 */
	int alarmindex;

	/**
	 * 表名.点名
	 */
	String table_dot_tag="";

	/**
	 * 是否存入轻量化点
	 */
	boolean summary=false;

	/**
	 * 预留字节
	 */
	byte[] padding = new byte[5];

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		// Tags longer than 79 characters keep only their first 78: a 90-character tag becomes
		// characters 0 to 77. Either way the result is trimmed, and a null tag throws
		// NullPointerException from length().
		if(tag.length()>79){
			this.tag = tag.substring(0,78).trim();			
		}else{
			this.tag = tag.trim();
		}
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public RtdbType getType() {
		return type;
	}

	public void setType(RtdbType type) {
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
		// A description over 99 characters keeps its first 98, so 120 characters become 98. Unlike
		// setTag, no trimming is done here.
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
		// Units over 19 characters keep their first 18, so a 25-character unit is cut to 18.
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
		return compdev;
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

	public void setChangedate(Date changedate) {
		this.changedate = changedate;
	}

	public String getChanger() {
		return changer;
	}

	public void setChanger(String changer) {
		// Same clipping as setUnit: a changer over 19 characters keeps its first 18.
		if(changer.length()>19){
			this.changer = changer.substring(0, 18);			
		}else{
			this.changer = changer;
		}
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		// Same clipping as setChanger: over 19 characters keeps the first 18.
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

	public void setTable_dot_tag(String table_dot_tag) {
		this.table_dot_tag = table_dot_tag;
	}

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

	/**
	 * 字节->RtdbBasePoint类转换方法
	 *
	 * byte[] --> RtdbBasePoint
	 * @param bytes
	 * @return
	 * @throws UnsupportedEncodingException
	 */
	public static RtdbBasePoint bytesToBasePoint(byte[] bytes) throws UnsupportedEncodingException{
		// Fields are read in the fixed order and widths that basePointToByte writes, so both
		// methods must change together. The writer sends the change and creation dates as the 4
		// zero bytes before the changer and the creator; the reader skips none of the writer's pad
		// bytes, 2 after the microsecond flag and 11 at the end.
		RtdbBasePoint base = new RtdbBasePoint();
		// Each read below continues where the previous one stopped, so every read depends on the
		// earlier ones taking exactly their field's width.
		MemoryStream stream = new MemoryStream(bytes);
		// The 80-byte tag field is trimmed here and again inside setTag.
		base.setTag(stream.readString(80).trim());
		int pointId = stream.readInt();
		base.setId(pointId);
		// The stored type number is parsed first. It may be replaced below once the class number
		// is known.
		int typeNum = stream.readInt();
		base.setType(RtdbType.parse(typeNum));
		base.setTable(stream.readInt());
		String rawDesc = stream.readString(100);
		// A 99-byte description leaves no NUL among the bytes read and is kept whole.
		int nulIndex = rawDesc.indexOf("\0");
		String desc = nulIndex < 0 ? rawDesc : rawDesc.substring(0, nulIndex);
		base.setDesc(desc.trim());
		base.setUnit(stream.readString(20).trim());
		// A flag counts as true only when the stored number is above zero, so a negative value
		// reads as false.
		base.setArchive(stream.readShort()>0?true:false);
		base.setDigits(stream.readShort());
		base.setShutdown(stream.readInt()>0?true:false);
		// Limits and dead bands come back from 4-byte floats, so a double written as 0.1 returns
		// as about 0.10000000149.
		base.setLowlimit(stream.readFloat());
		base.setHighlimit(stream.readFloat());
		base.setStep(stream.readInt()>0?true:false);
		base.setTypical(stream.readFloat());
		base.setCompress(stream.readInt()>0?true:false);
		base.setCompdev(stream.readFloat());
		base.setCompdevpercent(stream.readFloat());
		base.setComptimemax(stream.readInt());
		base.setComptimemin(stream.readInt());
		base.setExcdev(stream.readFloat());
		base.setExcdevpercent(stream.readFloat());
		base.setExctimemax(stream.readInt());
		base.setExctimemin(stream.readInt());
		int classNum = stream.readInt();
		// 时间类型处理
		if(base.getType() == RtdbType.RTDB_INT64 && classNum > RTDBClass.GOLDEN_ALARM.getNum()){
			base.setType(RtdbType.RTDB_DateTime);
		}
		// Class numbers of 16 or more lose 16 before parsing, so 17 is parsed as 1. Values below
		// 16 pass unchanged.
		classNum = classNum>=16?(classNum - 16):classNum;
		base.setClassof(RTDBClass.parse(classNum));
		base.setChangedate(DateUtil.getDate(stream.readInt(), (short)0));
		base.setChanger(stream.readString(20).trim());
		base.setCreatedate(DateUtil.getDate(stream.readInt(), (short)0));
		base.setCreator(stream.readString(20).trim());
		// The mirror and microsecond flags are single bytes, unlike the 2- and 4-byte flags read
		// above.
		base.setMirror(stream.readByte()>0?true:false);
		base.setMicrosecond(stream.readByte()>0?true:false);
		base.setScanindex(stream.readInt());
		base.setCalcindex(stream.readInt());
		base.setAlarmindex(stream.readInt());
		// table.tag comes from a 160-byte field, the same width the writer zero-fills.
		base.setTable_dot_tag(stream.readString(160).trim());
		// summary is the last value read; any bytes after it are ignored.
		base.setSummary(stream.readByte()>0?true:false);
		return base;
	}

	/**
	 * RtdbBasePoint --> byte[]
	 * @param point
	 * @return
	 * @throws Exception
	 */
	public static byte[] basePointToByte(RtdbBasePoint point) throws Exception{
		MemoryStream stream = new MemoryStream();
		// 填充80个字节的name
		byte[] btag = point.getTag().getBytes("GBK");
		byte[] nbtag = new byte[80];
		// arraycopy copies the whole encoded tag, so its GBK bytes must fit in 80 or an
		// IndexOutOfBoundsException is thrown. A shorter tag leaves zeros after it, e.g. "T1"
		// fills 2 bytes followed by 78 zeros.
		System.arraycopy(btag, 0, nbtag, 0, btag.length);

		// classof starts as null, so it must be set before this call, or getNum throws
		// NullPointerException.
		int classofValue = point.getClassof().getNum();

		int typeValue = point.getType().getNum();
		// A date-time point is written with the RTDB_INT64 type number. Its class number is raised
		// by RTDB_DateTime's own number, which the reader checks to restore the type.
		if (typeValue == RtdbType.RTDB_DateTime.getNum()) {
			typeValue = RtdbType.RTDB_INT64.getNum();
			classofValue += RtdbType.RTDB_DateTime.getNum();
		}

		stream.writeBytes(nbtag);
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getId()));
		stream.writeBytes(BytesConvertUtil.intToBytes(typeValue));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getTable()));

		byte[] bdesc = point.getDesc().getBytes("GBK");
		byte[] nbdesc = new byte[100];
		// As with the tag, the GBK description must fit its field, here 100 bytes. setDesc limits
		// characters, not bytes.
		System.arraycopy(bdesc, 0, nbdesc, 0, bdesc.length);
		stream.writeBytes(nbdesc);

		byte[] bunit = point.getUnit().getBytes("GBK");
		byte[] nbunit = new byte[20];
		// The GBK unit must fit in 20 bytes; the same holds below for the changer and the creator.
		System.arraycopy(bunit, 0, nbunit, 0, bunit.length);
		stream.writeBytes(nbunit);
		// archive is written as a 2-byte 0 or 1; shutdown, step and compress are written as 4-byte
		// 0 or 1 ints. These are the widths the reader expects.
		stream.writeBytes(BytesConvertUtil.shortToBytes(point.getArchive() ? (short)1 : (short)0));
		stream.writeBytes(BytesConvertUtil.shortToBytes(point.getDigits()));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getShutdown() ? 1 : 0));
		// Doubles are narrowed to float here, so any precision beyond a float's is lost in the
		// record.
		stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getLowlimit(),0));
		stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getHighlimit(),0));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getStep() ? 1 : 0));
		stream.writeBytes(BytesConvertUtil.floatToBytes((float)point.getTypical(),0));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getCompress() ? 1 : 0));
		stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getCompdev(),0));
		stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getCompdevpercent(),0));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getComptimemax()));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getComptimemin()));
		stream.writeBytes(BytesConvertUtil.floatToBytes((float)point.getExcdev(),0));
		stream.writeBytes(BytesConvertUtil.floatToBytes((float)point.getExcdevpercent(),0));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getExctimemax()));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getExctimemin()));
		stream.writeBytes(BytesConvertUtil.intToBytes(classofValue));
		stream.writeBytes(BytesConvertUtil.fillBytes(4));

		byte[] bchanger = point.getChanger().getBytes("GBK");
		byte[] nbchanger = new byte[20];
		System.arraycopy(bchanger, 0, nbchanger, 0, bchanger.length);
		stream.writeBytes(nbchanger);

		stream.writeBytes(BytesConvertUtil.fillBytes(4));
		byte[] bcreator = point.getCreator().getBytes("GBK");
		byte[] nbcreator = new byte[20];
		System.arraycopy(bcreator, 0, nbcreator, 0, bcreator.length);
		stream.writeBytes(nbcreator);
		stream.writeBytes(BytesConvertUtil.booleanToBytes(point.getMirror()));
		stream.writeBytes(BytesConvertUtil.booleanToBytes(point.getMicrosecond()));
		stream.writeBytes(BytesConvertUtil.fillBytes(2));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getScanindex()));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getCalcindex()));
		stream.writeBytes(BytesConvertUtil.intToBytes(point.getAlarmindex()));

		byte[] by = point.getTable_dot_tag().getBytes("GBK");
		// The table.tag text fills a fixed 160-byte field, zero-filled; longer encoded text is cut.
		byte[] newBy = new byte[160];
		System.arraycopy(by, 0, newBy, 0, Math.min(by.length, newBy.length));
		stream.writeBytes(newBy);
		stream.writeBytes(BytesConvertUtil.booleanToBytes(point.getSummary()));
		stream.writeBytes(BytesConvertUtil.fillBytes(11));

		// With 4-byte ints and floats, 2-byte shorts and 1-byte flags, the finished record is 512
		// bytes: 501 bytes of fields and fill up to the summary flag, then 11 zero bytes.
		byte[] bytetag = stream.toByteArray();
		return bytetag;
	}

}
