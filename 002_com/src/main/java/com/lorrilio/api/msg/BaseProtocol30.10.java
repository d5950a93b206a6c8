package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each method builds one message as a list of fields in a fixed order: the header from
 * getMsgHeader2, then the protobuf body added by msgAddBytes, then the tail. Request and response
 * builders of the same kind share one GoldenMsgID.
 */
public class BaseProtocol30 extends BaseAdapter {

	@Override
	public List<GoldenField> msgCreateNamedTypeRespFields(int ret, int count)
			throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_create_named_type_resp.Builder builderresp = DatagramBase.datagram_create_named_type_resp
				.newBuilder();
		DatagramBase.datagram_create_named_type_resp _packet = builderresp
				.build();
		// The message has no fields set, so protobuf serializes it to zero bytes and the header
		// length passed below is 0.
		byte[] bts = _packet.toByteArray();

		// The header takes the body length, so the body must be serialized before the header is
		// built. Header, body and tail must stay in this order in the list.
		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_CREATE_NAMED_TYPE, 0,
				ret, 0, 1, bts.length));
		// The serialized body is added under the field names "len" and "buf_data" after the header
		// entries.
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetEquationByFileName(String filename)
			throws UnsupportedEncodingException {

		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_equation_by_file_name.Builder build = DatagramBase.datagram_get_equation_by_file_name
				.newBuilder();
		// The file name is encoded as GBK, and len is set from the encoded byte count rather than
		// from filename.length(). For example, two Chinese characters give len 4, not 2.
		com.google.protobuf.ByteString names = com.google.protobuf.ByteString
				.copyFrom(filename, "GBK");

		build.setFilename(names);
		// This must be set from names.size() after encoding, so that the length matches the bytes
		// actually carried.
		build.setLen(names.size());
		DatagramBase.datagram_get_equation_by_file_name _packet = build
				.build();

		byte[] bts = _packet.toByteArray();

		// The request and response for an equation looked up by file name use the same message id,
		// MSG_GET_EQUATION_BY_FILE_NAME.
		fields.addAll(this.getMsgHeader2(
				GoldenMsgID.MSG_GET_EQUATION_BY_FILE_NAME, 0, 0, 0, 1,
				bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetEquationByFileNameResp(String filename) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_equation_by_file_name_resp.Builder builder = DatagramBase.datagram_get_equation_by_file_name_resp
				.newBuilder();
		// No fields are set on this builder, so the payload is always empty and the filename
		// argument does not reach the message.
		DatagramBase.datagram_get_equation_by_file_name_resp build = builder
				.build();
		byte[] byteArray = build.toByteArray();

		fields.addAll(this.getMsgHeader2(
				GoldenMsgID.MSG_GET_EQUATION_BY_FILE_NAME, 0, 0, 0, 1,
				byteArray.length));
		this.msgAddBytes(fields, byteArray, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetEquationById(int id) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBase.datagram_get_equation_by_id.Builder builder = DatagramBase.datagram_get_equation_by_id
				.newBuilder();
		builder.setId(id);
		DatagramBase.datagram_get_equation_by_id _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		// The request and response for an equation looked up by id share MSG_GET_EQUATION_BY_ID.
		// The fourth header argument is 0 here, whereas the property queries pass count.
		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_BY_ID, 0,
				0, 0, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetEquationByIdResp(int id) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBase.datagram_get_equation_by_id_resp.Builder builder = DatagramBase.datagram_get_equation_by_id_resp
				.newBuilder();
		// No fields are set, so the body is empty regardless of id.
		DatagramBase.datagram_get_equation_by_id_resp _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EQUATION_BY_ID, 0,
				0, 0, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;

	}

	@Override
	public List<GoldenField> msgGetTagsPropFields(int[] ids, int count) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_tags_prpperty.Builder builder = DatagramBaseLoad.datagram_get_tags_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		// A null ids array throws NullPointerException here, and an empty one yields a message
		// with no ids.
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_tags_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		// The count is passed through from the caller as given and is not derived from ids.length,
		// so the two can disagree.
		List<GoldenField> headerFields = this.getMsgHeader2(
				GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0, count, 1, bts.length);

		fields.addAll(headerFields);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetTagsPropRespFields(int count, short[] lens,
			String[] tags, int[] errors) throws UnsupportedEncodingException {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_tags_prpperty_resp
				.newBuilder();

		// Null and empty tags are dropped rather than encoded, so the tags list can end up shorter
		// than the errors list and lose its position match with it.
		List<ByteString> listtags = new ArrayList<ByteString>();
		for (String tag : tags) {
			if (tag != null && tag.length() > 0) {
				// The tag is encoded as GBK, so a non-ASCII tag takes a different number of bytes
				// than its character count. An unknown charset would surface as
				// UnsupportedEncodingException.
				ByteString tagsbs = com.google.protobuf.ByteString.copyFrom(tag,
						"GBK");
				listtags.add(tagsbs);
			}
		}
		builderresp.addAllTags(listtags);

		List<Integer> listErrors = new ArrayList<Integer>();
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);
		DatagramBaseLoad.datagram_get_tags_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		// The count in the header comes from the caller and is not checked against tags.length or
		// errors.length.
		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_TAGS_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}
	
	@Override
	public List<GoldenField> msgGetMsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_ms_prpperty.Builder builder = DatagramBaseLoad.datagram_get_ms_prpperty.newBuilder();

		// The list is presized to the id count, and every id is copied in order, including
		// duplicates.
		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_ms_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		List<GoldenField> headerFields = this.getMsgHeader2(
				GoldenMsgID.MSG_GET_MS_PROP, 0, 0, count, 1, bts.length);

		fields.addAll(headerFields);
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetMsPropRespFields(int count, byte[] ms,
			int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_ms_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_ms_prpperty_resp
				.newBuilder();

		List<Integer> mslist = new ArrayList<Integer>();
		// An empty ms array adds nothing, and a null array would throw NullPointerException on
		// length.
		if (ms.length != 0) {
			// Each byte is widened with sign extension, so values from 0x80 to 0xFF arrive as
			// negative ints. For example, (byte) 0xC8 becomes -56, not 200.
			for (int data : ms) {
				mslist.add((int) data);
			}
		}
		builderresp.addAllMiiliseconds(mslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		// Errors are copied in order, with no check that their number matches the ms entries.
		if (errors.length != 0) {
			for (int data : errors) {
				errorslist.add((int) data);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_ms_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_MS_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetTypesPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_types_prpperty.Builder builder = DatagramBaseLoad.datagram_get_types_prpperty.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_types_prpperty _packet = builder.build();
		byte[] bts = _packet.toByteArray();

		// The header is built only after serialization, because it needs bts.length.
		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0,
				count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetTypesPropRespFields(int count, int[] types,
			int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_types_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_types_prpperty_resp
				.newBuilder();

		List<Integer> typeslist = new ArrayList<Integer>();
		// Types and errors are copied independently, so their lengths are not required to match.
		if (types.length != 0) {
			for (int data : types) {
				typeslist.add((int) data);
			}
		}
		builderresp.addAllTypes(typeslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int data : errors) {
				errorslist.add((int) data);
			}
		}
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_types_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_TYPES_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetCompdevsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compdevs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compdevs_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_compdevs_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		// The message id must match the kind of request, because the builder type alone is not
		// visible in the header.
		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0,
				0, count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetCompdevsPropRespFields(int count,
			float[] compdevs, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();
		DatagramBaseLoad.datagram_get_compdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compdevs_prpperty_resp
				.newBuilder();

		// This list is always empty, so the compdevs argument does not affect the serialized body.
		List<Float> compdevslist = new ArrayList<Float>();
		builderresp.addAllCompdevs(compdevslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		// The errors list is also left empty here, so only the header carries count.
		builderresp.addAllErrors(errorslist);

		DatagramBaseLoad.datagram_get_compdevs_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPDEVS_PROP, 0,
				0, count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetCompmaxsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compmaxs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compmaxs_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_compmaxs_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0,
				0, count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetCompmaxsPropRespFields(int count,
			int[] compmaxs, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp
				.newBuilder();

		// The compmaxs argument and the errors argument are not copied, so the body holds no
		// values.
		List<Integer> compmaxslist = new ArrayList<Integer>();

		builderresp.addAllCompmaxs(compmaxslist);
		DatagramBaseLoad.datagram_get_compmaxs_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPMAXS_PROP, 0,
				0, count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetCompminsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compmins_prpperty.Builder builder = DatagramBaseLoad.datagram_get_compmins_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>(ids.length);
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);
		DatagramBaseLoad.datagram_get_compmins_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0,
				0, count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	@Override
	public List<GoldenField> msgGetCompminsPropRespFields(int count,
			int[] compmins, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_compmins_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_compmins_prpperty_resp
				.newBuilder();
		// The compmins argument is not copied, so only errors reach the message.
		List<Integer> compminslist = new ArrayList<Integer>();
		builderresp.addAllCompmins(compminslist);

		List<Integer> errorslist = new ArrayList<Integer>();
		if (errors.length != 0) {
			for (int data : errors) {
				errorslist.add((int) data);
			}
		}
		builderresp.addAllErrors(errorslist);
		DatagramBaseLoad.datagram_get_compmins_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_COMPMINS_PROP, 0,
				0, count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());

		return fields;
	}

	// excdevs
	@Override
	public List<GoldenField> msgGetExcdevsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_excdevs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excdevs_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_excdevs_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0,
				count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	@Override
	public List<GoldenField> msgGetExcdevsPropRespFields(int count,
			float[] excdevs, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_excdevs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevs_prpperty_resp
				.newBuilder();

		// This list is always empty, so the excdevs values are not serialized and only errors are.
		List<Float> listPeriod = new ArrayList<Float>();
		builderresp.addAllExcdevs(listPeriod);

		List<Integer> listErrors = new ArrayList<Integer>();
		// A null errors array throws NullPointerException before any field is built.
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);

		DatagramBaseLoad.datagram_get_excdevs_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EXCDEVS_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;
	}

	// excmaxs
	@Override
	public List<GoldenField> msgGetExcmaxsPropFields(int count, int[] ids) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_excmaxs_prpperty.Builder builder = DatagramBaseLoad.datagram_get_excmaxs_prpperty
				.newBuilder();

		List<Integer> listIds = new ArrayList<Integer>();
		for (int id : ids) {
			listIds.add(id);
		}
		builder.addAllIds(listIds);

		DatagramBaseLoad.datagram_get_excmaxs_prpperty _packet = builder
				.build();
		byte[] bts = _packet.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0, 0,
				count, 1, bts.length));
		this.msgAddBytes(fields, bts, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;

	}

	@Override
	public List<GoldenField> msgGetExcmaxsPropRespFields(int count,
			int[] excmaxs, int[] errors) {
		List<GoldenField> fields = new ArrayList<GoldenField>();

		DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp
				.newBuilder();

		// This list is always empty, so the excmaxs values are not serialized and only errors are.
		List<Integer> listPeriod = new ArrayList<Integer>();
		builderresp.addAllExcmaxs(listPeriod);

		List<Integer> listErrors = new ArrayList<Integer>();
		for (int error : errors) {
			listErrors.add(error);
		}
		builderresp.addAllErrors(listErrors);

		DatagramBaseLoad.datagram_get_excmaxs_prpperty_resp _packets = builderresp
				.build();
		byte[] btss = _packets.toByteArray();

		fields.addAll(this.getMsgHeader2(GoldenMsgID.MSG_GET_EXCMAXS_PROP, 0, 0,
				count, 1, btss.length));
		this.msgAddBytes(fields, btss, "len", "buf_data");
		fields.add(this.getMsgTail());
		return fields;

	}

}
