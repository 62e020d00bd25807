/*
 * Declares a closeable writer that emits HTTP/2 frames, mostly one method per frame type, along
 * with connectionPreface, maxDataLength and flush.
 */
package http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.BufferedSink;

public interface Http2Writer extends Closeable {
	/**
	 * HTTP/2 requires the connection preface before any other frame, so this call must come first.
	 */
	void connectionPreface() throws IOException;

	void settings(Settings settings) throws IOException;

	/**
	 * As in the reader, the two ints form the 8-byte PING payload, and ack marks a reply.
	 */
	void ping(boolean ack, int payload1, int payload2) throws IOException;

	void data(boolean outFinished, int streamId, BufferedSink source, int byteCount)
			throws IOException;

	void applyAndAckSettings(Settings peerSettings) throws IOException;

	void headers(boolean outFinished, boolean inFinished, int streamId, int associatedStreamId,
			List<Header> headerBlock) throws IOException;

	void rstStream(int streamId, ErrorCode errorCode) throws IOException;

	int maxDataLength();

	void windowUpdate(int streamId, long windowSizeIncrement)
			throws IOException;

	void goAway(int lastGoodStreamId, ErrorCode errorCode, byte[] debugData)
			throws IOException;

	void flush() throws IOException;
}
