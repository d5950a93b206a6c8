package com.lorrilio.stub;

import com.fenmevex.enums.TagType;
import com.fenmevex.enums.ValueType;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.IntData;
import com.fenmevex.model.MinPoint;
import com.fenmevex.service.impl.BaseImpl;
import com.fenmevex.service.impl.ServerImpl;
import com.fenmevex.service.impl.SnapshotImpl;

import java.util.Collections;
import java.util.Date;

/**
 * A second client for trying the subscription programs against the stand-in (not part of the
 * stand-in itself): run while com.fenmevex.test.BaseTest or SnapshotTest is subscribed, it makes
 * the changes they print callbacks for. Through the client's own service classes it inserts a
 * point into table 1 and removes it again (two tag changes: created, removed), then puts new
 * snapshots for points 98 (real, +1.5) and 150 (int, +1), which SnapshotTest subscribes to.
 * Server address from the system property golden.host (default 127.0.0.1), port 6327, user sa,
 * password golden, as the programs use them.
 */
public class ChangeClient {

	public static void main(String[] args) throws Exception {
		ServerImpl server = new ServerImpl(System.getProperty("golden.host", "127.0.0.1"), 6327, "sa", "golden");
		BaseImpl base = new BaseImpl(server);
		MinPoint point = new MinPoint();
		point.setTagName("change" + System.currentTimeMillis() % 100000);
		point.setTableId(1);
		point.setTagType(TagType.BASE);
		point.setValueType(ValueType.RTDB_INT32);
		int id = base.InsertMinPoint(point);
		System.out.println("inserted point " + id + " (" + point.getTagName() + "), removed: " + base.removePointById(id));

		SnapshotImpl snap = new SnapshotImpl(server);
		DoubleData real = new DoubleData();
		real.setId(98);
		real.setValue(snap.getDoubleSnapshots(new int[] { 98 }).getList().get(0).getValue() + 1.5);
		real.setDateTime(new Date());
		snap.putDoubleSnapshots(Collections.singletonList(real));
		IntData integer = new IntData();
		integer.setId(150);
		integer.setValue(snap.getIntSnapshots(new int[] { 150 }).getList().get(0).getValue() + 1);
		integer.setDateTime(new Date());
		snap.putIntSnapshots(Collections.singletonList(integer));
		System.out.println("snapshots put: 98 = " + real.getValue() + ", 150 = " + (long) integer.getValue());
		server.close();
	}
}
