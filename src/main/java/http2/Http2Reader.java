/*
 * Declares a closeable reader that takes HTTP/2 frames from the connection and reports each one
 * through Handler2 callbacks named after the frame types they carry.
 */
package http2;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

import okio.BufferedSource;
import okio.ByteString;

public interface Http2Reader extends Closeable {
	boolean readConnection(Handler2 handler) throws IOException;

	interface Handler2 {
		/**
		 * inFinished marks the last frame the peer sends on this stream, and length is the number
		 * of payload bytes in source.
		 */
		void data(boolean inFinished, int streamId, BufferedSource source, int length)
				throws IOException;

		void headers(boolean inFinished, boolean reprioritize, int streamId,
				int associatedStreamId, List<Header> headerBlock, HeadersMode headersMode);

		void rstStream(int streamId, ErrorCode errorCode);

		void settings(boolean clearPrevious, Settings settings);

		void ackSettings();

		/**
		 * The two ints together carry the 8-byte PING payload; ack is true when this ping answers
		 * one sent earlier.
		 */
		void ping(boolean ack, int payload1, int payload2);

		void goAway(int lastGoodStreamId, ErrorCode errorCode, ByteString debugData);

		void pushPromise(int streamId, int promisedStreamId, List<Header> requestHeaders)
				throws IOException;

		void windowUpdate(int streamId, long windowSizeIncrement);

		void priority(int streamId, int streamDependency, int weight, boolean exclusive);
	}
}
