/*
 * Keeps the configuration of one point and converts it to and from a fixed-offset binary record.
 * bytesToBasePoint walks a MemoryStream through the record in layout order and passes each value
 * through its setter, so decoded strings get the same character limits as caller input.
 * basePointToByte writes the same sequence, with strings as GBK bytes in zero-filled slots and
 * numbers through BytesConvertUtil. Both methods depend only on position, so a field that is
 * added, removed or resized must change at the same offset in both, along with the offset comments
 * on the fields. Double fields travel as 4-byte floats.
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
 * Fields left untouched encode as zero, false or empty slots, except type, which starts as
 * RTDB_REAL32, and classof, which starts null.
 */
public class RtdbBasePoint implements Serializable{
	
	private static final long serialVersionUID = 1L;
	/**0,80*/
	 String tag = "";
	 /**80,4*/
	 int id;
	 /**84,4*/
	 RtdbType type = RtdbType.RTDB_REAL32;
	 /**88,4*/
	 int table;
	 /**92,100*/
	 String desc = "";
	 /**192,20*/
	 String unit = "";
	 /**212,2*/
	 boolean	archive;
	 /**214,2*/
	 short digits;
	 /**216,*/
	 boolean shutdown;
	 /**
	  * 220,4 as a float, then highlimit at 224,4; both are widened from float on decode, so a
	  * double set here may not come back equal.
	  */
	 double lowlimit;
	 double highlimit;
	 /**
	  * 228,4; step, compress and shutdown each take a 4-byte int, written as 1 or 0 and read as
	  * true only when positive.
	  */
	 boolean step;
	 double typical;
	 boolean compress;
	 /**
	  * 240,4 and 244,4 as floats, then comptimemax and comptimemin as ints at 248 and 252.
	  */
	 double compdev;
	 double compdevpercent;
	 int comptimemax;
	 int comptimemin;
	 /**
	  * 256 and 260 as floats, then exctimemax and exctimemin as ints at 264 and 268.
	  */
	 double excdev;
     double excdevpercent;
     int exctimemax;
     int exctimemin;
     /**
      * Decoded from the 2 bytes at 274, after the datetime flag at 272; it has no default, and
      * basePointToByte calls getNum() on it, so it must be set before encoding.
      */
     RTDBClass classof;
     /**
      * Decoded from the 4-byte value at 276 through DateUtil.getDate; changer follows at 280,20,
      * the createdate value at 300 and creator at 304,20.
      */
     Date changedate;
     String changer = "";
     Date createdate;
     String creator = "";
     /**
      * 324; mirror and microsecond are decoded from one byte each.
      */
     boolean mirror;
     boolean microsecond;
     int scanindex;
     int calcindex;
     int alarmindex;
     /**
      * Not length-limited here; the writer pads it to 160 bytes and keeps only the GBK bytes that
      * fit.
      */
     String table_dot_tag = "";
     boolean summary = false;
     byte padding[] = new byte[5];

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		// Keeps the tag under the 80-byte slot; a longer tag keeps only its first 78 characters.
		// The limit counts characters, not GBK bytes, so multi-byte text can still exceed 80 bytes
		// and basePointToByte then keeps only the bytes that fit.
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
		// A 99-character description is kept whole, while a 100-character one is cut to its first
		// 98; like every trimming setter here, a null argument throws NullPointerException at
		// length().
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
		// The slot is 20 bytes, so up to 19 characters pass and anything longer, say 25
		// characters, is cut to 18; setChanger and setCreator use the same rule.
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
	 * Needs an array holding the whole record, since every read advances the same stream in order
	 * and none is skipped; strings pass through the setters' trimming, so a tag read from its 80
	 * bytes can still be shortened to 78 characters.
	 */
	public static RtdbBasePoint bytesToBasePoint(byte[] bytetag) throws UnsupportedEncodingException{
		RtdbBasePoint basePoint = new RtdbBasePoint();
		MemoryStream stream = new MemoryStream(bytetag);
		/**0,80*/
		basePoint.setTag(stream.readString(80));
		/**80,4*/
		basePoint.setId(stream.readInt());
		/**84,4*/
		basePoint.setType(RtdbType.parse(stream.readInt()));
		/**88,4*/
		basePoint.setTable(stream.readInt());
		/**92,100*/
		basePoint.setDesc(stream.readString(100));
		/**192,20*/
		basePoint.setUnit(stream.readString(20));
		/**212,2*/
		basePoint.setArchive(stream.readShort()>0);
		/**214,2*/
		basePoint.setDigits(stream.readShort());
		/**216,*/
		basePoint.setShutdown(stream.readInt()>0);
		// Widening float to double is exact, so the stored float returns unchanged, but a value
		// first set as 0.1 reads back as 0.10000000149011612 after a round trip.
		basePoint.setLowlimit(stream.readFloat());
		basePoint.setHighlimit(stream.readFloat());
		// Flags count as true only when positive, so 0 and negative values both decode as false.
		basePoint.setStep(stream.readInt()>0);
		basePoint.setTypical(stream.readFloat());
		basePoint.setCompress(stream.readInt()>0);
		basePoint.setCompdev(stream.readFloat());
		basePoint.setCompdevpercent(stream.readFloat());
		basePoint.setComptimemax(stream.readInt());
		basePoint.setComptimemin(stream.readInt());
		basePoint.setExcdev(stream.readFloat());
	    basePoint.setExcdevpercent(stream.readFloat());
	    basePoint.setExctimemax(stream.readInt());
	    basePoint.setExctimemin(stream.readInt());
	    // an INT64 point flagged as datetime is reported as a DateTime point
	    Boolean is_datetime_type= (stream.readShort()>0);
	    // Relies on the type read at 84 having been set already; for any other type the flag is
	    // read and ignored, and reading it is still needed to reach classof at 274.
	    if(basePoint.getType() == RtdbType.RTDB_INT64 && is_datetime_type==true)
	    {
	    	basePoint.setType(RtdbType.RTDB_DateTime);
	    }
	    
	    basePoint.setClassof(RTDBClass.parse(stream.readShort()));
	    // Both timestamps are 4-byte ints passed to DateUtil.getDate with 0 as its second
	    // argument.
	    basePoint.setChangedate(DateUtil.getDate(stream.readInt(),(short)0));
	    basePoint.setChanger(stream.readString(20));
	    basePoint.setCreatedate(DateUtil.getDate(stream.readInt(),(short)0));
	    basePoint.setCreator(stream.readString(20));
	    
	    // One byte each, directly followed by the three index ints.
	    basePoint.setMirror(stream.readByte()>0);
	    basePoint.setMicrosecond(stream.readByte()>0);
	    basePoint.setScanindex(stream.readInt());
	    basePoint.setCalcindex(stream.readInt());
	    basePoint.setAlarmindex(stream.readInt());
	    // The string goes through setTable_dot_tag, which keeps it whole; summary is the last byte
	    // decoded, and nothing after it is read.
	    basePoint.setTable_dot_tag(stream.readString(160));
	    
	    basePoint.setSummary(stream.readByte() > 0);
		return basePoint;	
	}

	/**
	 * Throws NullPointerException when a string field or classof is null, since each is
	 * dereferenced without a check. Strings are cut to their slot by bytes, not characters, so a
	 * two-byte GBK character straddling the slot end loses its second byte.
	 */
	public static byte[] basePointToByte(RtdbBasePoint basePoint) throws Exception{
		
		MemoryStream stream = new MemoryStream();
		//GBK
       /**0,80*/
		byte[] btag = basePoint.getTag().getBytes("GBK");
		byte[] nbtag = new byte[80];
		// Copies no more than the slot holds, since the character-count limit in setTag does not
		// rule out longer GBK bytes.
		System.arraycopy(btag, 0, nbtag, 0, Math.min(btag.length, nbtag.length));
        stream.writeBytes(nbtag);
        /**80,4*/
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getId()));
		/**84,4*/
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getType().getNum()));
		/**88,4*/
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getTable()));
        /**92,100*/
        byte[] bdesc = basePoint.getDesc().getBytes("GBK");
        // A description shorter than 100 bytes leaves the rest zero; for example "Pump speed"
        // fills 10 bytes and 90 zeros follow.
        byte[] nbdesc = new byte[100];
		System.arraycopy(bdesc, 0, nbdesc, 0, Math.min(bdesc.length, nbdesc.length));
        stream.writeBytes(nbdesc);
		/**192,20*/
        byte[] bunit = basePoint.getUnit().getBytes("GBK");
        byte[] nbunit = new byte[20];
		System.arraycopy(bunit, 0, nbunit, 0, Math.min(bunit.length, nbunit.length));
        stream.writeBytes(nbunit);
		/**212,2*/
        stream.writeBytes(BytesConvertUtil.shortToBytes((basePoint.getArchive()? (short) 1 : (short) 0)));
        /**214,2*/
        stream.writeBytes(BytesConvertUtil.shortToBytes(basePoint.getDigits()));
        /**216,4*/
        stream.writeBytes(BytesConvertUtil.intToBytes((basePoint.getShutdown()? 1:0)));
        // The cast to float rounds to about 7 significant digits and turns anything past float
        // range into infinity, so 1e40 becomes Float.POSITIVE_INFINITY.
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) basePoint.getLowlimit(),0));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float)basePoint.getHighlimit(),0));
        stream.writeBytes(BytesConvertUtil.intToBytes((basePoint.getStep()? 1:0)));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) basePoint.getTypical(),0));
        stream.writeBytes(BytesConvertUtil.intToBytes((basePoint.getCompress()? 1:0)));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) basePoint.getCompdev(),0));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) basePoint.getCompdevpercent(),0));
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getComptimemax()));
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getComptimemin()));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) basePoint.getExcdev(),0));
        stream.writeBytes(BytesConvertUtil.floatToBytes((float) basePoint.getExcdevpercent(),0));
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getExctimemax()));
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getExctimemin()));
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getClassof().getNum()));
        // These 4 zero bytes sit where the decoder reads the change time, and the 4 before the
        // creator where it reads the creation time, so change and creation dates are never sent.
        stream.writeBytes(BytesConvertUtil.fillBytes(4));
        byte[] bchanger = basePoint.getChanger().getBytes("GBK");
        byte[] nbchanger = new byte[20];
		System.arraycopy(bchanger, 0, nbchanger, 0, Math.min(bchanger.length, nbchanger.length));
        stream.writeBytes(nbchanger);
        stream.writeBytes(BytesConvertUtil.fillBytes(4));
        byte[] bcreator = basePoint.getCreator().getBytes("GBK");
        byte[] nbcreator = new byte[20];
		System.arraycopy(bcreator, 0, nbcreator, 0, Math.min(bcreator.length, nbcreator.length));
        stream.writeBytes(nbcreator);
        // mirror and microsecond go out through booleanToBytes, then 2 fill bytes come before the
        // three index ints.
        stream.writeBytes(BytesConvertUtil.booleanToBytes(basePoint.getMirror()));
        stream.writeBytes(BytesConvertUtil.booleanToBytes(basePoint.getMicrosecond()));
        stream.writeBytes(BytesConvertUtil.fillBytes(2));
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getScanindex()));
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getCalcindex()));
        stream.writeBytes(BytesConvertUtil.intToBytes(basePoint.getAlarmindex()));
        // table_dot_tag is padded to 160 bytes
        byte[] btabledottag = basePoint.getTable_dot_tag().getBytes("GBK");
        byte[] nbtabledottag = new byte[160];
		System.arraycopy(btabledottag, 0, nbtabledottag, 0, Math.min(btabledottag.length, nbtabledottag.length));
        stream.writeBytes(nbtabledottag);

	    // summary closes the data and 11 fill bytes end the record.
	    stream.writeBytes(BytesConvertUtil.booleanToBytes(basePoint.getSummary()));
	    stream.writeBytes(BytesConvertUtil.fillBytes(11));
	    byte[] bytetag = stream.toByteArray();
		return bytetag;	
	}
}
