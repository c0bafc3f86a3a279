package com.vungle.ads.internal.protos;

public final class Ilrd {
  private Ilrd() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }
  public interface IlrdBatchOrBuilder extends
      // @@protoc_insertion_point(interface_extends:IlrdBatch)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>repeated .IlrdEvent events = 1;</code>
     */
    java.util.List<com.vungle.ads.internal.protos.Ilrd.IlrdEvent> 
        getEventsList();
    /**
     * <code>repeated .IlrdEvent events = 1;</code>
     */
    com.vungle.ads.internal.protos.Ilrd.IlrdEvent getEvents(int index);
    /**
     * <code>repeated .IlrdEvent events = 1;</code>
     */
    int getEventsCount();

    /**
     * <code>string os = 2;</code>
     */
    java.lang.String getOs();
    /**
     * <code>string os = 2;</code>
     */
    com.google.protobuf.ByteString
        getOsBytes();

    /**
     * <code>string ifa = 3;</code>
     */
    java.lang.String getIfa();
    /**
     * <code>string ifa = 3;</code>
     */
    com.google.protobuf.ByteString
        getIfaBytes();

    /**
     * <code>string gaid = 4;</code>
     */
    java.lang.String getGaid();
    /**
     * <code>string gaid = 4;</code>
     */
    com.google.protobuf.ByteString
        getGaidBytes();

    /**
     * <code>string app_set_id = 5;</code>
     */
    java.lang.String getAppSetId();
    /**
     * <code>string app_set_id = 5;</code>
     */
    com.google.protobuf.ByteString
        getAppSetIdBytes();

    /**
     * <code>int64 app_set_id_scope = 6;</code>
     */
    long getAppSetIdScope();
  }
  /**
   * Protobuf type {@code IlrdBatch}
   */
  public static final class IlrdBatch extends
      com.google.protobuf.GeneratedMessageLite<
          IlrdBatch, IlrdBatch.Builder> implements
      // @@protoc_insertion_point(message_implements:IlrdBatch)
      com.vungle.ads.internal.protos.Ilrd.IlrdBatchOrBuilder {
    private IlrdBatch() {
      events_ = emptyProtobufList();
      os_ = "";
      ifa_ = "";
      gaid_ = "";
      appSetId_ = "";
    }
    public static final int EVENTS_FIELD_NUMBER = 1;
    private com.google.protobuf.Internal.ProtobufList<com.vungle.ads.internal.protos.Ilrd.IlrdEvent> events_;
    /**
     * <code>repeated .IlrdEvent events = 1;</code>
     */
    @java.lang.Override
    public java.util.List<com.vungle.ads.internal.protos.Ilrd.IlrdEvent> getEventsList() {
      return events_;
    }
    /**
     * <code>repeated .IlrdEvent events = 1;</code>
     */
    public java.util.List<? extends com.vungle.ads.internal.protos.Ilrd.IlrdEventOrBuilder> 
        getEventsOrBuilderList() {
      return events_;
    }
    /**
     * <code>repeated .IlrdEvent events = 1;</code>
     */
    @java.lang.Override
    public int getEventsCount() {
      return events_.size();
    }
    /**
     * <code>repeated .IlrdEvent events = 1;</code>
     */
    @java.lang.Override
    public com.vungle.ads.internal.protos.Ilrd.IlrdEvent getEvents(int index) {
      return events_.get(index);
    }
    /**
     * <code>repeated .IlrdEvent events = 1;</code>
     */
    public com.vungle.ads.internal.protos.Ilrd.IlrdEventOrBuilder getEventsOrBuilder(
        int index) {
      return events_.get(index);
    }
    private void ensureEventsIsMutable() {
      com.google.protobuf.Internal.ProtobufList<com.vungle.ads.internal.protos.Ilrd.IlrdEvent> tmp = events_;
      if (!tmp.isModifiable()) {
        events_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
    }
    private void setEvents(
        int index, com.vungle.ads.internal.protos.Ilrd.IlrdEvent value) {
      value.getClass();
  ensureEventsIsMutable();
      events_.set(index, value);
    }
    private void addEvents(com.vungle.ads.internal.protos.Ilrd.IlrdEvent value) {
      value.getClass();
  ensureEventsIsMutable();
      events_.add(value);
    }
    private void addEvents(
        int index, com.vungle.ads.internal.protos.Ilrd.IlrdEvent value) {
      value.getClass();
  ensureEventsIsMutable();
      events_.add(index, value);
    }
    private void addAllEvents(
        java.lang.Iterable<? extends com.vungle.ads.internal.protos.Ilrd.IlrdEvent> values) {
      ensureEventsIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, events_);
    }
    private void clearEvents() {
      events_ = emptyProtobufList();
    }
    private void removeEvents(int index) {
      ensureEventsIsMutable();
      events_.remove(index);
    }

    public static final int OS_FIELD_NUMBER = 2;
    private java.lang.String os_;
    /**
     * <code>string os = 2;</code>
     */
    @java.lang.Override
    public java.lang.String getOs() {
      return os_;
    }
    /**
     * <code>string os = 2;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getOsBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(os_);
    }
    /**
     * <code>string os = 2;</code>
     */
    private void setOs(
        java.lang.String value) {
      value.getClass();
  os_ = value;
    }
    /**
     * <code>string os = 2;</code>
     */
    private void clearOs() {
      os_ = getDefaultInstance().getOs();
    }
    /**
     * <code>string os = 2;</code>
     */
    private void setOsBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      os_ = value.toStringUtf8();
    }

    public static final int IFA_FIELD_NUMBER = 3;
    private java.lang.String ifa_;
    /**
     * <code>string ifa = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getIfa() {
      return ifa_;
    }
    /**
     * <code>string ifa = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getIfaBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(ifa_);
    }
    /**
     * <code>string ifa = 3;</code>
     */
    private void setIfa(
        java.lang.String value) {
      value.getClass();
  ifa_ = value;
    }
    /**
     * <code>string ifa = 3;</code>
     */
    private void clearIfa() {
      ifa_ = getDefaultInstance().getIfa();
    }
    /**
     * <code>string ifa = 3;</code>
     */
    private void setIfaBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      ifa_ = value.toStringUtf8();
    }

    public static final int GAID_FIELD_NUMBER = 4;
    private java.lang.String gaid_;
    /**
     * <code>string gaid = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getGaid() {
      return gaid_;
    }
    /**
     * <code>string gaid = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getGaidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(gaid_);
    }
    /**
     * <code>string gaid = 4;</code>
     */
    private void setGaid(
        java.lang.String value) {
      value.getClass();
  gaid_ = value;
    }
    /**
     * <code>string gaid = 4;</code>
     */
    private void clearGaid() {
      gaid_ = getDefaultInstance().getGaid();
    }
    /**
     * <code>string gaid = 4;</code>
     */
    private void setGaidBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      gaid_ = value.toStringUtf8();
    }

    public static final int APP_SET_ID_FIELD_NUMBER = 5;
    private java.lang.String appSetId_;
    /**
     * <code>string app_set_id = 5;</code>
     */
    @java.lang.Override
    public java.lang.String getAppSetId() {
      return appSetId_;
    }
    /**
     * <code>string app_set_id = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getAppSetIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(appSetId_);
    }
    /**
     * <code>string app_set_id = 5;</code>
     */
    private void setAppSetId(
        java.lang.String value) {
      value.getClass();
  appSetId_ = value;
    }
    /**
     * <code>string app_set_id = 5;</code>
     */
    private void clearAppSetId() {
      appSetId_ = getDefaultInstance().getAppSetId();
    }
    /**
     * <code>string app_set_id = 5;</code>
     */
    private void setAppSetIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      appSetId_ = value.toStringUtf8();
    }

    public static final int APP_SET_ID_SCOPE_FIELD_NUMBER = 6;
    private long appSetIdScope_;
    /**
     * <code>int64 app_set_id_scope = 6;</code>
     */
    @java.lang.Override
    public long getAppSetIdScope() {
      return appSetIdScope_;
    }
    /**
     * <code>int64 app_set_id_scope = 6;</code>
     */
    private void setAppSetIdScope(long value) {
      
      appSetIdScope_ = value;
    }
    /**
     * <code>int64 app_set_id_scope = 6;</code>
     */
    private void clearAppSetIdScope() {
      
      appSetIdScope_ = 0L;
    }

    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.vungle.ads.internal.protos.Ilrd.IlrdBatch prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code IlrdBatch}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.vungle.ads.internal.protos.Ilrd.IlrdBatch, Builder> implements
        // @@protoc_insertion_point(builder_implements:IlrdBatch)
        com.vungle.ads.internal.protos.Ilrd.IlrdBatchOrBuilder {
      // Construct using com.vungle.ads.internal.protos.Ilrd.IlrdBatch.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      @java.lang.Override
      public java.util.List<com.vungle.ads.internal.protos.Ilrd.IlrdEvent> getEventsList() {
        return java.util.Collections.unmodifiableList(
            instance.getEventsList());
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      @java.lang.Override
      public int getEventsCount() {
        return instance.getEventsCount();
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      @java.lang.Override
      public com.vungle.ads.internal.protos.Ilrd.IlrdEvent getEvents(int index) {
        return instance.getEvents(index);
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      public Builder setEvents(
          int index, com.vungle.ads.internal.protos.Ilrd.IlrdEvent value) {
        copyOnWrite();
        instance.setEvents(index, value);
        return this;
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      public Builder setEvents(
          int index, com.vungle.ads.internal.protos.Ilrd.IlrdEvent.Builder builderForValue) {
        copyOnWrite();
        instance.setEvents(index,
          (com.vungle.ads.internal.protos.Ilrd.IlrdEvent) builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      public Builder addEvents(com.vungle.ads.internal.protos.Ilrd.IlrdEvent value) {
        copyOnWrite();
        instance.addEvents(value);
        return this;
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      public Builder addEvents(
          int index, com.vungle.ads.internal.protos.Ilrd.IlrdEvent value) {
        copyOnWrite();
        instance.addEvents(index, value);
        return this;
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      public Builder addEvents(
          com.vungle.ads.internal.protos.Ilrd.IlrdEvent.Builder builderForValue) {
        copyOnWrite();
        instance.addEvents(
            (com.vungle.ads.internal.protos.Ilrd.IlrdEvent) builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      public Builder addEvents(
          int index, com.vungle.ads.internal.protos.Ilrd.IlrdEvent.Builder builderForValue) {
        copyOnWrite();
        instance.addEvents(index,
            (com.vungle.ads.internal.protos.Ilrd.IlrdEvent) builderForValue.build());
        return this;
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      public Builder addAllEvents(
          java.lang.Iterable<? extends com.vungle.ads.internal.protos.Ilrd.IlrdEvent> values) {
        copyOnWrite();
        instance.addAllEvents(values);
        return this;
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      public Builder clearEvents() {
        copyOnWrite();
        instance.clearEvents();
        return this;
      }
      /**
       * <code>repeated .IlrdEvent events = 1;</code>
       */
      public Builder removeEvents(int index) {
        copyOnWrite();
        instance.removeEvents(index);
        return this;
      }

      /**
       * <code>string os = 2;</code>
       */
      @java.lang.Override
      public java.lang.String getOs() {
        return instance.getOs();
      }
      /**
       * <code>string os = 2;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getOsBytes() {
        return instance.getOsBytes();
      }
      /**
       * <code>string os = 2;</code>
       */
      public Builder setOs(
          java.lang.String value) {
        copyOnWrite();
        instance.setOs(value);
        return this;
      }
      /**
       * <code>string os = 2;</code>
       */
      public Builder clearOs() {
        copyOnWrite();
        instance.clearOs();
        return this;
      }
      /**
       * <code>string os = 2;</code>
       */
      public Builder setOsBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setOsBytes(value);
        return this;
      }

      /**
       * <code>string ifa = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getIfa() {
        return instance.getIfa();
      }
      /**
       * <code>string ifa = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getIfaBytes() {
        return instance.getIfaBytes();
      }
      /**
       * <code>string ifa = 3;</code>
       */
      public Builder setIfa(
          java.lang.String value) {
        copyOnWrite();
        instance.setIfa(value);
        return this;
      }
      /**
       * <code>string ifa = 3;</code>
       */
      public Builder clearIfa() {
        copyOnWrite();
        instance.clearIfa();
        return this;
      }
      /**
       * <code>string ifa = 3;</code>
       */
      public Builder setIfaBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setIfaBytes(value);
        return this;
      }

      /**
       * <code>string gaid = 4;</code>
       */
      @java.lang.Override
      public java.lang.String getGaid() {
        return instance.getGaid();
      }
      /**
       * <code>string gaid = 4;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getGaidBytes() {
        return instance.getGaidBytes();
      }
      /**
       * <code>string gaid = 4;</code>
       */
      public Builder setGaid(
          java.lang.String value) {
        copyOnWrite();
        instance.setGaid(value);
        return this;
      }
      /**
       * <code>string gaid = 4;</code>
       */
      public Builder clearGaid() {
        copyOnWrite();
        instance.clearGaid();
        return this;
      }
      /**
       * <code>string gaid = 4;</code>
       */
      public Builder setGaidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setGaidBytes(value);
        return this;
      }

      /**
       * <code>string app_set_id = 5;</code>
       */
      @java.lang.Override
      public java.lang.String getAppSetId() {
        return instance.getAppSetId();
      }
      /**
       * <code>string app_set_id = 5;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getAppSetIdBytes() {
        return instance.getAppSetIdBytes();
      }
      /**
       * <code>string app_set_id = 5;</code>
       */
      public Builder setAppSetId(
          java.lang.String value) {
        copyOnWrite();
        instance.setAppSetId(value);
        return this;
      }
      /**
       * <code>string app_set_id = 5;</code>
       */
      public Builder clearAppSetId() {
        copyOnWrite();
        instance.clearAppSetId();
        return this;
      }
      /**
       * <code>string app_set_id = 5;</code>
       */
      public Builder setAppSetIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setAppSetIdBytes(value);
        return this;
      }

      /**
       * <code>int64 app_set_id_scope = 6;</code>
       */
      @java.lang.Override
      public long getAppSetIdScope() {
        return instance.getAppSetIdScope();
      }
      /**
       * <code>int64 app_set_id_scope = 6;</code>
       */
      public Builder setAppSetIdScope(long value) {
        copyOnWrite();
        instance.setAppSetIdScope(value);
        return this;
      }
      /**
       * <code>int64 app_set_id_scope = 6;</code>
       */
      public Builder clearAppSetIdScope() {
        copyOnWrite();
        instance.clearAppSetIdScope();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:IlrdBatch)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.vungle.ads.internal.protos.Ilrd.IlrdBatch();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "events_",
              com.vungle.ads.internal.protos.Ilrd.IlrdEvent.class,
              "os_",
              "ifa_",
              "gaid_",
              "appSetId_",
              "appSetIdScope_",
            };
            java.lang.String info =
                "\u0000\u0006\u0000\u0000\u0001\u0006\u0006\u0000\u0001\u0000\u0001\u001b\u0002\u0208" +
                "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0002";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.vungle.ads.internal.protos.Ilrd.IlrdBatch> parser = PARSER;
          if (parser == null) {
            synchronized (com.vungle.ads.internal.protos.Ilrd.IlrdBatch.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER = parser =
                    new DefaultInstanceBasedParser<com.vungle.ads.internal.protos.Ilrd.IlrdBatch>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:IlrdBatch)
    private static final com.vungle.ads.internal.protos.Ilrd.IlrdBatch DEFAULT_INSTANCE;
    static {
      IlrdBatch defaultInstance = new IlrdBatch();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        IlrdBatch.class, defaultInstance);
    }

    public static com.vungle.ads.internal.protos.Ilrd.IlrdBatch getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<IlrdBatch> PARSER;

    public static com.google.protobuf.Parser<IlrdBatch> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

  public interface IlrdEventOrBuilder extends
      // @@protoc_insertion_point(interface_extends:IlrdEvent)
      com.google.protobuf.MessageLiteOrBuilder {

    /**
     * <code>string event_uuid = 1;</code>
     */
    java.lang.String getEventUuid();
    /**
     * <code>string event_uuid = 1;</code>
     */
    com.google.protobuf.ByteString
        getEventUuidBytes();

    /**
     * <code>int64 ts_ms = 2;</code>
     */
    long getTsMs();

    /**
     * <code>string source = 3;</code>
     */
    java.lang.String getSource();
    /**
     * <code>string source = 3;</code>
     */
    com.google.protobuf.ByteString
        getSourceBytes();

    /**
     * <code>string source_event_id = 4;</code>
     */
    java.lang.String getSourceEventId();
    /**
     * <code>string source_event_id = 4;</code>
     */
    com.google.protobuf.ByteString
        getSourceEventIdBytes();

    /**
     * <code>string source_ad_unit_id = 5;</code>
     */
    java.lang.String getSourceAdUnitId();
    /**
     * <code>string source_ad_unit_id = 5;</code>
     */
    com.google.protobuf.ByteString
        getSourceAdUnitIdBytes();

    /**
     * <code>string source_ad_format = 6;</code>
     */
    java.lang.String getSourceAdFormat();
    /**
     * <code>string source_ad_format = 6;</code>
     */
    com.google.protobuf.ByteString
        getSourceAdFormatBytes();

    /**
     * <code>string source_extra_json = 7;</code>
     */
    java.lang.String getSourceExtraJson();
    /**
     * <code>string source_extra_json = 7;</code>
     */
    com.google.protobuf.ByteString
        getSourceExtraJsonBytes();

    /**
     * <code>string source_sdk_version = 8;</code>
     */
    java.lang.String getSourceSdkVersion();
    /**
     * <code>string source_sdk_version = 8;</code>
     */
    com.google.protobuf.ByteString
        getSourceSdkVersionBytes();

    /**
     * <code>string network = 9;</code>
     */
    java.lang.String getNetwork();
    /**
     * <code>string network = 9;</code>
     */
    com.google.protobuf.ByteString
        getNetworkBytes();

    /**
     * <code>string network_placement = 10;</code>
     */
    java.lang.String getNetworkPlacement();
    /**
     * <code>string network_placement = 10;</code>
     */
    com.google.protobuf.ByteString
        getNetworkPlacementBytes();

    /**
     * <code>string network_creative_id = 11;</code>
     */
    java.lang.String getNetworkCreativeId();
    /**
     * <code>string network_creative_id = 11;</code>
     */
    com.google.protobuf.ByteString
        getNetworkCreativeIdBytes();

    /**
     * <code>string network_instance_name = 12;</code>
     */
    java.lang.String getNetworkInstanceName();
    /**
     * <code>string network_instance_name = 12;</code>
     */
    com.google.protobuf.ByteString
        getNetworkInstanceNameBytes();

    /**
     * <code>double revenue_usd = 13;</code>
     */
    double getRevenueUsd();

    /**
     * <code>string revenue_precision = 14;</code>
     */
    java.lang.String getRevenuePrecision();
    /**
     * <code>string revenue_precision = 14;</code>
     */
    com.google.protobuf.ByteString
        getRevenuePrecisionBytes();

    /**
     * <code>string revenue_event = 15;</code>
     */
    java.lang.String getRevenueEvent();
    /**
     * <code>string revenue_event = 15;</code>
     */
    com.google.protobuf.ByteString
        getRevenueEventBytes();

    /**
     * <code>double lifetime_revenue = 16;</code>
     */
    double getLifetimeRevenue();
  }
  /**
   * Protobuf type {@code IlrdEvent}
   */
  public static final class IlrdEvent extends
      com.google.protobuf.GeneratedMessageLite<
          IlrdEvent, IlrdEvent.Builder> implements
      // @@protoc_insertion_point(message_implements:IlrdEvent)
      com.vungle.ads.internal.protos.Ilrd.IlrdEventOrBuilder {
    private IlrdEvent() {
      eventUuid_ = "";
      source_ = "";
      sourceEventId_ = "";
      sourceAdUnitId_ = "";
      sourceAdFormat_ = "";
      sourceExtraJson_ = "";
      sourceSdkVersion_ = "";
      network_ = "";
      networkPlacement_ = "";
      networkCreativeId_ = "";
      networkInstanceName_ = "";
      revenuePrecision_ = "";
      revenueEvent_ = "";
    }
    public static final int EVENT_UUID_FIELD_NUMBER = 1;
    private java.lang.String eventUuid_;
    /**
     * <code>string event_uuid = 1;</code>
     */
    @java.lang.Override
    public java.lang.String getEventUuid() {
      return eventUuid_;
    }
    /**
     * <code>string event_uuid = 1;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getEventUuidBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(eventUuid_);
    }
    /**
     * <code>string event_uuid = 1;</code>
     */
    private void setEventUuid(
        java.lang.String value) {
      value.getClass();
  eventUuid_ = value;
    }
    /**
     * <code>string event_uuid = 1;</code>
     */
    private void clearEventUuid() {
      eventUuid_ = getDefaultInstance().getEventUuid();
    }
    /**
     * <code>string event_uuid = 1;</code>
     */
    private void setEventUuidBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      eventUuid_ = value.toStringUtf8();
    }

    public static final int TS_MS_FIELD_NUMBER = 2;
    private long tsMs_;
    /**
     * <code>int64 ts_ms = 2;</code>
     */
    @java.lang.Override
    public long getTsMs() {
      return tsMs_;
    }
    /**
     * <code>int64 ts_ms = 2;</code>
     */
    private void setTsMs(long value) {
      
      tsMs_ = value;
    }
    /**
     * <code>int64 ts_ms = 2;</code>
     */
    private void clearTsMs() {
      
      tsMs_ = 0L;
    }

    public static final int SOURCE_FIELD_NUMBER = 3;
    private java.lang.String source_;
    /**
     * <code>string source = 3;</code>
     */
    @java.lang.Override
    public java.lang.String getSource() {
      return source_;
    }
    /**
     * <code>string source = 3;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSourceBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(source_);
    }
    /**
     * <code>string source = 3;</code>
     */
    private void setSource(
        java.lang.String value) {
      value.getClass();
  source_ = value;
    }
    /**
     * <code>string source = 3;</code>
     */
    private void clearSource() {
      source_ = getDefaultInstance().getSource();
    }
    /**
     * <code>string source = 3;</code>
     */
    private void setSourceBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      source_ = value.toStringUtf8();
    }

    public static final int SOURCE_EVENT_ID_FIELD_NUMBER = 4;
    private java.lang.String sourceEventId_;
    /**
     * <code>string source_event_id = 4;</code>
     */
    @java.lang.Override
    public java.lang.String getSourceEventId() {
      return sourceEventId_;
    }
    /**
     * <code>string source_event_id = 4;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSourceEventIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sourceEventId_);
    }
    /**
     * <code>string source_event_id = 4;</code>
     */
    private void setSourceEventId(
        java.lang.String value) {
      value.getClass();
  sourceEventId_ = value;
    }
    /**
     * <code>string source_event_id = 4;</code>
     */
    private void clearSourceEventId() {
      sourceEventId_ = getDefaultInstance().getSourceEventId();
    }
    /**
     * <code>string source_event_id = 4;</code>
     */
    private void setSourceEventIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sourceEventId_ = value.toStringUtf8();
    }

    public static final int SOURCE_AD_UNIT_ID_FIELD_NUMBER = 5;
    private java.lang.String sourceAdUnitId_;
    /**
     * <code>string source_ad_unit_id = 5;</code>
     */
    @java.lang.Override
    public java.lang.String getSourceAdUnitId() {
      return sourceAdUnitId_;
    }
    /**
     * <code>string source_ad_unit_id = 5;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSourceAdUnitIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sourceAdUnitId_);
    }
    /**
     * <code>string source_ad_unit_id = 5;</code>
     */
    private void setSourceAdUnitId(
        java.lang.String value) {
      value.getClass();
  sourceAdUnitId_ = value;
    }
    /**
     * <code>string source_ad_unit_id = 5;</code>
     */
    private void clearSourceAdUnitId() {
      sourceAdUnitId_ = getDefaultInstance().getSourceAdUnitId();
    }
    /**
     * <code>string source_ad_unit_id = 5;</code>
     */
    private void setSourceAdUnitIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sourceAdUnitId_ = value.toStringUtf8();
    }

    public static final int SOURCE_AD_FORMAT_FIELD_NUMBER = 6;
    private java.lang.String sourceAdFormat_;
    /**
     * <code>string source_ad_format = 6;</code>
     */
    @java.lang.Override
    public java.lang.String getSourceAdFormat() {
      return sourceAdFormat_;
    }
    /**
     * <code>string source_ad_format = 6;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSourceAdFormatBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sourceAdFormat_);
    }
    /**
     * <code>string source_ad_format = 6;</code>
     */
    private void setSourceAdFormat(
        java.lang.String value) {
      value.getClass();
  sourceAdFormat_ = value;
    }
    /**
     * <code>string source_ad_format = 6;</code>
     */
    private void clearSourceAdFormat() {
      sourceAdFormat_ = getDefaultInstance().getSourceAdFormat();
    }
    /**
     * <code>string source_ad_format = 6;</code>
     */
    private void setSourceAdFormatBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sourceAdFormat_ = value.toStringUtf8();
    }

    public static final int SOURCE_EXTRA_JSON_FIELD_NUMBER = 7;
    private java.lang.String sourceExtraJson_;
    /**
     * <code>string source_extra_json = 7;</code>
     */
    @java.lang.Override
    public java.lang.String getSourceExtraJson() {
      return sourceExtraJson_;
    }
    /**
     * <code>string source_extra_json = 7;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSourceExtraJsonBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sourceExtraJson_);
    }
    /**
     * <code>string source_extra_json = 7;</code>
     */
    private void setSourceExtraJson(
        java.lang.String value) {
      value.getClass();
  sourceExtraJson_ = value;
    }
    /**
     * <code>string source_extra_json = 7;</code>
     */
    private void clearSourceExtraJson() {
      sourceExtraJson_ = getDefaultInstance().getSourceExtraJson();
    }
    /**
     * <code>string source_extra_json = 7;</code>
     */
    private void setSourceExtraJsonBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sourceExtraJson_ = value.toStringUtf8();
    }

    public static final int SOURCE_SDK_VERSION_FIELD_NUMBER = 8;
    private java.lang.String sourceSdkVersion_;
    /**
     * <code>string source_sdk_version = 8;</code>
     */
    @java.lang.Override
    public java.lang.String getSourceSdkVersion() {
      return sourceSdkVersion_;
    }
    /**
     * <code>string source_sdk_version = 8;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getSourceSdkVersionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(sourceSdkVersion_);
    }
    /**
     * <code>string source_sdk_version = 8;</code>
     */
    private void setSourceSdkVersion(
        java.lang.String value) {
      value.getClass();
  sourceSdkVersion_ = value;
    }
    /**
     * <code>string source_sdk_version = 8;</code>
     */
    private void clearSourceSdkVersion() {
      sourceSdkVersion_ = getDefaultInstance().getSourceSdkVersion();
    }
    /**
     * <code>string source_sdk_version = 8;</code>
     */
    private void setSourceSdkVersionBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      sourceSdkVersion_ = value.toStringUtf8();
    }

    public static final int NETWORK_FIELD_NUMBER = 9;
    private java.lang.String network_;
    /**
     * <code>string network = 9;</code>
     */
    @java.lang.Override
    public java.lang.String getNetwork() {
      return network_;
    }
    /**
     * <code>string network = 9;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNetworkBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(network_);
    }
    /**
     * <code>string network = 9;</code>
     */
    private void setNetwork(
        java.lang.String value) {
      value.getClass();
  network_ = value;
    }
    /**
     * <code>string network = 9;</code>
     */
    private void clearNetwork() {
      network_ = getDefaultInstance().getNetwork();
    }
    /**
     * <code>string network = 9;</code>
     */
    private void setNetworkBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      network_ = value.toStringUtf8();
    }

    public static final int NETWORK_PLACEMENT_FIELD_NUMBER = 10;
    private java.lang.String networkPlacement_;
    /**
     * <code>string network_placement = 10;</code>
     */
    @java.lang.Override
    public java.lang.String getNetworkPlacement() {
      return networkPlacement_;
    }
    /**
     * <code>string network_placement = 10;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNetworkPlacementBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(networkPlacement_);
    }
    /**
     * <code>string network_placement = 10;</code>
     */
    private void setNetworkPlacement(
        java.lang.String value) {
      value.getClass();
  networkPlacement_ = value;
    }
    /**
     * <code>string network_placement = 10;</code>
     */
    private void clearNetworkPlacement() {
      networkPlacement_ = getDefaultInstance().getNetworkPlacement();
    }
    /**
     * <code>string network_placement = 10;</code>
     */
    private void setNetworkPlacementBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      networkPlacement_ = value.toStringUtf8();
    }

    public static final int NETWORK_CREATIVE_ID_FIELD_NUMBER = 11;
    private java.lang.String networkCreativeId_;
    /**
     * <code>string network_creative_id = 11;</code>
     */
    @java.lang.Override
    public java.lang.String getNetworkCreativeId() {
      return networkCreativeId_;
    }
    /**
     * <code>string network_creative_id = 11;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNetworkCreativeIdBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(networkCreativeId_);
    }
    /**
     * <code>string network_creative_id = 11;</code>
     */
    private void setNetworkCreativeId(
        java.lang.String value) {
      value.getClass();
  networkCreativeId_ = value;
    }
    /**
     * <code>string network_creative_id = 11;</code>
     */
    private void clearNetworkCreativeId() {
      networkCreativeId_ = getDefaultInstance().getNetworkCreativeId();
    }
    /**
     * <code>string network_creative_id = 11;</code>
     */
    private void setNetworkCreativeIdBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      networkCreativeId_ = value.toStringUtf8();
    }

    public static final int NETWORK_INSTANCE_NAME_FIELD_NUMBER = 12;
    private java.lang.String networkInstanceName_;
    /**
     * <code>string network_instance_name = 12;</code>
     */
    @java.lang.Override
    public java.lang.String getNetworkInstanceName() {
      return networkInstanceName_;
    }
    /**
     * <code>string network_instance_name = 12;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getNetworkInstanceNameBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(networkInstanceName_);
    }
    /**
     * <code>string network_instance_name = 12;</code>
     */
    private void setNetworkInstanceName(
        java.lang.String value) {
      value.getClass();
  networkInstanceName_ = value;
    }
    /**
     * <code>string network_instance_name = 12;</code>
     */
    private void clearNetworkInstanceName() {
      networkInstanceName_ = getDefaultInstance().getNetworkInstanceName();
    }
    /**
     * <code>string network_instance_name = 12;</code>
     */
    private void setNetworkInstanceNameBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      networkInstanceName_ = value.toStringUtf8();
    }

    public static final int REVENUE_USD_FIELD_NUMBER = 13;
    private double revenueUsd_;
    /**
     * <code>double revenue_usd = 13;</code>
     */
    @java.lang.Override
    public double getRevenueUsd() {
      return revenueUsd_;
    }
    /**
     * <code>double revenue_usd = 13;</code>
     */
    private void setRevenueUsd(double value) {
      
      revenueUsd_ = value;
    }
    /**
     * <code>double revenue_usd = 13;</code>
     */
    private void clearRevenueUsd() {
      
      revenueUsd_ = 0D;
    }

    public static final int REVENUE_PRECISION_FIELD_NUMBER = 14;
    private java.lang.String revenuePrecision_;
    /**
     * <code>string revenue_precision = 14;</code>
     */
    @java.lang.Override
    public java.lang.String getRevenuePrecision() {
      return revenuePrecision_;
    }
    /**
     * <code>string revenue_precision = 14;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRevenuePrecisionBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(revenuePrecision_);
    }
    /**
     * <code>string revenue_precision = 14;</code>
     */
    private void setRevenuePrecision(
        java.lang.String value) {
      value.getClass();
  revenuePrecision_ = value;
    }
    /**
     * <code>string revenue_precision = 14;</code>
     */
    private void clearRevenuePrecision() {
      revenuePrecision_ = getDefaultInstance().getRevenuePrecision();
    }
    /**
     * <code>string revenue_precision = 14;</code>
     */
    private void setRevenuePrecisionBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      revenuePrecision_ = value.toStringUtf8();
    }

    public static final int REVENUE_EVENT_FIELD_NUMBER = 15;
    private java.lang.String revenueEvent_;
    /**
     * <code>string revenue_event = 15;</code>
     */
    @java.lang.Override
    public java.lang.String getRevenueEvent() {
      return revenueEvent_;
    }
    /**
     * <code>string revenue_event = 15;</code>
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getRevenueEventBytes() {
      return com.google.protobuf.ByteString.copyFromUtf8(revenueEvent_);
    }
    /**
     * <code>string revenue_event = 15;</code>
     */
    private void setRevenueEvent(
        java.lang.String value) {
      value.getClass();
  revenueEvent_ = value;
    }
    /**
     * <code>string revenue_event = 15;</code>
     */
    private void clearRevenueEvent() {
      revenueEvent_ = getDefaultInstance().getRevenueEvent();
    }
    /**
     * <code>string revenue_event = 15;</code>
     */
    private void setRevenueEventBytes(
        com.google.protobuf.ByteString value) {
      checkByteStringIsUtf8(value);
      revenueEvent_ = value.toStringUtf8();
    }

    public static final int LIFETIME_REVENUE_FIELD_NUMBER = 16;
    private double lifetimeRevenue_;
    /**
     * <code>double lifetime_revenue = 16;</code>
     */
    @java.lang.Override
    public double getLifetimeRevenue() {
      return lifetimeRevenue_;
    }
    /**
     * <code>double lifetime_revenue = 16;</code>
     */
    private void setLifetimeRevenue(double value) {
      
      lifetimeRevenue_ = value;
    }
    /**
     * <code>double lifetime_revenue = 16;</code>
     */
    private void clearLifetimeRevenue() {
      
      lifetimeRevenue_ = 0D;
    }

    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(com.vungle.ads.internal.protos.Ilrd.IlrdEvent prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    /**
     * Protobuf type {@code IlrdEvent}
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          com.vungle.ads.internal.protos.Ilrd.IlrdEvent, Builder> implements
        // @@protoc_insertion_point(builder_implements:IlrdEvent)
        com.vungle.ads.internal.protos.Ilrd.IlrdEventOrBuilder {
      // Construct using com.vungle.ads.internal.protos.Ilrd.IlrdEvent.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      /**
       * <code>string event_uuid = 1;</code>
       */
      @java.lang.Override
      public java.lang.String getEventUuid() {
        return instance.getEventUuid();
      }
      /**
       * <code>string event_uuid = 1;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getEventUuidBytes() {
        return instance.getEventUuidBytes();
      }
      /**
       * <code>string event_uuid = 1;</code>
       */
      public Builder setEventUuid(
          java.lang.String value) {
        copyOnWrite();
        instance.setEventUuid(value);
        return this;
      }
      /**
       * <code>string event_uuid = 1;</code>
       */
      public Builder clearEventUuid() {
        copyOnWrite();
        instance.clearEventUuid();
        return this;
      }
      /**
       * <code>string event_uuid = 1;</code>
       */
      public Builder setEventUuidBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setEventUuidBytes(value);
        return this;
      }

      /**
       * <code>int64 ts_ms = 2;</code>
       */
      @java.lang.Override
      public long getTsMs() {
        return instance.getTsMs();
      }
      /**
       * <code>int64 ts_ms = 2;</code>
       */
      public Builder setTsMs(long value) {
        copyOnWrite();
        instance.setTsMs(value);
        return this;
      }
      /**
       * <code>int64 ts_ms = 2;</code>
       */
      public Builder clearTsMs() {
        copyOnWrite();
        instance.clearTsMs();
        return this;
      }

      /**
       * <code>string source = 3;</code>
       */
      @java.lang.Override
      public java.lang.String getSource() {
        return instance.getSource();
      }
      /**
       * <code>string source = 3;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSourceBytes() {
        return instance.getSourceBytes();
      }
      /**
       * <code>string source = 3;</code>
       */
      public Builder setSource(
          java.lang.String value) {
        copyOnWrite();
        instance.setSource(value);
        return this;
      }
      /**
       * <code>string source = 3;</code>
       */
      public Builder clearSource() {
        copyOnWrite();
        instance.clearSource();
        return this;
      }
      /**
       * <code>string source = 3;</code>
       */
      public Builder setSourceBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSourceBytes(value);
        return this;
      }

      /**
       * <code>string source_event_id = 4;</code>
       */
      @java.lang.Override
      public java.lang.String getSourceEventId() {
        return instance.getSourceEventId();
      }
      /**
       * <code>string source_event_id = 4;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSourceEventIdBytes() {
        return instance.getSourceEventIdBytes();
      }
      /**
       * <code>string source_event_id = 4;</code>
       */
      public Builder setSourceEventId(
          java.lang.String value) {
        copyOnWrite();
        instance.setSourceEventId(value);
        return this;
      }
      /**
       * <code>string source_event_id = 4;</code>
       */
      public Builder clearSourceEventId() {
        copyOnWrite();
        instance.clearSourceEventId();
        return this;
      }
      /**
       * <code>string source_event_id = 4;</code>
       */
      public Builder setSourceEventIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSourceEventIdBytes(value);
        return this;
      }

      /**
       * <code>string source_ad_unit_id = 5;</code>
       */
      @java.lang.Override
      public java.lang.String getSourceAdUnitId() {
        return instance.getSourceAdUnitId();
      }
      /**
       * <code>string source_ad_unit_id = 5;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSourceAdUnitIdBytes() {
        return instance.getSourceAdUnitIdBytes();
      }
      /**
       * <code>string source_ad_unit_id = 5;</code>
       */
      public Builder setSourceAdUnitId(
          java.lang.String value) {
        copyOnWrite();
        instance.setSourceAdUnitId(value);
        return this;
      }
      /**
       * <code>string source_ad_unit_id = 5;</code>
       */
      public Builder clearSourceAdUnitId() {
        copyOnWrite();
        instance.clearSourceAdUnitId();
        return this;
      }
      /**
       * <code>string source_ad_unit_id = 5;</code>
       */
      public Builder setSourceAdUnitIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSourceAdUnitIdBytes(value);
        return this;
      }

      /**
       * <code>string source_ad_format = 6;</code>
       */
      @java.lang.Override
      public java.lang.String getSourceAdFormat() {
        return instance.getSourceAdFormat();
      }
      /**
       * <code>string source_ad_format = 6;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSourceAdFormatBytes() {
        return instance.getSourceAdFormatBytes();
      }
      /**
       * <code>string source_ad_format = 6;</code>
       */
      public Builder setSourceAdFormat(
          java.lang.String value) {
        copyOnWrite();
        instance.setSourceAdFormat(value);
        return this;
      }
      /**
       * <code>string source_ad_format = 6;</code>
       */
      public Builder clearSourceAdFormat() {
        copyOnWrite();
        instance.clearSourceAdFormat();
        return this;
      }
      /**
       * <code>string source_ad_format = 6;</code>
       */
      public Builder setSourceAdFormatBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSourceAdFormatBytes(value);
        return this;
      }

      /**
       * <code>string source_extra_json = 7;</code>
       */
      @java.lang.Override
      public java.lang.String getSourceExtraJson() {
        return instance.getSourceExtraJson();
      }
      /**
       * <code>string source_extra_json = 7;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSourceExtraJsonBytes() {
        return instance.getSourceExtraJsonBytes();
      }
      /**
       * <code>string source_extra_json = 7;</code>
       */
      public Builder setSourceExtraJson(
          java.lang.String value) {
        copyOnWrite();
        instance.setSourceExtraJson(value);
        return this;
      }
      /**
       * <code>string source_extra_json = 7;</code>
       */
      public Builder clearSourceExtraJson() {
        copyOnWrite();
        instance.clearSourceExtraJson();
        return this;
      }
      /**
       * <code>string source_extra_json = 7;</code>
       */
      public Builder setSourceExtraJsonBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSourceExtraJsonBytes(value);
        return this;
      }

      /**
       * <code>string source_sdk_version = 8;</code>
       */
      @java.lang.Override
      public java.lang.String getSourceSdkVersion() {
        return instance.getSourceSdkVersion();
      }
      /**
       * <code>string source_sdk_version = 8;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getSourceSdkVersionBytes() {
        return instance.getSourceSdkVersionBytes();
      }
      /**
       * <code>string source_sdk_version = 8;</code>
       */
      public Builder setSourceSdkVersion(
          java.lang.String value) {
        copyOnWrite();
        instance.setSourceSdkVersion(value);
        return this;
      }
      /**
       * <code>string source_sdk_version = 8;</code>
       */
      public Builder clearSourceSdkVersion() {
        copyOnWrite();
        instance.clearSourceSdkVersion();
        return this;
      }
      /**
       * <code>string source_sdk_version = 8;</code>
       */
      public Builder setSourceSdkVersionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setSourceSdkVersionBytes(value);
        return this;
      }

      /**
       * <code>string network = 9;</code>
       */
      @java.lang.Override
      public java.lang.String getNetwork() {
        return instance.getNetwork();
      }
      /**
       * <code>string network = 9;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNetworkBytes() {
        return instance.getNetworkBytes();
      }
      /**
       * <code>string network = 9;</code>
       */
      public Builder setNetwork(
          java.lang.String value) {
        copyOnWrite();
        instance.setNetwork(value);
        return this;
      }
      /**
       * <code>string network = 9;</code>
       */
      public Builder clearNetwork() {
        copyOnWrite();
        instance.clearNetwork();
        return this;
      }
      /**
       * <code>string network = 9;</code>
       */
      public Builder setNetworkBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNetworkBytes(value);
        return this;
      }

      /**
       * <code>string network_placement = 10;</code>
       */
      @java.lang.Override
      public java.lang.String getNetworkPlacement() {
        return instance.getNetworkPlacement();
      }
      /**
       * <code>string network_placement = 10;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNetworkPlacementBytes() {
        return instance.getNetworkPlacementBytes();
      }
      /**
       * <code>string network_placement = 10;</code>
       */
      public Builder setNetworkPlacement(
          java.lang.String value) {
        copyOnWrite();
        instance.setNetworkPlacement(value);
        return this;
      }
      /**
       * <code>string network_placement = 10;</code>
       */
      public Builder clearNetworkPlacement() {
        copyOnWrite();
        instance.clearNetworkPlacement();
        return this;
      }
      /**
       * <code>string network_placement = 10;</code>
       */
      public Builder setNetworkPlacementBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNetworkPlacementBytes(value);
        return this;
      }

      /**
       * <code>string network_creative_id = 11;</code>
       */
      @java.lang.Override
      public java.lang.String getNetworkCreativeId() {
        return instance.getNetworkCreativeId();
      }
      /**
       * <code>string network_creative_id = 11;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNetworkCreativeIdBytes() {
        return instance.getNetworkCreativeIdBytes();
      }
      /**
       * <code>string network_creative_id = 11;</code>
       */
      public Builder setNetworkCreativeId(
          java.lang.String value) {
        copyOnWrite();
        instance.setNetworkCreativeId(value);
        return this;
      }
      /**
       * <code>string network_creative_id = 11;</code>
       */
      public Builder clearNetworkCreativeId() {
        copyOnWrite();
        instance.clearNetworkCreativeId();
        return this;
      }
      /**
       * <code>string network_creative_id = 11;</code>
       */
      public Builder setNetworkCreativeIdBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNetworkCreativeIdBytes(value);
        return this;
      }

      /**
       * <code>string network_instance_name = 12;</code>
       */
      @java.lang.Override
      public java.lang.String getNetworkInstanceName() {
        return instance.getNetworkInstanceName();
      }
      /**
       * <code>string network_instance_name = 12;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getNetworkInstanceNameBytes() {
        return instance.getNetworkInstanceNameBytes();
      }
      /**
       * <code>string network_instance_name = 12;</code>
       */
      public Builder setNetworkInstanceName(
          java.lang.String value) {
        copyOnWrite();
        instance.setNetworkInstanceName(value);
        return this;
      }
      /**
       * <code>string network_instance_name = 12;</code>
       */
      public Builder clearNetworkInstanceName() {
        copyOnWrite();
        instance.clearNetworkInstanceName();
        return this;
      }
      /**
       * <code>string network_instance_name = 12;</code>
       */
      public Builder setNetworkInstanceNameBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setNetworkInstanceNameBytes(value);
        return this;
      }

      /**
       * <code>double revenue_usd = 13;</code>
       */
      @java.lang.Override
      public double getRevenueUsd() {
        return instance.getRevenueUsd();
      }
      /**
       * <code>double revenue_usd = 13;</code>
       */
      public Builder setRevenueUsd(double value) {
        copyOnWrite();
        instance.setRevenueUsd(value);
        return this;
      }
      /**
       * <code>double revenue_usd = 13;</code>
       */
      public Builder clearRevenueUsd() {
        copyOnWrite();
        instance.clearRevenueUsd();
        return this;
      }

      /**
       * <code>string revenue_precision = 14;</code>
       */
      @java.lang.Override
      public java.lang.String getRevenuePrecision() {
        return instance.getRevenuePrecision();
      }
      /**
       * <code>string revenue_precision = 14;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getRevenuePrecisionBytes() {
        return instance.getRevenuePrecisionBytes();
      }
      /**
       * <code>string revenue_precision = 14;</code>
       */
      public Builder setRevenuePrecision(
          java.lang.String value) {
        copyOnWrite();
        instance.setRevenuePrecision(value);
        return this;
      }
      /**
       * <code>string revenue_precision = 14;</code>
       */
      public Builder clearRevenuePrecision() {
        copyOnWrite();
        instance.clearRevenuePrecision();
        return this;
      }
      /**
       * <code>string revenue_precision = 14;</code>
       */
      public Builder setRevenuePrecisionBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRevenuePrecisionBytes(value);
        return this;
      }

      /**
       * <code>string revenue_event = 15;</code>
       */
      @java.lang.Override
      public java.lang.String getRevenueEvent() {
        return instance.getRevenueEvent();
      }
      /**
       * <code>string revenue_event = 15;</code>
       */
      @java.lang.Override
      public com.google.protobuf.ByteString
          getRevenueEventBytes() {
        return instance.getRevenueEventBytes();
      }
      /**
       * <code>string revenue_event = 15;</code>
       */
      public Builder setRevenueEvent(
          java.lang.String value) {
        copyOnWrite();
        instance.setRevenueEvent(value);
        return this;
      }
      /**
       * <code>string revenue_event = 15;</code>
       */
      public Builder clearRevenueEvent() {
        copyOnWrite();
        instance.clearRevenueEvent();
        return this;
      }
      /**
       * <code>string revenue_event = 15;</code>
       */
      public Builder setRevenueEventBytes(
          com.google.protobuf.ByteString value) {
        copyOnWrite();
        instance.setRevenueEventBytes(value);
        return this;
      }

      /**
       * <code>double lifetime_revenue = 16;</code>
       */
      @java.lang.Override
      public double getLifetimeRevenue() {
        return instance.getLifetimeRevenue();
      }
      /**
       * <code>double lifetime_revenue = 16;</code>
       */
      public Builder setLifetimeRevenue(double value) {
        copyOnWrite();
        instance.setLifetimeRevenue(value);
        return this;
      }
      /**
       * <code>double lifetime_revenue = 16;</code>
       */
      public Builder clearLifetimeRevenue() {
        copyOnWrite();
        instance.clearLifetimeRevenue();
        return this;
      }

      // @@protoc_insertion_point(builder_scope:IlrdEvent)
    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new com.vungle.ads.internal.protos.Ilrd.IlrdEvent();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "eventUuid_",
              "tsMs_",
              "source_",
              "sourceEventId_",
              "sourceAdUnitId_",
              "sourceAdFormat_",
              "sourceExtraJson_",
              "sourceSdkVersion_",
              "network_",
              "networkPlacement_",
              "networkCreativeId_",
              "networkInstanceName_",
              "revenueUsd_",
              "revenuePrecision_",
              "revenueEvent_",
              "lifetimeRevenue_",
            };
            java.lang.String info =
                "\u0000\u0010\u0000\u0000\u0001\u0010\u0010\u0000\u0000\u0000\u0001\u0208\u0002\u0002" +
                "\u0003\u0208\u0004\u0208\u0005\u0208\u0006\u0208\u0007\u0208\u0008\u0208\u0009" +
                "\u0208\n\u0208\u000b\u0208\u000c\u0208\r\u0000\u000e\u0208\u000f\u0208\u0010" +
                "\u0000";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<com.vungle.ads.internal.protos.Ilrd.IlrdEvent> parser = PARSER;
          if (parser == null) {
            synchronized (com.vungle.ads.internal.protos.Ilrd.IlrdEvent.class) {
              parser = PARSER;
              if (parser == null) {
                PARSER = parser =
                    new DefaultInstanceBasedParser<com.vungle.ads.internal.protos.Ilrd.IlrdEvent>(
                        DEFAULT_INSTANCE);
              }
            }
          }
          return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
      }
      throw new UnsupportedOperationException();
    }


    // @@protoc_insertion_point(class_scope:IlrdEvent)
    private static final com.vungle.ads.internal.protos.Ilrd.IlrdEvent DEFAULT_INSTANCE;
    static {
      IlrdEvent defaultInstance = new IlrdEvent();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        IlrdEvent.class, defaultInstance);
    }

    public static com.vungle.ads.internal.protos.Ilrd.IlrdEvent getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<IlrdEvent> PARSER;

    public static com.google.protobuf.Parser<IlrdEvent> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }


  // @@protoc_insertion_point(outer_class_scope)
}
