/*
 * Gives each server configuration parameter a fixed integer index, split into a string block
 * starting at 0 and an integer block starting at 4096. FIRST and LAST markers bracket each block.
 * FIRST shares its number with the block's first real parameter, and LAST is one past the block's
 * final one. getNum gives a parameter's index, and parse maps an index back to a constant.
 */
package com.fenmevex.api.enums;

public enum GoldenDbParamIndex {
	/*------------------------------------字符串形参开始--------------------------------------------*/
	GOLDEN_PARAM_STR_FIRST          (0),
	
	/**
	 * Reads STR_FIRST's number while the constants are still being built; this is legal because
	 * STR_FIRST is constructed earlier, so the value is 0.
	 */
	GOLDEN_PARAM_TABLE_FILE         (GOLDEN_PARAM_STR_FIRST.getNum()),/*数据表名配置文件的路径和文件名*/
	GOLDEN_PARAM_BASE_FILE          (1),
	GOLDEN_PARAM_SCAN_FILE          (2),
	GOLDEN_PARAM_CALC_FILE          (3),
	GOLDEN_PARAM_SNAP_FILE          (4),
	GOLDEN_PARAM_LIC_FILE           (5),
	GOLDEN_PARAM_HIS_FILE           (6),
	GOLDEN_PARAM_LOG_DIR            (7),
	GOLDEN_PARAM_USER_FILE          (8),
	GOLDEN_PARAM_SERVER_FILE        (9),
	GOLDEN_PARAM_EQAUTION_FILE      (10),
	GOLDEN_PARAM_ARV_PAGES_FILE     (11),
	GOLDEN_PARAM_ARVEX_PAGES_FILE   (12),
	GOLDEN_PARAM_AUTH_FILE          (13),
	GOLDEN_PARAM_RECYCLED_BASE_FILE (14),
	GOLDEN_PARAM_RECYCLED_SCAN_FILE (15),
	GOLDEN_PARAM_RECYCLED_CALC_FILE (16),
	GOLDEN_PARAM_AUTO_BACKUP_PATH    (17),
	
	GOLDEN_PARAM_SERVER_SENDER_IP   (18),                                      //=> "ipaddress"
	
	GOLDEN_PARAM_BLACKLIST_FILE     (19),
	
	/**
	 * One past BLACKLIST_FILE at 19, so an index i belongs to the string block when 0 <= i < 20.
	 */
	GOLDEN_PARAM_STR_LAST           (20),
	/*------------------------------------字符串形参结束--------------------------------------------*/
	
	/*------------------------------------整型形参开始--------------------------------------------*/
	GOLDEN_PARAM_INT_FIRST          (4096),
	/**
	 * Takes 4096 from INT_FIRST in the same way TABLE_FILE takes 0 from STR_FIRST, so these two
	 * constants have equal numbers.
	 */
	GOLDEN_PARAM_LIC_TABLES_COUNT   (GOLDEN_PARAM_INT_FIRST.getNum()),  /*GoldenDb服务进程所能管理的最大数据表个数*/
	GOLDEN_PARAM_LIC_TAGS_COUNT     (4097),  /*GoldenDb服务进程所能管理的最大点位个数*/
	GOLDEN_PARAM_LIC_SCAN_COUNT     (4098),  /*GoldenDb服务进程所能管理的最大扫描点个数*/
	GOLDEN_PARAM_LIC_CALC_COUNT     (4099),  /*GoldenDb服务进程所能管理的最大计算点个数*/
	GOLDEN_PARAM_LIC_ARCHICVE_COUNT (4100),  /*GoldenDb服务进程所能管理的最大存档量*/
	GOLDEN_PARAM_SERVER_IPC_SIZE    (4101),
	GOLDEN_PARAM_EQUATION_IPC_SIZE  (4102),
	GOLDEN_PARAM_HASH_TABLE_SIZE    (4103),
	GOLDEN_PARAM_TAG_DELETE_TIMES   (4104),
	GOLDEN_PARAM_SERVER_PORT        (4105),
	GOLDEN_PARAM_SERVER_SENDER_PORT (4106),
	GOLDEN_PARAM_SERVER_RECEIVER_PORT(4107),
	/* 表明本服务器的冗余角色是容错服务器还是热备服务器还是单机服务器
	 * 容错服务器为2，热备服务器为1，单机服务器为0, 0xFF 则未配置
	 */
	GOLDEN_PARAM_SERVER_MODE        (4108),                                     //=> int
	GOLDEN_PARAM_SERVER_CONNECTION_COUNT (4109),
	GOLDEN_PARAM_ARV_PAGES_NUMBER   (4110),                                     //=> 归档内存缓存页面的数量
	GOLDEN_PARAM_ARVEX_PAGES_NUMBER (4111),                                     //=> 扩展归档内存缓存页面的数量
	GOLDEN_PARAM_EXCEPTION_AT_SERVER(4112),
	GOLDEN_PARAM_ARV_PAGE_RECYCLE_DELAY(4113),                                  //=> 单位为 second
	
	/*单个扩展归档容量，单位为MByte，有符号32整型值，非0值必须为一个非负整数
	 * 若该参数不为0，则忽略 GOLDEN_PARAM_ARV_ASYNC_QUEUE_SLOWER_DOOR 与
	 * GOLDEN_PARAM_ARV_ASYNC_QUEUE_NORMAL_DOOR 的设置以形参 GOLDEN_PARAM_EX_ARCHIVE_SIZE
	 * 为准。
	 */
	GOLDEN_PARAM_EX_ARCHIVE_SIZE    (4114),
	
	GOLDEN_PARAM_ARCHIVE_BATCH_SIZE (4115),                                     //=> 单位 MegaByte
	GOLDEN_PARAM_DATAFILE_PAGESIZE  (4116),                                     //=> 决定存档数据文件内的页面大小, 改变参数值后需重建数据文件
	GOLDEN_PARAM_ARV_ASYNC_QUEUE_SLOWER_DOOR(4117),                             //=> 重载归档请求队列值
	GOLDEN_PARAM_ARV_ASYNC_QUEUE_NORMAL_DOOR(4118),                             //=> 正常归档请求队列值
	GOLDEN_PARAM_INDEX_ALWAYS_IN_MEMORY (4119),                                 //=> 索引是否永驻内存，是，则为1
	GOLDEN_PARAM_DISK_MIN_REST_SIZE (4120),                                     //=> 自由磁盘空间最小值（单位：Mbyte）。低于此值则通告报警，并停止归档！！！
	GOLDEN_PARAM_MIN_SIZE_OF_ARCHIVE(4121),                                     //=> 自动归并归档文件大小的最小阀值（单位：Mbyte）
	GOLDEN_PARAM_DELAY_OF_AUTO_MERGE_OR_ARRANGE (4122),                         //=> 延迟归并的时间值（单位：分钟），在自动收索存档文件时，将延迟此值之前的数据归并为自动产生档案
	GOLDEN_PARAM_START_OF_AUTO_MERGE_OR_ARRANGE (4123),                         //=> HMS, 例：233000, 即23:30:00
	GOLDEN_PARAM_STOP_OF_AUTO_MERGE_OR_ARRANGE (4124),                          //=> HMS，例：070000，即07:00:00
	GOLDEN_PARAM_START_OF_AUTO_BACKUP (4125),                                   //=> HMS, 例：233000, 即23:30:00
	GOLDEN_PARAM_STOP_OF_AUTO_BACKUP (4126),                                    //=> HMS，例：070000，即07:00:00
	GOLDEN_PARAM_MAX_LATENCY_OF_SNAPSHOT(4127),                                 //=> 历史块分包算法中，最大滞后时延(0,1.0)之间的实数值
	GOLDEN_PARAM_PAGE_ALLOCATOR_RESERVE_SIZE(4128),                             //=> 预留给索引的内存大小，单位 MegaByte
	GOLDEN_PARAM_INCLUDE_SNAPSHOT_IN_QUERY(4129),                               //=> 查询是否包括当前缓存
	/**
	 * One past INCLUDE_SNAPSHOT_IN_QUERY at 4129, so the integer block runs from 4096 to 4129, and
	 * no constant uses the numbers 21 to 4095.
	 */
	GOLDEN_PARAM_INT_LAST           (4130);
	/*------------------------------------整型数值形参结束--------------------------------------------*/
	
	private int num;
	private GoldenDbParamIndex(int num){
		this.num=num;
	}
	
	public int getNum() {
		return num;
	}
	
	/**
	 * Walks values() in declaration order and returns the first constant whose number equals
	 * index, or null when none does. Because each FIRST marker comes before its twin, parse(0)
	 * yields STR_FIRST rather than TABLE_FILE and parse(4096) yields INT_FIRST; parse(4105) yields
	 * SERVER_PORT, and parse(100) yields null.
	 */
	public static GoldenDbParamIndex parse(int index) {
		for(GoldenDbParamIndex paramIndex : GoldenDbParamIndex.values()) {
			if(paramIndex.getNum() == index) {
				return paramIndex;
			}
		}
		return null;
	}
}
