/*
 * Database parameter indexes split into two ranges: string parameters start at 0 and integer
 * parameters start at 4096. The FIRST and LAST constants bracket each range. getNum gives an
 * index, and parse finds the constant for an index by scanning all constants.
 */
package com.fenmevex.api.enums;

public enum GoldenDbParamIndex {
	GOLDEN_PARAM_STR_FIRST(0), // 字符串参数开始
	/**
	 * This constant reuses STR_FIRST's value, so both names carry index 0. The reference only
	 * works because STR_FIRST is declared earlier in the list.
	 */
	GOLDEN_PARAM_TABLE_FILE(GOLDEN_PARAM_STR_FIRST.getNum()), // 表格文件路径
	GOLDEN_PARAM_BASE_FILE(1), // 标签点
	GOLDEN_PARAM_SCAN_FILE(2), // 扫描源
	GOLDEN_PARAM_CALC_FILE(3), // 计算源
	GOLDEN_PARAM_SNAP_FILE(4), // 快照源
	GOLDEN_PARAM_LIC_FILE(5), // 许可证文件路径
	GOLDEN_PARAM_HIS_FILE(6), // 历史源
	GOLDEN_PARAM_LOG_DIR(7), // 日志文件夹的路径
	GOLDEN_PARAM_USER_FILE(8), // 用户配置文件路径
	GOLDEN_PARAM_SERVER_FILE(9), // 服务器配置文件路径
	GOLDEN_PARAM_EQAUTION_FILE(10), // 方程互斥信号量配置文件路径
	GOLDEN_PARAM_ARV_PAGES_FILE(11), // 压缩页面文件名前缀
	GOLDEN_PARAM_ARVEX_PAGES_FILE(12), // 扩展页面文件名前缀
	GOLDEN_PARAM_AUTH_FILE(13), // 注册表安全文件路径
	GOLDEN_PARAM_RECYCLED_BASE_FILE(14), // 标签点回收数据文件
	GOLDEN_PARAM_RECYCLED_SCAN_FILE(15), // 扫描源回收数据文件
	GOLDEN_PARAM_RECYCLED_CALC_FILE(16), // 计算源回收数据文件
	GOLDEN_PARAM_AUTO_BACKUP_PATH(17), // 自动备份路径
	GOLDEN_PARAM_SERVER_SENDER_IP(18), // 归档接收端IP
	GOLDEN_PARAM_BLACKLIST_FILE(19), // 安全连接表配置文件路径
	
	/**
	 * STR_LAST is 20, one past the last string parameter at 19, so a string index i satisfies
	 * STR_FIRST <= i < STR_LAST.
	 */
	GOLDEN_PARAM_STR_LAST(20), // 字符串参数结束
	
	/**
	 * The integer range starts at 4096, far above the string range, so an index alone tells which
	 * kind of parameter it is.
	 */
	GOLDEN_PARAM_INT_FIRST(4096), // 整型参数开始
	/**
	 * Shares index 4096 with INT_FIRST, just as TABLE_FILE shares 0 with STR_FIRST.
	 */
	GOLDEN_PARAM_LIC_TABLES_COUNT(GOLDEN_PARAM_INT_FIRST.getNum()), // 许可证点允许的表数量
	GOLDEN_PARAM_LIC_TAGS_COUNT(4097), // 许可证允许的数据源点数量
	GOLDEN_PARAM_LIC_SCAN_COUNT(4098), // 许可证允许的扫描源点数量
	GOLDEN_PARAM_LIC_CALC_COUNT(4099), // 许可证允许的计算源点数量
	GOLDEN_PARAM_LIC_ARCHICVE_COUNT(4100), // 许可证允许的归档源点数量
	GOLDEN_PARAM_SERVER_IPC_SIZE(4101), // 服务器共享缓冲区的大小
	GOLDEN_PARAM_EQUATION_IPC_SIZE(4102), // 方程信号量缓冲区的大小
	GOLDEN_PARAM_HASH_TABLE_SIZE(4103), // 散列表大小
	GOLDEN_PARAM_TAG_DELETE_TIMES(4104), // 数据源点在内存中的存活时间
	GOLDEN_PARAM_SERVER_PORT(4105), // 服务器端口
	GOLDEN_PARAM_SERVER_SENDER_PORT(4106), // 发送归档的服务器端口
	GOLDEN_PARAM_SERVER_RECEIVER_PORT(4107), // 接收归档的服务器端口
	GOLDEN_PARAM_SERVER_MODE(4108), // 服务器模式
	GOLDEN_PARAM_SERVER_CONNECTION_COUNT(4109), // 多对多连接最大数据
	GOLDEN_PARAM_ARV_PAGES_NUMBER(4110), // 压缩数据的页面数
	GOLDEN_PARAM_ARVEX_PAGES_NUMBER(4111), // 扩展页面数
	GOLDEN_PARAM_EXCEPTION_AT_SERVER(4112), // 是否捕捉服务器线程异常
	GOLDEN_PARAM_ARV_PAGE_RECYCLE_DELAY(4113), // 多少次swapin 之后回收页面
	GOLDEN_PARAM_EX_ARCHIVE_SIZE(4114), // 扩展存档文件尺寸
	GOLDEN_PARAM_ARCHIVE_BATCH_SIZE(4115), // 归档数据批处理处理个数
	GOLDEN_PARAM_DATAFILE_PAGESIZE(4116), // 数据文件页尺寸
	GOLDEN_PARAM_ARV_ASYNC_QUEUE_SLOWER_DOOR(4117), // 归档异步队列的不同级别
	GOLDEN_PARAM_ARV_ASYNC_QUEUE_NORMAL_DOOR(4118), // 归档异步队列的不同级别
	GOLDEN_PARAM_INDEX_ALWAYS_IN_MEMORY(4119), // 大于0，索引常驻内存
	GOLDEN_PARAM_DISK_MIN_REST_SIZE(4120), // 硬盘最小剩余空间
	GOLDEN_PARAM_MIN_SIZE_OF_ARCHIVE(4121), // 存档的最小尺寸
	GOLDEN_PARAM_DELAY_OF_AUTO_MERGE_OR_ARRANGE(4122), // 自动合并或整理延迟
	GOLDEN_PARAM_START_OF_AUTO_MERGE_OR_ARRANGE(4123), // 自动合并或整理的开始时间（小时）
	GOLDEN_PARAM_STOP_OF_AUTO_MERGE_OR_ARRANGE(4124), // 自动合并或整理的结束时间（小时）
	GOLDEN_PARAM_START_OF_AUTO_BACKUP(4125), // 自动备份的开始时间（小时）
	GOLDEN_PARAM_STOP_OF_AUTO_BACKUP(4126), // 自动备份的结束时间（小时）
	GOLDEN_PARAM_MAX_LATENCY_OF_SNAPSHOT(4127), // 快照点最大更新等待时间(秒)
	GOLDEN_PARAM_PAGE_ALLOCATOR_RESERVE_SIZE(4128), // 页面分配保留空间尺寸
	GOLDEN_PARAM_INCLUDE_SNAPSHOT_IN_QUERY(4129), // 查询时是否包括快照
	/**
	 * INT_LAST is 4130, one past the last integer parameter at 4129, so it is an end marker, not a
	 * real parameter.
	 */
	GOLDEN_PARAM_INT_LAST(4130);

	private int num;

	private GoldenDbParamIndex(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}

	public static GoldenDbParamIndex parse(int num) {
		// Linear scan in declaration order, over a new array that values() builds on each call.
		// Where two constants share an index, the first one wins: parse(0) returns
		// GOLDEN_PARAM_STR_FIRST, never GOLDEN_PARAM_TABLE_FILE, and parse(4096) returns
		// GOLDEN_PARAM_INT_FIRST.
		for (GoldenDbParamIndex p : GoldenDbParamIndex.values()) {
			if (p.getNum() == num) {
				return p;
			}
		}
		// Reached for any index that no constant holds, such as 21 or 5000.
		return null;
	}
}
