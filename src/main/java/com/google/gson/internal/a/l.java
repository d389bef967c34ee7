/*
 * Adapts an optional JsonSerializer and JsonDeserializer to Gson's streaming TypeAdapter. Each
 * direction uses its own callback when one was given. Otherwise it falls back to a delegate
 * adapter, which is fetched from the Gson instance by skipping past the given factory. Reads parse
 * the stream into a JsonElement tree first, and writes stream out the tree the serializer returns.
 */
package com.google.gson.internal.a;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializer;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class l<T> extends TypeAdapter<T> {
  private final JsonSerializer<T> a;
  private final JsonDeserializer<T> b;
  private final Gson c;
  private final TypeToken<T> d;
  private final TypeAdapterFactory e;
  /**
   * One context object is shared by every serialize and deserialize call on this adapter.
   */
  private final l<T>.a f = new a();
  /**
   * Stays null until a read or write that lacks its own callback first runs.
   */
  private TypeAdapter<T> g_3;

  public l(JsonSerializer<T> serializer, JsonDeserializer<T> deserializer, Gson gson, TypeToken<T> typeToken, TypeAdapterFactory skipPast) {
    this.a = serializer;
    this.b = deserializer;
    this.c = gson;
    this.d = typeToken;
    this.e = skipPast;
  }

  @Override
  public T read(JsonReader reader) throws IOException {
    // Without a deserializer the reader goes straight to the delegate and is not parsed into a
    // tree here.
    if(this.b == null) {
      return this.b().read(reader);
    } else {
      JsonElement value = Streams.parse(reader);
      // When j() holds on the parsed tree, null is returned and the deserializer is never called.
      return value.j()?null:this.b.deserialize(value, this.d.b(), this.f);
    }
  }

  @Override
  public void write(JsonWriter writer, T value) throws IOException {
    if(this.a == null) {
      this.b().write(writer, value);
    } else if(value == null) {
      writer.f();
    } else {
      Streams.write(this.a.serialize(value, this.d.b(), this.f), writer);
    }

  }

  // Lazily looks up the delegate adapter and caches it
  private TypeAdapter<T> b() {
    TypeAdapter<T> delegate = this.g_3;
    return delegate != null?delegate:(this.g_3 = this.c.getDelegateAdapter(this.e, this.d));
  }

  private final class a implements com.google.gson.g, com.google.gson.m {
    private a() {
    }
  }
}
