/*
 * Enumerates the database's performance counters, each constant pairing a fixed numeric id with a
 * Chinese description. Ids run 0 to 104 with no gaps in declaration order, so each constant's id
 * matches its ordinal unless setId changes it. Each constant is a JVM-wide singleton, so the
 * setters change the id, description or attached object for every caller that uses that constant.
 */
package com.fenmevex.api.enums;

public enum GoldenPerfTagId {

	/**
	 * Ids 0 to 29 hold five counters for each of six services, always in the order CPU, memory,
	 * virtual memory, I/O read and I/O write; a service's block starts at 5 times its position, so
	 * PFT_MEM_BYTES_OF_SNAPSHOT is 2*5+1 = 11.
	 */
	PFT_CPU_USAGE_OF_LOGGER(0, "日志服务CPU使用"), PFT_MEM_BYTES_OF_LOGGER(1, "日志服务内存"),
	PFT_VMEM_BYTES_OF_LOGGER(2, "日志服务虚拟内存"), PFT_READ_BYTES_OF_LOGGER(3, "日志服务 I/O 读取字节"),
	PFT_WRITE_BYTES_OF_LOGGER(4, "日志服务 I/O 写入字节"), PFT_CPU_USAGE_OF_HISTORIAN(5, "历史数据服务CPU使用"),
	PFT_MEM_BYTES_OF_HISTORIAN(6, "历史数据服务内存"), PFT_VMEM_BYTES_OF_HISTORIAN(7, "历史数据服务虚拟内存"),
	PFT_READ_BYTES_OF_HISTORIAN(8, "历史数据服务 I/O 读取字节"), PFT_WRITE_BYTES_OF_HISTORIAN(9, "历史数据服务 I/O 写入字节"),
	PFT_CPU_USAGE_OF_SNAPSHOT(10, "快照数据服务CPU使用"), PFT_MEM_BYTES_OF_SNAPSHOT(11, "快照数据服务内存"),
	PFT_VMEM_BYTES_OF_SNAPSHOT(12, "快照数据服务虚拟内存"), PFT_READ_BYTES_OF_SNAPSHOT(13, "快照数据服务 I/O 读取字节"),
	PFT_WRITE_BYTES_OF_SNAPSHOT(14, "快照数据服务 I/O 写入字节"), PFT_CPU_USAGE_OF_EQUATION(15, "实时方程式服务CPU使用"),
	PFT_MEM_BYTES_OF_EQUATION(16, "实时方程式服务内存"), PFT_VMEM_BYTES_OF_EQUATION(17, "实时方程式服务虚拟内存"),
	PFT_READ_BYTES_OF_EQUATION(18, "实时方程式服务 I/O 读取字节"), PFT_WRITE_BYTES_OF_EQUATION(19, "实时方程式服务 I/O 写入字节"),
	PFT_CPU_USAGE_OF_BASE(20, "标签点信息服务CPU使用"), PFT_MEM_BYTES_OF_BASE(21, "标签点信息服务内存"),
	PFT_VMEM_BYTES_OF_BASE(22, "标签点信息服务虚拟内存"), PFT_READ_BYTES_OF_BASE(23, "标签点信息服务 I/O 读取字节"),
	PFT_WRITE_BYTES_OF_BASE(24, "标签点信息服务 I/O 写入字节"), PFT_CPU_USAGE_OF_SERVER(25, "网络服务CPU使用"),
	PFT_MEM_BYTES_OF_SERVER(26, "网络服务内存"), PFT_VMEM_BYTES_OF_SERVER(27, " 网络服务虚拟内存"),
	PFT_READ_BYTES_OF_SERVER(28, "网络服务 I/O 读取字节"), PFT_WRITE_BYTES_OF_SERVER(29, "网络服务 I/O 写入字节"),
	/**
	 * Ids 30 to 56 cover queues, caches, archive timings and page counts, and mirror buffers;
	 * several come in pairs where the first is a queue address and the second its usage rate.
	 */
	PFT_ARV_ASYNC_QUEUE(30, "历史数据队列地址"), PFT_ARV_ASYNC_QUEUE_USAGE(31, " 历史数据队列使用率"),
	PFT_ARVEX_ASYNC_QUEUE(32, "补历史数据队列地址"), PFT_ARVEX_ASYNC_QUEUE_USAGE(33, "补历史数据队列使用率"),
	PFT_EVENTS_INPUT_RATE(34, "普通事件入库速度（KB/秒）"), PFT_EVENTS_OUTPUT_RATE(35, "普通事件归档速度（KB/秒）"),
	PFT_FILL_IN_INPUT_RATE(36, "补历史事件入库速度（KB/秒）"), PFT_FILL_IN_OUTPUT_RATE(37, " 补历史事件归档速度（KB/秒）"),
	PFT_ARV_CACHE_USAGE(38, "历史数据缓存使用率"), PFT_ARVEX_CACHE_USAGE(39, "补历史数据缓存使用率"),
	PFT_MIRROR_SNAPSHOTS_QUEUE(40, "快照数据的镜像队列地址"), PFT_MIRROR_SNAPSHOTS_QUEUE_USAGE(41, "快照数据的镜像队列使用率"),
	PFT_ARVEX_BLOB_ASYNC_QUEUE(42, "str、blob补历史数据队列地址"), PFT_ARVEX_BLOB_ASYNC_QUEUE_USAGE(43, "str、blob补历史数据队列使用率"),
	PFT_ARVEX_BLOB_CACHE_USAGE(44, "str、blob补历史数据缓存使用率"), PFT_MIRROR_BUFFER_SIZE(45, "快照数据的镜像缓存文件"),
	PFT_CLUTTER_POOL_USAGE(46, " 消息交换池利用率"), PFT_MAX_BLOCK_IN_CLUTTER_POOL(47, "消息交换池的最大可用额度"),
	PFT_ARV_ARCHIVED_TIME(48, "历史数据归档耗时"), PFT_ARVEX_ARCHIVED_TIME(49, "补历史数据归档耗时"),
	PFT_ARVEX_BLOB_ARCHIVED_TIME(50, "str、blob补历史数据归档耗时"), PFT_ARV_ARCHIVED_PAGE_COUNT(51, "历史数据归档的数据页数量"),
	PFT_ARVEX_ARCHIVED_PAGE_COUNT(52, "补历史数据归档的数据页数量"), PFT_ARVEX_BLOB_ARCHIVED_PAGE_COUNT(53, "str、blob补历史数据归档的数据页数量"),
	PFT_MIRROR_ARV_VALUES_QUEUE(54, "补写历史数据的镜像队列地址"), PFT_MIRROR_ARV_VALUES_QUEUE_USAGE(55, " 补写历史数据的镜像队列使用率"),
	PFT_MIRROR_ARV_BUFFER_SIZE(56, "补写历史数据的镜像缓存文件"),

	/**
	 * Ids 57 to 72 are the archive disk, index and lock statistics for the plain history path.
	 */
	PFT_ARV_WRITE_COUNT(57, "历史数据归档写磁盘次数"), PFT_ARV_READ_COUNT(58, "历史数据归档读磁盘次数"),
	PFT_ARV_WRITE_TIME(59, "历史数据归档写磁盘时间"), PFT_ARV_READ_TIME(60, "历史数据归档读磁盘时间"),
	PFT_ARV_INDEX_WRITE_COUNT(61, "历史数据归档写索引次数"), PFT_ARV_INDEX_READ_COUNT(62, "历史数据归档读索引次数"),
	
	PFT_ARV_INDEX_WRITE_TIME(63, "历史数据归档写索引时间"), PFT_ARV_INDEX_READ_TIME(64, "历史数据归档读索引时间"),
	PFT_ARV_ARC_LIST_LOCK_TIME(65, "历史数据归档列表锁时间"), PFT_ARV_ARC_LOCK_TIME(66, "历史数据归档文件锁时间"),
	PFT_ARV_INDEX_LOCK_TIME(67, "历史数据归档索引锁时间"), PFT_ARV_TOTAL_LOCK_TIME(68, "历史数据归档锁总时间"),
	
	PFT_ARV_WRITE_SIZE(69, "历史数据归档写磁盘数据量"), PFT_ARV_READ_SIZE(70, "历史数据归档读磁盘数据量"),
	PFT_ARV_WRITE_REAL_SIZE(71, "历史数据归档写磁盘有效数据量"), PFT_ARV_READ_REAL_SIZE(72, "历史数据归档读磁盘有效数据量"),

	/**
	 * These sixteen counters repeat the block above in the same order for the back-fill path, so
	 * each id is its counterpart plus 16, for example PFT_ARVEX_WRITE_COUNT 73 = 57 + 16.
	 */
	PFT_ARVEX_WRITE_COUNT(73, "补历史数据归档写磁盘次数"), PFT_ARVEX_READ_COUNT(74, "补历史数据归档读磁盘次数"),
	PFT_ARVEX_WRITE_TIME(75, "补历史数据归档写磁盘时间"), PFT_ARVEX_READ_TIME(76, "补历史数据归档读磁盘时间"),
	PFT_ARVEX_INDEX_WRITE_COUNT(77, "补历史数据归档写索引次数"), PFT_ARVEX_INDEX_READ_COUNT(78, "补历史数据归档读索引次数"),
	
	PFT_ARVEX_INDEX_WRITE_TIME(79, "补历史数据归档写索引时间"), PFT_ARVEX_INDEX_READ_TIME(80, "补历史数据归档读索引时间"),
	PFT_ARVEX_ARC_LIST_LOCK_TIME(81, "补历史数据归档列表锁时间"), PFT_ARVEX_ARC_LOCK_TIME(82, "补历史数据归档文件锁时间"),
	PFT_ARVEX_INDEX_LOCK_TIME(83, "补历史数据归档索引锁时间"), PFT_ARVEX_TOTAL_LOCK_TIME(84, "补历史数据归档锁总时间"),
	
	PFT_ARVEX_WRITE_SIZE(85, "补历史数据归档写磁盘数据量"), PFT_ARVEX_READ_SIZE(86, "补历史数据归档读磁盘数据量"),
	PFT_ARVEX_WRITE_REAL_SIZE(87, "补历史数据归档写磁盘有效数据量"), PFT_ARVEX_READ_REAL_SIZE(88, "补历史数据归档读磁盘有效数据量"),
	/**
	 * Ids 89 to 92 cover the curve cache: point counts, total memory and hit percentage.
	 */
	PFT_PLOT_POOL_POINT_COUNT(89, "曲线缓存标签点数量"), PFT_PLOT_POOL_WEIGHTED_POINT_COUNT(90, "曲线缓存权重点数量"),
	PFT_PLOT_POOL_TOTAL_MEM_SIZE(91, "曲线缓存总内存数"), PFT_PLOT_POOL_CACHED_HIT_PERCENT(92, "曲线缓存命中率"),
	
	/**
	 * Ids 93 to 103 report host OS load, query pool backlog and per-second mirror throughput and
	 * compression.
	 */
	PFT_OS_CPU_USAGE(93, "数据库所在操作系统的CPU使用率"), PFT_OS_MEM_SIZE(94, "数据库所在操作系统的物理内存大小，单位MB"),
	PFT_OS_MEM_USAGE(95, "数据库所在操作系统的物理内存使用率 "), PFT_QUERY_POOL_WAIT_TASKS_SIZE(96, " 查询线程池中等待执行的任务数"),
	PFT_MIRROR_EN_QUEUE(97, "镜像数据每秒入队数(字节)"), PFT_MIRROT_OUT_QUEUE(98, "镜像数据每秒出队数(字节)"),
	PFT_MIRROR_SEND_CPRS(99, "镜像数据每秒压缩数(字节)"), PFT_MIRROR_RECV_CPRS(100, " 镜像数据每秒接收数(字节)"),
	PFT_MIRROR_RECV_UNCPRS(101, "镜像数据每秒解压缩数(字节) "), 
	PFT_MIRROR_CPRS_SPAN(102, " 镜像数据每秒压缩耗时(毫秒)"),
	PFT_MIRROR_COMPRESS_RATE(103, "1秒内镜像的压缩率"),
	/**
	 * PFT_END's id equals the number of real counters before it (ids 0 to 103), so it can size
	 * arrays indexed by id.
	 */
	PFT_END(104, "信息数量");

	private int id;

	private String tagmsg;
	
	/**
	 * Never set by the constructor, so it stays null until setObj is called on that constant.
	 */
	private Object obj;
	/**
	 * Enum constructors are implicitly private; only the declarations above create instances.
	 */
	GoldenPerfTagId(int id, String tagmsg) {
		this.id = id;
		this.tagmsg = tagmsg;
	}

	
	
	public int getId() {
		return id;
	}

	/**
	 * Changing the id affects the shared constant and breaks the id-equals-ordinal pattern
	 * described above.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getTagmsg() {
		return tagmsg;
	}

	public void setTagmsg(String tagmsg) {
		this.tagmsg = tagmsg;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

	/**
	 * Returns the same field as getId.
	 */
	public int getNum() {
		return id;
	}

	

}
