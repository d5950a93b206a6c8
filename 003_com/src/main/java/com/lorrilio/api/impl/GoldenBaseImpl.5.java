package com.lorrilio.api.impl;

import com.lorrilio.api.protocol.DatagramBaseLoad;
import com.google.protobuf.ByteString;
import com.fenmevex.api.enums.GoldenError;
import com.fenmevex.api.enums.GoldenGlobalEnum;
import com.fenmevex.api.enums.GoldenMsgID;
import com.fenmevex.api.exception.UnexpectedMethodException;
import com.fenmevex.api.inter.IBase;
import com.fenmevex.api.inter.IServerable;
import com.fenmevex.api.inter.msg.BaseMessage;
import com.fenmevex.api.model.GoldenField;
import com.fenmevex.api.util.BytesConvertUtil;
import com.fenmevex.api.util.DateUtil;
import java.security.InvalidParameterException;
import java.util.List;

/**
 * Client-side access to per-point base properties; every getter sends one request of ids to the
 * server and reads one response on the same connection.
 */
public class GoldenBaseImpl extends Golden implements IBase{
  private IServerable goldenServer;
  private BaseMessage proto;
  /**
   * Only the value "3" turns on protobuf parsing; with any other value the arrays hold whatever
   * receivePacket filled in.
   */
  private String version = "3";

  @Override
  public float[] getExcdevpercentsProperties(int[] ids) throws Exception {
    // apiPre must succeed for this message id and login before anything is sent; a refusal
    // surfaces as InvalidParameterException.
    if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_EXCDEVPERCENTS_PROP, goldenServer.getConnection().getLogin()))
      throw new InvalidParameterException();
    int count = ids.length;
    List<GoldenField> fields = proto.msgGetExcdevpercentsFields(count, ids);
    goldenServer.getConnection().sendPacket(fields, false);

    float[] excdevPercents = new float[count];
    int[] errors = new int[count];
    fields = proto.msgGetExcdevpercentsRespFields(0, count, 0, excdevPercents, errors);
    // The response fields are built around the local arrays before receivePacket, so receivePacket
    // decodes into those fields.
    goldenServer.getConnection().receivePacket(fields, true);

    // Any status other than GoE_OK is thrown as a plain Exception carrying the server's message.
    GoldenError ret = getRet(fields);
    if (ret == GoldenError.GoE_OK) {
      // version 3 carries the values as a protobuf message in the next field
      if (version.equals("3")) {
        DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_excdevpercents_prpperty_resp.newBuilder();
        // FIELD_NEXT is the field that follows the fixed response fields; in version 3 it holds
        // the whole protobuf payload.
        GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
        byte[] buf = (byte[])p.getData();
        // The protobuf body is read from byte 4 up to 8 bytes before the end, so the first 4 and
        // last 8 bytes of the field are skipped. For a 100-byte field, 88 bytes from offset 4 are
        // parsed.
        builderresp.mergeFrom(buf, 4, buf.length-8);
        List<Float> excdevPercentslist = builderresp.getExcdevpercentsList();
        for(int i=0;i<excdevPercents.length;i++){
          // The loop runs over the request count, so the protobuf list must contain at least
          // ids.length entries, otherwise get(i) throws IndexOutOfBoundsException.
          excdevPercents[i] = excdevPercentslist.get(i);
        }
      }
    } else
      throw new Exception(ret.getErrmsg());
    return excdevPercents;
  }

  @Override
  public String[] getEquationsProperties(int[] ids, int[] errors) throws Exception {
    if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_EQUATIONS_PROP, goldenServer.getConnection().getLogin()))
      throw new InvalidParameterException();
    int count = ids.length;
    List<GoldenField> fields = proto.msgGetEquationsPropFields(count, ids);
    goldenServer.getConnection().sendPacket(fields, false);

    String[] equations = new String[count];
    short[] lens = new short[count];
    fields = proto.msgGetEquationsPropRespFields(0, count, 0, lens, equations, errors);
    goldenServer.getConnection().receivePacket(fields, true);

    GoldenError ret = getRet(fields);
    if (ret == GoldenError.GoE_OK) {
      if (version.equals("3")) {
        DatagramBaseLoad.datagram_get_equations_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_equations_prpperty_resp.newBuilder();
        GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
        byte[] buf = (byte[])p.getData();
        builderresp.mergeFrom(buf, 4, buf.length-8);
        List<ByteString> eqlist = builderresp.getEquationsList();
        List<Integer> erlist = builderresp.getErrorsList();
        for(int i=0;i<ids.length;i++){
          // Equations are decoded as UTF-8, while the string getters further down decode GBK.
          equations[i] = eqlist.get(i).toStringUtf8();
          errors[i] = erlist.get(i);
        }
      }
    } else
      throw new Exception(ret.getErrmsg());
    return equations;
  }

  @Override
  public byte[] getTriggersProperties(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    // The connection is locked for the whole send and receive, so another thread using the same
    // connection cannot interleave its packets between this request and its response.
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_TRIGGERS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetTriggersPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      byte[] triggers = new byte[count];
      int[] errors = new int[count];
      fields = proto.msgGetTriggersPropRespFields(0, count, 0, triggers, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        // Field 6 of the response holds the count the server reports as successful. When it is
        // zero or negative the method returns null rather than an array, so callers must check for
        // null.
        int field_id = 6;
        int successCount = (int) fields.get(field_id).getIvalue();
        if (successCount <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_triggers_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_triggers_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> triggerslist = builderresp.getTriggersList();
          for(int i=0;i<triggers.length;i++){
            // Each integer in the list is narrowed to a byte, so only its low 8 bits are kept.
            triggers[i] = triggerslist.get(i).byteValue();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return triggers;
    }
  }


  @Override
  public Boolean[] getIsScans(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SCANS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetScansPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      byte[] scans = new byte[count];
      int[] errors = new int[count];
      fields = proto.msgGetScansPropRespFields(0, count, 0, scans, errors);
      goldenServer.getConnection().receivePacket(fields, true);


      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        Boolean[] bools = new Boolean[count];
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_scans_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_scans_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> scanslist = builderresp.getScansList();
          for(int i=0;i<scans.length;i++){
            scans[i] = scanslist.get(i).byteValue();
            // Per-id error codes are copied into the local errors array and are not returned; only
            // the scan flags reach the caller.
            errors[i] = builderresp.getErrors(i);
          }
        }
        // The scan bytes are converted into Boolean objects, one per requested id.
        BytesConvertUtil.bytesToBoolean(scans, bools);
        return bools;
      } else
        throw new Exception(ret.getErrmsg());
    }
  }

  @Override
  public String[] getInstrumentsProperties(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_INSTRUMENTS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetInstrumentsPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      String[] instruments = new String[count];
      int[] errors = new int[count];
      short[] lens = new short[count];
      fields = proto.msgGetInstrumentsPropRespFields(0, 0, 0, lens, instruments, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        // Field 6 holds the server's count. The response fields are built with 0 as their count
        // here, unlike the other getters, which pass the request count.
        int FIELD_CNT = 6;
        int result = (int) fields.get(FIELD_CNT).getIvalue();
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_instruments_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_instruments_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<ByteString> instrumentslist = builderresp.getInstrumentsList();
          for(int i=0;i<instruments.length;i++){
            // Instrument names are decoded as GBK and trimmed, so leading and trailing whitespace
            // from fixed-width fields does not reach the caller.
            instruments[i] = new String(instrumentslist.get(i).toByteArray(),"GBK").trim();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return instruments;
    }
  }

  @Override
  public float[] getCompdevpercentsProperties(int[] ids) throws Exception {
    if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_COMPDEVPERCENTS_PROP, goldenServer.getConnection().getLogin()))
      throw new InvalidParameterException();
    int count = ids.length;
    List<GoldenField> fields = proto.msgGetCompdevPercentsFields(count, ids);
    goldenServer.getConnection().sendPacket(fields, false);

    float[] compdevPercents = new float[count];
    int[] errors = new int[count];
    fields = proto.msgGetCompdevPercentsPropRespFields(0, count, 0, compdevPercents, errors);
    goldenServer.getConnection().receivePacket(fields, true);

    GoldenError ret = getRet(fields);
    if (ret == GoldenError.GoE_OK) {
      int FIELD_CNT = 6;
      int result = (int) fields.get(FIELD_CNT).getIvalue();
      if (result <= 0)
        return null;
    } else
      throw new Exception(ret.getErrmsg());
    return compdevPercents;
  }

  @Override
  public String[] getSources(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_SOURCES_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetSourcesPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      String[] sources = new String[count];
      int[] errors = new int[count];
      short[] lens = new short[count];
      fields = proto.msgGetSourcesPropRespFields(0, count, 0, lens, sources, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        int FIELD_CNT = 6;
        int result = (int) fields.get(FIELD_CNT).getIvalue();
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_sources_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_sources_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<ByteString> sourceslist = builderresp.getSourcesList();
          for(int i=0;i<sources.length;i++){
            // Source names use GBK decoding and trimming, the same as instrument names.
            sources[i] = new String(sourceslist.get(i).toByteArray(),"GBK").trim();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return sources;
    }
  }

  @Override
  public float[] getTypicals(int[] ids) throws UnexpectedMethodException, Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_TYPICALS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetTypicalsPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      float[] typicals = new float[count];
      int[] errors = new int[count];
      fields = proto.msgGetTypicalsPropRespFields(0, count, 0, typicals, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        int FIELD_CNT = 6;
        int result = (int) fields.get(FIELD_CNT).getIvalue();
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_typicals_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_typicals_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Float> typicalslist = builderresp.getTypicalsList();
          for(int i=0;i<typicals.length;i++){
            typicals[i] = typicalslist.get(i);
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return typicals;
    }
  }

  @Override
  public String[] getChangeDates(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_CHANGEDATES_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetChangeDatesPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      int[] dateTimes = new int[count];
      int[] errors = new int[count];
      fields = proto.msgGetChangeDatesPropRespFields(0, count, 0, dateTimes, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        int FIELD_CNT = 6;
        int result = (int) fields.get(FIELD_CNT).getIvalue();
        if (result <= 0)
          return null;
        // The result array is sized from the server's count and not from ids.length, while
        // dateTimes keeps the request length; DateUtil.getDate receives both arrays.
        String dates[] = new String[result];
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_changedates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_changedates_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> dateslist = builderresp.getChangedatesList();
          for(int i=0;i<dateTimes.length;i++){
            dateTimes[i] = dateslist.get(i);
          }
        }
        DateUtil.getDate(dates, dateTimes);
        return dates;
      } else
        throw new Exception(ret.getErrmsg());
    }
  }

  @Override
  public String[] getCreateDates(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_CREATEDATES_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetCreatedatesPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      int[] dateTimes = new int[count];
      int[] errors = new int[count];
      fields = proto.msgGetCreateDatesPropRespFields(0, count, 0, dateTimes, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        int FIELD_CNT = 6;
        int result = (int) fields.get(FIELD_CNT).getIvalue();
        if (result <= 0)
          return null;
        String dates[] = new String[result];
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_createdates_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_createdates_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> dateslist = builderresp.getCreatedatesList();
          for(int i=0;i<dateTimes.length;i++){
            dateTimes[i] = dateslist.get(i);
          }
        }
        DateUtil.getDate(dates, dateTimes);
        return dates;
      } else
        throw new Exception(ret.getErrmsg());
    }
  }

  @Override
  public short[] getDigits(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_DIGITS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetDigitsPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      short[] digits = new short[count];
      int[] errors = new int[count];
      fields = proto.msgGetDigitsPropRespFields(0, count, 0, digits, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        int FIELD_CNT = 6;
        int result = (int) fields.get(FIELD_CNT).getIvalue();
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_digits_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_digits_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<Integer> digitslist = builderresp.getDigitsList();
          for(int i=0;i<digits.length;i++){
            // shortValue keeps only the low 16 bits of each integer.
            digits[i] = digitslist.get(i).shortValue();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return digits;
    }
  }

  @Override
  public String[] getTableTagNames(int[] ids) throws Exception {
    if (ids == null || ids.length <= 0)
      throw new InvalidParameterException();
    synchronized (goldenServer.getConnection()) {
      if (!apiPre(goldenServer.getConnection(), GoldenMsgID.MSG_GET_TABLE_DOT_TAGS_PROP, goldenServer.getConnection().getLogin()))
        throw new InvalidParameterException();
      int count = ids.length;
      List<GoldenField> fields = proto.msgGetTableDotTagsPropFields(count, ids);
      goldenServer.getConnection().sendPacket(fields, false);

      String[] tableTagNames = new String[count];
      int[] errors = new int[count];
      short[] lens = new short[count];
      fields = proto.msgGetTableDotTagsPropRespFields(0, count, 0, lens, tableTagNames, errors);
      goldenServer.getConnection().receivePacket(fields, true);

      GoldenError ret = getRet(fields);
      if (ret == GoldenError.GoE_OK) {
        int FIELD_CNT = 6;
        int result = (int) fields.get(FIELD_CNT).getIvalue();
        if (result <= 0)
          return null;
        if (version.equals("3")) {
          DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.Builder builderresp = DatagramBaseLoad.datagram_get_dot_tags_prpperty_resp.newBuilder();
          GoldenField p = fields.get(GoldenGlobalEnum.FIELD_NEXT.getNum());
          byte[] buf = (byte[])p.getData();
          builderresp.mergeFrom(buf, 4, buf.length-8);
          List<ByteString> tableTagNameslist = builderresp.getDotTagsList();
          for(int i=0;i<tableTagNames.length;i++){
            // Table.tag names are decoded with the "gbk" charset through ByteString.toString,
            // which can throw UnsupportedEncodingException, and are then trimmed.
            tableTagNames[i] = tableTagNameslist.get(i).toString("gbk").trim();
          }
        }
      } else
        throw new Exception(ret.getErrmsg());
      return tableTagNames;
    }
  }
}
