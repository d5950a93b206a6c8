/*
 * Holds the state of one background job, filled only through setters. Only end_time has a getter,
 * so the other six fields cannot be read back through this class.
 */
package com.fenmevex.model;

import com.fenmevex.enums.ArchiveState;
import com.fenmevex.enums.RtdbBigJobName;
import com.fenmevex.enums.RtdbProcessName;

import java.util.Date;

/**
 * 后台大任务的执行状态：进程、归档路径和文件、任务名、状态、结束时间和进度，queryBigJob 的结果。
 */
public class RtdbBigJob {
	RtdbProcessName process;//进程
	String path;//归档文件路径
	String file;//归档文件名
	RtdbBigJobName job;//任务名
	ArchiveState state;//状态
	/**
	 * The Date is stored and returned as the same mutable reference, with no copy.
	 */
	Date end_time;//结束时间
	/**
	 * Stored as given; no range such as 0 to 1 or 0 to 100 is enforced here.
	 */
	float progress;//进度

	public void setProcess(RtdbProcessName process) {
		this.process = process;
	}
	public void setPath(String path) {
		this.path = path;
	}
	public void setFile(String file) {
		this.file = file;
	}
	public void setJob(RtdbBigJobName job) {
		this.job = job;
	}
	public void setState(ArchiveState state) {
		this.state = state;
	}
	public Date getEnd_time() {
		return end_time;
	}
	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}
	public void setProgress(float progress) {
		this.progress = progress;
	}
}
