/*
 * Holds one database file header page and builds it from either of two reply shapes. read21Fields
 * copies values out of a list of GoldenField entries at fixed indices, while read30Fields decodes
 * a raw byte array field by field through a MemoryStream. Both readers create a fresh instance and
 * fill it through the setters. Both set the file name last from the caller's file argument, so a
 * name carried in the reply does not survive. Fields that a reader does not fill keep their Java
 * defaults, and the two string getters trim whatever the setters stored.
 */
package com.fenmevex.api.model;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * 重用修改支持2.0 3.0等的头页实体类
 */
public class RtdbHeaderPage {

	int db_ver;//db版本
	int data_ver;//数据版本
	int begin;//开始
	int end;//	end
	int begin_ms;//begin_ms
	int end_ms;//end_ms
	int create_time; // 创建时间
	int modify_time; // 修改时间
	int merge_time; // 归档时间
	int arrange_time; // 排列时间
	int reindex_time; // 重建时间
	int backup_time; // 备份时间
	long rated_capacity;
	long capacity;
	long size;
	long ex_capacity;
	byte is_main;
	byte page_size;
	byte id_or_count;
	byte auto_merge;
	byte auto_arrange;
	byte merged;
	byte arranged;
	byte index_type;
	String file_name;
	int crc32;
	byte index_in_mem;
	int status;
	String reserve_1;
	/**
	 * Neither reader assigns this, so it stays 0 unless a caller sets it.
	 */
	int error = 0;
	/**
	 * Starts as a zeroed 99-byte array; read21Fields replaces it with the array from field 41,
	 * while read30Fields leaves this default in place.
	 */
	byte[] ids = new byte[99];

	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	public int getDb_ver() {
		return db_ver;
	}

	public void setDb_ver(int db_ver) {
		this.db_ver = db_ver;
	}

	public int getData_ver() {
		return data_ver;
	}

	public void setData_ver(int data_ver) {
		this.data_ver = data_ver;
	}

	public int getBegin() {
		return begin;
	}

	public void setBegin(int begin) {
		this.begin = begin;
	}

	public int getEnd() {
		return end;
	}

	public void setEnd(int end) {
		this.end = end;
	}

	public int getCreate_time() {
		return create_time;
	}

	public void setCreate_time(int create_time) {
		this.create_time = create_time;
	}

	public int getModify_time() {
		return modify_time;
	}

	public void setModify_time(int modify_time) {
		this.modify_time = modify_time;
	}

	public int getMerge_time() {
		return merge_time;
	}

	public void setMerge_time(int merge_time) {
		this.merge_time = merge_time;
	}

	public int getArrange_time() {
		return arrange_time;
	}

	public void setArrange_time(int arrange_time) {
		this.arrange_time = arrange_time;
	}

	public int getReindex_time() {
		return reindex_time;
	}

	public void setReindex_time(int reindex_time) {
		this.reindex_time = reindex_time;
	}

	public int getBackup_time() {
		return backup_time;
	}

	public void setBackup_time(int backup_time) {
		this.backup_time = backup_time;
	}

	public long getRated_capacity() {
		return rated_capacity;
	}

	public void setRated_capacity(long rated_capacity) {
		this.rated_capacity = rated_capacity;
	}

	public long getCapacity() {
		return capacity;
	}

	public void setCapacity(long capacity) {
		this.capacity = capacity;
	}

	public long getSize() {
		return size;
	}

	public void setSize(long size) {
		this.size = size;
	}

	public long getEx_capacity() {
		return ex_capacity;
	}

	public void setEx_capacity(long ex_capacity) {
		this.ex_capacity = ex_capacity;
	}

	public byte getIs_main() {
		return is_main;
	}

	public void setIs_main(byte is_main) {
		this.is_main = is_main;
	}

	public byte getPage_size() {
		return page_size;
	}

	public void setPage_size(byte page_size) {
		this.page_size = page_size;
	}

	public byte getId_or_count() {
		return id_or_count;
	}

	public void setId_or_count(byte id_or_count) {
		this.id_or_count = id_or_count;
	}

	public byte getAuto_merge() {
		return auto_merge;
	}

	public void setAuto_merge(byte auto_merge) {
		this.auto_merge = auto_merge;
	}

	public byte getAuto_arrange() {
		return auto_arrange;
	}

	public void setAuto_arrange(byte auto_arrange) {
		this.auto_arrange = auto_arrange;
	}

	public byte getMerged() {
		return merged;
	}

	public void setMerged(byte merged) {
		this.merged = merged;
	}

	public byte getArranged() {
		return arranged;
	}

	public void setArranged(byte arranged) {
		this.arranged = arranged;
	}

	/**
	 * Trims surrounding whitespace and control characters so padding left in a fixed-width name
	 * does not reach callers; a name must have been set first.
	 */
	public String getFile_name() {
		return file_name.trim();
	}

	public int getBegin_ms() {
		return begin_ms;
	}

	public void setBegin_ms(int begin_ms) {
		this.begin_ms = begin_ms;
	}

	public int getEnd_ms() {
		return end_ms;
	}

	public void setEnd_ms(int end_ms) {
		this.end_ms = end_ms;
	}

	public byte getIndex_type() {
		return index_type;
	}

	public void setIndex_type(byte index_type) {
		this.index_type = index_type;
	}

	public byte getIndex_in_mem() {
		return index_in_mem;
	}

	public void setIndex_in_mem(byte index_in_mem) {
		this.index_in_mem = index_in_mem;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Trimmed like the file name; read21Fields stores an empty string here so this getter has a
	 * value to trim for 2.1 replies.
	 */
	public String getReserve_1() {
		return reserve_1.trim();
	}

	public void setReserve_1(String reserve_1) {
		this.reserve_1 = reserve_1;
	}

	public void setFile_name(String file_name) {
		// Names longer than 260 characters are cut to their first 260, e.g. a 300-character path
		// keeps characters 0 to 259; shorter names are stored unchanged, and the argument must be
		// non-null because its length is read.
		int limit = 260;
		if (file_name.length() > limit) {
			this.file_name = file_name.substring(0, limit);
		} else {
			this.file_name = file_name;
		}
	}

	public int getCrc32() {
		return crc32;
	}

	public void setCrc32(int crc32) {
		this.crc32 = crc32;
	}


	/**
	 * 从字段列表读取头页
	 * @param rFields 字段列表
	 * @param file 文件名
	 * @return 头页实体
	 */
	public static RtdbHeaderPage read21Fields(List<GoldenField> rFields,String file){
		// Fields 16 to 38 map one to one onto the header values in declaration order, positions 39
		// and 40 are not read, and 41 carries the id bytes, so the list needs at least 42 entries
		// or get throws IndexOutOfBoundsException.
		RtdbHeaderPage headerPage = new RtdbHeaderPage();
		final int FIELD_DBVER = 16 ;
		// Time and range values are cast to int, whereas the four capacity and size values further
		// down are passed on exactly as getIvalue returns them.
		headerPage.setDb_ver((int) rFields.get(FIELD_DBVER).getIvalue());
		final int FIELD_DATAVER = 17 ;
		headerPage.setData_ver((int) rFields.get(FIELD_DATAVER).getIvalue());
		final int FIELD_BEG = 18 ;
		headerPage.setBegin((int) rFields.get(FIELD_BEG).getIvalue());
		final int FIELD_END = 19 ;
		headerPage.setEnd((int) rFields.get(FIELD_END).getIvalue());
		final int FIELD_BEGMS = 20 ;
		headerPage.setBegin_ms((int) rFields.get(FIELD_BEGMS).getIvalue());
		final int FIELD_ENDMS = 21 ;
		headerPage.setEnd_ms((int) rFields.get(FIELD_ENDMS).getIvalue());
		final int FIELD_CRTT = 22 ;
		headerPage.setCreate_time((int) rFields.get(FIELD_CRTT).getIvalue());
		final int FIELD_MODT = 23 ;
		headerPage.setModify_time((int) rFields.get(FIELD_MODT).getIvalue());
		final int FIELD_MRGT = 24 ;
		headerPage.setMerge_time((int) rFields.get(FIELD_MRGT).getIvalue());
		final int FIELD_ARRT = 25 ;
		headerPage.setArrange_time((int) rFields.get(FIELD_ARRT).getIvalue());
		final int FIELD_REIT = 26 ;
		headerPage.setReindex_time((int) rFields.get(FIELD_REIT).getIvalue());
		final int FIELD_BAKT = 27 ;
		headerPage.setBackup_time((int) rFields.get(FIELD_BAKT).getIvalue());
		final int FIELD_RCAP = 28 ;
		headerPage.setRated_capacity(rFields.get(FIELD_RCAP).getIvalue());
		final int FIELD_CAP = 29 ;
		headerPage.setCapacity(rFields.get(FIELD_CAP).getIvalue());
		final int FIELD_FILESIZE = 30 ;
		headerPage.setSize(rFields.get(FIELD_FILESIZE).getIvalue());
		final int FIELD_EXCAP = 31 ;
		headerPage.setEx_capacity(rFields.get(FIELD_EXCAP).getIvalue());
		final int FIELD_MAIN = 32 ;
		// Flag-like values are cast to byte, which keeps only the low 8 bits, e.g. 300 becomes 44
		// and 255 becomes -1.
		headerPage.setIs_main((byte) rFields.get(FIELD_MAIN).getIvalue());
		final int FIELD_PAGE = 33 ;
		headerPage.setPage_size((byte) rFields.get(FIELD_PAGE).getIvalue());
		final int FIELD_IDCNT = 34 ;
		headerPage.setId_or_count((byte) rFields.get(FIELD_IDCNT).getIvalue());
		final int FIELD_AMRG = 35 ;
		headerPage.setAuto_merge((byte) rFields.get(FIELD_AMRG).getIvalue());
		final int FIELD_AARR = 36 ;
		headerPage.setAuto_arrange((byte) rFields.get(FIELD_AARR).getIvalue());
		final int FIELD_MRGD = 37 ;
		headerPage.setMerged((byte) rFields.get(FIELD_MRGD).getIvalue());
		final int FIELD_ARRD = 38 ;
		headerPage.setArranged((byte) rFields.get(FIELD_ARRD).getIvalue());
		//2.1应答不带保留字段，置空
		headerPage.setReserve_1("");

		// Set after all values so the header carries the caller's file name; index_type, crc32,
		// index_in_mem and status have no source in this list and stay 0.
		headerPage.setFile_name(file);
		// getData is cast to byte[], so field 41 must hold a byte array; setIds stores that
		// reference in place of the 99-byte default.
		headerPage.setIds((byte[]) rFields.get(41).getData());
		return headerPage;
	}

	/**
	 * 提供byte[]转换实体类
	 * @param data 原始字节数组码流
	 * @param file 文件名
	 * @return 头页实体
	 */
	public static RtdbHeaderPage read30Fields(byte[] data,String file) throws UnsupportedEncodingException {
		RtdbHeaderPage headerPage = new RtdbHeaderPage();
		// The stream is consumed strictly in sequence, so the call order below is the byte layout:
		// twelve ints, four longs, eight single bytes, the name, an int, a byte, an int and the
		// reserve string; reordering or dropping any read shifts every later field.
		MemoryStream memoryStream = new   MemoryStream(data);
		headerPage.setDb_ver(memoryStream.readInt());
		headerPage.setData_ver(memoryStream.readInt());
		headerPage.setBegin(memoryStream.readInt());
		headerPage.setEnd(memoryStream.readInt());

		headerPage.setBegin_ms(memoryStream.readInt());
		headerPage.setEnd_ms(memoryStream.readInt());

		headerPage.setCreate_time(memoryStream.readInt());
		headerPage.setModify_time(memoryStream.readInt());
		headerPage.setMerge_time(memoryStream.readInt());
		headerPage.setArrange_time(memoryStream.readInt());
		headerPage.setReindex_time(memoryStream.readInt());
		headerPage.setBackup_time(memoryStream.readInt());
		headerPage.setRated_capacity(memoryStream.readLong());
		headerPage.setCapacity(memoryStream.readLong());

		headerPage.setSize(memoryStream.readLong());
		headerPage.setEx_capacity(memoryStream.readLong());
		headerPage.setIs_main(memoryStream.readByte());
		headerPage.setPage_size(memoryStream.readByte());
		headerPage.setId_or_count(memoryStream.readByte());
		headerPage.setAuto_merge(memoryStream.readByte());
		headerPage.setAuto_arrange(memoryStream.readByte());
		headerPage.setMerged(memoryStream.readByte());
		headerPage.setArranged(memoryStream.readByte());
		headerPage.setIndex_type(memoryStream.readByte());
		// This read moves the stream past the stored name so crc32 is taken from the right
		// position; the decoded name is later overwritten by the file argument.
		headerPage.setFile_name(memoryStream.readString(64));
		headerPage.setCrc32(memoryStream.readInt());

		headerPage.setIndex_in_mem(memoryStream.readByte());
		headerPage.setStatus(memoryStream.readInt());
		// Unlike read21Fields, the reserve text from the reply is kept, and getReserve_1 returns
		// it trimmed.
		headerPage.setReserve_1(memoryStream.readString(92));
		// Replaces the name decoded above; setFile_name still cuts a file argument longer than 260
		// characters.
		headerPage.setFile_name(file);
		return headerPage;
	}

	/**
	 * Returns the stored array itself, so changes made through it show in this header.
	 */
	public byte[] getIds() {
		return ids;
	}

	public void setIds(byte[] ids) {
		this.ids = ids;
	}
}
