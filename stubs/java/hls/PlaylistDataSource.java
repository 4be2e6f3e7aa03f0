// Stand-in for media3's HLS module (media3-exoplayer-hls), which the Maven registry here does not serve: a
// DataSource that hands a plain stream on as it comes and, when the body is an HLS playlist (#EXTM3U), reads its
// segments one after another as one stream, following a master playlist's first variant and reloading a live
// playlist (one without #EXT-X-ENDLIST) for the segments that come next.
package hls;

import android.net.Uri;

import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.util.UriUtil;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.DataSpec;
import androidx.media3.datasource.TransferListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Arrays;

public final class PlaylistDataSource implements DataSource {

    public static final class Factory implements DataSource.Factory {

        private final DataSource.Factory upstream;

        public Factory(DataSource.Factory upstream) {
            this.upstream = upstream;
        }

        @Override
        public DataSource createDataSource() {
            return new PlaylistDataSource(upstream.createDataSource());
        }
    }

    private static final byte[] TAG = "#EXTM3U".getBytes(StandardCharsets.US_ASCII);

    private final DataSource upstream;
    private final ArrayDeque<Uri> segments = new ArrayDeque<>();
    private Uri uri;
    /** The playlist being followed, null for a plain stream. */
    private Uri playlist;
    private byte[] head = new byte[0];
    private int headAt;
    private boolean segmentOpen;
    private boolean ended;
    private long nextSequence;
    private int targetSeconds;

    PlaylistDataSource(DataSource upstream) {
        this.upstream = upstream;
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
        upstream.addTransferListener(transferListener);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        uri = dataSpec.uri;
        playlist = null;
        segments.clear();
        long length = upstream.open(dataSpec);
        byte[] peek = new byte[TAG.length];
        int n = 0;
        for (int r = 0; n < peek.length && r != C.RESULT_END_OF_INPUT; n += Math.max(r, 0)) {
            r = upstream.read(peek, n, peek.length - n);
        }
        if (!Arrays.equals(peek, TAG)) {
            head = Arrays.copyOf(peek, n);
            headAt = 0;
            return length;
        }
        String text = new String(TAG, StandardCharsets.US_ASCII) + readRest();
        // A live playlist is read from its first listed segment, not near its live edge where
        // media3's HLS playback starts.
        nextSequence = 0;
        ended = false;
        load(dataSpec.uri, text);
        return C.LENGTH_UNSET;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (playlist == null) {
            if (headAt < head.length) {
                int n = Math.min(length, head.length - headAt);
                System.arraycopy(head, headAt, buffer, offset, n);
                headAt += n;
                return n;
            }
            return upstream.read(buffer, offset, length);
        }
        while (true) {
            if (segmentOpen) {
                int r = upstream.read(buffer, offset, length);
                if (r != C.RESULT_END_OF_INPUT) {
                    return r;
                }
                upstream.close();
                segmentOpen = false;
            }
            if (segments.isEmpty()) {
                if (ended) {
                    return C.RESULT_END_OF_INPUT;
                }
                long before = nextSequence;
                load(playlist, fetch(playlist));
                if (nextSequence == before) {
                    try {
                        Thread.sleep(Math.max(1, targetSeconds) * 500L);
                    } catch (InterruptedException e) {
                        throw new InterruptedIOException();
                    }
                }
                continue;
            }
            uri = segments.poll();
            upstream.open(new DataSpec(uri));
            segmentOpen = true;
        }
    }

    /** Queues the segments of a media playlist not queued before; a master playlist is followed to its first variant. */
    private void load(Uri base, String text) throws IOException {
        playlist = base;
        String[] lines = text.split("\r?\n");
        long sequence = 0;
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i].trim();
            // Only the first variant is ever read, while media3's HLS module picks variants by
            // track selection and switches with bandwidth.
            if (line.startsWith("#EXT-X-STREAM-INF")) {
                while (++i < lines.length && (lines[i].trim().isEmpty() || lines[i].trim().startsWith("#"))) {
                }
                if (i < lines.length) {
                    Uri variant = UriUtil.resolveToUri(base.toString(), lines[i].trim());
                    load(variant, fetch(variant));
                }
                return;
            } else if (line.startsWith("#EXT-X-MEDIA-SEQUENCE:")) {
                sequence = Long.parseLong(line.substring(22).trim());
            } else if (line.startsWith("#EXT-X-TARGETDURATION:")) {
                targetSeconds = Integer.parseInt(line.substring(22).trim());
            } else if (line.equals("#EXT-X-ENDLIST")) {
                ended = true;
            } else if (!line.isEmpty() && !line.startsWith("#")) {
                if (sequence >= nextSequence) {
                    segments.add(UriUtil.resolveToUri(base.toString(), line));
                    nextSequence = sequence + 1;
                }
                sequence++;
            }
        }
    }

    private String fetch(Uri playlistUri) throws IOException {
        upstream.open(new DataSpec(playlistUri));
        return readRest();
    }

    /** Reads the open upstream to its end and closes it. */
    private String readRest() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int r; (r = upstream.read(buffer, 0, buffer.length)) != C.RESULT_END_OF_INPUT; ) {
            out.write(buffer, 0, r);
        }
        upstream.close();
        return out.toString(StandardCharsets.UTF_8.name());
    }

    @Nullable
    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() throws IOException {
        upstream.close();
        segmentOpen = false;
    }
}
