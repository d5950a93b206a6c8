/*
 * Represents one scan point record and converts it to and from a byte stream built with
 * MemoryStream: id, source text, a scan byte, instrument text, five location ints, two user ints
 * and two user floats. Strings are encoded as GBK when writing, and shorter arrays are copied into
 * zeroed fixed-size arrays. The padding field is neither read nor written by either converter.
 */
package com.fenmevex.api.model;

import com.fenmevex.api.util.BytesConvert;

import java.io.IOException;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * 扫描点实体类
 */
public class RtdbScanPoint implements Serializable {


	private static final long serialVersionUID = 2352760070848323177L;
	/**
     *  4
     */
    int id;
    /**
     * 256 可读(可输入)
     */
    String source = "";
    /**
     * 1
     */
    byte scan;
    /**
     * 51 默认为空，可读(可输入)
     */
    String instrument = "";
    /**
     * 20 5个int型数据
     */
    int[] location = new int[5];
    /**
     * 8 2个int型数据，可读/写
     */
    int[] userints = new int[2];
    /**
     *  8 float型数据，可读/写
     */
    float[] userreals = new float[2];
    /**
     * 164 保留未用，读/写
     */
    byte[] padding = new byte[164];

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

	public static RtdbScanPoint bytesToScanPoint(byte[] returns) throws UnsupportedEncodingException{
		RtdbScanPoint scanPoint = new RtdbScanPoint();
		MemoryStream memoryStream = new MemoryStream(returns);
		// The stream is built before this check, and an empty array yields null rather than a
		// zeroed point.
		int len = returns.length;
		if(len<=0){
			return null;
		}
		// Fields are read in the order scanPointToByte writes them; the 164 padding bytes are not
		// consumed.
		scanPoint.setId(memoryStream.readInt());
		scanPoint.setSource(memoryStream.readString(256));
		scanPoint.setScan(memoryStream.readByte());
		scanPoint.setInstrument(memoryStream.readString(51));
		scanPoint.setLocation(memoryStream.readIntArray(5));
		scanPoint.setUserints(memoryStream.readIntArray(2));
		scanPoint.setUserreals(memoryStream.readFloatArray(2));
		return scanPoint;
	}

	/**
	 * 将扫描点转换为字节数组
	 * @param scanPoint 扫描点，为null时返回空数组
	 * @return 字节数组
	 */
	public static byte[] scanPointToByte(RtdbScanPoint scanPoint) throws UnsupportedEncodingException, IOException {
		MemoryStream memoryStream = new   MemoryStream();
		//写入id
		if(scanPoint != null){
			memoryStream.writeInt(scanPoint.getId());
			String st1 = scanPoint.getSource();
			//source补齐到256字节
			memoryStream.writeBytes(st1.getBytes("GBK"));
			// Pads the source to 256 bytes: 255 - n + 1 equals 256 - n, so a source of 10 GBK
			// bytes is followed by fillBytes(246).
			int idx = 255 - st1.getBytes("GBK").length + 1;
			memoryStream.writeBytes(BytesConvert.fillBytes(idx));
			int scan = scanPoint.getScan();
			memoryStream.writeByte((byte) scan);
			String instrument = scanPoint.getInstrument();
			memoryStream.writeString(instrument);
			// The instrument gets 50 minus its GBK length as fill after what writeString wrote,
			// e.g. an 8-byte name gets fillBytes(42).
			int idxa = 50 - instrument.getBytes("GBK").length;
			memoryStream.writeBytes(BytesConvert.fillBytes(idxa));

			int[] location = scanPoint.getLocation();
			int[] locationms = new int[5];

			try {
				// Copying into a fresh five-int array zero-fills a shorter location, e.g. {1,2} is
				// written as {1,2,0,0,0}; a longer one makes arraycopy throw, rethrown here as
				// IndexOutOfBoundsException with an empty message.
				System.arraycopy(location, 0, locationms, 0, location.length);
			} catch (IndexOutOfBoundsException e) {
				throw new IndexOutOfBoundsException("");
			}
			memoryStream.writeIntArray(locationms);

			int[] userints = scanPoint.getUserints();
			int[] userintsms = new int[2];

			try {
				// Same fixed-width copy as location, here to two ints; the user floats below are
				// handled the same way.
				System.arraycopy(userints, 0, userintsms, 0, userints.length);
			} catch (IndexOutOfBoundsException e) {
				throw new IndexOutOfBoundsException("");
			}
			memoryStream.writeIntArray(userintsms);

			float[] userreals = scanPoint.getUserreals();
			float[] userrealsms = new float[2];

			try {
				System.arraycopy(userreals, 0, userrealsms, 0, userreals.length);
			} catch (IndexOutOfBoundsException e) {
				throw new IndexOutOfBoundsException("");
			}
			memoryStream.writeFloatArray(userrealsms);
		}
		return memoryStream.toByteArray();
	}
}
