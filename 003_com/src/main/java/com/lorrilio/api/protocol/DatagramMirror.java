package com.lorrilio.api.protocol;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DatagramMirror
{
  private static final Descriptors.Descriptor internal_static_datagram_mirror_put_snapshots_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_datagram_mirror_put_snapshots_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_datagram_mirror_put_coor_snapshots_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_datagram_mirror_put_coor_snapshots_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_datagram_mirror_put_archived_values_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_datagram_mirror_put_archived_values_fieldAccessorTable;
  private static final Descriptors.Descriptor internal_static_datagram_mirror_put_coor_archived_values_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_datagram_mirror_put_coor_archived_values_fieldAccessorTable;
  private static Descriptors.FileDescriptor descriptor;

  static
  {
    String[] descriptorData = { "\n\u0015datagram_mirror.proto\"\u0086\u0001\n\u001ddatagram_mirror_put_snapshots\u0012\u0013\n\u0007namecrc\u0018\u0001 \u0003(\u0010B\u0002\u0010\u0001\u0012\u0015\n\tdatetimes\u0018\u0002 \u0003(\u0007B\u0002\u0010\u0001\u0012\u000e\n\u0002ms\u0018\u0003 \u0003(\u0007B\u0002\u0010\u0001\u0012\u0012\n\u0006values\u0018\u0004 \u0003(\u0001B\u0002\u0010\u0001\u0012\u0015\n\tqualities\u0018\u0005 \u0003(\u0007B\u0002\u0010\u0001\"\u0095\u0001\n\"datagram_mirror_put_coor_snapshots\u0012\u0013\n\u0007namecrc\u0018\u0001 \u0003(\u0010B\u0002\u0010\u0001\u0012\u0015\n\tdatetimes\u0018\u0002 \u0003(\u0007B\u0002\u0010\u0001\u0012\u000e\n\u0002ms\u0018\u0003 \u0003(\u0007B\u0002\u0010\u0001\u0012\r\n\u0001x\u0018\u0004 \u0003(\u0002B\u0002\u0010\u0001\u0012\r\n\u0001y\u0018\u0005 \u0003(\u0002B\u0002\u0010\u0001\u0012\u0015\n\tqualities\u0018\u0006 \u0003(\u0007B\u0002\u0010\u0001\"\u008c\u0001\n#datagram_mirror_put_archived_values\u0012\u0013\n\u0007namecrc\u0018\u0001 \u0003(\u0006B\u0002\u0010\u0001\u0012\u0015\n\tdatetimes\u0018\u0002 \u0003(\u000fB\u0002\u0010\u0001\u0012\u000e\n\u0002",
      "ms\u0018\u0003 \u0003(\u000fB\u0002\u0010\u0001\u0012\u0012\n\u0006values\u0018\u0004 \u0003(\u0001B\u0002\u0010\u0001\u0012\u0015\n\tqualities\u0018\u0005 \u0003(\u000fB\u0002\u0010\u0001\"\u009b\u0001\n(datagram_mirror_put_coor_archived_values\u0012\u0013\n\u0007namecrc\u0018\u0001 \u0003(\u0006B\u0002\u0010\u0001\u0012\u0015\n\tdatetimes\u0018\u0002 \u0003(\u000fB\u0002\u0010\u0001\u0012\u000e\n\u0002ms\u0018\u0003 \u0003(\u000fB\u0002\u0010\u0001\u0012\r\n\u0001x\u0018\u0004 \u0003(\u0002B\u0002\u0010\u0001\u0012\r\n\u0001y\u0018\u0005 \u0003(\u0002B\u0002\u0010\u0001\u0012\u0015\n\tqualities\u0018\u0006 \u0003(\u000fB\u0002\u0010\u0001B\u0002H\u0001" };
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
      public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        DatagramMirror.descriptor = root;
        return null;
      }
    };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    internal_static_datagram_mirror_put_snapshots_descriptor = getDescriptor().getMessageTypes().get(0);
    internal_static_datagram_mirror_put_snapshots_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_datagram_mirror_put_snapshots_descriptor, new String[] { "Namecrc", "Datetimes", "Ms", "Values", "Qualities" });
    internal_static_datagram_mirror_put_coor_snapshots_descriptor = getDescriptor().getMessageTypes().get(1);
    internal_static_datagram_mirror_put_coor_snapshots_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_datagram_mirror_put_coor_snapshots_descriptor, new String[] { "Namecrc", "Datetimes", "Ms", "X", "Y", "Qualities" });
    internal_static_datagram_mirror_put_archived_values_descriptor = getDescriptor().getMessageTypes().get(2);
    internal_static_datagram_mirror_put_archived_values_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_datagram_mirror_put_archived_values_descriptor, new String[] { "Namecrc", "Datetimes", "Ms", "Values", "Qualities" });
    internal_static_datagram_mirror_put_coor_archived_values_descriptor = getDescriptor().getMessageTypes().get(3);
    internal_static_datagram_mirror_put_coor_archived_values_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_datagram_mirror_put_coor_archived_values_descriptor, new String[] { "Namecrc", "Datetimes", "Ms", "X", "Y", "Qualities" });
  }

  private DatagramMirror() {}
  public static void registerAllExtensions(ExtensionRegistry registry)
  {
  }
  /**
   * Protobuf type {@code datagram_mirror_put_snapshots}
   */
  public static final class datagram_mirror_put_snapshots extends GeneratedMessage
    implements datagram_mirror_put_snapshotsOrBuilder
  {
    private datagram_mirror_put_snapshots(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private datagram_mirror_put_snapshots(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); } 
    private static final datagram_mirror_put_snapshots defaultInstance;
    public static datagram_mirror_put_snapshots getDefaultInstance() { return defaultInstance; } 
    public datagram_mirror_put_snapshots getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

    private datagram_mirror_put_snapshots(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try
      {
        boolean done = false;
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          default:
            if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
              continue;
            done = true;
            break;
          case 9:
            if ((mutable_bitField0_ & 0x1) != 1) {
              this.namecrc_ = new ArrayList<>();
              mutable_bitField0_ |= 1;
            }
            this.namecrc_.add(Long.valueOf(input.readSFixed64()));
            break;
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x1) != 1 && input.getBytesUntilLimit() > 0) {
              this.namecrc_ = new ArrayList<>();
              mutable_bitField0_ |= 1;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.namecrc_.add(Long.valueOf(input.readSFixed64()));
            }
            input.popLimit(limit);
            break;
          }
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x2) != 2 && input.getBytesUntilLimit() > 0) {
              this.datetimes_ = new ArrayList<>();
              mutable_bitField0_ |= 2;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.datetimes_.add(Integer.valueOf(input.readFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 21:
            if ((mutable_bitField0_ & 0x2) != 2) {
              this.datetimes_ = new ArrayList<>();
              mutable_bitField0_ |= 2;
            }
            this.datetimes_.add(Integer.valueOf(input.readFixed32()));
            break;
          case 26: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x4) != 4 && input.getBytesUntilLimit() > 0) {
              this.ms_ = new ArrayList<>();
              mutable_bitField0_ |= 4;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.ms_.add(Integer.valueOf(input.readFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 29:
            if ((mutable_bitField0_ & 0x4) != 4) {
              this.ms_ = new ArrayList<>();
              mutable_bitField0_ |= 4;
            }
            this.ms_.add(Integer.valueOf(input.readFixed32()));
            break;
          case 33:
            if ((mutable_bitField0_ & 0x8) != 8) {
              this.values_ = new ArrayList<>();
              mutable_bitField0_ |= 8;
            }
            this.values_.add(Double.valueOf(input.readDouble()));
            break;
          case 34: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x8) != 8 && input.getBytesUntilLimit() > 0) {
              this.values_ = new ArrayList<>();
              mutable_bitField0_ |= 8;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.values_.add(Double.valueOf(input.readDouble()));
            }
            input.popLimit(limit);
            break;
          }
          case 42: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x10) != 16 && input.getBytesUntilLimit() > 0) {
              this.qualities_ = new ArrayList<>();
              mutable_bitField0_ |= 16;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.qualities_.add(Integer.valueOf(input.readFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 45:
            if ((mutable_bitField0_ & 0x10) != 16) {
              this.qualities_ = new ArrayList<>();
              mutable_bitField0_ |= 16;
            }
            this.qualities_.add(Integer.valueOf(input.readFixed32()));
          }

        }

      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this); } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        if ((mutable_bitField0_ & 0x1) == 1) {
          this.namecrc_ = Collections.unmodifiableList(this.namecrc_);
        }
        if ((mutable_bitField0_ & 0x2) == 2) {
          this.datetimes_ = Collections.unmodifiableList(this.datetimes_);
        }
        if ((mutable_bitField0_ & 0x4) == 4) {
          this.ms_ = Collections.unmodifiableList(this.ms_);
        }
        if ((mutable_bitField0_ & 0x8) == 8) {
          this.values_ = Collections.unmodifiableList(this.values_);
        }
        if ((mutable_bitField0_ & 0x10) == 16) {
          this.qualities_ = Collections.unmodifiableList(this.qualities_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor() { return DatagramMirror.internal_static_datagram_mirror_put_snapshots_descriptor; }


    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return DatagramMirror.internal_static_datagram_mirror_put_snapshots_fieldAccessorTable.ensureFieldAccessorsInitialized(datagram_mirror_put_snapshots.class, Builder.class);
    }

    public static Parser<datagram_mirror_put_snapshots> PARSER = new AbstractParser<datagram_mirror_put_snapshots>() {
      public DatagramMirror.datagram_mirror_put_snapshots parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new DatagramMirror.datagram_mirror_put_snapshots(input, extensionRegistry);
      }
    };

    public Parser<datagram_mirror_put_snapshots> getParserForType()
    {
      return PARSER;
    }

    public static final int NAMECRC_FIELD_NUMBER = 1;
    private List<Long> namecrc_;
    public List<Long> getNamecrcList() {
      return this.namecrc_;
    }
    public int getNamecrcCount() { return this.namecrc_.size(); }

    public long getNamecrc(int index) {
      return this.namecrc_.get(index).longValue();
    }

    private int namecrcMemoizedSerializedSize = -1;

    public static final int DATETIMES_FIELD_NUMBER = 2;
    private List<Integer> datetimes_;
    public List<Integer> getDatetimesList() {
      return this.datetimes_;
    }
    public int getDatetimesCount() { return this.datetimes_.size(); }

    public int getDatetimes(int index) {
      return this.datetimes_.get(index).intValue();
    }

    private int datetimesMemoizedSerializedSize = -1;

    public static final int MS_FIELD_NUMBER = 3;
    private List<Integer> ms_;
    public List<Integer> getMsList() {
      return this.ms_;
    }
    public int getMsCount() { return this.ms_.size(); }

    public int getMs(int index) {
      return this.ms_.get(index).intValue();
    }

    private int msMemoizedSerializedSize = -1;

    public static final int VALUES_FIELD_NUMBER = 4;
    private List<Double> values_;
    public List<Double> getValuesList() {
      return this.values_;
    }
    public int getValuesCount() { return this.values_.size(); }

    public double getValues(int index) {
      return this.values_.get(index).doubleValue();
    }

    private int valuesMemoizedSerializedSize = -1;

    public static final int QUALITIES_FIELD_NUMBER = 5;
    private List<Integer> qualities_;
    public List<Integer> getQualitiesList() {
      return this.qualities_;
    }
    public int getQualitiesCount() { return this.qualities_.size(); }

    public int getQualities(int index) {
      return this.qualities_.get(index).intValue();
    }

    private int qualitiesMemoizedSerializedSize = -1;

    private void initFields() {
      this.namecrc_ = Collections.emptyList();
      this.datetimes_ = Collections.emptyList();
      this.ms_ = Collections.emptyList();
      this.values_ = Collections.emptyList();
      this.qualities_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException
    {
      getSerializedSize();
      if (getNamecrcList().size() > 0) {
        output.writeRawVarint32(10);
        output.writeRawVarint32(this.namecrcMemoizedSerializedSize);
      }
      for (int i = 0; i < this.namecrc_.size(); i++) {
        output.writeSFixed64NoTag(this.namecrc_.get(i).longValue());
      }
      if (getDatetimesList().size() > 0) {
        output.writeRawVarint32(18);
        output.writeRawVarint32(this.datetimesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.datetimes_.size(); i++) {
        output.writeFixed32NoTag(this.datetimes_.get(i).intValue());
      }
      if (getMsList().size() > 0) {
        output.writeRawVarint32(26);
        output.writeRawVarint32(this.msMemoizedSerializedSize);
      }
      for (int i = 0; i < this.ms_.size(); i++) {
        output.writeFixed32NoTag(this.ms_.get(i).intValue());
      }
      if (getValuesList().size() > 0) {
        output.writeRawVarint32(34);
        output.writeRawVarint32(this.valuesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.values_.size(); i++) {
        output.writeDoubleNoTag(this.values_.get(i).doubleValue());
      }
      if (getQualitiesList().size() > 0) {
        output.writeRawVarint32(42);
        output.writeRawVarint32(this.qualitiesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.qualities_.size(); i++) {
        output.writeFixed32NoTag(this.qualities_.get(i).intValue());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      int dataSize = 0;
      dataSize = 8 * getNamecrcList().size();
      size += dataSize;
      if (!getNamecrcList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.namecrcMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getDatetimesList().size();
      size += dataSize;
      if (!getDatetimesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.datetimesMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getMsList().size();
      size += dataSize;
      if (!getMsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.msMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 8 * getValuesList().size();
      size += dataSize;
      if (!getValuesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.valuesMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getQualitiesList().size();
      size += dataSize;
      if (!getQualitiesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.qualitiesMemoizedSerializedSize = dataSize;
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public static datagram_mirror_put_snapshots parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    public static datagram_mirror_put_snapshots parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static datagram_mirror_put_snapshots parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static datagram_mirror_put_snapshots parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static datagram_mirror_put_snapshots parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }
    public static datagram_mirror_put_snapshots parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static datagram_mirror_put_snapshots parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static datagram_mirror_put_snapshots parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static datagram_mirror_put_snapshots parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }
    public static datagram_mirror_put_snapshots parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder(datagram_mirror_put_snapshots prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return newBuilder(this);
    }

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    static
    {
      defaultInstance = new datagram_mirror_put_snapshots(true);

      defaultInstance.initFields();
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder>
      implements DatagramMirror.datagram_mirror_put_snapshotsOrBuilder
    {
      private int bitField0_;

      public static final Descriptors.Descriptor getDescriptor()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_snapshots_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_snapshots_fieldAccessorTable.ensureFieldAccessorsInitialized(DatagramMirror.datagram_mirror_put_snapshots.class, Builder.class);
      }
      private Builder() {
        maybeForceBuilderInitialization(); } 
      private Builder(GeneratedMessage.BuilderParent parent) { super(parent); maybeForceBuilderInitialization(); }

      private void maybeForceBuilderInitialization()
      {
        if (DatagramMirror.datagram_mirror_put_snapshots.alwaysUseFieldBuilders);
      }

      private static Builder create()
      {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        this.namecrc_ = Collections.emptyList();
        this.bitField0_ &= -2;
        this.datetimes_ = Collections.emptyList();
        this.bitField0_ &= -3;
        this.ms_ = Collections.emptyList();
        this.bitField0_ &= -5;
        this.values_ = Collections.emptyList();
        this.bitField0_ &= -9;
        this.qualities_ = Collections.emptyList();
        this.bitField0_ &= -17;
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_snapshots_descriptor;
      }

      public DatagramMirror.datagram_mirror_put_snapshots getDefaultInstanceForType()
      {
        return DatagramMirror.datagram_mirror_put_snapshots.getDefaultInstance();
      }

      public DatagramMirror.datagram_mirror_put_snapshots build()
      {
        DatagramMirror.datagram_mirror_put_snapshots result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public DatagramMirror.datagram_mirror_put_snapshots buildPartial()
      {
        DatagramMirror.datagram_mirror_put_snapshots result = new DatagramMirror.datagram_mirror_put_snapshots(this);
        int from_bitField0_ = this.bitField0_;
        if ((this.bitField0_ & 0x1) == 1) {
          this.namecrc_ = Collections.unmodifiableList(this.namecrc_);
          this.bitField0_ &= -2;
        }
        result.namecrc_ = this.namecrc_;
        if ((this.bitField0_ & 0x2) == 2) {
          this.datetimes_ = Collections.unmodifiableList(this.datetimes_);
          this.bitField0_ &= -3;
        }
        result.datetimes_ = this.datetimes_;
        if ((this.bitField0_ & 0x4) == 4) {
          this.ms_ = Collections.unmodifiableList(this.ms_);
          this.bitField0_ &= -5;
        }
        result.ms_ = this.ms_;
        if ((this.bitField0_ & 0x8) == 8) {
          this.values_ = Collections.unmodifiableList(this.values_);
          this.bitField0_ &= -9;
        }
        result.values_ = this.values_;
        if ((this.bitField0_ & 0x10) == 16) {
          this.qualities_ = Collections.unmodifiableList(this.qualities_);
          this.bitField0_ &= -17;
        }
        result.qualities_ = this.qualities_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if ((other instanceof DatagramMirror.datagram_mirror_put_snapshots)) {
          return mergeFrom((DatagramMirror.datagram_mirror_put_snapshots)other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(DatagramMirror.datagram_mirror_put_snapshots other) {
        if (other == DatagramMirror.datagram_mirror_put_snapshots.getDefaultInstance()) {
          return this;
        }
        if (!other.namecrc_.isEmpty()) {
          if (this.namecrc_.isEmpty()) {
            this.namecrc_ = other.namecrc_;
            this.bitField0_ &= -2;
          } else {
            ensureNamecrcIsMutable();
            this.namecrc_.addAll(other.namecrc_);
          }
          onChanged();
        }
        if (!other.datetimes_.isEmpty()) {
          if (this.datetimes_.isEmpty()) {
            this.datetimes_ = other.datetimes_;
            this.bitField0_ &= -3;
          } else {
            ensureDatetimesIsMutable();
            this.datetimes_.addAll(other.datetimes_);
          }
          onChanged();
        }
        if (!other.ms_.isEmpty()) {
          if (this.ms_.isEmpty()) {
            this.ms_ = other.ms_;
            this.bitField0_ &= -5;
          } else {
            ensureMsIsMutable();
            this.ms_.addAll(other.ms_);
          }
          onChanged();
        }
        if (!other.values_.isEmpty()) {
          if (this.values_.isEmpty()) {
            this.values_ = other.values_;
            this.bitField0_ &= -9;
          } else {
            ensureValuesIsMutable();
            this.values_.addAll(other.values_);
          }
          onChanged();
        }
        if (!other.qualities_.isEmpty()) {
          if (this.qualities_.isEmpty()) {
            this.qualities_ = other.qualities_;
            this.bitField0_ &= -17;
          } else {
            ensureQualitiesIsMutable();
            this.qualities_.addAll(other.qualities_);
          }
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        DatagramMirror.datagram_mirror_put_snapshots parsedMessage = null;
        try {
          parsedMessage = DatagramMirror.datagram_mirror_put_snapshots.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DatagramMirror.datagram_mirror_put_snapshots)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private List<Long> namecrc_ = Collections.emptyList();
      private void ensureNamecrcIsMutable() {
        if ((this.bitField0_ & 0x1) != 1) {
          this.namecrc_ = new ArrayList<>(this.namecrc_);
          this.bitField0_ |= 1;
        }
      }

      public List<Long> getNamecrcList()
      {
        return Collections.unmodifiableList(this.namecrc_);
      }
      public int getNamecrcCount() {
        return this.namecrc_.size(); } 
      public long getNamecrc(int index) { return this.namecrc_.get(index).longValue(); }

      public Builder setNamecrc(int index, long value)
      {
        ensureNamecrcIsMutable();
        this.namecrc_.set(index, Long.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addNamecrc(long value) {
        ensureNamecrcIsMutable();
        this.namecrc_.add(Long.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllNamecrc(Iterable<? extends Long> values) {
        ensureNamecrcIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.namecrc_);
        onChanged();
        return this;
      }
      public Builder clearNamecrc() {
        this.namecrc_ = Collections.emptyList();
        this.bitField0_ &= -2;
        onChanged();
        return this;
      }

      private List<Integer> datetimes_ = Collections.emptyList();
      private void ensureDatetimesIsMutable() {
        if ((this.bitField0_ & 0x2) != 2) {
          this.datetimes_ = new ArrayList<>(this.datetimes_);
          this.bitField0_ |= 2;
        }
      }

      public List<Integer> getDatetimesList()
      {
        return Collections.unmodifiableList(this.datetimes_);
      }
      public int getDatetimesCount() {
        return this.datetimes_.size(); } 
      public int getDatetimes(int index) { return this.datetimes_.get(index).intValue(); }

      public Builder setDatetimes(int index, int value)
      {
        ensureDatetimesIsMutable();
        this.datetimes_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addDatetimes(int value) {
        ensureDatetimesIsMutable();
        this.datetimes_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllDatetimes(Iterable<? extends Integer> values) {
        ensureDatetimesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.datetimes_);
        onChanged();
        return this;
      }
      public Builder clearDatetimes() {
        this.datetimes_ = Collections.emptyList();
        this.bitField0_ &= -3;
        onChanged();
        return this;
      }

      private List<Integer> ms_ = Collections.emptyList();
      private void ensureMsIsMutable() {
        if ((this.bitField0_ & 0x4) != 4) {
          this.ms_ = new ArrayList<>(this.ms_);
          this.bitField0_ |= 4;
        }
      }

      public List<Integer> getMsList()
      {
        return Collections.unmodifiableList(this.ms_);
      }
      public int getMsCount() {
        return this.ms_.size(); } 
      public int getMs(int index) { return this.ms_.get(index).intValue(); }

      public Builder setMs(int index, int value)
      {
        ensureMsIsMutable();
        this.ms_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addMs(int value) {
        ensureMsIsMutable();
        this.ms_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllMs(Iterable<? extends Integer> values) {
        ensureMsIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.ms_);
        onChanged();
        return this;
      }
      public Builder clearMs() {
        this.ms_ = Collections.emptyList();
        this.bitField0_ &= -5;
        onChanged();
        return this;
      }

      private List<Double> values_ = Collections.emptyList();
      private void ensureValuesIsMutable() {
        if ((this.bitField0_ & 0x8) != 8) {
          this.values_ = new ArrayList<>(this.values_);
          this.bitField0_ |= 8;
        }
      }

      public List<Double> getValuesList()
      {
        return Collections.unmodifiableList(this.values_);
      }
      public int getValuesCount() {
        return this.values_.size(); } 
      public double getValues(int index) { return this.values_.get(index).doubleValue(); }

      public Builder setValues(int index, double value)
      {
        ensureValuesIsMutable();
        this.values_.set(index, Double.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addValues(double value) {
        ensureValuesIsMutable();
        this.values_.add(Double.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllValues(Iterable<? extends Double> values) {
        ensureValuesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.values_);
        onChanged();
        return this;
      }
      public Builder clearValues() {
        this.values_ = Collections.emptyList();
        this.bitField0_ &= -9;
        onChanged();
        return this;
      }

      private List<Integer> qualities_ = Collections.emptyList();
      private void ensureQualitiesIsMutable() {
        if ((this.bitField0_ & 0x10) != 16) {
          this.qualities_ = new ArrayList<>(this.qualities_);
          this.bitField0_ |= 16;
        }
      }

      public List<Integer> getQualitiesList()
      {
        return Collections.unmodifiableList(this.qualities_);
      }
      public int getQualitiesCount() {
        return this.qualities_.size(); } 
      public int getQualities(int index) { return this.qualities_.get(index).intValue(); }

      public Builder setQualities(int index, int value)
      {
        ensureQualitiesIsMutable();
        this.qualities_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addQualities(int value) {
        ensureQualitiesIsMutable();
        this.qualities_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllQualities(Iterable<? extends Integer> values) {
        ensureQualitiesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.qualities_);
        onChanged();
        return this;
      }
      public Builder clearQualities() {
        this.qualities_ = Collections.emptyList();
        this.bitField0_ &= -17;
        onChanged();
        return this;
      }
    }
  }

  /**
   * Protobuf type {@code datagram_mirror_put_coor_snapshots}
   */
  public static final class datagram_mirror_put_coor_snapshots extends GeneratedMessage
    implements DatagramMirror.datagram_mirror_put_coor_snapshotsOrBuilder
  {
    private datagram_mirror_put_coor_snapshots(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private datagram_mirror_put_coor_snapshots(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); } 
    private static final datagram_mirror_put_coor_snapshots defaultInstance;
    public static datagram_mirror_put_coor_snapshots getDefaultInstance() { return defaultInstance; } 
    public datagram_mirror_put_coor_snapshots getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

    private datagram_mirror_put_coor_snapshots(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try
      {
        boolean done = false;
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          default:
            if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
              continue;
            done = true;
            break;
          case 9:
            if ((mutable_bitField0_ & 0x1) != 1) {
              this.namecrc_ = new ArrayList<>();
              mutable_bitField0_ |= 1;
            }
            this.namecrc_.add(Long.valueOf(input.readSFixed64()));
            break;
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x1) != 1 && input.getBytesUntilLimit() > 0) {
              this.namecrc_ = new ArrayList<>();
              mutable_bitField0_ |= 1;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.namecrc_.add(Long.valueOf(input.readSFixed64()));
            }
            input.popLimit(limit);
            break;
          }
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x2) != 2 && input.getBytesUntilLimit() > 0) {
              this.datetimes_ = new ArrayList<>();
              mutable_bitField0_ |= 2;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.datetimes_.add(Integer.valueOf(input.readFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 21:
            if ((mutable_bitField0_ & 0x2) != 2) {
              this.datetimes_ = new ArrayList<>();
              mutable_bitField0_ |= 2;
            }
            this.datetimes_.add(Integer.valueOf(input.readFixed32()));
            break;
          case 26: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x4) != 4 && input.getBytesUntilLimit() > 0) {
              this.ms_ = new ArrayList<>();
              mutable_bitField0_ |= 4;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.ms_.add(Integer.valueOf(input.readFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 29:
            if ((mutable_bitField0_ & 0x4) != 4) {
              this.ms_ = new ArrayList<>();
              mutable_bitField0_ |= 4;
            }
            this.ms_.add(Integer.valueOf(input.readFixed32()));
            break;
          case 34: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x8) != 8 && input.getBytesUntilLimit() > 0) {
              this.x_ = new ArrayList<>();
              mutable_bitField0_ |= 8;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.x_.add(Float.valueOf(input.readFloat()));
            }
            input.popLimit(limit);
            break;
          }
          case 37:
            if ((mutable_bitField0_ & 0x8) != 8) {
              this.x_ = new ArrayList<>();
              mutable_bitField0_ |= 8;
            }
            this.x_.add(Float.valueOf(input.readFloat()));
            break;
          case 42: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x10) != 16 && input.getBytesUntilLimit() > 0) {
              this.y_ = new ArrayList<>();
              mutable_bitField0_ |= 16;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.y_.add(Float.valueOf(input.readFloat()));
            }
            input.popLimit(limit);
            break;
          }
          case 45:
            if ((mutable_bitField0_ & 0x10) != 16) {
              this.y_ = new ArrayList<>();
              mutable_bitField0_ |= 16;
            }
            this.y_.add(Float.valueOf(input.readFloat()));
            break;
          case 50: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x20) != 32 && input.getBytesUntilLimit() > 0) {
              this.qualities_ = new ArrayList<>();
              mutable_bitField0_ |= 32;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.qualities_.add(Integer.valueOf(input.readFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 53:
            if ((mutable_bitField0_ & 0x20) != 32) {
              this.qualities_ = new ArrayList<>();
              mutable_bitField0_ |= 32;
            }
            this.qualities_.add(Integer.valueOf(input.readFixed32()));
          }

        }

      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this); } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        if ((mutable_bitField0_ & 0x1) == 1) {
          this.namecrc_ = Collections.unmodifiableList(this.namecrc_);
        }
        if ((mutable_bitField0_ & 0x2) == 2) {
          this.datetimes_ = Collections.unmodifiableList(this.datetimes_);
        }
        if ((mutable_bitField0_ & 0x4) == 4) {
          this.ms_ = Collections.unmodifiableList(this.ms_);
        }
        if ((mutable_bitField0_ & 0x8) == 8) {
          this.x_ = Collections.unmodifiableList(this.x_);
        }
        if ((mutable_bitField0_ & 0x10) == 16) {
          this.y_ = Collections.unmodifiableList(this.y_);
        }
        if ((mutable_bitField0_ & 0x20) == 32) {
          this.qualities_ = Collections.unmodifiableList(this.qualities_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor() { return DatagramMirror.internal_static_datagram_mirror_put_coor_snapshots_descriptor; }


    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return DatagramMirror.internal_static_datagram_mirror_put_coor_snapshots_fieldAccessorTable.ensureFieldAccessorsInitialized(datagram_mirror_put_coor_snapshots.class, Builder.class);
    }

    public static Parser<datagram_mirror_put_coor_snapshots> PARSER = new AbstractParser<datagram_mirror_put_coor_snapshots>() {
      public DatagramMirror.datagram_mirror_put_coor_snapshots parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new DatagramMirror.datagram_mirror_put_coor_snapshots(input, extensionRegistry);
      }
    };

    public Parser<datagram_mirror_put_coor_snapshots> getParserForType()
    {
      return PARSER;
    }

    public static final int NAMECRC_FIELD_NUMBER = 1;
    private List<Long> namecrc_;
    public List<Long> getNamecrcList() {
      return this.namecrc_;
    }
    public int getNamecrcCount() { return this.namecrc_.size(); }

    public long getNamecrc(int index) {
      return this.namecrc_.get(index).longValue();
    }

    private int namecrcMemoizedSerializedSize = -1;

    public static final int DATETIMES_FIELD_NUMBER = 2;
    private List<Integer> datetimes_;
    public List<Integer> getDatetimesList() {
      return this.datetimes_;
    }
    public int getDatetimesCount() { return this.datetimes_.size(); }

    public int getDatetimes(int index) {
      return this.datetimes_.get(index).intValue();
    }

    private int datetimesMemoizedSerializedSize = -1;

    public static final int MS_FIELD_NUMBER = 3;
    private List<Integer> ms_;
    public List<Integer> getMsList() {
      return this.ms_;
    }
    public int getMsCount() { return this.ms_.size(); }

    public int getMs(int index) {
      return this.ms_.get(index).intValue();
    }

    private int msMemoizedSerializedSize = -1;

    public static final int X_FIELD_NUMBER = 4;
    private List<Float> x_;
    public List<Float> getXList() {
      return this.x_;
    }
    public int getXCount() { return this.x_.size(); }

    public float getX(int index) {
      return this.x_.get(index).floatValue();
    }

    private int xMemoizedSerializedSize = -1;

    public static final int Y_FIELD_NUMBER = 5;
    private List<Float> y_;
    public List<Float> getYList() {
      return this.y_;
    }
    public int getYCount() { return this.y_.size(); }

    public float getY(int index) {
      return this.y_.get(index).floatValue();
    }

    private int yMemoizedSerializedSize = -1;

    public static final int QUALITIES_FIELD_NUMBER = 6;
    private List<Integer> qualities_;
    public List<Integer> getQualitiesList() {
      return this.qualities_;
    }
    public int getQualitiesCount() { return this.qualities_.size(); }

    public int getQualities(int index) {
      return this.qualities_.get(index).intValue();
    }

    private int qualitiesMemoizedSerializedSize = -1;

    private void initFields() {
      this.namecrc_ = Collections.emptyList();
      this.datetimes_ = Collections.emptyList();
      this.ms_ = Collections.emptyList();
      this.x_ = Collections.emptyList();
      this.y_ = Collections.emptyList();
      this.qualities_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException
    {
      getSerializedSize();
      if (getNamecrcList().size() > 0) {
        output.writeRawVarint32(10);
        output.writeRawVarint32(this.namecrcMemoizedSerializedSize);
      }
      for (int i = 0; i < this.namecrc_.size(); i++) {
        output.writeSFixed64NoTag(this.namecrc_.get(i).longValue());
      }
      if (getDatetimesList().size() > 0) {
        output.writeRawVarint32(18);
        output.writeRawVarint32(this.datetimesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.datetimes_.size(); i++) {
        output.writeFixed32NoTag(this.datetimes_.get(i).intValue());
      }
      if (getMsList().size() > 0) {
        output.writeRawVarint32(26);
        output.writeRawVarint32(this.msMemoizedSerializedSize);
      }
      for (int i = 0; i < this.ms_.size(); i++) {
        output.writeFixed32NoTag(this.ms_.get(i).intValue());
      }
      if (getXList().size() > 0) {
        output.writeRawVarint32(34);
        output.writeRawVarint32(this.xMemoizedSerializedSize);
      }
      for (int i = 0; i < this.x_.size(); i++) {
        output.writeFloatNoTag(this.x_.get(i).floatValue());
      }
      if (getYList().size() > 0) {
        output.writeRawVarint32(42);
        output.writeRawVarint32(this.yMemoizedSerializedSize);
      }
      for (int i = 0; i < this.y_.size(); i++) {
        output.writeFloatNoTag(this.y_.get(i).floatValue());
      }
      if (getQualitiesList().size() > 0) {
        output.writeRawVarint32(50);
        output.writeRawVarint32(this.qualitiesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.qualities_.size(); i++) {
        output.writeFixed32NoTag(this.qualities_.get(i).intValue());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      int dataSize = 0;
      dataSize = 8 * getNamecrcList().size();
      size += dataSize;
      if (!getNamecrcList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.namecrcMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getDatetimesList().size();
      size += dataSize;
      if (!getDatetimesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.datetimesMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getMsList().size();
      size += dataSize;
      if (!getMsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.msMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getXList().size();
      size += dataSize;
      if (!getXList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.xMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getYList().size();
      size += dataSize;
      if (!getYList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.yMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getQualitiesList().size();
      size += dataSize;
      if (!getQualitiesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.qualitiesMemoizedSerializedSize = dataSize;
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public static datagram_mirror_put_coor_snapshots parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    public static datagram_mirror_put_coor_snapshots parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static datagram_mirror_put_coor_snapshots parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static datagram_mirror_put_coor_snapshots parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static datagram_mirror_put_coor_snapshots parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }
    public static datagram_mirror_put_coor_snapshots parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static datagram_mirror_put_coor_snapshots parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static datagram_mirror_put_coor_snapshots parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static datagram_mirror_put_coor_snapshots parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }
    public static datagram_mirror_put_coor_snapshots parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder(datagram_mirror_put_coor_snapshots prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return newBuilder(this);
    }

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    static
    {
      defaultInstance = new datagram_mirror_put_coor_snapshots(true);

      defaultInstance.initFields();
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder>
      implements DatagramMirror.datagram_mirror_put_coor_snapshotsOrBuilder
    {
      private int bitField0_;

      public static final Descriptors.Descriptor getDescriptor()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_coor_snapshots_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_coor_snapshots_fieldAccessorTable.ensureFieldAccessorsInitialized(DatagramMirror.datagram_mirror_put_coor_snapshots.class, Builder.class);
      }
      private Builder() {
        maybeForceBuilderInitialization(); } 
      private Builder(GeneratedMessage.BuilderParent parent) { super(parent); maybeForceBuilderInitialization(); }

      private void maybeForceBuilderInitialization()
      {
        if (DatagramMirror.datagram_mirror_put_coor_snapshots.alwaysUseFieldBuilders);
      }

      private static Builder create()
      {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        this.namecrc_ = Collections.emptyList();
        this.bitField0_ &= -2;
        this.datetimes_ = Collections.emptyList();
        this.bitField0_ &= -3;
        this.ms_ = Collections.emptyList();
        this.bitField0_ &= -5;
        this.x_ = Collections.emptyList();
        this.bitField0_ &= -9;
        this.y_ = Collections.emptyList();
        this.bitField0_ &= -17;
        this.qualities_ = Collections.emptyList();
        this.bitField0_ &= -33;
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_coor_snapshots_descriptor;
      }

      public DatagramMirror.datagram_mirror_put_coor_snapshots getDefaultInstanceForType()
      {
        return DatagramMirror.datagram_mirror_put_coor_snapshots.getDefaultInstance();
      }

      public DatagramMirror.datagram_mirror_put_coor_snapshots build()
      {
        DatagramMirror.datagram_mirror_put_coor_snapshots result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public DatagramMirror.datagram_mirror_put_coor_snapshots buildPartial()
      {
        DatagramMirror.datagram_mirror_put_coor_snapshots result = new DatagramMirror.datagram_mirror_put_coor_snapshots(this);
        int from_bitField0_ = this.bitField0_;
        if ((this.bitField0_ & 0x1) == 1) {
          this.namecrc_ = Collections.unmodifiableList(this.namecrc_);
          this.bitField0_ &= -2;
        }
        result.namecrc_ = this.namecrc_;
        if ((this.bitField0_ & 0x2) == 2) {
          this.datetimes_ = Collections.unmodifiableList(this.datetimes_);
          this.bitField0_ &= -3;
        }
        result.datetimes_ = this.datetimes_;
        if ((this.bitField0_ & 0x4) == 4) {
          this.ms_ = Collections.unmodifiableList(this.ms_);
          this.bitField0_ &= -5;
        }
        result.ms_ = this.ms_;
        if ((this.bitField0_ & 0x8) == 8) {
          this.x_ = Collections.unmodifiableList(this.x_);
          this.bitField0_ &= -9;
        }
        result.x_ = this.x_;
        if ((this.bitField0_ & 0x10) == 16) {
          this.y_ = Collections.unmodifiableList(this.y_);
          this.bitField0_ &= -17;
        }
        result.y_ = this.y_;
        if ((this.bitField0_ & 0x20) == 32) {
          this.qualities_ = Collections.unmodifiableList(this.qualities_);
          this.bitField0_ &= -33;
        }
        result.qualities_ = this.qualities_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if ((other instanceof DatagramMirror.datagram_mirror_put_coor_snapshots)) {
          return mergeFrom((DatagramMirror.datagram_mirror_put_coor_snapshots)other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(DatagramMirror.datagram_mirror_put_coor_snapshots other) {
        if (other == DatagramMirror.datagram_mirror_put_coor_snapshots.getDefaultInstance()) {
          return this;
        }
        if (!other.namecrc_.isEmpty()) {
          if (this.namecrc_.isEmpty()) {
            this.namecrc_ = other.namecrc_;
            this.bitField0_ &= -2;
          } else {
            ensureNamecrcIsMutable();
            this.namecrc_.addAll(other.namecrc_);
          }
          onChanged();
        }
        if (!other.datetimes_.isEmpty()) {
          if (this.datetimes_.isEmpty()) {
            this.datetimes_ = other.datetimes_;
            this.bitField0_ &= -3;
          } else {
            ensureDatetimesIsMutable();
            this.datetimes_.addAll(other.datetimes_);
          }
          onChanged();
        }
        if (!other.ms_.isEmpty()) {
          if (this.ms_.isEmpty()) {
            this.ms_ = other.ms_;
            this.bitField0_ &= -5;
          } else {
            ensureMsIsMutable();
            this.ms_.addAll(other.ms_);
          }
          onChanged();
        }
        if (!other.x_.isEmpty()) {
          if (this.x_.isEmpty()) {
            this.x_ = other.x_;
            this.bitField0_ &= -9;
          } else {
            ensureXIsMutable();
            this.x_.addAll(other.x_);
          }
          onChanged();
        }
        if (!other.y_.isEmpty()) {
          if (this.y_.isEmpty()) {
            this.y_ = other.y_;
            this.bitField0_ &= -17;
          } else {
            ensureYIsMutable();
            this.y_.addAll(other.y_);
          }
          onChanged();
        }
        if (!other.qualities_.isEmpty()) {
          if (this.qualities_.isEmpty()) {
            this.qualities_ = other.qualities_;
            this.bitField0_ &= -33;
          } else {
            ensureQualitiesIsMutable();
            this.qualities_.addAll(other.qualities_);
          }
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        DatagramMirror.datagram_mirror_put_coor_snapshots parsedMessage = null;
        try {
          parsedMessage = DatagramMirror.datagram_mirror_put_coor_snapshots.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DatagramMirror.datagram_mirror_put_coor_snapshots)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private List<Long> namecrc_ = Collections.emptyList();
      private void ensureNamecrcIsMutable() {
        if ((this.bitField0_ & 0x1) != 1) {
          this.namecrc_ = new ArrayList<>(this.namecrc_);
          this.bitField0_ |= 1;
        }
      }

      public List<Long> getNamecrcList()
      {
        return Collections.unmodifiableList(this.namecrc_);
      }
      public int getNamecrcCount() {
        return this.namecrc_.size(); } 
      public long getNamecrc(int index) { return this.namecrc_.get(index).longValue(); }

      public Builder setNamecrc(int index, long value)
      {
        ensureNamecrcIsMutable();
        this.namecrc_.set(index, Long.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addNamecrc(long value) {
        ensureNamecrcIsMutable();
        this.namecrc_.add(Long.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllNamecrc(Iterable<? extends Long> values) {
        ensureNamecrcIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.namecrc_);
        onChanged();
        return this;
      }
      public Builder clearNamecrc() {
        this.namecrc_ = Collections.emptyList();
        this.bitField0_ &= -2;
        onChanged();
        return this;
      }

      private List<Integer> datetimes_ = Collections.emptyList();
      private void ensureDatetimesIsMutable() {
        if ((this.bitField0_ & 0x2) != 2) {
          this.datetimes_ = new ArrayList<>(this.datetimes_);
          this.bitField0_ |= 2;
        }
      }

      public List<Integer> getDatetimesList()
      {
        return Collections.unmodifiableList(this.datetimes_);
      }
      public int getDatetimesCount() {
        return this.datetimes_.size(); } 
      public int getDatetimes(int index) { return this.datetimes_.get(index).intValue(); }

      public Builder setDatetimes(int index, int value)
      {
        ensureDatetimesIsMutable();
        this.datetimes_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addDatetimes(int value) {
        ensureDatetimesIsMutable();
        this.datetimes_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllDatetimes(Iterable<? extends Integer> values) {
        ensureDatetimesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.datetimes_);
        onChanged();
        return this;
      }
      public Builder clearDatetimes() {
        this.datetimes_ = Collections.emptyList();
        this.bitField0_ &= -3;
        onChanged();
        return this;
      }

      private List<Integer> ms_ = Collections.emptyList();
      private void ensureMsIsMutable() {
        if ((this.bitField0_ & 0x4) != 4) {
          this.ms_ = new ArrayList<>(this.ms_);
          this.bitField0_ |= 4;
        }
      }

      public List<Integer> getMsList()
      {
        return Collections.unmodifiableList(this.ms_);
      }
      public int getMsCount() {
        return this.ms_.size(); } 
      public int getMs(int index) { return this.ms_.get(index).intValue(); }

      public Builder setMs(int index, int value)
      {
        ensureMsIsMutable();
        this.ms_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addMs(int value) {
        ensureMsIsMutable();
        this.ms_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllMs(Iterable<? extends Integer> values) {
        ensureMsIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.ms_);
        onChanged();
        return this;
      }
      public Builder clearMs() {
        this.ms_ = Collections.emptyList();
        this.bitField0_ &= -5;
        onChanged();
        return this;
      }

      private List<Float> x_ = Collections.emptyList();
      private void ensureXIsMutable() {
        if ((this.bitField0_ & 0x8) != 8) {
          this.x_ = new ArrayList<>(this.x_);
          this.bitField0_ |= 8;
        }
      }

      public List<Float> getXList()
      {
        return Collections.unmodifiableList(this.x_);
      }
      public int getXCount() {
        return this.x_.size(); } 
      public float getX(int index) { return this.x_.get(index).floatValue(); }

      public Builder setX(int index, float value)
      {
        ensureXIsMutable();
        this.x_.set(index, Float.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addX(float value) {
        ensureXIsMutable();
        this.x_.add(Float.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllX(Iterable<? extends Float> values) {
        ensureXIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.x_);
        onChanged();
        return this;
      }
      public Builder clearX() {
        this.x_ = Collections.emptyList();
        this.bitField0_ &= -9;
        onChanged();
        return this;
      }

      private List<Float> y_ = Collections.emptyList();
      private void ensureYIsMutable() {
        if ((this.bitField0_ & 0x10) != 16) {
          this.y_ = new ArrayList<>(this.y_);
          this.bitField0_ |= 16;
        }
      }

      public List<Float> getYList()
      {
        return Collections.unmodifiableList(this.y_);
      }
      public int getYCount() {
        return this.y_.size(); } 
      public float getY(int index) { return this.y_.get(index).floatValue(); }

      public Builder setY(int index, float value)
      {
        ensureYIsMutable();
        this.y_.set(index, Float.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addY(float value) {
        ensureYIsMutable();
        this.y_.add(Float.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllY(Iterable<? extends Float> values) {
        ensureYIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.y_);
        onChanged();
        return this;
      }
      public Builder clearY() {
        this.y_ = Collections.emptyList();
        this.bitField0_ &= -17;
        onChanged();
        return this;
      }

      private List<Integer> qualities_ = Collections.emptyList();
      private void ensureQualitiesIsMutable() {
        if ((this.bitField0_ & 0x20) != 32) {
          this.qualities_ = new ArrayList<>(this.qualities_);
          this.bitField0_ |= 32;
        }
      }

      public List<Integer> getQualitiesList()
      {
        return Collections.unmodifiableList(this.qualities_);
      }
      public int getQualitiesCount() {
        return this.qualities_.size(); } 
      public int getQualities(int index) { return this.qualities_.get(index).intValue(); }

      public Builder setQualities(int index, int value)
      {
        ensureQualitiesIsMutable();
        this.qualities_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addQualities(int value) {
        ensureQualitiesIsMutable();
        this.qualities_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllQualities(Iterable<? extends Integer> values) {
        ensureQualitiesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.qualities_);
        onChanged();
        return this;
      }
      public Builder clearQualities() {
        this.qualities_ = Collections.emptyList();
        this.bitField0_ &= -33;
        onChanged();
        return this;
      }
    }
  }

  /**
   * Protobuf type {@code datagram_mirror_put_archived_values}
   */
  public static final class datagram_mirror_put_archived_values extends GeneratedMessage
    implements DatagramMirror.datagram_mirror_put_archived_valuesOrBuilder
  {
    private datagram_mirror_put_archived_values(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private datagram_mirror_put_archived_values(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); } 
    private static final datagram_mirror_put_archived_values defaultInstance;
    public static datagram_mirror_put_archived_values getDefaultInstance() { return defaultInstance; } 
    public datagram_mirror_put_archived_values getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

    private datagram_mirror_put_archived_values(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try
      {
        boolean done = false;
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          default:
            if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
              continue;
            done = true;
            break;
          case 9:
            if ((mutable_bitField0_ & 0x1) != 1) {
              this.namecrc_ = new ArrayList<>();
              mutable_bitField0_ |= 1;
            }
            this.namecrc_.add(Long.valueOf(input.readFixed64()));
            break;
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x1) != 1 && input.getBytesUntilLimit() > 0) {
              this.namecrc_ = new ArrayList<>();
              mutable_bitField0_ |= 1;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.namecrc_.add(Long.valueOf(input.readFixed64()));
            }
            input.popLimit(limit);
            break;
          }
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x2) != 2 && input.getBytesUntilLimit() > 0) {
              this.datetimes_ = new ArrayList<>();
              mutable_bitField0_ |= 2;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.datetimes_.add(Integer.valueOf(input.readSFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 21:
            if ((mutable_bitField0_ & 0x2) != 2) {
              this.datetimes_ = new ArrayList<>();
              mutable_bitField0_ |= 2;
            }
            this.datetimes_.add(Integer.valueOf(input.readSFixed32()));
            break;
          case 26: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x4) != 4 && input.getBytesUntilLimit() > 0) {
              this.ms_ = new ArrayList<>();
              mutable_bitField0_ |= 4;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.ms_.add(Integer.valueOf(input.readSFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 29:
            if ((mutable_bitField0_ & 0x4) != 4) {
              this.ms_ = new ArrayList<>();
              mutable_bitField0_ |= 4;
            }
            this.ms_.add(Integer.valueOf(input.readSFixed32()));
            break;
          case 33:
            if ((mutable_bitField0_ & 0x8) != 8) {
              this.values_ = new ArrayList<>();
              mutable_bitField0_ |= 8;
            }
            this.values_.add(Double.valueOf(input.readDouble()));
            break;
          case 34: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x8) != 8 && input.getBytesUntilLimit() > 0) {
              this.values_ = new ArrayList<>();
              mutable_bitField0_ |= 8;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.values_.add(Double.valueOf(input.readDouble()));
            }
            input.popLimit(limit);
            break;
          }
          case 42: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x10) != 16 && input.getBytesUntilLimit() > 0) {
              this.qualities_ = new ArrayList<>();
              mutable_bitField0_ |= 16;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.qualities_.add(Integer.valueOf(input.readSFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 45:
            if ((mutable_bitField0_ & 0x10) != 16) {
              this.qualities_ = new ArrayList<>();
              mutable_bitField0_ |= 16;
            }
            this.qualities_.add(Integer.valueOf(input.readSFixed32()));
          }

        }

      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this); } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        if ((mutable_bitField0_ & 0x1) == 1) {
          this.namecrc_ = Collections.unmodifiableList(this.namecrc_);
        }
        if ((mutable_bitField0_ & 0x2) == 2) {
          this.datetimes_ = Collections.unmodifiableList(this.datetimes_);
        }
        if ((mutable_bitField0_ & 0x4) == 4) {
          this.ms_ = Collections.unmodifiableList(this.ms_);
        }
        if ((mutable_bitField0_ & 0x8) == 8) {
          this.values_ = Collections.unmodifiableList(this.values_);
        }
        if ((mutable_bitField0_ & 0x10) == 16) {
          this.qualities_ = Collections.unmodifiableList(this.qualities_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor() { return DatagramMirror.internal_static_datagram_mirror_put_archived_values_descriptor; }


    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return DatagramMirror.internal_static_datagram_mirror_put_archived_values_fieldAccessorTable.ensureFieldAccessorsInitialized(datagram_mirror_put_archived_values.class, Builder.class);
    }

    public static Parser<datagram_mirror_put_archived_values> PARSER = new AbstractParser<datagram_mirror_put_archived_values>() {
      public DatagramMirror.datagram_mirror_put_archived_values parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new DatagramMirror.datagram_mirror_put_archived_values(input, extensionRegistry);
      }
    };

    public Parser<datagram_mirror_put_archived_values> getParserForType()
    {
      return PARSER;
    }

    public static final int NAMECRC_FIELD_NUMBER = 1;
    private List<Long> namecrc_;
    public List<Long> getNamecrcList() {
      return this.namecrc_;
    }
    public int getNamecrcCount() { return this.namecrc_.size(); }

    public long getNamecrc(int index) {
      return this.namecrc_.get(index).longValue();
    }

    private int namecrcMemoizedSerializedSize = -1;

    public static final int DATETIMES_FIELD_NUMBER = 2;
    private List<Integer> datetimes_;
    public List<Integer> getDatetimesList() {
      return this.datetimes_;
    }
    public int getDatetimesCount() { return this.datetimes_.size(); }

    public int getDatetimes(int index) {
      return this.datetimes_.get(index).intValue();
    }

    private int datetimesMemoizedSerializedSize = -1;

    public static final int MS_FIELD_NUMBER = 3;
    private List<Integer> ms_;
    public List<Integer> getMsList() {
      return this.ms_;
    }
    public int getMsCount() { return this.ms_.size(); }

    public int getMs(int index) {
      return this.ms_.get(index).intValue();
    }

    private int msMemoizedSerializedSize = -1;

    public static final int VALUES_FIELD_NUMBER = 4;
    private List<Double> values_;
    public List<Double> getValuesList() {
      return this.values_;
    }
    public int getValuesCount() { return this.values_.size(); }

    public double getValues(int index) {
      return this.values_.get(index).doubleValue();
    }

    private int valuesMemoizedSerializedSize = -1;

    public static final int QUALITIES_FIELD_NUMBER = 5;
    private List<Integer> qualities_;
    public List<Integer> getQualitiesList() {
      return this.qualities_;
    }
    public int getQualitiesCount() { return this.qualities_.size(); }

    public int getQualities(int index) {
      return this.qualities_.get(index).intValue();
    }

    private int qualitiesMemoizedSerializedSize = -1;

    private void initFields() {
      this.namecrc_ = Collections.emptyList();
      this.datetimes_ = Collections.emptyList();
      this.ms_ = Collections.emptyList();
      this.values_ = Collections.emptyList();
      this.qualities_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException
    {
      getSerializedSize();
      if (getNamecrcList().size() > 0) {
        output.writeRawVarint32(10);
        output.writeRawVarint32(this.namecrcMemoizedSerializedSize);
      }
      for (int i = 0; i < this.namecrc_.size(); i++) {
        output.writeFixed64NoTag(this.namecrc_.get(i).longValue());
      }
      if (getDatetimesList().size() > 0) {
        output.writeRawVarint32(18);
        output.writeRawVarint32(this.datetimesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.datetimes_.size(); i++) {
        output.writeSFixed32NoTag(this.datetimes_.get(i).intValue());
      }
      if (getMsList().size() > 0) {
        output.writeRawVarint32(26);
        output.writeRawVarint32(this.msMemoizedSerializedSize);
      }
      for (int i = 0; i < this.ms_.size(); i++) {
        output.writeSFixed32NoTag(this.ms_.get(i).intValue());
      }
      if (getValuesList().size() > 0) {
        output.writeRawVarint32(34);
        output.writeRawVarint32(this.valuesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.values_.size(); i++) {
        output.writeDoubleNoTag(this.values_.get(i).doubleValue());
      }
      if (getQualitiesList().size() > 0) {
        output.writeRawVarint32(42);
        output.writeRawVarint32(this.qualitiesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.qualities_.size(); i++) {
        output.writeSFixed32NoTag(this.qualities_.get(i).intValue());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      int dataSize = 0;
      dataSize = 8 * getNamecrcList().size();
      size += dataSize;
      if (!getNamecrcList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.namecrcMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getDatetimesList().size();
      size += dataSize;
      if (!getDatetimesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.datetimesMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getMsList().size();
      size += dataSize;
      if (!getMsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.msMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 8 * getValuesList().size();
      size += dataSize;
      if (!getValuesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.valuesMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getQualitiesList().size();
      size += dataSize;
      if (!getQualitiesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.qualitiesMemoizedSerializedSize = dataSize;
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public static datagram_mirror_put_archived_values parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    public static datagram_mirror_put_archived_values parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static datagram_mirror_put_archived_values parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static datagram_mirror_put_archived_values parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static datagram_mirror_put_archived_values parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }
    public static datagram_mirror_put_archived_values parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static datagram_mirror_put_archived_values parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static datagram_mirror_put_archived_values parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static datagram_mirror_put_archived_values parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }
    public static datagram_mirror_put_archived_values parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder(datagram_mirror_put_archived_values prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return newBuilder(this);
    }

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    static
    {
      defaultInstance = new datagram_mirror_put_archived_values(true);

      defaultInstance.initFields();
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder>
      implements DatagramMirror.datagram_mirror_put_archived_valuesOrBuilder
    {
      private int bitField0_;

      public static final Descriptors.Descriptor getDescriptor()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_archived_values_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_archived_values_fieldAccessorTable.ensureFieldAccessorsInitialized(DatagramMirror.datagram_mirror_put_archived_values.class, Builder.class);
      }
      private Builder() {
        maybeForceBuilderInitialization(); } 
      private Builder(GeneratedMessage.BuilderParent parent) { super(parent); maybeForceBuilderInitialization(); }

      private void maybeForceBuilderInitialization()
      {
        if (DatagramMirror.datagram_mirror_put_archived_values.alwaysUseFieldBuilders);
      }

      private static Builder create()
      {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        this.namecrc_ = Collections.emptyList();
        this.bitField0_ &= -2;
        this.datetimes_ = Collections.emptyList();
        this.bitField0_ &= -3;
        this.ms_ = Collections.emptyList();
        this.bitField0_ &= -5;
        this.values_ = Collections.emptyList();
        this.bitField0_ &= -9;
        this.qualities_ = Collections.emptyList();
        this.bitField0_ &= -17;
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_archived_values_descriptor;
      }

      public DatagramMirror.datagram_mirror_put_archived_values getDefaultInstanceForType()
      {
        return DatagramMirror.datagram_mirror_put_archived_values.getDefaultInstance();
      }

      public DatagramMirror.datagram_mirror_put_archived_values build()
      {
        DatagramMirror.datagram_mirror_put_archived_values result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public DatagramMirror.datagram_mirror_put_archived_values buildPartial()
      {
        DatagramMirror.datagram_mirror_put_archived_values result = new DatagramMirror.datagram_mirror_put_archived_values(this);
        int from_bitField0_ = this.bitField0_;
        if ((this.bitField0_ & 0x1) == 1) {
          this.namecrc_ = Collections.unmodifiableList(this.namecrc_);
          this.bitField0_ &= -2;
        }
        result.namecrc_ = this.namecrc_;
        if ((this.bitField0_ & 0x2) == 2) {
          this.datetimes_ = Collections.unmodifiableList(this.datetimes_);
          this.bitField0_ &= -3;
        }
        result.datetimes_ = this.datetimes_;
        if ((this.bitField0_ & 0x4) == 4) {
          this.ms_ = Collections.unmodifiableList(this.ms_);
          this.bitField0_ &= -5;
        }
        result.ms_ = this.ms_;
        if ((this.bitField0_ & 0x8) == 8) {
          this.values_ = Collections.unmodifiableList(this.values_);
          this.bitField0_ &= -9;
        }
        result.values_ = this.values_;
        if ((this.bitField0_ & 0x10) == 16) {
          this.qualities_ = Collections.unmodifiableList(this.qualities_);
          this.bitField0_ &= -17;
        }
        result.qualities_ = this.qualities_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if ((other instanceof DatagramMirror.datagram_mirror_put_archived_values)) {
          return mergeFrom((DatagramMirror.datagram_mirror_put_archived_values)other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(DatagramMirror.datagram_mirror_put_archived_values other) {
        if (other == DatagramMirror.datagram_mirror_put_archived_values.getDefaultInstance()) {
          return this;
        }
        if (!other.namecrc_.isEmpty()) {
          if (this.namecrc_.isEmpty()) {
            this.namecrc_ = other.namecrc_;
            this.bitField0_ &= -2;
          } else {
            ensureNamecrcIsMutable();
            this.namecrc_.addAll(other.namecrc_);
          }
          onChanged();
        }
        if (!other.datetimes_.isEmpty()) {
          if (this.datetimes_.isEmpty()) {
            this.datetimes_ = other.datetimes_;
            this.bitField0_ &= -3;
          } else {
            ensureDatetimesIsMutable();
            this.datetimes_.addAll(other.datetimes_);
          }
          onChanged();
        }
        if (!other.ms_.isEmpty()) {
          if (this.ms_.isEmpty()) {
            this.ms_ = other.ms_;
            this.bitField0_ &= -5;
          } else {
            ensureMsIsMutable();
            this.ms_.addAll(other.ms_);
          }
          onChanged();
        }
        if (!other.values_.isEmpty()) {
          if (this.values_.isEmpty()) {
            this.values_ = other.values_;
            this.bitField0_ &= -9;
          } else {
            ensureValuesIsMutable();
            this.values_.addAll(other.values_);
          }
          onChanged();
        }
        if (!other.qualities_.isEmpty()) {
          if (this.qualities_.isEmpty()) {
            this.qualities_ = other.qualities_;
            this.bitField0_ &= -17;
          } else {
            ensureQualitiesIsMutable();
            this.qualities_.addAll(other.qualities_);
          }
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        DatagramMirror.datagram_mirror_put_archived_values parsedMessage = null;
        try {
          parsedMessage = DatagramMirror.datagram_mirror_put_archived_values.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DatagramMirror.datagram_mirror_put_archived_values)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private List<Long> namecrc_ = Collections.emptyList();
      private void ensureNamecrcIsMutable() {
        if ((this.bitField0_ & 0x1) != 1) {
          this.namecrc_ = new ArrayList<>(this.namecrc_);
          this.bitField0_ |= 1;
        }
      }

      public List<Long> getNamecrcList()
      {
        return Collections.unmodifiableList(this.namecrc_);
      }
      public int getNamecrcCount() {
        return this.namecrc_.size(); } 
      public long getNamecrc(int index) { return this.namecrc_.get(index).longValue(); }

      public Builder setNamecrc(int index, long value)
      {
        ensureNamecrcIsMutable();
        this.namecrc_.set(index, Long.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addNamecrc(long value) {
        ensureNamecrcIsMutable();
        this.namecrc_.add(Long.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllNamecrc(Iterable<? extends Long> values) {
        ensureNamecrcIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.namecrc_);
        onChanged();
        return this;
      }
      public Builder clearNamecrc() {
        this.namecrc_ = Collections.emptyList();
        this.bitField0_ &= -2;
        onChanged();
        return this;
      }

      private List<Integer> datetimes_ = Collections.emptyList();
      private void ensureDatetimesIsMutable() {
        if ((this.bitField0_ & 0x2) != 2) {
          this.datetimes_ = new ArrayList<>(this.datetimes_);
          this.bitField0_ |= 2;
        }
      }

      public List<Integer> getDatetimesList()
      {
        return Collections.unmodifiableList(this.datetimes_);
      }
      public int getDatetimesCount() {
        return this.datetimes_.size(); } 
      public int getDatetimes(int index) { return this.datetimes_.get(index).intValue(); }

      public Builder setDatetimes(int index, int value)
      {
        ensureDatetimesIsMutable();
        this.datetimes_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addDatetimes(int value) {
        ensureDatetimesIsMutable();
        this.datetimes_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllDatetimes(Iterable<? extends Integer> values) {
        ensureDatetimesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.datetimes_);
        onChanged();
        return this;
      }
      public Builder clearDatetimes() {
        this.datetimes_ = Collections.emptyList();
        this.bitField0_ &= -3;
        onChanged();
        return this;
      }

      private List<Integer> ms_ = Collections.emptyList();
      private void ensureMsIsMutable() {
        if ((this.bitField0_ & 0x4) != 4) {
          this.ms_ = new ArrayList<>(this.ms_);
          this.bitField0_ |= 4;
        }
      }

      public List<Integer> getMsList()
      {
        return Collections.unmodifiableList(this.ms_);
      }
      public int getMsCount() {
        return this.ms_.size(); } 
      public int getMs(int index) { return this.ms_.get(index).intValue(); }

      public Builder setMs(int index, int value)
      {
        ensureMsIsMutable();
        this.ms_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addMs(int value) {
        ensureMsIsMutable();
        this.ms_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllMs(Iterable<? extends Integer> values) {
        ensureMsIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.ms_);
        onChanged();
        return this;
      }
      public Builder clearMs() {
        this.ms_ = Collections.emptyList();
        this.bitField0_ &= -5;
        onChanged();
        return this;
      }

      private List<Double> values_ = Collections.emptyList();
      private void ensureValuesIsMutable() {
        if ((this.bitField0_ & 0x8) != 8) {
          this.values_ = new ArrayList<>(this.values_);
          this.bitField0_ |= 8;
        }
      }

      public List<Double> getValuesList()
      {
        return Collections.unmodifiableList(this.values_);
      }
      public int getValuesCount() {
        return this.values_.size(); } 
      public double getValues(int index) { return this.values_.get(index).doubleValue(); }

      public Builder setValues(int index, double value)
      {
        ensureValuesIsMutable();
        this.values_.set(index, Double.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addValues(double value) {
        ensureValuesIsMutable();
        this.values_.add(Double.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllValues(Iterable<? extends Double> values) {
        ensureValuesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.values_);
        onChanged();
        return this;
      }
      public Builder clearValues() {
        this.values_ = Collections.emptyList();
        this.bitField0_ &= -9;
        onChanged();
        return this;
      }

      private List<Integer> qualities_ = Collections.emptyList();
      private void ensureQualitiesIsMutable() {
        if ((this.bitField0_ & 0x10) != 16) {
          this.qualities_ = new ArrayList<>(this.qualities_);
          this.bitField0_ |= 16;
        }
      }

      public List<Integer> getQualitiesList()
      {
        return Collections.unmodifiableList(this.qualities_);
      }
      public int getQualitiesCount() {
        return this.qualities_.size(); } 
      public int getQualities(int index) { return this.qualities_.get(index).intValue(); }

      public Builder setQualities(int index, int value)
      {
        ensureQualitiesIsMutable();
        this.qualities_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addQualities(int value) {
        ensureQualitiesIsMutable();
        this.qualities_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllQualities(Iterable<? extends Integer> values) {
        ensureQualitiesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.qualities_);
        onChanged();
        return this;
      }
      public Builder clearQualities() {
        this.qualities_ = Collections.emptyList();
        this.bitField0_ &= -17;
        onChanged();
        return this;
      }
    }
  }

  /**
   * Protobuf type {@code datagram_mirror_put_coor_archived_values}
   */
  public static final class datagram_mirror_put_coor_archived_values extends GeneratedMessage
    implements DatagramMirror.datagram_mirror_put_coor_archived_valuesOrBuilder
  {
    private datagram_mirror_put_coor_archived_values(GeneratedMessage.Builder<?> builder)
    {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private datagram_mirror_put_coor_archived_values(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); } 
    private static final datagram_mirror_put_coor_archived_values defaultInstance;
    public static datagram_mirror_put_coor_archived_values getDefaultInstance() { return defaultInstance; } 
    public datagram_mirror_put_coor_archived_values getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    public final UnknownFieldSet getUnknownFields() { return this.unknownFields; }

    private datagram_mirror_put_coor_archived_values(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException
    {
      initFields();
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try
      {
        boolean done = false;
        while (!done)
        {
          int tag = input.readTag();
          switch (tag)
          {
          case 0:
            done = true;
            break;
          default:
            if (parseUnknownField(input, unknownFields, extensionRegistry, tag))
              continue;
            done = true;
            break;
          case 9:
            if ((mutable_bitField0_ & 0x1) != 1) {
              this.namecrc_ = new ArrayList<>();
              mutable_bitField0_ |= 1;
            }
            this.namecrc_.add(Long.valueOf(input.readFixed64()));
            break;
          case 10: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x1) != 1 && input.getBytesUntilLimit() > 0) {
              this.namecrc_ = new ArrayList<>();
              mutable_bitField0_ |= 1;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.namecrc_.add(Long.valueOf(input.readFixed64()));
            }
            input.popLimit(limit);
            break;
          }
          case 18: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x2) != 2 && input.getBytesUntilLimit() > 0) {
              this.datetimes_ = new ArrayList<>();
              mutable_bitField0_ |= 2;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.datetimes_.add(Integer.valueOf(input.readSFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 21:
            if ((mutable_bitField0_ & 0x2) != 2) {
              this.datetimes_ = new ArrayList<>();
              mutable_bitField0_ |= 2;
            }
            this.datetimes_.add(Integer.valueOf(input.readSFixed32()));
            break;
          case 26: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x4) != 4 && input.getBytesUntilLimit() > 0) {
              this.ms_ = new ArrayList<>();
              mutable_bitField0_ |= 4;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.ms_.add(Integer.valueOf(input.readSFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 29:
            if ((mutable_bitField0_ & 0x4) != 4) {
              this.ms_ = new ArrayList<>();
              mutable_bitField0_ |= 4;
            }
            this.ms_.add(Integer.valueOf(input.readSFixed32()));
            break;
          case 34: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x8) != 8 && input.getBytesUntilLimit() > 0) {
              this.x_ = new ArrayList<>();
              mutable_bitField0_ |= 8;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.x_.add(Float.valueOf(input.readFloat()));
            }
            input.popLimit(limit);
            break;
          }
          case 37:
            if ((mutable_bitField0_ & 0x8) != 8) {
              this.x_ = new ArrayList<>();
              mutable_bitField0_ |= 8;
            }
            this.x_.add(Float.valueOf(input.readFloat()));
            break;
          case 42: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x10) != 16 && input.getBytesUntilLimit() > 0) {
              this.y_ = new ArrayList<>();
              mutable_bitField0_ |= 16;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.y_.add(Float.valueOf(input.readFloat()));
            }
            input.popLimit(limit);
            break;
          }
          case 45:
            if ((mutable_bitField0_ & 0x10) != 16) {
              this.y_ = new ArrayList<>();
              mutable_bitField0_ |= 16;
            }
            this.y_.add(Float.valueOf(input.readFloat()));
            break;
          case 50: {
            int length = input.readRawVarint32();
            int limit = input.pushLimit(length);
            if ((mutable_bitField0_ & 0x20) != 32 && input.getBytesUntilLimit() > 0) {
              this.qualities_ = new ArrayList<>();
              mutable_bitField0_ |= 32;
            }

            while (input.getBytesUntilLimit() > 0) {
              this.qualities_.add(Integer.valueOf(input.readSFixed32()));
            }
            input.popLimit(limit);
            break;
          }
          case 53:
            if ((mutable_bitField0_ & 0x20) != 32) {
              this.qualities_ = new ArrayList<>();
              mutable_bitField0_ |= 32;
            }
            this.qualities_.add(Integer.valueOf(input.readSFixed32()));
          }

        }

      }
      catch (InvalidProtocolBufferException e)
      {
        throw e.setUnfinishedMessage(this); } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      }
      finally
      {
        if ((mutable_bitField0_ & 0x1) == 1) {
          this.namecrc_ = Collections.unmodifiableList(this.namecrc_);
        }
        if ((mutable_bitField0_ & 0x2) == 2) {
          this.datetimes_ = Collections.unmodifiableList(this.datetimes_);
        }
        if ((mutable_bitField0_ & 0x4) == 4) {
          this.ms_ = Collections.unmodifiableList(this.ms_);
        }
        if ((mutable_bitField0_ & 0x8) == 8) {
          this.x_ = Collections.unmodifiableList(this.x_);
        }
        if ((mutable_bitField0_ & 0x10) == 16) {
          this.y_ = Collections.unmodifiableList(this.y_);
        }
        if ((mutable_bitField0_ & 0x20) == 32) {
          this.qualities_ = Collections.unmodifiableList(this.qualities_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor() { return DatagramMirror.internal_static_datagram_mirror_put_coor_archived_values_descriptor; }


    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
      return DatagramMirror.internal_static_datagram_mirror_put_coor_archived_values_fieldAccessorTable.ensureFieldAccessorsInitialized(datagram_mirror_put_coor_archived_values.class, Builder.class);
    }

    public static Parser<datagram_mirror_put_coor_archived_values> PARSER = new AbstractParser<datagram_mirror_put_coor_archived_values>() {
      public DatagramMirror.datagram_mirror_put_coor_archived_values parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return new DatagramMirror.datagram_mirror_put_coor_archived_values(input, extensionRegistry);
      }
    };

    public Parser<datagram_mirror_put_coor_archived_values> getParserForType()
    {
      return PARSER;
    }

    public static final int NAMECRC_FIELD_NUMBER = 1;
    private List<Long> namecrc_;
    public List<Long> getNamecrcList() {
      return this.namecrc_;
    }
    public int getNamecrcCount() { return this.namecrc_.size(); }

    public long getNamecrc(int index) {
      return this.namecrc_.get(index).longValue();
    }

    private int namecrcMemoizedSerializedSize = -1;

    public static final int DATETIMES_FIELD_NUMBER = 2;
    private List<Integer> datetimes_;
    public List<Integer> getDatetimesList() {
      return this.datetimes_;
    }
    public int getDatetimesCount() { return this.datetimes_.size(); }

    public int getDatetimes(int index) {
      return this.datetimes_.get(index).intValue();
    }

    private int datetimesMemoizedSerializedSize = -1;

    public static final int MS_FIELD_NUMBER = 3;
    private List<Integer> ms_;
    public List<Integer> getMsList() {
      return this.ms_;
    }
    public int getMsCount() { return this.ms_.size(); }

    public int getMs(int index) {
      return this.ms_.get(index).intValue();
    }

    private int msMemoizedSerializedSize = -1;

    public static final int X_FIELD_NUMBER = 4;
    private List<Float> x_;
    public List<Float> getXList() {
      return this.x_;
    }
    public int getXCount() { return this.x_.size(); }

    public float getX(int index) {
      return this.x_.get(index).floatValue();
    }

    private int xMemoizedSerializedSize = -1;

    public static final int Y_FIELD_NUMBER = 5;
    private List<Float> y_;
    public List<Float> getYList() {
      return this.y_;
    }
    public int getYCount() { return this.y_.size(); }

    public float getY(int index) {
      return this.y_.get(index).floatValue();
    }

    private int yMemoizedSerializedSize = -1;

    public static final int QUALITIES_FIELD_NUMBER = 6;
    private List<Integer> qualities_;
    public List<Integer> getQualitiesList() {
      return this.qualities_;
    }
    public int getQualitiesCount() { return this.qualities_.size(); }

    public int getQualities(int index) {
      return this.qualities_.get(index).intValue();
    }

    private int qualitiesMemoizedSerializedSize = -1;

    private void initFields() {
      this.namecrc_ = Collections.emptyList();
      this.datetimes_ = Collections.emptyList();
      this.ms_ = Collections.emptyList();
      this.x_ = Collections.emptyList();
      this.y_ = Collections.emptyList();
      this.qualities_ = Collections.emptyList();
    }

    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      this.memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException
    {
      getSerializedSize();
      if (getNamecrcList().size() > 0) {
        output.writeRawVarint32(10);
        output.writeRawVarint32(this.namecrcMemoizedSerializedSize);
      }
      for (int i = 0; i < this.namecrc_.size(); i++) {
        output.writeFixed64NoTag(this.namecrc_.get(i).longValue());
      }
      if (getDatetimesList().size() > 0) {
        output.writeRawVarint32(18);
        output.writeRawVarint32(this.datetimesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.datetimes_.size(); i++) {
        output.writeSFixed32NoTag(this.datetimes_.get(i).intValue());
      }
      if (getMsList().size() > 0) {
        output.writeRawVarint32(26);
        output.writeRawVarint32(this.msMemoizedSerializedSize);
      }
      for (int i = 0; i < this.ms_.size(); i++) {
        output.writeSFixed32NoTag(this.ms_.get(i).intValue());
      }
      if (getXList().size() > 0) {
        output.writeRawVarint32(34);
        output.writeRawVarint32(this.xMemoizedSerializedSize);
      }
      for (int i = 0; i < this.x_.size(); i++) {
        output.writeFloatNoTag(this.x_.get(i).floatValue());
      }
      if (getYList().size() > 0) {
        output.writeRawVarint32(42);
        output.writeRawVarint32(this.yMemoizedSerializedSize);
      }
      for (int i = 0; i < this.y_.size(); i++) {
        output.writeFloatNoTag(this.y_.get(i).floatValue());
      }
      if (getQualitiesList().size() > 0) {
        output.writeRawVarint32(50);
        output.writeRawVarint32(this.qualitiesMemoizedSerializedSize);
      }
      for (int i = 0; i < this.qualities_.size(); i++) {
        output.writeSFixed32NoTag(this.qualities_.get(i).intValue());
      }
      getUnknownFields().writeTo(output);
    }

    private int memoizedSerializedSize = -1;
    private static final long serialVersionUID = 0L;
    public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      int dataSize = 0;
      dataSize = 8 * getNamecrcList().size();
      size += dataSize;
      if (!getNamecrcList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.namecrcMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getDatetimesList().size();
      size += dataSize;
      if (!getDatetimesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.datetimesMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getMsList().size();
      size += dataSize;
      if (!getMsList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.msMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getXList().size();
      size += dataSize;
      if (!getXList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.xMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getYList().size();
      size += dataSize;
      if (!getYList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.yMemoizedSerializedSize = dataSize;
      dataSize = 0;
      dataSize = 4 * getQualitiesList().size();
      size += dataSize;
      if (!getQualitiesList().isEmpty()) {
        size += 1;
        size += CodedOutputStream.computeInt32SizeNoTag(dataSize);
      }
      this.qualitiesMemoizedSerializedSize = dataSize;
      size += getUnknownFields().getSerializedSize();
      this.memoizedSerializedSize = size;
      return size;
    }

    protected Object writeReplace()
      throws ObjectStreamException
    {
      return super.writeReplace();
    }

    public static datagram_mirror_put_coor_archived_values parseFrom(ByteString data) throws InvalidProtocolBufferException
    {
      return PARSER.parseFrom(data);
    }
    public static datagram_mirror_put_coor_archived_values parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static datagram_mirror_put_coor_archived_values parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static datagram_mirror_put_coor_archived_values parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static datagram_mirror_put_coor_archived_values parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }
    public static datagram_mirror_put_coor_archived_values parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static datagram_mirror_put_coor_archived_values parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static datagram_mirror_put_coor_archived_values parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static datagram_mirror_put_coor_archived_values parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }
    public static datagram_mirror_put_coor_archived_values parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return Builder.create();
    }
    public Builder newBuilderForType() {
      return newBuilder();
    }
    public static Builder newBuilder(datagram_mirror_put_coor_archived_values prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() {
      return newBuilder(this);
    }

    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    static
    {
      defaultInstance = new datagram_mirror_put_coor_archived_values(true);

      defaultInstance.initFields();
    }

    public static final class Builder extends GeneratedMessage.Builder<Builder>
      implements DatagramMirror.datagram_mirror_put_coor_archived_valuesOrBuilder
    {
      private int bitField0_;

      public static final Descriptors.Descriptor getDescriptor()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_coor_archived_values_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_coor_archived_values_fieldAccessorTable.ensureFieldAccessorsInitialized(DatagramMirror.datagram_mirror_put_coor_archived_values.class, Builder.class);
      }
      private Builder() {
        maybeForceBuilderInitialization(); } 
      private Builder(GeneratedMessage.BuilderParent parent) { super(parent); maybeForceBuilderInitialization(); }

      private void maybeForceBuilderInitialization()
      {
        if (DatagramMirror.datagram_mirror_put_coor_archived_values.alwaysUseFieldBuilders);
      }

      private static Builder create()
      {
        return new Builder();
      }

      public Builder clear() {
        super.clear();
        this.namecrc_ = Collections.emptyList();
        this.bitField0_ &= -2;
        this.datetimes_ = Collections.emptyList();
        this.bitField0_ &= -3;
        this.ms_ = Collections.emptyList();
        this.bitField0_ &= -5;
        this.x_ = Collections.emptyList();
        this.bitField0_ &= -9;
        this.y_ = Collections.emptyList();
        this.bitField0_ &= -17;
        this.qualities_ = Collections.emptyList();
        this.bitField0_ &= -33;
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor getDescriptorForType()
      {
        return DatagramMirror.internal_static_datagram_mirror_put_coor_archived_values_descriptor;
      }

      public DatagramMirror.datagram_mirror_put_coor_archived_values getDefaultInstanceForType()
      {
        return DatagramMirror.datagram_mirror_put_coor_archived_values.getDefaultInstance();
      }

      public DatagramMirror.datagram_mirror_put_coor_archived_values build()
      {
        DatagramMirror.datagram_mirror_put_coor_archived_values result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public DatagramMirror.datagram_mirror_put_coor_archived_values buildPartial()
      {
        DatagramMirror.datagram_mirror_put_coor_archived_values result = new DatagramMirror.datagram_mirror_put_coor_archived_values(this);
        int from_bitField0_ = this.bitField0_;
        if ((this.bitField0_ & 0x1) == 1) {
          this.namecrc_ = Collections.unmodifiableList(this.namecrc_);
          this.bitField0_ &= -2;
        }
        result.namecrc_ = this.namecrc_;
        if ((this.bitField0_ & 0x2) == 2) {
          this.datetimes_ = Collections.unmodifiableList(this.datetimes_);
          this.bitField0_ &= -3;
        }
        result.datetimes_ = this.datetimes_;
        if ((this.bitField0_ & 0x4) == 4) {
          this.ms_ = Collections.unmodifiableList(this.ms_);
          this.bitField0_ &= -5;
        }
        result.ms_ = this.ms_;
        if ((this.bitField0_ & 0x8) == 8) {
          this.x_ = Collections.unmodifiableList(this.x_);
          this.bitField0_ &= -9;
        }
        result.x_ = this.x_;
        if ((this.bitField0_ & 0x10) == 16) {
          this.y_ = Collections.unmodifiableList(this.y_);
          this.bitField0_ &= -17;
        }
        result.y_ = this.y_;
        if ((this.bitField0_ & 0x20) == 32) {
          this.qualities_ = Collections.unmodifiableList(this.qualities_);
          this.bitField0_ &= -33;
        }
        result.qualities_ = this.qualities_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if ((other instanceof DatagramMirror.datagram_mirror_put_coor_archived_values)) {
          return mergeFrom((DatagramMirror.datagram_mirror_put_coor_archived_values)other);
        }
        super.mergeFrom(other);
        return this;
      }

      public Builder mergeFrom(DatagramMirror.datagram_mirror_put_coor_archived_values other) {
        if (other == DatagramMirror.datagram_mirror_put_coor_archived_values.getDefaultInstance()) {
          return this;
        }
        if (!other.namecrc_.isEmpty()) {
          if (this.namecrc_.isEmpty()) {
            this.namecrc_ = other.namecrc_;
            this.bitField0_ &= -2;
          } else {
            ensureNamecrcIsMutable();
            this.namecrc_.addAll(other.namecrc_);
          }
          onChanged();
        }
        if (!other.datetimes_.isEmpty()) {
          if (this.datetimes_.isEmpty()) {
            this.datetimes_ = other.datetimes_;
            this.bitField0_ &= -3;
          } else {
            ensureDatetimesIsMutable();
            this.datetimes_.addAll(other.datetimes_);
          }
          onChanged();
        }
        if (!other.ms_.isEmpty()) {
          if (this.ms_.isEmpty()) {
            this.ms_ = other.ms_;
            this.bitField0_ &= -5;
          } else {
            ensureMsIsMutable();
            this.ms_.addAll(other.ms_);
          }
          onChanged();
        }
        if (!other.x_.isEmpty()) {
          if (this.x_.isEmpty()) {
            this.x_ = other.x_;
            this.bitField0_ &= -9;
          } else {
            ensureXIsMutable();
            this.x_.addAll(other.x_);
          }
          onChanged();
        }
        if (!other.y_.isEmpty()) {
          if (this.y_.isEmpty()) {
            this.y_ = other.y_;
            this.bitField0_ &= -17;
          } else {
            ensureYIsMutable();
            this.y_.addAll(other.y_);
          }
          onChanged();
        }
        if (!other.qualities_.isEmpty()) {
          if (this.qualities_.isEmpty()) {
            this.qualities_ = other.qualities_;
            this.bitField0_ &= -33;
          } else {
            ensureQualitiesIsMutable();
            this.qualities_.addAll(other.qualities_);
          }
          onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized()
      {
        return true;
      }

      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException
      {
        DatagramMirror.datagram_mirror_put_coor_archived_values parsedMessage = null;
        try {
          parsedMessage = DatagramMirror.datagram_mirror_put_coor_archived_values.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DatagramMirror.datagram_mirror_put_coor_archived_values)e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private List<Long> namecrc_ = Collections.emptyList();
      private void ensureNamecrcIsMutable() {
        if ((this.bitField0_ & 0x1) != 1) {
          this.namecrc_ = new ArrayList<>(this.namecrc_);
          this.bitField0_ |= 1;
        }
      }

      public List<Long> getNamecrcList()
      {
        return Collections.unmodifiableList(this.namecrc_);
      }
      public int getNamecrcCount() {
        return this.namecrc_.size(); } 
      public long getNamecrc(int index) { return this.namecrc_.get(index).longValue(); }

      public Builder setNamecrc(int index, long value)
      {
        ensureNamecrcIsMutable();
        this.namecrc_.set(index, Long.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addNamecrc(long value) {
        ensureNamecrcIsMutable();
        this.namecrc_.add(Long.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllNamecrc(Iterable<? extends Long> values) {
        ensureNamecrcIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.namecrc_);
        onChanged();
        return this;
      }
      public Builder clearNamecrc() {
        this.namecrc_ = Collections.emptyList();
        this.bitField0_ &= -2;
        onChanged();
        return this;
      }

      private List<Integer> datetimes_ = Collections.emptyList();
      private void ensureDatetimesIsMutable() {
        if ((this.bitField0_ & 0x2) != 2) {
          this.datetimes_ = new ArrayList<>(this.datetimes_);
          this.bitField0_ |= 2;
        }
      }

      public List<Integer> getDatetimesList()
      {
        return Collections.unmodifiableList(this.datetimes_);
      }
      public int getDatetimesCount() {
        return this.datetimes_.size(); } 
      public int getDatetimes(int index) { return this.datetimes_.get(index).intValue(); }

      public Builder setDatetimes(int index, int value)
      {
        ensureDatetimesIsMutable();
        this.datetimes_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addDatetimes(int value) {
        ensureDatetimesIsMutable();
        this.datetimes_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllDatetimes(Iterable<? extends Integer> values) {
        ensureDatetimesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.datetimes_);
        onChanged();
        return this;
      }
      public Builder clearDatetimes() {
        this.datetimes_ = Collections.emptyList();
        this.bitField0_ &= -3;
        onChanged();
        return this;
      }

      private List<Integer> ms_ = Collections.emptyList();
      private void ensureMsIsMutable() {
        if ((this.bitField0_ & 0x4) != 4) {
          this.ms_ = new ArrayList<>(this.ms_);
          this.bitField0_ |= 4;
        }
      }

      public List<Integer> getMsList()
      {
        return Collections.unmodifiableList(this.ms_);
      }
      public int getMsCount() {
        return this.ms_.size(); } 
      public int getMs(int index) { return this.ms_.get(index).intValue(); }

      public Builder setMs(int index, int value)
      {
        ensureMsIsMutable();
        this.ms_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addMs(int value) {
        ensureMsIsMutable();
        this.ms_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllMs(Iterable<? extends Integer> values) {
        ensureMsIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.ms_);
        onChanged();
        return this;
      }
      public Builder clearMs() {
        this.ms_ = Collections.emptyList();
        this.bitField0_ &= -5;
        onChanged();
        return this;
      }

      private List<Float> x_ = Collections.emptyList();
      private void ensureXIsMutable() {
        if ((this.bitField0_ & 0x8) != 8) {
          this.x_ = new ArrayList<>(this.x_);
          this.bitField0_ |= 8;
        }
      }

      public List<Float> getXList()
      {
        return Collections.unmodifiableList(this.x_);
      }
      public int getXCount() {
        return this.x_.size(); } 
      public float getX(int index) { return this.x_.get(index).floatValue(); }

      public Builder setX(int index, float value)
      {
        ensureXIsMutable();
        this.x_.set(index, Float.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addX(float value) {
        ensureXIsMutable();
        this.x_.add(Float.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllX(Iterable<? extends Float> values) {
        ensureXIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.x_);
        onChanged();
        return this;
      }
      public Builder clearX() {
        this.x_ = Collections.emptyList();
        this.bitField0_ &= -9;
        onChanged();
        return this;
      }

      private List<Float> y_ = Collections.emptyList();
      private void ensureYIsMutable() {
        if ((this.bitField0_ & 0x10) != 16) {
          this.y_ = new ArrayList<>(this.y_);
          this.bitField0_ |= 16;
        }
      }

      public List<Float> getYList()
      {
        return Collections.unmodifiableList(this.y_);
      }
      public int getYCount() {
        return this.y_.size(); } 
      public float getY(int index) { return this.y_.get(index).floatValue(); }

      public Builder setY(int index, float value)
      {
        ensureYIsMutable();
        this.y_.set(index, Float.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addY(float value) {
        ensureYIsMutable();
        this.y_.add(Float.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllY(Iterable<? extends Float> values) {
        ensureYIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.y_);
        onChanged();
        return this;
      }
      public Builder clearY() {
        this.y_ = Collections.emptyList();
        this.bitField0_ &= -17;
        onChanged();
        return this;
      }

      private List<Integer> qualities_ = Collections.emptyList();
      private void ensureQualitiesIsMutable() {
        if ((this.bitField0_ & 0x20) != 32) {
          this.qualities_ = new ArrayList<>(this.qualities_);
          this.bitField0_ |= 32;
        }
      }

      public List<Integer> getQualitiesList()
      {
        return Collections.unmodifiableList(this.qualities_);
      }
      public int getQualitiesCount() {
        return this.qualities_.size(); } 
      public int getQualities(int index) { return this.qualities_.get(index).intValue(); }

      public Builder setQualities(int index, int value)
      {
        ensureQualitiesIsMutable();
        this.qualities_.set(index, Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addQualities(int value) {
        ensureQualitiesIsMutable();
        this.qualities_.add(Integer.valueOf(value));
        onChanged();
        return this;
      }
      public Builder addAllQualities(Iterable<? extends Integer> values) {
        ensureQualitiesIsMutable();
        AbstractMessageLite.Builder.addAll(values, this.qualities_);
        onChanged();
        return this;
      }
      public Builder clearQualities() {
        this.qualities_ = Collections.emptyList();
        this.bitField0_ &= -33;
        onChanged();
        return this;
      }
    }
  }

  public static Descriptors.FileDescriptor getDescriptor()
  {
    return descriptor;
  }

  public static abstract interface datagram_mirror_put_archived_valuesOrBuilder extends MessageOrBuilder
  {
    public abstract List<Long> getNamecrcList();

    public abstract int getNamecrcCount();

    public abstract long getNamecrc(int paramInt);

    public abstract List<Integer> getDatetimesList();

    public abstract int getDatetimesCount();

    public abstract int getDatetimes(int paramInt);

    public abstract List<Integer> getMsList();

    public abstract int getMsCount();

    public abstract int getMs(int paramInt);

    public abstract List<Double> getValuesList();

    public abstract int getValuesCount();

    public abstract double getValues(int paramInt);

    public abstract List<Integer> getQualitiesList();

    public abstract int getQualitiesCount();

    public abstract int getQualities(int paramInt);
  }

  public static abstract interface datagram_mirror_put_snapshotsOrBuilder extends MessageOrBuilder
  {
    public abstract List<Long> getNamecrcList();

    public abstract int getNamecrcCount();

    public abstract long getNamecrc(int paramInt);

    public abstract List<Integer> getDatetimesList();

    public abstract int getDatetimesCount();

    public abstract int getDatetimes(int paramInt);

    public abstract List<Integer> getMsList();

    public abstract int getMsCount();

    public abstract int getMs(int paramInt);

    public abstract List<Double> getValuesList();

    public abstract int getValuesCount();

    public abstract double getValues(int paramInt);

    public abstract List<Integer> getQualitiesList();

    public abstract int getQualitiesCount();

    public abstract int getQualities(int paramInt);
  }

  public static abstract interface datagram_mirror_put_coor_snapshotsOrBuilder extends MessageOrBuilder
  {
    public abstract List<Long> getNamecrcList();

    public abstract int getNamecrcCount();

    public abstract long getNamecrc(int paramInt);

    public abstract List<Integer> getDatetimesList();

    public abstract int getDatetimesCount();

    public abstract int getDatetimes(int paramInt);

    public abstract List<Integer> getMsList();

    public abstract int getMsCount();

    public abstract int getMs(int paramInt);

    public abstract List<Float> getXList();

    public abstract int getXCount();

    public abstract float getX(int paramInt);

    public abstract List<Float> getYList();

    public abstract int getYCount();

    public abstract float getY(int paramInt);

    public abstract List<Integer> getQualitiesList();

    public abstract int getQualitiesCount();

    public abstract int getQualities(int paramInt);
  }

  public static abstract interface datagram_mirror_put_coor_archived_valuesOrBuilder extends MessageOrBuilder
  {
    public abstract List<Long> getNamecrcList();

    public abstract int getNamecrcCount();

    public abstract long getNamecrc(int paramInt);

    public abstract List<Integer> getDatetimesList();

    public abstract int getDatetimesCount();

    public abstract int getDatetimes(int paramInt);

    public abstract List<Integer> getMsList();

    public abstract int getMsCount();

    public abstract int getMs(int paramInt);

    public abstract List<Float> getXList();

    public abstract int getXCount();

    public abstract float getX(int paramInt);

    public abstract List<Float> getYList();

    public abstract int getYCount();

    public abstract float getY(int paramInt);

    public abstract List<Integer> getQualitiesList();

    public abstract int getQualitiesCount();

    public abstract int getQualities(int paramInt);
  }
}
