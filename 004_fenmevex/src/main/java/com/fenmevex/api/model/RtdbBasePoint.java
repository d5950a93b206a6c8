package com.fenmevex.api.model;

import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.DateUtil;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Date;

/**
 * @ClassName RtdbBasePoint
 * @Description 基点结构
 */

public class RtdbBasePoint implements Serializable {
    private static final long serialVersionUID = 1L;
    String tag = "";//名称80
    int id;//ID
    RtdbType type = RtdbType.RTDB_REAL32;//类型
    int table;//所属表ID
    String desc = "";//描述
    String unit = "";//单位
    boolean archive;//是否启用历史数据存储
    short digits;//显示小数位
    boolean shutdown;//是否停用
    double lowlimit;//设定值下限
    double highlimit;//设定值上限
    boolean step;//是否为阶梯曲线
    double typical;//典型压缩偏差
    boolean compress;//是否启用动态压缩
    double compdev;//压缩偏差
    double compdevpercent;//相对于量程的压缩偏差(%)
    int comptimemax;//最大压缩时间(s)
    int comptimemin;//最小压缩时间(s)
    double excdev;//例外偏差
    double excdevpercent;//相对于量程的例外偏差(%)
    int exctimemax;//最大例外时间(s)
    int exctimemin;//最小例外时间(s)
    RTDBClass classof;//点类别
    Date changedate;//修改日期
    String changer = "";//修改者
    Date createdate;//创建日期
    String creator = "";//创建者
    boolean mirror;//点是否镜像
    boolean microsecond;//是否支持亚秒级
    int scanindex;//数据采集-采集文件记录序号
    int calcindex;//公式计算-计算文件记录序号
    int alarmindex;//报警类点-报警文件记录序号
    String table_dot_tag = "";//表.点名160
    boolean summary = false;//是否启用自动汇总存贮1
    // 5个保留字节
    byte[] padding = new byte[5];

    /**
     * @return the tag
     */
    public String getTag() {
        return tag;
    }

    /**
     * @param tag the tag to set
     */
    public void setTag(String tag) {

        if (tag.length() > 79) {
            this.tag = tag.substring(0, 78).trim();
        } else {
            this.tag = tag.trim();
        }

    }

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the type
     */
    public RtdbType getType() {
        return type;
    }

    /**
     * @param type the type to set
     */
    public void setType(RtdbType type) {
        this.type = type;
    }

    /**
     * @return the table
     */
    public int getTable() {
        return table;
    }

    /**
     * @param table the table to set
     */
    public void setTable(int table) {
        this.table = table;
    }

    /**
     * @return the desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @param desc the desc to set
     */
    public void setDesc(String desc) {

        if (desc.length() > 99) {
            this.desc = desc.substring(0, 98);
        } else {
            this.desc = desc;
        }

    }

    /**
     * @return the unit
     */
    public String getUnit() {
        return unit;
    }

    /**
     * @param unit the unit to set
     */
    public void setUnit(String unit) {

        if (unit.length() > 19) {
            this.unit = unit.substring(0, 18);
        } else {
            this.unit = unit;
        }

    }

    /**
     * @return the archive
     */
    public boolean getArchive() {
        return archive;
    }

    /**
     * @param archive the archive to set
     */
    public void setArchive(boolean archive) {
        this.archive = archive;
    }

    /**
     * @return the digits
     */
    public short getDigits() {
        return digits;
    }

    /**
     * @param digits the digits to set
     */
    public void setDigits(short digits) {
        this.digits = digits;
    }

    /**
     * @return the shutdown
     */
    public boolean getShutdown() {
        return shutdown;
    }

    /**
     * @param shutdown the shutdown to set
     */
    public void setShutdown(boolean shutdown) {
        this.shutdown = shutdown;
    }

    /**
     * @return the lowlimit
     */
    public double getLowlimit() {
        return lowlimit;
    }

    /**
     * @param lowlimit the lowlimit to set
     */
    public void setLowlimit(double lowlimit) {
        this.lowlimit = lowlimit;
    }

    /**
     * @return the highlimit
     */
    public double getHighlimit() {
        return highlimit;
    }

    /**
     * @param highlimit the highlimit to set
     */
    public void setHighlimit(double highlimit) {
        this.highlimit = highlimit;
    }

    /**
     * @return the step
     */
    public boolean getStep() {
        return step;
    }

    /**
     * @param step the step to set
     */
    public void setStep(boolean step) {
        this.step = step;
    }

    /**
     * @return the typical
     */
    public double getTypical() {
        return typical;
    }

    /**
     * @param typical the typical to set
     */
    public void setTypical(double typical) {
        this.typical = typical;
    }

    /**
     * @return the compress
     */
    public boolean getCompress() {
        return compress;
    }

    /**
     * @param compress the compress to set
     */
    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    /**
     * @return the compdev
     */
    public double getCompdev() {
        return compdev;
    }

    /**
     * @param compdev the compdev to set
     */
    public void setCompdev(double compdev) {
        this.compdev = compdev;
    }

    /**
     * @return the compdevpercent
     */
    public double getCompdevpercent() {
        return compdevpercent;
    }

    /**
     * @param compdevpercent the compdevpercent to set
     */
    public void setCompdevpercent(double compdevpercent) {
        this.compdevpercent = compdevpercent;
    }

    /**
     * @return the comptimemax
     */
    public int getComptimemax() {
        return comptimemax;
    }

    /**
     * @param comptimemax the comptimemax to set
     */
    public void setComptimemax(int comptimemax) {
        this.comptimemax = comptimemax;
    }

    /**
     * @return the comptimemin
     */
    public int getComptimemin() {
        return comptimemin;
    }

    /**
     * @param comptimemin the comptimemin to set
     */
    public void setComptimemin(int comptimemin) {
        this.comptimemin = comptimemin;
    }

    /**
     * @return the excdev
     */
    public double getExcdev() {
        return excdev;
    }

    /**
     * @param excdev the excdev to set
     */
    public void setExcdev(double excdev) {
        this.excdev = excdev;
    }

    /**
     * @return the excdevpercent
     */
    public double getExcdevpercent() {
        return excdevpercent;
    }

    /**
     * @param excdevpercent the excdevpercent to set
     */
    public void setExcdevpercent(double excdevpercent) {
        this.excdevpercent = excdevpercent;
    }

    /**
     * @return the exctimemax
     */
    public int getExctimemax() {
        return exctimemax;
    }

    /**
     * @param exctimemax the exctimemax to set
     */
    public void setExctimemax(int exctimemax) {
        this.exctimemax = exctimemax;
    }

    /**
     * @return the exctimemin
     */
    public int getExctimemin() {
        return exctimemin;
    }

    /**
     * @param exctimemin the exctimemin to set
     */
    public void setExctimemin(int exctimemin) {
        this.exctimemin = exctimemin;
    }

    /**
     * @return the classof
     */
    public RTDBClass getClassof() {
        return classof;
    }

    /**
     * @param classof the classof to set
     */
    public void setClassof(RTDBClass classof) {
        this.classof = classof;
    }

    /**
     * @return the changedate
     */
    public Date getChangedate() {
        return changedate;
    }

    /**
     * @param changedate the changedate to set
     */
    public void setChangedate(Date changedate) {
        this.changedate = changedate;
    }

    /**
     * @return the changer
     */
    public String getChanger() {
        return changer;
    }

    /**
     * @param changer the changer to set
     */
    public void setChanger(String changer) {

        if (changer.length() > 19) {
            this.changer = changer.substring(0, 18);
        } else {
            this.changer = changer;
        }

    }

    /**
     * @return the createdate
     */
    public Date getCreatedate() {
        return createdate;
    }

    /**
     * @param createdate the createdate to set
     */
    public void setCreatedate(Date createdate) {
        this.createdate = createdate;
    }

    /**
     * @return the creator
     */
    public String getCreator() {
        return creator;
    }

    /**
     * @param creator the creator to set
     */
    public void setCreator(String creator) {

        if (creator.length() > 19) {
            this.creator = creator.substring(0, 18);
        } else {
            this.creator = creator;
        }

    }

    /**
     * @return the mirror
     */
    public boolean getMirror() {
        return mirror;
    }

    /**
     * @param mirror the mirror to set
     */
    public void setMirror(boolean mirror) {
        this.mirror = mirror;
    }

    /**
     * @return the microsecond
     */
    public boolean getMicrosecond() {
        return microsecond;
    }

    /**
     * @param microsecond the microsecond to set
     */
    public void setMicrosecond(boolean microsecond) {
        this.microsecond = microsecond;
    }

    /**
     * @return the scanindex
     */
    public int getScanindex() {
        return scanindex;
    }

    /**
     * @param scanindex the scanindex to set
     */
    public void setScanindex(int scanindex) {
        this.scanindex = scanindex;
    }

    /**
     * @return the calcindex
     */
    public int getCalcindex() {
        return calcindex;
    }

    /**
     * @param calcindex the calcindex to set
     */
    public void setCalcindex(int calcindex) {
        this.calcindex = calcindex;
    }

    /**
     * @return the alarmindex
     */
    public int getAlarmindex() {
        return alarmindex;
    }

    /**
     * @param alarmindex the alarmindex to set
     */
    public void setAlarmindex(int alarmindex) {
        this.alarmindex = alarmindex;
    }

    /**
     * @return the table_dot_tag
     */
    public String getTable_dot_tag() {
        return table_dot_tag;
    }

    /**
     * @param table_dot_tag the table_dot_tag to set
     */
    public void setTable_dot_tag(String table_dot_tag) {
        this.table_dot_tag = table_dot_tag;

    }

    /**
     * @return the summary
     */
    public boolean getSummary() {
        return summary;
    }

    /**
     * @param summary the summary to set
     */
    public void setSummary(boolean summary) {
        this.summary = summary;
    }

    /**
     * @return the padding
     */
    public byte[] getPadding() {
        return padding;
    }

    /**
     * @param padding the padding to set
     */
    public void setPadding(byte[] padding) {
        this.padding = padding;
    }

    /**
     * 将字节数组转换为基点记录
     *
     * @param bytes 基点结构的字节数据
     * @return 基点记录
     */
    public static RtdbBasePoint bytesToBasePoint(byte[] bytes) throws UnsupportedEncodingException {
        RtdbBasePoint base = new RtdbBasePoint();
        MemoryStream stream = new MemoryStream(bytes);
        //名称80
        base.setTag(stream.readString(80).trim());
        //ID
        int pointId = stream.readInt();
        base.setId(pointId);
        //类型
        int typeCode = stream.readInt();
        base.setType(RtdbType.parse(typeCode));
        //所属表ID
        base.setTable(stream.readInt());
        //描述100
        String desc = stream.readString(100);
        int idx = desc.indexOf('\u0000');
        desc = idx < 0 ? desc : desc.substring(0, idx);
        base.setDesc(desc.trim());
        //单位20
        base.setUnit(stream.readString(20).trim());
        //是否启用历史数据存储
        base.setArchive(stream.readShort() > 0);
        //显示小数位
        base.setDigits(stream.readShort());
        //是否停用
        base.setShutdown(stream.readInt() > 0);
        //设定值下限
        base.setLowlimit(stream.readFloat());
        //设定值上限
        base.setHighlimit(stream.readFloat());
        //是否为阶梯曲线
        base.setStep(stream.readInt() > 0);
        //典型压缩偏差
        base.setTypical(stream.readFloat());
        //是否启用动态压缩
        base.setCompress(stream.readInt() > 0);
        //压缩偏差
        base.setCompdev(stream.readFloat());
        //相对于量程的压缩偏差(%)
        base.setCompdevpercent(stream.readFloat());
        //最大压缩时间(s)
        base.setComptimemax(stream.readInt());
        //最小压缩时间(s)
        base.setComptimemin(stream.readInt());
        //例外偏差
        base.setExcdev(stream.readFloat());
        //相对于量程的例外偏差(%)
        base.setExcdevpercent(stream.readFloat());
        //最大例外时间(s)
        base.setExctimemax(stream.readInt());
        //最小例外时间(s)
        base.setExctimemin(stream.readInt());
        //点类别,可带有日期时间类型的组合标志
        int classCode = stream.readInt();
        if (base.getType() == RtdbType.RTDB_INT64 && classCode > RTDBClass.RTDB_ALARM.getNum()) {
            base.setType(RtdbType.RTDB_DateTime);
        }
        if (classCode >= 16) {
            classCode = classCode - 16;
        }
        base.setClassof(RTDBClass.parse(classCode));
        //修改日期 Date
        int Ldata = stream.readInt();
        base.setChangedate(DateUtil.getDate(Ldata, 0));
        //修改者20
        base.setChanger(stream.readString(20).trim());
        //创建日期Date
        base.setCreatedate(DateUtil.getDate(stream.readInt(), 0));
        //创建者20
        base.setCreator(stream.readString(20).trim());
        //是否镜像
        base.setMirror(stream.readByte() > 0);
        //是否亚秒
        base.setMicrosecond(stream.readByte() > 0);
        //扫描计算报警
        base.setScanindex(stream.readInt());
        base.setCalcindex(stream.readInt());
        base.setAlarmindex(stream.readInt());
        base.setTable_dot_tag(stream.readString(160).trim());
        base.setSummary(stream.readByte() > 0);
        return base;
    }

    public static byte[] basePointToByte(RtdbBasePoint point) throws Exception {
        MemoryStream stream = new MemoryStream();
        byte[] btag = point.getTag().getBytes("GBK");
        byte[] nbtag = new byte[80];
        System.arraycopy(btag, 0, nbtag, 0, btag.length);

        int classofValue = point.getClassof().getNum();
        int typeValue = point.getType().getNum();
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
        System.arraycopy(bdesc, 0, nbdesc, 0, Math.min(bdesc.length, nbdesc.length));
        stream.writeBytes(nbdesc);

        byte[] bunit = point.getUnit().getBytes("GBK");
        byte[] nbunit = new byte[20];
        System.arraycopy(bunit, 0, nbunit, 0, bunit.length);
        stream.writeBytes(nbunit);

        stream.writeBytes(BytesConvertUtil.shortToBytes(point.getArchive() ? (short) 1 : (short) 0));
        stream.writeBytes(BytesConvertUtil.shortToBytes(point.getDigits()));
        stream.writeBytes(BytesConvertUtil.intToBytes(point.getShutdown() ? 1 : 0));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getLowlimit(), 0));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getHighlimit(), 0));
        stream.writeBytes(BytesConvertUtil.intToBytes(point.getStep() ? 1 : 0));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getTypical(), 0));
        stream.writeBytes(BytesConvertUtil.intToBytes(point.getCompress() ? 1 : 0));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getCompdev(), 0));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getCompdevpercent(), 0));
        stream.writeBytes(BytesConvertUtil.intToBytes(point.getComptimemax()));
        stream.writeBytes(BytesConvertUtil.intToBytes(point.getComptimemin()));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getExcdev(), 0));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) point.getExcdevpercent(), 0));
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
        byte[] newBy = new byte[160];
        System.arraycopy(by, 0, newBy, 0, Math.min(by.length, newBy.length));
        stream.writeBytes(newBy);

        stream.writeBytes(BytesConvertUtil.booleanToBytes(point.getSummary()));
        stream.writeBytes(BytesConvertUtil.fillBytes(11));

        byte[] bytetag = stream.toByteArray();
        return bytetag;
    }
}
