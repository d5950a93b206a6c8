/*
 * Converts real-time-database point records between the application's model classes (BasePoint,
 * ScanPoint, CalcPoint, MinCalcPoint, MaxCalcPoint) and their Rtdb API counterparts, and also
 * rebuilds RtdbBigJob records. Each method returns null for a null argument. Otherwise it creates
 * a fresh target object and moves the fields across one setter at a time. Enum-typed fields are
 * carried by their numeric code and re-parsed into the target enum, so the two enums on each side
 * must assign the same numbers to the same meanings. The methods are independent static calls with
 * no shared state, so they can be called in any order.
 */
package com.fenmevex.until;

import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.enums.RtdbProcessName;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbBigJob;
import com.fenmevex.api.model.RtdbBigJobName;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbMaxCalcPoint;
import com.fenmevex.api.model.RtdbMinCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.enums.ValueType;
import com.fenmevex.model.BasePoint;
import com.fenmevex.model.CalcPoint;
import com.fenmevex.model.MaxCalcPoint;
import com.fenmevex.model.MinCalcPoint;
import com.fenmevex.model.ScanPoint;

/**
 * Has only static methods and no fields, so a conversion never depends on an earlier call.
 */
public class RTDBConvert {


    /**
     * Builds an RtdbBasePoint from a BasePoint field by field. The source must have a non-null
     * type, because getType().getNum() is dereferenced and a null type throws
     * NullPointerException. For example, a type whose getNum() is 3 becomes RtdbType.parse(3).
     */
    public static RtdbBasePoint convertToRtBasePoint(BasePoint basePoint) {
        if (basePoint == null)
            return null;

        RtdbBasePoint bp = new RtdbBasePoint();
        bp.setTag(basePoint.getTag());
        bp.setId(basePoint.getId());
        // The value type crosses over only as its integer code, so a number that RtdbType does not
        // know yields whatever RtdbType.parse returns for it.
        int typeNum = basePoint.getType().getNum();
        // The class is read here and stored later without conversion, since both sides hold the
        // same RTDBClass type.
        RTDBClass rtdbClass = basePoint.getClassof();
        bp.setType(RtdbType.parse(typeNum));

        bp.setTable(basePoint.getTable());
        bp.setDesc(basePoint.getDesc());
        bp.setUnit(basePoint.getUnit());
        bp.setArchive(basePoint.getArchive());
        bp.setDigits(basePoint.getDigits());

        bp.setShutdown(basePoint.getShutdown());
        bp.setLowlimit(basePoint.getLowlimit());
        bp.setHighlimit(basePoint.getHighlimit());
        bp.setStep(basePoint.getStep());
        bp.setTypical(basePoint.getTypical());

        // The compression settings and the exception settings below are copied as-is. Nothing here
        // checks their ranges or the relation between each max and min.
        bp.setCompress(basePoint.getCompress());
        bp.setCompdev(basePoint.getCompdev());
        bp.setCompdevpercent(basePoint.getCompdevpercent());

        bp.setComptimemax(basePoint.getComptimemax());
        bp.setComptimemin(basePoint.getComptimemin());

        bp.setExcdev(basePoint.getExcdev());
        bp.setExcdevpercent(basePoint.getExcdevpercent());
        bp.setExctimemax(basePoint.getExctimemax());
        bp.setExctimemin(basePoint.getExctimemin());

        bp.setClassof(rtdbClass);
        bp.setChangedate(basePoint.getChangedate());
        bp.setChanger(basePoint.getChanger());
        bp.setCreatedate(basePoint.getCreatedate());
        bp.setCreator(basePoint.getCreator());
        bp.setMirror(basePoint.getMirror());
        bp.setMicrosecond(basePoint.getMicrosecond());
        bp.setScanindex(basePoint.getScanindex());
        bp.setCalcindex(basePoint.getCalcindex());
        bp.setAlarmindex(basePoint.getAlarmindex());
        // The combined table-and-tag value is copied as stored, not rebuilt from table and tag. A
        // source whose parts disagree with it keeps that mismatch in the result.
        bp.setTable_dot_tag(basePoint.getTable_dot_tag());
        bp.setPadding(basePoint.getPadding());
        return bp;
    }


    /**
     * Does the reverse of convertToRtBasePoint. The RtdbType code goes back through
     * ValueType.parse, so a round trip keeps the type only if both enums map each number to
     * matching constants. A null type throws NullPointerException.
     */
    public static BasePoint convertToBasePoint(RtdbBasePoint basePoint) {
        if (basePoint == null)
            return null;
        BasePoint bp = new BasePoint();
        bp.setTag(basePoint.getTag());
        bp.setId(basePoint.getId());
        int valueType = basePoint.getType().getNum();
        bp.setType(ValueType.parse(valueType));

        bp.setTable(basePoint.getTable());
        bp.setDesc(basePoint.getDesc());
        bp.setUnit(basePoint.getUnit());
        bp.setArchive(basePoint.getArchive());
        bp.setDigits(basePoint.getDigits());

        bp.setShutdown(basePoint.getShutdown());
        bp.setLowlimit(basePoint.getLowlimit());
        bp.setHighlimit(basePoint.getHighlimit());
        bp.setStep(basePoint.getStep());
        bp.setTypical(basePoint.getTypical());

        bp.setCompress(basePoint.getCompress());
        bp.setCompdev(basePoint.getCompdev());
        bp.setCompdevpercent(basePoint.getCompdevpercent());

        bp.setComptimemax(basePoint.getComptimemax());
        bp.setComptimemin(basePoint.getComptimemin());

        bp.setExcdev(basePoint.getExcdev());
        bp.setExcdevpercent(basePoint.getExcdevpercent());
        bp.setExctimemax(basePoint.getExctimemax());
        bp.setExctimemin(basePoint.getExctimemin());

        bp.setClassof(basePoint.getClassof());
        bp.setChangedate(basePoint.getChangedate());
        bp.setChanger(basePoint.getChanger());
        bp.setCreatedate(basePoint.getCreatedate());
        bp.setCreator(basePoint.getCreator());

        bp.setMirror(basePoint.getMirror());
        bp.setMicrosecond(basePoint.getMicrosecond());
        bp.setScanindex(basePoint.getScanindex());
        bp.setCalcindex(basePoint.getCalcindex());
        bp.setAlarmindex(basePoint.getAlarmindex());

        bp.setTable_dot_tag(basePoint.getTable_dot_tag());
        bp.setPadding(basePoint.getPadding());
        bp.setClassof(basePoint.getClassof());
        return bp;
    }


    /**
     * Copies the same seven scan fields that convertToScanPoint copies back, so these fields
     * survive a round trip between the two forms.
     */
    public static RtdbScanPoint convertToRtScanPoint(ScanPoint scanPoint) {
        if (scanPoint == null)
            return null;
        RtdbScanPoint bp = new RtdbScanPoint();
        bp.setId(scanPoint.getId());
        bp.setSource(scanPoint.getSource());
        bp.setScan(scanPoint.getScan());
        bp.setUserreals(scanPoint.getUserreals());
        bp.setUserints(scanPoint.getUserints());
        bp.setInstrument(scanPoint.getInstrument());
        bp.setLocation(scanPoint.getLocation());
        return bp;
    }

    /**
     * Copies id, equation, period, timecopy and trigger. Padding is not among them. Of the calc
     * converters, only convertToMinCalcPoint carries padding.
     */
    public static RtdbMinCalcPoint convertToRtMinCalcPoint(MinCalcPoint minPoint) {
        if (minPoint == null)
            return null;
        RtdbMinCalcPoint bp = new RtdbMinCalcPoint();
        bp.setId(minPoint.getId());
        bp.setEquation(minPoint.getEquation());
        bp.setPeriod(minPoint.getPeriod());
        bp.setTimecopy(minPoint.getTimecopy());
        bp.setTrigger(minPoint.getTrigger());
        return bp;
    }

    /**
     * Mirror of convertToRtScanPoint with the same field set.
     */
    public static ScanPoint convertToScanPoint(RtdbScanPoint scanPoint) {
        if (scanPoint == null)
            return null;
        ScanPoint bp = new ScanPoint();
        bp.setId(scanPoint.getId());
        bp.setSource(scanPoint.getSource());
        bp.setScan(scanPoint.getScan());
        bp.setUserreals(scanPoint.getUserreals());
        bp.setUserints(scanPoint.getUserints());
        bp.setInstrument(scanPoint.getInstrument());
        bp.setLocation(scanPoint.getLocation());
        return bp;
    }

    /**
     * Copies the five calc fields shared by all calc point forms.
     */
    public static RtdbCalcPoint convertToRtCalcPoint(CalcPoint calPoint) {
        if (calPoint == null)
            return null;
        RtdbCalcPoint bp = new RtdbCalcPoint();
        bp.setId(calPoint.getId());
        bp.setEquation(calPoint.getEquation());
        bp.setPeriod(calPoint.getPeriod());
        bp.setTimecopy(calPoint.getTimecopy());
        bp.setTrigger(calPoint.getTrigger());
        return bp;
    }

    /**
     * Takes a MinCalcPoint and returns a new MinCalcPoint, not one from the Rtdb form. It copies
     * six fields, padding included.
     */
    public static MinCalcPoint convertToMinCalcPoint(MinCalcPoint minPoint) {
        if (minPoint == null)
            return null;
        MinCalcPoint bp = new MinCalcPoint();
        bp.setId(minPoint.getId());
        bp.setEquation(minPoint.getEquation());
        bp.setPadding(minPoint.getPadding());
        bp.setPeriod(minPoint.getPeriod());
        bp.setTimecopy(minPoint.getTimecopy());
        bp.setTrigger(minPoint.getTrigger());
        return bp;
    }

    /**
     * Reverse of convertToRtCalcPoint over the same five fields.
     */
    public static CalcPoint convertToCalcPoint(RtdbCalcPoint calPoint) {
        if (calPoint == null)
            return null;
        CalcPoint bp = new CalcPoint();
        bp.setId(calPoint.getId());
        bp.setEquation(calPoint.getEquation());
        bp.setPeriod(calPoint.getPeriod());
        bp.setTimecopy(calPoint.getTimecopy());
        bp.setTrigger(calPoint.getTrigger());
        return bp;
    }

    /**
     * Same five-field copy as the other calc converters, applied to the max variant.
     */
    public static MaxCalcPoint convertToMaxCalcPoint(RtdbMaxCalcPoint calPoint) {
        if (calPoint == null)
            return null;
        MaxCalcPoint bp = new MaxCalcPoint();
        bp.setId(calPoint.getId());
        bp.setEquation(calPoint.getEquation());
        bp.setPeriod(calPoint.getPeriod());
        bp.setTimecopy(calPoint.getTimecopy());
        bp.setTrigger(calPoint.getTrigger());
        return bp;
    }

    /**
     * Reverse of convertToMaxCalcPoint, copying the same five fields.
     */
    public static RtdbMaxCalcPoint convertToRtMaxCalcPoint(MaxCalcPoint calPoint) {
        if (calPoint == null)
            return null;
        RtdbMaxCalcPoint bp = new RtdbMaxCalcPoint();
        bp.setId(calPoint.getId());
        bp.setEquation(calPoint.getEquation());
        bp.setPeriod(calPoint.getPeriod());
        bp.setTimecopy(calPoint.getTimecopy());
        bp.setTrigger(calPoint.getTrigger());
        return bp;
    }

    /**
     * Rebuilds a job record of the same class. It returns null both for a null job record and for
     * one with no job name, before any other field is read. The process must be non-null, or
     * getProcess().getNum() throws NullPointerException.
     */
    public static RtdbBigJob convertToRtdbBigJob(RtdbBigJob bigJob) {
        if (bigJob == null)
            return null;
        else if (bigJob.getJob() == null)
            return null;
        RtdbBigJob pn = new RtdbBigJob();
        // The process name is re-resolved from its number, so the result holds the RtdbProcessName
        // constant that parse returns for that code.
        pn.setProcess(RtdbProcessName.parse(bigJob.getProcess().getNum()));
        pn.setPath(bigJob.getPath());
        pn.setFile(bigJob.getFile());
        // Safe from a null job because of the earlier check. The job name is re-resolved from its
        // code, in the same way as the process.
        pn.setJob(RtdbBigJobName.parse(bigJob.getJob().getNum()));
        pn.setState(bigJob.getState());
        pn.setEnd_time(bigJob.getEnd_time());
        pn.setProgress(bigJob.getProgress());
        return pn;
    }
}
