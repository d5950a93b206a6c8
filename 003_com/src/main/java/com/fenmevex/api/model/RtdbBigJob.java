/*
 * Mutable bean with a getter and setter for each of its seven fields, so it can be filled from a
 * reply and read back in full. Its state is a raw int, whereas the like-named class in
 * com.fenmevex.model stores an ArchiveState.
 */
package com.fenmevex.api.model;

import com.fenmevex.enums.RtdbProcessName;

import java.util.Date;

/**
 * 一个进程正在(或最近)执行的大任务：进程、存档路径与文件、任务名、状态、结束时间与进度。
 */
public class RtdbBigJob {
	/**
	 * 进程
	 */
	private RtdbProcessName process;
	/**
	 * 存档路径
	 */
	private String path;
	/**
	 * 存档文件名
	 */
	private String file;
	/**
	 * 任务名
	 */
	private RtdbBigJobName job;
	/**
	 * 任务状态
	 */
	private int state;
	/**
	 * 结束时间
	 */
	private Date end_time;
	/**
	 * 进度
	 */
	private float progress;

	public RtdbProcessName getProcess() {
		return process;
	}

	public void setProcess(RtdbProcessName process) {
		this.process = process;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public RtdbBigJobName getJob() {
		return job;
	}

	public void setJob(RtdbBigJobName job) {
		this.job = job;
	}

	public int getState() {
		return state;
	}

	/**
	 * Raw int with no enum mapping, so callers must know the server's state codes.
	 */
	public void setState(int state) {
		this.state = state;
	}

	public Date getEnd_time() {
		return end_time;
	}

	/**
	 * Mutable Date, stored and returned as the same reference.
	 */
	public void setEnd_time(Date end_time) {
		this.end_time = end_time;
	}

	public float getProgress() {
		return progress;
	}

	/**
	 * Stored as given; no range is enforced.
	 */
	public void setProgress(float progress) {
		this.progress = progress;
	}
}
