package com.lorrilio.stub;

import com.fenmevex.api.enums.GoldenDbParamIndex;
import com.fenmevex.api.enums.RtdbType;
import com.fenmevex.api.util.Crc32Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

/**
 * The stand-in's whole state, kept in memory: users, authorizations, blacklists, db parameters,
 * tables, points, their archived values and snapshots, archive files. It starts with the user
 * "sa" and whatever the data file (format at the top of stubs/data/golden-data.txt) holds.
 * Every access goes through the one lock of this object (callers synchronize on it).
 */
public class StubData {

	static class User {
		String name;
		int pwd; // CRC32 of the password, as the client sends it
		int priv;
		boolean locked;
	}

	static class Net {
		int addr, mask, priv;
		String desc;
	}

	static class Table {
		int id;
		String name, desc = "";
		int type; // as appended (see PointJobs)
	}

	static class Point {
		int id, table;
		String tag, desc = "", unit = "";
		RtdbType type;
		String equation; // calc points only
		String namedType; // named-type points only: the name of their type
		boolean archive = true;
		long created = System.currentTimeMillis();

		boolean isReal() {
			return type.getNum() >= RtdbType.RTDB_REAL16.getNum() && type.getNum() <= RtdbType.RTDB_REAL64.getNum();
		}
	}

	/** One value of a point: time in ms, value, quality. */
	static class Value {
		long time;
		double value; // datetime points: the value's epoch ms
		short quality;
		float x, y; // coordinate points
		byte[] blob; // blob, string and named-type points

		Value(long time, double value, short quality) {
			this.time = time;
			this.value = value;
			this.quality = quality;
		}
	}

	static class Archive {
		String path, file;
		int state;
		/** The time range held, in seconds: 0, 0 while empty; end 0 on the active archive (open). */
		int begin, end;
		/** Size in MB, rated and extension capacity, auto merge/arrange flags; times in seconds. */
		int mb = 128, rated, ex, autoMerge, autoArrange;
		int created = (int) (System.currentTimeMillis() / 1000), modified = created, backedUp;
	}

	/** The last big job of a process (historian: backup; equation: compute); see ArchiveJobs. */
	static class BigJob {
		int job, state, end;
		float progress;
		String path = "", file = "";
	}

	final Map<String, User> users = new LinkedHashMap<>();
	final List<Net> auths = new ArrayList<>();
	final List<Net> blacklists = new ArrayList<>();
	final Map<Integer, Integer> intParams = new TreeMap<>();
	final Map<Integer, String> strParams = new TreeMap<>();
	final Map<Integer, Table> tables = new TreeMap<>();
	final Map<Integer, Point> points = new TreeMap<>();
	/** Named (user-defined) types by name, in creation order; see TypeJobs. */
	final Map<String, TypeJobs.NamedType> namedTypes = new LinkedHashMap<>();
	/** Removed points by id, in the recycle bin until purged or recovered (PointJobs). */
	final Map<Integer, Point> recycled = new TreeMap<>();
	/** TagLoadMemoryFlag bits: which point properties the server keeps in memory. */
	int loadMemory = 1;
	final Map<Integer, TreeMap<Long, Value>> history = new TreeMap<>();
	final Map<Integer, Value> snapshots = new TreeMap<>();
	final List<Archive> archives = new ArrayList<>();
	/** Archive files on disk but not in the list (removed ones, backup copies): append takes them in. */
	final List<Archive> offlineArchives = new ArrayList<>();
	/** The last big job of each process, by RtdbProcessName number. */
	final Map<Integer, BigJob> bigJobs = new TreeMap<>();
	final File dataFile;

	StubData(String saPassword, File dataFile) throws IOException {
		this.dataFile = dataFile;
		addUser("sa", Crc32Util.getCRC32(saPassword), 3);
		if (dataFile != null)
			load(dataFile);
	}

	void addUser(String name, int pwd, int priv) {
		User u = new User();
		u.name = name;
		u.pwd = pwd;
		u.priv = priv;
		users.put(name, u);
	}

	Point point(String tag) {
		for (Point p : points.values()) {
			Table t = tables.get(p.table);
			if (p.tag.equals(tag) || (t != null && (t.name + "." + p.tag).equals(tag)))
				return p;
		}
		return null;
	}

	/** Stores an archived value; the snapshot follows when the value is the newest. */
	void archive(int id, Value v) {
		history.computeIfAbsent(id, k -> new TreeMap<>()).put(v.time, v);
		Value snap = snapshots.get(id);
		if (snap == null || snap.time <= v.time)
			snapshots.put(id, v);
	}

	/** The archived value at or before the time, or null. */
	Value valueAt(int id, long time) {
		TreeMap<Long, Value> h = history.get(id);
		Map.Entry<Long, Value> e = h == null ? null : h.floorEntry(time);
		return e == null ? null : e.getValue();
	}

	NavigableMap<Long, Value> range(int id, long begin, long end) {
		TreeMap<Long, Value> h = history.computeIfAbsent(id, k -> new TreeMap<>());
		return h.subMap(begin, true, end, true);
	}

	private void load(File file) throws IOException {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
			String line;
			int n = 0;
			while ((line = in.readLine()) != null) {
				n++;
				int hash = line.indexOf('#');
				if (hash >= 0)
					line = line.substring(0, hash);
				String[] w = line.trim().split("\\s+");
				if (w[0].isEmpty())
					continue;
				try {
					switch (w[0]) {
					case "table": {
						Table t = new Table();
						t.id = Integer.parseInt(w[1]);
						t.name = w[2];
						t.desc = rest(w, 3);
						tables.put(t.id, t);
						break;
					}
					case "point": {
						Point p = new Point();
						p.id = Integer.parseInt(w[1]);
						p.table = Integer.parseInt(w[2]);
						p.tag = w[3];
						p.type = RtdbType.valueOf("RTDB_" + w[4]);
						if (w.length > 5 && w[5].equals("calc"))
							p.equation = rest(w, 6);
						else
							p.desc = rest(w, 5);
						points.put(p.id, p);
						break;
					}
					case "value": {
						String time = w[2] + " " + w[3] + (w[3].indexOf('.') < 0 ? ".000" : "");
						short quality = w.length > 5 ? Short.parseShort(w[5]) : 0;
						archive(Integer.parseInt(w[1]), new Value(format.parse(time).getTime(), Double.parseDouble(w[4]), quality));
						break;
					}
					case "archive": {
						Archive a = new Archive();
						a.path = w[1];
						a.file = w[2];
						a.state = Integer.parseInt(w[3]);
						if (w.length > 5) // the range: begin [end]
							a.begin = (int) (format.parse(w[4] + " " + w[5] + ".000").getTime() / 1000);
						if (w.length > 7)
							a.end = (int) (format.parse(w[6] + " " + w[7] + ".000").getTime() / 1000);
						archives.add(a);
						break;
					}
					case "namedtype":
					case "namedpoint":
						TypeJobs.load(this, w);
						break;
					case "user":
						addUser(w[1], Crc32Util.getCRC32(w[2]), Integer.parseInt(w[3]));
						break;
					case "param":
						if (w[1].matches("\\d+") && Integer.parseInt(w[1]) >= GoldenDbParamIndex.GOLDEN_PARAM_INT_FIRST.getNum())
							intParams.put(Integer.parseInt(w[1]), Integer.parseInt(w[2]));
						else
							strParams.put(Integer.parseInt(w[1]), rest(w, 2));
						break;
					default:
						throw new IllegalArgumentException("unknown record " + w[0]);
					}
				} catch (Exception e) {
					throw new IOException(file + ":" + n + ": " + e.getMessage(), e);
				}
			}
		}
	}

	static String rest(String[] w, int from) {
		return String.join(" ", Arrays.copyOfRange(w, from, w.length));
	}
}
