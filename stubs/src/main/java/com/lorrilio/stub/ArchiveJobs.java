package com.lorrilio.stub;

import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.enums.GoldenPerfTagId;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.model.MemoryStream;
import com.fenmevex.api.model.RtdbBigJobName;
import com.fenmevex.enums.ArchiveState;
import com.fenmevex.enums.RtdbProcessName;
import com.google.protobuf.ByteString;
import com.lorrilio.api.msg.ArchivesProtocol30;
import com.lorrilio.api.msg.PerfProtocol30;
import com.lorrilio.api.protocol.DatagramArchive;
import com.lorrilio.api.protocol.DatagramPerf;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The stand-in's jobs on archive files and perf counters. Archive files (StubData.archives)
 * are known by path and file name and hold a time range: count, create (empty) and create
 * ranged, append (a file on disk: one removed earlier or a backup copy), remove, shift the
 * active one, update the settings, the header page info, first/next, backup, and the last big
 * job of a process (query, cancel). The active archive holds everything from its begin on; ranges
 * may not overlap. Perf counters are the ids of GoldenPerfTagId; their values are read from the
 * stand-in's live state (its memory and CPU, the OS, the points and values it holds), and are
 * 0 for the queues, caches (their hit rates too) and disk I/O it doesn't have. Merge and
 * reactivate are refused by the client itself on protocol version 3, so they need no handler.
 */
class ArchiveJobs {

	private static final ArchivesProtocol30 AP = ArchivesProtocol30.getInstance();
	private static final PerfProtocol30 PP = PerfProtocol30.getInstance();
	private static final int ACTIVE = ArchiveState.ACTIVED_ARCHIVE.getNum(), NORMAL = ArchiveState.NORMAL_ARCHIVE.getNum(),
			READONLY = ArchiveState.READONLY_ARCHIVE.getNum();
	private static final int PROCESS_HISTORIAN = RtdbProcessName.PROCESS_HISTORIAN.getNum(), PROCESS_EQUATION = RtdbProcessName.PROCESS_EQUATION.getNum();
	private static final int JOB_BACKUP = RtdbBigJobName.BACKUP.getNum(), JOB_COMPUTE = RtdbBigJobName.COMPUTE.getNum();
	/** Bytes one stored value takes: time, value, quality. */
	private static final int VALUE_BYTES = 8 + 8 + 2;

	static void register(GoldenServerStub s) {
		Map<GoldenMsgID, GoldenServerStub.Job> j = s.jobs;
		j.put(GoldenMsgID.MSG_GET_ARCHIVES_COUNT, (se, r) -> new Wire.Reply(AP.msgArchivesCountRespFields(0, 0))
				.cnt(se.server.data.archives.size()));
		j.put(GoldenMsgID.MSG_CREATE_ARCHIVE, ArchiveJobs::create);
		j.put(GoldenMsgID.MSG_CREATE_RANGED_ARCHIVE, ArchiveJobs::createRanged);
		j.put(GoldenMsgID.MSG_APPEND_ARCHIVE, ArchiveJobs::append);
		j.put(GoldenMsgID.MSG_REMOVE_ARCHIVE, ArchiveJobs::remove);
		j.put(GoldenMsgID.MSG_SHIFT_ACTIVED, ArchiveJobs::shiftActived);
		j.put(GoldenMsgID.MSG_UPDATE_ARCHIVE, ArchiveJobs::update);
		j.put(GoldenMsgID.MSG_GET_ARCHIVE_INFO, ArchiveJobs::info);
		j.put(GoldenMsgID.MSG_BACKUP_ARCHIVE, ArchiveJobs::backup);
		j.put(GoldenMsgID.MSG_QUERY_BIG_JOB, ArchiveJobs::queryBigJob);
		j.put(GoldenMsgID.MSG_CANCEL_BIG_JOB, (se, r) -> { // the process's job ends: it has none left to query
			se.server.data.bigJobs.remove(process(DatagramArchive.datagram_cancel_big_job.parseFrom(r.payload).getProccessId()));
			return Session.reply(r.method);
		});
		j.put(GoldenMsgID.MSG_GET_FIRST_ARCHIVE, (se, r) -> firstOrNext(se, null));
		j.put(GoldenMsgID.MSG_GET_NEXT_ARCHIVE, (se, r) -> {
			DatagramArchive.datagram_get_next_archive p = DatagramArchive.datagram_get_next_archive.parseFrom(r.payload);
			return firstOrNext(se, archive(se, p.getPath(), p.getFileName()));
		});
		j.put(GoldenMsgID.MSG_GET_PERF_TAGS_COUNT, (se, r) -> new Wire.Reply(PP.msgGetPerfTagsCountRespFields())
				.cnt(GoldenPerfTagId.values().length - 1)); // all but PFT_END
		j.put(GoldenMsgID.MSG_GET_PERF_TAGS_INFO, ArchiveJobs::perfTagsInfo);
		j.put(GoldenMsgID.MSG_GET_PERF_VALUES, ArchiveJobs::perfValues);
	}

	private static int now() {
		return ServerJobs.seconds(System.currentTimeMillis());
	}

	private static StubData.Archive find(List<StubData.Archive> list, String path, String file) {
		for (StubData.Archive a : list)
			if (a.path.equals(path) && a.file.equals(file))
				return a;
		return null;
	}

	/** The archive in the list, or refused as a file that doesn't exist. */
	private static StubData.Archive archive(Session s, ByteString path, ByteString file) {
		StubData.Archive a = find(s.server.data.archives, ServerJobs.text(path), ServerJobs.text(file));
		if (a == null)
			throw ServerJobs.refuse(GoldenError.GoE_FILE_INEXISTENCE);
		return a;
	}

	private static StubData.Archive active(StubData data) {
		for (StubData.Archive a : data.archives)
			if (a.state == ACTIVE)
				return a;
		return null;
	}

	/** Refuses a range [begin, end] (end 0: open) that meets the range of another listed archive. */
	private static void checkRange(StubData data, StubData.Archive self, int begin, int end) {
		if (begin == 0 && end == 0)
			return;
		long e1 = end == 0 ? Long.MAX_VALUE : end;
		for (StubData.Archive o : data.archives) {
			if (o == self || (o.begin == 0 && o.end == 0))
				continue;
			long e2 = o.end == 0 ? Long.MAX_VALUE : o.end;
			if (begin <= e2 && o.begin <= e1)
				throw ServerJobs.refuse(GoldenError.GoE_TIME_RANGE_OVERLAPPING);
		}
	}

	/** The values the archive holds: those of every point within its range. */
	private static int values(StubData data, StubData.Archive a) {
		if (a.begin == 0 && a.end == 0)
			return 0;
		long to = a.end == 0 ? Long.MAX_VALUE : 1000L * a.end + 999;
		int n = 0;
		for (TreeMap<Long, StubData.Value> h : data.history.values())
			n += h.subMap(1000L * a.begin, true, to, true).size();
		return n;
	}

	/** The newest value time (seconds) at or after the archive's begin; its begin when it holds none. */
	private static int newest(StubData data, StubData.Archive a) {
		long last = 1000L * a.begin;
		for (TreeMap<Long, StubData.Value> h : data.history.values())
			if (!h.isEmpty() && h.lastKey() > last)
				last = h.lastKey();
		return ServerJobs.seconds(last);
	}

	private static StubData.Archive newArchive(Session s, String path, String file, int mb) {
		if (path.isEmpty() || file.isEmpty() || mb <= 0)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		if (find(s.server.data.archives, path, file) != null)
			throw ServerJobs.refuse(GoldenError.GoE_REG_ARCHIVE_PATH);
		StubData.Archive a = new StubData.Archive();
		a.path = path;
		a.file = file;
		a.state = NORMAL;
		a.mb = mb;
		// a file left on disk under that name is overwritten
		s.server.data.offlineArchives.remove(find(s.server.data.offlineArchives, path, file));
		return a;
	}

	// ------------------------------------------------------------------ archive files

	private static Wire.Reply create(Session s, Wire.Request r) throws Exception {
		DatagramArchive.datagram_create_archive q = DatagramArchive.datagram_create_archive.parseFrom(r.payload);
		s.server.data.archives.add(newArchive(s, ServerJobs.text(q.getPath()), ServerJobs.text(q.getFileName()), r.cnt));
		return new Wire.Reply(AP.msgCreateArchiveRespFields(0));
	}

	private static Wire.Reply createRanged(Session s, Wire.Request r) throws Exception {
		DatagramArchive.datagram_create_ranged_archive q = DatagramArchive.datagram_create_ranged_archive.parseFrom(r.payload);
		if (q.getBeginDatetime() <= 0 || q.getEndDatetime() <= q.getBeginDatetime())
			throw ServerJobs.refuse(GoldenError.GoE_TIME_RANGE_NOT_ALLOWED);
		StubData.Archive a = newArchive(s, ServerJobs.text(q.getPath()), ServerJobs.text(q.getFileName()), r.cnt);
		checkRange(s.server.data, null, q.getBeginDatetime(), q.getEndDatetime());
		a.begin = q.getBeginDatetime();
		a.end = q.getEndDatetime();
		s.server.data.archives.add(a);
		return new Wire.Reply(AP.msgCreateRangedArchiveRespFields(0));
	}

	/** Takes a file on disk (removed earlier, or a backup copy) into the list, in the given state. */
	private static Wire.Reply append(Session s, Wire.Request r) throws Exception {
		DatagramArchive.datagram_append_archive q = DatagramArchive.datagram_append_archive.parseFrom(r.payload);
		StubData data = s.server.data;
		String path = ServerJobs.text(q.getPath()), file = ServerJobs.text(q.getFileName());
		if (q.getFileState() < ACTIVE || q.getFileState() > READONLY)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		if (find(data.archives, path, file) != null)
			throw ServerJobs.refuse(GoldenError.GoE_REG_ARCHIVE_PATH);
		StubData.Archive a = find(data.offlineArchives, path, file);
		if (a == null)
			throw ServerJobs.refuse(GoldenError.GoE_FILE_INEXISTENCE);
		if (q.getFileState() == ACTIVE && active(data) != null)
			throw ServerJobs.refuse(GoldenError.GoE_ACTIVED_ARCHIVE_EXIST);
		int end = q.getFileState() == ACTIVE ? 0 : a.end;
		checkRange(data, null, a.begin, end);
		a.end = end;
		a.state = q.getFileState();
		a.modified = now();
		data.offlineArchives.remove(a);
		data.archives.add(a);
		return new Wire.Reply(AP.msgAppendArchiveRespFields(0));
	}

	/** Takes the archive out of the list; the file stays on disk. */
	private static Wire.Reply remove(Session s, Wire.Request r) throws Exception {
		DatagramArchive.datagram_remove_archive q = DatagramArchive.datagram_remove_archive.parseFrom(r.payload);
		StubData.Archive a = archive(s, q.getPath(), q.getFileName());
		if (a.state == ACTIVE)
			throw ServerJobs.refuse(GoldenError.GoE_CANT_OPERATE_ON_ACTIVED);
		s.server.data.archives.remove(a);
		s.server.data.offlineArchives.add(a);
		return new Wire.Reply(AP.msgRemoveArchiveRespFields(0));
	}

	/**
	 * Makes the first empty normal archive the active one: the active archive closes at its
	 * newest value and the new one holds what comes after.
	 */
	private static Wire.Reply shiftActived(Session s, Wire.Request r) throws Exception {
		StubData data = s.server.data;
		StubData.Archive next = null;
		for (StubData.Archive a : data.archives)
			if (next == null && a.state == NORMAL && a.begin == 0 && a.end == 0)
				next = a;
		if (next == null)
			throw ServerJobs.refuse(GoldenError.GoE_CANNOT_SHIFT_TO_ACTIVED);
		StubData.Archive old = active(data);
		int begin = now();
		if (old != null) {
			old.end = newest(data, old);
			old.state = NORMAL;
			old.modified = now();
			begin = old.end + 1;
		}
		next.begin = begin;
		next.state = ACTIVE;
		next.modified = now();
		return new Wire.Reply(AP.msgShiftActivedRespFields(0));
	}

	private static Wire.Reply update(Session s, Wire.Request r) throws Exception {
		DatagramArchive.datagram_update_archive q = DatagramArchive.datagram_update_archive.parseFrom(r.payload);
		StubData.Archive a = archive(s, q.getPath(), q.getFileName());
		a.rated = q.getRatedCapacity();
		a.ex = q.getAttachedCapacity();
		a.autoMerge = q.getAutoMergeAttaches();
		a.autoArrange = q.getAutoArragne();
		a.modified = now();
		return new Wire.Reply(AP.msgUpdateArchiveRespFields(0));
	}

	/** The header page of the archive (file id 0; it has no attached files), as read30Fields reads it. */
	private static Wire.Reply info(Session s, Wire.Request r) throws Exception {
		DatagramArchive.datagram_get_archive_info q = DatagramArchive.datagram_get_archive_info.parseFrom(r.payload);
		StubData data = s.server.data;
		StubData.Archive a = archive(s, q.getPath(), q.getFileName());
		if (q.getAttachedFileId() != 0)
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_FILE_ID);
		MemoryStream m = new MemoryStream();
		m.writeInt(3); // db_ver
		m.writeInt(1); // data_ver
		m.writeInt(a.begin);
		m.writeInt(a.state == ACTIVE ? newest(data, a) : a.end);
		m.writeInt(0); // begin_ms
		m.writeInt(0); // end_ms
		m.writeInt(a.created);
		m.writeInt(a.modified);
		m.writeInt(0); // merge_time
		m.writeInt(0); // arrange_time
		m.writeInt(0); // reindex_time
		m.writeInt(a.backedUp);
		m.writeLong(a.rated);
		m.writeLong(a.mb * 1024L * 1024L); // capacity
		m.writeLong((long) values(data, a) * VALUE_BYTES); // size used
		m.writeLong(a.ex);
		m.writeByte((byte) 1); // is_main
		m.writeByte((byte) 4); // page_size (KB)
		m.writeByte((byte) 0); // id_or_count: attached files
		m.writeByte((byte) a.autoMerge);
		m.writeByte((byte) a.autoArrange);
		m.writeByte((byte) 0); // merged
		m.writeByte((byte) 0); // arranged
		m.writeByte((byte) 2); // index_type
		m.writeBytes(fixed(a.file, 64));
		m.writeInt(0); // crc32
		m.writeByte((byte) 1); // index_in_mem
		m.writeInt(a.state); // status
		m.writeBytes(new byte[92]); // reserve_1
		return new Wire.Reply(AP.msgGetArchiveInfoRespFields(a.file, m.toByteArray()));
	}

	/** A copy of the archive file into dest (on disk, for append); the historian's last big job. */
	private static Wire.Reply backup(Session s, Wire.Request r) throws Exception {
		DatagramArchive.datagram_backup_archive q = DatagramArchive.datagram_backup_archive.parseFrom(r.payload);
		StubData data = s.server.data;
		StubData.Archive a = archive(s, q.getSrcPath(), q.getSrcFileName());
		String dest = ServerJobs.text(q.getDestPath());
		if (dest.isEmpty() || dest.equals(a.path))
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		a.backedUp = now();
		StubData.Archive copy = new StubData.Archive();
		copy.path = dest;
		copy.file = a.file;
		copy.state = NORMAL;
		copy.begin = a.begin;
		copy.end = a.state == ACTIVE ? newest(data, a) : a.end;
		copy.mb = a.mb;
		copy.rated = a.rated;
		copy.ex = a.ex;
		copy.autoMerge = a.autoMerge;
		copy.autoArrange = a.autoArrange;
		data.offlineArchives.remove(find(data.offlineArchives, dest, a.file));
		data.offlineArchives.add(copy);
		bigJob(data, PROCESS_HISTORIAN, JOB_BACKUP, a, 1, 1); // the one file, copied whole
		return new Wire.Reply(AP.msgBackupArchiveRespFields(0));
	}

	/**
	 * Records a big job of a process as ended now (the stand-in runs each at once), on the archive
	 * file it worked on (null: none): its state is that file's state, as the client's ArchiveImpl
	 * reads it (an ArchiveState), and its progress the share of its items done.
	 */
	static void bigJob(StubData data, int process, int job, StubData.Archive on, int done, int items) {
		StubData.BigJob b = new StubData.BigJob();
		b.job = job;
		b.end = now();
		b.state = on == null ? 0 : on.state;
		b.progress = 100f * done / items;
		b.path = on == null ? "" : on.path;
		b.file = on == null ? "" : on.file;
		data.bigJobs.put(process, b);
	}

	/** Records the recomputation of calc points from begin (ms) on as the equation process's last big job. */
	static void computed(StubData data, long begin, int done, int points) {
		StubData.Archive on = null;
		for (StubData.Archive a : data.archives) // the archive holding the begin time
			if ((a.begin != 0 || a.end != 0) && 1000L * a.begin <= begin && (a.end == 0 || begin < 1000L * a.end + 1000))
				on = a;
		bigJob(data, PROCESS_EQUATION, JOB_COMPUTE, on, done, points);
	}

	/** A process number of RtdbProcessName (historian, equation, base); others are refused. */
	private static int process(int process) {
		if (process < RtdbProcessName.PROCESS_FIRST.getNum() || process >= RtdbProcessName.PROCESS_LAST.getNum())
			throw ServerJobs.refuse(GoldenError.GoE_INVALID_PARAMETER);
		return process;
	}

	/** The last big job of the process; job 0 when it has run none. */
	private static Wire.Reply queryBigJob(Session s, Wire.Request r) throws Exception {
		int process = process(DatagramArchive.datagram_query_big_job.parseFrom(r.payload).getProccessId());
		StubData.BigJob b = s.server.data.bigJobs.get(process);
		if (b == null)
			b = new StubData.BigJob();
		return new Wire.Reply(AP.msgQueryBigJobRespFields(0, b.job, b.state, b.end, b.progress, b.path, b.file));
	}

	/** The first archive file (after == null), or the one after the given one. */
	private static Wire.Reply firstOrNext(Session s, StubData.Archive after) throws Exception {
		List<StubData.Archive> list = s.server.data.archives;
		int i = after == null ? 0 : list.indexOf(after) + 1;
		if (i >= list.size())
			throw ServerJobs.refuse(after == null ? GoldenError.GoE_NO_ARCHIVE_FILE : GoldenError.GoE_BATCH_END);
		StubData.Archive a = list.get(i);
		return new Wire.Reply(after == null ? AP.msgGetFirstArchiveRespFields(0, a.path, a.file, a.state)
				: AP.msgGetNextArchiveRespFields(0, a.path, a.file, a.state));
	}

	/** GBK bytes of the text in a zero-padded field of the given size (the last byte stays 0). */
	private static byte[] fixed(String text, int size) {
		byte[] out = new byte[size];
		byte[] b = text.getBytes(ServerJobs.GBK);
		System.arraycopy(b, 0, out, 0, Math.min(b.length, size - 1));
		return out;
	}

	// ------------------------------------------------------------------ perf counters

	private static GoldenPerfTagId perfTag(int id) {
		for (GoldenPerfTagId t : GoldenPerfTagId.values())
			if (t.getId() == id && t != GoldenPerfTagId.PFT_END)
				return t;
		return null;
	}

	private static boolean isReal(GoldenPerfTagId t) {
		String n = t.name();
		return n.contains("USAGE") || n.contains("PERCENT") || n.endsWith("_RATE");
	}

	private static String unit(GoldenPerfTagId t) {
		String n = t.name();
		if (t == GoldenPerfTagId.PFT_OS_MEM_SIZE)
			return "MB";
		if (n.contains("USAGE") || n.contains("PERCENT") || t == GoldenPerfTagId.PFT_MIRROR_COMPRESS_RATE)
			return "%";
		if (n.endsWith("_RATE"))
			return "KB/s";
		if (n.endsWith("_TIME") || n.endsWith("_SPAN"))
			return "ms";
		if (n.matches("PFT_MIRRO._(EN|OUT)_QUEUE|PFT_MIRROR_.*CPRS"))
			return "B/s";
		if (n.contains("BYTES") || n.endsWith("_SIZE") && t != GoldenPerfTagId.PFT_QUERY_POOL_WAIT_TASKS_SIZE)
			return "B";
		return "";
	}

	/** tags_info: int id, name (50), description (60), unit (90), int type, as GoldenPerfImpl reads it. */
	private static Wire.Reply perfTagsInfo(Session s, Wire.Request r) throws Exception {
		DatagramPerf.datagram_get_perf_tags_info q = DatagramPerf.datagram_get_perf_tags_info.parseFrom(r.payload);
		MemoryStream m = new MemoryStream();
		for (int id : q.getIdsList()) {
			GoldenPerfTagId t = perfTag(id);
			if (t == null)
				throw ServerJobs.refuse(GoldenError.GoE_INVALID_TAG_ID);
			m.writeInt(t.getId());
			m.writeBytes(fixed(t.name(), 50));
			m.writeBytes(fixed(t.getTagmsg().trim(), 60));
			m.writeBytes(fixed(unit(t), 90));
			m.writeInt((isReal(t) ? RtdbType.RTDB_REAL64 : RtdbType.RTDB_INT64).getNum());
		}
		return new Wire.Reply(PP.msgGetPerfTagsInfoRespFields(q.getIdsCount())).cnt(q.getIdsCount())
				.body(DatagramPerf.datagram_get_perf_tags_info_resp.newBuilder().setTagsInfo(ByteString.copyFrom(m.toByteArray())).build());
	}

	/** The current value of each asked counter; an unknown id gets its error and no value. */
	private static Wire.Reply perfValues(Session s, Wire.Request r) throws Exception {
		DatagramPerf.datagram_get_perf_values q = DatagramPerf.datagram_get_perf_values.parseFrom(r.payload);
		DatagramPerf.datagram_get_perf_values_resp.Builder b = DatagramPerf.datagram_get_perf_values_resp.newBuilder();
		long time = System.currentTimeMillis();
		for (int id : q.getIdsList()) {
			GoldenPerfTagId t = perfTag(id);
			double v = t == null ? 0 : perfValue(s.server.data, t);
			b.addDatetimes(ServerJobs.seconds(time)).addMilliseconds(ServerJobs.ms(time)).addValues(v)
					.addStates(t == null || isReal(t) ? 0 : (long) v).addQualities(t == null ? ValueJobs.NODATA : 0)
					.addErrors(t == null ? GoldenError.GoE_INVALID_TAG_ID.getErrcode() : 0);
		}
		return new Wire.Reply(PP.msgGetPerfValuesRespFields(q.getIdsCount())).cnt(q.getIdsCount()).body(b.build());
	}

	@SuppressWarnings("deprecation")
	private static double perfValue(StubData data, GoldenPerfTagId t) {
		String n = t.name();
		Runtime rt = Runtime.getRuntime();
		java.lang.management.OperatingSystemMXBean os = ManagementFactory.getOperatingSystemMXBean();
		com.sun.management.OperatingSystemMXBean sun = os instanceof com.sun.management.OperatingSystemMXBean
				? (com.sun.management.OperatingSystemMXBean) os : null;
		// the stand-in is one process for all the services
		if (n.startsWith("PFT_MEM_BYTES_OF_"))
			return rt.totalMemory() - rt.freeMemory();
		if (n.startsWith("PFT_VMEM_BYTES_OF_"))
			return rt.totalMemory();
		if (n.startsWith("PFT_CPU_USAGE_OF_"))
			return sun == null ? 0 : Math.max(0, 100 * sun.getProcessCpuLoad());
		int points = 0, values = 0;
		switch (t) {
		case PFT_OS_CPU_USAGE:
			return sun == null ? 0 : Math.max(0, 100 * sun.getSystemCpuLoad());
		case PFT_OS_MEM_SIZE:
			return sun == null ? 0 : sun.getTotalPhysicalMemorySize() / (1024 * 1024);
		case PFT_OS_MEM_USAGE:
			return sun == null || sun.getTotalPhysicalMemorySize() == 0 ? 0
					: 100.0 * (sun.getTotalPhysicalMemorySize() - sun.getFreePhysicalMemorySize()) / sun.getTotalPhysicalMemorySize();
		case PFT_PLOT_POOL_POINT_COUNT: // every stored value is held in memory: the points that have some
		case PFT_PLOT_POOL_WEIGHTED_POINT_COUNT: // the values held
		case PFT_PLOT_POOL_TOTAL_MEM_SIZE:
			for (TreeMap<Long, StubData.Value> h : data.history.values()) {
				points += h.isEmpty() ? 0 : 1;
				values += h.size();
			}
			return t == GoldenPerfTagId.PFT_PLOT_POOL_POINT_COUNT ? points
					: t == GoldenPerfTagId.PFT_PLOT_POOL_WEIGHTED_POINT_COUNT ? values : (double) values * VALUE_BYTES;
		default: // queues, cache hits, async archiving, mirrors and disk I/O: the stand-in has none
			return 0;
		}
	}
}
