package com.fenmevex.model;

import com.fenmevex.api.model.GoldenHostConnectInfo;

/**
 * 服务层的连接信息，由 GoldenHostConnectInfo 按属性名复制而来：客户端地址与端口、当前任务及其时间、
 * 连接时间、客户端机器名、进程名与用户名。
 */
public class HostConnectInfo extends GoldenHostConnectInfo {
}
