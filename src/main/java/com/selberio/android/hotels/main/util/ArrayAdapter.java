/*
 * Gson type adapter that lets a list field accept either a JSON array or a lone value, decoding
 * and encoding each element with its own Gson instance that has ArrayAdapterFactory registered.
 */
package com.selberio.android.hotels.main.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a JSON array, or a single value standing for a one-element array, into an ArrayList; a
 * JSON null gives an empty list. Writes an array.
 */
public class ArrayAdapter<T> extends TypeAdapter<List<T>>
{
	private final Class<T> adapterclass;
	/**
	 * Built once per adapter and reused for every element read or written, so elements go through
	 * the factory this Gson carries.
	 */
	private final Gson gson = new GsonBuilder().registerTypeAdapterFactory(new ArrayAdapterFactory()).create();

	public ArrayAdapter(Class<T> adapterclass)
	{
		this.adapterclass = adapterclass;
	}

	@Override
	public List<T> read(JsonReader reader) throws IOException
	{
		List<T> list = new ArrayList<T>();
		if(reader.peek() == JsonToken.NULL)
		{
			reader.nextNull();
		}
		else if(reader.peek() == JsonToken.BEGIN_ARRAY)
		{
			reader.beginArray();
			while(reader.hasNext())
			{
				list.add(gson.<T>fromJson(reader, adapterclass));
			}
			reader.endArray();
		}
		else
		{
			// A lone value such as {"id":1} is decoded as one element, giving a list of size 1.
			list.add(gson.<T>fromJson(reader, adapterclass));
		}
		return list;
	}

	@Override
	public void write(JsonWriter writer, List<T> value) throws IOException
	{
		// A null list writes JSON null, which read turns back into an empty list, not null.
		if(value == null)
		{
			writer.nullValue();
			return;
		}
		writer.beginArray();
		for(T element : value)
		{
			gson.toJson(element, adapterclass, writer);
		}
		writer.endArray();
	}
}
