/*
 * Builds server-administration messages and parses time expressions. Each request builder fills a
 * protobuf datagram and serializes it. It then wraps the bytes between a header from getMsgHeader2
 * and a tail, while the matching response builder returns a field template for receivePacket to
 * fill. openPath pairs a request with its reply under a lock on this object. parseTime turns
 * keywords or absolute dates plus an optional signed span into a Date, using parseTimespan for the
 * span.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramServer;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.InvalidTimeFormatException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.util.DateUtil;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Header, tail, field-appending, send, receive and permission helpers come from Golden; each
 * builder here only chooses the datagram and the header values.
 */
public class GoldenServerImpl extends Golden implements IServer {
	/**
	 * The path is GBK-encoded, and the serialized length is passed as the last header argument so
	 * it agrees with the bytes appended under "buf_data".
	 */
	private List<GoldenField> msgOpenPathFields(String path) throws UnsupportedEncodingException {
		DatagramServer.datagram_open_path.Builder builder = DatagramServer.datagram_open_path.newBuilder();
		ByteString bsPath = ByteString.copyFrom(path,"GBK");  
		builder.setOpenDir(bsPath);
		DatagramServer.datagram_open_path _packet=builder.build(); 
		byte[] bts=_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_OPEN_PATH,1,0,0,1,bts.length));
		msgAddBytes(list,bts,"len","buf_data");
		list.add(getMsgTail());
		return list;
	}
	/**
	 * Reply template: openPath passes 0 and reads the real result with getRet after receivePacket
	 * has filled these fields.
	 */
	private List<GoldenField> msgOpenPathRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_OPEN_PATH, 0, ret);
	}
	/**
	 * Here the requested byte count goes into the header's fourth argument as well as into the
	 * datagram; the file name is GBK-encoded.
	 */
	private List<GoldenField> msgReadFileFields(String file, int pos, int size) throws UnsupportedEncodingException {
		DatagramServer.datagram_read_file.Builder builder = DatagramServer.datagram_read_file.newBuilder();
		builder.setBeginPostion(pos);
		ByteString fileName = ByteString.copyFrom(file,"GBK");
		builder.setFileName(fileName);
		builder.setReadBytesSize(size);
		DatagramServer.datagram_read_file _packet=builder.build(); 
		byte[] bts=_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_READ_FILE,1,0,size,1,bts.length));
			msgAddBytes(list,bts,"len","buf_data");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * Reply template made of header and tail only, with ret and len placed in the header.
	 */
	private List<GoldenField> msgReadFileRespFields(int ret, int len, byte[] content) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_READ_FILE,1,ret,len,1,0));
		list.add(getMsgTail());
		return list;
	}

	/**
	 * The read-path request carries no datagram, so the shared msgCommonFields builder is used
	 * instead of a protobuf payload.
	 */
	private List<GoldenField> msgReadPathFields() {
		return msgCommonFields(GoldenMsgID.MSG_READ_PATH, 0);	
	}
	private List<GoldenField> msgReadPathRespFields(int ret) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_READ_PATH,1,ret,0,1,0));
		list.add(getMsgTail());
		return list;
	}
	/**
	 * Address and mask go into the datagram as plain ints; the blacklist builder below has the
	 * same shape but passes 0 instead of 1 as the header's second argument.
	 */
	private List<GoldenField> msgRemoveAuthFields(int addr, int mask) {
		DatagramServer.datagram_remove_authorization.Builder builder = DatagramServer.datagram_remove_authorization.newBuilder();
		builder.setAddress(addr);
		builder.setMask(mask);
		DatagramServer.datagram_remove_authorization _packet=builder.build(); 
		byte[] bts=_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_AUTHORIZATION, 1, 0, 0, 1, bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}
	private List<GoldenField> msgRemoveAuthRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_AUTHORIZATION, 0, ret);	
	}

	private List<GoldenField> msgRemoveBlacklistFields(int addr, int mask) {
		DatagramServer.datagram_remove_blacklist.Builder builder = DatagramServer.datagram_remove_blacklist.newBuilder();
		builder.setAddress(addr);
		builder.setMask(mask);
		DatagramServer.datagram_remove_blacklist _packet=builder.build(); 
		byte[] bts=_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_BLACKLIST,0,0,0,1,bts.length));
		msgAddBytes(list,bts,"len","buf_data");
		list.add(getMsgTail());
		return list;
	}
	
	/**
	 * Reply template for blacklist removal, filled in place by receivePacket.
	 */
	private List<GoldenField> msgRemoveBlacklistRespRields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_BLACKLIST,0,ret);
	}

	/**
	 * encodeString runs first, then a "\0" terminator is appended before GBK encoding, so the user
	 * name in the datagram ends in a zero byte.
	 */
	private List<GoldenField> msgRemoveUserFields(String user) throws UnsupportedEncodingException {
		DatagramServer.datagram_remove_user.Builder builder = DatagramServer.datagram_remove_user.newBuilder();
		String userName = encodeString(user,user.length());
		builder.setUserName(ByteString.copyFrom(userName+"\0","GBK"));
		DatagramServer.datagram_remove_user _packet=builder.build(); 
		byte[] bts=_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_REMOVE_USER,1,0,0,1,bts.length));
		msgAddBytes(list,bts,"len","buf_data");
		list.add(getMsgTail());
		return list;
	}

	private List<GoldenField> msgRemoveUserRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_REMOVE_USER,0,ret);
	}

	/**
	 * type becomes the datagram index that selects which integer setting receives value.
	 */
	private List<GoldenField> msgSetDBInfoIntFields(int type, int value) {
		DatagramServer.datagram_set_db_info_int.Builder builder = DatagramServer.datagram_set_db_info_int.newBuilder();
		builder.setIndex(type);
		builder.setValue(value);
		DatagramServer.datagram_set_db_info_int _packet=builder.build(); 
		byte[] bts=_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_SET_DB_INFO_INT,0,0,0,1,bts.length));
		msgAddBytes(list, bts, "len", "buf_data");
		list.add(getMsgTail());
		return list;
	}
	private List<GoldenField> msgSetDBInfoIntRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SET_DB_INFO_INT, 0, ret);
	}

	/**
	 * Unlike the GBK-encoded paths, names and descriptions elsewhere, this string is sent as
	 * UTF-8.
	 */
	private List<GoldenField> msgSetDBInfoStrFields(int type, String str) throws UnsupportedEncodingException {
		DatagramServer.datagram_set_db_info_str.Builder builder = DatagramServer.datagram_set_db_info_str.newBuilder();
		builder.setIndex(type);
		ByteString bsStr = ByteString.copyFromUtf8(str);
		builder.setStringParam(bsStr);
		DatagramServer.datagram_set_db_info_str _packet=builder.build(); 
		byte[] bts=_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_SET_DB_INFO_STR,1,0,0,1,bts.length));
		msgAddBytes(list,bts,"len","buf_data");
		list.add(getMsgTail());
		return list;
	}
	private List<GoldenField> msgSetDBInfoStrRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SET_DB_INFO_STR, 0, ret);
	}
	/**
	 * Socket and timeout are copied into the datagram unchanged; no range check happens here.
	 */
	private List<GoldenField> msgSetTimeoutFields(int socket, int timeout) {
		DatagramServer.datagram_set_timeout.Builder builder = DatagramServer.datagram_set_timeout.newBuilder();
		builder.setSocket(socket);
		builder.setTimeout(timeout);
		DatagramServer.datagram_set_timeout _packet=builder.build(); 
		byte[] bts =_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_SET_TIMEOUT,0,0,0,1,bts.length));
		msgAddBytes(list,bts,"len","buf_data");
		list.add(getMsgTail());
		return list;
	}
	private List<GoldenField> msgSetTimeoutRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_SET_TIMEOUT, 0, ret);
	}
	
	/**
	 * Uses getMsgHeader rather than getMsgHeader2, with count given twice, then appends seven
	 * arrays; the order of the appends fixes the order of the fields in the list.
	 */
	List<GoldenField> msgSubscribeSnapshotsCallbackFields(int ret, int count, int[] ids, int[] datetimes, short[] ms, double[] values, long[] states, short[] qualities, int[] errors) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK,0,ret,count,count));
		msgAddIntArray(list, ids, "ids");
		msgAddIntArray(list, datetimes, "datetimes");
		msgAddShortArray(list, ms, "ms");
		msgAddDoubleArray(list, values, "values");
		msgAddLongArray(list, states, "states");
		msgAddShortArray(list, qualities, "qualities");
		msgAddIntArray(list, errors, "errors");
		list.add(getMsgTail());
		return list;
	}
	/**
	 * The reason code is appended before the id array, giving header, reason, ids, tail.
	 */
	List<GoldenField> msgSubscribeTagsCallbackFields(int ret , int count, int[] ids,int what) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK, 1, ret, count, count));
		msgAddInt(list,what,"reason");
		msgAddIntArray(list, ids, "ids");
		list.add(getMsgTail());
		return list;
	}

	/**
	 * priv is sent as its getNum value, and the description is GBK-encoded; both the old and new
	 * address/mask pairs travel in one datagram.
	 */
	private List<GoldenField> msgUpdateAuthFields(int addr, int mask, int newAddr, int newMask, GoldenPrivGroup priv, String desc) throws UnsupportedEncodingException {
		DatagramServer.datagram_update_authorization.Builder builder = DatagramServer.datagram_update_authorization.newBuilder();
		builder.setOldAddress(addr);
		builder.setOldMask(mask);
		builder.setNewAddress(newAddr);
		builder.setNewMask(newMask);
		builder.setPrivilege(priv.getNum());
		ByteString bsDesc = ByteString.copyFrom(desc,"GBK");
		builder.setDescription(bsDesc);
		DatagramServer.datagram_update_authorization _packet=builder.build(); 
		byte[] bts=_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_UPDATE_AUTHORIZATION, 1, 0, 0, 1, bts.length));
		msgAddBytes(list,bts,"len","buf_data");
		list.add(getMsgTail());
		return list;
	}
	private List<GoldenField> msgUpdateAuthRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_AUTHORIZATION, 0, ret);
	}

	/**
	 * Same shape as the authorization update without a privilege, but the description is encoded
	 * as UTF-8 rather than GBK.
	 */
	private List<GoldenField> msgUpdateBlacklistFields(int addr, int mask, int newAddr, int newMask, String desc) throws UnsupportedEncodingException {
		DatagramServer.datagram_update_blacklist.Builder builder = DatagramServer.datagram_update_blacklist.newBuilder();
		builder.setOldAddress(addr);
		builder.setOldMask(mask);
		builder.setNewAddress(newAddr);
		builder.setNewMask(newMask);
		ByteString bsDesc = ByteString.copyFromUtf8(desc);
		builder.setDescription(bsDesc);
		DatagramServer.datagram_update_blacklist _packet=builder.build(); 
		byte[] bts=_packet.toByteArray();
		List<GoldenField> list = new ArrayList<GoldenField>();
		list.addAll(getMsgHeader2(GoldenMsgID.MSG_UPDATE_BLACKLIST,0,0,0,1,bts.length));
		msgAddBytes(list,bts,"len","buf_data");
		list.add(getMsgTail());
		return list;
	}

	private List<GoldenField> msgUpdateBlacklistRespFields(int ret) {
		return msgCommonRespFields(GoldenMsgID.MSG_UPDATE_BLACKLIST, 0, ret);
	}
	/*
	 * @see com.fenmevex.api.inter.IServer#openPath(String)
	 * 设置当前的路径
	 */
	@Override
	public void openPath(String dir) throws InvalidParameterException, NoAuthorityException,IOException, EncodePacketErrorException, Exception
	{
		// Null or empty input is rejected before the lock is taken or anything is sent.
		if (dir == null || dir == "")
			throw new InvalidParameterException();
		dir = this.subString(dir, 2047);
		// Holding the lock across apiPre, sendPacket and receivePacket keeps this request and its
		// reply from interleaving with other blocks synchronized on the same instance.
		synchronized (this)
		{
			// apiPre judges the message id against the current login; a false result ends the call
			// with NoAuthorityException before anything is sent.
			if (!apiPre(this, GoldenMsgID.MSG_OPEN_PATH,this.getLogin())){
				throw new NoAuthorityException();
			}
			List<GoldenField> fields = msgOpenPathFields(dir);
			sendPacket(fields);
			// receivePacket fills the template in place; getRet then reads the error code from it,
			// and any code other than GoE_OK is thrown as a plain Exception carrying that code's
			// text.
			List<GoldenField> rFields = msgOpenPathRespFields(0);
			receivePacket(rFields, true);
			GoldenError ret = getRet(rFields);
			if (ret != GoldenError.GoE_OK){
				throw new Exception(ret.toString());
			}
		}
	}
	/*
	 * @see com.fenmevex.api.inter.IServer#parseTime(String)
	 */
	@Override
	public Date parseTime( String str)throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException, Exception
	{
		// Receives the span text after the sign, e.g. "1h30s500ms" from "*+1h30s500ms".
		String stroff = "";
		if (str == null)
			throw new InvalidParameterException();
		str = str.trim();
		//判断str是否合法，合法范围有数字、英文字母、*、+、-、 （空格）
		for (char c : str.toCharArray()) {
			if( (c>='0' && c<='9') || (c>='a' && c<='z') || (c=='*') || (c=='+' ) || (c=='-' ) || (c==' ' ) )
				continue;
			else{
				throw new InvalidTimeFormatException();
			}
		}		
		// Index order matters below: 0 means now, 1 today's midnight, 2 and 3 one day before and
		// after it, and 4 to 10 the weekdays Monday to Sunday.
		String basekeywords[] = new String[]{
			"*", "td", "yd", "tm", "mon", "tue", "wed", "thu", "fri", "sat", "sun"
		};
		long base = 0;
		long offset = 0;
		long offsetms = 0;
		long result=0;
		// A leading '*' or letter selects the keyword form; any other text must be an absolute
		// date beginning with 1 to 9.
		if (str.charAt(0) == '*' || (str.charAt(0)>='a' && str.charAt(0)<='z')) {
			str = str.replaceAll(" ", "");//去除空格
			//分割字符串可用+-
			String sign="";
			// Only the first '+' or '-' splits base from span; sign keeps the last character
			// examined, so with no sign present neither offset branch below applies.
			for(char c : str.toCharArray()){
				sign = c+"";
				if(c=='+' || c=='-' ){
					String[] strs = str.split("\\"+sign);
					str = strs[0];
					stroff = strs[1];
					break;
				}
			}
			// Date's deprecated year, month and day getters and constructor give local midnight of
			// the current day, which is the default base.
			Date date = new Date();
			int year = date.getYear();
			int month = date.getMonth();
			int day = date.getDate();
			Date today = new Date(year, month, day, 0, 0, 0);
			//根据基准确定偏移起点
			base = today.getTime();
			if (str.equals(basekeywords[0])) base = date.getTime();				else
			if (str.equals(basekeywords[1])) base = today.getTime();				else
			if (str.equals(basekeywords[2])) base -= 86400 * 1000;				else
			if (str.equals(basekeywords[3])) base += 86400 * 1000;				else
			if (str.equals(basekeywords[4])) base += (long) (86400 *(1- (today.getDay()==0? 7 : today.getDay()))* 1000);				else
			if (str.equals(basekeywords[5])) base += (long) (86400 *(2- (today.getDay()==0? 7 : today.getDay()))* 1000); 					else							 
			if (str.equals(basekeywords[6])) base += (long) (86400 *(3- (today.getDay()==0? 7 : today.getDay()))* 1000);					else					 
			if (str.equals(basekeywords[7])) base += (long) (86400 *(4- (today.getDay()==0? 7 : today.getDay()))* 1000);					else											
			if (str.equals(basekeywords[8])) base += (long) (86400 *(5- (today.getDay()==0? 7 : today.getDay()))* 1000);					else					 							 
			if (str.equals(basekeywords[9])) base += (long) (86400 *(6- (today.getDay()==0? 7 : today.getDay()))* 1000);					else				 
			if (str.equals(basekeywords[10])) base += (long) (86400 *(7- (today.getDay()==0? 7 : today.getDay()))* 1000);				else								 
				throw new InvalidTimeFormatException();
			result = base;											
			// The span is split at 's': "1h30s500ms" gives stroff "1h30s" for parseTimespan (3630
			// seconds) and stroffms "500m", whose digits before 'm' add 500 milliseconds.
			if (stroff != "") {
				String stroffms="";
				int index_s = stroff.indexOf('s');
				if(index_s!=-1){
					String[] strms=stroff.split("s");
					if(strms[0]==null || strms[0].equals(""))
						throw new InvalidTimeFormatException();
					stroff=strms[0]+"s";
					stroffms=strms.length>1?strms[1]:"";
				}
				offset = parseTimespan(stroff);
				if(stroffms!=""){
					int index_ms = stroffms.indexOf('m');
					if(index_ms!=-1){
						String[] strsms=stroffms.split("m");
						if(strsms[0]==null || strsms[0].equals(""))
							throw new InvalidTimeFormatException();
						stroffms=strsms[0];
						offsetms=Integer.parseInt(stroffms);
					}
				}
			}
			// Continuing that trace with sign '+', result is base + 3630*1000 + 500; with '-' both
			// parts are subtracted.
			if( sign.equals("+")){
				result += offset * 1000+offsetms;
			}
			if( sign.equals("-")){
				result -= offset *1000+offsetms;
			}
		}
		else{
			// Absolute form: the text must begin with a digit from 1 to 9.
			int index = 0;
			if( str.charAt(0)>='1' && str.charAt(0)<='9' );
			else{
				throw new InvalidTimeFormatException();
			}
			Date temp = null;
			// A sign counts as an offset only past index 8, so '-' separators at indices 4 and 7
			// of a leading four-digit-year date stay in the base; a text of that form followed by
			// "-1d" splits at index 10 and subtracts 86400 seconds. '+' is checked before '-', and
			// a sign with nothing after it is rejected.
			if( str.lastIndexOf('+')>8){
				index = str.lastIndexOf('+');
				if(index+1 == str.length())
					throw new InvalidTimeFormatException();
				String baseStr = str.substring(0, index);
				temp = DateUtil.stringToDate(baseStr);
				String offsetStr = str.substring(index+1);
				offset = parseTimespan(offsetStr);
				
			}
			else if( str.lastIndexOf('-')>8){
				index = str.lastIndexOf('-');
				if(index+1 == str.length())
					throw new InvalidTimeFormatException();
				String baseStr = str.substring(0, index);
				temp = DateUtil.stringToDate(baseStr);
				String offsetStr = str.substring(index+1);
				offset = -parseTimespan(offsetStr);
			}
			else{
				// Without an offset sign the parsed Date is returned as is, skipping the
				// arithmetic below.
				temp = DateUtil.stringToDate(str);
				return temp;
			}
			// The base from DateUtil.getSecond is multiplied by 1000 like the span seconds, and
			// the sum becomes the new Date's millisecond value.
			result = DateUtil.getSecond(temp)*1000L + offset*1000;	
		}
		return new Date (result);
	}
	
	
	/*
	 * 解析时间跨度字符串（y年、m月、d日、h时、n分、s秒），返回总秒数
	 */
	@Override
	public int parseTimespan(String str)throws InvalidParameterException, NoAuthorityException, IOException, EncodePacketErrorException, InvalidTimeFormatException {
		// Validation runs on a copy with spaces and signs removed; only the unit letters y, m, d,
		// h, n, s and digits may remain.
		if (str == null) throw new InvalidParameterException();
		String strTemp=str;
		str = str.replaceAll(" ", "");
		str = str.replaceAll("\\+", "");
		str = str.replaceAll("-", "");
		char []charstr=str.toCharArray();
		String format = "ymdhns0123456789";
		int index=-1;
		for(char c:charstr){
			index = format.indexOf(c);
			if(index==-1)
				throw new InvalidTimeFormatException();
		}
		// Units are consumed strictly in the order y, m, d, h, n, s, worth 365 days, 30 days, one
		// day, 3600, 60 and 1 second; each step splits the remaining text at its letter, parses
		// the number in front and carries on with the rest.
		int n = 0;
		int index_y = strTemp.indexOf('y');
		if(index_y!=-1){
			String[] strs = str.split("y");
			// A unit letter with no digits in front of it, such as "d5", is rejected.
			if(strs[0]==null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int year = Integer.parseInt(strs[0]);
			n += year * 365 * 86400;

			// Positions come from the original string, so a unit that is its last character ends
			// parsing early: "1d2h" adds 86400 at d, leaves "2h", then h is last and returns
			// 86400+7200 = 93600.
			if(index_y==strTemp.length()-1)
				return n;
			str = strs[1];//去掉"y"
		}
		int index_m = strTemp.indexOf('m');
		if(index_m!=-1){
			String[] strs = str.split("m");
			if(strs[0]==null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int m = Integer.parseInt(strs[0]);
			n += m * 30 * 86400;
			if(index_m==strTemp.length()-1)
				return n;
			str = strs[1];
		}
		int index_d = strTemp.indexOf('d');
		if(index_d!=-1){
			String[] strs = str.split("d");
			if(strs[0]==null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int d = Integer.parseInt(strs[0]);
			n += d * 86400;
			if(index_d==strTemp.length()-1)
				return n;
			str = strs[1];
		}
		int index_h = strTemp.indexOf('h');
		if(index_h!=-1){
			String[] strs = str.split("h");
			if(strs[0]==null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int h = Integer.parseInt(strs[0]);
			n += h * 3600;
			if(index_h==strTemp.length()-1)
				return n;
			str = strs[1];
		}
		int index_min = strTemp.indexOf('n');
		if(index_min!=-1){
			String[] strs = str.split("n");
			if(strs[0]==null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int min = Integer.parseInt(strs[0]);
			n += min * 60;
			if(index_min==strTemp.length()-1)
				return n;
			str = strs[1];
		}
		// Seconds are the final unit, so no early return is needed; the running total n is
		// returned below.
		int index_s = strTemp.indexOf('s');
		if(index_s!=-1){
			String[] strs = str.split("s");
			if(strs[0]==null || strs[0].equals(""))
				throw new InvalidTimeFormatException();
			int s = Integer.parseInt(strs[0]);
			n += s;
		}
		return n;
	}


	
}
