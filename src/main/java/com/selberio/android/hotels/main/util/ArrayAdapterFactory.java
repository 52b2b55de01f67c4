/*
 * Gson type adapter factory that handles List types only: for a type such as List<Foo> it reads
 * the first type argument as a Class and returns an ArrayAdapter built for it. Any other type, or
 * a failed cast, gives null so Gson uses its other factories.
 */
package com.selberio.android.hotels.main.util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.ParameterizedType;
import java.util.List;

public class ArrayAdapterFactory implements TypeAdapterFactory
{
	@Override
	@SuppressWarnings("unchecked")
	public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type)
	{
		try
		{
			final Class<T>rawType = (Class<T>) type.getRawType();
			// A raw List with no type argument is not a ParameterizedType, and an argument that is
			// not a plain Class (such as List<List<Foo>>) fails the cast. Either exception is
			// printed and the method returns null.
			if(rawType == List.class)
			{
				final Class<T> actualTypeClazz = 
					(Class<T>) ((ParameterizedType) type.getType()).getActualTypeArguments()[0];
				return (TypeAdapter<T>) new ArrayAdapter(actualTypeClazz);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
}
