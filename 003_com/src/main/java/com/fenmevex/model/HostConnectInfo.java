package com.fenmevex.model;

import java.util.Date;

/**
 * 服务层的连接信息，由 GoldenHostConnectInfo 按属性名复制而来：客户端地址与端口、当前任务及其时间、
 * 连接时间、客户端机器名、进程名与用户名。
 */
public class HostConnectInfo {
	/**
	 * 客户端 IP
	 */
	private String ipaddr;
	/**
	 * 客户端端口
	 */
	private int port;
	/**
	 * 当前任务
	 */
	private String job;
	/**
	 * 任务时间
	 */
	private Date job_time;
	/**
	 * 连接时间
	 */
	private Date connect_time;
	/**
	 * 客户端机器名
	 */
	private String client;
	/**
	 * 客户端进程名
	 */
	private String process;
	/**
	 * 登录用户
	 */
	private String user;

	public String getIpaddr() {
		return ipaddr;
	}

	public void setIpaddr(String ipaddr) {
		this.ipaddr = ipaddr;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getJob() {
		return job;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public Date getJob_time() {
		return job_time;
	}

	public void setJob_time(Date job_time) {
		this.job_time = job_time;
	}

	public Date getConnect_time() {
		return connect_time;
	}

	public void setConnect_time(Date connect_time) {
		this.connect_time = connect_time;
	}

	public String getClient() {
		return client;
	}

	public void setClient(String client) {
		this.client = client;
	}

	public String getProcess() {
		return process;
	}

	public void setProcess(String process) {
		this.process = process;
	}

	public String getUser() {
		return user;
	}

	public void setUser(String user) {
		this.user = user;
	}
}
