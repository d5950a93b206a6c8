/*
 * Models a calculation point (id, equation text, trigger, time-copy mode, period and a padding
 * count) and converts it to and from a byte record via MemoryStream. bytesToMaxCalcPoint reads the
 * fields one after another from an array and returns null when the array is empty.
 * calcMinPointToByte writes the id, then the equation zero-filled to 480 bytes, the trigger and
 * time-copy codes, two zero bytes and the period. It ends with a block of zero bytes as long as
 * the padding field. Neither method keeps state; each works only on the object it builds or
 * receives.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.util.BytesConvert;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/***
 * 计算点
 *
 */
public class RtdbMinCalcPoint {
    int					id;				// Point id
    String				equation;		// Char equation[LEN_EQUATION] va = vb + vc;
    RTDBTrigger 		trigger;		// Char trigger
    RTDBTimeCopy 		timecopy;		// Char timecopy
    int         		period;			// UInt period
    int					padding;		//分配空间


    /**
     * The defaults are an empty equation, no trigger, calc-time copy and a padding of 19, so a new
     * point can be written without setting those fields; id and period start at 0.
     */
    public RtdbMinCalcPoint() {
        this.equation = "";
        this.trigger = RTDBTrigger.RTDB_NULL_TRIGGER;
        this.timecopy = RTDBTimeCopy.RTDB_CALC_TIME;
        this.padding = 19;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEquation() {
        return equation;
    }

    public void setEquation(String equation) {
        this.equation = equation;
    }

    public RTDBTrigger getTrigger() {
        return trigger;
    }

    public void setTrigger(RTDBTrigger trigger) {
        this.trigger = trigger;
    }

    public RTDBTimeCopy getTimecopy() {
        return timecopy;
    }

    public void setTimecopy(RTDBTimeCopy timecopy) {
        this.timecopy = timecopy;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public int getPadding() {
        return padding;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }


    /***
     *
     * 从byte数组读取数据为rtdb计算点对象
     *
     * @param b
     * @return
     * @throws UnsupportedEncodingException
     */
    public static RtdbMinCalcPoint bytesToMaxCalcPoint(byte[] b) throws UnsupportedEncodingException{
        RtdbMinCalcPoint calc=new RtdbMinCalcPoint();
        MemoryStream mstream=new MemoryStream(b);

        // An empty array gives null rather than a point with defaults, and the point built above
        // is then discarded.
        if(b.length>0){
            calc.setId(mstream.readInt());// id 4
            calc.setEquation(mstream.readString(2036)); //公式
            // The int read here replaces the default padding of 19, and calcMinPointToByte uses
            // this value as a byte count.
            calc.setPadding(mstream.readInt());
            calc.setTrigger(RTDBTrigger.parse(mstream.readByte())); // 1个字节
            calc.setTimecopy(RTDBTimeCopy.parse(mstream.readByte())); // 1个字节
            calc.setPeriod(mstream.readInt()); //周期
           return calc;

        }
        return null;
    }

    /***
     *
     * 计算点对象拆分成byte数组，用于写入Rtdb
     *
     * @param calcPoint
     * @return
     * @throws IOException
     */
    public static byte[] calcMinPointToByte(RtdbMinCalcPoint calcPoint) throws IOException {
        MemoryStream mstream = new MemoryStream();
            // A null point writes nothing, so the method returns the bytes of an empty stream
            // instead of throwing.
            if (calcPoint != null) {
                mstream.writeInt(calcPoint.getId());

                String equation = calcPoint.getEquation();
                // Encoded with the platform default charset via getBytes(); the fill count
                // below uses the encoded byte count.
                byte[] equationBytes = equation.getBytes();
                mstream.writeBytes(equationBytes);

                // Pads the equation area to 480; e.g. a 10-char ASCII equation gets 470 zero
                // bytes. An equation over 480 bytes makes num negative and fillBytes throws
                // NegativeArraySizeException.
                int num = 480 - equationBytes.length;
                byte[] fillBytes = BytesConvert.fillBytes(num);
                mstream.writeBytes(fillBytes);

                // getNum is narrowed to one byte, which keeps only its low 8 bits (for example 300
                // becomes 44); a null trigger throws NullPointerException here.
                int uint = calcPoint.getTrigger().getNum();
                byte b1 = (byte) uint;
                mstream.writeByte(b1);

                int uint1 = calcPoint.getTimecopy().getNum();
                byte b2 = (byte) uint1;
                mstream.writeByte(b2);

                //补2字节
                byte[] fillSize = BytesConvert.fillBytes(2);
                mstream.writeBytes(fillSize);

                int period = calcPoint.getPeriod();
                // The int overload of intToBytes is chosen because period is an int, and it puts
                // the low byte first, e.g. period 1000 gives E8 03 00 00.
                byte[] periodBytes = BytesConvert.intToBytes(period);
                mstream.writeBytes(periodBytes);

                int padding=calcPoint.getPadding(); //默认19个字节
                // A new array is all zeros, so this appends padding zero bytes, 19 by default; a
                // negative padding throws NegativeArraySizeException.
                byte[] paddingArray = new byte[padding];
                mstream.writeBytes(paddingArray);

            }

        byte[] bytesout = mstream.toByteArray();
        return bytesout;
    }
}
