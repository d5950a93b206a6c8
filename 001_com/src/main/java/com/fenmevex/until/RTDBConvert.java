/*
 * Static converters map the app's point and job models to their Rtdb-prefixed counterparts and
 * back, by passing each getter's result to the matching setter. Base, scan and calc points convert
 * in both directions, while big jobs convert only from BigJob to RtdbBigJob. Each method returns
 * null for null input and otherwise builds a fresh target object before filling it. Enum-typed
 * fields are translated by number: the source enum's getNum() value is parsed into the target enum
 * type. The methods share no state, so they can be called in any order.
 */
package com.fenmevex.until;

import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.BigJob;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.enums.ArchiveState;
import com.fenmevex.enums.RtdbBigJobName;
import com.fenmevex.enums.RtdbProcessName;
import com.fenmevex.enums.ValueType;
import com.fenmevex.model.BasePoint;
import com.fenmevex.model.CalcPoint;
import com.fenmevex.model.RtdbBigJob;
import com.fenmevex.model.ScanPoint;

/**
 * Holds only static methods and no fields, so callers never need an instance.
 */
public class RTDBConvert {
    /**
     * Passes every field through as-is except the type, which needs an enum translation between
     * the two models.
     */
    public static RtdbBasePoint convertToRtBasePoint(BasePoint basePoint) {
        if (basePoint == null) {
            return null;
        }
        RtdbBasePoint rtdbBasePoint = new RtdbBasePoint();
        rtdbBasePoint.setTag(basePoint.getTag());
        rtdbBasePoint.setId(basePoint.getId());
        // The source type's number is parsed into RtdbType, so the two enums must agree on
        // numbering for the type to survive a round trip through convertToBasePoint. A null type
        // throws NullPointerException here, because getNum() is called on it before any check.
        rtdbBasePoint.setType(RtdbType.parse(basePoint.getType().getNum()));
        rtdbBasePoint.setTable(basePoint.getTable());
        rtdbBasePoint.setDesc(basePoint.getDesc());
        rtdbBasePoint.setUnit(basePoint.getUnit());
        rtdbBasePoint.setArchive(basePoint.getArchive());
        rtdbBasePoint.setDigits(basePoint.getDigits());
        rtdbBasePoint.setShutdown(basePoint.getShutdown());
        rtdbBasePoint.setLowlimit(basePoint.getLowlimit());
        rtdbBasePoint.setHighlimit(basePoint.getHighlimit());
        rtdbBasePoint.setStep(basePoint.getStep());
        rtdbBasePoint.setTypical(basePoint.getTypical());
        rtdbBasePoint.setCompress(basePoint.getCompress());
        rtdbBasePoint.setCompdev(basePoint.getCompdev());
        rtdbBasePoint.setCompdevpercent(basePoint.getCompdevpercent());
        rtdbBasePoint.setComptimemax(basePoint.getComptimemax());
        rtdbBasePoint.setComptimemin(basePoint.getComptimemin());
        rtdbBasePoint.setExcdev(basePoint.getExcdev());
        rtdbBasePoint.setExcdevpercent(basePoint.getExcdevpercent());
        rtdbBasePoint.setExctimemax(basePoint.getExctimemax());
        rtdbBasePoint.setExctimemin(basePoint.getExctimemin());
        rtdbBasePoint.setClassof(basePoint.getClassof());
        rtdbBasePoint.setChangedate(basePoint.getChangedate());
        rtdbBasePoint.setChanger(basePoint.getChanger());
        rtdbBasePoint.setCreatedate(basePoint.getCreatedate());
        rtdbBasePoint.setCreator(basePoint.getCreator());
        rtdbBasePoint.setMirror(basePoint.getMirror());
        rtdbBasePoint.setMicrosecond(basePoint.getMicrosecond());
        rtdbBasePoint.setScanindex(basePoint.getScanindex());
        rtdbBasePoint.setCalcindex(basePoint.getCalcindex());
        rtdbBasePoint.setAlarmindex(basePoint.getAlarmindex());
        rtdbBasePoint.setTable_dot_tag(basePoint.getTable_dot_tag());
        rtdbBasePoint.setPadding(basePoint.getPadding());
        return rtdbBasePoint;
    }

    /**
     * Mirror of convertToRtBasePoint, covering the same fields in the same order, so a field added
     * to one method must also be added to the other.
     */
    public static BasePoint convertToBasePoint(RtdbBasePoint rtdbBasePoint) {
        if (rtdbBasePoint == null) {
            return null;
        }
        // The empty braces create an anonymous subclass of BasePoint rather than a plain instance.
        // As a result, getClass() on the returned object is not BasePoint.class, which matters for
        // any exact-class comparison or class-based serialization.
        BasePoint basePoint = new BasePoint() {
        };
        basePoint.setTag(rtdbBasePoint.getTag());
        basePoint.setId(rtdbBasePoint.getId());
        // Reverse of the type mapping: the RtdbType number is parsed into ValueType. As with the
        // forward direction, a null type on the input throws NullPointerException.
        basePoint.setType(ValueType.parse(rtdbBasePoint.getType().getNum()));
        basePoint.setTable(rtdbBasePoint.getTable());
        basePoint.setDesc(rtdbBasePoint.getDesc());
        basePoint.setUnit(rtdbBasePoint.getUnit());
        basePoint.setArchive(rtdbBasePoint.getArchive());
        basePoint.setDigits(rtdbBasePoint.getDigits());
        basePoint.setShutdown(rtdbBasePoint.getShutdown());
        basePoint.setLowlimit(rtdbBasePoint.getLowlimit());
        basePoint.setHighlimit(rtdbBasePoint.getHighlimit());
        basePoint.setStep(rtdbBasePoint.getStep());
        basePoint.setTypical(rtdbBasePoint.getTypical());
        basePoint.setCompress(rtdbBasePoint.getCompress());
        basePoint.setCompdev(rtdbBasePoint.getCompdev());
        basePoint.setCompdevpercent(rtdbBasePoint.getCompdevpercent());
        basePoint.setComptimemax(rtdbBasePoint.getComptimemax());
        basePoint.setComptimemin(rtdbBasePoint.getComptimemin());
        basePoint.setExcdev(rtdbBasePoint.getExcdev());
        basePoint.setExcdevpercent(rtdbBasePoint.getExcdevpercent());
        basePoint.setExctimemax(rtdbBasePoint.getExctimemax());
        basePoint.setExctimemin(rtdbBasePoint.getExctimemin());
        basePoint.setClassof(rtdbBasePoint.getClassof());
        basePoint.setChangedate(rtdbBasePoint.getChangedate());
        basePoint.setChanger(rtdbBasePoint.getChanger());
        basePoint.setCreatedate(rtdbBasePoint.getCreatedate());
        basePoint.setCreator(rtdbBasePoint.getCreator());
        basePoint.setMirror(rtdbBasePoint.getMirror());
        basePoint.setMicrosecond(rtdbBasePoint.getMicrosecond());
        basePoint.setScanindex(rtdbBasePoint.getScanindex());
        basePoint.setCalcindex(rtdbBasePoint.getCalcindex());
        basePoint.setAlarmindex(rtdbBasePoint.getAlarmindex());
        basePoint.setTable_dot_tag(rtdbBasePoint.getTable_dot_tag());
        basePoint.setPadding(rtdbBasePoint.getPadding());
        return basePoint;
    }

    /**
     * Scan points carry no enum fields, so id, source, scan, instrument and location are all
     * passed straight through.
     */
    public static RtdbScanPoint convertToRtScanPoint(ScanPoint scanPoint) {
        if (scanPoint == null) {
            return null;
        }
        RtdbScanPoint rtdbScanPoint = new RtdbScanPoint();
        rtdbScanPoint.setId(scanPoint.getId());
        rtdbScanPoint.setSource(scanPoint.getSource());
        rtdbScanPoint.setScan(scanPoint.getScan());
        rtdbScanPoint.setInstrument(scanPoint.getInstrument());
        rtdbScanPoint.setLocation(scanPoint.getLocation());
        return rtdbScanPoint;
    }

    /**
     * Inverse of convertToRtScanPoint over the same five fields.
     */
    public static ScanPoint convertToScanPoint(RtdbScanPoint rtdbScanPoint) {
        if (rtdbScanPoint == null) {
            return null;
        }
        ScanPoint scanPoint = new ScanPoint();
        scanPoint.setId(rtdbScanPoint.getId());
        scanPoint.setSource(rtdbScanPoint.getSource());
        scanPoint.setScan(rtdbScanPoint.getScan());
        scanPoint.setInstrument(rtdbScanPoint.getInstrument());
        scanPoint.setLocation(rtdbScanPoint.getLocation());
        return scanPoint;
    }

    /**
     * Calc points likewise have no translated fields: id, equation, period, timecopy and trigger
     * are passed through unchanged.
     */
    public static RtdbCalcPoint convertToRtdbCalcPoint(CalcPoint calPoint) {
        if (calPoint == null) {
            return null;
        }
        RtdbCalcPoint rtdbCalcPoint = new RtdbCalcPoint();
        rtdbCalcPoint.setId(calPoint.getId());
        rtdbCalcPoint.setEquation(calPoint.getEquation());
        rtdbCalcPoint.setPeriod(calPoint.getPeriod());
        rtdbCalcPoint.setTimecopy(calPoint.getTimecopy());
        rtdbCalcPoint.setTrigger(calPoint.getTrigger());
        return rtdbCalcPoint;
    }

    /**
     * Inverse of convertToRtdbCalcPoint over the same five fields; despite its name, the local
     * variable holds a CalcPoint.
     */
    public static CalcPoint convertToCalcPoint(RtdbCalcPoint calPoint) {
        if (calPoint == null) {
            return null;
        }
        CalcPoint rtdbCalcPoint = new CalcPoint();
        rtdbCalcPoint.setId(calPoint.getId());
        rtdbCalcPoint.setEquation(calPoint.getEquation());
        rtdbCalcPoint.setPeriod(calPoint.getPeriod());
        rtdbCalcPoint.setTimecopy(calPoint.getTimecopy());
        rtdbCalcPoint.setTrigger(calPoint.getTrigger());
        return rtdbCalcPoint;
    }

    /**
     * One-way conversion with no matching inverse here, so an RtdbBigJob cannot be turned back
     * into a BigJob through this class.
     */
    public static RtdbBigJob convertToRtdbBigJob(BigJob bigJob) {
        if (bigJob == null) {
            return null;
        }
        // A BigJob without a job yields null instead of a partly filled RtdbBigJob, because the
        // job's number is read below. The process gets no such check, so it must be non-null or
        // the next getNum() call throws.
        if (bigJob.getJob() == null) {
            return null;
        }
        RtdbBigJob rtdbBigJob = new RtdbBigJob();
        // The process is translated by number into RtdbProcessName, the same way point types are
        // translated.
        rtdbBigJob.setProcess(RtdbProcessName.parse(bigJob.getProcess().getNum()));
        rtdbBigJob.setPath(bigJob.getPath());
        rtdbBigJob.setFile(bigJob.getFile());
        rtdbBigJob.setJob(RtdbBigJobName.parse(bigJob.getJob().getNum()));
        // Unlike the other enum fields, the state is handed to ArchiveState.parse directly rather
        // than through getNum(). BigJob's state must therefore already be the raw value that parse
        // accepts.
        rtdbBigJob.setState(ArchiveState.parse(bigJob.getState()));
        // End time and progress pass through unchanged, so any unit or range they have is kept
        // as-is.
        rtdbBigJob.setEnd_time(bigJob.getEnd_time());
        rtdbBigJob.setProgress(bigJob.getProgress());
        return rtdbBigJob;
    }
}
