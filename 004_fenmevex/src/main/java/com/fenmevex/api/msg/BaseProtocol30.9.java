/*
 * Turns typed arguments into field lists for outgoing messages, with one method per request or
 * response kind, for the contract inherited from BaseAdapter. Each method fills a protobuf message
 * from DatagramBase or DatagramBaseLoad and serializes it to bytes. It then builds the list in a
 * fixed order: the header from getMsgHeader2 with the message id and the serialized length, then
 * the payload added by msgAddBytes under "len" and "buf_data", then getMsgTail. A request and its
 * response share one RtdbMsgID, so a pair differs only in the protobuf type that fills the payload
 * and in the header arguments. Text is always encoded as GBK. The class declares no fields, so it
 * keeps no state of its own between calls.
 */
package com.fenmevex.api.msg;

import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.RtdbMsgID;
import com.fenmevex.api.impl.adapter.BaseAdapter;
import com.fenmevex.api.model.NamedDataTypeField;
import com.fenmevex.api.model.RtdbField;
import com.fenmevex.api.protocol.DatagramBase;
import com.fenmevex.api.protocol.DatagramBaseLoad;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class BaseProtocol30 extends BaseAdapter {

	/**
	 * Builds the create-named-type request. The name and description go in as GBK bytes, each with
	 * its byte length. Each field descriptor is converted by
	 * NamedDataTypeField.namedDataTypeFieldToByte and becomes one repeated entry, in array order.
	 * count reaches the header as given and is not compared with fds.length. A null name, desc or
	 * fds throws before any header is built.
	 */
	@Override
	public List<RtdbField> msgCreateNamedTypeFields(String name, String desc, int count, NamedDataTypeField[] fds) throws UnsupportedEncodingException, Exception {
		DatagramBase.datagram_create_named_type.Builder builder = DatagramBase.datagram_create_named_type.newBuilder();
		// Encoding throws UnsupportedEncodingException if the runtime has no GBK charset, which is
		// why the signature declares it.
		ByteString names = ByteString.copyFrom(name, "GBK");
		ByteString descs = ByteString.copyFrom(desc, "GBK");
		builder.setName(names);
		// Len1 is the byte count after encoding, not the character count: "ab" gives 2, while two
		// Chinese characters give 4, because GBK uses two bytes for each.
		builder.setLen1(names.size());
		builder.setDesc(descs);
		builder.setLen2(descs.size());
		List<ByteString> bsFdsList = new ArrayList<>();
		for (int i = 0; i < fds.length; i++) {
			// copyFrom copies the converted array, so later changes to that array do not reach the
			// message.
			ByteString fd = ByteString.copyFrom(NamedDataTypeField.namedDataTypeFieldToByte(fds[i]));
			bsFdsList.add(fd);
		}
		builder.addAllFields(bsFdsList);
		DatagramBase.datagram_create_named_type _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		// The payload is serialized before the header is made, so the header gets the same byte
		// count the body will carry. This request passes count in the fourth position and 0 in the
		// third.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_CREATE_NAMED_TYPE, 0, 0, count, 1, bts.length);
		// The payload must sit between the header and the tail; every method in this class keeps
		// this order.
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Builds the reply to create-named-type with no field set on its body. The result reaches the
	 * peer only as ret, in the header's third position, where the request passes 0.
	 */
	@Override
	public List<RtdbField> msgCreateNamedTypeRespFields(int ret, int count) throws UnsupportedEncodingException {
		DatagramBase.datagram_create_named_type_resp.Builder builderresp = DatagramBase.datagram_create_named_type_resp.newBuilder();
		// With nothing set on the builder, the serialized body holds no field values.
		DatagramBase.datagram_create_named_type_resp _packet = builderresp.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_CREATE_NAMED_TYPE, 0, ret, 0, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Sends the file name as GBK bytes with its byte length. An empty name gives a zero-length
	 * field with len 0, not an error.
	 */
	@Override
	public List<RtdbField> msgGetEquationByFileName(String filename) throws UnsupportedEncodingException {
		DatagramBase.datagram_get_equation_by_file_name.Builder build = DatagramBase.datagram_get_equation_by_file_name.newBuilder();
		ByteString names = ByteString.copyFrom(filename, "GBK");
		build.setFilename(names);
		build.setLen(names.size());
		DatagramBase.datagram_get_equation_by_file_name _packet = build.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EQUATION_BY_FILE_NAME, 0, 0, 0, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The reply uses the same message id and the same header arguments as its request. The two
	 * differ only in the payload type, whose body has no field set.
	 */
	@Override
	public List<RtdbField> msgGetEquationByFileNameResp(String filename) {
		DatagramBase.datagram_get_equation_by_file_name_resp.Builder builder = DatagramBase.datagram_get_equation_by_file_name_resp.newBuilder();
		DatagramBase.datagram_get_equation_by_file_name_resp build = builder.build();
		byte[] byteArray = build.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EQUATION_BY_FILE_NAME, 0, 0, 0, 1, byteArray.length);
		msgAddBytes(fields, byteArray, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * The id is written unchanged, so zero or a negative id is serialized like any other int.
	 */
	@Override
	public List<RtdbField> msgGetEquationById(int id) {
		DatagramBase.datagram_get_equation_by_id.Builder builder = DatagramBase.datagram_get_equation_by_id.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_get_equation_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EQUATION_BY_ID, 0, 0, 0, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same shape as the file-name reply: a body with no field set, and a header equal to the
	 * request's for MSG_GET_EQUATION_BY_ID.
	 */
	@Override
	public List<RtdbField> msgGetEquationByIdResp(int id) {
		DatagramBase.datagram_get_equation_by_id_resp.Builder builder = DatagramBase.datagram_get_equation_by_id_resp.newBuilder();
		DatagramBase.datagram_get_equation_by_id_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EQUATION_BY_ID, 0, 0, 0, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Boxes each id into a list because the generated addAllIds takes an Iterable. Order and
	 * duplicates are kept, so ids {5, 5, 9} go out as three entries. count is passed to the header
	 * on its own and is not derived from ids.length.
	 */
	@Override
	public List<RtdbField> msgGetTagsPropFields(int[] ids, int count) {
		DatagramBaseLoad.datagram_get_tags_prpperty.Builder builder = DatagramBaseLoad.datagram_get_tags_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_tags_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TAGS_PROP, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Pairs each tag with an error code by position. For tags {"a", null} and errors {0, 7}, the
	 * payload holds the GBK bytes of "a" and an empty entry, then errors 0 and 7. A null tags or
	 * errors array throws NullPointerException in its for-each.
	 */
	@Override
	public List<RtdbField> msgGetTagsPropRespFields(int count, short[] lens, String[] tags, int[] errors) throws UnsupportedEncodingException {
		DatagramBaseLoad.datagram_get_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tags_prpperty_resp.newBuilder();
		List<ByteString> listtags = new ArrayList<ByteString>();
		for (String tag : tags) {
			if (tag != null && tag.length() > 0) {
				listtags.add(ByteString.copyFrom(tag, "GBK"));
			} else {
				// Null and empty tags are sent as empty entries, so tags keep their position
				// relative to errors.
				listtags.add(ByteString.EMPTY);
			}
		}
		builderresp.addAllTags(listtags);
		List<Integer> listErrors = new ArrayList<Integer>();
		// Every error is copied, so errors and tags have the same length.
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);
		DatagramBaseLoad.datagram_get_tags_prpperty_resp _packets = builderresp.build();
		byte[] btss = _packets.toByteArray();
		// This reply passes 0 as ret, so any per-tag outcome travels only in the errors list.
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TAGS_PROP, 0, 0, count, 1, btss.length);
		msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same pattern as the tag request, but the list is presized to ids.length so it does not grow
	 * while it fills.
	 */
	@Override
	public List<RtdbField> msgGetMsPropFields(int count, int[] ids) {
		DatagramBaseLoad.datagram_get_ms_prpperty.Builder builder = DatagramBaseLoad.datagram_get_ms_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_ms_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_MS_PROP, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Copies ms and errors into two separate repeated fields. Empty arrays leave both fields
	 * empty, and a null array fails at its length check.
	 */
	@Override
	public List<RtdbField> msgGetMsPropRespFields(int count, byte[] ms, int[] errors) {
		DatagramBaseLoad.datagram_get_ms_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_ms_prpperty_resp.newBuilder();
		List<Integer> mslist = new ArrayList<Integer>();
		if (ms.length != 0) {
			// Each byte is widened to int with sign extension, so values lie in -128..127: a
			// stored byte 0xC8 goes out as -56, not 200.
			for (int er : ms) {
				mslist.add(er);
			}
		}
		builderresp.addAllMiiliseconds(mslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_ms_prpperty_resp _packets = builderresp.build();
		byte[] btss = _packets.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_MS_PROP, 0, 0, count, 1, btss.length);
		msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;

	}

	/**
	 * Request for MSG_GET_TYPES_PROP, built the same way as the ms request but with its own
	 * message type and id.
	 */
	@Override
	public List<RtdbField> msgGetTypesPropFields(int count, int[] ids) {
		DatagramBaseLoad.datagram_get_types_prpperty.Builder builder = DatagramBaseLoad.datagram_get_types_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_types_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TYPES_PROP, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * types and errors are copied separately, each in its own order. Pairing a type with its error
	 * relies on the caller keeping matching positions in the two arrays.
	 */
	@Override
	public List<RtdbField> msgGetTypesPropRespFields(int count, int[] types, int[] errors) {
		DatagramBaseLoad.datagram_get_types_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_types_prpperty_resp.newBuilder();
		List<Integer> typeslist = new ArrayList<Integer>();
		if (types.length != 0) {
			for (int er : types) {
				typeslist.add(er);
			}
		}
		builderresp.addAllTypes(typeslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_types_prpperty_resp _packets = builderresp.build();
		byte[] btss = _packets.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_TYPES_PROP, 0, 0, count, 1, btss.length);
		msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Compression-deviation request; ids keep their order and duplicates, and count goes to the
	 * header as given.
	 */
	@Override
	public List<RtdbField> msgGetCompdevsPropFields(int count, int[] ids) {
		DatagramBaseLoad.datagram_get_compdevs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compdevs_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_compdevs_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPDEVS_PROP, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Each float is boxed to Float for the repeated field. NaN or negative values pass through
	 * unchanged, since nothing here checks them.
	 */
	@Override
	public List<RtdbField> msgGetCompdevsPropRespFields(int count, float[] compdevs, int[] errors) {
		DatagramBaseLoad.datagram_get_compdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevs_prpperty_resp.newBuilder();
		List<Float> compdevslist = new ArrayList<Float>();
		for (float cd : compdevs) {
			compdevslist.add(cd);
		}
		builderresp.addAllCompdevs(compdevslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		for (int er : errors) {
			errorslist.add(er);
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_compdevs_prpperty_resp _packets = builderresp.build();
		byte[] btss = _packets.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPDEVS_PROP, 0, 0, count, 1, btss.length);
		msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same request layout as the other property queries, under MSG_GET_COMPMAXS_PROP.
	 */
	@Override
	public List<RtdbField> msgGetCompmaxsPropFields(int count, int[] ids) {
		DatagramBaseLoad.datagram_get_compmaxs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compmaxs_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_compmaxs_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPMAXS_PROP, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * compmaxs and errors become two independent int lists. A zero-length array gives an empty
	 * repeated field, and a null array throws in the for-each.
	 */
	@Override
	public List<RtdbField> msgGetCompmaxsPropRespFields(int count, int[] compmaxs, int[] errors) {
		DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp.newBuilder();
		List<Integer> compmaxslist = new ArrayList<>();
		for (int cm : compmaxs) {
			compmaxslist.add(cm);
		}
		builderresp.addAllCompmaxs(compmaxslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		for (int er : errors) {
			errorslist.add(er);
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp _packets = builderresp.build();
		byte[] btss = _packets.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPMAXS_PROP, 0, 0, count, 1, btss.length);
		msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;

	}

	/**
	 * Same request layout as the other property queries, under MSG_GET_COMPMINS_PROP.
	 */
	@Override
	public List<RtdbField> msgGetCompminsPropFields(int count, int[] ids) {
		DatagramBaseLoad.datagram_get_compmins_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compmins_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_compmins_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPMINS_PROP, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;

	}

	/**
	 * compmins is copied without a length check, and errors with one. A for-each over a
	 * zero-length array gives the same empty list either way, and both paths throw on null.
	 */
	@Override
	public List<RtdbField> msgGetCompminsPropRespFields(int count, int[] compmins, int[] errors) {
		DatagramBaseLoad.datagram_get_compmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmins_prpperty_resp.newBuilder();
		List<Integer> compminslist = new ArrayList<Integer>();
		for (int cm : compmins) {
			compminslist.add(cm);
		}
		builderresp.addAllCompmins(compminslist);
		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int er : errors) {
				errorslist.add(er);
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_compmins_prpperty_resp _packets = builderresp.build();
		byte[] btss = _packets.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_COMPMINS_PROP, 0, 0, count, 1, btss.length);
		msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Excdevs request; unlike the compdevs request, the id list is not presized, but the
	 * serialized result is the same.
	 */
	@Override
	public List<RtdbField> msgGetExcdevsPropFields(int count, int[] ids) {
		DatagramBaseLoad.datagram_get_excdevs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excdevs_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_excdevs_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EXCDEVS_PROP, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * listPeriod collects the excdevs values as boxed floats in input order, and errors follow as
	 * a second list.
	 */
	@Override
	public List<RtdbField> msgGetExcdevsPropRespFields(int count, float[] excdevs, int[] errors) {
		DatagramBaseLoad.datagram_get_excdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevs_prpperty_resp.newBuilder();
		List<Float> listPeriod = new ArrayList<Float>();
		for (float excdev : excdevs) {
			listPeriod.add(excdev);
		}
		builderresp.addAllExcdevs(listPeriod);
		List<Integer> listErrors = new ArrayList<Integer>();
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);
		DatagramBaseLoad.datagram_get_excdevs_prpperty_resp _packets = builderresp.build();
		byte[] btss = _packets.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EXCDEVS_PROP, 0, 0, count, 1, btss.length);
		msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * Same request layout as the other property queries, under MSG_GET_EXCMAXS_PROP.
	 */
	@Override
	public List<RtdbField> msgGetExcmaxsPropFields(int count, int[] ids) {
		DatagramBaseLoad.datagram_get_excmaxs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excmaxs_prpperty.newBuilder();
		List<Integer> listIds = new ArrayList<Integer>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_excmaxs_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EXCMAXS_PROP, 0, 0, count, 1, bts.length);
		msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

	/**
	 * excmaxs are copied as ints in input order; like every reply here, the header carries 0 as
	 * ret and count in the fourth position.
	 */
	@Override
	public List<RtdbField> msgGetExcmaxsPropRespFields(int count, int[] excmaxs, int[] errors) {
		DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.newBuilder();
		List<Integer> listPeriod = new ArrayList<Integer>();
		for (int excmax : excmaxs) {
			listPeriod.add(excmax);
		}
		builderresp.addAllExcmaxs(listPeriod);
		List<Integer> listErrors = new ArrayList<Integer>();
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);
		DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp _packets = builderresp.build();
		byte[] btss = _packets.toByteArray();
		List<RtdbField> fields = getMsgHeader2(RtdbMsgID.MSG_GET_EXCMAXS_PROP, 0, 0, count, 1, btss.length);
		msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(getMsgTail());
		return fields;
	}

}
