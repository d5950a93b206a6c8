/*
 * Encodes field lists into binary packets, sends them to the server stream and decodes typed point
 * records back into model objects. encodePacket walks a packet's field list, writing scalars and
 * arrays by type code, and stamps a header CRC and a trailing body CRC. It hands point-typed
 * fields (types 7 to 12) to encodeSegment, which prefixes each record with a 16-bit length.
 * decodeSegment runs the reverse path: it fills a field list built for the target object from the
 * input, then copies those fields into the object. The send loop shares sendStream, reSendCount
 * and reReceiveCount across calls so it can resend the last packet after a reconnect.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.socketpool.ConnectionProvider;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.RTDBTimeCopy;
import com.fenmevex.api.enums.RTDBTrigger;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DecodePacketErrorException;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.util.Crc32Util;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.util.List;

public class GoldenServerImpl extends Golden implements IServer{

	/**
	 * Connection pool that disconnect removes this instance's socket from.
	 */
	private ConnectionProvider connectionProveder = null;
	
	/**
	 * Stream that every encoded packet is written to, both on the first attempt and on a resend.
	 */
	private DataOutputStream dos;

	/**
	 * Counts failed writes since the last resend; while it is zero, a failing packet replaces
	 * sendStream.
	 */
	int reSendCount = 0;

	/**
	 * Last packet kept for resending after reconnection; it is shared across encodePacket calls.
	 */
	MemoryStream sendStream = new MemoryStream();

	/**
	 * While this is not positive, each new packet in encodePacket replaces sendStream before its
	 * first write.
	 */
	int reReceiveCount = 0;

	/**
	 * Decodes count consecutive records of point type 7 to 12 into data, which is either one
	 * object or, with ptrArray, an array indexed per record. Each record gets a fresh field list
	 * from the matching builder. The list-based decodeSegment fills that list, and then the values
	 * are copied into the object. Unknown types throw.
	 */
	private void decodeSegment(MemoryStream input, int type, Object data,
			int count, boolean ptrArray) throws UnsupportedEncodingException,
			DecodePacketErrorException, ParseException {
		// -1431655766 (0xAAAAAAAA) marks data for which no copy is requested
		switch (type) {
		case 7: {
			RtdbBasePoint base = null;
			for (int i = 0; i < count; i++) {
				// With the marker, base stays null, but the record is still read from input, so
				// the stream stays aligned for the next record.
				if (!data.equals(-1431655766)) {
					if (ptrArray) {
						base = ((RtdbBasePoint[]) data)[i];
					} else {
						base = (RtdbBasePoint) data;
					}
				}

				List<GoldenField> baseFields = baseISegmentFields(base);
				decodeSegment(input, baseFields);
				fieldsToBaseSegmentI(baseFields, base);
			}
		}
			break;
		case 8: {
			RtdbBasePoint base = null;
			for (int i = 0; i < count; i++) {
				if (!data.equals(-1431655766)) {
					if (ptrArray) {
						base = ((RtdbBasePoint[]) data)[i];
					} else {
						base = (RtdbBasePoint) data;
					}
				}

				List<GoldenField> baseFields = baseUSegmentFields(base);
				decodeSegment(input, baseFields);
				fieldsToBaseSegmentU(baseFields, base);
			}
		}
			break;
		case 9: {
			RtdbBasePoint base = null;
			for (int i = 0; i < count; i++) {
				if (!data.equals(-1431655766)) {
					if (ptrArray) {
						base = ((RtdbBasePoint[]) data)[i];
					} else {
						base = (RtdbBasePoint) data;
					}
				}

				List<GoldenField> baseFields = baseGSegmentFields(base);
				decodeSegment(input, baseFields);
				fieldsToBaseSegmentG(baseFields, base);
			}
		}
			break;
		case 10: {
			RtdbScanPoint scan = null;
			for (int i = 0; i < count; i++) {
				if (!data.equals(-1431655766)) {
					if (ptrArray) {
						scan = ((RtdbScanPoint[]) data)[i];
					} else {
						scan = (RtdbScanPoint) data;
					}
				}

				List<GoldenField> scanFields = scanSegmentFields(scan);
				decodeSegment(input, scanFields);
				fieldsToScanPoint(scanFields, scan);
			}
		}
			break;
		case 11: {
			RtdbCalcPoint calc = null;
			for (int i = 0; i < count; i++) {
				if (!data.equals(-1431655766)) {
					if (ptrArray) {
						calc = ((RtdbCalcPoint[]) data)[i];
					} else {
						// Without ptrArray the same object takes every record, so with count 2 the
						// second record's values overwrite the first.
						calc = (RtdbCalcPoint) data;
					}
				}

				List<GoldenField> calcFields = calcSegmentFields(calc);
				decodeSegment(input, calcFields);
				fieldsToCalcPoint(calcFields, calc);
			}
		}
			break;
		case 12: {
			NamedDataTypeField namedField = null;
			for (int i = 0; i < count; i++) {
				if (!data.equals(-1431655766)) {
					if (ptrArray) {
						namedField = ((NamedDataTypeField[]) data)[i];
					} else {
						namedField = (NamedDataTypeField) data;
					}
				}

				// Records are read with namedTypeSegmentFields but written with
				// namedDataTypeSegmentFields, so both lists must describe the same layout for a
				// round trip.
				List<GoldenField> namedTypeFields = namedTypeSegmentFields(namedField);
				decodeSegment(input, namedTypeFields);
				fieldsToNamedTypeFields(namedTypeFields, namedField);
			}

		}
			break;
		default:
			throw new DecodePacketErrorException();

		}
	}

	/**
	 * Fills segment in order from input. A zero 16-bit prefix is how encodeSegment writes a null
	 * object, and it returns at once, leaving every field as built.
	 */
	private void decodeSegment(MemoryStream input,
			List<GoldenField> segment) throws UnsupportedEncodingException,
			DecodePacketErrorException {

		if (input.readShort() == 0)
			return;

		for (int i = 0; i < segment.size(); i++) {
			GoldenField field = segment.get(i);

			// A negative type ends the record early; the later fields keep their built values.
			if (field.getType() < 0) {
				break;
			}

			// Null data marks a scalar, which is read by type code into the field's value.
			if (field.getData() == null) {
				decodeBaseType(input, field);
			} else {
				if (field.getData().equals(-1431655766)) {
					throw new DecodePacketErrorException();
				} else {

					// Fixed-size array of count elements; a count of zero reads nothing.
					if (field.getCount() >= 0) {
						int count = field.getCount();
						if (count > 0) {
							decodeBaseTypeArray(input, field, count);
						}
					} else {

						// a variable-size array takes its length from the preceding int16/int32 field
						GoldenField prevField = segment.get(i - 1);
						if ((prevField.getType() == 2 || prevField
								.getType() == 3)) {
							int count = 0;
							// Only -1 is accepted when decoding, and the length field must be a
							// scalar. For example, an int field decoded as 5 followed by a -1
							// float array reads five floats.
							switch (field.getCount()) {
							case -1:
								if (prevField.getData() != null)
									throw new DecodePacketErrorException();

								count = (int) prevField.getIvalue();
								if (count > 0) {
									decodeBaseTypeArray(input, field, count);
								}
								break;
							default:
								throw new DecodePacketErrorException();
							}
						} else {
							throw new DecodePacketErrorException();
						}
					}
				}
			}
		}
	}

	@Override
	public void disconnect() throws NoAuthorityException,
			IOException, Exception {
		// Holds the instance lock for the whole teardown. The disconnect message is sent while the
		// socket is still registered; then subscriptions are cancelled, the socket is dropped from
		// the pool and the connection is closed. A failed permission check throws before anything
		// is sent.
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_DISCONNECT, getLogin())) {
				throw new NoAuthorityException();
			}

			List<GoldenField> fields = msgCommonFields(
					GoldenMsgID.MSG_DISCONNECT, 0);

			sendPacket(fields);

			cancelSubscribe();
			connectionProveder.remove(getSocket());
			close();
		}
	}

	/**
	 * Writes one scalar by type code: 0 char, 1 byte, 2 short, 3 int and 4 long come from the
	 * integer value, while 5 float and 6 double come from the floating value. Narrowing keeps the
	 * low bits, so an integer value of 70000 written as type 2 becomes 4464.
	 */
	private void encodeBaseType(MemoryStream output, GoldenField field)
			throws UnsupportedEncodingException, EncodePacketErrorException {
		switch (field.getType()) {
		case 0:
			output.writeChar((char) field.getIvalue());
			break;
		case 1:
			output.writeByte((byte) field.getIvalue());
			break;
		case 2:
			output.writeShort((short) field.getIvalue());
			break;
		case 3:
			output.writeInt((int) field.getIvalue());
			break;
		case 4:
			output.writeLong(field.getIvalue());
			break;
		case 5:
			output.writeFloat((float) field.getFvalue());
			break;
		case 6:
			output.writeDouble(field.getFvalue());
			break;
		default:
			throw new EncodePacketErrorException();
		}
	}

	/**
	 * Writes the whole data array for type codes 0 to 6. For any other type it returns an error
	 * code instead of throwing, so a caller can detect a point type.
	 */
	private GoldenError encodeBaseTypeArray(MemoryStream output,
			GoldenField field) throws UnsupportedEncodingException, IOException,
			EncodePacketErrorException {
		switch (field.getType()) {
		case 0: {
			output.writeString((String) field.getData());
		}
			break;
		case 1: {
			byte[] bytes = (byte[]) field.getData();
			output.writeBytes(bytes);
		}
			break;
		case 2:
			output.writeShortArray((short[]) field.getData());
			break;
		case 3: {
			output.writeIntArray((int[]) field.getData());
		}
			break;
		case 4:
			output.writeLongArray((long[]) field.getData());
			break;
		case 5:
			output.writeFloatArray((float[]) field.getData());
			break;
		case 6:
			output.writeDoubleArray((double[]) field.getData());
			break;
		default:
			return GoldenError.GoE_ENCODE_PACKET_ERROR;
		}
		return GoldenError.GoE_OK;
	}

	/**
	 * Differs from the two-argument form only for strings, which are written with count; every
	 * other type writes the whole array and ignores count. encodePacket relies on the
	 * GoE_ENCODE_PACKET_ERROR return to switch to segment encoding for types 7 to 12.
	 */
	private GoldenError encodeBaseTypeArray(MemoryStream output,
			GoldenField field, int count) throws UnsupportedEncodingException,
			IOException, EncodePacketErrorException {
		switch (field.getType()) {
		case 0: {
			output.writeString((String) field.getData(), count);
		}
			break;
		case 1: {
			byte[] bytes = (byte[]) field.getData();
			output.writeBytes(bytes);
		}
			break;
		case 2: {
			output.writeShortArray((short[]) field.getData());
		}
			break;
		case 3: {
			output.writeIntArray((int[]) field.getData());
		}
			break;
		case 4: {
			output.writeLongArray((long[]) field.getData());
		}
			break;
		case 5: {

			output.writeFloatArray((float[]) field.getData());
		}
			break;
		case 6: {

			output.writeDoubleArray((double[]) field.getData());
		}
			break;
		default:
			return GoldenError.GoE_ENCODE_PACKET_ERROR;
		}
		return GoldenError.GoE_OK;
	}

	/**
	 * Writes an array of arrays, each inner array in outer order; used for count code -3, where
	 * the preceding length field carries array data.
	 */
	private void encodeBaseTypeArrays(MemoryStream output, GoldenField field)
			throws IOException, EncodePacketErrorException {
		switch (field.getType()) {
		case 0: {
			String[] strBuffer = (String[]) field.getData();
			for (String array : strBuffer) {
				output.writeString(array);
			}
		}
			break;
		case 1: {
			byte[][] byteBuffer = (byte[][]) field.getData();
			for (byte[] array : byteBuffer) {
				output.writeBytes(array);
			}
		}
			break;
		case 2: {
			short[][] shortBuffer = (short[][]) field.getData();
			for (short[] array : shortBuffer) {
				output.writeShortArray(array);
			}
		}
			break;
		case 3: {
			int[][] intBuffer = (int[][]) field.getData();
			for (int[] array : intBuffer) {
				output.writeIntArray(array);
			}
		}
			break;
		case 4: {
			long[][] longBuffer = (long[][]) field.getData();
			for (long[] array : longBuffer) {
				output.writeLongArray(array);
			}
		}
			break;
		case 5: {
			float[][] floatBuffer = (float[][]) field.getData();
			for (float[] array : floatBuffer) {
				output.writeFloatArray(array);
			}
		}
			break;
		case 6:
			double[][] doubleBuffer = (double[][]) field.getData();
			for (double[] array : doubleBuffer) {
				output.writeDoubleArray(array);
			}
			break;
		default:
			throw new EncodePacketErrorException();
		}

	}

	/**
	 * Encodes fields into a fresh stream and writes it to dos, reconnecting and resending until a
	 * write succeeds. The dimension field scales fixed array counts, and a negative dimension
	 * counts as zero.
	 */
	private void encodePacket(List<GoldenField> fields, byte[] array)
			throws Exception {
		GoldenError ret = GoldenError.GoE_OK;
		int baseAddr = 0;
		int n = 0;
		MemoryStream stream = new MemoryStream();
		int dimension = 0;
		long ivalue = fields.get(GoldenGlobalEnum.FIELD_DIM.getNum())
				.getIvalue();
		if (ivalue >= 0) {
			dimension = (int) ivalue;
		}

		for (n = 0; n < fields.size(); n++) {
			GoldenField field = fields.get(n);
			// The header CRC covers everything written before this field and is stored into it
			// before it is encoded; with nothing written yet, the field keeps its value.
			if (n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				byte[] buffer = stream.toByteArray();
				int length = buffer.length;
				if (length > 0) {
					field.setIvalue(Crc32Util.getCRC32(buffer, 0, length, 0));
				}
			} else if (n == fields.size() - 1) {
				byte[] buffer = stream.toByteArray();
				int length = buffer.length;
				field.setIvalue(Crc32Util.getCRC32(buffer, baseAddr, length, 0));

			}

			if (field.getData() == null) {
				encodeBaseType(stream, field);
			} else {

				int count = 0;
				if (field.getCount() >= 0) {

					// For example, dimension 3 and a field count of 2 give 6 elements.
					count = dimension * field.getCount();
				}
				if (count > 0) {
					// A type outside 0 to 6 writes nothing and returns an error code, which routes
					// point types to segment encoding.
					ret = encodeBaseTypeArray(stream, field, count);
					if (!ret.equals(GoldenError.GoE_OK)) {
						switch (field.getType()) {
						case 7:
						case 8:
						case 9:
						case 10:
						case 11:
						case 12: {
							// an ivalue of -4 marks the data as an array of points
							encodeSegment(stream, field.getType(),
									field.getData(), count,
									field.getIvalue() == -4L);
						}
							break;
						default:
							throw new EncodePacketErrorException();
						}
					}
				} else {
					// Reached for negative counts, and also for non-negative counts whose product
					// is zero, such as any fixed count in a packet of dimension 0. Those
					// non-negative counts fall to a throw below.
					GoldenField prevField = fields.get(n - 1);
					if ((prevField.getType() == 2 || prevField
							.getType() == 3)) {
						// Codes -3 and -2 need the preceding length field to carry array data and
						// write an array of arrays or a single array. Code -1 needs a scalar
						// length field and writes that many elements.
						switch (field.getCount()) {
						case -3:
							if (prevField.getData() == null)
								throw new EncodePacketErrorException();

							encodeBaseTypeArrays(stream, field);
							break;
						case -2:
							if (prevField.getData() == null)
								throw new EncodePacketErrorException();

							encodeBaseTypeArray(stream, field);
							break;
						case -1:

							if (prevField.getData() != null)
								throw new EncodePacketErrorException();

							count = (int) prevField.getIvalue();
							if (count > 0) {
								encodeBaseTypeArray(stream, field, count);
							}
							break;
						default:
							throw new EncodePacketErrorException();
						}
					} else {
						throw new EncodePacketErrorException();
					}
				}
			}

			// Set only after the header CRC field is written, so the body CRC starts just past it.
			if (n == GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				baseAddr = stream.size();
			}
		}
		
		Boolean isWriteSuccess =  false;
		
		// While reReceiveCount is positive, the previous packet stays the resend candidate.
		if(reReceiveCount <=0){
			sendStream = stream;
		}
		// Repeats until a write succeeds. Each failure prints a notice, reconnects and waits 3000
		// ms before checking the pool.
		do {
			isWriteSuccess = stream.writeTo(dos);
			if (!isWriteSuccess) {
				if (reSendCount == 0) {
					sendStream = stream;
				}
				System.out.println("连接已经断开，正在为您创建连接......");
				reSendCount++;
				reConnect();
				Thread.sleep(3000);
				if (getConnectionCount() > 0) {
					System.out.println("连接成功......");
					// After a reconnect, the stored sendStream is written instead of stream.
					// Success ends the loop; a failure goes round again.
					if (reSendCount > 0 && sendStream!=null) {
						isWriteSuccess = sendStream.writeTo(dos);
						reSendCount = 0;
					}
				}
			}
		} while (!isWriteSuccess);

	}

	/**
	 * Writes count point records of type 7 to 12, taken from one object or, with ptrArray, from an
	 * array. A null element is written as a 16-bit zero, which decodeSegment reads as an empty
	 * record.
	 */
	private void encodeSegment(MemoryStream output, int type, Object data,
			int count, boolean ptrArray) throws IOException,
			EncodePacketErrorException, ParseException {
		switch (type) {
		case 7: {
			RtdbBasePoint base = null;
			for (int i = 0; i < count; i++) {
				if (ptrArray) {
					base = ((RtdbBasePoint[]) data)[i];
				} else {
					base = (RtdbBasePoint) data;
				}

				if (base != null) {
					List<GoldenField> baseFields = baseISegmentFields(base);
					encodeSegment(output, baseFields);
				} else {
					output.writeShort((short) 0);
				}
			}
		}
			break;
		case 8: {
			RtdbBasePoint base = null;
			for (int i = 0; i < count; i++) {
				if (ptrArray) {
					base = ((RtdbBasePoint[]) data)[i];
				} else {
					base = (RtdbBasePoint) data;
				}

				if (base != null) {
					List<GoldenField> baseFields = baseUSegmentFields(base);
					encodeSegment(output, baseFields);
				} else {
					output.writeShort((short) 0);
				}
			}
		}
			break;
		case 9: {
			RtdbBasePoint base = null;
			for (int i = 0; i < count; i++) {
				if (ptrArray) {
					base = ((RtdbBasePoint[]) data)[i];
				} else {
					base = (RtdbBasePoint) data;
				}

				if (base != null) {
					List<GoldenField> baseFields = baseGSegmentFields(base);
					encodeSegment(output, baseFields);
				} else {
					output.writeShort((short) 0);
				}
			}
		}
			break;
		case 10: {
			RtdbScanPoint scan = null;
			for (int i = 0; i < count; i++) {
				if (ptrArray) {
					scan = ((RtdbScanPoint[]) data)[i];
				} else {
					scan = (RtdbScanPoint) data;
				}

				if (scan != null) {
					List<GoldenField> scanFields = scanSegmentFields(scan);
					encodeSegment(output, scanFields);
				} else {
					output.writeShort((short) 0);
				}
			}
		}
			break;
		case 11: {
			RtdbCalcPoint calc = null;
			for (int i = 0; i < count; i++) {
				if (ptrArray) {
					calc = ((RtdbCalcPoint[]) data)[i];
				} else {
					calc = (RtdbCalcPoint) data;
				}

				if (calc != null) {
					List<GoldenField> calcFields = calcSegmentFields(calc);
					encodeSegment(output, calcFields);
				} else {
					output.writeShort((short) 0);
				}
			}
		}
			break;
		case 12: {
			NamedDataTypeField namedDataTypeField = null;
			for (int i = 0; i < count; i++) {

				if (ptrArray) {
					namedDataTypeField = ((NamedDataTypeField[]) data)[i];
				} else {
					namedDataTypeField = (NamedDataTypeField) data;
				}

				if (namedDataTypeField != null) {
					List<GoldenField> namedFields = namedDataTypeSegmentFields(namedDataTypeField);
					encodeSegment(output, namedFields);
				} else {
					output.writeShort((short) 0);
				}
			}

		}
			break;
		default:
			throw new EncodePacketErrorException();
		}
	}

	/**
	 * Writes one record as a 16-bit prefix of getSegmentSize(fields) minus 2, followed by each
	 * field. A computed size of 10 writes 8; a size of 2 writes 0, which the decoder reads as an
	 * empty record.
	 */
	public void encodeSegment(MemoryStream output,
			List<GoldenField> fields) throws IOException,
			EncodePacketErrorException {

		int size = getSegmentSize(fields);
		output.writeShort((short) (size - 2));
		for (int i = 0; i < fields.size(); i++) {
			GoldenField field = fields.get(i);

			if (field.getData() == null) {
				encodeBaseType(output, field);
			} else {
				if (field.getData().equals(-1431655766)) {
					throw new EncodePacketErrorException();
				} else {
					// Fixed-size arrays are written whole by the two-argument encodeBaseTypeArray;
					// the count only decides whether anything is written.
					if (field.getCount() >= 0) {
						int count = field.getCount();
						if (count > 0) {
							encodeBaseTypeArray(output, field);
						}
					} else {

						GoldenField prevField = fields.get(i - 1);
						if ((prevField.getType() == 2 || prevField
								.getType() == 3)) {

							// Only -1 is accepted here, and it needs a scalar length field before
							// it.
							switch (field.getCount()) {
							case -1:

								if (prevField.getData() != null)
									throw new EncodePacketErrorException();

								encodeBaseTypeArray(output, field);
								break;
							default:
								throw new EncodePacketErrorException();
							}
						} else {
							throw new EncodePacketErrorException();
						}
					}
				}
			}

		}
	}

	/**
	 * Copies the decoded calc fields at positions 1 to 4 into calc; position 0 is not read. A null
	 * calc, as when decoding with the marker, discards the decoded values.
	 */
	private void fieldsToCalcPoint(List<GoldenField> fields, RtdbCalcPoint calc) {

		if (calc == null)
			return;

		int index = 1;
		calc.setEquation((String) fields.get(index).getData());
		index++;
		calc.setTrigger(RTDBTrigger.parse((int) fields.get(index).getIvalue()));
		index++;
		calc.setTimecopy(RTDBTimeCopy.parse((int) fields.get(index).getIvalue()));
		index++;
		calc.setPeriod((int) fields.get(index).getIvalue());
	}

	/**
	 * Copies name, type, length and description from positions 1 to 4; a null target discards
	 * them.
	 */
	private void fieldsToNamedTypeFields(List<GoldenField> fields,
			NamedDataTypeField namedTypeField) {
		if (namedTypeField == null)
			return;

		int index = 1;
		namedTypeField.setFieldName((String) fields.get(index).getData());
		index++;
		namedTypeField.setType(RtdbType.parse((int) fields.get(index).getIvalue()));
		index++;
		namedTypeField.setLength((int) fields.get(index).getIvalue());
		index++;
		namedTypeField.setDesc((String) fields.get(index).getData());
	}

	/**
	 * Positions 1 and 2 hold source and scan, position 3 is skipped, and positions 4 to 7 hold
	 * instrument, location, user ints and user reals.
	 */
	private void fieldsToScanPoint(List<GoldenField> fields,
			RtdbScanPoint scan) {
		if (scan == null)
			return;

		int index = 1;
		scan.setSource((String) fields.get(index).getData());
		index++;
		// The value is narrowed to a byte, so 300 becomes 44.
		scan.setScan((byte) (int) fields.get(index).getIvalue());
		index += 2;
		scan.setInstrument((String) fields.get(index).getData());
		index++;
		scan.setLocation((int[]) fields.get(index).getData());
		index++;
		scan.setUserints((int[]) fields.get(index).getData());
		index++;
		scan.setUserreals((float[]) fields.get(index).getData());
	}


	@Override
	public String formatMessage(GoldenError error)
			throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		return error.toString();
	}
}
