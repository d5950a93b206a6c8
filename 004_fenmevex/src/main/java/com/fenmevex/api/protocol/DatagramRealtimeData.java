/*
 * Defines protocol buffer classes for one message, rt_data_block, and for two enums: rt_data_type
 * (codes carried in its data_type field) and rt_data_quality (codes carried in its qualities
 * field). Bytes become a message through PARSER and the static parseFrom methods, which run the
 * message's private stream constructor. New values are assembled in the nested Builder, and
 * buildPartial hands its lists to an immutable message. Serialization calls getSerializedSize,
 * which caches the total size and each packed field's payload length, and writeTo then uses those
 * cached lengths. All type metadata comes from one file descriptor built in the outer class's
 * static initializer, and the enums and the message find their descriptors in it by position.
 */
package com.fenmevex.api.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.InputStream;
import java.util.List;

/**
 * Outer container for the schema. Its static state (the file descriptor, the rt_data_block
 * descriptor and the field accessor table) is set once by the static initializer at the end, and
 * every nested type reads its metadata from there.
 */
public final class DatagramRealtimeData {
  /**
   * Private so the container is never instantiated; everything useful on it is static.
   */
  private DatagramRealtimeData() {}
  /**
   * Adds nothing to the registry, because this file registers no extensions; the assigner in the
   * static block returns null for the same reason.
   */
  public static void registerAllExtensions(
      ExtensionRegistry registry) {
  }
  /**
   * Protobuf enum {@code rt_data_type}
   */
  public enum rt_data_type
      implements ProtocolMessageEnum {
    /**
     * <code>rt_data_bool = 0;</code>
     */
    rt_data_bool(0, 0),
    /**
     * <code>rt_data_uint8 = 1;</code>
     */
    rt_data_uint8(1, 1),
    /**
     * <code>rt_data_int8 = 2;</code>
     */
    rt_data_int8(2, 2),
    /**
     * <code>rt_data_char = 3;</code>
     */
    rt_data_char(3, 3),
    /**
     * <code>rt_data_uint16 = 4;</code>
     */
    rt_data_uint16(4, 4),
    /**
     * <code>rt_data_int16 = 5;</code>
     */
    rt_data_int16(5, 5),
    /**
     * <code>rt_data_uint32 = 6;</code>
     */
    rt_data_uint32(6, 6),
    /**
     * <code>rt_data_int32 = 7;</code>
     */
    rt_data_int32(7, 7),
    /**
     * <code>rt_data_int64 = 8;</code>
     */
    rt_data_int64(8, 8),
    /**
     * <code>rt_data_real16 = 9;</code>
     */
    rt_data_real16(9, 9),
    /**
     * <code>rt_data_real32 = 10;</code>
     */
    rt_data_real32(10, 10),
    /**
     * <code>rt_data_real64 = 11;</code>
     */
    rt_data_real64(11, 11),
    /**
     * <code>rt_data_coor = 12;</code>
     */
    rt_data_coor(12, 12),
    /**
     * <code>rt_data_string = 13;</code>
     */
    rt_data_string(13, 13),
    /**
     * <code>rt_data_blob = 14;</code>
     */
    rt_data_blob(14, 14),
    /**
     * <code>rt_data_named_t = 15;</code>
     */
    rt_data_named_t(15, 15),
    /**
     * <code>rt_data_datetime = 16;</code>
     */
    rt_data_datetime(16, 16),
    /**
     * Each constant carries a pair (index, number). The index is its position in the descriptor's
     * value list and the number is the value sent on the wire. For all 17 constants here the two
     * are equal, running 0 through 16.
     */
    ;

    /**
     * <code>rt_data_bool = 0;</code>
     */
    public static final int rt_data_bool_VALUE = 0;
    /**
     * <code>rt_data_uint8 = 1;</code>
     */
    public static final int rt_data_uint8_VALUE = 1;
    /**
     * <code>rt_data_int8 = 2;</code>
     */
    public static final int rt_data_int8_VALUE = 2;
    /**
     * <code>rt_data_char = 3;</code>
     */
    public static final int rt_data_char_VALUE = 3;
    /**
     * <code>rt_data_uint16 = 4;</code>
     */
    public static final int rt_data_uint16_VALUE = 4;
    /**
     * <code>rt_data_int16 = 5;</code>
     */
    public static final int rt_data_int16_VALUE = 5;
    /**
     * <code>rt_data_uint32 = 6;</code>
     */
    public static final int rt_data_uint32_VALUE = 6;
    /**
     * <code>rt_data_int32 = 7;</code>
     */
    public static final int rt_data_int32_VALUE = 7;
    /**
     * <code>rt_data_int64 = 8;</code>
     */
    public static final int rt_data_int64_VALUE = 8;
    /**
     * <code>rt_data_real16 = 9;</code>
     */
    public static final int rt_data_real16_VALUE = 9;
    /**
     * <code>rt_data_real32 = 10;</code>
     */
    public static final int rt_data_real32_VALUE = 10;
    /**
     * <code>rt_data_real64 = 11;</code>
     */
    public static final int rt_data_real64_VALUE = 11;
    /**
     * <code>rt_data_coor = 12;</code>
     */
    public static final int rt_data_coor_VALUE = 12;
    /**
     * <code>rt_data_string = 13;</code>
     */
    public static final int rt_data_string_VALUE = 13;
    /**
     * <code>rt_data_blob = 14;</code>
     */
    public static final int rt_data_blob_VALUE = 14;
    /**
     * <code>rt_data_named_t = 15;</code>
     */
    public static final int rt_data_named_t_VALUE = 15;
    /**
     * <code>rt_data_datetime = 16;</code>
     */
    public static final int rt_data_datetime_VALUE = 16;


    /**
     * Returns the wire number. writeEnumNoTag writes this value, and valueOf(int) maps it back to
     * a constant when parsing.
     */
    public final int getNumber() { return value; }

    /**
     * Maps a wire number to a constant with an explicit switch instead of indexing an array, so
     * numbers and positions need not match. Any number outside 0 to 16 returns null, and the
     * parser then keeps that raw number as an unknown field instead of failing.
     */
    public static rt_data_type valueOf(int value) {
      switch (value) {
        case 0: return rt_data_bool;
        case 1: return rt_data_uint8;
        case 2: return rt_data_int8;
        case 3: return rt_data_char;
        case 4: return rt_data_uint16;
        case 5: return rt_data_int16;
        case 6: return rt_data_uint32;
        case 7: return rt_data_int32;
        case 8: return rt_data_int64;
        case 9: return rt_data_real16;
        case 10: return rt_data_real32;
        case 11: return rt_data_real64;
        case 12: return rt_data_coor;
        case 13: return rt_data_string;
        case 14: return rt_data_blob;
        case 15: return rt_data_named_t;
        case 16: return rt_data_datetime;
        default: return null;
      }
    }

    /**
     * Exposes the same number lookup through the library's EnumLiteMap interface; it calls
     * valueOf(int), so unknown numbers again give null.
     */
    public static Internal.EnumLiteMap<rt_data_type>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<rt_data_type>
        internalValueMap =
          new Internal.EnumLiteMap<rt_data_type>() {
            public rt_data_type findValueByNumber(int number) {
              return rt_data_type.valueOf(number);
            }
          };

    /**
     * Looks up the value descriptor by the stored index, not by the wire number. This relies on
     * the constants' declaration order matching the order of values in the descriptor.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Takes the first enum type of the file descriptor. Reaching the outer getDescriptor forces
     * the outer class's static initializer to run first, since that is where the descriptor is
     * built.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return com.fenmevex.api.protocol.DatagramRealtimeData.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values() in declaration order, so turning a descriptor index into a constant
     * does not allocate a new array on every call.
     */
    private static final rt_data_type[] VALUES = values();

    /**
     * Reverse of getValueDescriptor. It checks that the descriptor belongs to this enum type by
     * identity and then indexes VALUES by the descriptor's position; a descriptor with index 3
     * yields rt_data_char.
     */
    public static rt_data_type valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A value descriptor from another enum type could carry an index that is in range here, so
      // it is rejected by identity instead of relying on the array bounds.
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Position in the descriptor's value list; used only for descriptor lookups, never for the
     * wire.
     */
    private final int index;
    /**
     * Protocol number written to and read from the wire.
     */
    private final int value;

    private rt_data_type(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:rt_data_type)
  }

  /**
   * Protobuf enum {@code rt_data_quality}
   */
  public enum rt_data_quality
      implements ProtocolMessageEnum {
    /**
     * <code>rt_q_good = 0;</code>
     */
    rt_q_good(0, 0),
    /**
     * <code>rt_q_nodata = 1;</code>
     */
    rt_q_nodata(1, 1),
    /**
     * <code>rt_q_created = 2;</code>
     */
    rt_q_created(2, 2),
    /**
     * <code>rt_q_shutdown = 3;</code>
     */
    rt_q_shutdown(3, 3),
    /**
     * <code>rt_q_calcoff = 4;</code>
     */
    rt_q_calcoff(4, 4),
    /**
     * <code>rt_q_bad = 5;</code>
     */
    rt_q_bad(5, 5),
    /**
     * <code>rt_q_divbyzero = 6;</code>
     */
    rt_q_divbyzero(6, 6),
    /**
     * <code>rt_q_removed = 7;</code>
     */
    rt_q_removed(7, 7),
    /**
     * <code>rt_q_opc = 256;</code>
     */
    rt_q_opc(8, 256),
    /**
     * <code>rt_q_user = 512;</code>
     */
    rt_q_user(9, 512),
    /**
     * Unlike rt_data_type, index and number differ for the last two constants. rt_q_opc sits at
     * index 8 with number 256, and rt_q_user at index 9 with number 512. Wire code must therefore
     * use getNumber(), and only descriptor code uses the index.
     */
    ;

    /**
     * <code>rt_q_good = 0;</code>
     */
    public static final int rt_q_good_VALUE = 0;
    /**
     * <code>rt_q_nodata = 1;</code>
     */
    public static final int rt_q_nodata_VALUE = 1;
    /**
     * <code>rt_q_created = 2;</code>
     */
    public static final int rt_q_created_VALUE = 2;
    /**
     * <code>rt_q_shutdown = 3;</code>
     */
    public static final int rt_q_shutdown_VALUE = 3;
    /**
     * <code>rt_q_calcoff = 4;</code>
     */
    public static final int rt_q_calcoff_VALUE = 4;
    /**
     * <code>rt_q_bad = 5;</code>
     */
    public static final int rt_q_bad_VALUE = 5;
    /**
     * <code>rt_q_divbyzero = 6;</code>
     */
    public static final int rt_q_divbyzero_VALUE = 6;
    /**
     * <code>rt_q_removed = 7;</code>
     */
    public static final int rt_q_removed_VALUE = 7;
    /**
     * <code>rt_q_opc = 256;</code>
     */
    public static final int rt_q_opc_VALUE = 256;
    /**
     * <code>rt_q_user = 512;</code>
     */
    public static final int rt_q_user_VALUE = 512;


    /**
     * Returns the wire number, so rt_q_opc gives 256, not its position 8, and rt_q_user gives 512.
     */
    public final int getNumber() { return value; }

    /**
     * Only the ten listed numbers resolve. The gaps 8 to 255, 257 to 511 and anything above 512
     * return null. For example, 300 read from the wire is kept as an unknown varint under field 9
     * and is not added to the qualities list.
     */
    public static rt_data_quality valueOf(int value) {
      switch (value) {
        case 0: return rt_q_good;
        case 1: return rt_q_nodata;
        case 2: return rt_q_created;
        case 3: return rt_q_shutdown;
        case 4: return rt_q_calcoff;
        case 5: return rt_q_bad;
        case 6: return rt_q_divbyzero;
        case 7: return rt_q_removed;
        case 256: return rt_q_opc;
        case 512: return rt_q_user;
        default: return null;
      }
    }

    /**
     * Same lookup exposed through the library's EnumLiteMap interface, backed by valueOf(int), so
     * gap numbers give null here as well.
     */
    public static Internal.EnumLiteMap<rt_data_quality>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<rt_data_quality>
        internalValueMap =
          new Internal.EnumLiteMap<rt_data_quality>() {
            public rt_data_quality findValueByNumber(int number) {
              return rt_data_quality.valueOf(number);
            }
          };

    /**
     * Uses the index, so rt_q_user yields the descriptor value at position 9 even though its wire
     * number is 512.
     */
    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * Second enum type in the file descriptor. The fixed position ties this lookup to the order of
     * enums in the encoded descriptor data.
     */
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return com.fenmevex.api.protocol.DatagramRealtimeData.getDescriptor().getEnumTypes().get(1);
    }

    /**
     * Declaration-order array. Its positions match descriptor indexes (0 to 9), not wire numbers,
     * which is why valueOf(desc) can index it directly.
     */
    private static final rt_data_quality[] VALUES = values();

    /**
     * A descriptor with index 8 returns rt_q_opc here, whereas valueOf(8) by wire number returns
     * null.
     */
    public static rt_data_quality valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Position in the descriptor's value list; for rt_q_opc and rt_q_user it differs from the wire
     * number.
     */
    private final int index;
    /**
     * Wire number, up to 512 in this enum, so some values take two varint bytes.
     */
    private final int value;

    private rt_data_quality(int index, int value) {
      this.index = index;
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:rt_data_quality)
  }

  /**
   * Protobuf type {@code rt_data_block}
   */
  public static final class rt_data_block extends
      GeneratedMessage
      implements rt_data_blockOrBuilder {
    // Use rt_data_block.newBuilder() to construct.
    private rt_data_block(GeneratedMessage.Builder<?> builder) {
      // Builder path. The superclass takes builder wiring from the builder, and this constructor
      // copies only the unknown fields; buildPartial assigns every other field and the presence
      // bits after construction.
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only to create the default instance. The static block then calls initFields, so every
     * field starts empty and no presence bit is set.
     */
    private rt_data_block(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Shared empty message returned by getDefaultInstance. Builder.mergeFrom compares against it
     * by identity to skip merging an empty message.
     */
    private static final rt_data_block defaultInstance;
    /**
     * Returns the same object on every call, so callers may compare by identity.
     */
    public static rt_data_block getDefaultInstance() {
      return defaultInstance;
    }

    public rt_data_block getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fields the parser did not recognize, including enum numbers with no constant for fields 5
     * and 9. They are counted by getSerializedSize and written after all known fields.
     */
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    private rt_data_block(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Sets every field to its empty value before reading, so fields absent from the input keep
      // their defaults and the lists are never null.
      initFields();
      // Local flags for which repeated lists have been replaced by a fresh ArrayList during this
      // parse, from bit 0x08 for point_id up to 0x400 for value_lens. They stay separate from the
      // message's bitField0_, which records presence of the optional fields.
      int mutable_bitField0_ = 0;
      // Unknown fields are collected in a builder here and frozen in the finally block, so entries
      // added mid-parse are kept even if parsing fails later.
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        // Each pass reads one tag, computed as (field number << 3) | wire type. For example, tag
        // 26 is field 3 with wire type 2 (length-delimited), and tag 40 is field 5 with wire type
        // 0 (varint).
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at the end of input, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Tags with no case below are copied into unknown fields. parseUnknownField returns
            // false on an end-group tag, which also stops the loop.
            default: {
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            // Field 1 as a varint. Setting bit 0x01 records presence even when the value read is
            // 0, so hasDataCount can tell an explicit zero from absence.
            case 8: {
              bitField0_ |= 0x00000001;
              dataCount_ = input.readInt32();
              break;
            }
            // Field 2 as length-delimited bytes, stored raw without text decoding. If the tag
            // repeats, the later value overwrites the earlier one.
            case 18: {
              bitField0_ |= 0x00000002;
              pointName_ = input.readBytes();
              break;
            }
            // Field 3 as length-delimited bytes, presence bit 0x04; a repeated occurrence also
            // overwrites.
            case 26: {
              bitField0_ |= 0x00000004;
              values_ = input.readBytes();
              break;
            }
            // Unpacked form of field 4 (wire type 0). Each occurrence appends one value, and the
            // list is allocated only when the first value arrives.
            case 32: {
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
                pointId_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000008;
              }
              pointId_.add(input.readInt32());
              break;
            }
            // Packed form of field 4: a byte length, then varints back to back. pushLimit confines
            // reads to that length and popLimit restores the outer limit. Both 32 and 34 are
            // accepted, and values from either form append to the same list in input order.
            case 34: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              // Allocates only when the packed run has bytes, so an empty packed field leaves the
              // shared empty list in place.
              if (!((mutable_bitField0_ & 0x00000008) == 0x00000008) && input.getBytesUntilLimit() > 0) {
                pointId_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000008;
              }
              while (input.getBytesUntilLimit() > 0) {
                pointId_.add(input.readInt32());
              }
              input.popLimit(limit);
              break;
            }
            // Enum values are checked through valueOf. A number with no constant is kept as varint
            // field 5 in unknown fields and not added to the list, so the list can be shorter than
            // the number of values received.
            case 40: {
              int rawValue = input.readEnum();
              rt_data_type value = rt_data_type.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(5, rawValue);
              } else {
                if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                  dataType_ = new java.util.ArrayList<rt_data_type>();
                  mutable_bitField0_ |= 0x00000010;
                }
                dataType_.add(value);
              }
              break;
            }
            // Packed enums allocate the list only when a known value arrives, unlike the packed
            // integer cases. A run made only of unknown numbers therefore leaves the list empty.
            case 42: {
              int length = input.readRawVarint32();
              int oldLimit = input.pushLimit(length);
              while (input.getBytesUntilLimit() > 0) {
                int rawValue = input.readEnum();
                rt_data_type value = rt_data_type.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(5, rawValue);
                } else {
                  if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                    dataType_ = new java.util.ArrayList<rt_data_type>();
                    mutable_bitField0_ |= 0x00000010;
                  }
                  dataType_.add(value);
                }
              }
              input.popLimit(oldLimit);
              break;
            }
            // Field 6, unpacked bools; readBool reads a varint and treats any non-zero value as
            // true.
            case 48: {
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
                isMillsecond_ = new java.util.ArrayList<java.lang.Boolean>();
                mutable_bitField0_ |= 0x00000020;
              }
              isMillsecond_.add(input.readBool());
              break;
            }
            // Field 6, packed. Each bool occupies one varint byte when written, and here it is
            // read back one per value until the limit.
            case 50: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000020) == 0x00000020) && input.getBytesUntilLimit() > 0) {
                isMillsecond_ = new java.util.ArrayList<java.lang.Boolean>();
                mutable_bitField0_ |= 0x00000020;
              }
              while (input.getBytesUntilLimit() > 0) {
                isMillsecond_.add(input.readBool());
              }
              input.popLimit(limit);
              break;
            }
            // Field 7, unpacked int32, appended per occurrence; the packed form follows in the
            // next case.
            case 56: {
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
                datetimes_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000040;
              }
              datetimes_.add(input.readInt32());
              break;
            }
            case 58: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000040) == 0x00000040) && input.getBytesUntilLimit() > 0) {
                datetimes_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000040;
              }
              while (input.getBytesUntilLimit() > 0) {
                datetimes_.add(input.readInt32());
              }
              input.popLimit(limit);
              break;
            }
            // Field 8, handled the same way as field 7: tag 64 is the unpacked form and tag 66 the
            // packed form.
            case 64: {
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
                ms_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000080;
              }
              ms_.add(input.readInt32());
              break;
            }
            case 66: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000080) == 0x00000080) && input.getBytesUntilLimit() > 0) {
                ms_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000080;
              }
              while (input.getBytesUntilLimit() > 0) {
                ms_.add(input.readInt32());
              }
              input.popLimit(limit);
              break;
            }
            // Field 9 enum values go through rt_data_quality.valueOf; unmatched numbers such as
            // 300 go to unknown field 9.
            case 72: {
              int rawValue = input.readEnum();
              rt_data_quality value = rt_data_quality.valueOf(rawValue);
              if (value == null) {
                unknownFields.mergeVarintField(9, rawValue);
              } else {
                if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                  qualities_ = new java.util.ArrayList<rt_data_quality>();
                  mutable_bitField0_ |= 0x00000100;
                }
                qualities_.add(value);
              }
              break;
            }
            case 74: {
              int length = input.readRawVarint32();
              int oldLimit = input.pushLimit(length);
              while (input.getBytesUntilLimit() > 0) {
                int rawValue = input.readEnum();
                rt_data_quality value = rt_data_quality.valueOf(rawValue);
                if (value == null) {
                  unknownFields.mergeVarintField(9, rawValue);
                } else {
                  if (!((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
                    qualities_ = new java.util.ArrayList<rt_data_quality>();
                    mutable_bitField0_ |= 0x00000100;
                  }
                  qualities_.add(value);
                }
              }
              input.popLimit(oldLimit);
              break;
            }
            // Field 10, unpacked int32; fields 10 and 11 repeat the integer pattern used for
            // fields 4, 7 and 8.
            case 80: {
              if (!((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
                nameLens_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000200;
              }
              nameLens_.add(input.readInt32());
              break;
            }
            case 82: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000200) == 0x00000200) && input.getBytesUntilLimit() > 0) {
                nameLens_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000200;
              }
              while (input.getBytesUntilLimit() > 0) {
                nameLens_.add(input.readInt32());
              }
              input.popLimit(limit);
              break;
            }
            case 88: {
              if (!((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
                valueLens_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000400;
              }
              valueLens_.add(input.readInt32());
              break;
            }
            case 90: {
              int length = input.readRawVarint32();
              int limit = input.pushLimit(length);
              if (!((mutable_bitField0_ & 0x00000400) == 0x00000400) && input.getBytesUntilLimit() > 0) {
                valueLens_ = new java.util.ArrayList<java.lang.Integer>();
                mutable_bitField0_ |= 0x00000400;
              }
              while (input.getBytesUntilLimit() > 0) {
                valueLens_.add(input.readInt32());
              }
              input.popLimit(limit);
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches this partly filled message to the exception, so Builder.mergeFrom can still
        // merge what was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O failures are rewrapped as InvalidProtocolBufferException carrying the same
        // partial message, so callers handle one exception type.
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs after both success and failure. Every list that became an ArrayList is wrapped
        // read-only, so neither a finished nor a partial message can be changed through its
        // getters.
        if (((mutable_bitField0_ & 0x00000008) == 0x00000008)) {
          pointId_ = java.util.Collections.unmodifiableList(pointId_);
        }
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          dataType_ = java.util.Collections.unmodifiableList(dataType_);
        }
        if (((mutable_bitField0_ & 0x00000020) == 0x00000020)) {
          isMillsecond_ = java.util.Collections.unmodifiableList(isMillsecond_);
        }
        if (((mutable_bitField0_ & 0x00000040) == 0x00000040)) {
          datetimes_ = java.util.Collections.unmodifiableList(datetimes_);
        }
        if (((mutable_bitField0_ & 0x00000080) == 0x00000080)) {
          ms_ = java.util.Collections.unmodifiableList(ms_);
        }
        if (((mutable_bitField0_ & 0x00000100) == 0x00000100)) {
          qualities_ = java.util.Collections.unmodifiableList(qualities_);
        }
        if (((mutable_bitField0_ & 0x00000200) == 0x00000200)) {
          nameLens_ = java.util.Collections.unmodifiableList(nameLens_);
        }
        if (((mutable_bitField0_ & 0x00000400) == 0x00000400)) {
          valueLens_ = java.util.Collections.unmodifiableList(valueLens_);
        }
        // Frozen last so that unknown enum values merged by the cases above are included.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Message descriptor cached by the outer class's static initializer; the outer class must
     * finish initializing before this returns a non-null value.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.fenmevex.api.protocol.DatagramRealtimeData.internal_static_rt_data_block_descriptor;
    }

    /**
     * Binds the shared accessor table to this class and its Builder on first use. Reflective field
     * access goes through this table.
     */
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.fenmevex.api.protocol.DatagramRealtimeData.internal_static_rt_data_block_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block.class, com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block.Builder.class);
    }

    /**
     * The stream constructor above is reached only through this parser, and every static parseFrom
     * method delegates here. parsePartialFrom itself performs no initialization check.
     */
    public static Parser<rt_data_block> PARSER =
        new AbstractParser<rt_data_block>() {
      public rt_data_block parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new rt_data_block(input, extensionRegistry);
      }
    };

    @Override
    public Parser<rt_data_block> getParserForType() {
      return PARSER;
    }

    /**
     * Presence bits for the three optional fields only: 0x01 for data_count, 0x02 for point_name,
     * 0x04 for values. Repeated fields have no presence bit; an empty list means the field is
     * absent.
     */
    private int bitField0_;
    public static final int DATA_COUNT_FIELD_NUMBER = 1;
    private int dataCount_;
    /**
     * <code>optional int32 data_count = 1;</code>
     */
    public boolean hasDataCount() {
      // True only if field 1 was read or set, including an explicit 0; otherwise getDataCount
      // returns 0 anyway.
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int32 data_count = 1;</code>
     */
    public int getDataCount() {
      return dataCount_;
    }

    public static final int POINT_NAME_FIELD_NUMBER = 2;
    /**
     * Raw bytes, with no character decoding; defaults to ByteString.EMPTY, so the getter never
     * returns null.
     */
    private ByteString pointName_;
    /**
     * <code>optional bytes point_name = 2;</code>
     */
    public boolean hasPointName() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional bytes point_name = 2;</code>
     */
    public ByteString getPointName() {
      return pointName_;
    }

    public static final int VALUES_FIELD_NUMBER = 3;
    /**
     * Raw bytes for field 3, also defaulting to ByteString.EMPTY. Nothing here links its length to
     * data_count or to the value_lens list.
     */
    private ByteString values_;
    /**
     * <code>optional bytes values = 3;</code>
     */
    public boolean hasValues() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional bytes values = 3;</code>
     */
    public ByteString getValues() {
      return values_;
    }

    public static final int POINT_ID_FIELD_NUMBER = 4;
    /**
     * Read-only once the message exists: either the shared empty list or an unmodifiable wrapper.
     * The list getters return it directly without copying.
     */
    private List<Integer> pointId_;
    /**
     * <code>repeated int32 point_id = 4 [packed = true];</code>
     */
    public List<Integer>
        getPointIdList() {
      return pointId_;
    }
    /**
     * <code>repeated int32 point_id = 4 [packed = true];</code>
     */
    public int getPointIdCount() {
      return pointId_.size();
    }
    /**
     * <code>repeated int32 point_id = 4 [packed = true];</code>
     */
    public int getPointId(int index) {
      // Unboxes the stored Integer. An index outside 0 to count-1 throws IndexOutOfBoundsException
      // from the list.
      return pointId_.get(index);
    }
    /**
     * Byte length of the packed point_id payload, excluding the tag and the length prefix.
     * getSerializedSize fills it, and writeTo reads it for the length prefix.
     */
    private int pointIdMemoizedSerializedSize = -1;

    public static final int DATA_TYPE_FIELD_NUMBER = 5;
    private List<rt_data_type> dataType_;
    /**
     * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
     */
    public List<rt_data_type> getDataTypeList() {
      return dataType_;
    }
    /**
     * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
     */
    public int getDataTypeCount() {
      return dataType_.size();
    }
    /**
     * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
     */
    public rt_data_type getDataType(int index) {
      return dataType_.get(index);
    }
    /**
     * Same role for data_type. Its initial 0 is never used, because writeTo calls
     * getSerializedSize before reading it.
     */
    private int dataTypeMemoizedSerializedSize;

    public static final int IS_MILLSECOND_FIELD_NUMBER = 6;
    private List<Boolean> isMillsecond_;
    /**
     * <code>repeated bool is_millsecond = 6 [packed = true];</code>
     */
    public List<Boolean>
        getIsMillsecondList() {
      return isMillsecond_;
    }
    /**
     * <code>repeated bool is_millsecond = 6 [packed = true];</code>
     */
    public int getIsMillsecondCount() {
      return isMillsecond_.size();
    }
    /**
     * <code>repeated bool is_millsecond = 6 [packed = true];</code>
     */
    public boolean getIsMillsecond(int index) {
      return isMillsecond_.get(index);
    }
    /**
     * Packed payload length for is_millsecond, equal to the number of flags, since each bool is
     * one byte.
     */
    private int isMillsecondMemoizedSerializedSize = -1;

    public static final int DATETIMES_FIELD_NUMBER = 7;
    private List<Integer> datetimes_;
    /**
     * <code>repeated int32 datetimes = 7 [packed = true];</code>
     */
    public List<Integer>
        getDatetimesList() {
      return datetimes_;
    }
    /**
     * <code>repeated int32 datetimes = 7 [packed = true];</code>
     */
    public int getDatetimesCount() {
      return datetimes_.size();
    }
    /**
     * <code>repeated int32 datetimes = 7 [packed = true];</code>
     */
    public int getDatetimes(int index) {
      return datetimes_.get(index);
    }
    /**
     * Packed payload length for datetimes, set during size computation and read by writeTo.
     */
    private int datetimesMemoizedSerializedSize = -1;

    public static final int MS_FIELD_NUMBER = 8;
    private List<Integer> ms_;
    /**
     * <code>repeated int32 ms = 8 [packed = true];</code>
     */
    public List<Integer>
        getMsList() {
      return ms_;
    }
    /**
     * <code>repeated int32 ms = 8 [packed = true];</code>
     */
    public int getMsCount() {
      return ms_.size();
    }
    /**
     * <code>repeated int32 ms = 8 [packed = true];</code>
     */
    public int getMs(int index) {
      return ms_.get(index);
    }
    /**
     * Packed payload length for ms, with the same fill-then-read order as the other memoized
     * sizes.
     */
    private int msMemoizedSerializedSize = -1;

    public static final int QUALITIES_FIELD_NUMBER = 9;
    private List<rt_data_quality> qualities_;
    /**
     * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
     */
    public List<rt_data_quality> getQualitiesList() {
      return qualities_;
    }
    /**
     * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
     */
    public int getQualitiesCount() {
      return qualities_.size();
    }
    /**
     * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
     */
    public rt_data_quality getQualities(int index) {
      return qualities_.get(index);
    }
    /**
     * Packed payload length for qualities. Values 256 and 512 each take two bytes, so it can
     * exceed the list size.
     */
    private int qualitiesMemoizedSerializedSize;

    public static final int NAME_LENS_FIELD_NUMBER = 10;
    private List<Integer> nameLens_;
    /**
     * <code>repeated int32 name_lens = 10 [packed = true];</code>
     */
    public List<Integer>
        getNameLensList() {
      return nameLens_;
    }
    /**
     * <code>repeated int32 name_lens = 10 [packed = true];</code>
     */
    public int getNameLensCount() {
      return nameLens_.size();
    }
    /**
     * <code>repeated int32 name_lens = 10 [packed = true];</code>
     */
    public int getNameLens(int index) {
      return nameLens_.get(index);
    }
    /**
     * Packed payload length for name_lens.
     */
    private int nameLensMemoizedSerializedSize = -1;

    public static final int VALUE_LENS_FIELD_NUMBER = 11;
    private List<Integer> valueLens_;
    /**
     * <code>repeated int32 value_lens = 11 [packed = true];</code>
     */
    public List<Integer>
        getValueLensList() {
      return valueLens_;
    }
    /**
     * <code>repeated int32 value_lens = 11 [packed = true];</code>
     */
    public int getValueLensCount() {
      return valueLens_.size();
    }
    /**
     * <code>repeated int32 value_lens = 11 [packed = true];</code>
     */
    public int getValueLens(int index) {
      return valueLens_.get(index);
    }
    /**
     * Packed payload length for value_lens, the last of the eight per-list caches.
     */
    private int valueLensMemoizedSerializedSize = -1;

    /**
     * Resets fields to their empty defaults without touching bitField0_, which is already 0 on a
     * new object.
     */
    private void initFields() {
      dataCount_ = 0;
      pointName_ = ByteString.EMPTY;
      values_ = ByteString.EMPTY;
      pointId_ = java.util.Collections.emptyList();
      dataType_ = java.util.Collections.emptyList();
      isMillsecond_ = java.util.Collections.emptyList();
      datetimes_ = java.util.Collections.emptyList();
      ms_ = java.util.Collections.emptyList();
      qualities_ = java.util.Collections.emptyList();
      nameLens_ = java.util.Collections.emptyList();
      valueLens_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;
    /**
     * No check here sets the memo to 0, so this returns true and caches 1 after the first call. As
     * a result, parse and build never fail for missing fields.
     */
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in field-number order, then unknown fields. Optional fields are written only
     * when their presence bit is set. Each non-empty repeated field is written once in packed
     * form: the tag, the byte length, then the bare values.
     */
    public void writeTo(com.google.protobuf.CodedOutputStream output)
                        throws java.io.IOException {
      // Called for its side effect: it fills the per-list payload lengths that the length prefixes
      // below depend on.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, dataCount_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, pointName_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, values_);
      }
      if (getPointIdList().size() > 0) {
        // 34 is (4 << 3) | 2, field 4 as length-delimited. It is written raw because the packed
        // values that follow carry no tags of their own.
        output.writeRawVarint32(34);
        output.writeRawVarint32(pointIdMemoizedSerializedSize);
      }
      // The loop runs over an empty list without writing anything, so an empty field produces no
      // bytes at all.
      for (int i = 0; i < pointId_.size(); i++) {
        output.writeInt32NoTag(pointId_.get(i));
      }
      if (getDataTypeList().size() > 0) {
        // 42 is (5 << 3) | 2. Enum constants are written by wire number, not by their position.
        output.writeRawVarint32(42);
        output.writeRawVarint32(dataTypeMemoizedSerializedSize);
      }
      for (int i = 0; i < dataType_.size(); i++) {
        output.writeEnumNoTag(dataType_.get(i).getNumber());
      }
      if (getIsMillsecondList().size() > 0) {
        // 50 is (6 << 3) | 2; each bool that follows is a single byte.
        output.writeRawVarint32(50);
        output.writeRawVarint32(isMillsecondMemoizedSerializedSize);
      }
      for (int i = 0; i < isMillsecond_.size(); i++) {
        output.writeBoolNoTag(isMillsecond_.get(i));
      }
      if (getDatetimesList().size() > 0) {
        // 58 and, further on, 66, 82 and 90 are the packed tags for fields 7, 8, 10 and 11.
        output.writeRawVarint32(58);
        output.writeRawVarint32(datetimesMemoizedSerializedSize);
      }
      for (int i = 0; i < datetimes_.size(); i++) {
        output.writeInt32NoTag(datetimes_.get(i));
      }
      if (getMsList().size() > 0) {
        output.writeRawVarint32(66);
        output.writeRawVarint32(msMemoizedSerializedSize);
      }
      for (int i = 0; i < ms_.size(); i++) {
        output.writeInt32NoTag(ms_.get(i));
      }
      if (getQualitiesList().size() > 0) {
        // 74 is (9 << 3) | 2. Below, rt_q_opc is written as 256, which takes two varint bytes.
        output.writeRawVarint32(74);
        output.writeRawVarint32(qualitiesMemoizedSerializedSize);
      }
      for (int i = 0; i < qualities_.size(); i++) {
        output.writeEnumNoTag(qualities_.get(i).getNumber());
      }
      if (getNameLensList().size() > 0) {
        output.writeRawVarint32(82);
        output.writeRawVarint32(nameLensMemoizedSerializedSize);
      }
      for (int i = 0; i < nameLens_.size(); i++) {
        output.writeInt32NoTag(nameLens_.get(i));
      }
      if (getValueLensList().size() > 0) {
        output.writeRawVarint32(90);
        output.writeRawVarint32(valueLensMemoizedSerializedSize);
      }
      for (int i = 0; i < valueLens_.size(); i++) {
        output.writeInt32NoTag(valueLens_.get(i));
      }
      // Unknown fields, including unmatched enum numbers kept by the parser, are appended after
      // every known field, so their position in the original input is not preserved.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. The cache stays valid because a message's fields never change
     * after construction.
     */
    private int memoizedSerializedSize = -1;
    /**
     * Sums the size of each present optional field and each packed list (payload plus one tag byte
     * plus the length varint), then adds the unknown fields. Along the way it stores each list's
     * payload length for writeTo.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Optional fields count only when their presence bit is set, matching exactly what writeTo
      // emits.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, dataCount_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(2, pointName_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeBytesSize(3, values_);
      }
      {
        // Worked example: point_id [1, 300] gives a payload of 1 + 2 = 3 bytes; adding 1 for tag
        // 34 and 1 for the length varint makes 5 bytes. A negative id costs 10 bytes, because
        // int32 varints sign-extend.
        int dataSize = 0;
        for (int i = 0; i < pointId_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(pointId_.get(i));
        }
        size += dataSize;
        if (!getPointIdList().isEmpty()) {
          // One byte is enough for the tag, since every packed tag here (34 to 90) is below 128.
          size += 1;
          size += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(dataSize);
        }
        // Stored even when 0, so writeTo has a current value for every list.
        pointIdMemoizedSerializedSize = dataSize;
      }
      {
        int dataSize = 0;
        for (int i = 0; i < dataType_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeEnumSizeNoTag(dataType_.get(i).getNumber());
        }
        size += dataSize;
        if (!getDataTypeList().isEmpty()) {
          size += 1;
          // The length prefix uses computeRawVarint32Size here. For the non-negative lengths
          // involved it gives the same result as computeInt32SizeNoTag, which the integer lists
          // use.
          size += com.google.protobuf.CodedOutputStream
              .computeRawVarint32Size(dataSize);
        }
        dataTypeMemoizedSerializedSize = dataSize;
      }
      {
        int dataSize = 0;
        // Each bool is one byte on the wire, so the payload length is just the count. Three flags
        // give 3 bytes, or 5 with the tag and the length.
        dataSize = 1 * getIsMillsecondList().size();
        size += dataSize;
        if (!getIsMillsecondList().isEmpty()) {
          size += 1;
          size += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(dataSize);
        }
        isMillsecondMemoizedSerializedSize = dataSize;
      }
      {
        int dataSize = 0;
        for (int i = 0; i < datetimes_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(datetimes_.get(i));
        }
        size += dataSize;
        if (!getDatetimesList().isEmpty()) {
          size += 1;
          size += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(dataSize);
        }
        datetimesMemoizedSerializedSize = dataSize;
      }
      {
        int dataSize = 0;
        for (int i = 0; i < ms_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(ms_.get(i));
        }
        size += dataSize;
        if (!getMsList().isEmpty()) {
          size += 1;
          size += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(dataSize);
        }
        msMemoizedSerializedSize = dataSize;
      }
      {
        // Size follows the wire number, not the position: [rt_q_good, rt_q_opc] gives a payload of
        // 1 + 2 = 3 bytes, and 5 in total.
        int dataSize = 0;
        for (int i = 0; i < qualities_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeEnumSizeNoTag(qualities_.get(i).getNumber());
        }
        size += dataSize;
        if (!getQualitiesList().isEmpty()) {
          size += 1;
          size += com.google.protobuf.CodedOutputStream
              .computeRawVarint32Size(dataSize);
        }
        qualitiesMemoizedSerializedSize = dataSize;
      }
      {
        int dataSize = 0;
        for (int i = 0; i < nameLens_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(nameLens_.get(i));
        }
        size += dataSize;
        if (!getNameLensList().isEmpty()) {
          size += 1;
          size += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(dataSize);
        }
        nameLensMemoizedSerializedSize = dataSize;
      }
      {
        int dataSize = 0;
        for (int i = 0; i < valueLens_.size(); i++) {
          dataSize += com.google.protobuf.CodedOutputStream
            .computeInt32SizeNoTag(valueLens_.get(i));
        }
        size += dataSize;
        if (!getValueLensList().isEmpty()) {
          size += 1;
          size += com.google.protobuf.CodedOutputStream
              .computeInt32SizeNoTag(dataSize);
        }
        valueLensMemoizedSerializedSize = dataSize;
      }
      // Unknown fields are included so the total matches the bytes writeTo produces, including any
      // kept enum numbers.
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    /**
     * Fixed serialization version for Java serialization of this class.
     */
    private static final long serialVersionUID = 0L;
    /**
     * Hands Java serialization to the superclass's replacement object instead of this class's
     * fields.
     */
    @Override
    protected Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }

    /**
     * The static entry points all delegate to PARSER. The non-partial forms also check
     * initialization, which always passes here.
     */
    public static rt_data_block parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static rt_data_block parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The byte array must hold exactly one message; trailing bytes would be read as more fields.
     */
    public static rt_data_block parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static rt_data_block parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static rt_data_block parseFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static rt_data_block parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then only that many bytes, so several messages can
     * share one stream. It returns null when the stream is already at its end.
     */
    public static rt_data_block parseDelimitedFrom(InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static rt_data_block parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    /**
     * Reads from the coded stream until tag 0 or the end of input, leaving any limit that the
     * caller set in place.
     */
    public static rt_data_block parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static rt_data_block parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    /**
     * Fresh builder with empty fields and no ownership bits set.
     */
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Copies through mergeFrom. The prototype's repeated lists are shared with the builder instead
     * of copied, until the builder first changes them.
     */
    public static Builder newBuilder(com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    /**
     * Starts from this message's values; the message itself is never changed, because the builder
     * copies any shared list before writing to it.
     */
    public Builder toBuilder() { return newBuilder(this); }

    /**
     * Creates a builder attached to a parent builder, whose onChanged notifications then reach
     * that parent.
     */
    @Override
    protected Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code rt_data_block}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_blockOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return com.fenmevex.api.protocol.DatagramRealtimeData.internal_static_rt_data_block_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        return com.fenmevex.api.protocol.DatagramRealtimeData.internal_static_rt_data_block_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block.class, com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block.Builder.class);
      }

      // Construct using com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      private void maybeForceBuilderInitialization() {
        if (com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field and clears all bits, including the ownership bits, so the next list
       * write allocates a new ArrayList.
       */
      public Builder clear() {
        super.clear();
        dataCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        pointName_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000002);
        values_ = ByteString.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        pointId_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        dataType_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        isMillsecond_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        datetimes_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        ms_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        qualities_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        nameLens_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000200);
        valueLens_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000400);
        return this;
      }

      /**
       * Builds a partial message and merges it into a new builder. Both builders then share
       * read-only lists, and each copies on its next write, so edits to one do not show in the
       * other.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return com.fenmevex.api.protocol.DatagramRealtimeData.internal_static_rt_data_block_descriptor;
      }

      public com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block getDefaultInstanceForType() {
        return com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block.getDefaultInstance();
      }

      /**
       * buildPartial followed by an initialization check; since isInitialized is always true here,
       * build never throws for missing fields.
       */
      public com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block build() {
        com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Copies each optional value whether or not it is set; only the translated presence bits
       * decide what the has methods report on the result.
       */
      public com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block buildPartial() {
        com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block result = new com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block(this);
        // Snapshot of the presence bits; only 0x01, 0x02 and 0x04 are carried over to the message.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.dataCount_ = dataCount_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.pointName_ = pointName_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.values_ = values_;
        // For each list this builder owns: wrap it read-only, give that same object to the
        // message, and drop ownership. The builder's next change then copies the list instead of
        // altering the built message.
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          pointId_ = java.util.Collections.unmodifiableList(pointId_);
          bitField0_ = (bitField0_ & ~0x00000008);
        }
        result.pointId_ = pointId_;
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          dataType_ = java.util.Collections.unmodifiableList(dataType_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.dataType_ = dataType_;
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          isMillsecond_ = java.util.Collections.unmodifiableList(isMillsecond_);
          bitField0_ = (bitField0_ & ~0x00000020);
        }
        result.isMillsecond_ = isMillsecond_;
        if (((bitField0_ & 0x00000040) == 0x00000040)) {
          datetimes_ = java.util.Collections.unmodifiableList(datetimes_);
          bitField0_ = (bitField0_ & ~0x00000040);
        }
        result.datetimes_ = datetimes_;
        if (((bitField0_ & 0x00000080) == 0x00000080)) {
          ms_ = java.util.Collections.unmodifiableList(ms_);
          bitField0_ = (bitField0_ & ~0x00000080);
        }
        result.ms_ = ms_;
        if (((bitField0_ & 0x00000100) == 0x00000100)) {
          qualities_ = java.util.Collections.unmodifiableList(qualities_);
          bitField0_ = (bitField0_ & ~0x00000100);
        }
        result.qualities_ = qualities_;
        if (((bitField0_ & 0x00000200) == 0x00000200)) {
          nameLens_ = java.util.Collections.unmodifiableList(nameLens_);
          bitField0_ = (bitField0_ & ~0x00000200);
        }
        result.nameLens_ = nameLens_;
        if (((bitField0_ & 0x00000400) == 0x00000400)) {
          valueLens_ = java.util.Collections.unmodifiableList(valueLens_);
          bitField0_ = (bitField0_ & ~0x00000400);
        }
        result.valueLens_ = valueLens_;
        // The ownership bits stay behind in the builder; the message receives presence bits only.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Messages of this type take the typed path. Any other Message goes through the superclass's
       * reflective merge, which matches fields by descriptor.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block) {
          return mergeFrom((com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Optional fields are overwritten only when set on other, and repeated fields are appended.
       * The identity check against the default instance skips the empty case cheaply.
       */
      public Builder mergeFrom(com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block other) {
        if (other == com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block.getDefaultInstance()) return this;
        if (other.hasDataCount()) {
          setDataCount(other.getDataCount());
        }
        if (other.hasPointName()) {
          setPointName(other.getPointName());
        }
        if (other.hasValues()) {
          setValues(other.getValues());
        }
        // If this builder's list is empty, it adopts other's read-only list without copying and
        // marks itself as non-owner. Otherwise it takes ownership and appends. For example, [1, 2]
        // merged with [3] gives [1, 2, 3].
        if (!other.pointId_.isEmpty()) {
          if (pointId_.isEmpty()) {
            pointId_ = other.pointId_;
            bitField0_ = (bitField0_ & ~0x00000008);
          } else {
            ensurePointIdIsMutable();
            pointId_.addAll(other.pointId_);
          }
          onChanged();
        }
        if (!other.dataType_.isEmpty()) {
          if (dataType_.isEmpty()) {
            dataType_ = other.dataType_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            ensureDataTypeIsMutable();
            dataType_.addAll(other.dataType_);
          }
          onChanged();
        }
        if (!other.isMillsecond_.isEmpty()) {
          if (isMillsecond_.isEmpty()) {
            isMillsecond_ = other.isMillsecond_;
            bitField0_ = (bitField0_ & ~0x00000020);
          } else {
            ensureIsMillsecondIsMutable();
            isMillsecond_.addAll(other.isMillsecond_);
          }
          onChanged();
        }
        if (!other.datetimes_.isEmpty()) {
          if (datetimes_.isEmpty()) {
            datetimes_ = other.datetimes_;
            bitField0_ = (bitField0_ & ~0x00000040);
          } else {
            ensureDatetimesIsMutable();
            datetimes_.addAll(other.datetimes_);
          }
          onChanged();
        }
        if (!other.ms_.isEmpty()) {
          if (ms_.isEmpty()) {
            ms_ = other.ms_;
            bitField0_ = (bitField0_ & ~0x00000080);
          } else {
            ensureMsIsMutable();
            ms_.addAll(other.ms_);
          }
          onChanged();
        }
        if (!other.qualities_.isEmpty()) {
          if (qualities_.isEmpty()) {
            qualities_ = other.qualities_;
            bitField0_ = (bitField0_ & ~0x00000100);
          } else {
            ensureQualitiesIsMutable();
            qualities_.addAll(other.qualities_);
          }
          onChanged();
        }
        if (!other.nameLens_.isEmpty()) {
          if (nameLens_.isEmpty()) {
            nameLens_ = other.nameLens_;
            bitField0_ = (bitField0_ & ~0x00000200);
          } else {
            ensureNameLensIsMutable();
            nameLens_.addAll(other.nameLens_);
          }
          onChanged();
        }
        if (!other.valueLens_.isEmpty()) {
          if (valueLens_.isEmpty()) {
            valueLens_ = other.valueLens_;
            bitField0_ = (bitField0_ & ~0x00000400);
          } else {
            ensureValueLensIsMutable();
            valueLens_.addAll(other.valueLens_);
          }
          onChanged();
        }
        // Unknown fields are merged too, so unmatched enum numbers carried by other survive into
        // the next build.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * Always true, matching the message: this schema has no required fields to check.
       */
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a full message from the stream and merges it. On a parse error, the partial message
       * carried by the exception is merged before the exception is rethrown, so the builder keeps
       * the fields read before the failure.
       */
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (com.fenmevex.api.protocol.DatagramRealtimeData.rt_data_block) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Different meaning from the message's field. Bits 0x01 to 0x04 mark which optional fields
       * are set. Bits 0x08 to 0x400 mark that the matching list is a private ArrayList this
       * builder may change. A clear bit means the list may be shared and must be copied before
       * writing.
       */
      private int bitField0_;

      private int dataCount_ ;
      /**
       * <code>optional int32 data_count = 1;</code>
       */
      public boolean hasDataCount() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional int32 data_count = 1;</code>
       */
      public int getDataCount() {
        return dataCount_;
      }
      /**
       * <code>optional int32 data_count = 1;</code>
       */
      public Builder setDataCount(int value) {
        // Marks presence even for 0, so an explicit zero is still written on the wire.
        bitField0_ |= 0x00000001;
        dataCount_ = value;
        // Lets any parent builder know about the change; every setter, adder and clearer ends with
        // this call.
        onChanged();
        return this;
      }
      /**
       * <code>optional int32 data_count = 1;</code>
       */
      public Builder clearDataCount() {
        // Clears presence and restores 0, so the field is left out of the next build's output.
        bitField0_ = (bitField0_ & ~0x00000001);
        dataCount_ = 0;
        onChanged();
        return this;
      }

      private ByteString pointName_ = ByteString.EMPTY;
      /**
       * <code>optional bytes point_name = 2;</code>
       */
      public boolean hasPointName() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional bytes point_name = 2;</code>
       */
      public ByteString getPointName() {
        return pointName_;
      }
      /**
       * <code>optional bytes point_name = 2;</code>
       */
      public Builder setPointName(ByteString value) {
        // Null is rejected with NullPointerException; use clearPointName to unset the field.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000002;
        pointName_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes point_name = 2;</code>
       */
      public Builder clearPointName() {
        bitField0_ = (bitField0_ & ~0x00000002);
        // Restores the default instance's value, ByteString.EMPTY, rather than null.
        pointName_ = getDefaultInstance().getPointName();
        onChanged();
        return this;
      }

      private ByteString values_ = ByteString.EMPTY;
      /**
       * <code>optional bytes values = 3;</code>
       */
      public boolean hasValues() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      /**
       * <code>optional bytes values = 3;</code>
       */
      public ByteString getValues() {
        return values_;
      }
      /**
       * <code>optional bytes values = 3;</code>
       */
      public Builder setValues(ByteString value) {
        // Same null rule as setPointName; an empty ByteString is accepted and counts as present.
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000004;
        values_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>optional bytes values = 3;</code>
       */
      public Builder clearValues() {
        bitField0_ = (bitField0_ & ~0x00000004);
        values_ = getDefaultInstance().getValues();
        onChanged();
        return this;
      }

      /**
       * Starts as the shared immutable empty list and is replaced by a private ArrayList on the
       * first change.
       */
      private List<Integer> pointId_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write: copies the current list once, whoever owns it, then sets bit 0x08 so later
       * writes skip the copy.
       */
      private void ensurePointIdIsMutable() {
        if (!((bitField0_ & 0x00000008) == 0x00000008)) {
          pointId_ = new java.util.ArrayList<Integer>(pointId_);
          bitField0_ |= 0x00000008;
         }
      }
      /**
       * <code>repeated int32 point_id = 4 [packed = true];</code>
       */
      public List<Integer>
          getPointIdList() {
        // Read-only view over the current list object. If the builder owns that list, later adds
        // show through the view. If a later write has to copy first, the view keeps showing the
        // old contents.
        return java.util.Collections.unmodifiableList(pointId_);
      }
      /**
       * <code>repeated int32 point_id = 4 [packed = true];</code>
       */
      public int getPointIdCount() {
        return pointId_.size();
      }
      /**
       * <code>repeated int32 point_id = 4 [packed = true];</code>
       */
      public int getPointId(int index) {
        return pointId_.get(index);
      }
      /**
       * <code>repeated int32 point_id = 4 [packed = true];</code>
       */
      public Builder setPointId(
          int index, int value) {
        ensurePointIdIsMutable();
        // The index must lie within the current size, so set on an empty list throws
        // IndexOutOfBoundsException after the copy.
        pointId_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 point_id = 4 [packed = true];</code>
       */
      public Builder addPointId(int value) {
        ensurePointIdIsMutable();
        pointId_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 point_id = 4 [packed = true];</code>
       */
      public Builder addAllPointId(
          Iterable<? extends Integer> values) {
        ensurePointIdIsMutable();
        // The library helper appends the values in iteration order into the now-owned list.
        super.addAll(values, pointId_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 point_id = 4 [packed = true];</code>
       */
      public Builder clearPointId() {
        // Replaces the list instead of emptying it in place, and drops ownership so the next add
        // allocates again.
        pointId_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000008);
        onChanged();
        return this;
      }

      private List<rt_data_type> dataType_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write for data_type, guarded by bit 0x10 in the same way point_id uses 0x08.
       */
      private void ensureDataTypeIsMutable() {
        if (!((bitField0_ & 0x00000010) == 0x00000010)) {
          dataType_ = new java.util.ArrayList<rt_data_type>(dataType_);
          bitField0_ |= 0x00000010;
         }
      }
      /**
       * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
       */
      public List<rt_data_type> getDataTypeList() {
        return java.util.Collections.unmodifiableList(dataType_);
      }
      /**
       * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
       */
      public int getDataTypeCount() {
        return dataType_.size();
      }
      /**
       * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
       */
      public rt_data_type getDataType(int index) {
        return dataType_.get(index);
      }
      /**
       * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
       */
      public Builder setDataType(
          int index, rt_data_type value) {
        // Null constants are rejected here, because writeTo would later call getNumber on each
        // element.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDataTypeIsMutable();
        dataType_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
       */
      public Builder addDataType(rt_data_type value) {
        // Same null check. Only known constants can be added, so unknown numbers enter only
        // through parsing, as unknown fields.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDataTypeIsMutable();
        dataType_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
       */
      public Builder addAllDataType(
          Iterable<? extends rt_data_type> values) {
        ensureDataTypeIsMutable();
        super.addAll(values, dataType_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
       */
      public Builder clearDataType() {
        // Resets data_type to the shared empty list and clears bit 0x10.
        dataType_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
        return this;
      }

      private List<Boolean> isMillsecond_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write for is_millsecond under bit 0x20.
       */
      private void ensureIsMillsecondIsMutable() {
        if (!((bitField0_ & 0x00000020) == 0x00000020)) {
          isMillsecond_ = new java.util.ArrayList<Boolean>(isMillsecond_);
          bitField0_ |= 0x00000020;
         }
      }
      /**
       * <code>repeated bool is_millsecond = 6 [packed = true];</code>
       */
      public List<Boolean>
          getIsMillsecondList() {
        return java.util.Collections.unmodifiableList(isMillsecond_);
      }
      /**
       * <code>repeated bool is_millsecond = 6 [packed = true];</code>
       */
      public int getIsMillsecondCount() {
        return isMillsecond_.size();
      }
      /**
       * <code>repeated bool is_millsecond = 6 [packed = true];</code>
       */
      public boolean getIsMillsecond(int index) {
        return isMillsecond_.get(index);
      }
      /**
       * <code>repeated bool is_millsecond = 6 [packed = true];</code>
       */
      public Builder setIsMillsecond(
          int index, boolean value) {
        ensureIsMillsecondIsMutable();
        // The boolean is boxed into the list, so each stored element is never null.
        isMillsecond_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated bool is_millsecond = 6 [packed = true];</code>
       */
      public Builder addIsMillsecond(boolean value) {
        ensureIsMillsecondIsMutable();
        isMillsecond_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated bool is_millsecond = 6 [packed = true];</code>
       */
      public Builder addAllIsMillsecond(
          Iterable<? extends Boolean> values) {
        ensureIsMillsecondIsMutable();
        super.addAll(values, isMillsecond_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated bool is_millsecond = 6 [packed = true];</code>
       */
      public Builder clearIsMillsecond() {
        isMillsecond_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000020);
        onChanged();
        return this;
      }

      private List<Integer> datetimes_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write for datetimes under bit 0x40.
       */
      private void ensureDatetimesIsMutable() {
        if (!((bitField0_ & 0x00000040) == 0x00000040)) {
          datetimes_ = new java.util.ArrayList<Integer>(datetimes_);
          bitField0_ |= 0x00000040;
         }
      }
      /**
       * <code>repeated int32 datetimes = 7 [packed = true];</code>
       */
      public List<Integer>
          getDatetimesList() {
        return java.util.Collections.unmodifiableList(datetimes_);
      }
      /**
       * <code>repeated int32 datetimes = 7 [packed = true];</code>
       */
      public int getDatetimesCount() {
        return datetimes_.size();
      }
      /**
       * <code>repeated int32 datetimes = 7 [packed = true];</code>
       */
      public int getDatetimes(int index) {
        return datetimes_.get(index);
      }
      /**
       * <code>repeated int32 datetimes = 7 [packed = true];</code>
       */
      public Builder setDatetimes(
          int index, int value) {
        ensureDatetimesIsMutable();
        datetimes_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 datetimes = 7 [packed = true];</code>
       */
      public Builder addDatetimes(int value) {
        ensureDatetimesIsMutable();
        datetimes_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 datetimes = 7 [packed = true];</code>
       */
      public Builder addAllDatetimes(
          Iterable<? extends Integer> values) {
        ensureDatetimesIsMutable();
        super.addAll(values, datetimes_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 datetimes = 7 [packed = true];</code>
       */
      public Builder clearDatetimes() {
        datetimes_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000040);
        onChanged();
        return this;
      }

      private List<Integer> ms_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write for ms under bit 0x80.
       */
      private void ensureMsIsMutable() {
        if (!((bitField0_ & 0x00000080) == 0x00000080)) {
          ms_ = new java.util.ArrayList<Integer>(ms_);
          bitField0_ |= 0x00000080;
         }
      }
      /**
       * <code>repeated int32 ms = 8 [packed = true];</code>
       */
      public List<Integer>
          getMsList() {
        return java.util.Collections.unmodifiableList(ms_);
      }
      /**
       * <code>repeated int32 ms = 8 [packed = true];</code>
       */
      public int getMsCount() {
        return ms_.size();
      }
      /**
       * <code>repeated int32 ms = 8 [packed = true];</code>
       */
      public int getMs(int index) {
        return ms_.get(index);
      }
      /**
       * <code>repeated int32 ms = 8 [packed = true];</code>
       */
      public Builder setMs(
          int index, int value) {
        ensureMsIsMutable();
        ms_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 ms = 8 [packed = true];</code>
       */
      public Builder addMs(int value) {
        ensureMsIsMutable();
        ms_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 ms = 8 [packed = true];</code>
       */
      public Builder addAllMs(
          Iterable<? extends Integer> values) {
        ensureMsIsMutable();
        super.addAll(values, ms_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 ms = 8 [packed = true];</code>
       */
      public Builder clearMs() {
        ms_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000080);
        onChanged();
        return this;
      }

      private List<rt_data_quality> qualities_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write for qualities under bit 0x100.
       */
      private void ensureQualitiesIsMutable() {
        if (!((bitField0_ & 0x00000100) == 0x00000100)) {
          qualities_ = new java.util.ArrayList<rt_data_quality>(qualities_);
          bitField0_ |= 0x00000100;
         }
      }
      /**
       * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
       */
      public List<rt_data_quality> getQualitiesList() {
        return java.util.Collections.unmodifiableList(qualities_);
      }
      /**
       * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
       */
      public int getQualitiesCount() {
        return qualities_.size();
      }
      /**
       * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
       */
      public rt_data_quality getQualities(int index) {
        return qualities_.get(index);
      }
      /**
       * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
       */
      public Builder setQualities(
          int index, rt_data_quality value) {
        // Null is rejected, since sizing and writing call getNumber on every element.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureQualitiesIsMutable();
        qualities_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
       */
      public Builder addQualities(rt_data_quality value) {
        // For example, adding rt_q_user appends a value that is written as 512, two varint bytes.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureQualitiesIsMutable();
        qualities_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
       */
      public Builder addAllQualities(
          Iterable<? extends rt_data_quality> values) {
        ensureQualitiesIsMutable();
        super.addAll(values, qualities_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
       */
      public Builder clearQualities() {
        // Resets qualities and clears bit 0x100; unknown quality numbers already kept in unknown
        // fields are not affected.
        qualities_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000100);
        onChanged();
        return this;
      }

      private List<Integer> nameLens_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write for name_lens under bit 0x200.
       */
      private void ensureNameLensIsMutable() {
        if (!((bitField0_ & 0x00000200) == 0x00000200)) {
          nameLens_ = new java.util.ArrayList<Integer>(nameLens_);
          bitField0_ |= 0x00000200;
         }
      }
      /**
       * <code>repeated int32 name_lens = 10 [packed = true];</code>
       */
      public List<Integer>
          getNameLensList() {
        return java.util.Collections.unmodifiableList(nameLens_);
      }
      /**
       * <code>repeated int32 name_lens = 10 [packed = true];</code>
       */
      public int getNameLensCount() {
        return nameLens_.size();
      }
      /**
       * <code>repeated int32 name_lens = 10 [packed = true];</code>
       */
      public int getNameLens(int index) {
        return nameLens_.get(index);
      }
      /**
       * <code>repeated int32 name_lens = 10 [packed = true];</code>
       */
      public Builder setNameLens(
          int index, int value) {
        ensureNameLensIsMutable();
        nameLens_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 name_lens = 10 [packed = true];</code>
       */
      public Builder addNameLens(int value) {
        ensureNameLensIsMutable();
        nameLens_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 name_lens = 10 [packed = true];</code>
       */
      public Builder addAllNameLens(
          Iterable<? extends Integer> values) {
        ensureNameLensIsMutable();
        super.addAll(values, nameLens_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 name_lens = 10 [packed = true];</code>
       */
      public Builder clearNameLens() {
        nameLens_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000200);
        onChanged();
        return this;
      }

      private List<Integer> valueLens_ = java.util.Collections.emptyList();
      /**
       * Copy-on-write for value_lens under bit 0x400, the highest ownership bit in use.
       */
      private void ensureValueLensIsMutable() {
        if (!((bitField0_ & 0x00000400) == 0x00000400)) {
          valueLens_ = new java.util.ArrayList<Integer>(valueLens_);
          bitField0_ |= 0x00000400;
         }
      }
      /**
       * <code>repeated int32 value_lens = 11 [packed = true];</code>
       */
      public List<Integer>
          getValueLensList() {
        return java.util.Collections.unmodifiableList(valueLens_);
      }
      /**
       * <code>repeated int32 value_lens = 11 [packed = true];</code>
       */
      public int getValueLensCount() {
        return valueLens_.size();
      }
      /**
       * <code>repeated int32 value_lens = 11 [packed = true];</code>
       */
      public int getValueLens(int index) {
        return valueLens_.get(index);
      }
      /**
       * <code>repeated int32 value_lens = 11 [packed = true];</code>
       */
      public Builder setValueLens(
          int index, int value) {
        ensureValueLensIsMutable();
        valueLens_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 value_lens = 11 [packed = true];</code>
       */
      public Builder addValueLens(int value) {
        ensureValueLensIsMutable();
        valueLens_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 value_lens = 11 [packed = true];</code>
       */
      public Builder addAllValueLens(
          Iterable<? extends Integer> values) {
        ensureValueLensIsMutable();
        super.addAll(values, valueLens_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated int32 value_lens = 11 [packed = true];</code>
       */
      public Builder clearValueLens() {
        valueLens_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000400);
        onChanged();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:rt_data_block)
    }

    static {
      // Runs after the static fields above are set. The default instance gets empty lists and byte
      // strings, and its presence bits stay 0, so every has method on it returns false.
      defaultInstance = new rt_data_block(true);
      defaultInstance.initFields();
    }

    // @@protoc_insertion_point(class_scope:rt_data_block)
  }

  /**
   * Read contract shared by rt_data_block and its Builder, so code can read fields from either.
   * The message's list getters return its stored read-only lists, while the builder's return
   * read-only views.
   */
  public interface rt_data_blockOrBuilder extends
      MessageOrBuilder {

    /**
     * <code>optional int32 data_count = 1;</code>
     */
    boolean hasDataCount();
    /**
     * <code>optional int32 data_count = 1;</code>
     */
    int getDataCount();

    /**
     * <code>optional bytes point_name = 2;</code>
     */
    boolean hasPointName();
    /**
     * <code>optional bytes point_name = 2;</code>
     */
    ByteString getPointName();

    /**
     * <code>optional bytes values = 3;</code>
     */
    boolean hasValues();
    /**
     * <code>optional bytes values = 3;</code>
     */
    ByteString getValues();

    /**
     * <code>repeated int32 point_id = 4 [packed = true];</code>
     */
    List<Integer> getPointIdList();
    /**
     * <code>repeated int32 point_id = 4 [packed = true];</code>
     */
    int getPointIdCount();
    /**
     * <code>repeated int32 point_id = 4 [packed = true];</code>
     */
    int getPointId(int index);

    /**
     * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
     */
    List<rt_data_type> getDataTypeList();
    /**
     * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
     */
    int getDataTypeCount();
    /**
     * <code>repeated .rt_data_type data_type = 5 [packed = true];</code>
     */
    rt_data_type getDataType(int index);

    /**
     * <code>repeated bool is_millsecond = 6 [packed = true];</code>
     */
    List<Boolean> getIsMillsecondList();
    /**
     * <code>repeated bool is_millsecond = 6 [packed = true];</code>
     */
    int getIsMillsecondCount();
    /**
     * <code>repeated bool is_millsecond = 6 [packed = true];</code>
     */
    boolean getIsMillsecond(int index);

    /**
     * <code>repeated int32 datetimes = 7 [packed = true];</code>
     */
    List<Integer> getDatetimesList();
    /**
     * <code>repeated int32 datetimes = 7 [packed = true];</code>
     */
    int getDatetimesCount();
    /**
     * <code>repeated int32 datetimes = 7 [packed = true];</code>
     */
    int getDatetimes(int index);

    /**
     * <code>repeated int32 ms = 8 [packed = true];</code>
     */
    List<Integer> getMsList();
    /**
     * <code>repeated int32 ms = 8 [packed = true];</code>
     */
    int getMsCount();
    /**
     * <code>repeated int32 ms = 8 [packed = true];</code>
     */
    int getMs(int index);

    /**
     * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
     */
    List<rt_data_quality> getQualitiesList();
    /**
     * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
     */
    int getQualitiesCount();
    /**
     * <code>repeated .rt_data_quality qualities = 9 [packed = true];</code>
     */
    rt_data_quality getQualities(int index);

    /**
     * <code>repeated int32 name_lens = 10 [packed = true];</code>
     */
    List<Integer> getNameLensList();
    /**
     * <code>repeated int32 name_lens = 10 [packed = true];</code>
     */
    int getNameLensCount();
    /**
     * <code>repeated int32 name_lens = 10 [packed = true];</code>
     */
    int getNameLens(int index);

    /**
     * <code>repeated int32 value_lens = 11 [packed = true];</code>
     */
    List<Integer> getValueLensList();
    /**
     * <code>repeated int32 value_lens = 11 [packed = true];</code>
     */
    int getValueLensCount();
    /**
     * <code>repeated int32 value_lens = 11 [packed = true];</code>
     */
    int getValueLens(int index);
  }

  /**
   * The file descriptor is ready only after the static block below has run, and any nested type
   * that asks for it triggers that block.
   */
  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Not final: the assigner callback writes it during static initialization, not at the
   * declaration.
   */
  private static Descriptors.FileDescriptor
      descriptor;
  /**
   * Descriptor of rt_data_block, set once in the static block and read by the message and its
   * Builder.
   */
  private static final Descriptors.Descriptor
    internal_static_rt_data_block_descriptor;
  /**
   * Reflection table built in the static block; accessors are bound lazily by
   * ensureFieldAccessorsInitialized.
   */
  private static
    GeneratedMessage.FieldAccessorTable
      internal_static_rt_data_block_fieldAccessorTable;

  static {
    // Encoded schema descriptor split across string literals and parsed by the library. The tags,
    // enum numbers and accessor names above must stay consistent with it.
    String[] descriptorData = {
      "\n\034datagram_realtime_data.proto\"\235\002\n\rrt_dat" +
      "a_block\022\022\n\ndata_count\030\001 \001(\005\022\022\n\npoint_nam" +
      "e\030\002 \001(\014\022\016\n\006values\030\003 \001(\014\022\024\n\010point_id\030\004 \003(" +
      "\005B\002\020\001\022$\n\tdata_type\030\005 \003(\0162\r.rt_data_typeB" +
      "\002\020\001\022\031\n\ris_millsecond\030\006 \003(\010B\002\020\001\022\025\n\tdateti" +
      "mes\030\007 \003(\005B\002\020\001\022\016\n\002ms\030\010 \003(\005B\002\020\001\022\'\n\tqualiti" +
      "es\030\t \003(\0162\020.rt_data_qualityB\002\020\001\022\025\n\tname_l" +
      "ens\030\n \003(\005B\002\020\001\022\026\n\nvalue_lens\030\013 \003(\005B\002\020\001*\327\002\n" +
      "\014rt_data_type\022\020\n\014rt_data_bool\020\000\022\021\n\rrt_da" +
      "ta_uint8\020\001\022\020\n\frt_data_int8\020\002\022\020\n\frt_data_" +
      "char\020\003\022\022\n\016rt_data_uint16\020\004\022\021\n\rrt_data_in" +
      "t16\020\005\022\022\n\016rt_data_uint32\020\006\022\021\n\rrt_data_int" +
      "32\020\007\022\021\n\rrt_data_int64\020\010\022\022\n\016rt_data_real" +
      "16\020\t\022\022\n\016rt_data_real32\020\n\022\022\n\016rt_data_real" +
      "64\020\013\022\020\n\frt_data_coor\020\014\022\022\n\016rt_data_string" +
      "\020\r\022\020\n\frt_data_blob\020\016\022\023\n\017rt_data_named_t\020" +
      "\017\022\024\n\020rt_data_datetime\020\020*\273\001\n\017rt_data_qual" +
      "ity\022\r\n\trt_q_good\020\000\022\017\n\013rt_q_nodata\020\001\022\020\n\f" +
      "rt_q_created\020\002\022\021\n\rrt_q_shutdown\020\003\022\020\n\frt_" +
      "q_calcoff\020\004\022\014\n\brt_q_bad\020\005\022\022\n\016rt_q_divbyz" +
      "ero\020\006\022\020\n\frt_q_removed\020\007\022\r\n\brt_q_opc\020\200\002\022\016" +
      "\n\trt_q_user\020\200\004B\002H\001"
    };
    // Callback through which the library hands back the built FileDescriptor. It stores it in
    // descriptor and returns null because there are no extensions to register.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
    // Builds the FileDescriptor from the encoded data with no dependency files. It must run before
    // the lines below, which read getDescriptor().
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message descriptor taken by position 0 among the file's message types.
    internal_static_rt_data_block_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Camel-case names in field-number order. The table uses them to find getX, setX and hasX
    // methods reflectively, so renaming an accessor means changing the matching entry here.
    internal_static_rt_data_block_fieldAccessorTable = new
      GeneratedMessage.FieldAccessorTable(
        internal_static_rt_data_block_descriptor,
        new String[] { "DataCount", "PointName", "Values", "PointId", "DataType", "IsMillsecond", "Datetimes", "Ms", "Qualities", "NameLens", "ValueLens", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}
