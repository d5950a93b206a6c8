/*
 * Puts a snapshot service in front of an ISnapshot backend built from the golden server that the
 * given ServerImpl holds. Most reads allocate parallel arrays sized to the id count and pass them
 * to the backend as out-parameters. They then read index i of every array back into one model
 * object for ids[i], count the nonzero error codes and return an Entity with the list, a success
 * count and a message. Writes do the reverse: each list element is unpacked into the arrays at its
 * own index, and the backend's success count is returned. Datetime and named-type calls instead
 * convert between model objects and Golden* objects, and close shuts the ServerImpl itself.
 */
package com.fenmevex.service.impl;

import com.lorrilio.api.impl.GoldenSnapshotImpl;
import com.fenmevex.api.callbackInter.RSDataChange;
import com.fenmevex.api.callbackInter.RSDataChangeEx;
import com.fenmevex.api.exception.EncodePacketErrorException;
import com.fenmevex.api.exception.InvalidParameterException;
import com.fenmevex.api.exception.NoAuthorityException;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.ISnapshot;
import com.fenmevex.api.model.GoldenBlobData;
import com.fenmevex.api.model.GoldenDatetimeData;
import com.fenmevex.api.model.GoldenEntity;
import com.fenmevex.api.model.GoldenNamedTypeData;
import com.fenmevex.enums.Quality;
import com.fenmevex.model.BlobData;
import com.fenmevex.model.CoorData;
import com.fenmevex.model.DatetimeData;
import com.fenmevex.model.DoubleData;
import com.fenmevex.model.Entity;
import com.fenmevex.model.IntData;
import com.fenmevex.model.NamedTypeData;
import com.fenmevex.service.inter.Snapshot;

import java.io.IOException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 快照接口实现
 * 
 */
public class SnapshotImpl implements Snapshot {

	/**
	 * The connection owner this object was built from; only close uses it after construction, so
	 * closing a snapshot closes that server.
	 */
	private ServerImpl	server;
	/**
	 * Backend that every data method delegates to; it is built once in the constructor from the
	 * server's golden server.
	 */
	private ISnapshot	snap;

	public SnapshotImpl(ServerImpl server) throws UnknownHostException, IOException, Exception {
		this.server = server;
		// Any exception raised while building the backend propagates out of the constructor, so no
		// half-built instance is returned.
		this.snap = new GoldenSnapshotImpl(server.getGoldenServer());
	}

	@Override
	public void close() throws IOException, InterruptedException {
		// Closes the whole ServerImpl rather than only the backend.
		this.server.close();
	}

	@Override
	public Entity<IntData> getIntSnapshots(int[] ids) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, UnexpectedMethodException, Exception {
		// Collects one failure note per failing id, numbered from 1 by position in ids, or the
		// success text if none failed.
		StringBuffer sb = new StringBuffer();

		int errCount = 0;
		IntData ie = null;

		// Every array below is sized from this length; an empty ids array gives an empty list, a
		// success count of 0 and the success message.
		int length = ids.length;

		Entity<IntData> entity = new Entity<IntData>();
		List<IntData> list = new ArrayList<IntData>(length);

		Date[] datetime = new Date[length];
		double[] values = new double[length];
		long[] states = new long[length];
		short[] qualities = new short[length];
		int[] errors = new int[length];

		// The arrays are read back by index after this call, so entry i of each one belongs to
		// ids[i].
		this.snap.getSnapshots(length, ids, datetime, values, states, qualities, errors);
		for (int i = 0; i < length; i++) {
			// The int model keeps the state value, while the double variant below builds its
			// objects without it.
			ie = new IntData(ids[i], datetime[i], values[i], states[i], qualities[i], errors[i]);
			list.add(ie);
			// A nonzero error code marks the id as failed; e.g. three ids with errors {0, 5, 0}
			// give errCount 1, a success count of 2 and the note for position [2].
			if (0 != errors[i]) {
				errCount++;
				sb.append("第 [" + (i + 1) + "] 个标签点id操作失败");
			}
		}

		// Appended only when every id succeeded, so the message holds either the failure notes or
		// this text, never both.
		if (errCount == 0) {
			sb.append("操作成功！");
		}

		entity.setList(list);
		// Success count is derived as total minus failures rather than taken from the backend.
		entity.setSucCount(length - errCount);
		entity.setRetInfo(sb);

		return entity;
	}

	@Override
	public Entity<DoubleData> getDoubleSnapshots(int[] ids) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, UnexpectedMethodException, Exception {
		Entity<DoubleData> entity = new Entity<DoubleData>();
		List<DoubleData> list = new ArrayList<DoubleData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		DoubleData ie = null;

		int length = ids.length;

		Date[] datetime = new Date[length];
		double[] values = new double[length];
		long[] states = new long[length];
		short[] qualities = new short[length];
		int[] errors = new int[length];

		// Same backend call as the int read, with the same array layout.
		this.snap.getSnapshots(length, ids, datetime, values, states, qualities, errors);
		for (int i = 0; i < length; i++) {
			// No state is passed here, unlike IntData.
			ie = new DoubleData(ids[i], datetime[i], values[i], qualities[i], errors[i]);
			list.add(ie);
			if (0 != errors[i]) {
				errCount++;
				sb.append("第 [" + (i + 1) + "] 个标签点id操作失败");
			}
		}

		if (errCount == 0) {
			sb.append("操作成功！");
		}

		entity.setList(list);
		entity.setSucCount(length - errCount);
		entity.setRetInfo(sb);

		return entity;
	}

	@Override
	public int putIntSnapshots(List<IntData> intDataList) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// The list size fixes every array length; an empty list sends zero-length arrays to the
		// backend.
		int count = intDataList.size();
		int[] ids = new int[count];
		Date[] dateTimes = new Date[count];
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		// Each element is unpacked into the same index of every array, so the arrays stay aligned
		// with the list order.
		for (int i = 0; i < count; i++) {
			ids[i] = intDataList.get(i).getId();
			dateTimes[i] = intDataList.get(i).getDateTime();
			values[i] = intDataList.get(i).getValue();
			states[i] = intDataList.get(i).getState();
			qualities[i] = intDataList.get(i).getQuality();
		}

		// The backend writes per-item codes into errors, but only its total success count reaches
		// the caller.
		int sucCount = this.snap.putSnapshots(count, ids, dateTimes, values, states, qualities, errors);

		return sucCount;
	}

	@Override
	public int putDoubleSnapshots(List<DoubleData> doubleDataList) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, Exception {
		// Same unpacking as putIntSnapshots, except that state is not copied.
		int count = doubleDataList.size();
		int[] ids = new int[count];
		Date[] dateTimes = new Date[count];
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		// states is never assigned here, so each entry keeps Java's default of 0 when sent.
		for (int i = 0; i < count; i++) {
			ids[i] = doubleDataList.get(i).getId();
			dateTimes[i] = doubleDataList.get(i).getDateTime();
			values[i] = doubleDataList.get(i).getValue();
			qualities[i] = doubleDataList.get(i).getQuality();
		}

		int sucCount = this.snap.putSnapshots(count, ids, dateTimes, values, states, qualities, errors);

		return sucCount;
	}

	@Override
	public int fixIntSnapshot(List<IntData> intDataList) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		// Same unpacking as putIntSnapshots, but the arrays go to fixSnapshots instead of
		// putSnapshots.
		int count = intDataList.size();
		int[] ids = new int[count];
		Date[] dateTimes = new Date[count];
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = intDataList.get(i).getId();
			dateTimes[i] = intDataList.get(i).getDateTime();
			values[i] = intDataList.get(i).getValue();
			states[i] = intDataList.get(i).getState();
			qualities[i] = intDataList.get(i).getQuality();
		}

		int sucCount = this.snap.fixSnapshots(count, ids, dateTimes, values, states, qualities, errors);

		return sucCount;
	}

	@Override
	public int fixDoubleSnapshot(List<DoubleData> doubleDataList) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		// Mirrors putDoubleSnapshots with fixSnapshots; states again stays all zero.
		int count = doubleDataList.size();
		int[] ids = new int[count];
		Date[] dateTimes = new Date[count];
		double[] values = new double[count];
		long[] states = new long[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		// Only id, time, value and quality are copied from each element.
		for (int i = 0; i < count; i++) {
			ids[i] = doubleDataList.get(i).getId();
			dateTimes[i] = doubleDataList.get(i).getDateTime();
			values[i] = doubleDataList.get(i).getValue();
			qualities[i] = doubleDataList.get(i).getQuality();
		}

		int sucCount = this.snap.fixSnapshots(count, ids, dateTimes, values, states, qualities, errors);

		return sucCount;
	}

	@Override
	public Entity<CoorData> getCoorSnapshots(int[] ids) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		// Same read pattern as the int version, but each point carries float x and y arrays
		// instead of a value and a state.
		Entity<CoorData> entity = new Entity<CoorData>();
		List<CoorData> list = new ArrayList<CoorData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		CoorData ie = null;

		int length = ids.length;

		Date[] datetime = new Date[length];
		float[] x = new float[length];
		float[] y = new float[length];
		short[] qualities = new short[length];
		int[] errors = new int[length];

		// Coordinate reads use their own backend call and return no state array.
		this.snap.getCoorSnapshots(length, ids, datetime, x, y, qualities, errors);
		for (int i = 0; i < length; i++) {
			ie = new CoorData(ids[i], datetime[i], x[i], y[i], qualities[i], errors[i]);
			list.add(ie);
			if (0 != errors[i]) {
				errCount++;
				sb.append("第 [" + (i + 1) + "] 个标签点id操作失败");
			}
		}

		if (errCount == 0) {
			sb.append("操作成功！");
		}

		entity.setList(list);
		entity.setSucCount(length - errCount);
		entity.setRetInfo(sb);

		return entity;
	}

	@Override
	public int putCoorSnapshots(List<CoorData> coorDataList) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		// Unpacks coordinate points into aligned x and y arrays for the backend's coordinate
		// write.
		int count = coorDataList.size();
		int[] ids = new int[count];
		Date[] dateTimes = new Date[count];
		float[] x = new float[count];
		float[] y = new float[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = coorDataList.get(i).getId();
			dateTimes[i] = coorDataList.get(i).getDateTime();
			x[i] = coorDataList.get(i).getX();
			y[i] = coorDataList.get(i).getY();
			qualities[i] = coorDataList.get(i).getQuality();
		}

		int sucCount = this.snap.putCoorSnapshots(count, ids, dateTimes, x, y, qualities, errors);

		return sucCount;
	}

	@Override
	public int fixCoorSnapshots(List<CoorData> coorDataList) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		// Same unpacking as putCoorSnapshots, sent through fixCoorSnapshots.
		int count = coorDataList.size();
		int[] ids = new int[count];
		Date[] dateTimes = new Date[count];
		float[] x = new float[count];
		float[] y = new float[count];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = coorDataList.get(i).getId();
			dateTimes[i] = coorDataList.get(i).getDateTime();
			x[i] = coorDataList.get(i).getX();
			y[i] = coorDataList.get(i).getY();
			qualities[i] = coorDataList.get(i).getQuality();
		}

		int sucCount = this.snap.fixCoorSnapshots(count, ids, dateTimes, x, y, qualities, errors);

		return sucCount;
	}

	@Override
	public Entity<BlobData> getBlobSnapshots(int[] ids) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, ParseException, Exception {
		Entity<BlobData> entity = new Entity<BlobData>();
		List<BlobData> list = new ArrayList<BlobData>(ids.length);
		StringBuffer sb = new StringBuffer();
		int errCount = 0;
		BlobData ie = null;

		int length = ids.length;

		Date[] datetime = new Date[length];
		// Each slot is pre-allocated as a 512-byte buffer before the call, so the backend receives
		// a non-null array for every id.
		byte[][] blobs = new byte[length][];
		for (int i = 0; i < blobs.length; i++) {
			blobs[i] = new byte[512];
		}
		short[] qualities = new short[length];
		int[] errors = new int[length];

		this.snap.getBlobSnapshots(length, ids, datetime, blobs, qualities, errors);
		for (int i = 0; i < length; i++) {
			ie = new BlobData();
			ie.setId(ids[i]);
			ie.setDatetime(datetime[i]);
			// Stores the buffer from blobs[i] as the backend left it after the call.
			ie.setBlob(blobs[i]);
			// The raw short quality code is mapped to the Quality enum here, unlike the numeric
			// reads, which pass the short through.
			ie.setQuality(Quality.getQuality(qualities[i]));
			ie.setError(errors[i]);
			list.add(ie);
			if (0 != errors[i]) {
				errCount++;
				sb.append("第 [" + (i + 1) + "] 个标签点id操作失败");
			}
		}

		if (errCount == 0) {
			sb.append("操作成功！");
		}

		entity.setList(list);
		entity.setSucCount(length - errCount);
		entity.setRetInfo(sb);

		return entity;
	}

	@Override
	public int putBlobSnapshots(List<BlobData> blobDataList) throws InvalidParameterException, NoAuthorityException,
			IOException, EncodePacketErrorException, ParseException, Exception {
		int count = blobDataList.size();
		int[] ids = new int[count];
		Date[] dateTimes = new Date[count];
		byte[][] blobs = new byte[count][];
		short[] qualities = new short[count];
		int[] errors = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = blobDataList.get(i).getId();
			dateTimes[i] = blobDataList.get(i).getDatetime();
			blobs[i] = blobDataList.get(i).getBlob();
			// The enum is turned back into its numeric code, so every element needs a non-null
			// quality.
			qualities[i] = blobDataList.get(i).getQuality().getNum();
		}

		int sucCount = this.snap.putBlobSnapshots(count, ids, dateTimes, blobs, qualities, errors);

		return sucCount;
	}

	@Override
	public boolean putBlobSnapshot(BlobData blobData) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, ParseException, Exception {
		// A null argument returns false instead of throwing, unlike putNamedTypeSnapshot, which
		// throws InvalidParameterException.
		if (blobData == null) {
			return false;
		}
		return this.snap.putBlobSnapshot(blobData.getId(), blobData.getDatetime(), blobData.getBlob(), blobData.getQuality()
				.getNum());
	}

	@Override
	public BlobData getBlobSnapshot(int id) throws InvalidParameterException, NoAuthorityException, IOException,
			EncodePacketErrorException, ParseException, Exception {
		// A null backend result makes the method return null, and this prepared object is then
		// dropped.
		BlobData data = new BlobData();
		GoldenBlobData blobGolden = this.snap.getBlobSnapshot(id);
		if (blobGolden == null) {
			return null;
		}
		data.setId(blobGolden.getId());
		data.setDatetime(blobGolden.getDatetime());
		data.setBlob(blobGolden.getBlob());
		// The backend's quality is taken as a number and remapped into this package's Quality
		// enum.
		data.setQuality(Quality.getQuality(blobGolden.getQuality().getNum()));
		return data;
	}

	@Override
	public int subscribeSnapshots(int[] ids, RSDataChange callback) throws InvalidParameterException, NoAuthorityException,
			ParseException, IOException, EncodePacketErrorException, Exception {
		// One error slot per id is handed to the backend, but only the success count is returned.
		int count = ids.length;
		int[] error = new int[count];
		int sucCount = this.snap.subscribeSnapshots(count, ids, callback, error);
		return sucCount;
	}

	@Override
	public int subscribeSnapshotsEx(Object param, int[] ids, RSDataChangeEx callback) throws InvalidParameterException,
			NoAuthorityException, ParseException, IOException, EncodePacketErrorException, Exception {
		int count = ids.length;
		int[] error = new int[count];
		// param is passed through untouched together with the extended callback.
		int sucCount = this.snap.subscribeSnapshotsEx(param, count, ids, callback, error);
		return sucCount;
	}

	@Override
	public void cancelSubscribeSnapshots() throws InvalidParameterException, NoAuthorityException, ParseException,
			IOException, EncodePacketErrorException, Exception {
		// No ids are passed, so the call carries no selection of which subscriptions to cancel.
		this.snap.cancelSubscribeSnapshots();
	}

	@Override
	public Entity<DatetimeData> getDateTimeSnapshots(int[] ids) throws InvalidParameterException, Exception {
		// The backend takes the ids directly and returns an entity, so no parallel arrays are
		// needed here.
		GoldenEntity<GoldenDatetimeData> entity = this.snap.getDateTimeSnapshots(ids);
		Entity<DatetimeData> result = null;
		// A null backend entity becomes a null result rather than an empty Entity.
		if (entity == null)
			return result;
		result = new Entity<DatetimeData>();
		List<GoldenDatetimeData> listGolden = entity.getList();
		// The backend's success count is used only as the initial capacity; the list grows to
		// however many items are returned.
		List<DatetimeData> listData = new ArrayList<DatetimeData>(entity.getSucCount());
		// A null or empty backend list still yields a non-null result holding an empty list; no
		// return message is set in this method.
		if (listGolden != null && listGolden.size() > 0) {
			for (int i = 0; i < listGolden.size(); i++) {
				GoldenDatetimeData golden = listGolden.get(i);
				// Quality is passed on as its numeric code, and the error and millisecond fields
				// are carried over.
				DatetimeData date = new DatetimeData(golden.getId(), golden.getDate(), golden.getValue(), golden.getQuality()
						.getNum(), golden.getError(), golden.getMs());
				listData.add(date);
			}
		}
		result.setSucCount(entity.getSucCount());
		result.setList(listData);
		return result;
	}

	@Override
	public Entity<DatetimeData> putDatetimeSnapshots(List<DatetimeData> list) throws InvalidParameterException,
			NoAuthorityException, Exception {
		// Null or empty input throws instead of calling the backend.
		if (list == null || list.size() == 0) {
			throw new InvalidParameterException();
		} else {
			Entity<DatetimeData> result = null;
			List<GoldenDatetimeData> listGolden = new ArrayList<GoldenDatetimeData>(list.size());
			for (int i = 0; i < list.size(); i++) {
				DatetimeData date = list.get(i);
				// Copies every field, including error and ms, into the backend model.
				GoldenDatetimeData golden = new GoldenDatetimeData();
				golden.setDate(date.getDateTime());
				golden.setError(date.getError());
				golden.setId(date.getId());
				golden.setMs(date.getMs());
				golden.setQuality(date.getQuality());
				golden.setValue(date.getValue());
				listGolden.add(golden);
			}
			GoldenEntity<GoldenDatetimeData> entity = this.snap.putDatetimeSnapshots(listGolden);
			if (entity == null) {
				// A null backend entity returns null even though valid input was sent.
				return result;
			}
			result = new Entity<DatetimeData>();
			result.setSucCount(entity.getSucCount());
			// The variable is reused to hold the backend's returned list, which replaces the
			// outbound one.
			listGolden = entity.getList();
			if (listGolden == null) {
				// Without a returned list, the result carries only the success count and no list.
				return result;
			}
			// Rebinds the parameter to a fresh list, so the caller's list is not modified.
			list = new ArrayList<DatetimeData>(listGolden.size());
			for (int i = 0; i < listGolden.size(); i++) {
				GoldenDatetimeData golden = listGolden.get(i);
				DatetimeData date = new DatetimeData(golden.getId(), golden.getDate(), golden.getValue(), golden.getQuality()
						.getNum(), golden.getError(), golden.getMs());
				list.add(date);
			}
			result.setList(list);
			return result;
		}
	}

	@Override
	public NamedTypeData getNamedTypeSnapshot(int id, int len) throws InvalidParameterException, NoAuthorityException,
			Exception {
		// len is forwarded unchanged; a null backend result returns null.
		GoldenNamedTypeData golden = this.snap.getNamedTypeSnapshot(id, len);
		NamedTypeData result = null;
		if (golden == null)
			return result;
		result = new NamedTypeData(golden.getId(), golden.getValue(), golden.getDatetime(), golden.getMs(), golden.getLen(), golden.getQuality());
		return result;
	}

	@Override
	public Entity<NamedTypeData> getNamedTypeSnapshots(int[] ids, short[] lengths) throws InvalidParameterException,
			NoAuthorityException, Exception {
		// The ids and lengths arrays are passed straight through as a pair.
		GoldenEntity<GoldenNamedTypeData> entity = this.snap.getNamedTypeSnapshots(ids, lengths);
		Entity<NamedTypeData> result = null;
		if (entity == null) {
			return result;
		}
		result = new Entity<NamedTypeData>();
		List<GoldenNamedTypeData> listGolden = entity.getList();
		// Capacity comes from the success count, but the loop copies every item the backend
		// returned.
		List<NamedTypeData> listData = new ArrayList<NamedTypeData>(entity.getSucCount());
		for (int i = 0; i < listGolden.size(); i++) {
			GoldenNamedTypeData golden = listGolden.get(i);
			NamedTypeData date = new NamedTypeData(golden.getId(), golden.getValue(), golden.getDatetime(), golden.getMs(), golden.getLen(), golden.getQuality());
			listData.add(date);
		}
		result.setSucCount(entity.getSucCount());
		result.setList(listData);
		return result;
	}

	@Override
	public boolean putNamedTypeSnapshot(NamedTypeData named) throws NoAuthorityException, Exception {
		if (named == null) {
			// A null argument throws rather than returning false.
			throw new InvalidParameterException();
		}
		GoldenNamedTypeData model = new GoldenNamedTypeData(named.getId(), named.getValue(), named.getDatetime(), named.getMs(), named.getLen(), named.getQuality());
		return this.snap.putNamedTypeSnapshot(model);
	}

	@Override
	public Entity<NamedTypeData> putNamedTypeSnapshots(List<NamedTypeData> list) throws InvalidParameterException,
			NoAuthorityException, Exception {
		// Null or empty input throws before any conversion.
		if (list == null || list.size() == 0) {
			throw new InvalidParameterException();
		}
		List<GoldenNamedTypeData> listGolden = new ArrayList<GoldenNamedTypeData>(list.size());
		for (int i = 0; i < list.size(); i++) {
			NamedTypeData data = list.get(i);
			// The conversion constructor takes no error field, so outgoing items carry none.
			GoldenNamedTypeData golden = new GoldenNamedTypeData(data.getId(), data.getValue(), data.getDatetime(), data.getMs(), data.getLen(), data.getQuality());
			listGolden.add(golden);
		}
		GoldenEntity<GoldenNamedTypeData> entity = this.snap.putNamedTypeSnapshots(listGolden);
		Entity<NamedTypeData> result = null;
		if (entity == null) {
			return result;
		}
		result = new Entity<NamedTypeData>();
		// Replaces the outbound list with the backend's returned items before converting them
		// back.
		listGolden = entity.getList();
		list = new ArrayList<NamedTypeData>(listGolden.size());
		for (int i = 0; i < listGolden.size(); i++) {
			GoldenNamedTypeData golden = listGolden.get(i);
			NamedTypeData date = new NamedTypeData(golden.getId(), golden.getValue(), golden.getDatetime(), golden.getMs(), golden.getLen(), golden.getQuality());
			// Error is set separately because the constructor has no error parameter; this is the
			// only named-type path that copies it back.
			date.setError(golden.getError());
			list.add(date);
		}
		// The success count comes from the backend entity rather than being counted from the list.
		result.setSucCount(entity.getSucCount());
		result.setList(list);
		return result;
	}
}
