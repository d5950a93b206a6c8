/*
 * Holds one job as three plain properties, a numeric job id plus a name and a description, with no
 * checks, defaults or conversion in any getter or setter.
 */
package com.fenmevex.model;

/**
 * 一个任务(消息)：任务号、任务名与服务器给出的描述。
 */
public class JobMessage {
	/**
	 * 任务号
	 */
	private int jobId;
	/**
	 * 任务名
	 */
	private String jobName;
	/**
	 * 任务描述
	 */
	private String jobDesc;

	public int getJobId() {
		return jobId;
	}

	public void setJobId(int jobId) {
		this.jobId = jobId;
	}

	public String getJobName() {
		return jobName;
	}

	public void setJobName(String jobName) {
		this.jobName = jobName;
	}

	public String getJobDesc() {
		return jobDesc;
	}

	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}
}
