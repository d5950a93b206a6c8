/*
 * Holds the configuration record of one point as plain mutable fields with getters and setters,
 * with defaults set when the object is built. The text setters cut long strings, and most text
 * getters trim whitespace, so a value can read back shorter than it was written. No method reads
 * another field or checks a range. Callers must therefore keep related values consistent
 * themselves, such as the low and high limits or the compression and exception settings.
 */
package com.fenmevex.model;

import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.enums.ValueType;

import java.util.Date;

@SuppressWarnings("unused")
public class BasePoint {
    /**
     * Starts as an empty string rather than null, so getTag can trim it before any setter has run.
     */
    String tag = "";
    int id;
    /**
     * The point type defaults to RTDB_REAL32 until setType replaces it.
     */
    ValueType type = ValueType.RTDB_REAL32;
    @SuppressWarnings("UnusedDeclaration")
    int table;
    String desc = "";
    String unit = "";
    boolean archive;
    /**
     * Defaults to -5 until setDigits is called, and setDigits accepts any short without a range
     * check.
     */
    short digits = -5;
    boolean shutdown;
    double lowlimit;
    double highlimit;
    boolean step;
    double typical;
    /*
     * 压缩
     */
    boolean compress;
    double compdev;
    double compdevpercent;
    int comptimemax;
    int comptimemin;
    double excdev;
    double excdevpercent;
    int exctimemax;
    int exctimemin;
    /**
     * Defaults to RTDB_BASE, so a point that is never given a class reports that value.
     */
    RTDBClass classof = RTDBClass.RTDB_BASE;
    /**
     * Null until set; the getter hands back this same Date reference, so changing it through the
     * getter changes the point too.
     */
    Date changedate;
    String changer = "";
    Date createdate;
    String creator = "";
    boolean mirror;
    boolean microsecond;
    int scanindex;
    int calcindex;
    int alarmindex;
    /**
     * Empty by default; unlike the other text setters, setTable_dot_tag stores its input at any
     * length, and only the getter trims it.
     */
    String table_dot_tag = "";
    /**
     * Twelve zero bytes by default; getPadding and setPadding pass this array by reference, so a
     * caller that edits it edits the point.
     */
    byte[] padding = new byte[12];

    public String getTag() {
        return tag.trim();
    }

    // Over-long values are cut to fit the fixed-size native field
    public void setTag(String tag) {
        // Only lengths of 80 or more are cut, and they are cut to 78 characters. An 80-character
        // tag keeps its first 78, while a 79-character tag is stored whole. A null tag throws
        // NullPointerException at length().
        if (tag.length() > 79) {
            this.tag = tag.substring(0, 78);
        } else {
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
        return desc.trim();
    }

    public void setDesc(String desc) {
        // Same rule with a bound of 99: a 100-character description keeps its first 98 characters,
        // while a 99-character one is kept whole.
        if (desc.length() > 99) {
            this.desc = desc.substring(0, 98);
        } else {
            this.desc = desc;
        }
    }

    public String getUnit() {
        return unit.trim();
    }

    public void setUnit(String unit) {
        // Same rule with a bound of 19: a 20-character unit keeps 18 characters, while a
        // 19-character unit is kept whole.
        if (unit.length() > 19) {
            this.unit = unit.substring(0, 18);
        } else {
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

    @SuppressWarnings("SpellCheckingInspection")
    public double getCompdevpercent() {
        return compdevpercent;
    }

    @SuppressWarnings("SpellCheckingInspection")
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

    @SuppressWarnings("SpellCheckingInspection")
    public double getExcdevpercent() {
        return excdevpercent;
    }

    @SuppressWarnings("SpellCheckingInspection")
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
        return changer.trim();
    }

    public void setChanger(String changer) {
        // Same 19-character bound as setUnit, so a 20-character name is cut to 18 characters.
        if (changer.length() > 19) {
            this.changer = changer.substring(0, 18);
        } else {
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
        // Returns creator exactly as stored, without the trim that the other text getters apply.
        return creator;
    }

    public void setCreator(String creator) {
        // Same 19-character bound: 20 or more characters are cut to 18, and null throws
        // NullPointerException.
        if (creator.length() > 19) {
            this.creator = creator.substring(0, 18);
        } else {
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
        return table_dot_tag.trim();
    }

    public void setTable_dot_tag(String table_dot_tag) {
        this.table_dot_tag = table_dot_tag;
    }

    /**
     * Public and declared after the other fields, so other code can read or write it directly as
     * well as through its getter and setter; it defaults to false.
     */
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
