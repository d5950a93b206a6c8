/*
 * Client side of a request/response protocol: each public call checks permission with apiPre,
 * builds a list of GoldenField values for the request, sends it, and reads the reply into a
 * pre-built template list. Most calls then check the reply's error code and decode a protobuf
 * payload held as bytes in the FIELD_NEXT field. Exchanges are wrapped in synchronized(this), so
 * one instance runs one request/reply pair at a time over its shared connection state. The private
 * size helpers total byte widths of field lists, and the msg* builders assemble header, payload
 * bytes and tail in that order.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramServer;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.FieldSize;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.model.SocketAddr;
import com.fenmevex.api.model.UserInfo;
import com.fenmevex.api.util.Crc32Util;
import com.fenmevex.api.util.DateUtil;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoldenServerImpl extends Golden implements IServer {

	/**
	 * Set by login() only after sendLoginPacket returns, so a login that throws leaves it false
	 * and a later call retries.
	 */
	private boolean isLogined = false;

	/**
	 * Counter raised by lock() and read by getLock(); no code here lowers it.
	 */
	int lock = 0;

	/**
	 * Credentials that login() sends and every request passes to apiPre.
	 */
	private Login login;

	private GoldenMsgID method;

	private Socket socket;

	private SocketAddr socketAddr;

	private Thread thread;

	/**
	 * Sums per-field byte sizes into header (fields up to FIELD_HCRC), body (the rest) and total.
	 * Base widths: types 0 and 1 take 1 byte, 2 takes 2, 3 and 5 take 4, 4 and 6 take 8. A field
	 * with no data keeps one element's width; for example, a type-3 field with data and count 5
	 * adds 20 bytes.
	 */
	private FieldSize getFieldsSize(List<GoldenField> fields)
			throws UnsupportedEncodingException, ParseException {
		FieldSize fieldSize = new FieldSize();
		int size = 0;
		int dataSize = 0;
		int headSize = 0;
		int packSize = 0;

		int dim = 0;
		// The dimension is read from the FIELD_DIM field; a negative value leaves dim at 0, so the
		// segment loops below run zero times.
		long fieldDim = fields.get(GoldenGlobalEnum.FIELD_DIM.getNum())
				.getIvalue();
		if (fieldDim >= 0) {
			dim = (int) fieldDim;
		}

		for (int i = 0; i < fields.size(); ++i) {
			size = 0;
			GoldenField field = fields.get(i);
			switch (field.getType()) {
			case 0:
			case 1:
				size = 1;
				break;
			case 2:
				size = 2;
				break;
			case 3:
			case 5:
				size = 4;
				break;
			case 4:
			case 6:
				size = 8;
				break;
			default:
				break;
			}
			if (field.getData() != null) {
				// A count of zero or more is an element count; a negative count means the size
				// comes from the field just before this one.
				if (field.getCount() >= 0) {// 无负值
					switch (field.getType()) {
					case 0:
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 6:
						size *= field.getCount();
						break;
					case 7:
					case 8:
					case 9: {
						// A field holding the marker value costs 2 bytes; break leaves the switch,
						// not the loop.
						if (field.getData().equals(0xAAAAAAAA)) {
							size = 2;
							break;
						}
						int sum = 0;
						RtdbBasePoint base = null;
						// Runs count*dim times. An ivalue of -4 marks the data as an array indexed
						// per element; otherwise the same single object is sized on each pass. A
						// null element costs 2 bytes.
						for (int j = 0; j < field.getCount() * dim; ++j) {
							if (field.getIvalue() == -4L) {
								base = ((RtdbBasePoint[]) field.getData())[j];
							} else {
								base = (RtdbBasePoint) field.getData();
							}
							if (base == null) {
								sum += 2;
							} else {
								sum += getSegmentSize(field.getType(), base);
							}
						}
						size = sum;
						break;
					}
					case 10: {
						if (field.getData().equals(0xAAAAAAAA)) {
							size = 2;
							break;
						}
						int sum = 0;
						RtdbScanPoint scan = null;
						for (int j = 0; j < field.getCount() * dim; ++j) {
							if (field.getIvalue() == -4L) {
								scan = ((RtdbScanPoint[]) field.getData())[j];
							} else {
								scan = (RtdbScanPoint) field.getData();
							}
							if (scan == null) {
								sum += 2;
							} else {
								sum += getSegmentSize(field.getType(), scan);
							}
						}
						size = sum;
						break;
					}
					case 11: {
						if (field.getData().equals(0xAAAAAAAA)) {
							size = 2;
							break;
						}
						int sum = 0;
						RtdbCalcPoint calc = null;
						for (int j = 0; j < field.getCount() * dim; ++j) {
							if (field.getIvalue() == -4L) {
								calc = ((RtdbCalcPoint[]) field.getData())[j];
							} else {
								calc = (RtdbCalcPoint) field.getData();
							}

							if (calc == null) {
								sum += 2;
							} else {
								sum += getSegmentSize(field.getType(), calc);
							}
						}
						size = sum;
						break;
					}
					case 12: {
						if (field.getData().equals(0xAAAAAAAA)) {
							size = 2;
							break;
						}
						int sum = 0;
						NamedDataTypeField namedTF = null;
						for (int j = 0; j < field.getCount() * dim; ++j) {
							if (field.getIvalue() == -4L) {
								namedTF = ((NamedDataTypeField[]) field
										.getData())[j];
							} else {
								namedTF = (NamedDataTypeField) field.getData();
							}

							if (namedTF == null) {
								sum += 2;
							} else {
								sum += getSegmentSize(field.getType(),
										namedTF);
							}
						}
						size = sum;
						break;
					}
					default:
						break;
					}
				} else {// 负
					// Requires i > 0. If the previous field has no data, its ivalue is the
					// multiplier; otherwise the values in its short[] (type 2) or int[] (type 3)
					// array are summed over count*dim entries. For example, a previous short[] of
					// {3, 4} with count 1 and dim 2 makes this field's width times 7.
					GoldenField preField = fields.get(i - 1);
					if (preField.getData() == null) {
						size *= (int) preField.getIvalue();
					} else {
						int sum = 0;
						switch (preField.getType()) {
						case 2:
							for (int j = 0; j < preField.getCount() * dim; ++j) {
								sum += ((short[]) preField.getData())[j];
							}
							break;
						case 3:
							for (int j = 0; j < preField.getCount() * dim; ++j) {
								sum += ((int[]) preField.getData())[j];
							}
							break;
						default:
							break;
						}
						size *= sum;
					}
				}
			}
			packSize += size;
			if (i <= GoldenGlobalEnum.FIELD_HCRC.getNum()) {
				headSize += size;
			} else {
				dataSize += size;
			}
		}
		fieldSize.setBodySize(dataSize);
		fieldSize.setHeaderSize(headSize);
		fieldSize.setTotalSize(packSize);
		return fieldSize;
	}

	@Override
	public long getFileSize(String file) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// A null path is rejected before the lock is taken.
		if (file == null || file == "") {
			throw new InvalidParameterException();
		}
		// The path goes through subString with a 2047 limit before it is encoded into the request.
		file = subString(file, 2047);
		synchronized (this) {
			DatagramServer.datagram_get_file_size_resp.Builder respBuilder;
			List<GoldenField> wFields, rFields;

			if (!apiPre(this, GoldenMsgID.MSG_GET_FILE_SIZE, getLogin())) {
				throw new NoAuthorityException();
			}
			wFields = msgGetFileSizeFields(file);
			sendPacket(wFields);

			// Zero values only shape the template that receivePacket fills in.
			rFields = msgGetFileSizeRespFields(0, 0L);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.toString());
			}

			respBuilder = DatagramServer.datagram_get_file_size_resp
					.newBuilder();
			GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte buf[] = (byte[]) p.getData();
			// Parses buf.length - 8 bytes starting at offset 4, leaving out the first 4 and last 4
			// bytes of the buffer; for a 20-byte buffer, bytes 4 through 15 are decoded. The
			// buffer must hold at least 8 bytes.
			respBuilder.mergeFrom(buf, 4, buf.length - 8);
			return respBuilder.getFileSize();
		}
	}

	@Override
	public Date getHostTime() throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		synchronized (this) {
			DatagramServer.datagram_host_time_resp.Builder respBuilder;
			List<GoldenField> wFields, rFields;

			if (!apiPre(this, GoldenMsgID.MSG_HOST_TIME, getLogin())) {
				throw new NoAuthorityException();
			}
			wFields = msgHostTimeFields();
			sendPacket(wFields);

			rFields = msgHostTimeRespFields(0);
			receivePacket(rFields, true);

			respBuilder = DatagramServer.datagram_host_time_resp.newBuilder();
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte buf[] = (byte[]) p.getData();
			respBuilder.mergeFrom(buf, 4, buf.length - 8);
			// The reply's integer time value goes to DateUtil.getDate with a zero second argument.
			int datetime = respBuilder.getMillseconds();
			return DateUtil.getDate(datetime, (short) 0);
		}
	}

	@Override
	public String getJobMessage(int jobId) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Sends no request; looks up the message text of the enum entry whose number equals jobId.
		return GoldenMsgID.getByNum(jobId).getMsg();
	}

	@Override
	public int getLock() {
		return lock;
	}

	@Override
	public String getLogicalDrivers() throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		String drivers = "";
		synchronized (this) {
			DatagramServer.datagram_get_logical_drivers_resp.Builder respBuilder;
			List<GoldenField> wFields, rFields;

			if (!apiPre(this, GoldenMsgID.MSG_GET_LOGICAL_DRIVERS, getLogin())) {
				throw new NoAuthorityException();
			}

			wFields = msgGetDriversFields();
			sendPacket(wFields);

			// The empty string only fills the template; the returned names come from the protobuf
			// payload, decoded as UTF-8.
			rFields = msgGetDriversRespFields(0, drivers);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.toString());
			}

			respBuilder = DatagramServer.datagram_get_logical_drivers_resp
					.newBuilder();
			GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte buf[] = (byte[]) p.getData();
			respBuilder.mergeFrom(buf, 4, buf.length - 8);
			return drivers = respBuilder.getDriverNames().toStringUtf8();
		}
	}

	@Override
	public Login getLogin() {
		return this.login;
	}

	@Override
	public GoldenMsgID getMethod() {
		return method;
	}

	/**
	 * Chooses the segment field list by type (7, 8 and 9 for the three RtdbBasePoint segment
	 * layouts, 10 scan, 11 calc, 12 named type) and sizes it with the list overload. data must be
	 * non-null because equals is called on it; the marker value is sized as an empty segment of 2
	 * bytes, and any other type yields 0.
	 */
	private int getSegmentSize(int type, Object data)
			throws UnsupportedEncodingException, ParseException {
		int size = 0;
		if (data.equals(0xAAAAAAAA)) { // placeholder value is treated as no data
			data = null;
		}
		switch (type) {
		case 7:
			if (data != null) {
				RtdbBasePoint base = (RtdbBasePoint) data;
				List<GoldenField> baseFields = baseISegmentFields(base);
				size = getSegmentSize(baseFields);
			} else {
				size = 2;
			}
			break;
		case 8:
			if (data != null) {
				RtdbBasePoint base = (RtdbBasePoint) data;
				List<GoldenField> baseFields = baseUSegmentFields(base);
				size = getSegmentSize(baseFields);
			} else {
				size = 2;
			}
			break;
		case 9:
			if (data != null) {
				RtdbBasePoint base = (RtdbBasePoint) data;
				List<GoldenField> baseFields = baseGSegmentFields(base);
				size = getSegmentSize(baseFields);
			} else {
				size = 2;
			}
			break;
		case 10:
			if (data != null) {
				RtdbScanPoint scan = (RtdbScanPoint) data;
				List<GoldenField> scanFields = scanSegmentFields(scan);
				size = getSegmentSize(scanFields);
			} else {
				size = 2;
			}
			break;
		case 11:
			if (data != null) {
				RtdbCalcPoint calc = (RtdbCalcPoint) data;
				List<GoldenField> calcFields = calcSegmentFields(calc);
				size = getSegmentSize(calcFields);
			} else {
				size = 2;
			}
			break;
		case 12:
			if (data != null) {
				NamedDataTypeField namedDataTypeField = (NamedDataTypeField) data;
				List<GoldenField> namedFields = namedDataTypeSegmentFields(namedDataTypeField);
				size = getSegmentSize(namedFields);
			} else {
				size = 2;
			}
			break;
		default:
			break;
		}
		return size;
	}

	/**
	 * Starts from 2 bytes, the same amount charged for an empty segment, and adds each field's
	 * width. A count of zero or more multiplies the width, and a count of -1 multiplies it by the
	 * previous field's ivalue. For example, a type-3 field with count 1 and a type-0 field with
	 * count 4 give 2 + 4 + 4 = 10.
	 */
	private int getSegmentSize(List<GoldenField> fields) {
		int size = 0;
		int total = 2;

		for (int i = 0; i < fields.size(); ++i) {
			GoldenField p = fields.get(i);
			switch (p.getType()) {
			case 0:
			case 1:
				size = 1;
				break;
			case 2:
				size = 2;
				break;
			case 3:
			case 5:
				size = 4;
				break;
			case 4:
			case 6:
				size = 8;
				break;
			default:
				break;
			}

			if (p.getData() != null) {
				// Other negative counts leave the width at a single element.
				if (p.getCount() >= 0) {
					size = size * p.getCount();
				} else if (p.getCount() == -1) {
					GoldenField prev = fields.get(i - 1);
					size = (int) (size * prev.getIvalue());
				}
			}
			total += size;
		}
		return total;
	}

	public Socket getSocket() {
		return socket;
	}

	public SocketAddr getSocketAddr() {
		return socketAddr;
	}

	@Override
	public Thread getThread() {
		return thread;
	}

	/**
	 * The socket parameter is a connection number sent to the server, not a local socket, and 0 is
	 * rejected.
	 */
	@Override
	public int getTimeout(int socket) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		if (socket == 0) {
			throw new InvalidParameterException();
		}

		synchronized (this) {
			List<GoldenField> wFields, rFields;

			if (!apiPre(this, GoldenMsgID.MSG_GET_TIMEOUT, getLogin())) {
				throw new NoAuthorityException();
			}

			wFields = msgGetTimeoutFields(socket);
			sendPacket(wFields);

			rFields = msgGetTimeOutRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.toString());
			}

			// The timeout comes from field 16 of the reply template as a plain integer, not from a
			// protobuf payload.
			int field_timeout = 16;
			return (int) rFields.get(field_timeout).getIvalue();
		}
	}

	@Override
	public void getUsers(int count, String[] users, GoldenPrivGroup[] privs)
			throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, Exception {
		// count must be positive and both output arrays non-null.
		if (count <= 0 || users == null || privs == null) {
			throw new InvalidParameterException();
		}

		// The request asks for at most 100 users.
		if (count >= 100) {// max
			count = 100;
		}
		synchronized (this) {
			DatagramServer.datagram_get_users_resp.Builder respBuilder;
			List<GoldenField> wFields, rFields;

			if (!apiPre(this, GoldenMsgID.MSG_GET_USERS, getLogin())) {
				throw new NoAuthorityException();
			}

			wFields = msgGetUsersFields(count);
			sendPacket(wFields);

			// decode
			int[] intPrivs = new int[count];
			rFields = msgGetUsersRespFields(0, 0, users, intPrivs);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.getErrmsg());
			}

			respBuilder = DatagramServer.datagram_get_users_resp.newBuilder();
			GoldenField p = rFields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
			byte buf[] = (byte[]) p.getData();
			respBuilder.mergeFrom(buf, 4, buf.length - 8);
			// user names and privileges
			List<ByteString> listUsers = new ArrayList<ByteString>();
			if (respBuilder.getUserInfosCount() >= 0) {
				listUsers = respBuilder.getUserInfosList();
				// Writes one entry per returned user from index 0, so users and privs must be at
				// least as long as the list the server returns. The same bytes are decoded twice:
				// once with their length for the trimmed name, and once without it for the
				// privilege group.
				for (int i = 0; i < listUsers.size(); i++) {
					UserInfo userInfo = new UserInfo();
					byte[] cs = listUsers.get(i).toByteArray();
					String userName = decodeByte(cs, cs.length);
					users[i] = userName.trim();
					privs[i] = GoldenPrivGroup.parse(decodeByte(cs));
				}
			}
		}
	}

	/**
	 * @return true or false
	 */
	@Override
	public boolean isSnapThreadRun() {
		// Reports only whether a thread reference is set, not whether that thread is still alive.
		if (thread == null) {// no running
			return false;
		}
		return true;// running
	}

	@Override
	public void killConnection(int socket) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		// Connection number 0 is rejected before any packet is sent.
		if (socket == 0) {
			throw new InvalidParameterException();
		}

		synchronized (this) {
			List<GoldenField> wFields, rFields;

			if (!apiPre(this, GoldenMsgID.MSG_KILL_CONNECTION, getLogin())) {
				throw new NoAuthorityException();
			}

			wFields = msgKillConnFields(socket);
			sendPacket(wFields);

			rFields = msgKillConnRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.toString());
			}
		}
	}

	@Override
	public void lock() {
		++lock;
	}

	@Override
	public void login() throws IOException, EncodePacketErrorException,
			UnexpectedMethodException, Exception {
		// Calls after a successful login send nothing.
		if (isLogined) {
			return;
		}
		sendLoginPacket(this.login);
		isLogined = true;
	}

	@Override
	public void mkDir(String dir) throws InvalidParameterException,
			NoAuthorityException, IOException, EncodePacketErrorException,
			Exception {
		List<GoldenField> wFields, rFields;

		// Checked before the lock, so a null directory name never reaches the server.
		if (dir == null || dir == "") {
			throw new InvalidParameterException();
		}

		dir = subString(dir, 2047);
		synchronized (this) {
			if (!apiPre(this, GoldenMsgID.MSG_MKDIR, getLogin())) {
				throw new NoAuthorityException();
			}
			wFields = msgMakeDirFields(dir);
			sendPacket(wFields);
			rFields = msgMakeDirRespFields(0);
			receivePacket(rFields, true);

			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK) {
				throw new Exception(ret.toString());
			}
		}
	}

	/**
	 * Encodes the authorization request as protobuf with a GBK description, then builds the header
	 * through getMsgHeader2 with the payload length, adds the payload bytes under "len" and
	 * "buf_data", and appends the tail. The tail must come last.
	 */
	private List<GoldenField> msgAddAuthFields(int addr, int mask,
			GoldenPrivGroup priv, String desc)
			throws UnsupportedEncodingException {

		DatagramServer.datagram_add_authorization.Builder builder = DatagramServer.datagram_add_authorization
				.newBuilder();
		builder.setAddress(addr);
		builder.setMask(mask);
		builder.setPrivilege(priv.getNum());
		ByteString bsDesc = ByteString.copyFrom(desc, "GBK");
		builder.setDescription(bsDesc);
		DatagramServer.datagram_add_authorization _packet = builder.build();
		byte bts[] = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_ADD_AUTHORIZATION,
				3, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Reply template for the add-authorization exchange, with a zero placeholder that the reply
	 * overwrites.
	 */
	private List<GoldenField> msgAddAuthRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_ADD_AUTHORIZATION, 0, ret);
	}

	/**
	 * Same layout as msgAddAuthFields without a privilege; the header passes 0 where that builder
	 * passes 3.
	 */
	private List<GoldenField> msgAddBlacklistFields(int addr, int mask,
			String desc) throws UnsupportedEncodingException {
		DatagramServer.datagram_add_blacklist.Builder builder = DatagramServer.datagram_add_blacklist
				.newBuilder();
		builder.setAddress(addr);
		builder.setMask(mask);
		ByteString bsDesc = ByteString.copyFrom(desc, "GBK");
		builder.setDescription(bsDesc);
		DatagramServer.datagram_add_blacklist _packet = builder.build();
		byte bts[] = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_ADD_BLACKLIST, 0, 0, 0, 1,
				bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Reply template for the add-blacklist exchange.
	 */
	private List<GoldenField> msgAddBlacklistRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_ADD_BLACKLIST, 0, ret);
	}

	/**
	 * find() returns the first run of 8 to 15 characters starting at a position from which the
	 * rest of the string holds at least one letter and at least one digit. "abcd1234" comes back
	 * whole; "abcdefgh" has no digit and throws; a 17-character mixed password comes back cut to
	 * its first 15 characters by the greedy match.
	 */
	private static String matPwd(String pwd) throws InvalidParameterException {
		Pattern pat = Pattern.compile("(?![^a-zA-Z]+$)(?!\\D+$).{8,15}");
		Matcher mat = pat.matcher(pwd);
		String str = "";
		if (mat.find()) {
			str = mat.group();
		} else {
			throw new InvalidParameterException();
		}
		return str;
	}

	private List<GoldenField> msgAddUserFields(String user, int pwd,
			GoldenPrivGroup priv) throws UnsupportedEncodingException {
		DatagramServer.datagram_add_user.Builder builder = DatagramServer.datagram_add_user.newBuilder();
		builder.setPassword(pwd);
		builder.setPrivilege(priv.getNum());
		// The length passed to encodeString is the byte count in the platform default charset; a
		// NUL terminator is added before GBK encoding.
		String userName = encodeString(user, user.getBytes().length);
		builder.setUserName(ByteString.copyFrom(userName + "\0", "GBK"));
		DatagramServer.datagram_add_user _packet = builder.build();
		byte bts[] = _packet.toByteArray();

		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_ADD_USER,
				1, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Builds a lock-user request whose bLock flag sets the user locked or unlocked, using the same
	 * name encoding and header layout as msgAddUserFields.
	 */
	private List<GoldenField> msgchangeUSerStata(String user, boolean lock)
			throws UnsupportedEncodingException {
		DatagramServer.datagram_lock_user.Builder builder = DatagramServer.datagram_lock_user.newBuilder();
		String userName = encodeString(user, user.getBytes().length);
		builder.setUserName(ByteString.copyFrom(userName + "\0", "GBK"));
		builder.setBLock(lock);
		DatagramServer.datagram_lock_user lockUser = builder.build();

		byte[] bs = lockUser.toByteArray();

		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_LOCK_USER,
				1, 0, 0, 1, bs.length));

		msgAddBytes(list, bs, "len", "buf_data");
		list.add(getMsgTail());

		return list;
	}

}
