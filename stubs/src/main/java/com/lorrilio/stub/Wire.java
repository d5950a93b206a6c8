package com.lorrilio.stub;

import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.Crc32Util;
import com.fenmevex.constant.RtdbConstant;
import com.lorrilio.api.msg.ServerProtocol30;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * The stand-in's side of the wire format that GoldenServerImpl speaks with protocol version 3:
 * a header of 15 fields (hmark ... hcrc, laid out as in Golden.getMsgHeader2), then a body of
 * bmark 0xcccccccc, the payload (a protobuf message, or raw fields for a few requests) and bcrc.
 * hcrc is the CRC32 of the header bytes before it, bcrc the CRC32 of bmark and the payload;
 * every number is written by MemoryStream (little endian), as the client reads it.
 */
public class Wire {

	static final int HCRC = GoldenGlobalEnum.FIELD_HCRC.getNum();
	static final int BMARK = RtdbConstant.LITTLE_BODY_MARK;
	/** The header layout the client writes: taken from one of its own requests. */
	private static final List<GoldenField> HEADER = ServerProtocol30.getInstance().msgHostTimeFields();
	static final int HEADER_SIZE = size();

	/** One request as read from a client. */
	static class Request {
		int method, cnt, dim;
		long int1;
		byte[] payload;

		/** The message of the method number (the first one declared with it); null when none has it. */
		GoldenMsgID id() {
			try {
				return GoldenMsgID.getByNum(method);
			} catch (UnexpectedMethodException e) {
				return null;
			}
		}

		/** The first int of a raw (non-protobuf) payload, as msgAddInt writes it. */
		int rawInt() {
			return BytesConvertUtil.bytesToInt(payload, 0);
		}
	}

	/** An answer: the header of the client's own reply list, with ret, cnt and payload set. */
	static class Reply {
		final List<GoldenField> fields;
		int ret;
		Integer cnt;
		byte[] payload;

		Reply(List<GoldenField> fields) {
			this.fields = fields;
			// Where the client's reply list already carries a protobuf body, it is the default.
			for (GoldenField f : fields)
				if (f.getData() instanceof byte[] && f.getCount() > 0)
					payload = (byte[]) f.getData();
		}

		Reply ret(int ret) {
			this.ret = ret;
			return this;
		}

		Reply cnt(int cnt) {
			this.cnt = cnt;
			return this;
		}

		Reply body(byte[] payload) {
			this.payload = payload;
			return this;
		}

		Reply body(com.google.protobuf.MessageLite msg) {
			return body(msg.toByteArray());
		}
	}

	/** The bytes of the header, hcrc included: 4 for an int field, 8 for the others. */
	private static int size() {
		int n = 0;
		for (int i = 0; i <= HCRC; i++)
			n += HEADER.get(i).getType() == RtdbConstant.CDR_LONG ? 4 : 8;
		return n;
	}

	/** Reads one request; null at the end of the stream. Throws on a broken mark or CRC. */
	static Request read(DataInputStream in) throws IOException {
		byte[] head = new byte[HEADER_SIZE];
		try {
			in.readFully(head);
		} catch (java.io.EOFException e) {
			return null;
		}
		MemoryStream ms = new MemoryStream(head);
		long[] v = new long[HCRC + 1];
		for (int i = 0; i <= HCRC; i++) {
			switch (HEADER.get(i).getType()) {
			case RtdbConstant.CDR_LONG: v[i] = ms.readInt(); break;
			case RtdbConstant.CDR_LONGLONG: v[i] = ms.readLong(); break;
			default: ms.readDouble(); break; // real1, real2: no request uses them
			}
		}
		if (v[GoldenGlobalEnum.FIELD_HMARK.getNum()] != RtdbConstant.LITTLE_HEAD_MARK && v[GoldenGlobalEnum.FIELD_HMARK.getNum()] != RtdbConstant.BIG_HEAD_MARK)
			throw new IOException("invalid header mark");
		if (v[HCRC] != Crc32Util.getCRC32(head, 0, HEADER_SIZE - 4, 0))
			throw new IOException("header crc error");
		Request r = new Request();
		r.method = (int) v[GoldenGlobalEnum.FIELD_METHOD.getNum()];
		r.cnt = (int) v[GoldenGlobalEnum.FIELD_CNT.getNum()];
		r.dim = (int) v[GoldenGlobalEnum.FIELD_DIM.getNum()];
		r.int1 = v[GoldenGlobalEnum.FIELD_INT1.getNum()];
		int bsize = (int) v[GoldenGlobalEnum.FIELD_BSIZE.getNum()];
		if (bsize < 8)
			throw new IOException("body too short: " + bsize);
		byte[] body = new byte[bsize];
		in.readFully(body);
		if (BytesConvertUtil.bytesToInt(body, 0) != BMARK)
			throw new IOException("invalid body mark");
		if (BytesConvertUtil.bytesToInt(body, bsize - 4) != Crc32Util.getCRC32(body, 0, bsize - 4, 0))
			throw new IOException("body crc error");
		r.payload = Arrays.copyOfRange(body, 4, bsize - 4);
		return r;
	}

	/** Encodes an answer: the header values of the reply list, then bmark, payload, bcrc. */
	static byte[] encode(Reply reply) throws IOException {
		MemoryStream body = new MemoryStream();
		body.writeInt(BMARK);
		if (reply.payload != null)
			body.writeBytes(reply.payload);
		byte[] b = body.toByteArray();
		body.writeInt(Crc32Util.getCRC32(b, 0, b.length, 0));
		byte[] all = body.toByteArray();

		MemoryStream head = new MemoryStream();
		for (int i = 0; i < HCRC; i++) {
			GoldenField f = reply.fields.get(i);
			long value = f.getIvalue();
			if (i == GoldenGlobalEnum.FIELD_BSIZE.getNum())
				value = all.length;
			else if (i == GoldenGlobalEnum.FIELD_RET.getNum())
				value = reply.ret;
			else if (i == GoldenGlobalEnum.FIELD_CNT.getNum() && reply.cnt != null)
				value = reply.cnt;
			switch (f.getType()) {
			case RtdbConstant.CDR_LONG: head.writeInt((int) value); break;
			case RtdbConstant.CDR_LONGLONG: head.writeLong(value); break;
			default: head.writeDouble(f.getFvalue()); break;
			}
		}
		byte[] h = head.toByteArray();
		head.writeInt(Crc32Util.getCRC32(h, 0, h.length, 0));
		head.writeBytes(all);
		return head.toByteArray();
	}
}
