/*
 * Serializes Event to a flat JSON object for Gson and reads it back. Only type, subType,
 * timestamp, uid, tag and info are written or read, so fields such as extra, session, uuid and
 * quickFlush are lost. Reading accepts keys in any order and skips unknown ones.
 */
package com.meituan.qcs.diggers;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class EventTypeAdapter extends TypeAdapter<Event> {

    @Override
    public void write(JsonWriter out, Event event) throws IOException {
        // A null event becomes JSON null, and read turns JSON null back into null.
        if (event == null) {
            out.nullValue();
            return;
        }
        out.beginObject();

        writeField(out, "type", event.type);
        writeField(out, "subType", event.subType);
        out.name("timestamp").value(event.timestamp);
        writeField(out, "uid", event.uid);
        writeField(out, "tag", event.tag);
        writeField(out, "info", event.info);

        out.endObject();
    }

    /**
     * A null string is written as JSON null, which readString turns back into null.
     */
    private void writeField(JsonWriter out, String key, String value) throws IOException {
        if (value == null) {
            out.name(key).nullValue();
        } else {
            out.name(key).value(value);
        }
    }

    /**
     * Reads a string value, returning null for an explicit JSON null.
     */
    private String readString(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // Gson's nextString also accepts a JSON number and returns it as text.
        return in.nextString();
    }

    @Override
    public Event read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        Event event = new Event();

        in.beginObject();

        // Missing keys leave the Event's defaults. With a repeated key, the last value wins.
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "type":
                    event.type = readString(in);
                    break;
                case "subType":
                    event.subType = readString(in);
                    break;
                case "timestamp":
                    // Needs a number or a numeric string; a JSON null here makes nextLong throw.
                    event.timestamp = in.nextLong();
                    break;
                case "uid":
                    event.uid = readString(in);
                    break;
                case "tag":
                    event.tag = readString(in);
                    break;
                case "info":
                    event.info = readString(in);
                    break;
                default:
                    in.skipValue();
                    break;
            }
        }

        in.endObject();

        return event;
    }
}
