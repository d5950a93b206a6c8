/*
 * Models a data-acquisition point (id, source name, scan byte, instrument name, five location
 * ints, two user ints and two user floats) and converts it to and from a byte record via
 * MemoryStream. bytesToScanPoint reads the fields in that order with fixed widths and returns null
 * for an empty array. scanPointToByte writes them in the same order. It pads the source to 256
 * bytes and the instrument to 51, and copies the arrays into fixed 5-, 2- and 2-entry buffers
 * before writing.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.util.BytesConvert;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/***
 * 数据采集点
 *
 */
public class RtdbScanPoint implements Serializable {
    private static final long serialVersionUID = 2352760070848323177L;
    int     id;
    String  source; // source[RTDB_SOURCE_SIZE] 来源，数据源名称
    byte   scan;
    String  instrument; // Char instrument[LEN_INSTRUMENT];设备名称
    int       location[];// UInt location[LEN_LOCATION];设备位置
    int       userints[];  //User encoded Integer
    float       userreals[];  //User encoded Real
    byte    padding[];

    /**
     * The arrays are preallocated at their record sizes, so a new point converts without setting
     * them. The two conversion methods neither read nor write the 164-byte padding.
     */
    public RtdbScanPoint(){
        this.source = "";
        this.instrument = "";
        this.location = new int[5];
        this.userints = new int[2];
        this.userreals = new float[2];
        this.padding = new byte[164];
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public byte getScan() {
        return scan;
    }

    public void setScan(byte scan) {
        this.scan = scan;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public int[] getLocation() {
        return location;
    }

    public void setLocation(int[] location) {
        this.location = location;
    }

    public int[] getUserints() {
        return userints;
    }

    public void setUserints(int[] userints) {
        this.userints = userints;
    }

    public float[] getUserreals() {
        return userreals;
    }

    public void setUserreals(float[] userreals) {
        this.userreals = userreals;
    }

    public byte[] getPadding() {
        return padding;
    }

    public void setPadding(byte[] padding) {
        this.padding = padding;
    }

    /***
     *
     * 从byte数组读取数据为rtdb数据采集点对象
     *
     * @param b
     * @return
     * @throws UnsupportedEncodingException
     */
    public static RtdbScanPoint bytesToScanPoint(byte[] b) throws UnsupportedEncodingException{
        RtdbScanPoint scan=new RtdbScanPoint();
        MemoryStream mstream=new MemoryStream(b);

        // An empty array gives null rather than a default point.
        if(b.length>0){
                scan.setId(mstream.readInt());// id 4
                // The source spans 256 bytes and the instrument 51, the same widths that
                // scanPointToByte fills on write.
                scan.setSource(mstream.readString(256));
                scan.setScan(mstream.readByte());
                scan.setInstrument(mstream.readString(51));
                scan.setLocation(mstream.readIntArray(5));
                scan.setUserints(mstream.readIntArray(2));
                scan.setUserreals(mstream.readFloatArray(2));
                return scan;

        }else{
            return null;
        }


    }

    /***
     *
     * 将rtdb数据采集点对象拆分成byte数组写入rtdb
     *
     * @param scanPoint
     * @return
     * @throws UnsupportedEncodingException
     * @throws IOException
     */
    public static byte[] scanPointToByte(RtdbScanPoint scanPoint) throws UnsupportedEncodingException, IOException {
        MemoryStream mstream=new MemoryStream();
        // A null point writes nothing, and the method returns the empty stream's bytes.
        if(scanPoint!=null) {
            mstream.writeInt(scanPoint.getId());

            String source=scanPoint.getSource();
            mstream.writeBytes(source.getBytes("GBK"));
            // The GBK byte count, not the char count, sets the fill, and num works out to 256
            // minus that count. For example, a 3-character Chinese name is 6 GBK bytes and gets
            // 250 zero bytes, 256 in all. Above 256 bytes num goes negative and fillBytes throws
            // NegativeArraySizeException.
            int num = 255 - source.getBytes("GBK").length+1 ;
            byte[] fillBytes = BytesConvert.fillBytes(num);
            mstream.writeBytes(fillBytes);

                // The byte is widened to int and narrowed back, so its value passes through
                // unchanged.
                int scan = scanPoint.getScan();
                byte b=(byte)scan;
                mstream.writeByte(b);
                //设备名称长度50
                String instrument = scanPoint.getInstrument();
                // Instrument plus fill total 51 bytes to match the reader: writeString emits the
                // GBK bytes and a 0, and the fill takes the GBK byte count from 50.
                mstream.writeString(instrument);
                int iNum = 50- instrument.getBytes("GBK").length ;
                byte[] instrumentBytes = BytesConvert.fillBytes(iNum);
                mstream.writeBytes(instrumentBytes);

                int locationLength=5;
                int[] location = scanPoint.getLocation();
                // Copying into a fresh 5-int array zero-fills missing entries, e.g. location {7,
                // 9} is written as 7, 9, 0, 0, 0. More than 5 entries makes arraycopy throw, and
                // the exception is rethrown with a message. A null array throws
                // NullPointerException instead.
                int[] locationArray = new int[locationLength];
                try {
                    System.arraycopy(location, 0, locationArray, 0, location.length);
                }catch (IndexOutOfBoundsException i){
                    throw new IndexOutOfBoundsException("设备位址设置有误（1-5个设备位址）");
                }
                mstream.writeIntArray(locationArray);

                int userintslength = 2;
                int[] userints = scanPoint.getUserints();
                // The same rule applies with two slots: one or two user ints are accepted, and a
                // shorter array is padded with 0.
                int userintsarr[]=new int[userintslength];
                try {
                    System.arraycopy(userints, 0, userintsarr, 0, userints.length);
                }catch (IndexOutOfBoundsException i){
                    throw new IndexOutOfBoundsException("自定义整数设置有误（1-2个位址）");
                }
                mstream.writeIntArray(userintsarr);

                int userrealsLength = 2;
                float[] userreals = scanPoint.getUserreals();
                // The floats get the same two-slot copy, and missing entries are written as 0.0f.
                float[] userrealsArr=new float[userrealsLength];
            try {
                System.arraycopy(userreals, 0, userrealsArr, 0, userreals.length);
            }catch (IndexOutOfBoundsException i){
                throw new IndexOutOfBoundsException("自定义浮点数设置有误（1-2个位址）");
            }
            mstream.writeFloatArray(userrealsArr);

        }

        byte[] bytesout = mstream.toByteArray();
        return bytesout;

    }
}
