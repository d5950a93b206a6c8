/*
 * Holds the header metadata of a data file as a mutable bean: service and data version numbers,
 * the begin and end indices of valid page data, int timestamps for creation, modification and
 * maintenance runs, capacity and size figures, one-byte flags, a path and an id byte array. Each
 * field has a getter and setter, and no setter checks one field against another. Only setFile_name
 * changes what it is given, by cutting the path to 260 characters.
 */
package com.fenmevex.model;

/**
 * Fields have package access, so any class in com.fenmevex.model can write them directly and skip
 * the length cut in setFile_name.
 */
public class HeaderPage {
	//当前服务进程版本
	int db_ver;
	//当前数据进程版本
	int data_ver;
	//数据页有效数据起始下标
	int begin;
	//数据页有效数据终止下标
	int end;
	//最新数据时间戳_s
	int begin_ms; 
	//最新数据时间戳_ms
	int end_ms;
	//创建时间
	int create_time;
	//修改时间，时间戳
	int modify_time;
	//最后一次合并时间
	int merge_time;
	//最后一次预制时间
	int arrange_time; 
	//最后一次重索引时间
	int reindex_time; 
	//最后一次备份时间
	int backup_time;  
	//fixed值，非自扩展时为0，与系统参数保持一致
	long rated_capacity;
	//文件当前可容纳数据点数
	long capacity; 
	//文件数据页空间大小
	long size; 
	//文件容量大小参与扩容范围
	long ex_capacity; 
	//是否为主库文件
	byte is_main;     
	//数据页大小，以Meg为单位(1,2,4，8，16)
	byte page_size;   
	//是否开启之id文件有序
	byte id_or_count; 
	//是否开启自动合并
	byte auto_merge;
	//是否开启自动预制
	byte auto_arrange;
	//当前状态是否合并过
	byte merged;
	//是否预制过
	byte arranged; 
	
	/**
	 * Only its getter and setter touch this byte; nothing else in the class reads it.
	 */
	byte reserved_1; 
	//rdb文件保存于的路径
	String file_name; 
	//暂定
	int crc32;       
	//文件中的所有Id
	byte[] ids = new byte[99];
	
	 /**
	  * The accessors below store and return values unchanged; ranges given in the field comments,
	  * such as the page_size choices, are not enforced, so any byte passes.
	  */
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
		public byte getReserved_1() {
			return reserved_1;
		}
		public void setReserved_1(byte reserved_1) {
			this.reserved_1 = reserved_1;
		}
		public String getFile_name() {
			return file_name;
		}
		/**
		 * Stores the path, cut to at most 260 chars.
		 */
		public void setFile_name(String file_name) {
			final int MAX_PATH = 260;
			// The limit counts UTF-16 chars, not encoded bytes: a 300-char path keeps its first
			// 260 chars and a 260-char path is kept whole. A null argument throws
			// NullPointerException at length().
			if (file_name.length() > MAX_PATH)
				this.file_name = file_name.substring(0, MAX_PATH);
			else
				this.file_name = file_name;
		}
		public int getCrc32() {
			return crc32;
		}
		public void setCrc32(int crc32) {
			this.crc32 = crc32;
		}
		/**
		 * Returns the array held in the field, so writes through the result change this header's
		 * ids.
		 */
		public byte[] getIds() {
			return ids;
		}
		/**
		 * Keeps the given reference with no length check, replacing the default 99-byte array;
		 * null is accepted.
		 */
		public void setIds(byte[] ids) {
			this.ids = ids;
		}
	
}
