/*
 * Builds and reads the positional field lists that make up protocol messages, and decides whether
 * a call may proceed given the user's privilege and the server's busy state. A message is the
 * 16-field header from getMsgHeader or getMsgHeader2, then a body assembled by the msgAdd helpers
 * and the point-segment builders, then the single bcrc field from getMsgTail. Each GoldenField is
 * built from six arguments: a type code, an integer, a double, a data object, a length argument
 * and a name. The helpers differ only in which of these they fill. The fieldsToBaseSegment readers
 * fetch values by fixed index, so they depend on the exact order their matching segment builders
 * write. apiPre looks up the required privilege in the static mapJobField table and, if the checks
 * pass, records the method on the IServer.
 */
package com.lorrilio.api.impl;

import com.lorrilio.api.common.GoldenErrorParse;
import com.lorrilio.api.constant.GoldenConstant;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenNumType;
import com.fenmevex.api.enums.GoldenPrivGroup;
import com.fenmevex.api.enums.RTDBClass;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.exception.DataTypeNotMatchException;
import com.fenmevex.api.inter.IServer;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.model.JobField;
import com.fenmevex.api.model.Login;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbBasePoint;
import com.fenmevex.api.model.RtdbCalcPoint;
import com.fenmevex.api.model.RtdbScanPoint;
import com.fenmevex.api.util.DataTypeUtil;
import com.fenmevex.api.util.DateUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base class whose protected helpers are shared by subclasses. It holds one static table,
 * mapJobField, common to every instance, and one per-instance monitor, object_lock, which
 * serialises apiPre.
 */
public class Golden {
	
	
	/*
	 *  int post check 
	ret Goe_ok success
	ret Goe_xxxx failed 做成错误信息提示用户
	*/
	protected GoldenError getRet(List<GoldenField> returnFields) {
		// Reads the result code from the response list at the position given by FIELD_RET and maps
		// the raw number to a GoldenError. The list must be long enough for that index, or get
		// throws IndexOutOfBoundsException.
		long longRet = returnFields.get(GoldenGlobalEnum.FIELD_RET.getNum()).getIvalue();
		GoldenError ret = GoldenErrorParse.getGoldenError(longRet);
		return ret;
	}
	
	/*
	 *  int post 
	 *  数组时有效
	cnt
	*/
	protected int getCount(List<GoldenField> returnFields) {
		// The cnt value is held as a long and narrowed to int here, so a value above
		// Integer.MAX_VALUE would wrap to a negative count.
		int count = (int)returnFields.get(GoldenGlobalEnum.FIELD_CNT.getNum()).getIvalue();
		return count;
	}
	
	/*
	 *  对外通信接口 
	*/
	protected List<GoldenField> msgCommonFields(GoldenMsgID msgCommon, int subver) {
		List<GoldenField> wFields = new ArrayList<GoldenField>();
		// The header has ret 0, cnt 0, dim 1 and a bsize length argument of 0. The tail follows it
		// directly, so the request carries no body fields at all.
		wFields.addAll(getMsgHeader2(msgCommon, subver, 0, 0, 1, 0));
		wFields.add(getMsgTail());
		return wFields;
	}
	
	/*
	 *  对外通信接口 
	*/
	protected List<GoldenField> msgCommonRespFields(GoldenMsgID method, int subver, int ret) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		// Same shape as msgCommonFields, but ret comes from the caller and the bsize length
		// argument is 1.
		fields.addAll(getMsgHeader2(method, subver, ret, 0, 1, 1));
		fields.add(getMsgTail());
		return fields;
	}
	
	/*
	 *  对外通信接口 
	*/
	protected List<GoldenField> msgCommonRespFields1(GoldenMsgID method, int subver, int ret) {
		List<GoldenField> list = new ArrayList<GoldenField>();
		// Gives the same fields as msgCommonRespFields for the same arguments, because
		// getMsgHeader hard-codes the bsize length argument of 1 that getMsgHeader2 takes as its
		// last parameter.
		list.addAll(getMsgHeader(method, subver, ret, 0, 1));
		list.add(getMsgTail());
		return list;
	}
	
	/*
	 *  uint16长度字段(GBK字节数+1)加string字段
	*/
	protected void msgAddString(List<GoldenField> list, String value, String lenName, String name) throws UnsupportedEncodingException { 
		// The length is counted in GBK bytes plus one: "abc" gives 4, and the two-character
		// Chinese string 中文 gives 2+2+1 = 5. The text field passes -1 as its length, where the
		// fixed-length overload passes a real size. A null value throws NullPointerException, and
		// a missing GBK charset surfaces as UnsupportedEncodingException.
		list.add(new GoldenField (2, value.getBytes("GBK").length + 1, 0.0, null, 1, lenName));
		list.add(new GoldenField (0, 0, 0.0, value, -1, name));
	}
	
	
	/*
	 *  定长string型添加元素
	*/
	protected void msgAddString(List<GoldenField> list, String value, int length, String name) { 
		// No separate length field is written. The caller's length goes straight into the field's
		// length argument.
		list.add(new GoldenField (0, 0, 0.0, value, length, name));
	}
	
	/*
	 *  int8型添加元素
	*/
	protected void msgAddBoolean(List<GoldenField> list, boolean value, String name) { 
		// Booleans go out as type code 1 with 1 for true and 0 for false. The segment readers
		// below turn any nonzero value back into true.
		list.add(new GoldenField (1, value ? 1 : 0, 0.0, null, 1, name));
	}
	
	/*
	 *  int16型添加元素
	*/
	protected void msgAddShort(List<GoldenField> list, short value, String name) { 
		// The scalar integer helpers differ only in type code: 2 for int16 here, 3 for int32 and 4
		// for int64 below. Each puts the value in the integer argument with length 1. The value is
		// not range-checked against the type code's width.
		list.add(new GoldenField (2, value, 0.0, null, 1, name));
	}
	
	
	/*
	 *  int32型添加元素
	*/
	protected void msgAddInt(List<GoldenField> list, int value, String name) { 
		list.add(new GoldenField (3, value, 0.0, null, 1, name));
	}
		
	/*
	 *  int64型添加元素
	*/
	protected void msgAddLong(List<GoldenField> list, long value, String name) { 
		list.add(new GoldenField (4, value, 0.0, null, 1, name));
	}
	
	/*
	 *  float型添加元素
	*/
	protected void msgAddFloat(List<GoldenField> list, float value, String name) { 
		// The float is widened into the double argument. Type code 5 marks it as float, while
		// msgAddDouble uses 6 for the same slot.
		list.add(new GoldenField (5, 0, value, null, 1, name));
	}
	
	/*
	 *  double型添加元素
	*/
	protected void msgAddDouble(List<GoldenField> list, double value, String name) { 
		list.add(new GoldenField (6, 0, value, null, 1, name));
	}
	
	/*
	 *  添加空指针元素(0xaaaaaaaa为空指针标记)
	*/
	protected void msgAddEmptyPointer(List<GoldenField> list, int type, String name) { 
		// The caller supplies the type code, so the placeholder keeps the type of the field it
		// stands in for; for example, the segment builders pass 5 for a missing float and 3 for a
		// missing int. The data argument is GoldenConstant.EMPTY_POINTER and the length is 1.
		list.add(new GoldenField (type, 0, 0.0, GoldenConstant.EMPTY_POINTER, 1, name));
	}
	
	
	/*
	 *  添加空指针元素
	*/
	protected void msgAddEmptyPointer(List<GoldenField> list, int type, int length, String name) {
		// Same placeholder as the overload above, but with a caller-chosen length instead of 1.
		list.add(new GoldenField (type, 0, 0.0, GoldenConstant.EMPTY_POINTER, length, name));
	}
	
	/*
	 *  添加空字符串元素
	*/
	protected void msgAddEmptyString(List<GoldenField> list, String lenName, String name) {
		// The length field is 1, the same value msgAddString computes for "" (0 GBK bytes plus 1).
		// This keeps the length-then-text pair of a string slot even when there is no string.
		list.add(new GoldenField (2, 1, 0.0, null, 1, lenName));
		// The text field carries the empty-pointer marker instead of string data. It keeps the -1
		// length used by msgAddString's text field, so the two-field shape matches the non-empty
		// case.
		list.add(new GoldenField (0, 0, 0.0, GoldenConstant.EMPTY_POINTER, -1, name));
	 }
	
	/*
	 *  字节数组，长度取数组长度
	*/
	protected void msgAddBytes(List<GoldenField> list, byte[] array, String lenName, String name) {
		// A null array is allowed here and gives length 0. Only one field is added; the byte count
		// goes in that field's own length argument rather than in a separate length field.
		list.add(new GoldenField (1, 0, 0.0, array, ((array != null) ? array.length : 0), name));
	}
	
	/*
	 *  uint16长度字段加字节数组
	*/
	protected void msgAddBytes1(List<GoldenField> list, byte[] array, String lenName, String name) {
		// The length field holds the raw array length with no +1, unlike strings, so a 10-byte
		// array writes 10. A null array throws NullPointerException on array.length.
		list.add(new GoldenField (2, array.length, 0.0, null, 1, lenName));
		list.add(new GoldenField (1, 0, 0.0, array, -1, name));
	}
	
	/*
	 *  uint32长度字段加字节数组
	*/
	protected void msgAddBytesLong(List<GoldenField> list, byte[] array, String lenName, String name) {
		// Same two-field layout as msgAddBytes1, but the length field uses type code 3 (int32)
		// instead of 2 (int16).
		list.add(new GoldenField (3, array.length, 0.0, null, 1, lenName));
		list.add(new GoldenField (1, 0, 0.0, array, -1, name));
	}

	
	/*
	 *  长度不定的字节数组
	*/
	protected void msgAddByteArray(List<GoldenField> list, byte[] array, String name) {
		// Adds only the data field, with -1 as its length and no preceding length field.
		list.add(new GoldenField (1, 0, 0.0, array, -1, name)); 
	}
	
	
	/*
	 *  短整型数组
	*/
	protected void msgAddShortArray(List<GoldenField> list, short[] array, String name) {
		// The numeric array helpers all pass the whole array as the data object with length 1. The
		// element count is not passed separately. Type codes match the scalar helpers: 2 for
		// short, 3 for int, 4 for long, 5 for float and 6 for double.
		list.add(new GoldenField (2, 0, 0.0, array, 1, name));
	}
	
	/*
	 *  int数组
	*/
	protected void msgAddIntArray(List<GoldenField> list, int[] array, String name) { 
		list.add(new GoldenField (3, 0, 0.0, array, 1, name));
	}	
   
	/*
	 *  long数组
	*/
	protected void msgAddLongArray(List<GoldenField> list, long[] array, String name) { 
		list.add(new GoldenField (4, 0, 0.0, array, 1, name));
	}
	
	/*
	 *  float数组
	*/
	protected void msgAddFloatArray(List<GoldenField> list, float[] array, String name) {
		list.add(new GoldenField (5, 0, 0.0, array, 1, name));
	}
	/*
	 *  double数组
	*/
	protected void msgAddDoubleArray(List<GoldenField> list, double[] array, String name) { 
		list.add(new GoldenField (6, 0, 0.0, array, 1, name));
	}	
	
	/*
	 *  string数组，先添加各元素长度(GBK字节数+1)
	*/
	protected void msgAddStringArray(List<GoldenField> list, String[] array, String lenName, String name) throws UnsupportedEncodingException { 
		// One int16 length is computed per element, each its GBK byte count plus one; for example,
		// {"ab", "中"} gives {3, 3}.
		short[] lens = new short[array.length];
		// Only the first element is tested. If it is null, every length stays 0. If it is
		// non-null, any later null throws NullPointerException. An empty array throws
		// ArrayIndexOutOfBoundsException here.
		if (array[0] != null) {
			for(int i = 0; i < array.length; i++ ) {
				// The cast keeps only 16 bits: an element of 32767 GBK bytes gives 32768, which
				// becomes -32768.
				lens[i] = (short)(array[i].getBytes("GBK").length + 1);
			  }	
		}
		// The lengths go first under lenName, then the strings follow with -3 as the length.
		// msgAddBytesArray uses the same -3 marker after its own per-element lengths.
		list.add(new GoldenField (2, 0, 0.0, lens, 1, lenName));
		list.add(new GoldenField (0, 0, 0.0, array, -3, name));
	}	
		
	/*
	 *  定长string数组
	*/
	protected void msgAddStringArrayFixedLength(List<GoldenField> list, String[] array, int length, String name) {
		list.add(new GoldenField (0, 0, 0.0, array, length, name));
	}
	
	/*
	 *  二维字节数组，先添加各元素长度
	*/
	protected void msgAddBytesArray(List<GoldenField> list, byte[][] array, String lenName, String name) {
        // Each byte array contributes its plain length, without the +1 used for strings. The cast
        // to short wraps lengths above 32767 the same way.
        short[] lens = new short[array.length];
        // The same first-element rule as msgAddStringArray applies. A null first row leaves all
        // lengths at 0; an empty outer array throws ArrayIndexOutOfBoundsException.
        if (array[0] != null) {
        for(int i = 0; i < array.length; i++ ) {
            lens[i] = (short)array[i].length;
          }	
        }
        // The order is fixed: the per-row lengths come first, then the rows themselves under name
        // with -3 as the length.
        list.add(new GoldenField (2, 0, 0.0, lens, 1, lenName));
        list.add(new GoldenField (1, 0, 0.0, array, -3, name));
    }
	
	/**
	 * When onsend is true the integer argument carries -4, otherwise 0; every point and named-type
	 * helper below uses the same switch. This overload uses type code 7, msgAddBasePointU uses 8
	 * and msgAddBasePointG uses 9. All three name the field "base".
	 */
	protected void msgAddBasePointI(List<GoldenField> list, RtdbBasePoint base, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		list.add(new GoldenField (7,value, 0.0, base, 1, "base"));
	}
	/**
	 * The array overload uses the same type code and flag. The array goes in as the data object
	 * with length 1, and a null array is passed through as is rather than swapped for the
	 * empty-pointer marker.
	 */
	protected void msgAddBasePointI(List<GoldenField> list, RtdbBasePoint[] base, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		list.add(new GoldenField (7,value, 0.0, base, 1, "base"));
	}
	protected void msgAddBasePointG(List<GoldenField> list, RtdbBasePoint base, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		list.add(new GoldenField (9,value, 0.0, base, 1, "base"));
	}
	protected void msgAddBasePointG(List<GoldenField> list, RtdbBasePoint[] base, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		list.add(new GoldenField (9,value, 0.0,base, 1, "base"));
	}
	
	/**
	 * The U form uses type code 8. Like the other base-point helpers, it does not replace a null
	 * base with the empty-pointer marker.
	 */
	protected void msgAddBasePointU(List<GoldenField> list, RtdbBasePoint base, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		list.add(new GoldenField (8,value,0.0, base, 1, "base"));
	}
	protected void msgAddBasePointU(List<GoldenField> list, RtdbBasePoint[] base, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		list.add(new GoldenField (8,value,0.0, base, 1, "base"));
	}
	/**
	 * Scan records use type code 10. Unlike the base-point helpers, a null record is replaced by
	 * GoldenConstant.EMPTY_POINTER while keeping the same type code, flag and length 1.
	 */
	protected void msgAddScanPoint(List<GoldenField> list, RtdbScanPoint scan, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		if (scan == null) {
			list.add(new GoldenField (10,value, 0.0, GoldenConstant.EMPTY_POINTER, 1, "scan"));
		}else {
			list.add(new GoldenField (10,value, 0.0, scan, 1, "scan"));
		}
	}
	/**
	 * The array form applies the same null substitution to the whole array. The elements of a
	 * non-null array are passed as is.
	 */
	protected void msgAddScanPoint(List<GoldenField> list, RtdbScanPoint[] scan, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		if (scan == null) {
			list.add(new GoldenField (10,value, 0.0, GoldenConstant.EMPTY_POINTER, 1, "scan"));
		}else {
			list.add(new GoldenField (10,value, 0.0, scan, 1, "scan"));
		}
	}
	
	/**
	 * A non-null calc record is written with type code 11 under the name "calc". A null one is
	 * replaced by the empty-pointer marker with the same onsend flag.
	 */
	protected void msgAddCalcPoint(List<GoldenField> list, RtdbCalcPoint calc, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		if (calc == null) {
			list.add(new GoldenField (10,value,0.0, GoldenConstant.EMPTY_POINTER, 1, "calc"));
		}else {
			list.add(new GoldenField (11,value, 0.0, calc, 1, "calc"));
		}
	}
	/**
	 * The array form follows the same null rule as the single-record overload above.
	 */
	protected void msgAddCalcPoint(List<GoldenField> list, RtdbCalcPoint[] calc, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		if (calc == null) {
			list.add(new GoldenField (10,value, 0.0,GoldenConstant.EMPTY_POINTER, 1, "calc"));
		}else {
			list.add(new GoldenField (11,value, 0.0,calc, 1, "calc"));
		}
		
	}
	
	/*
	 *  消息头 共16个元素
	*/
	protected List<GoldenField>  getMsgHeader(GoldenMsgID method, int subver, int ret, int cnt, int dim)  {
		// The 16 fields are positional. getRet and getCount fetch values by index constants from
		// GoldenGlobalEnum, so any change to this order must be matched there.
		List<GoldenField> fields = new ArrayList<GoldenField>();	
		// 1
		GoldenField field = null;
		// This first field is written from GoldenConstant.LITTLE_HEAD_MARK as an int32.
		field=new GoldenField (3, GoldenConstant.LITTLE_HEAD_MARK, 0.0, null, 1,"hmark"); //magic number 0xaaaaaaaa
		fields.add(field); 
		// 2
		field=new GoldenField (3, method.getNum(), 0.0, null, 1,"method");//method
		// The method field holds the numeric code from GoldenMsgID.getNum(), not its name.
		fields.add(field); 
		// 3 
		field=new GoldenField (3, 0, 0.0, null, 1,"bsize");//bsize
		// The bsize field is written as 0 with length argument 1. getMsgHeader2 differs from this
		// method only in taking that length argument from its caller.
		fields.add(field); 
		// 4
		field=new GoldenField (3, DataTypeUtil.makeLong(3, subver), 0.0, null, 1,"ver");
		// The ver field just built combines the constant 3 with the caller's subver through
		// DataTypeUtil.makeLong.
		fields.add(field); 
		// 5
		field=new GoldenField (3, ret, 0.0, null, 1,"ret"); 
		// ret is 0 for requests built by msgCommonFields; the response builders pass the caller's
		// code.
		fields.add(field); 
		// 6
		field=new GoldenField (3, 1445581701, 0.0, null, 1,"stamp");
		// The stamp field is the same fixed constant on every message; it is not read from the
		// clock.
		fields.add(field); 
		// 7
		field=new GoldenField (3, cnt, 0.0, null, 1,"cnt");
		// cnt and dim come from the caller. The common message builders pass cnt 0 and dim 1.
		fields.add(field); 
		// 8
		field=new GoldenField (3, dim, 0.0, null, 1,"dim");
		fields.add(field); 
		// 9
		field=new GoldenField (4, 0, 0.0, null, 1,"int1"); 
		// The four int64 slots int1 to int4 and the two double slots real1 and real2 are all
		// written as zero.
		fields.add(field); 
		// 10
		field=new GoldenField (4, 0, 0.0, null, 1,"int2"); 
		fields.add(field); 
		// 11
		field=new GoldenField (4, 0, 0.0, null, 1,"int3"); 
		fields.add(field); 
		// 12
		field=new GoldenField (4, 0, 0.0, null, 1,"int4"); 
		fields.add(field); 
		// 13
		field=new GoldenField (6, 0, 0.0, null, 1,"real1");
		fields.add(field); 
		// 14
		field=new GoldenField (6, 0, 0.0, null, 1,"real2");
		fields.add(field); 
		// 15
		field=new GoldenField (3, 0, 0.0, null, 1,"hcrc");
		// hcrc is written as 0 here.
		fields.add(field); 
		// 16
		field=new GoldenField (3, GoldenConstant.LITTLE_BODY_MARK, 0.0, null, 1,"bmark"); //magic number 0xcccccccc
		// The last header field is written from GoldenConstant.LITTLE_BODY_MARK, just before the
		// body fields the caller appends.
		fields.add(field); 
		return fields;	
	}
	
	/*
	 *  消息头 共16个元素，bsize字段的长度由参数指定
	*/
	protected List<GoldenField>  getMsgHeader2(GoldenMsgID method, int subver, int ret, int cnt, int dim, int bsize)  {
		List<GoldenField> fields = new ArrayList<GoldenField>();	
		// 1
		GoldenField field = null;
		field=new GoldenField (3, GoldenConstant.LITTLE_HEAD_MARK, 0.0, null, 1,"hmark"); //magic number 0xaaaaaaaa
		fields.add(field); 
		// 2
		field=new GoldenField (3, method.getNum(), 0.0, null, 1,"method");//method
		fields.add(field); 
		// 3 
		field=new GoldenField (3, 0, 0.0, null, bsize,"bsize");//bsize
		// The bsize length argument comes from the caller: msgCommonFields passes 0 and
		// msgCommonRespFields passes 1. Every other field matches getMsgHeader.
		fields.add(field); 
		// 4
		field=new GoldenField (3,DataTypeUtil.makeLong( 3, subver), 0.0, null, 1,"ver");
		fields.add(field); 
		// 5
		field=new GoldenField (3, ret, 0.0, null, 1,"ret"); 
		fields.add(field); 
		// 6
		field=new GoldenField (3, 1445581701, 0.0, null, 1,"stamp");
		fields.add(field); 
		// 7
		field=new GoldenField (3, cnt, 0.0, null, 1,"cnt");
		fields.add(field); 
		// 8
		field=new GoldenField (3, dim, 0.0, null, 1,"dim");
		fields.add(field); 
		// 9
		field=new GoldenField (4, 0, 0.0, null, 1,"int1"); 
		fields.add(field); 
		// 10
		field=new GoldenField (4, 0, 0.0, null, 1,"int2"); 
		fields.add(field); 
		// 11
		field=new GoldenField (4, 0, 0.0, null, 1,"int3"); 
		fields.add(field); 
		// 12
		field=new GoldenField (4, 0, 0.0, null, 1,"int4"); 
		fields.add(field); 
		// 13
		field=new GoldenField (6, 0, 0.0, null, 1,"real1");
		fields.add(field); 
		// 14
		field=new GoldenField (6, 0, 0.0, null, 1,"real2");
		fields.add(field); 
		// 15
		field=new GoldenField (3, 0, 0.0, null, 1,"hcrc");
		fields.add(field); 
		// 16
		field=new GoldenField (3, GoldenConstant.LITTLE_BODY_MARK, 0.0, null, 1,"bmark"); //magic number 0xcccccccc
		fields.add(field); 
		return fields;	
	}
	
	
	/**
	 * A single int32 bcrc field written as 0, appended after the body by each common message
	 * builder.
	 */
	protected GoldenField getMsgTail()  {
		return new GoldenField (3, 0, 0.0, null, 1,"bcrc");
	}
	
	/**
	 * Lays out the U form of a point: tag, id, desc and unit, then the archive, limit,
	 * compression, exception and class settings, with no type or table. Each string adds a length
	 * field and a text field, which is why fieldsToBaseSegmentU skips positions when reading this
	 * layout back.
	 */
	protected List<GoldenField> baseUSegmentFields(RtdbBasePoint base) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		// A null base yields placeholders of matching type codes in the same order, so the list
		// holds 26 fields either way.
		if (base != null) {
			msgAddString(list, base.getTag(), "len1", "tag");
			msgAddInt(list, base.getId(), "id");
			msgAddString(list, base.getDesc(), "len2", "desc");
			msgAddString(list, base.getUnit(), "len3", "unit");
			// Booleans here become int8 values of 0 or 1 through msgAddBoolean.
			msgAddBoolean(list, base.getArchive(), "archive");

			msgAddShort(list, base.getDigits(), "digits");
			msgAddBoolean(list, base.getShutdown(), "shutdown");

			// Limits, typical and deviation values are narrowed from double to float before
			// sending, so extra precision is lost; for example, 0.1 comes back as
			// 0.10000000149011612.
			msgAddFloat(list,(float) base.getLowlimit(), "low");
			msgAddFloat(list, (float)base.getHighlimit(), "high");
			msgAddBoolean(list, base.getStep(), "step");
			msgAddFloat(list, (float)base.getTypical(), "typical");

			msgAddBoolean(list, base.getCompress(), "compress");
			msgAddFloat(list, (float)base.getCompdev(), "compdev");
			msgAddFloat(list, (float)base.getCompdevpercent(), "compdevpercent");
			msgAddInt(list, base.getComptimemax(), "compmax");
			msgAddInt(list, base.getComptimemin(), "compmin");

			msgAddFloat(list, (float)base.getExcdev(), "excdev");
			msgAddFloat(list, (float)base.getExcdevpercent(), "excdevpercent");
			msgAddInt(list, base.getExctimemax(), "excmax");
			msgAddInt(list, base.getExctimemin(), "excmin");

			// getClassof() is dereferenced without a null check, so a base with no class throws
			// NullPointerException here. baseGSegmentFields sends 0 in that case instead.
			msgAddInt(list, base.getClassof().getNum(), "classof");
			msgAddBoolean(list, base.getMirror(), "mirror");
			msgAddBoolean(list, base.getSummary(), "summary");
		} else {
			msgAddEmptyString(list, "len1", "tag");
			msgAddEmptyPointer(list, 3, "id");
			msgAddEmptyString(list, "len2", "desc");
			msgAddEmptyString(list, "len3", "unit");

			msgAddEmptyPointer(list, 1, "archive");
			msgAddEmptyPointer(list, 2, "digits");
			msgAddEmptyPointer(list, 1, "shutdown");

			msgAddEmptyPointer(list, 5, "low");
			msgAddEmptyPointer(list, 5, "high");
			msgAddEmptyPointer(list, 1, "step");
			msgAddEmptyPointer(list, 5, "typical");

			msgAddEmptyPointer(list, 1, "compress");
			msgAddEmptyPointer(list, 5, "compdev");
			msgAddEmptyPointer(list, 5, "comdevpercent");
			msgAddEmptyPointer(list, 3, "compmax");
			msgAddEmptyPointer(list, 3, "compmin");

			msgAddEmptyPointer(list, 5, "excdev");
			msgAddEmptyPointer(list, 5, "excdevpercent");
			msgAddEmptyPointer(list, 3, "excmax");
			msgAddEmptyPointer(list, 3, "excmin");

			msgAddEmptyPointer(list, 3, "classof");
			msgAddEmptyPointer(list, 1, "mirror");
			msgAddEmptyPointer(list, 1, "summary");
		}
		return list;
	}
	
	
	/**
	 * Fills base in place from a list laid out like baseUSegmentFields output. A null base returns
	 * at once without reading fields, and a shorter list throws IndexOutOfBoundsException.
	 */
	protected void fieldsToBaseSegmentU(List<GoldenField> fields, RtdbBasePoint base) throws UnsupportedEncodingException {
		if (base == null) return;
		// Index 0 is len1, the length field before tag, so reading starts at 1.
		int index = 1;
		base.setTag((String)fields.get(index++).getData());
		base.setId((int)fields.get(index++).getIvalue());
		// This skip steps over len2 so the next read lands on desc. The skip two lines below steps
		// over len3 before unit.
		index++;
		base.setDesc((String)fields.get(index++).getData());
		index++;
		base.setUnit((String)fields.get(index++).getData());
		// Flags read as nonzero-means-true. Archive, shutdown and summary test the whole integer,
		// while step, compress and mirror first cast to byte. An integer of 256 therefore reads
		// true for archive but false for step.
		base.setArchive(fields.get(index++).getIvalue() == 0 ? false : true);
		base.setDigits((short)fields.get(index++).getIvalue());
		base.setShutdown(fields.get(index++).getIvalue() == 0 ? false : true);

		// Limits are narrowed to float on the way in, matching the float they were sent as;
		// typical and the deviations are passed on as doubles.
		base.setLowlimit((float)fields.get(index++).getFvalue());
		base.setHighlimit((float)fields.get(index++).getFvalue());
		base.setStep(((byte)fields.get(index++).getIvalue() == 0 ? false : true));
		base.setTypical(fields.get(index++).getFvalue());

		base.setCompress(((byte)fields.get(index++).getIvalue() == 0 ? false : true));
		base.setCompdev(fields.get(index++).getFvalue());
		base.setCompdevpercent(fields.get(index++).getFvalue());
		base.setComptimemax((int)fields.get(index++).getIvalue());
		base.setComptimemin((int)fields.get(index++).getIvalue());

		base.setExcdev(fields.get(index++).getFvalue());
		base.setExcdevpercent(fields.get(index++).getFvalue());
		base.setExctimemax((int)fields.get(index++).getIvalue());
		base.setExctimemin((int)fields.get(index++).getIvalue());

		// RTDBClass.parse turns the integer written from getClassof().getNum() back into the class
		// value.
		base.setClassof(RTDBClass.parse((int)fields.get(index++).getIvalue()));
		base.setMirror(((byte)fields.get(index++).getIvalue() == 0 ? false : true));
		// summary is index 25, the last of the 26 fields. The read uses index without ++ because
		// nothing follows it.
		base.setSummary((fields.get(index).getIvalue() == 0 ? false : true));
	}
	
	
	protected List<GoldenField> baseISegmentFields(RtdbBasePoint base) throws UnsupportedEncodingException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		if (base != null) {
			msgAddString(list, base.getTag(), "len1", "tag");
			// getType() is dereferenced without a null check, like getClassof() further down.
			msgAddInt(list, base.getType().getNum(), "type");
			msgAddInt(list, base.getTable(), "tabid");
			msgAddString(list, base.getDesc(), "len2", "desc");
			msgAddString(list, base.getUnit(), "len3", "unit");
			msgAddBoolean(list, base.getArchive(), "archive");
			msgAddShort(list, base.getDigits(), "digits");

			msgAddBoolean(list, base.getShutdown(), "shutdown");
			msgAddFloat(list, (float)base.getLowlimit(), "low");
			msgAddFloat(list, (float)base.getHighlimit(), "high");
			msgAddBoolean(list, base.getStep(), "step");

			msgAddFloat(list, (float)base.getTypical(), "typical");
			msgAddBoolean(list, base.getCompress(), "compress");
			msgAddFloat(list, (float)base.getCompdev(), "compdev");
			msgAddFloat(list, (float)base.getCompdevpercent(), "compdevpercent");

			msgAddInt(list, base.getComptimemax(), "compmax");
			msgAddInt(list, base.getComptimemin(), "compmin");
			msgAddFloat(list, (float)base.getExcdev(), "excdev");
			msgAddFloat(list, (float)base.getExcdevpercent(), "excdevpercent");

			msgAddInt(list, base.getExctimemax(), "excmax");
			msgAddInt(list, base.getExctimemin(), "excmin");
			msgAddInt(list, base.getClassof().getNum(), "classof");
			msgAddBoolean(list, base.getMirror(), "mirror");
			msgAddBoolean(list, base.getMicrosecond(), "ms");
			msgAddBoolean(list, base.getSummary(), "summary");
		} else {
			msgAddEmptyString(list, "len1", "tag");
			msgAddEmptyPointer(list, 3, "type");
			msgAddEmptyPointer(list, 3, "tabid");
			msgAddEmptyString(list, "len2", "desc");

			msgAddEmptyString(list, "len3", "unit");

			msgAddEmptyPointer(list, 1, "archive");
			msgAddEmptyPointer(list, 2, "digits");
			msgAddEmptyPointer(list, 1, "shutdown");
			msgAddEmptyPointer(list, 5, "low");

			msgAddEmptyPointer(list, 5, "high");
			msgAddEmptyPointer(list, 1, "step");
			msgAddEmptyPointer(list, 5, "typical");
			msgAddEmptyPointer(list, 1, "compress");

			msgAddEmptyPointer(list, 5, "compdev");
			msgAddEmptyPointer(list, 5, "comdevpercent");
			msgAddEmptyPointer(list, 3, "compmax");
			msgAddEmptyPointer(list, 3, "compmin");

			msgAddEmptyPointer(list, 5, "excdev");
			msgAddEmptyPointer(list, 5, "excdevpercent");
			msgAddEmptyPointer(list, 3, "excmax");
			msgAddEmptyPointer(list, 3, "excmin");

			msgAddEmptyPointer(list, 3, "classof");
			msgAddEmptyPointer(list, 1, "mirror");
			msgAddEmptyPointer(list, 1, "ms");
			msgAddEmptyPointer(list, 1, "summary");
		}
		return list;
	}
	
	protected void fieldsToBaseSegmentI(List<GoldenField> fields, RtdbBasePoint base) throws UnsupportedEncodingException {
		if (base == null) return;
		// Index 0 is len1, so tag is at 1, type at 2 and table at 3.
		int index = 1;
		base.setTag((String)fields.get(index++).getData());
		base.setType(RtdbType.parse((int)fields.get(index++).getIvalue()));
		base.setTable((int)fields.get(index++).getIvalue());
		// This skip steps over len2 before desc; the next skip steps over len3 before unit.
		index++;
		base.setDesc((String)fields.get(index++).getData());
		index++;
		base.setUnit((String)fields.get(index++).getData());
		base.setArchive(((byte)fields.get(index++).getIvalue() == 0 ? false : true));
		base.setDigits((short)fields.get(index++).getIvalue());

		base.setShutdown((byte)fields.get(index++).getIvalue() == 0 ? false : true);
		base.setLowlimit((float)fields.get(index++).getFvalue());
		base.setHighlimit((float)fields.get(index++).getFvalue());
		base.setStep((byte)fields.get(index++).getIvalue() == 0 ? false : true);

		base.setTypical(fields.get(index++).getFvalue());
		base.setCompress((byte)fields.get(index++).getIvalue() == 0 ? false : true);
		base.setCompdev(fields.get(index++).getFvalue());
		base.setCompdevpercent(fields.get(index++).getFvalue());

		base.setComptimemax((int)fields.get(index++).getIvalue());
		base.setComptimemin((int)fields.get(index++).getIvalue());
		base.setExcdev(fields.get(index++).getFvalue());
		base.setExcdevpercent(fields.get(index++).getFvalue());

		base.setExctimemax((int)fields.get(index++).getIvalue());
		base.setExctimemin((int)fields.get(index++).getIvalue());
		base.setClassof(RTDBClass.parse((int)fields.get(index++).getIvalue()));
		base.setMirror((byte)fields.get(index++).getIvalue() == 0 ? false : true);
		base.setMicrosecond((byte)fields.get(index++).getIvalue() == 0 ? false : true);
		// summary is index 27, the last of the 28 fields written by baseISegmentFields.
		base.setSummary((fields.get(index).getIvalue() == 0 ? false : true));
	}
	
	/**
	 * Lays out the G form, the fullest of the three: id, type and tabid after tag, then change and
	 * creation details, the mirror and ms flags, tab.tag and summary. fieldsToBaseSegmentG reads
	 * the same 37 positions.
	 */
	protected List<GoldenField> baseGSegmentFields(RtdbBasePoint base) throws UnsupportedEncodingException, ParseException {
		List<GoldenField> list = new ArrayList<GoldenField>();
		if (base != null) {
			msgAddString(list, base.getTag(), "len1", "tag");
			msgAddInt(list, base.getId(), "id");
			// type is always sent as 0 whatever base.getType() holds. changedate and createdate
			// below are likewise sent as 0, yet the reader still parses all three from the
			// response.
			msgAddInt(list, 0, "type");
			msgAddInt(list, base.getTable(), "tabid");
			msgAddString(list, base.getDesc(), "len2", "desc");
			msgAddString(list, base.getUnit(), "len3", "unit");

			msgAddBoolean(list, base.getArchive(), "archive");
			msgAddShort(list, base.getDigits(), "digits");
			msgAddBoolean(list, base.getShutdown(), "shutdown");

			msgAddFloat(list, (float)base.getLowlimit(), "low");
			msgAddFloat(list, (float)base.getHighlimit(), "high");
			msgAddBoolean(list, base.getStep(), "step");

			msgAddFloat(list, (float)base.getTypical(), "typical");
			msgAddBoolean(list, base.getCompress(), "compress");
			msgAddFloat(list, (float)base.getCompdev(), "compdev");
			msgAddFloat(list, (float)base.getCompdevpercent(), "compdevpercent");

			msgAddInt(list, base.getComptimemax(), "compmax");
			msgAddInt(list, base.getComptimemin(), "compmin");
			msgAddFloat(list, (float)base.getExcdev(), "excdev");
			msgAddFloat(list, (float)base.getExcdevpercent(), "excdevpercent");

			msgAddInt(list, base.getExctimemax(), "excmax");
			msgAddInt(list, base.getExctimemin(), "excmin");
			// Only this builder guards a missing class, sending 0 instead of throwing.
			msgAddInt(list, base.getClassof() == null ? 0 : base.getClassof().getNum(), "classof");
			msgAddInt(list, 0, "changedate");
			// changer, creater and tab.tag each add a length field plus text. A null getChanger(),
			// getCreator() or getTable_dot_tag() therefore throws NullPointerException inside
			// msgAddString.
			msgAddString(list, base.getChanger(), "len4", "changer");
			msgAddInt(list, 0, "createdate");
			msgAddString(list, base.getCreator(), "len5", "creater");
			msgAddBoolean(list, base.getMirror(), "mirror");
			msgAddBoolean(list, base.getMicrosecond(), "ms");
			msgAddString(list, base.getTable_dot_tag(), "len6", "tab.tag");
			msgAddBoolean(list, base.getSummary(), "summary");
		} else {
			// The null branch writes the same 37 positions, using empty strings for the five
			// string slots and typed placeholders for the rest.
			msgAddEmptyString(list, "len1", "tag");
			msgAddEmptyPointer(list, 3, "id");
			msgAddEmptyPointer(list, 3, "type");
			msgAddEmptyPointer(list, 3, "tabid");
			msgAddEmptyString(list, "len2", "desc");
			msgAddEmptyString(list, "len3", "unit");
			
			msgAddEmptyPointer(list, 1, "archive");
			msgAddEmptyPointer(list, 2, "digits");
			msgAddEmptyPointer(list, 1, "shutdown");
			
			msgAddEmptyPointer(list, 5, "low");
			msgAddEmptyPointer(list, 5, "high");
			msgAddEmptyPointer(list, 1, "step");
			
			msgAddEmptyPointer(list, 5, "typical");
			msgAddEmptyPointer(list, 1, "compress");
			msgAddEmptyPointer(list, 5, "compdev");
			msgAddEmptyPointer(list, 5, "comdevpercent");
			
			msgAddEmptyPointer(list, 3, "compmax");
			msgAddEmptyPointer(list, 3, "compmin");
			msgAddEmptyPointer(list, 5, "excdev");
			msgAddEmptyPointer(list, 5, "excdevpercent");
			msgAddEmptyPointer(list, 3, "excmax");
			msgAddEmptyPointer(list, 3, "excmin");
			msgAddEmptyPointer(list, 3, "classof");
			msgAddEmptyPointer(list, 3, "changedate");
			
			msgAddEmptyString(list, "len4", "changer");
			msgAddEmptyPointer(list, 3, "createdate");
			msgAddEmptyString(list, "len5", "creater");
			msgAddEmptyPointer(list, 1, "mirror");
			msgAddEmptyPointer(list, 1, "ms");
			msgAddEmptyString(list, "len6", "tab.tag");
			msgAddEmptyPointer(list, 1, "summary");
		}
		return list;
	}
	
	/**
	 * Reads the G layout back into base. Each skip matches a length field written by
	 * baseGSegmentFields: len2, len3, len4, len5 and len6.
	 */
	protected void fieldsToBaseSegmentG(List<GoldenField> fields, RtdbBasePoint base) throws UnsupportedEncodingException {
		if (base == null) return;
		// Index 0 is len1, so tag is at 1 and id at 2, followed by type at 3 and table at 4.
		int index = 1;
		base.setTag((String)fields.get(index++).getData());
		base.setId((int)fields.get(index++).getIvalue());
		base.setType(RtdbType.parse((int)fields.get(index++).getIvalue()));
		base.setTable((int)fields.get(index++).getIvalue());
		// This skip steps over len2; the one after desc steps over len3.
		index++;
		base.setDesc((String)fields.get(index++).getData());
		index++;
		base.setUnit((String)fields.get(index++).getData());
		base.setArchive(((byte)fields.get(index++).getIvalue() == 0 ? false : true));
		base.setDigits((short)fields.get(index++).getIvalue());

		base.setShutdown((byte)fields.get(index++).getIvalue() == 0 ? false : true);
		base.setLowlimit((float)fields.get(index++).getFvalue());
		base.setHighlimit((float)fields.get(index++).getFvalue());
		base.setStep((byte)fields.get(index++).getIvalue() == 0 ? false : true);

		base.setTypical(fields.get(index++).getFvalue());
		base.setCompress((byte)fields.get(index++).getIvalue() == 0 ? false : true);
		base.setCompdev(fields.get(index++).getFvalue());
		base.setCompdevpercent(fields.get(index++).getFvalue());

		base.setComptimemax((int)fields.get(index++).getIvalue());
		base.setComptimemin((int)fields.get(index++).getIvalue());
		base.setExcdev(fields.get(index++).getFvalue());
		base.setExcdevpercent(fields.get(index++).getFvalue());

		base.setExctimemax((int)fields.get(index++).getIvalue());
		base.setExctimemin((int)fields.get(index++).getIvalue());
		base.setClassof(RTDBClass.parse((int)fields.get(index++).getIvalue()));
		// DateUtil.getDate receives the integer date value and a short 0 as its second argument;
		// createdate below is read the same way.
		base.setChangedate(DateUtil.getDate((int)fields.get(index++).getIvalue(), (short)0));
		// This skip steps over len4 before changer; the skip after createdate steps over len5
		// before creator.
		index++;
		base.setChanger((String)fields.get(index++).getData());
		base.setCreatedate(DateUtil.getDate((int)fields.get(index++).getIvalue(), (short)0));
		index++;
		base.setCreator((String)fields.get(index++).getData());

		base.setMirror((byte)fields.get(index++).getIvalue() == 0 ? false : true);
		base.setMicrosecond((byte)fields.get(index++).getIvalue() == 0 ? false : true);
		// This skips the length field that precedes tab.tag.
		index++;
		base.setTable_dot_tag((String)fields.get(index++).getData());
		// summary is index 36, the last of the 37 fields.
		base.setSummary((fields.get(index).getIvalue() == 0 ? false : true));
	}
	/*
	 * key为消息名，value为方法号、权限、描述
	 */
	private static Map<String, JobField> mapJobField = new HashMap<String, JobField>();
	
	/**
	 * Despite its name, this only returns the map filled by the static block. Callers get the live
	 * shared map, so a put or remove through it changes the table for every instance.
	 */
	protected static Map<String, JobField> initJobField(){
		return mapJobField;
	}
	
	/**
	 * Per-instance monitor used by apiPre. Its check-and-set on the server is serialised only
	 * among calls made on the same Golden object.
	 */
	protected Object object_lock = new Object();
	
	

	static {
	// Each entry maps a message name to its method number, the privilege group number it requires
	// and a description. Keys must equal GoldenMsgID.toString(), because apiPre and getJobMsg look
	// entries up that way.
	mapJobField.put("MSG_NULL",new JobField(GoldenMsgID.MSG_NULL.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"空消息"));
	mapJobField.put("MSG_COMMON",new JobField(GoldenMsgID.MSG_COMMON.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"通用消息"));
	// A required privilege of -1, used here and for MSG_DISCONNECT and MSG_LOGIN, makes apiPre
	// allow the call for any login.
	mapJobField.put("MSG_CONNECT",new JobField(GoldenMsgID.MSG_CONNECT.getNum(),-1,"用户连接"));
	mapJobField.put("MSG_CONNECT_COUNT",new JobField(GoldenMsgID.MSG_CONNECT_COUNT.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"取得网络服务器当前连接个数"));
	mapJobField.put("MSG_GET_CONNECTIONS",new JobField(GoldenMsgID.MSG_GET_CONNECTIONS.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"列出服务器的所有连接句柄"));
	mapJobField.put("MSG_GET_CONNECTION_INFO",new JobField(GoldenMsgID.MSG_GET_CONNECTION_INFO.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"客户端询问服务连接详情"));
	mapJobField.put("MSG_DISCONNECT",new JobField(GoldenMsgID.MSG_DISCONNECT.getNum(),-1,"客户端断开与服务器连接"));
	mapJobField.put("MSG_LOGIN",new JobField(GoldenMsgID.MSG_LOGIN.getNum(),-1,"用户登录"));
	mapJobField.put("MSG_CHANGE_PASSWORD",new JobField(GoldenMsgID.MSG_CHANGE_PASSWORD.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"管理员修改用户密码"));
	mapJobField.put("MSG_CHANGE_PRIV",new JobField(GoldenMsgID.MSG_CHANGE_PRIV.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"管理员修改用户权限 "));
	mapJobField.put("MSG_ADD_USER",new JobField(GoldenMsgID.MSG_ADD_USER.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"添加用户"));
	mapJobField.put("MSG_REMOVE_USER",new JobField(GoldenMsgID.MSG_REMOVE_USER.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"删除用户"));
	mapJobField.put("MSG_GET_USERS",new JobField(GoldenMsgID.MSG_GET_USERS.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获得所有用户"));
	mapJobField.put("MSG_ADD_AUTHORIZATION",new JobField(GoldenMsgID.MSG_ADD_AUTHORIZATION.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"添加信任连接段"));
	mapJobField.put("MSG_REMOVE_AUTHORIZATION",new JobField(GoldenMsgID.MSG_REMOVE_AUTHORIZATION.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"删除信任连接段"));
	mapJobField.put("MSG_GET_AUTHORIZATIONS",new JobField(GoldenMsgID.MSG_GET_AUTHORIZATIONS.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获得所有信任连接段"));
	mapJobField.put("MSG_HOST_TIME",new JobField(GoldenMsgID.MSG_HOST_TIME.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"客户端询问服务器时间"));
	mapJobField.put("MSG_SET_TIMEOUT",new JobField(GoldenMsgID.MSG_SET_TIMEOUT.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"设置连接超时时间 "));
	mapJobField.put("MSG_GET_OWN_CONNECTION",new JobField(GoldenMsgID.MSG_GET_OWN_CONNECTION.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获取当前连接的socket句柄"));
	mapJobField.put("MSG_GET_TIMEOUT",new JobField(GoldenMsgID.MSG_GET_TIMEOUT.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获取连接超时时间 "));
	mapJobField.put("MSG_KILL_CONNECTION",new JobField(GoldenMsgID.MSG_KILL_CONNECTION.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"断开连接"));
	mapJobField.put("MSG_GET_LOGICAL_DRIVERS",new JobField(GoldenMsgID.MSG_GET_LOGICAL_DRIVERS.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获得逻辑盘符"));
	mapJobField.put("MSG_OPEN_PATH",new JobField(GoldenMsgID.MSG_OPEN_PATH.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"打开文件路径"));
	mapJobField.put("MSG_READ_PATH",new JobField(GoldenMsgID.MSG_READ_PATH.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"枚举文件"));
	mapJobField.put("MSG_CLOSE_PATH",new JobField(GoldenMsgID.MSG_CLOSE_PATH.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"关闭文件路径"));
	mapJobField.put("MSG_MKDIR",new JobField(GoldenMsgID.MSG_MKDIR.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"创建目录"));
	mapJobField.put("MSG_GET_FILE_SIZE",new JobField(GoldenMsgID.MSG_GET_FILE_SIZE.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获得文件大小"));
	mapJobField.put("MSG_READ_FILE",new JobField(GoldenMsgID.MSG_READ_FILE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"读取文件内容"));
	mapJobField.put("MSG_CHANGE_MY_PASSWORD",new JobField(GoldenMsgID.MSG_CHANGE_MY_PASSWORD.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"用户修改自己密码"));
	mapJobField.put("MSG_UPDATE_AUTHORIZATION",new JobField(GoldenMsgID.MSG_UPDATE_AUTHORIZATION.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"更新信任连接段"));
	mapJobField.put("MSG_GET_DB_INFO_STR",new JobField(GoldenMsgID.MSG_GET_DB_INFO_STR.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获得字符串型系统参数"));
	mapJobField.put("MSG_GET_DB_INFO_INT",new JobField(GoldenMsgID.MSG_GET_DB_INFO_INT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获得整型系统参数"));
	mapJobField.put("MSG_SET_DB_INFO_STR",new JobField(GoldenMsgID.MSG_SET_DB_INFO_STR.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"设置字符串型系统参数"));
	mapJobField.put("MSG_SET_DB_INFO_INT",new JobField(GoldenMsgID.MSG_SET_DB_INFO_INT.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"设置整型系统参数"));
	mapJobField.put("MSG_ADD_BLACKLIST",new JobField(GoldenMsgID.MSG_ADD_BLACKLIST.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"添加阻止连接段"));
	mapJobField.put("MSG_UPDATE_BLACKLIST",new JobField(GoldenMsgID.MSG_UPDATE_BLACKLIST.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"更新阻止连接段"));
	mapJobField.put("MSG_REMOVE_BLACKLIST",new JobField(GoldenMsgID.MSG_REMOVE_BLACKLIST.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"删除阻止连接段"));
	mapJobField.put("MSG_GET_BLACKLIST",new JobField(GoldenMsgID.MSG_GET_BLACKLIST.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获得连接段黑名单"));
	// MSG_GET_PRIV uses GOLDEN_NO. apiPre admits it only if that group's number matches one of its
	// switch cases.
	mapJobField.put("MSG_GET_PRIV",new JobField(GoldenMsgID.MSG_GET_PRIV.getNum(),GoldenPrivGroup.GOLDEN_NO.getNum(),"取得连接权限"));
	mapJobField.put("MSG_APPEND_TABLE",new JobField(GoldenMsgID.MSG_APPEND_TABLE.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"创建标签点表"));
	mapJobField.put("MSG_TABLES_COUNT",new JobField(GoldenMsgID.MSG_TABLES_COUNT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取表个数"));
	mapJobField.put("MSG_GET_TABLES",new JobField(GoldenMsgID.MSG_GET_TABLES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"列出所有表的ID"));
	mapJobField.put("MSG_GET_TABLE_SIZE_BY_ID",new JobField(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_ID.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ID获取指定表中包含的标签点数量"));
	mapJobField.put("MSG_GET_TABLE_REAL_SIZE_BY_ID",new JobField(GoldenMsgID.MSG_GET_TABLE_REAL_SIZE_BY_ID.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ID获取指定表中包含的标签点真实数量，基于异步建表"));
	mapJobField.put("MSG_GET_TABLE_SIZE_BY_NAME",new JobField(GoldenMsgID.MSG_GET_TABLE_SIZE_BY_NAME.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据名称获取指定表中包含的标签点数量"));
	mapJobField.put("MSG_GET_TABLE_PROP_BY_ID",new JobField(GoldenMsgID.MSG_GET_TABLE_PROP_BY_ID.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ID获取表属性"));
	mapJobField.put("MSG_GET_TABLE_PROP_BY_NAME",new JobField(GoldenMsgID.MSG_GET_TABLE_PROP_BY_NAME.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据名称获取表属性"));
	mapJobField.put("MSG_INSERT_POINT",new JobField(GoldenMsgID.MSG_INSERT_POINT.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"使用完整的属性集来创建新的标签点"));
	mapJobField.put("MSG_INSERT_MAX_POINT",new JobField(GoldenMsgID.MSG_INSERT_MAX_POINT.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"使用完整的最大属性集来创建新的标签点"));
	mapJobField.put("MSG_INSERT_MIN_POINT",new JobField(GoldenMsgID.MSG_INSERT_MIN_POINT.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"使用完整的最小属性集来创建新的标签点"));
	mapJobField.put("MSG_INSERT_BASE_POINT",new JobField(GoldenMsgID.MSG_INSERT_BASE_POINT.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"使用关键的属性集来创建新的标签点"));
	mapJobField.put("MSG_REMOVE_POINT_BY_ID",new JobField(GoldenMsgID.MSG_REMOVE_POINT_BY_ID.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"根据ID删除标签点"));
	mapJobField.put("MSG_REMOVE_POINT_BY_NAME",new JobField(GoldenMsgID.MSG_REMOVE_POINT_BY_NAME.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"根据名称删除标签点"));
	mapJobField.put("MSG_GET_POINTS_PROP",new JobField(GoldenMsgID.MSG_GET_POINTS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取标签点属性"));
	mapJobField.put("MSG_GET_MAX_POINTS_PROP",new JobField(GoldenMsgID.MSG_GET_MAX_POINTS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"按最大值批量获取测点属性"));
	mapJobField.put("MSG_SEARCH",new JobField(GoldenMsgID.MSG_SEARCH.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"搜索符合条件的标签点"));
	mapJobField.put("MSG_REMOVE_TABLE_BY_ID",new JobField(GoldenMsgID.MSG_REMOVE_TABLE_BY_ID.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"根据ID删除表"));
	mapJobField.put("MSG_REMOVE_TABLE_BY_NAME",new JobField(GoldenMsgID.MSG_REMOVE_TABLE_BY_NAME.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"根据名称删除表"));
	mapJobField.put("MSG_UPDATE_POINT_PROP",new JobField(GoldenMsgID.MSG_UPDATE_POINT_PROP.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"更新标签点属性"));
	mapJobField.put("MSG_FIND_POINTS",new JobField(GoldenMsgID.MSG_FIND_POINTS.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据标签点全名查找标签点"));
	mapJobField.put("MSG_RECOVER_POINT",new JobField(GoldenMsgID.MSG_RECOVER_POINT.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"恢复标签点"));
	mapJobField.put("MSG_PURGE_POINT",new JobField(GoldenMsgID.MSG_PURGE_POINT.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"彻底删除标签点"));
	mapJobField.put("MSG_GET_RECYCLED_POINTS_COUNT",new JobField(GoldenMsgID.MSG_GET_RECYCLED_POINTS_COUNT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取可回收标签点个数"));
	mapJobField.put("MSG_GET_RECYCLED_POINTS",new JobField(GoldenMsgID.MSG_GET_RECYCLED_POINTS.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"列出可回收标签点ID"));
	mapJobField.put("MSG_GET_RECYCLED_POINT_PROP",new JobField(GoldenMsgID.MSG_GET_RECYCLED_POINT_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ID获取可回收标签点的属性"));
	mapJobField.put("MSG_SUBSCRIBE_TAGS",new JobField(GoldenMsgID.MSG_SUBSCRIBE_TAGS.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"订阅标签点"));
	mapJobField.put("MSG_CANCEL_SUBSCRIBE_TAGS",new JobField(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"取消订阅标签点"));
	mapJobField.put("MSG_SUBSCRIBE_TAGS_CALLBACK",new JobField(GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"标签点属性更改通知客户端"));
	mapJobField.put("MSG_SEARCH_RECYCLED",new JobField(GoldenMsgID.MSG_SEARCH_RECYCLED.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"搜索符合条件的可回收标签点"));
	mapJobField.put("MSG_CLEAR_RECYCLER",new JobField(GoldenMsgID.MSG_CLEAR_RECYCLER.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"清空标签点回收站"));
	mapJobField.put("MSG_SEARCH_IN_BATCHES",new JobField(GoldenMsgID.MSG_SEARCH_IN_BATCHES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"分批搜索符合条件的测点"));
	mapJobField.put("MSG_SEARCH_RECYCLED_IN_BATCHES",new JobField(GoldenMsgID.MSG_SEARCH_RECYCLED_IN_BATCHES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"分批搜索符合条件的可回收标签点"));
	mapJobField.put("MSG_SORT_POINTS",new JobField(GoldenMsgID.MSG_SORT_POINTS.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据标签属性字段对标签点标识进行排序"));
	mapJobField.put("MSG_UPDATE_TABLE_NAME",new JobField(GoldenMsgID.MSG_UPDATE_TABLE_NAME.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"根据表 ID 更新表名称"));
	mapJobField.put("MSG_UPDATE_TABLE_DESC_BY_ID",new JobField(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_ID.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"根据表 ID 更新表描述"));
	mapJobField.put("MSG_UPDATE_TABLE_DESC_BY_NAME",new JobField(GoldenMsgID.MSG_UPDATE_TABLE_DESC_BY_NAME.getNum(),GoldenPrivGroup.GOLDEN_TA.getNum(),"根据表名称更新表描述"));
	mapJobField.put("MSG_CREATE_NAMED_TYPE",new JobField(GoldenMsgID.MSG_CREATE_NAMED_TYPE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"创建自定义类型"));
	mapJobField.put("MSG_GET_NAMED_TYPE",new JobField(GoldenMsgID.MSG_GET_NAMED_TYPE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获取自定义类型的所有字段"));
	mapJobField.put("MSG_REMOVE_NAMED_TYPE",new JobField(GoldenMsgID.MSG_REMOVE_NAMED_TYPE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"根据类型名称删除已经定义的自定义类型"));
	mapJobField.put("MSG_SUBSCRIBE_NAMED_TYPE_CREATE",new JobField(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"创建自定义类型订阅"));
	mapJobField.put("MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP",new JobField(GoldenMsgID.MSG_GET_RECYCLED_NAMED_TYPE_NAMES_PROP.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"从垃圾箱中获取自定义类型属性"));
	mapJobField.put("MSG_GET_NAMED_TYPE_NAMES_PROP",new JobField(GoldenMsgID.MSG_GET_NAMED_TYPE_NAMES_PROP.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"根据测点id获取自定义类型的属性"));
	mapJobField.put("MSG_QUERY_NEED_MEMORY_SIZE",new JobField(GoldenMsgID.MSG_QUERY_NEED_MEMORY_SIZE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获取加载到内存中测点属性所要占的字节数"));
	mapJobField.put("MSG_SET_LOAD_MEMORY",new JobField(GoldenMsgID.MSG_SET_LOAD_MEMORY.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"将测点属性加载到内存中"));
	mapJobField.put("MSG_QUERY_LOAD_MEMORY",new JobField(GoldenMsgID.MSG_QUERY_LOAD_MEMORY.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获取加载到内存中的测点属性"));
	mapJobField.put("MSG_GET_NAMED_TYPES_COUNT",new JobField(GoldenMsgID.MSG_GET_NAMED_TYPES_COUNT.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获取自定义类型的个数"));
	mapJobField.put("MSG_GET_PERIODS_PROP",new JobField(GoldenMsgID.MSG_GET_PERIODS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids批量获取标签点计算周期（单位：秒）"));
	mapJobField.put("MSG_GET_TIMECOPYS_PROP",new JobField(GoldenMsgID.MSG_GET_TIMECOPYS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids批量获取计算结果时间戳（结果为0标示采用计算时间作为计算结果时间戳，为1标示采用输入标签点中最晚时间作为计算结果时间戳，为2表示采用输入标签点中的最早时间作为计算结果时间戳）"));
	mapJobField.put("MSG_SEARCH_EX",new JobField(GoldenMsgID.MSG_SEARCH_EX.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"在表中搜索符合条件的标签点，使用标签点名时支持通配符"));
	mapJobField.put("MSG_GET_TRIGGERS_PROP",new JobField(GoldenMsgID.MSG_GET_TRIGGERS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids批量获取计算触发方式"));
	mapJobField.put("MSG_GET_EQUATIONS_PROP",new JobField(GoldenMsgID.MSG_GET_EQUATIONS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids批量获取实时方程式"));
	mapJobField.put("MSG_GET_EQUATION_GRAPH_COUNT",new JobField(GoldenMsgID.MSG_GET_EQUATION_GRAPH_COUNT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据标签点ID得到关联方程式键值对数量"));
	mapJobField.put("MSG_GET_EQUATION_GRAPH_DATAS",new JobField(GoldenMsgID.MSG_GET_EQUATION_GRAPH_DATAS.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据标签点ID得到关联方程式键值的值"));
	mapJobField.put("MSG_SEARCH_POINTS_COUNT",new JobField(GoldenMsgID.MSG_SEARCH_POINTS_COUNT.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"根据模糊搜索的条件获取标签点的数量"));
	mapJobField.put("MSG_INSERT_NAMED_TYPE_POINT",new JobField(GoldenMsgID.MSG_INSERT_NAMED_TYPE_POINT.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"创建自定义类型标签点"));
	mapJobField.put("MSG_GET_ALL_NAMED_TYPES",new JobField(GoldenMsgID.MSG_GET_ALL_NAMED_TYPES.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获取所有的自定义类型"));
	mapJobField.put("MSG_GET_EXCDEVPERCENTS_PROP",new JobField(GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"根据ids获取例外偏差百分比"));
	mapJobField.put("MSG_GET_NAMED_TYPES_POINTS_COUNT",new JobField(GoldenMsgID.MSG_GET_NAMED_TYPES_POINTS_COUNT.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获取自定义类型标签的个数"));
	mapJobField.put("MSG_MODIFY_NAMED_TYPE",new JobField(GoldenMsgID.MSG_MODIFY_NAMED_TYPE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"修改自定义类型名称,描述信息,字段名称及字段描述"));
	mapJobField.put("MSG_GET_BASE_TYPE_POINTS_COUNT",new JobField(GoldenMsgID.MSG_GET_BASE_TYPE_POINTS_COUNT.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"获取内置的基本类型标签点的个数"));
	mapJobField.put("MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK",new JobField(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_CREATE_CALLBACK.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"自定义类型创建事件订阅"));
	mapJobField.put("MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_CREATE",new JobField(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_CREATE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"取消创建自定义类型订阅"));
	mapJobField.put("MSG_SUBSCRIBE_NAMED_TYPE_REMOVE",new JobField(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"删除自定义类型订阅"));
	mapJobField.put("MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_REMOVE",new JobField(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_NAMED_TYPE_REMOVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"取消删除自定义类型订阅"));
	mapJobField.put("MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK",new JobField(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"删除自定义类型订阅"));
	mapJobField.put("MSG_GET_USERREAL1S_PROP",new JobField(GoldenMsgID.MSG_GET_USERREAL1S_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids批量获取自定义当精度浮点数一的值"));
	mapJobField.put("MSG_GET_USERREAL2S_PROP",new JobField(GoldenMsgID.MSG_GET_USERREAL2S_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids批量获取自定义当精度浮点数二的值"));
	mapJobField.put("MSG_GET_USERINT1S_PROP",new JobField(GoldenMsgID.MSG_GET_USERINT1S_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取自定义整数一的值"));
	mapJobField.put("MSG_GET_USERINT2S_PROP",new JobField(GoldenMsgID.MSG_GET_USERINT2S_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取自定义整数二的值"));
	mapJobField.put("MSG_GET_LOCATION1S_PROP",new JobField(GoldenMsgID.MSG_GET_LOCATION1S_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取扩展属性一的值"));
	mapJobField.put("MSG_GET_LOCATION2S_PROP",new JobField(GoldenMsgID.MSG_GET_LOCATION2S_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取扩展属性二的值"));
	mapJobField.put("MSG_GET_LOCATION3S_PROP",new JobField(GoldenMsgID.MSG_GET_LOCATION3S_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取扩展属性三的值"));
	mapJobField.put("MSG_GET_LOCATION4S_PROP",new JobField(GoldenMsgID.MSG_GET_LOCATION4S_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取扩展属性四的值"));
	mapJobField.put("MSG_GET_LOCATION5S_PROP",new JobField(GoldenMsgID.MSG_GET_LOCATION5S_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取扩展属性五的值"));
	mapJobField.put("MSG_GET_INSTRUMENTS_PROP",new JobField(GoldenMsgID.MSG_GET_INSTRUMENTS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取设备标签"));
	mapJobField.put("MSG_GET_SCANS_PROP",new JobField(GoldenMsgID.MSG_GET_SCANS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取标签点是否在采集数据"));
	mapJobField.put("MSG_GET_SOURCES_PROP",new JobField(GoldenMsgID.MSG_GET_SOURCES_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取数组源，将标签点同某些接口或某些模块相关联"));
	mapJobField.put("MSG_GET_COMPDEVPERCENTS_PROP",new JobField(GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取压缩偏差百分比"));
	mapJobField.put("MSG_GET_DIGITS_PROP",new JobField(GoldenMsgID.MSG_GET_DIGITS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取标签点的数值位数，用来控制数值的显示格式(Digit值处于-20到10之间)"));
	mapJobField.put("MSG_GET_CREATEDATES_PROP",new JobField(GoldenMsgID.MSG_GET_CREATEDATES_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取标签点被创建的时间"));
	mapJobField.put("MSG_GET_CHANGEDATES_PROP",new JobField(GoldenMsgID.MSG_GET_CHANGEDATES_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取标签点最后一次被修改的时间"));
	mapJobField.put("MSG_GET_LOWLIMITS_PROP",new JobField(GoldenMsgID.MSG_GET_LOWLIMITS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取标签点的量程下限"));
	mapJobField.put("MSG_GET_HIGHLIMITS_PROP",new JobField(GoldenMsgID.MSG_GET_HIGHLIMITS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取标签点的量程上限"));
	mapJobField.put("MSG_GET_TYPICALS_PROP",new JobField(GoldenMsgID.MSG_GET_TYPICALS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取标签点设置的典型值"));
	mapJobField.put("MSG_GET_TABLE_DOT_TAGS_PROP",new JobField(GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取测点全名称"));
	mapJobField.put("MSG_GET_DESCS_PROP",new JobField(GoldenMsgID.MSG_GET_DESCS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取测点的描述"));
	mapJobField.put("MSG_GET_UNITS_PROP",new JobField(GoldenMsgID.MSG_GET_UNITS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"求取测点的工程描述"));
	mapJobField.put("MSG_GET_CHANGERS_PROP",new JobField(GoldenMsgID.MSG_GET_CHANGERS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取标签点最后一次被修改的用户名"));
	mapJobField.put("MSG_GET_CREATORS_PROP",new JobField(GoldenMsgID.MSG_GET_CREATORS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取标签点创建者的用户名"));
	mapJobField.put("MSG_GET_MIRRORS_PROP",new JobField(GoldenMsgID.MSG_GET_MIRRORS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据id获取是否镜像的属性(Mirror=0表示OFF，Mirror=1标示ON"));
	mapJobField.put("MSG_GET_COMPRESS_PROP",new JobField(GoldenMsgID.MSG_GET_COMPRESS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids获取标签点压缩属性值(Compress=0表示OFF,Compress=1表示ON)"));
	mapJobField.put("MSG_GET_STEPS_PROP",new JobField(GoldenMsgID.MSG_GET_STEPS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids获取标签点阶跃属性值(Step=0表示OFF,Step=1表示ON)"));
	mapJobField.put("MSG_GET_SHUTDOWNS_PROP",new JobField(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids获取标签点停机状态字"));
	mapJobField.put("MSG_GET_ARCHIVES_PROP",new JobField(GoldenMsgID.MSG_GET_ARCHIVES_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids获取标签点数据是否需要存档(Archive=1表示存档ON，Archive=0表示存档OFF)"));
	mapJobField.put("MSG_GET_TAGS_PROP",new JobField(GoldenMsgID.MSG_GET_TAGS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取标签点的名称属性"));
	mapJobField.put("MSG_GET_MS_PROP",new JobField(GoldenMsgID.MSG_GET_MS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取标签点的是否毫秒属性"));
	mapJobField.put("MSG_GET_TYPES_PROP",new JobField(GoldenMsgID.MSG_GET_TYPES_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取标签点的数值类型属性"));
	mapJobField.put("MSG_GET_COMPDEVS_PROP",new JobField(GoldenMsgID.MSG_GET_COMPDEVS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取标签点的压缩偏差属性"));
	mapJobField.put("MSG_GET_COMPMAXS_PROP",new JobField(GoldenMsgID.MSG_GET_COMPMAXS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取标签点的最大压缩间隔属性"));
	mapJobField.put("MSG_GET_COMPMINS_PROP",new JobField(GoldenMsgID.MSG_GET_COMPMINS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取标签点的最小压缩间隔属性"));
	mapJobField.put("MSG_GET_EXCDEVS_PROP",new JobField(GoldenMsgID.MSG_GET_EXCDEVS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取标签点的例外偏差属性"));
	mapJobField.put("MSG_GET_EXCMAXS_PROP",new JobField(GoldenMsgID.MSG_GET_EXCMAXS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取标签点的最大例外间隔属性"));
	mapJobField.put("MSG_GET_EXCMINS_PROP",new JobField(GoldenMsgID.MSG_GET_EXCMINS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids数组获取最短例外间隔"));
	mapJobField.put("MSG_GET_CLASSOFS_PROP",new JobField(GoldenMsgID.MSG_GET_CLASSOFS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取测点类型"));
	mapJobField.put("MSG_GET_TABLES_PROP",new JobField(GoldenMsgID.MSG_GET_TABLES_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取测点所属的table的id"));
	mapJobField.put("MSG_GET_SUMMARYS_PROP",new JobField(GoldenMsgID.MSG_GET_SUMMARYS_PROP.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"根据ids获取是否加速历史数据统计的属性值"));
	mapJobField.put("MSG_GET_SNAPSHOTS",new JobField(GoldenMsgID.MSG_GET_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量获取实时数据"));
	mapJobField.put("MSG_PUT_SNAPSHOTS",new JobField(GoldenMsgID.MSG_PUT_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量写入实时数据"));
	mapJobField.put("MSG_GET_COOR_SNAPSHOTS",new JobField(GoldenMsgID.MSG_GET_COOR_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量读取坐标类型实时数据"));
	mapJobField.put("MSG_PUT_COOR_SNAPSHOTS",new JobField(GoldenMsgID.MSG_PUT_COOR_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量写入坐标类型实时数据"));
	mapJobField.put("MSG_GET_BLOB_SNAPSHOT",new JobField(GoldenMsgID.MSG_GET_BLOB_SNAPSHOT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"读取二进制/字符串实时数据"));
	mapJobField.put("MSG_PUT_BLOB_SNAPSHOT",new JobField(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOT.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"写入二进制/字符串实时数据"));
	mapJobField.put("MSG_SUBSCRIBE_SNAPSHOTS",new JobField(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"订阅实时数据"));
	mapJobField.put("MSG_CANCEL_SUBSCRIBE_SNAPSHOTS",new JobField(GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"取消订阅实时数据"));
	mapJobField.put("MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK",new JobField(GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"实时数据更改通知客户端"));
	mapJobField.put("MSG_MIRROR_PUT_SNAPSHOTS",new JobField(GoldenMsgID.MSG_MIRROR_PUT_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量写入镜像实时数据"));
	mapJobField.put("MSG_FIX_SNAPSHOTS",new JobField(GoldenMsgID.MSG_FIX_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量替换实时数据"));
	mapJobField.put("MSG_FIX_COOR_SNAPSHOTS",new JobField(GoldenMsgID.MSG_FIX_COOR_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量替换坐标类型实时数据"));
	mapJobField.put("MSG_GET_BLOB_SNAPSHOTS",new JobField(GoldenMsgID.MSG_GET_BLOB_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"批量读取二进制/字符串实时数据"));
	mapJobField.put("MSG_PUT_BLOB_SNAPSHOTS",new JobField(GoldenMsgID.MSG_PUT_BLOB_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量写入二进制/字符串实时数据"));
	mapJobField.put("MSG_GET_ARCHIVES_COUNT",new JobField(GoldenMsgID.MSG_GET_ARCHIVES_COUNT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取存档文件数量"));
	mapJobField.put("MSG_CREATE_ARCHIVE",new JobField(GoldenMsgID.MSG_CREATE_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"创建存档文件"));
	mapJobField.put("MSG_CREATE_RANGED_ARCHIVE",new JobField(GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"根据时间范围创建存档文件"));
	mapJobField.put("MSG_APPEND_ARCHIVE",new JobField(GoldenMsgID.MSG_APPEND_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"追加存档文件"));
	mapJobField.put("MSG_REMOVE_ARCHIVE",new JobField(GoldenMsgID.MSG_REMOVE_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"移除存档文件"));
	mapJobField.put("MSG_SHIFT_ACTIVED",new JobField(GoldenMsgID.MSG_SHIFT_ACTIVED.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"切换活动存档文件"));
	mapJobField.put("MSG_GET_FIRST_ARCHIVE",new JobField(GoldenMsgID.MSG_GET_FIRST_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取首个存档文件的路径、名称、状态和最早允许写入时间"));
	mapJobField.put("MSG_GET_NEXT_ARCHIVE",new JobField(GoldenMsgID.MSG_GET_NEXT_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取下个存档文件的路径、名称、状态和最早允许写入时间"));
	mapJobField.put("MSG_GET_ARCHIVE_INFO",new JobField(GoldenMsgID.MSG_GET_ARCHIVE_INFO.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取存档文件的详情"));
	mapJobField.put("MSG_MERGE_ARCHIVE",new JobField(GoldenMsgID.MSG_MERGE_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"合并存档文件"));
	mapJobField.put("MSG_ARRANGE_ARCHIVE",new JobField(GoldenMsgID.MSG_ARRANGE_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"整理存档文件"));
	mapJobField.put("MSG_REINDEX_ARCHIVE",new JobField(GoldenMsgID.MSG_REINDEX_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"重建存档文件索引"));
	mapJobField.put("MSG_QUERY_BIG_JOB",new JobField(GoldenMsgID.MSG_QUERY_BIG_JOB.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"查询后台任务的状态和进度"));
	mapJobField.put("MSG_CANCEL_BIG_JOB",new JobField(GoldenMsgID.MSG_CANCEL_BIG_JOB.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"结束后台任务的状态和进度"));
	mapJobField.put("MSG_BACKUP_ARCHIVE",new JobField(GoldenMsgID.MSG_BACKUP_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"备份存档文件"));
	mapJobField.put("MSG_UPDATE_ARCHIVE",new JobField(GoldenMsgID.MSG_UPDATE_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"修改存档文件可配置项"));
	mapJobField.put("MSG_REACTIVE_ARCHIVE",new JobField(GoldenMsgID.MSG_REACTIVE_ARCHIVE.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"激活指定存档文件"));
	mapJobField.put("MSG_ARCHIVED_VALUES_COUNT",new JobField(GoldenMsgID.MSG_ARCHIVED_VALUES_COUNT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取一段时间内的存储值数量"));
	mapJobField.put("MSG_GET_ARCHIVED_VALUES",new JobField(GoldenMsgID.MSG_GET_ARCHIVED_VALUES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"读取一段时间内的存储值"));
	mapJobField.put("MSG_GET_ARCHIVED_COOR_VALUES",new JobField(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取一段时间内坐标类型的存储值"));
	mapJobField.put("MSG_GET_ARCHIVED_VALUES_IN_BATCHES",new JobField(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_IN_BATCHES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"开始分批返回一段时间内的存储值"));
	mapJobField.put("MSG_GET_NEXT_ARCHIVED_VALUES",new JobField(GoldenMsgID.MSG_GET_NEXT_ARCHIVED_VALUES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"返回下一批存储值"));
	mapJobField.put("MSG_GET_TIMED_VALUES",new JobField(GoldenMsgID.MSG_GET_TIMED_VALUES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取一段单调递增时间序列的插值"));
	mapJobField.put("MSG_GET_TIMED_COOR_VALUES",new JobField(GoldenMsgID.MSG_GET_TIMED_COOR_VALUES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取坐标类型一段单调递增时间序列的插值"));
	mapJobField.put("MSG_GET_INTERPO_VALUES",new JobField(GoldenMsgID.MSG_GET_INTERPO_VALUES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取一段时间内的等间隔插值"));
	mapJobField.put("MSG_GET_INTERVAL_VALUES",new JobField(GoldenMsgID.MSG_GET_INTERVAL_VALUES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取某个时刻往后的等间隔插值"));
	mapJobField.put("MSG_GET_SINGLE_VALUE",new JobField(GoldenMsgID.MSG_GET_SINGLE_VALUE.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"读取某个时刻的历史数据"));
	mapJobField.put("MSG_GET_SINGLE_COOR_VALUE",new JobField(GoldenMsgID.MSG_GET_SINGLE_COOR_VALUE.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"读取坐标类型某个时刻的历史数据"));
	mapJobField.put("MSG_GET_SINGLE_BLOB_VALUE",new JobField(GoldenMsgID.MSG_GET_SINGLE_BLOB_VALUE.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"读取二进制/字符串某个时刻的历史数据"));
	mapJobField.put("MSG_SUMMARY",new JobField(GoldenMsgID.MSG_SUMMARY.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取一段时间内的统计数据"));
	mapJobField.put("MSG_GET_PLOT_VALUES",new JobField(GoldenMsgID.MSG_GET_PLOT_VALUES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取一段时间内用于绘图的历史数据"));
	mapJobField.put("MSG_GET_CROSS_SECTION_VALUES",new JobField(GoldenMsgID.MSG_GET_CROSS_SECTION_VALUES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取一批标签点某个时刻的断面数据"));
	mapJobField.put("MSG_SUBSCRIBE_PLAYBACK",new JobField(GoldenMsgID.MSG_SUBSCRIBE_PLAYBACK.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"订阅历史数据回放"));
	mapJobField.put("MSG_STOP_PLAYBACK",new JobField(GoldenMsgID.MSG_STOP_PLAYBACK.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"停止历史数据回放"));
	mapJobField.put("MSG_GET_ARCHIVED_VALUES_FILT",new JobField(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_FILT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"按条件获取一段时间内的存储值"));
	mapJobField.put("MSG_GET_INTERVAL_VALUES_FILT",new JobField(GoldenMsgID.MSG_GET_INTERVAL_VALUES_FILT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"按条件获取某个时刻往后的等间隔插值"));
	mapJobField.put("MSG_GET_INTERPO_VALUES_FILT",new JobField(GoldenMsgID.MSG_GET_INTERPO_VALUES_FILT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"按条件获取一段时间内的等间隔插值"));
	mapJobField.put("MSG_SUMMARY_FILT",new JobField(GoldenMsgID.MSG_SUMMARY_FILT.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"按条件获取一段时间内的统计数据"));
	mapJobField.put("MSG_SUMMARY_FILT_IN_BATCHES",new JobField(GoldenMsgID.MSG_SUMMARY_FILT_IN_BATCHES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"按条件分批获取一段时间内的统计数据"));
	mapJobField.put("MSG_UPDATE_VALUE",new JobField(GoldenMsgID.MSG_UPDATE_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"更新存储值"));
	mapJobField.put("MSG_UPDATE_COOR_VALUE",new JobField(GoldenMsgID.MSG_UPDATE_COOR_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"更新坐标类型存储值"));
	mapJobField.put("MSG_REMOVE_VALUE",new JobField(GoldenMsgID.MSG_REMOVE_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"删除某个时刻的历史数据"));
	mapJobField.put("MSG_REMOVE_VALUES",new JobField(GoldenMsgID.MSG_REMOVE_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"删除一段时间内的历史数据"));
	mapJobField.put("MSG_PUT_SINGLE_VALUE",new JobField(GoldenMsgID.MSG_PUT_SINGLE_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"插入单个历史数据"));
	mapJobField.put("MSG_PUT_SINGLE_COOR_VALUE",new JobField(GoldenMsgID.MSG_PUT_SINGLE_COOR_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"插入坐标类型单个历史数据"));
	mapJobField.put("MSG_PUT_ARCHIVED_VALUES",new JobField(GoldenMsgID.MSG_PUT_ARCHIVED_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量插入历史数据"));
	mapJobField.put("MSG_PUT_ARCHIVED_COOR_VALUES",new JobField(GoldenMsgID.MSG_PUT_ARCHIVED_COOR_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量插入坐标类型历史数据"));
	mapJobField.put("MSG_SUMMARY_IN_BATCHES",new JobField(GoldenMsgID.MSG_SUMMARY_IN_BATCHES.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"分批获取一段时间内的统计数据"));
	mapJobField.put("MSG_GET_ARCHIVED_VALUES_BACKWARD",new JobField(GoldenMsgID.MSG_GET_ARCHIVED_VALUES_BACKWARD.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"逆向读取一段时间内的储存值"));
	mapJobField.put("MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD",new JobField(GoldenMsgID.MSG_GET_ARCHIVED_COOR_VALUES_BACKWARD.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"逆向读取坐标类型一段时间内的储存值"));
	mapJobField.put("MSG_PUT_SINGLE_BLOB_VALUE",new JobField(GoldenMsgID.MSG_PUT_SINGLE_BLOB_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"插入二进制/字符串单个历史数据"));
	mapJobField.put("MSG_FLUSH_ARCHIVED_VALUES",new JobField(GoldenMsgID.MSG_FLUSH_ARCHIVED_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"将标签点未写满的补历史缓存页写入存档文件中"));
	mapJobField.put("MSG_COMPUTE_HISTORY",new JobField(GoldenMsgID.MSG_COMPUTE_HISTORY.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量重算或补算计算标签点历史数据"));
	mapJobField.put("MSG_GET_ARCHIVED_BLOB_VALUES",new JobField(GoldenMsgID.MSG_GET_ARCHIVED_BLOB_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量读取二进制标签点历史数据"));
	mapJobField.put("MSG_GET_MAX_BLOB_LEN",new JobField(GoldenMsgID.MSG_GET_MAX_BLOB_LEN.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"返回允许blob、str的最大长度"));
	mapJobField.put("MSG_GET_ARCHIVES_STATUS",new JobField(GoldenMsgID.MSG_GET_ARCHIVES_STATUS.getNum(),GoldenPrivGroup.GOLDEN_RO.getNum(),"获取存档文件的信息"));
	mapJobField.put("MSG_LOCK_USER",new JobField(GoldenMsgID.MSG_LOCK_USER.getNum(),GoldenPrivGroup.GOLDEN_SA.getNum(),"启用或禁用用户"));
	mapJobField.put("MSG_PUT_ARCHIVED_BLOB_VALUES",new JobField(GoldenMsgID.MSG_PUT_ARCHIVED_BLOB_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量补写string、blob类型的历史数据"));
	mapJobField.put("MSG_GET_SINGLE_DATETIME_VALUE",new JobField(GoldenMsgID.MSG_GET_SINGLE_DATETIME_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"获取单个datetime类型标签点"));
	mapJobField.put("MSG_GET_ARCHIVED_DATETIME_VALUES",new JobField(GoldenMsgID.MSG_GET_ARCHIVED_DATETIME_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量获取datetime类型标签点"));
	mapJobField.put("MSG_PUT_SINGLE_DATETIME_VALUE",new JobField(GoldenMsgID.MSG_PUT_SINGLE_DATETIME_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"单个datetime类型标签点"));
	mapJobField.put("MSG_PUT_ARCHIVED_DATETIME_VALUES",new JobField(GoldenMsgID.MSG_PUT_ARCHIVED_DATETIME_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量获取datetime类型标签点"));
	mapJobField.put("MSG_GET_SINGLE_NAMED_TYPE_VALUE",new JobField(GoldenMsgID.MSG_GET_SINGLE_NAMED_TYPE_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"读取单个时间点的自定义类型的历史值"));
	mapJobField.put("MSG_PUT_SINGLE_NAMED_TYPE_VALUE",new JobField(GoldenMsgID.MSG_PUT_SINGLE_NAMED_TYPE_VALUE.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"写入单个时间点的自定义类型的历史值"));
	mapJobField.put("MSG_GET_ARCHIVED_NAMED_TYPE_VALUES",new JobField(GoldenMsgID.MSG_GET_ARCHIVED_NAMED_TYPE_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"读取单个自定义类型标签点一段时间的历史值"));
	mapJobField.put("MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES",new JobField(GoldenMsgID.MSG_PUT_ARCHIVED_NAMED_TYPE_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"写入单个自定义类型标签点一段时间的历史值"));
	mapJobField.put("MSG_GET_RECYCLED_MAX_POINT_PROP",new JobField(GoldenMsgID.MSG_GET_RECYCLED_MAX_POINT_PROP.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"按最大长度获取可回收标签点的属性"));
	mapJobField.put("MSG_GET_DATETIME_SNAPSHOTS",new JobField(GoldenMsgID.MSG_GET_DATETIME_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量读取datetime实时数据"));
	mapJobField.put("MSG_PUT_DATETIME_SNAPSHOTS",new JobField(GoldenMsgID.MSG_PUT_DATETIME_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量写入datetime实时数据"));
	mapJobField.put("MSG_GET_NAMED_TYPE_SNAPSHOT",new JobField(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOT.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"读取自定义类型实时值"));
	mapJobField.put("MSG_PUT_NAMED_TYPE_SNAPSHOT",new JobField(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOT.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"写入自定义类型实时值"));
	mapJobField.put("MSG_GET_NAMED_TYPE_SNAPSHOTS",new JobField(GoldenMsgID.MSG_GET_NAMED_TYPE_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量读取自定义类型实时值"));
	mapJobField.put("MSG_PUT_NAMED_TYPE_SNAPSHOTS",new JobField(GoldenMsgID.MSG_PUT_NAMED_TYPE_SNAPSHOTS.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量写入自定义类型实时值"));
	mapJobField.put("MSG_ARCHIVED_VALUES_REAL_COUNT",new JobField(GoldenMsgID.MSG_ARCHIVED_VALUES_REAL_COUNT.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"获取单个标签点在一段时间范围内的真实的存储值数量"));
	mapJobField.put("MSG_GET_ARCHIVES",new JobField(GoldenMsgID.MSG_GET_ARCHIVES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"批量获取存档文件的路径,名称,状态和最早允许写入时间"));
	mapJobField.put("MSG_GET_ARCHIVES_PERF_DATA",new JobField(GoldenMsgID.MSG_GET_ARCHIVES_PERF_DATA.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"获取存档文件的性能计数"));
	mapJobField.put("MSG_GET_EQUATION_BY_FILE_NAME",new JobField(GoldenMsgID.MSG_GET_EQUATION_BY_FILE_NAME.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"根据文件名获取方程式"));
	mapJobField.put("MSG_GET_EQUATION_BY_ID",new JobField(GoldenMsgID.MSG_GET_EQUATION_BY_ID.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"根据ID获取方程式"));
	mapJobField.put("MSG_CONVERT_INDEX",new JobField(GoldenMsgID.MSG_CONVERT_INDEX.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"为存档文件转换索引格式"));
	mapJobField.put("MSG_GET_ARCHIVES_INFO",new JobField(GoldenMsgID.MSG_GET_ARCHIVES_INFO.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"获取存档文件的信息"));
	mapJobField.put("MSG_GET_PERF_TAGS_COUNT",new JobField(GoldenMsgID.MSG_GET_PERF_TAGS_COUNT.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"获取性能计数点的数量"));
	mapJobField.put("MSG_GET_PERF_TAGS_INFO",new JobField(GoldenMsgID.MSG_GET_PERF_TAGS_INFO.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"获取性能计数点的信息"));
	mapJobField.put("MSG_GET_PERF_VALUES",new JobField(GoldenMsgID.MSG_GET_PERF_VALUES.getNum(),GoldenPrivGroup.GOLDEN_DW.getNum(),"获取性能计数的数据"));
	// The last entry is keyed GOLDEN_RO rather than a message name and has method number -1. Its
	// description marks the end of the list.
	mapJobField.put("GOLDEN_RO",new JobField(-1,GoldenPrivGroup.GOLDEN_RO.getNum(),"job list end"));  //结束
		
	}

	

	
	/**
	 * 权限检查
	 * @param server
	 * @param method
	 * @param login
	 * @return true/false
	 * @throws Exception 
	 */
	protected boolean apiPre(IServer server, GoldenMsgID  method, Login login) throws Exception {
		// The privilege check, the lock check and setMethod run as one step under object_lock, so
		// two threads on this instance cannot interleave between the test and the update.
		synchronized (object_lock) {
			int loginPriv = login.getPriv(); //用户权限
			boolean satisfy = true;  //判断用户权限是否够用
			// A method with no entry in the table gives null here, and the getPriv call throws
			// NullPointerException.
			JobField jobField = (JobField)initJobField().get(method.toString());
			int priv = jobField.getPriv();
			// The cases test the login's group number against the job's required number. A job
			// needing 3 passes only when loginPriv equals GOLDEN_SA's number, and a job needing 0
			// passes for any loginPriv from GOLDEN_RO's number to GOLDEN_SA's inclusive. Any other
			// required value denies the call.
			switch (priv) {
			case -1: satisfy = true; break; //unlimited
			case 0: satisfy = loginPriv >= GoldenPrivGroup.GOLDEN_RO.getNum() && loginPriv <= GoldenPrivGroup.GOLDEN_SA.getNum(); break; //ignore priv
			case 1: satisfy = loginPriv == GoldenPrivGroup.GOLDEN_DW.getNum() || loginPriv == GoldenPrivGroup.GOLDEN_SA.getNum(); break; //need DW priv
			case 2: satisfy = loginPriv == GoldenPrivGroup.GOLDEN_TA.getNum() || loginPriv == GoldenPrivGroup.GOLDEN_SA.getNum(); break; //need TA priv
			case 3: satisfy = loginPriv == GoldenPrivGroup.GOLDEN_SA.getNum(); break; //need SA priv
			default: satisfy = false; break;  
			}
			// A failed privilege check returns false without changing the server's method or lock.
			if (!satisfy) return satisfy;
			// && binds tighter than ||, so this is true for exactly two pairs. One is cancelling
			// snapshots while the server's method is the snapshot callback; the other is
			// cancelling tags while it is the tag callback.
			if (server.getMethod() == GoldenMsgID.MSG_SUBSCRIBE_SNAPSHOTS_CALLBACK && method == GoldenMsgID.MSG_CANCEL_SUBSCRIBE_SNAPSHOTS ||
				server.getMethod() == GoldenMsgID.MSG_SUBSCRIBE_TAGS_CALLBACK && method == GoldenMsgID.MSG_CANCEL_SUBSCRIBE_TAGS) {
				// For those cancel calls a lock of 0 or 1 is accepted, so a cancel can run while a
				// subscription holds the lock. Any other lock value throws with
				// GoE_UNKNOWN_ERROR's message.
				if (!(server.getLock() == 0 || server.getLock() == 1)) {
					throw new Exception(GoldenError.GoE_UNKNOWN_ERROR.getErrmsg());
				}
			} else if (server.getLock() > 0) {
				// For every other call, a positive lock throws and a zero or negative lock lets
				// the call through. For example, lock 1 with MSG_GET_SNAPSHOTS throws here, while
				// lock 1 with MSG_CANCEL_SUBSCRIBE_SNAPSHOTS during the snapshot callback passes.
				throw new Exception(GoldenError.GoE_OTHER_SDK_DOING.getErrmsg()); //这里决定提示用户什么
			}
			// The server's method is overwritten only after both checks pass. The callback test on
			// the next apiPre call sees this new value.
			server.setMethod(method);
			return true;
		}
	}

	/**
	 * Returns the table description for method. A method with no entry throws
	 * NullPointerException.
	 */
	protected String getJobMsg(GoldenMsgID method) {
		return ((JobField)initJobField().get(method.toString())).getMsg();
	}
	
	/**
	 * Truncates to at most length GBK bytes and returns str itself when it already fits. A null
	 * str throws NullPointerException.
	 */
	protected String subString(String str, int length) throws UnsupportedEncodingException {
		byte[] bytes = str.getBytes("GBK");
		if (bytes.length > length) {
			// Cutting by bytes can split a two-byte character. For example, 中文 with length 3 keeps
			// three bytes, and the String constructor replaces the lone half with the charset's
			// replacement character, so the result is not a clean prefix.
			return new String(bytes, 0, length, "GBK");
		}
		return str;
	}

	/**
	 * Any code other than GoE_OK becomes a plain Exception carrying that code's message, so
	 * callers lose the enum value and keep only the text.
	 */
	protected void ensureRetSuccess(GoldenError ret) throws Exception {
		if (ret != GoldenError.GoE_OK) {
			throw new Exception(ret.getErrmsg());
		}	
	}
	
	/**
	 * Sorts a point type into an integer or floating result by its numeric code alone.
	 */
	protected GoldenNumType getNumberType(RtdbType goldenType) throws UnknownHostException, IOException, DataTypeNotMatchException, Exception {
		switch (goldenType.getNum()) {
		
		// Codes 1, 2 and 4 to 8 fall through to LongNumber.
		case 1:
		case 2:
		case 4:
		case 5:
		case 6:
		case 7: 
		case 8: return GoldenNumType.LongNumber;
		
		// Codes 9 to 11 fall through to DoubleNumber.
		case 9:
		case 10:
		case 11: return GoldenNumType.DoubleNumber;
		// Code 3, 0 and every code above 11 reach here and throw DataTypeNotMatchException.
		default:throw new DataTypeNotMatchException();
		}
	}
	
	/**
	 * Named-type fields use type code 12 with the same onsend switch as the point helpers.
	 */
	protected void msgAddNamedTypeField(List<GoldenField> list, NamedDataTypeField[] namedFields, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		// A null array becomes the empty-pointer marker with length 1.
		if (namedFields == null) {
			list.add(new GoldenField (12, value, 0.0, GoldenConstant.EMPTY_POINTER, 1, "namedFields"));
		}else {
			// Unlike the point helpers, which always pass 1, the array form passes
			// namedFields.length as the length, so an empty array gives 0.
			list.add(new GoldenField (12, value, 0.0, namedFields, namedFields.length, "namedFields"));
		}
	}
	
	/**
	 * The single-field form always passes length 1 and substitutes the empty-pointer marker for
	 * null, giving the same field a one-element array would, apart from the data object.
	 */
	protected void msgAddNamedTypeField(List<GoldenField> list, NamedDataTypeField namedField, boolean onsend) {
		int value = 0;
		if (onsend == true) {
			value = -4;
		}
		if (namedField == null) {
			list.add(new GoldenField (12, value, 0.0, GoldenConstant.EMPTY_POINTER, 1, "namedFields"));
		}else {
			list.add(new GoldenField (12, value, 0.0, namedField, 1, "namedFields"));
		}
	}
	
	
}
