/*
 * Holds the header metadata of one database file as a mutable bean: version numbers, oldest and
 * newest data times in seconds and milliseconds, maintenance timestamps, capacities and one-byte
 * flags. Setters store values unchecked, except setFile_name, which caps the name at 260
 * characters. Each static factory builds a fresh page, fills it in a fixed order and ends by
 * storing the caller's file argument as the name. A page from either factory therefore has a
 * non-null name for getFile_name to trim. Neither factory sets error, and read30Fields also leaves
 * ids at its default.
 */
package com.fenmevex.api.model;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Header page of a database file. It is filled either from a field list (read21Fields) or from a
 * raw byte block (read30Fields); each path sets a different subset of members, so unset ones keep
 * their defaults.
 */
public class GoldenHeaderPage {
	/**
	 * The fields have package access, so classes in this package can assign them directly, which
	 * bypasses the 260-character cap in setFile_name.
	 */
	int db_ver;
	// /*数据库版本号*/
	int data_ver;
	// /*数据版本*/
	int begin;
	// /*最旧数据时间(秒)*/
	int end;
	// /*最新数据时间(秒)*/
	int begin_ms;
	// /*最旧数据时间毫秒*/
	int end_ms;
	// /*最新数据时间毫秒*/
	int create_time;
	// /*数据库创建时间*/
	int modify_time;
	// /*数据库修改时间*/
	int merge_time;
	// /*上次合并时间*/
	int arrange_time;
	// /*上次整理时间*/
	int reindex_time;
	// /*上次更新索引时间*/
	int backup_time;// /*上次备份时间*/
	/**
	 * Capacity members are long. read21Fields reads them as long values, so values above
	 * Integer.MAX_VALUE come through that path intact.
	 */
	long rated_capacity;
	// /*设计最大容量*/
	long capacity;
	// /*总容量*/
	long size;
	// /*已用空间(不含扩展)*/
	long ex_capacity;
	// /*扩展容量*/
	byte is_main;
	// /*是不是主库*/
	byte page_size;
	// /*数据页大小*/
	byte id_or_count;
	// /*数组长度或Id数n*/
	byte auto_merge;
	// /*是否自动合并*/
	byte auto_arrange;
	// /*是否自动重整*/
	byte merged;
	// /*是否合并过*/
	byte arranged;
	// /*是否整理过*/
	byte index_type;
	// /*索引类型(2或3)*/
	String file_name;
	// /*文件名*/
	int crc32;
	// /*crc校验码*/
	byte index_in_mem;
	// /*索引在内存*/
	int status;
	// /*状态标志*/
	String reserve_1 = "";
	// /*reserved*/
	int error;

	/**
	 * Neither factory assigns error, so it reads 0 unless setError is called.
	 */
	public int getError() {
		return error;
	}

	public void setError(int error) {
		this.error = error;
	}

	/**
	 * Starts as 99 zero bytes. read21Fields replaces it with the array from reply field 41, while
	 * read30Fields keeps this default.
	 */
	byte[] ids = new byte[99];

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
	 * file_name has no initial value, so calling this on a page built with new before any
	 * setFile_name call throws NullPointerException. Both factories set the name.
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
	 * reserve_1 starts as "", so this trim also works on pages from read21Fields, which never sets
	 * it.
	 */
	public String getReserve_1() {
		return reserve_1.trim();
	}

	public void setReserve_1(String reserve_1) {
		this.reserve_1 = reserve_1;
	}

	/**
	 * Keeps at most the first 260 characters. For example, a 300-character path is stored as
	 * characters 0 to 259, and a 20-character name is stored unchanged.
	 */
	public void setFile_name(String file_name) {
		int length = 260;
		if (file_name.length() > length) {
			this.file_name = file_name.substring(0, length);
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

	public byte[] getIds() {
		return ids;
	}

	public void setIds(byte[] ids) {
		this.ids = ids;
	}

	/**
	 * Reads fixed positions 16 to 38 and 41 of the reply, so the list must have at least 42
	 * entries or get throws IndexOutOfBoundsException. The one-byte flags are cut down with
	 * (byte), which keeps only the low 8 bits; for example, 300 becomes 44. Index type,
	 * crc32, index_in_mem, status and reserve_1 are never set on this path.
	 */
	public static GoldenHeaderPage read21Fields(List<GoldenField> rFields,
			String file) {
		GoldenHeaderPage headerPage = new GoldenHeaderPage();
		// Each index is a fixed slot in the reply list. getIvalue returns a wider value than int,
		// so the (int) casts keep only the low 32 bits: 2^32 + 5 becomes 5.
		int FIELD_DBVER = 16;
		// /*数据库版本号*/
		headerPage.setDb_ver((int) rFields.get(FIELD_DBVER).getIvalue());
		int FIELD_DATAVER = 17;
		// /*数据版本*/
		headerPage.setData_ver((int) rFields.get(FIELD_DATAVER).getIvalue());
		int FIELD_BEG = 18;
		// /*最旧数据时间(秒)*/
		headerPage.setBegin((int) rFields.get(FIELD_BEG).getIvalue());
		int FIELD_END = 19;
		// /*最新数据时间(秒)*/
		headerPage.setEnd((int) rFields.get(FIELD_END).getIvalue());
		int FIELD_BEGMS = 20;
		// /*最旧数据时间毫秒*/
		headerPage.setBegin_ms((int) rFields.get(FIELD_BEGMS).getIvalue());
		int FIELD_ENDMS = 21;
		// /*最新数据时间毫秒*/
		headerPage.setEnd_ms((int) rFields.get(FIELD_ENDMS).getIvalue());
		int FIELD_CRTT = 22;
		// /*数据库创建时间*/
		headerPage.setCreate_time((int) rFields.get(FIELD_CRTT).getIvalue());
		int FIELD_MODT = 23;
		// /*数据库修改时间*/
		headerPage.setModify_time((int) rFields.get(FIELD_MODT).getIvalue());
		int FIELD_MRGT = 24;
		// /*上次合并时间*/
		headerPage.setMerge_time((int) rFields.get(FIELD_MRGT).getIvalue());
		int FIELD_ARRT = 25;
		// /*上次整理时间*/
		headerPage.setArrange_time((int) rFields.get(FIELD_ARRT).getIvalue());
		int FIELD_REIT = 26;
		// /*上次更新索引时间*/
		headerPage.setReindex_time((int) rFields.get(FIELD_REIT).getIvalue());
		int FIELD_BAKT = 27;
		// /*上次备份时间*/
		headerPage.setBackup_time((int) rFields.get(FIELD_BAKT).getIvalue());
		// These four capacity setters take getIvalue without a cast, so they keep the full width,
		// unlike the int casts above.
		int FIELD_RCAP = 28;
		// /*设计最大容量*/
		headerPage.setRated_capacity(rFields.get(FIELD_RCAP).getIvalue());
		int FIELD_CAP = 29;
		// /*总容量*/
		headerPage.setCapacity(rFields.get(FIELD_CAP).getIvalue());
		int FIELD_FILESIZE = 30;
		// /*已用空间(不含扩展)*/
		headerPage.setSize(rFields.get(FIELD_FILESIZE).getIvalue());
		int FIELD_EXCAP = 31;
		// /*扩展容量*/
		headerPage.setEx_capacity(rFields.get(FIELD_EXCAP).getIvalue());
		int FIELD_MAIN = 32;
		// /*是不是主库*/
		headerPage.setIs_main((byte) rFields.get(FIELD_MAIN).getIvalue());
		int FIELD_PAGE = 33;
		// /*数据页大小*/
		headerPage
				.setPage_size((byte) rFields.get(FIELD_PAGE).getIvalue());
		int FIELD_IDCNT = 34;
		// /*数组长度或Id数n*/
		headerPage.setId_or_count((byte) rFields.get(FIELD_IDCNT)
				.getIvalue());
		int FIELD_AMRG = 35;
		// /*是否自动合并*/
		headerPage.setAuto_merge((byte) rFields.get(FIELD_AMRG)
				.getIvalue());
		int FIELD_AARR = 36;
		// /*是否自动重整*/
		headerPage.setAuto_arrange((byte) rFields.get(FIELD_AARR)
				.getIvalue());
		int FIELD_MRGD = 37;
		// /*是否合并过*/
		headerPage.setMerged((byte) rFields.get(FIELD_MRGD).getIvalue());
		int FIELD_ARRD = 38;
		// /*是否整理过*/
		headerPage
				.setArranged((byte) rFields.get(FIELD_ARRD).getIvalue());
		// /*文件名*/
		headerPage.setFile_name(file);
		// Slots 39 and 40 are skipped. The cast requires field 41 to hold a byte[], or
		// ClassCastException is thrown. The returned array is stored as it is, so later changes to
		// it show through getIds.
		headerPage.setIds((byte[]) rFields
				.get(41).getData());
		return headerPage;
	}

	/**
	 * Decodes the header from a raw byte block through MemoryStream. Unlike read21Fields, it also
	 * fills index_type, crc32, index_in_mem, status and reserve_1, but it leaves ids at its
	 * 99-byte default. Text is read through readString, which is why UnsupportedEncodingException
	 * is declared.
	 */
	public static GoldenHeaderPage read30Fields(byte[] data, String file)
			throws UnsupportedEncodingException {
		GoldenHeaderPage headerPage = new GoldenHeaderPage();
		// The stream keeps a read position, and each read advances it. The order of the setter
		// calls therefore must match the layout of the block: moving or dropping one read shifts
		// every value after it.
		MemoryStream stream = new MemoryStream(data);
		headerPage.setDb_ver(stream.readInt());
		// /*数据库版本号*/
		headerPage.setData_ver(stream.readInt());
		// /*数据版本*/
		headerPage.setBegin(stream.readInt());
		// /*最旧数据时间(秒)*/
		headerPage.setEnd(stream.readInt());
		// /*最新数据时间(秒)*/
		headerPage.setBegin_ms(stream.readInt());
		// /*最旧数据时间毫秒*/
		headerPage.setEnd_ms(stream.readInt());
		// /*最新数据时间毫秒*/
		headerPage.setCreate_time(stream.readInt());
		// /*数据库创建时间*/
		headerPage.setModify_time(stream.readInt());
		// /*数据库修改时间*/
		headerPage.setMerge_time(stream.readInt());
		// /*上次合并时间*/
		headerPage.setArrange_time(stream.readInt());
		// /*上次整理时间*/
		headerPage.setReindex_time(stream.readInt());
		// This is the last int-sized read. The four capacities that follow use readLong, and
		// swapping those for readInt would misalign everything after them.
		headerPage.setBackup_time(stream.readInt());
		// /*上次备份时间*/
		headerPage.setRated_capacity(stream.readLong());
		// /*设计最大容量*/
		headerPage.setCapacity(stream.readLong());
		// /*总容量*/
		headerPage.setSize(stream.readLong());
		// /*已用空间(不含扩展)*/
		headerPage.setEx_capacity(stream.readLong());
		// /*扩展容量*/
		headerPage.setIs_main(stream.readByte());
		// /*是不是主库*/
		headerPage.setPage_size(stream.readByte());
		// /*数据页大小*/
		headerPage.setId_or_count(stream.readByte());
		// /*数组长度或Id数n*/
		headerPage.setAuto_merge(stream.readByte());
		// /*是否自动合并*/
		headerPage.setAuto_arrange(stream.readByte());
		// /*是否自动重整*/
		headerPage.setMerged(stream.readByte());
		// /*是否合并过*/
		headerPage.setArranged(stream.readByte());
		// /*是否整理过*/
		headerPage.setIndex_type(stream.readByte());
		// /*索引类型(2或3)*/
		headerPage.setFile_name(stream.readString(64));
		// /*文件名*/
		headerPage.setCrc32(stream.readInt());
		// /*crc校验码*/
		headerPage.setIndex_in_mem(stream.readByte());
		// /*索引在内存*/
		headerPage.setStatus(stream.readInt());
		// /*状态标志*/
		headerPage.setReserve_1(stream.readString(92));
		// /*reserved*/
		headerPage.setFile_name(file);
		// The name decoded from the block is overwritten by the file argument just before this
		// point. That read still matters, because it moves the position to crc32. The stored name
		// is the caller's, cut to 260 characters.
		return headerPage;
	}

}
