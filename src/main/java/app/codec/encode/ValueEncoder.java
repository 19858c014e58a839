/*
 * Writes a value into an Intent as a DataType ordinal under "value_type" and the payload under
 * "value", the layout the decoder reads back. Types are tried in a fixed order. A value that no
 * Intent extra type covers is turned into JSON, with its class name stored alongside.
 */
package app.codec.encode;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.jeremyliao.liveeventbus.ipc.DataType;
import com.jeremyliao.liveeventbus.ipc.encode.EncodeException;

import java.io.Serializable;

import app.codec.json.JsonConverter;

/**
 * 值编码器.
 */
public class ValueEncoder implements Encoder {

    public final JsonConverter converter;

    public ValueEncoder(JsonConverter converter) {
        this.converter = converter;
    }

    @Override
    public void encode(Intent intent, Object value) throws EncodeException {
        // The first matching test wins, so the order of this chain decides the tag.
        if (value instanceof String) {
            intent.putExtra("value_type", DataType.STRING.ordinal());
            intent.putExtra("value", (String) value);
        } else if (value instanceof Integer) {
            intent.putExtra("value_type", DataType.INTEGER.ordinal());
            // Unboxing selects the int overload of putExtra. Passing the Integer itself would
            // select the Serializable overload, and the decoder's getIntExtra would then not find
            // an int.
            intent.putExtra("value", ((Integer) value).intValue());
        } else if (value instanceof Boolean) {
            intent.putExtra("value_type", DataType.BOOLEAN.ordinal());
            intent.putExtra("value", ((Boolean) value).booleanValue());
        } else if (value instanceof Long) {
            intent.putExtra("value_type", DataType.LONG.ordinal());
            intent.putExtra("value", ((Long) value).longValue());
        } else if (value instanceof Float) {
            intent.putExtra("value_type", DataType.FLOAT.ordinal());
            intent.putExtra("value", ((Float) value).floatValue());
        } else if (value instanceof Double) {
            intent.putExtra("value_type", DataType.DOUBLE.ordinal());
            intent.putExtra("value", ((Double) value).doubleValue());
        } else if (value instanceof Bundle) {
            intent.putExtra("value_type", DataType.BUNDLE.ordinal());
            intent.putExtra("value", (Bundle) value);
        } else if (value instanceof Parcelable) {
            intent.putExtra("value_type", DataType.PARCELABLE.ordinal());
            intent.putExtra("value", (Parcelable) value);
        }  else if (value instanceof Serializable) {
            intent.putExtra("value_type", DataType.SERIALIZABLE.ordinal());
            intent.putExtra("value", (Serializable) value);
        } else {
            // Null fails every instanceof test and arrives here, where value.getClass() throws, so
            // it surfaces as EncodeException. Converter failures are wrapped the same way.
            try {
                String json = converter.toJson(value);
                intent.putExtra("value_type", DataType.JSON.ordinal());
                intent.putExtra("value", json);
                intent.putExtra("class_name", value.getClass().getName());
            } catch (Exception e) {
                throw new EncodeException(e);
            }
        }
    }

}
