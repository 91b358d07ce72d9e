/*
 * Stand-in for the recorder's video side behind librmmobilesdk: live streams, remote playback,
 * recording search, backups, MP4 writing, playbacks recorded on the phone and played back there,
 * and the native views' handles. Video is not decoded or
 * drawn: a stream is a handle with its messages (VIDEOPROPERTY, playback TIME). Part of the
 * stand-in recorder (StandInRecorder holds the state and the dispatch table).
 */
package com.symetia.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.symetia.stub.StandInRecorder.*;

class StandInStreams {

    static final int NMSG_PLAY_END = 7;

    /** Native view handles: handle -> what was set on it. */
    static final Map<Long, JsonObject> surfaces = new HashMap<>();

    static void register() {
        // ---- live view
        KEYS.put("REALPLAY", loggedIn(r -> {
            int ch = r.num("CHANNEL", -1);
            JsonObject channel = channel(ch);
            if (channel == null) {
                return r.refuse(CODE_BAD_PARAM);
            }
            long play = ++nextHandle;
            long decode = ++nextHandle;
            plays.put(play, object("CH", ch, "STREAMTYPE", r.num("STREAMTYPE", 0), "SURFACE", r.lng("USERDATA", 0),
                    "DECODE", decode, "PAUSE", 0, "SOUND", 0));
            r.handle = play;
            r.reply = java.nio.ByteBuffer.allocate(8).order(java.nio.ByteOrder.LITTLE_ENDIAN).putLong(decode).array();
            // A channel without signal reports code 28 (camera invalid), else 0, then its picture size.
            streamMessage(NMSG_DEV_CODE, object("CHANNEL", ch, "ERRORCODE", channel.get("SIGNAL").getAsInt() == 1 ? 0 : 28));
            streamMessage(NMSG_JSON, keyParam("VIDEOPROPERTY", object("CH", ch, "WIDTH", channel.get("WIDTH"),
                    "HEIGHT", channel.get("HEIGHT"))));
            return OK;
        }));
        KEYS.put("REALPLAYSTOP", r -> {
            JsonObject play = plays.remove(r.lng("HPLAY", 0));
            if (play == null) {
                r.ret = 1;
                return ERR_FAILED;
            }
            r.ret = 0;
            return OK;
        });
        KEYS.put("REALPLAYSWITCHSURFACE", r -> {
            long decode = r.whole.get("USERDATA").getAsLong();
            for (JsonObject play : plays.values()) {
                if (play.has("DECODE") && play.get("DECODE").getAsLong() == decode) {
                    play.add("SURFACE", r.whole.get("SURFACE"));
                    play.add("ROTATE", r.whole.get("ROTATE"));
                    return OK;
                }
            }
            return ERR_FAILED;
        });
        playSetting("REALPLAYSWITCHSTREAM", "STREAMTYPE", "STREAMTYPE");
        playSetting("REALPLAYPAUSE", "VAL", "PAUSE");
        playSetting("SETSOUND", "VALUE", "SOUND");
        KEYS.put("GRABREALPLAYPIC", r -> {
            JsonObject play = plays.get(r.lng("HPLAY", 0));
            if (play == null) {
                return ERR_FAILED;
            }
            String path = r.str("DIR") + "/CH" + (r.num("CH", 0) + 1) + "_" + now("yyyyMMddHHmmss") + ".png";
            JsonObject channel = channel(r.num("CH", 0));
            writeFile(path, png(channel.get("WIDTH").getAsInt(), channel.get("HEIGHT").getAsInt(), 0x405060));
            return r.raw(object("PATH", path));
        });
        KEYS.put("RECORDSTART", r -> {
            JsonObject play = plays.get(r.lng("HPLAY", 0));
            if (play == null) {
                return ERR_FAILED;
            }
            play.addProperty("FILENAME", r.str("FILENAME"));
            play.addProperty("RECORDSTART", now("yyyyMMddHHmmss"));
            return OK;
        });
        KEYS.put("RECORDSTOP", r -> {
            JsonObject play = plays.get(r.lng("HPLAY", 0));
            if (play == null || !play.has("FILENAME")) {
                return ERR_FAILED;
            }
            // The local recording holds what is known of the stream: channel and time span.
            writeFile(play.get("FILENAME").getAsString(), ("channel " + (play.get("CH").getAsInt() + 1) + " "
                    + play.remove("RECORDSTART").getAsString() + "-" + now("yyyyMMddHHmmss") + "\n").getBytes(StandardCharsets.UTF_8));
            play.remove("FILENAME");
            return OK;
        });

        // ---- searching recordings
        KEYS.put("QUERYFILELIST", loggedIn(r -> {
            return r.respond(object("FILES", recordings(r.lng("CHANNEL", 0), time(r.str("STARTTIME")),
                    time(r.str("ENDTIME")), r.num("DISKTYPE", 0))));
        }));
        KEYS.put("QUERYMONTH", loggedIn(r -> {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(r.num("YEAR", 0), r.num("MONTH", 1) - 1, 1);
            JsonArray days = new JsonArray();
            for (int day = 1; day <= c.getActualMaximum(Calendar.DAY_OF_MONTH); day++) {
                String date = String.format("%04d%02d%02d", r.num("YEAR", 0), r.num("MONTH", 1), day);
                JsonArray found = recordings(-1L, time(date + "000000"), time(date + "235959"), r.num("DISKTYPE", 0));
                if (found.size() == 0) {
                    continue;
                }
                long channelBits = 0;
                int bits = 0;
                int[] perChannel = new int[channelCount()];
                for (JsonElement e : found) {
                    JsonObject rec = e.getAsJsonObject();
                    int ch = rec.get("CH").getAsInt();
                    int kind = rec.get("FT").getAsInt() == 1 ? 0x40 : 0x01;
                    channelBits |= 1L << ch;
                    bits |= kind;
                    perChannel[ch] |= kind;
                }
                // The app reads the property's decimal digits as hex digits.
                for (int i = 0; i < perChannel.length; i++) {
                    perChannel[i] = perChannel[i] == 0 ? 0 : Integer.parseInt(Integer.toHexString(perChannel[i]));
                }
                days.add(object("DAY", day, "PROP", Integer.parseInt(Integer.toHexString(bits)), "CHB", channelBits,
                        "CHN", channelCount(), "CHS", perChannel));
            }
            return r.respond(object("DAYS", days));
        }));
        KEYS.put("QUERYFILESIZE", loggedIn(r -> {
            long start = time(r.str("STARTTIME"));
            long end = time(r.str("ENDTIME"));
            long seconds = 0;
            for (JsonElement e : recordings(r.lng("CHANNEL", 0), start, end, 0)) {
                JsonObject rec = e.getAsJsonObject();
                seconds += (Math.min(end, time(rec.get("ET").getAsString())) - Math.max(start, time(rec.get("ST").getAsString()))) / 1000;
            }
            r.handle = seconds * setting("BLACKBOX".equals(r.str("FILETYPE")) ? "blackboxBytesPerSecond" : "clipBytesPerSecond");
            return OK;
        }));

        // ---- remote playback
        KEYS.put("PLAYBACK", loggedIn(r -> {
            long bits = r.lng("CHANNEL", 0);
            long start = time(r.str("STARTTIME"));
            long end = time(r.str("ENDTIME"));
            if (recordings(bits, start, end, r.num("DISKTYPE", 0)).size() == 0) {
                return r.refuse(CODE_FILE_NOT_FOUND);
            }
            long handle = ++nextHandle;
            JsonObject play = object("CHANNEL", bits, "POS", start, "END", end, "SPEED", 0, "PAUSE", 0);
            plays.put(handle, play);
            r.handle = handle;
            for (int ch = 0; ch < channelCount(); ch++) {
                if ((bits >> ch & 1) != 0) {
                    JsonObject channel = channel(ch);
                    playbackMessage(NMSG_JSON, keyParam("VIDEOPROPERTY", object("CH", ch, "WIDTH", channel.get("WIDTH"),
                            "HEIGHT", channel.get("HEIGHT"))));
                }
            }
            playTimers.put(handle, TIMER.scheduleAtFixedRate(() -> playbackTick(handle), setting("playbackTickMillis"),
                    setting("playbackTickMillis"), TimeUnit.MILLISECONDS));
            return OK;
        }));
        KEYS.put("PLAYBACKCTRL", r -> {
            JsonObject play = plays.get(r.lng("HPLAY", 0));
            if (play == null || !play.has("POS")) {
                return ERR_FAILED;
            }
            switch (r.str("CMD")) {
                case "SPEED":
                    play.addProperty("SPEED", r.num("VALUE", 0));
                    break;
                case "PAUSE":
                    play.addProperty("PAUSE", r.num("VALUE", 0));
                    break;
                case "FRAME":
                    play.addProperty("POS", play.get("POS").getAsLong() + 1000L * r.num("VALUE", 1));
                    break;
                case "SEEK":
                    play.addProperty("POS", time(r.str("VALUE")));
                    break;
                default:
                    return ERR_FAILED;
            }
            return OK;
        });
        KEYS.put("PLAYBACKSTOP", r -> {
            long handle = r.lng("HPLAY", 0);
            java.util.concurrent.ScheduledFuture<?> timer = playTimers.remove(handle);
            if (timer != null) {
                timer.cancel(false);
            }
            return plays.remove(handle) == null ? ERR_FAILED : OK;
        });
        KEYS.put("PLAYBACKRECORD", r -> {
            // Recording a playback on the phone: each step of the playback adds what is known of the
            // played stream (channel and time) to the file, until the recording stops.
            JsonObject play = plays.get(r.lng("HPLAY", 0));
            if (play == null) {
                return ERR_FAILED;
            }
            if (r.num("START", 0) == 1) {
                writeFile(r.str("FILENAME"), new byte[0]);
                play.addProperty("RECORDFILE", r.str("FILENAME"));
            } else {
                play.remove("RECORDFILE");
            }
            return OK;
        });
        KEYS.put("LOCALPLAYBACK", r -> {
            // A recording made on the phone (see PLAYBACKRECORD) played back by the SDK itself: it
            // needs no login, and it is stepped and controlled like a remote playback.
            java.io.File file = new java.io.File(r.str("FILENAME"));
            if (!file.isFile()) {
                return r.refuse(CODE_FILE_NOT_FOUND);
            }
            long bits = 0;
            String first = null;
            String last = null;
            for (String line : new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).split("\n")) {
                String[] parts = line.trim().split(" ");
                if (parts.length == 3 && "CH".equals(parts[0])) {
                    bits |= 1L << Integer.parseInt(parts[1]);
                    first = first == null ? parts[2] : first;
                    last = parts[2];
                }
            }
            if (first == null) {
                return r.refuse(CODE_BAD_PARAM);
            }
            long handle = ++nextHandle;
            plays.put(handle, object("CHANNEL", bits, "POS", time(first), "END", time(last), "SPEED", 0, "PAUSE", 0,
                    "SURFACE", r.lng("SURFACE", 0)));
            r.handle = handle;
            playTimers.put(handle, TIMER.scheduleAtFixedRate(() -> playbackTick(handle), setting("playbackTickMillis"),
                    setting("playbackTickMillis"), TimeUnit.MILLISECONDS));
            return r.raw(object("STARTTIME", first, "ENDTIME", last));
        });
        for (String key : new String[]{"PLAYBACKSWITCHSURFACE", "PLAYBACKSOUND", "PLAYBACKSTREAM",
                "PLAYBACKVOICEDATA"}) {
            KEYS.put(key, r -> {
                JsonObject play = plays.get(r.lng("HPLAY", 0));
                if (play == null) {
                    return ERR_FAILED;
                }
                JsonObject kept = r.param.deepCopy();
                kept.remove("HPLAY");
                kept.remove("HDEV");
                play.add(r.key, kept);
                return OK;
            });
        }
        KEYS.put("GETPLAYBACKPWD", loggedIn(r -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : state.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                users.add(object("UN", u.get("USERNAME"), "SPW", u.has("SPW") ? u.get("SPW") : u.get("PASSWORD")));
            }
            return r.raw(object("UIF", users));
        }));

        // ---- backups on the device and unlocking
        Handler backup = r -> {
            long start = time(r.str("STARTTIME"));
            long end = time(r.str("ENDTIME"));
            JsonArray found = recordings(r.lng("CHANNEL", 0), start, end, r.num("DISKTYPE", 0));
            return task(r, "BACKUP", () -> obj("usb").add("BACKUP/" + now("yyyyMMddHHmmss"),
                    object("KEY", r.key, "FILES", found, "EXPORTTYPE", r.num("EXPORTTYPE", 0))),
                    found.size() == 0 ? CODE_FILE_NOT_FOUND : 0);
        };
        KEYS.put("BACKUPRECORD", backup);
        KEYS.put("BACKUPALARMRECORD", backup);
        KEYS.put("CANCELBACKUP", r -> {
            if (taskTimers.containsKey("BACKUP")) {
                finishTask("BACKUP", CODE_TASK_CANCELED);
                return OK;
            }
            return ERR_FAILED;
        });
        KEYS.put("UNLOCKRECORD", loggedIn(r -> {
            long start = time(r.str("STARTTIME"));
            long end = time(r.str("ENDTIME"));
            int unlocked = 0;
            for (JsonElement e : state.getAsJsonArray("recordings")) {
                JsonObject rec = e.getAsJsonObject();
                if ((r.lng("CHANNEL", 0) >> rec.get("CH").getAsInt() & 1) != 0 && time(rec.get("ET").getAsString()) >= start
                        && time(rec.get("ST").getAsString()) <= end) {
                    rec.addProperty("LOCK", 0);
                    unlocked++;
                }
            }
            return unlocked == 0 ? r.refuse(CODE_FILE_NOT_FOUND) : OK;
        }));

        // ---- black-box download: when the task ends, the samples ("blackbox" in the data) of the
        // range are in PATH.complete, the whole download in one piece, framed as the disk's file
        // system (DISKVERSION 0 old, 1 new) keeps them
        KEYS.put("DOWNLOADBLACKBOX", r -> {
            long start = time(r.str("STARTTIME"));
            long end = time(r.str("ENDTIME"));
            boolean newFileSystem = r.num("DISKVERSION", 0) == 1;
            return task(r, "DOWNLOADBLACKBOX", () -> {
                try {
                    writeFile(r.str("PATH") + ".complete", blackboxFrames(start, end, newFileSystem));
                } catch (IOException | ParseException e) {
                    throw new IllegalStateException(e);
                }
            }, 0);
        });
        KEYS.put("STOPDOWNLOADBLACKBOX", r -> {
            if (taskTimers.containsKey("DOWNLOADBLACKBOX")) {
                finishTask("DOWNLOADBLACKBOX", CODE_TASK_CANCELED);
            }
            return OK;
        });
        KEYS.put("GETPROGRESS2", r -> {
            JsonObject task = tasks.get("DOWNLOADBLACKBOX");
            int size = task == null ? 0 : task.get("PRO").getAsInt() * state.getAsJsonArray("blackbox").size() / 100;
            int total = state.getAsJsonArray("blackbox").size();
            return r.respond(object("GETSIZE", new int[]{size, 0, size}, "TOTALSIZE", new int[]{total, 0, total}));
        });

        // ---- MP4 files written on the phone
        KEYS.put("CREATEMP4CONVERTER", r -> {
            String handle = "mp4-" + (++nextHandle);
            java.io.File file = new java.io.File(r.str("PATH"));
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            converters.put(handle, new FileOutputStream(file));
            return r.raw(object("CONVERTER", handle));
        });
        KEYS.put("DESTROYMP4CONVERTER", r -> {
            FileOutputStream out = converters.remove(r.str("CONVERTER"));
            if (out == null) {
                return ERR_FAILED;
            }
            out.close();
            return OK;
        });
    }

    /** A live-stream KEY that keeps one value of PARAM on the stream. */
    static void playSetting(String key, String from, String to) {
        KEYS.put(key, r -> {
            JsonObject play = plays.get(r.lng("HPLAY", 0));
            if (play == null) {
                return ERR_FAILED;
            }
            play.add(to, r.param.get(from));
            return OK;
        });
    }

    /** One step of a playback: each channel's TIME, then the next position; PLAY_END at the end. */
    static void playbackTick(long handle) {
        synchronized (StandInRecorder.class) {
            JsonObject play = plays.get(handle);
            if (play == null || play.get("PAUSE").getAsInt() == 1) {
                return;
            }
            long pos = play.get("POS").getAsLong();
            long bits = play.get("CHANNEL").getAsLong();
            for (int ch = 0; ch < channelCount(); ch++) {
                if ((bits >> ch & 1) != 0) {
                    playbackMessage(NMSG_JSON, keyParam("PLAYBACKTIME", object("CH", ch, "TIME", format(pos))));
                    if (play.has("RECORDFILE")) {
                        appendRecord(play.get("RECORDFILE").getAsString(), "CH " + ch + " " + format(pos) + "\n");
                    }
                }
            }
            long step = (long) (setting("playbackTickMillis") * Math.pow(2, play.get("SPEED").getAsInt()));
            if (pos >= play.get("END").getAsLong()) {
                playTimers.remove(handle).cancel(false);
                playbackMessage(NMSG_PLAY_END, object("CHANNEL", bits));
                return;
            }
            play.addProperty("POS", Math.min(pos + step, play.get("END").getAsLong()));
        }
    }

    /** One frame per black-box sample of [start, end]: its time and its GPS speed (km/h). */
    static byte[] blackboxFrames(long start, long end, boolean newFileSystem) throws ParseException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        for (JsonElement e : state.getAsJsonArray("blackbox")) {
            JsonObject sample = e.getAsJsonObject();
            String t = sample.get("TIME").getAsString();
            if (time(t) < start || time(t) > end) {
                continue;
            }
            byte[] date = new byte[8];
            for (int i = 0; i < 6; i++) {
                date[i] = (byte) Integer.parseInt(t.substring(2 + 2 * i, 4 + 2 * i));
            }
            short speed = sample.get("SPEED").getAsShort();
            ByteBuffer frame = ByteBuffer.allocate(64).order(ByteOrder.LITTLE_ENDIAN);
            if (newFileSystem) {
                // 32-byte head (marker, version, length, item count, date, checksum), one GPS item.
                frame.put(new byte[]{0x78, 0x32, 0x64, 0x62, 0, 0, 0, 1});
                put3(frame, 44);
                frame.put((byte) 1).put(new byte[4]).put(date).putLong(0);
                frame.put((byte) 0);
                put3(frame, 12 << 10);
                frame.put(new byte[]{0, 0, 'A', 0}).putShort(speed).put(new byte[2]);
            } else {
                // Flag, length, item count and date, then a time item and a GPS item.
                frame.put("BBOX".getBytes(StandardCharsets.US_ASCII));
                put3(frame, 60);
                frame.put((byte) 2).put(date);
                frame.put((byte) 1);
                put3(frame, 12);
                frame.put(new byte[3]).put(date[3]).put(date[4]).put(date[5]).put(new byte[2]);
                frame.put((byte) 2);
                put3(frame, 32);
                frame.put(new byte[4]).putShort(speed).put(new byte[22]);
            }
            out.write(frame.array(), 0, frame.position());
        }
        return out.toByteArray();
    }

    static void put3(ByteBuffer buffer, int value) {
        buffer.put((byte) value).put((byte) (value >> 8)).put((byte) (value >> 16));
    }

    static void appendRecord(String path, String line) {
        try (FileOutputStream out = new FileOutputStream(path, true)) {
            out.write(line.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            android.util.Log.e("StandInStreams", "record " + path, e);
        }
    }

    /** RMNetSDK.WriteMp4Data: appends bytes to a converter's file. */
    static int writeMp4Data(String handle, byte[] data) {
        synchronized (StandInRecorder.class) {
            FileOutputStream out = converters.get(handle);
            if (out == null) {
                return -1;
            }
            try {
                out.write(data);
                return 0;
            } catch (IOException e) {
                return -1;
            }
        }
    }

    /** A native view's handle; what is set on it is kept. */
    static long newSurface(String kind) {
        synchronized (StandInRecorder.class) {
            long handle = ++nextHandle;
            surfaces.put(handle, object("KIND", kind));
            return handle;
        }
    }

    static void setOnSurface(long handle, String name, Object value) {
        synchronized (StandInRecorder.class) {
            JsonObject surface = surfaces.get(handle);
            if (surface != null) {
                surface.add(name, GSON.toJsonTree(value));
            }
        }
    }

    static void releaseSurface(long handle) {
        synchronized (StandInRecorder.class) {
            surfaces.remove(handle);
        }
    }
}
