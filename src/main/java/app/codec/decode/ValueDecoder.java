/*
 * Rebuilds a value from an Intent laid out by the matching encoder: the "value_type" extra holds a
 * DataType ordinal, and that ordinal picks which typed getter reads the "value" extra. Both sides
 * must share the same DataType order, because a bare ordinal means nothing otherwise.
 */
package app.codec.decode;

import android.content.Intent;

import com.jeremyliao.liveeventbus.ipc.DataType;
import com.jeremyliao.liveeventbus.ipc.decode.DecodeException;

import app.codec.json.JsonConverter;

public class ValueDecoder implements Decoder {

    public final JsonConverter converter;

    public ValueDecoder(JsonConverter converter) {
        this.converter = converter;
    }

    @Override
    public Object decode(Intent intent) throws DecodeException {
        // A missing "value_type" yields -1, and an ordinal past the last constant (10 when the
        // enum has 10 constants) is rejected before the array is indexed.
        int dataTypeIndex = intent.getIntExtra("value_type", -1);
        DataType[] dataTypes = DataType.values();
        if (dataTypeIndex < 0 || dataTypeIndex >= dataTypes.length) {
            throw new DecodeException("Index Error");
        }
        DataType dataType = dataTypes[dataTypeIndex];
        switch (dataType) {
            case STRING:
                return intent.getStringExtra("value");
            case INTEGER:
                // When "value" is absent, the numeric getters return -1 and BOOLEAN returns false,
                // so a missing value cannot be told apart from those values.
                return intent.getIntExtra("value", -1);
            case BOOLEAN:
                return intent.getBooleanExtra("value", false);
            case LONG:
                return intent.getLongExtra("value", -1);
            case FLOAT:
                return intent.getFloatExtra("value", -1f);
            case DOUBLE:
                return intent.getDoubleExtra("value", -1d);
            case PARCELABLE:
                return intent.getParcelableExtra("value");
            case SERIALIZABLE:
                return intent.getSerializableExtra("value");
            case BUNDLE:
                return intent.getBundleExtra("value");
            case JSON:
                // JSON values carry their concrete class name. A null or unknown class name, a
                // class that fails to load, or a converter error is wrapped in DecodeException.
                try {
                    String json = intent.getStringExtra("value");
                    String className = intent.getStringExtra("class_name");
                    return converter.fromJson(json, Class.forName(className));
                } catch (Exception e) {
                    throw new DecodeException(e);
                }
            // Reached by any DataType constant that has no case above.
            default:
                throw new DecodeException();
        }
    }
}
