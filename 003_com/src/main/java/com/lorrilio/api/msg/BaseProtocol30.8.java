/*
 * Turns property queries and their replies into ordered GoldenField lists. Each method copies its
 * array arguments into the repeated fields of a protobuf message from DatagramBaseLoad, serializes
 * that message, and places the bytes between a header from getMsgHeader2 and a tail from
 * getMsgTail. Request builders fill only the ids field and pass 0 as the header's third argument.
 * Response builders fill a result list and an errors list, pass the caller's ret in that position,
 * and reuse the request's GoldenMsgID. The class declares no fields, so every call starts from a
 * new list and nothing carries over between calls.
 */
package com.lorrilio.api.msg;

import com.lorrilio.api.impl.adapter.BaseAdapter;
import com.lorrilio.api.protocol.DatagramBase;
import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.model.GoldenField;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the request and response field lists for property queries (archives, shutdowns,
 * steps, compress, mirrors, summaries, tables, classofs, excmins) and for a named-type
 * subscription removal callback.
 */
public class BaseProtocol30 extends BaseAdapter {

  /**
   * Builds the archive-property request for the given ids. count is written into the header
   * exactly as passed; it is never compared with ids.length, so the caller must keep the two
   * consistent.
   */
  @Override
  public List<GoldenField> msgGetArchivesPropFields(int count, int[] ids) {
    // A new list is made on every call, so the caller owns the result and may append to it or
    // reorder it.
    List<GoldenField> fields = new ArrayList<GoldenField>();
    DatagramBaseLoad.datagram_get_archives_prpperty.Builder builderresp = DatagramBaseLoad.datagram_get_archives_prpperty.newBuilder();
    List<Integer> idslist = new ArrayList<>();
    // The length guard dereferences ids, so a null array throws NullPointerException here. An
    // empty array leaves idslist empty, the loop would do nothing anyway, and the ids field stays
    // unset.
    if(ids.length!=0) for (int e : ids) {
      idslist.add(e);
    }
    // addAllIds appends the boxed values in array order, so ids {3, 7} become repeated ids 3 then
    // 7 in the message.
    builderresp.addAllIds(idslist);
    DatagramBaseLoad.datagram_get_archives_prpperty _packet = builderresp.build();
    // The payload size is known only after serialization, which is why the header is built after
    // this line and not before it. If no ids were added, the message has nothing set and
    // serializes to zero bytes.
    byte[] bts = _packet.toByteArray();
    // The header receives bts.length so that the length it declares matches the bytes added on the
    // next line. The third argument is fixed at 0 for requests.
    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0, 0, count, 1, bts.length));
    // The serialized bytes are appended under the field names "len" and "buf_data" after the
    // header fields, because the list order is the order of the frame.
    msgAddBytes(fields, bts, "len", "buf_data");
    // The tail must be added last; anything appended after it would fall outside the frame.
    fields.add(getMsgTail());
    return fields;
  }

  /**
   * Builds the reply to an archive-property request, with one archive value and one error code per
   * id. ret goes into the header, and count is again taken as given.
   */
  @Override
  public List<GoldenField> msgGetArchivesPropRespFields(int ret, int count, int size, byte[] archives, int[] errs) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBaseLoad.datagram_get_archives_prpperty_resp.Builder builder_resp = DatagramBaseLoad.datagram_get_archives_prpperty_resp.newBuilder();
    List<Integer> archiveslist = new ArrayList<>();
    // Each byte is widened with sign extension before boxing, so a byte 0x80 enters the message as
    // -128, not 128.
    if(archives.length!=0) for (int e : archives) {
      archiveslist.add((int) e);
    }
    builder_resp.addAllArchives(archiveslist);
    //errlist
    List<Integer> errslist = new ArrayList<>();
    // errs becomes a separate repeated field. Its length is not checked against archives, so the
    // two lists are encoded even if their sizes differ.
    if(errs.length!=0) for (int err : errs) {
      errslist.add(err);
    }
    builder_resp.addAllErrors(errslist);
    DatagramBaseLoad.datagram_get_archives_prpperty_resp _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    // ret takes the third header argument, which the request builders set to 0. The message ID is
    // the same one the request uses.
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_ARCHIVES_PROP, 0, ret, count, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

  /**
   * Follows the same steps as the archive request: ids are copied, serialized, and framed, with
   * only the message type and MSG_GET_SHUTDOWNS_PROP being different.
   */
  @Override
  public List<GoldenField> msgGetShutDownsPropFields(int count, int[] ids) {
    List<GoldenField> fields = new ArrayList<GoldenField>();
    DatagramBaseLoad.datagram_get_shutdowns_prpperty.Builder builderresp = DatagramBaseLoad.datagram_get_shutdowns_prpperty.newBuilder();
    List<Integer> idslist = new ArrayList<>();
    if(ids.length != 0) for (int e : ids) {
      idslist.add(e);
    }
    builderresp.addAllIds(idslist);
    DatagramBaseLoad.datagram_get_shutdowns_prpperty _packet = builderresp.build();
    byte[] bts = _packet.toByteArray();
    // The header is built from the serialized size, so this line has to stay after toByteArray.
    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0, 0, count, 1, bts.length));
    msgAddBytes(fields, bts, "len", "buf_data");
    fields.add(getMsgTail());
    return fields;
  }

  /**
   * Builds the reply to a shutdown-property request. The shutdown values arrive as signed bytes
   * and are widened the same way archive values are.
   */
  @Override
  public List<GoldenField> msgGetShutDownsPropRespFields(int ret, int count, int size, byte[] shutdowns, int[] errs) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.Builder builder_resp = DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp.newBuilder();
    List<Integer> shutdownslist = new ArrayList<>();
    if(shutdowns.length!=0) for (int e : shutdowns) {
      shutdownslist.add((int) e);
    }
    builder_resp.addAllShutdowns(shutdownslist);
    //errlist
    List<Integer> errslist = new ArrayList<>();
    if(errs.length!=0) for (int err : errs) {
      errslist.add(err);
    }
    builder_resp.addAllErrors(errslist);
    DatagramBaseLoad.datagram_get_shutdowns_prpperty_resp _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    // The response header carries ret, while the request built above passes 0 in that position.
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SHUTDOWNS_PROP, 0, ret, count, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

  /**
   * Builds the step-property request; ids flow through the same copy, serialize, and frame
   * sequence.
   */
  @Override
  public List<GoldenField> msgGetStepsPropFields(int count, int[] ids) {
    List<GoldenField> fields = new ArrayList<GoldenField>();
    DatagramBaseLoad.datagram_get_steps_prpperty.Builder builderresp = DatagramBaseLoad.datagram_get_steps_prpperty.newBuilder();
    List<Integer> slist = new ArrayList<>();
    if(ids.length != 0) for (int e : ids) {
      slist.add(e);
    }
    builderresp.addAllIds(slist);
    DatagramBaseLoad.datagram_get_steps_prpperty _packet = builderresp.build();
    byte[] bts = _packet.toByteArray();
    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_STEPS_PROP, 0, 0, count, 1, bts.length));
    msgAddBytes(fields, bts, "len", "buf_data");
    fields.add(getMsgTail());
    return fields;
  }

  /**
   * Builds the reply to a step-property request. Steps come in as bytes, so a value of -1 stays -1
   * after widening.
   */
  @Override
  public List<GoldenField> msgGetStepsPropRespFields(int ret, int count, int size, byte[] steps, int[] errs) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBaseLoad.datagram_get_steps_prpperty_resp.Builder builder_resp = DatagramBaseLoad.datagram_get_steps_prpperty_resp.newBuilder();
    List<Integer> steplist = new ArrayList<>();
    if(steps.length !=0) for (int e : steps) {
      steplist.add((int) e);
    }
    builder_resp.addAllSteps(steplist);
    //errlist
    List<Integer> errslist = new ArrayList<>();
    if(errs.length!=0) for (int err : errs) {
      errslist.add(err);
    }
    builder_resp.addAllErrors(errslist);
    DatagramBaseLoad.datagram_get_steps_prpperty_resp _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    // Both lists are encoded in one payload, so bts.length here covers steps and errors together.
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_STEPS_PROP, 0, ret, count, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

  /**
   * Builds the compress-property request for the listed ids under MSG_GET_COMPRESS_PROP.
   */
  @Override
  public List<GoldenField> msgGetCompressPropFields(int count, int[] ids) {
    List<GoldenField> fields = new ArrayList<GoldenField>();
    DatagramBaseLoad.datagram_get_compress_prpperty.Builder builderresp = DatagramBaseLoad.datagram_get_compress_prpperty.newBuilder();
    List<Integer> slist = new ArrayList<>();
    if(ids.length!=0) for (int e : ids) {
      slist.add(e);
    }
    builderresp.addAllIds(slist);
    DatagramBaseLoad.datagram_get_compress_prpperty _packet = builderresp.build();
    byte[] bts = _packet.toByteArray();
    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0, 0, count, 1, bts.length));
    msgAddBytes(fields, bts, "len", "buf_data");
    fields.add(getMsgTail());
    return fields;
  }

  /**
   * Builds the reply to a compress-property request. Compress values are bytes widened with sign
   * to int, and errors are copied unchanged.
   */
  @Override
  public List<GoldenField> msgGetCompressPropRespFields(int ret, int count, int size, byte[] compress, int[] errs) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBaseLoad.datagram_get_compress_prpperty_resp.Builder builder_resp = DatagramBaseLoad.datagram_get_compress_prpperty_resp.newBuilder();
    //compresslist
    List<Integer> compresslist = new ArrayList<>();
    if(compress.length!=0) for (int e : compress) {
      compresslist.add((int) e);
    }
    builder_resp.addAllCompress(compresslist);
    //errlist
    List<Integer> errslist = new ArrayList<>();
    if(errs.length!=0) for (int err : errs) {
      errslist.add(err);
    }
    builder_resp.addAllErrors(errslist);
    DatagramBaseLoad.datagram_get_compress_prpperty_resp _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    // The frame order is header, then "len" and "buf_data", then the tail, the same layout as
    // every other method here.
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_COMPRESS_PROP, 0, ret, count, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

  /**
   * Builds the mirror-property request; only the message class and MSG_GET_MIRRORS_PROP set it
   * apart from the other requests.
   */
  @Override
  public List<GoldenField> msgGetMirrorsPropFields(int count, int[] ids) {
    List<GoldenField> fields = new ArrayList<GoldenField>();
    DatagramBaseLoad.datagram_get_mirrors_prpperty.Builder builderresp = DatagramBaseLoad.datagram_get_mirrors_prpperty.newBuilder();
    List<Integer> slist = new ArrayList<>();
    if(ids.length!=0) for (int e : ids) {
      slist.add(e);
    }
    builderresp.addAllIds(slist);
    DatagramBaseLoad.datagram_get_mirrors_prpperty _packet = builderresp.build();
    byte[] bts = _packet.toByteArray();
    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0, 0, count, 1, bts.length));
    msgAddBytes(fields, bts, "len", "buf_data");
    fields.add(getMsgTail());
    return fields;
  }

  /**
   * Builds the reply to a mirror-property request, with mirror values as signed bytes and one
   * error code per entry.
   */
  @Override
  public List<GoldenField> msgGetMirrorsPropRespFields(int ret, int count, int size, byte[] mirrors, int[] errs) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.Builder builder_resp = DatagramBaseLoad.datagram_get_mirrors_prpperty_resp.newBuilder();
    List<Integer> mirrorslist = new ArrayList<>();
    if(mirrors.length!=0) for (int e : mirrors) {
      mirrorslist.add((int) e);
    }
    builder_resp.addAllMirrors(mirrorslist);
    //errlist
    List<Integer> errslist = new ArrayList<>();
    if(errs.length!=0) for (int err : errs) {
      errslist.add(err);
    }
    builder_resp.addAllErrors(errslist);
    DatagramBaseLoad.datagram_get_mirrors_prpperty_resp _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_MIRRORS_PROP, 0, ret, count, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

  /**
   * Builds the summary-property request under MSG_GET_SUMMARYS_PROP.
   */
  @Override
  public List<GoldenField> msgGetSummarysPropFields(int count, int[] ids) {
    List<GoldenField> fields = new ArrayList<GoldenField>();
    DatagramBaseLoad.datagram_get_summarys_prpperty.Builder builderresp = DatagramBaseLoad.datagram_get_summarys_prpperty.newBuilder();
    List<Integer> slist = new ArrayList<>();
    if(ids.length != 0) for (int e : ids) {
      slist.add(e);
    }
    builderresp.addAllIds(slist);
    DatagramBaseLoad.datagram_get_summarys_prpperty _packet = builderresp.build();
    byte[] bts = _packet.toByteArray();
    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0, 0, count, 1, bts.length));
    msgAddBytes(fields, bts, "len", "buf_data");
    fields.add(getMsgTail());
    return fields;
  }

  /**
   * Builds the reply to a summary-property request. Its header uses the same MSG_GET_SUMMARYS_PROP
   * ID as the request.
   */
  @Override
  public List<GoldenField> msgGetSummaysPropRespFields(int ret, int count, int size, byte[] summarys, int[] errs) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBaseLoad.datagram_get_summarys_prpperty_resp.Builder builder_resp = DatagramBaseLoad.datagram_get_summarys_prpperty_resp.newBuilder();
    List<Integer> summaryslist = new ArrayList<>();
    // Each summary byte is sign-extended, so 0xFE becomes -2 in the repeated field.
    if(summarys.length!=0) for (int e : summarys) {
      summaryslist.add((int) e);
    }
    builder_resp.addAllSummarys(summaryslist);
    //errlist
    List<Integer> errslist = new ArrayList<>();
    if(errs.length!=0) for (int err : errs) {
      errslist.add(err);
    }
    builder_resp.addAllErrors(errslist);
    DatagramBaseLoad.datagram_get_summarys_prpperty_resp _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_SUMMARYS_PROP, 0, ret, count, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

  /**
   * Builds the table-property request; the ids are encoded just as they are in the other requests.
   */
  @Override
  public List<GoldenField> msgGetTablesPropFields(int count, int[] ids) {
    List<GoldenField> fields = new ArrayList<GoldenField>();
    DatagramBaseLoad.datagram_get_tables_prpperty.Builder builderresp = DatagramBaseLoad.datagram_get_tables_prpperty.newBuilder();
    List<Integer> slist = new ArrayList<>();
    if(ids.length!=0) for (int e : ids) {
      slist.add(e);
    }
    builderresp.addAllIds(slist);
    DatagramBaseLoad.datagram_get_tables_prpperty _packet = builderresp.build();
    byte[] bts = _packet.toByteArray();
    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLES_PROP, 0, 0, count, 1, bts.length));
    msgAddBytes(fields, bts, "len", "buf_data");
    fields.add(getMsgTail());
    return fields;
  }

  /**
   * Builds the reply to a table-property request. Unlike the byte-based replies, tables are
   * shorts, so values from -32768 to 32767 pass through unchanged.
   */
  @Override
  public List<GoldenField> msgGetTablesPropRespFields(int ret, int count, int size, short[] tables, int[] errs) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBaseLoad.datagram_get_tables_prpperty_resp.Builder builder_resp = DatagramBaseLoad.datagram_get_tables_prpperty_resp.newBuilder();
    //tbsIdslist
    List<Integer> tablelist = new ArrayList<>();
    // A short widens to int losslessly, so the cast to int is only for boxing into Integer.
    if(tables.length!=0) for (int e : tables) {
      tablelist.add((int) e);
    }
    builder_resp.addAllTables(tablelist);
    //errlist
    List<Integer> errslist = new ArrayList<>();
    if(errs.length!=0) for (int err : errs) {
      errslist.add(err);
    }
    builder_resp.addAllErrors(errslist);
    DatagramBaseLoad.datagram_get_tables_prpperty_resp _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_TABLES_PROP, 0, ret, count, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

  /**
   * Builds the classof-property request under MSG_GET_CLASSOFS_PROP.
   */
  @Override
  public List<GoldenField> msgGetClassofsPropFields(int count, int[] ids) {
    List<GoldenField> fields = new ArrayList<GoldenField>();
    DatagramBaseLoad.datagram_get_classofs_prpperty.Builder builderresp = DatagramBaseLoad.datagram_get_classofs_prpperty.newBuilder();
    List<Integer> slist = new ArrayList<>();
    if(ids.length!=0) for (int e : ids) {
      slist.add(e);
    }
    builderresp.addAllIds(slist);
    DatagramBaseLoad.datagram_get_classofs_prpperty _packet = builderresp.build();
    byte[] bts = _packet.toByteArray();
    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0, 0, count, 1, bts.length));
    msgAddBytes(fields, bts, "len", "buf_data");
    fields.add(getMsgTail());
    return fields;
  }

  /**
   * Builds the reply to a classof-property request, with classof values as signed bytes widened to
   * int alongside the errors list.
   */
  @Override
  public List<GoldenField> msgGetClassofsPropRespFields(int ret, int count, int size, byte[] classofs, int[] errs) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBaseLoad.datagram_get_classofs_prpperty_resp.Builder builder_resp = DatagramBaseLoad.datagram_get_classofs_prpperty_resp.newBuilder();
    List<Integer> classofslist = new ArrayList<>();
    if(classofs.length!=0) for (int e : classofs) {
      classofslist.add((int) e);
    }
    builder_resp.addAllClassofs(classofslist);
    //errlist
    List<Integer> errslist = new ArrayList<>();
    if(errs.length!=0) for (int err : errs) {
      errslist.add(err);
    }
    builder_resp.addAllErrors(errslist);
    DatagramBaseLoad.datagram_get_classofs_prpperty_resp _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_CLASSOFS_PROP, 0, ret, count, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

  /**
   * Builds the excmin-property request under MSG_GET_EXCMINS_PROP.
   */
  @Override
  public List<GoldenField> msgGetExcminsPropFields(int count, int[] ids) {
    List<GoldenField> fields = new ArrayList<GoldenField>();
    DatagramBaseLoad.datagram_get_excmins_prpperty.Builder builderresp = DatagramBaseLoad.datagram_get_excmins_prpperty.newBuilder();
    List<Integer> slist = new ArrayList<>();
    if(ids.length!=0) for (int e : ids) {
      slist.add(e);
    }
    builderresp.addAllIds(slist);
    DatagramBaseLoad.datagram_get_excmins_prpperty _packet = builderresp.build();
    byte[] bts = _packet.toByteArray();
    fields.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0, 0, count, 1, bts.length));
    msgAddBytes(fields, bts, "len", "buf_data");
    fields.add(getMsgTail());
    return fields;
  }

  /**
   * Builds the reply to an excmin-property request. Excmins already arrive as int[], so each value
   * is copied as is and the cast changes nothing.
   */
  @Override
  public List<GoldenField> msgGetExcminsPropRespFields(int ret, int count, int size, int[] excmins, int[] errs) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBaseLoad.datagram_get_excmins_prpperty_resp.Builder builder_resp = DatagramBaseLoad.datagram_get_excmins_prpperty_resp.newBuilder();
    List<Integer> excminslist = new ArrayList<>();
    if(excmins.length!=0) for (int e : excmins) {
      excminslist.add((int) e);
    }
    builder_resp.addAllExcmins(excminslist);
    //errlist
    List<Integer> errslist = new ArrayList<>();
    if(errs.length!=0) for (int err : errs) {
      errslist.add(err);
    }
    builder_resp.addAllErrors(errslist);
    DatagramBaseLoad.datagram_get_excmins_prpperty_resp _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    // As in every response here, the caller-supplied ret and count go into the header along with
    // the payload length.
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_GET_EXCMINS_PROP, 0, ret, count, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

  /**
   * Builds the callback frame for removing a named-type subscription. The protobuf body is left
   * empty, so the frame is essentially the header followed by the tail.
   */
  @Override
  public List<GoldenField> msgSubscribeNamedTypeRemoveCallBackFields(int ret,String value_name) throws UnsupportedEncodingException {
    List<GoldenField> flds = new ArrayList();
    DatagramBase.datagram_subscribe_named_type_remove_callback.Builder builder_resp = DatagramBase.datagram_subscribe_named_type_remove_callback.newBuilder();
    // The builder is built without any field set, so the message serializes to zero bytes and
    // bts.length is 0.
    DatagramBase.datagram_subscribe_named_type_remove_callback _packet = builder_resp.build();
    byte[] bts = _packet.toByteArray();
    // Unlike the property methods, this header passes 4 as the second argument and 0 as count, and
    // ret sits in the third position as it does in the responses.
    flds.addAll(getMsgHeader2(GoldenMsgID.MSG_SUBSCRIBE_NAMED_TYPE_REMOVE_CALLBACK, 4, ret, 0, 1, bts.length));
    msgAddBytes(flds, bts, "len", "buf_data");
    flds.add(getMsgTail());
    return flds;
  }

}
